/*
 * Builds a records-list screen component from a `RecordsLayout` definition: the first content
 * component becomes the body, an optional search box becomes a header, and user-filter sections
 * become facets behind a filters menu item. `createRecordsLayoutCreator` parses the facets and
 * menu once. `buildView` then stores the helper and engine, builds the body and header, and
 * combines them. A filters menu click sends the stored facets to `FiltersActivity`.
 * `onActivityResult` compares the returned facets with the stored ones and writes each changed
 * selection through the engine into the component's save targets. Connectivity callbacks enable or
 * disable the list and the registered search headers together.
 */
package com.talsatra.android.model.forms;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.talsatra.android.R;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.model.forms.interfaces.ContentViewComponent;
import com.talsatra.android.model.forms.interfaces.ProvidesActionMenuItems;
import com.talsatra.android.model.forms.listeners.ScrollPositionChangeListener;
import com.talsatra.android.model.records.Facet;
import com.talsatra.android.model.records.FacetOption;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.FiltersActivity;
import com.talsatra.android.view.menu.ActionbarMenuItem;
import com.talsatra.android.widget.PositionSavingListView;
import com.talsatra.android.widget.ScrollStopEventListView;
import com.talsatra.android.widget.SimpleHeaderView;
import com.torneno.core.expr.portable.cdt.ProducesValue;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.ColumnLayout;
import com.torneno.type.cdt.Component;
import com.torneno.type.cdt.MultiSelectableItemListField;
import com.torneno.type.cdt.RecordsLayout;
import com.torneno.type.cdt.SearchBox;
import com.torneno.type.cdt.SectionLayout;
import com.torneno.type.cdt.SingleFilterField;
import com.torneno.type.cdt.SingleFilterFieldChoice;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.parceler.Parcels;

class RecordsLayoutCreator
    implements ComponentCreator, ProvidesActionMenuItems, ContentViewComponent,
        SupportsActivityCreation, ScrollPositionChangeListener,
        NetworkChangeReceiver.OnNetworkChangeListener {

  /**
   * Holds at most one entry, the filters item added by `buildMenus`, and `getMenuItemData` returns
   * this same list rather than a copy.
   */
  private final ArrayList<ActionbarMenuItem> menuItems = Lists.newArrayList();
  /**
   * Filled by `buildHeader`; every `buildView` call adds the newly built search header, so headers
   * from earlier builds stay in the set and keep receiving enable/disable calls.
   */
  private final Set<SimpleHeaderView> offlineDisabledHeaders = Sets.newHashSet();
  /**
   * Facets keyed by component id in definition order; if two filter components share an id, the
   * later facet replaces the earlier one but keeps its original position.
   */
  private final Map<String, Facet> facetMap = Maps.newLinkedHashMap();
  /**
   * The constructor casts the supplied `FieldContainer`, so a container that is not a
   * `DynamicUserInterface` fails with a `ClassCastException` at creation.
   */
  private final DynamicUserInterface fieldContainer;
  private FieldHelper<?> helper;

  private View recordsLayoutView;
  private ComponentCreator recordsLayoutComponent;
  private String componentId;
  private SearchBoxCreator searchBoxCreator;
  private ReevaluationEngine engine;

  /**
   * Private so that instances come only from the factory, which always runs initialization before
   * returning.
   */
  private RecordsLayoutCreator(final FieldContainer fieldContainer) {
    this.fieldContainer = (DynamicUserInterface) fieldContainer;
  }

  static RecordsLayoutCreator createRecordsLayoutCreator(
      final RecordsLayout recordsLayout,
      final FieldContainer fieldContainer) {
    RecordsLayoutCreator recordsLayoutCreator = new RecordsLayoutCreator(fieldContainer);
    recordsLayoutCreator.initializeRecordsLayoutComponent(recordsLayout);

    return recordsLayoutCreator;
  }

  /**
   * Facets must be built before `buildMenus`, because the filters item is added only when
   * `facetMap` is non-empty.
   */
  private void initializeRecordsLayoutComponent(final RecordsLayout recordsLayout) {
    componentId = recordsLayout.getComponentId();
    recordsLayoutComponent = getContentComponent(recordsLayout);

    SearchBox searchBox = recordsLayout.getSearchBox();
    if (searchBox != null) {
      searchBoxCreator = new SearchBoxCreator(searchBox);
    }

    initializeFacets(recordsLayout.getUserFilters());
    buildMenus();
  }

  /**
   * Only the first content entry is used and it is cast to `Component`. With null or empty
   * contents this returns null, and `buildView` substitutes an empty `LinearLayout`.
   */
  private ComponentCreator getContentComponent(final RecordsLayout recordsLayout) {
    final List<Object> contents = recordsLayout.getContents();
    if (contents != null && contents.size() > 0) {
      return fieldContainer.getComponentCreator((Component) contents.get(0));
    }
    return null;
  }

  /**
   * Walks sections, then columns, then column contents, skipping anything that is not a
   * `Component`. Only `SingleFilterField` and `MultiSelectableItemListField` components become
   * facets, each tagged with its section's label; other components are ignored.
   */
  private void initializeFacets(final List<SectionLayout> userFilters) {
    if (userFilters == null || userFilters.isEmpty()) {
      return;
    }

    for (SectionLayout sectionLayout : userFilters) {
      final String sectionLabel = sectionLayout.getLabel();
      for (ColumnLayout columnLayout : sectionLayout.getContent().getColumns()) {
        for (Object columnContent : columnLayout.getContents()) {
          if (!(columnContent instanceof Component)) {
            continue;
          }

          Component component = (Component) columnContent;

          // This flag chooses both the option builder and the boolean passed to `Facet`. A
          // single-filter facet later comes back with `isExclusiveOptions()` set, which
          // `onActivityResult` relies on.
          boolean isSingleFilterField = component instanceof SingleFilterField;
          if (isSingleFilterField || component instanceof MultiSelectableItemListField) {
            final String id = component.getComponentId();
            List<FacetOption> facetOptions = isSingleFilterField
                ? buildFacetOptions((SingleFilterField) component)
                : buildMultiFacetOptions((MultiSelectableItemListField) component);
            Facet facet = new Facet(
                id,
                sectionLabel,
                isSingleFilterField,
                facetOptions);
            // The save targets are captured now so that changed selections can be written back
            // later; the value is null for components that do not produce a value.
            facet.setSaveInto(getSaveInto(component));
            facetMap.put(id, facet);
          }
        }
      }
    }
  }

  /**
   * Stored selections are 1-based while option ids are 0-based strings. For example, choices [A,
   * B, C] with value [2] give options "0", "1" and "2", with only "1" (B) selected. A null value
   * selects nothing, and duplicate indices collapse in the set.
   */
  private List<FacetOption> buildMultiFacetOptions(MultiSelectableItemListField field) {
    List<String> choiceLabels = field.getChoices();
    List<FacetOption> facetOptions = new ArrayList<>(choiceLabels.size());
    List<Long> selectedIndices = field.getValue();

    Set<Long> selectedIndicesSet = selectedIndices == null
        ? Collections.<Long>emptySet()
        : Sets.newHashSet(selectedIndices);

    int size = choiceLabels.size();
    for (int i = 0; i < size; ++i) {
      facetOptions.add(buildFacetOption(
          choiceLabels.get(i),
          selectedIndicesSet.contains((long) i + 1),
          i));
    }

    return facetOptions;
  }

  /**
   * The stored value is a single 1-based index, and null is treated as 0, meaning nothing is
   * selected. For example, a value of 3 selects the option at i = 2, whose id is "2".
   */
  private List<FacetOption> buildFacetOptions(SingleFilterField field) {
    List<FacetOption> facetOptions =
        new LinkedList<>();
    long index = 0;
    if (field.getValue() != null) {
      index = field.getValue();
    }

    List<SingleFilterFieldChoice> choices = field.getChoices();
    int size = choices.size();
    for (int i = 0; i < size; i++) {
      boolean isSelected = index == i + 1;
      SingleFilterFieldChoice choice = choices.get(i);
      facetOptions.add(buildFacetOption(
          choice.getLabel(),
          isSelected,
          i));
    }

    return facetOptions;
  }

  /**
   * The option id is the 0-based position rendered as a string; `onActivityResult` relies on the
   * facet to map selections back to values.
   */
  private FacetOption buildFacetOption(String label, boolean isSelected, int index) {
    return new FacetOption(
        Integer.toString(index),
        label,
        isSelected);
  }

  /**
   * Adds the filters action only when at least one facet exists, so layouts without user filters
   * show no filters item.
   */
  private void buildMenus() {
    if (!facetMap.isEmpty()) {
      menuItems.add(new ActionbarMenuItem(
          R.id.menu_filters,
          R.string.filters,
          R.drawable.ic_filter_list_white_24dp,
          1));
    }
  }

  @Override
  public View buildView(
      final LayoutInflater layoutInflater,
      final ViewGroup parent,
      final FieldHelper<?> helper,
      final ReevaluationEngine engine) {
    // `helper` and `engine` are needed later by the menu click, the filters activity launch and
    // `onActivityResult`; before this runs, menu clicks do nothing.
    this.helper = helper;
    this.engine = engine;
    FragmentActivity context = helper.getActivity();
    // With no content component, an empty `LinearLayout` stands in so the header logic below still
    // has a view to attach to.
    recordsLayoutView = recordsLayoutComponent == null
        ? new LinearLayout(context)
        : recordsLayoutComponent.buildView(
            layoutInflater,
            parent,
            helper,
            engine);
    final View header = buildHeader(layoutInflater, parent, helper, engine);
    // Three outcomes: an empty header (no search box) returns the body alone. A
    // `ScrollStopEventListView` body gets the header as a list header, so it scrolls with the
    // rows, with focus allowed to reach views inside it. Any other body is wrapped together with
    // the header.
    if (((LinearLayout) header.findViewById(R.id.header_view)).getChildCount() < 1) {
      return recordsLayoutView;
    } else if (recordsLayoutView instanceof ScrollStopEventListView) {
      ((ListView) recordsLayoutView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
      ((ListView) recordsLayoutView).addHeaderView(header);
      return recordsLayoutView;
    } else {
      // The wrapper is vertical and fills its parent, with the header first so it sits above the
      // body.
      LinearLayout layout = new LinearLayout(context);
      layout.setOrientation(LinearLayout.VERTICAL);
      layout.setLayoutParams(new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.MATCH_PARENT));
      layout.addView(header);
      layout.addView(recordsLayoutView);
      return layout;
    }
  }

  private View buildHeader(
      final LayoutInflater layoutInflater,
      final ViewGroup parent,
      final FieldHelper<?> helper,
      final ReevaluationEngine engine) {
    // `recordsLayoutView` is passed only as the layout-params parent with `attachToRoot` false, so
    // the caller decides where the header is attached.
    final View header = layoutInflater.inflate(
        R.layout.records_layout_header,
        (ViewGroup) recordsLayoutView,
        false);
    final LinearLayout linearLayout = (LinearLayout) header.findViewById(R.id.header_view);
    if (searchBoxCreator != null) {
      final SimpleHeaderView simpleHeaderView = (SimpleHeaderView) searchBoxCreator.buildView(
          layoutInflater,
          parent,
          helper,
          engine);
      // The search header is registered for connectivity toggling before it is added; the cast
      // assumes the search box builder returns a `SimpleHeaderView`.
      offlineDisabledHeaders.add(simpleHeaderView);
      linearLayout.addView(simpleHeaderView);
    }
    return header;
  }

  /**
   * Facets are copied into an `ArrayList` and wrapped with Parceler under "RECORD_FACETS". The
   * callback metadata carries `componentId` so the result can be routed back to this component.
   */
  private void startRecordFiltersActivity() {
    if (helper == null) {
      return;
    }
    final Intent intent = new Intent(helper.getActivity(), FiltersActivity.class);
    intent.putExtra(
        "RECORD_FACETS",
        Parcels.wrap(new ArrayList(facetMap.values())));
    helper.startActivityForField(
        intent,
        new FieldActivityCallbackMetadata(componentId));
  }

  @Override
  public void bindView(
      final View view,
      final ReevaluationEngine reevaluationEngine) {
  }

  @Override
  public void setColumn(final Column column) {
  }

  @Override
  public void inject(final ApplicationComponent applicationComponent) {
    if (recordsLayoutComponent != null) {
      recordsLayoutComponent.inject(applicationComponent);
    }
  }

  @Override
  public String getId() {
    return componentId;
  }

  @Override
  public List<ActionbarMenuItem> getMenuItemData() {
    return menuItems;
  }

  /**
   * Always returns true, consuming the click even for other item ids, and also before `buildView`
   * has stored a helper.
   */
  @Override
  public boolean onMenuItemClick(final MenuItem menuItem) {
    if (helper == null) {
      return true;
    }
    if (menuItem.getItemId() == R.id.menu_filters) {
      startRecordFiltersActivity();
    }
    return true;
  }

  @Override
  public void onActivityClosed(final FieldActivityCallbackMetadata data) {
  }

  @Override
  public void onActivityResult(
      final Intent retrieveSourceIntent,
      final FieldActivityCallbackMetadata fieldActivityCallbackMetadata) {
    // Reads the edited facets under "UPDATED_RECORD_FACETS"; each one is compared with the stored
    // facet that has the same id.
    final ArrayList updatedFacets =
        retrieveSourceIntent.getParcelableArrayListExtra("UPDATED_RECORD_FACETS");
    final List<Facet> listOfFacets = Lists.newArrayList();

    // The first changed facet gets a prepared value setter that is applied only after the loop,
    // while later changed facets are written immediately. For example, if facets A and B both
    // changed, B's value is set first and A's deferred setter runs last with A's value.
    TypedValue facets = null;
    ReevaluationEngine.ReevaluationValueSetter valueSetter = null;
    for (Object facet : updatedFacets) {
      Facet updatedFacet = (Facet) facet;
      listOfFacets.add(updatedFacet);
      List<Integer> newValues = getNewValues(updatedFacet);
      // A null result means the selection is unchanged, so that facet writes nothing.
      if (newValues != null) {
        final TypedValue newValue;
        if (updatedFacet.isExclusiveOptions()) {
          // An exclusive facet is saved as a single integer, not a list
          newValue = new TypedValue(TalsatraTypeLong.INTEGER, newValues.get(0));
        } else {
          // A non-exclusive facet is written as a list of integers in the order returned by the
          // facet.
          newValue = new TypedValue(TalsatraTypeLong.LIST_OF_INTEGER, newValues.toArray(new Integer[0]));
        }
        if (valueSetter == null) {
          valueSetter = prepareValueSetter(updatedFacet, newValue);
          facets = newValue;
        } else {
          setValue(updatedFacet, newValue);
        }
      }
    }

    // No setter means no facet changed, so the engine is not touched at all.
    if (valueSetter != null) {
      valueSetter.set(facets);
    }
  }

  private ReevaluationEngine.ReevaluationValueSetter prepareValueSetter(Facet updatedFacet, TypedValue newValue) {
    // Looks up the save targets from the stored facet rather than the returned one, keyed by the
    // facet id.
    return engine.prepareValueSetter(updatedFacet.getId(), facetMap.get(updatedFacet.getId()).getSaveInto(), null);
  }

  private void setValue(Facet updatedFacet, TypedValue newValue) {
    engine.setValue(updatedFacet.getId(), facetMap.get(updatedFacet.getId()).getSaveInto(), newValue);
  }

  /**
   * Delegates change detection to the returned facet, passing the facet originally built from the
   * definition.
   */
  private List<Integer> getNewValues(Facet updatedFacet) {
    Facet oldFacet = facetMap.get(updatedFacet.getId());
    return updatedFacet.getSelectedIndicesIfChanged(oldFacet);
  }

  /**
   * Forwarded only when the body component is itself a scroll listener; otherwise the event is
   * dropped.
   */
  @Override
  public void onScrollPositionChanged() {
    if (recordsLayoutComponent instanceof ScrollPositionChangeListener) {
      ((ScrollPositionChangeListener) recordsLayoutComponent).onScrollPositionChanged();
    }
  }

  /**
   * Only definitions implementing `ProducesValue` have save targets; all others yield null.
   */
  private List<String> getSaveInto(final AbstractCdt definition) {
    if (definition instanceof ProducesValue) {
      return ((ProducesValue) definition).getSaveInto();
    }
    return null;
  }

  @Override
  public PositionSavingListView getListView() {
    if (recordsLayoutView instanceof PositionSavingListView) {
      return (PositionSavingListView) recordsLayoutView;
    }
    return null;
  }

  /**
   * Going offline disables the list body and every search header registered by any earlier build.
   */
  @Override
  public void onLostConnectivity() {
    setListViewEnabledState(false);
    for (SimpleHeaderView view : offlineDisabledHeaders) {
      view.disableHeaderView();
    }
  }

  @Override
  public void onGainedConnectivity() {
    setListViewEnabledState(true);
    for (SimpleHeaderView view : offlineDisabledHeaders) {
      view.enableHeaderView();
    }
  }

  /**
   * Only a `ScrollStopEventListView` body is toggled; any other body view keeps its current state.
   */
  private void setListViewEnabledState(boolean isEnabledState) {
    if (recordsLayoutView instanceof ScrollStopEventListView) {
      ((ScrollStopEventListView) recordsLayoutView).setForceChildViewsEnabled(isEnabledState);
      ((ScrollStopEventListView) recordsLayoutView).setViewOnline(isEnabledState);
    }
  }
}
