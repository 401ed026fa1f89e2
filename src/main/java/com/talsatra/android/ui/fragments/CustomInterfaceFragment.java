package com.talsatra.android.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.LocationModuleProvider;
import com.talsatra.android.R;
import com.talsatra.android.Throwables2;
import com.talsatra.android.Utils;
import com.talsatra.android.databinding.CustomInterfaceFragmentBinding;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.dui.ReevaluationRequest;
import com.talsatra.android.model.ServerErrorMessage;
import com.talsatra.android.model.forms.Column;
import com.talsatra.android.model.forms.ComponentCreator;
import com.talsatra.android.model.forms.ComponentSection;
import com.talsatra.android.model.forms.DynamicUserInterface;
import com.talsatra.android.model.forms.FieldContainer;
import com.talsatra.android.model.forms.GridLayout;
import com.talsatra.android.model.forms.GridLayoutView;
import com.talsatra.android.model.forms.focus.FocusData;
import com.talsatra.android.model.forms.interfaces.CanBeEdited;
import com.talsatra.android.model.forms.interfaces.ContentViewComponent;
import com.talsatra.android.model.forms.interfaces.FocusableComponent;
import com.talsatra.android.model.forms.interfaces.FocusableView;
import com.talsatra.android.model.forms.interfaces.HasComponentId;
import com.talsatra.android.model.forms.interfaces.HasInputListeners;
import com.talsatra.android.model.forms.interfaces.PreservesData;
import com.talsatra.android.model.forms.interfaces.ProvidesActionMenuItems;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.AvatarCache;
import com.talsatra.android.service.FileService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TypeService;
import com.talsatra.android.service.http.ClientOfflineException;
import com.talsatra.android.service.offline.ReevaluationResult;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.service.receivers.NetworkChangeReceiverImpl;
import com.talsatra.android.ui.BaseTalsatraActivity;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.GpsLocationModule;
import com.talsatra.android.ui.LocationModule;
import com.talsatra.android.ui.SAILAsyncTaskLoader;
import com.talsatra.android.ui.forms.FieldContainerView;
import com.talsatra.android.ui.forms.SectionHeaderView;
import com.talsatra.android.ui.tasks.LoadPendingAvatarTask;
import com.talsatra.android.ui.tasks.SafeLoaderResult;
import com.talsatra.android.view.menu.ActionbarMenuItem;
import com.talsatra.android.widget.LocationUpdatesProvider;
import com.talsatra.android.widget.NonFocusingScrollView;
import com.talsatra.android.widget.helper.PullToRefreshLayout;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.cdt.LocationResult;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * A full-screen Fragment for use with Custom UIs.
 */
public class CustomInterfaceFragment extends Fragment implements ReevaluationEngine.ReevaluationRequestHandler,
    LoaderManager.LoaderCallbacks<SafeLoaderResult<FormService.ReevaluationResponse>>,
    OfflineAwareFragment, PullToRefreshLayout.OnPullToRefreshListener, HomeFragment {

  protected static final int LOADER_REEVALUATE = R.id.reevaluate_loader;

  private static final String BUNDLE_KEY_PREVIOUS_SCROLL = "previousScroll";
  private static final String BUNDLE_KEY_IS_REFRESHING = "isRefreshing";
  private static final String BUNDLE_KEY_IS_REEVALUATING = "isReevaluating";
  private static final String BUNDLE_KEY_LAST_LOCATION = "lastLocation";
  private static final String BUNDLE_KEY_LAST_REASON = "lastReason";

  /**
   * These status strings are what getMostRecentLocation puts into LocationResult's error status.
   */
  public static final String LOCATION_STATUS_NOT_SUPPORTED = "NOT_SUPPORTED";
  public static final String LOCATION_STATUS_NOT_AVAILABLE = "NOT_AVAILABLE";
  public static final String LOCATION_STATUS_NOT_AUTHORIZED = "NOT_AUTHORIZED";

  @Inject
  FormService formService;
  @Inject
  AvatarCache avatarCache;
  @Inject
  FileService fileService;
  @Inject
  NetworkChangeReceiver networkReceiver;
  @Inject
  IntentProvider intentProvider;
  @Inject
  LocationUpdatesProvider locationManagerProvider;
  @Inject
  AnalyticsService analyticsService;
  @Inject
  SessionManager sessionManager;
  @Inject
  TalsatraPreferences preferences;
  @Inject
  LocationModuleProvider locationModuleProvider;

  protected NonFocusingScrollView fieldScroller;
  protected LinearLayout fieldContainerView;
  protected RelativeLayout errorView;

  private LinearLayout locationBanner;
  private TextView locationBannerTextView;

  // invisible helper view that takes over the soft keyboard when a focused view is removed
  private EditText marshFocusHelperView;

  private Uri updateHref;
  private String title;
  private String instructions;
  private FieldContainer container;
  private FieldHelper<?> helper;
  private ReevaluationEngine engine;
  private SwipeRefreshLayout swipeView;
  private PullToRefreshLayout<CustomInterfaceFragment> pullToRefreshHelper;
  private DynamicUiFragmentActionListener actionListener;
  private LoaderManager loaderManager;

  private TextView lastKnownLocationView;
  private boolean fieldsLoaded = false;
  private boolean isRefreshing;
  private boolean isReevaluating;
  private View loadingMessageView;

  // drop shadow shown below the fields
  private View dropshadowContainer;

  private View footerView;

  /**
   * -1 means there is no scroll position to restore.
   */
  private int previousScroll = -1;
  /**
   * Handed to each new ReevaluationLoader, which reads it in the background.
   */
  private List<ReevaluationRequest> updates = Lists.newArrayList();
  private boolean shouldShowKeyboard = false;

  private LocationListener legacyLocationListener;
  private LocationModule locationModule;
  private Location lastLocation;
  private LocationModule.LocationListener.ErrorReason lastReason;

  private final LocationModule.LocationListener locationUpdateHandler = new LocationModule.LocationListener() {
    @Override
    public void onLocationTrackingStarted() {
      setupLocationBanner(null);
    }

    @Override
    public void onLocationChanged(Location location) {
      container.notifyOfLocationUpdate(location);
      // A fix clears the stored error, so the next PERMISSION_NOT_GRANTED will ask for permission
      // again.
      lastReason = null;
      lastLocation = location;

      if (preferences.isShowCapturedLocationEnabled())
      {
        String capturedLocationFormat = "type: %s\n" +
            "lat: %.3f\n" +
            "lon: %.3f\n" +
            "alt: %.3f\n" +
            "hac: %.3f";

        String locationTracking = locationModule instanceof GpsLocationModule ? "GPS" : "Fused";

        StringBuilder locationString =
            new StringBuilder(String.format(capturedLocationFormat,
                                            locationTracking,
                                            location.getLatitude(),
                                            location.getLongitude(),
                                            location.getAltitude(),
                                            location.getAccuracy()));

        // Vertical accuracy is added as a separate line after the five base values.
        locationString.append(String.format("\nvac: %.3f", location.getVerticalAccuracyMeters()));

        lastKnownLocationView.setText(locationString);
        lastKnownLocationView.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public void onLocationDisabled(LocationModule.LocationListener.ErrorReason reason) {
      setupLocationBanner(reason);

      //  Location permission may have already been granted at some point if lastReason != 'null'.
      if (lastReason == null && reason == LocationModule.LocationListener.ErrorReason.PERMISSION_NOT_GRANTED) {
        BaseTalsatraActivity activity = (BaseTalsatraActivity) getActivity();
        if (activity != null) {
          activity.performWithPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
      }

      // Stored after the check above, so the permission prompt appears only on the first failure
      // since the last fix or start.
      lastReason = reason;
      lastLocation = null;

      if (preferences.isShowCapturedLocationEnabled()) {
        lastKnownLocationView.setText("Disabled: " + reason.name());
        lastKnownLocationView.setVisibility(View.VISIBLE);
      }
    }
  };

  /**
   * The current ReevaluationEngine may not reflect an accurate representation of the UI Associated with this Fragment. We'll keep our own reference that does.
   */
  Map<String, ComponentCreator> updatedComponentsInUi;
  /**
   * Holds the previous render's components by id, so PreservesData components can copy data
   * forward.
   */
  Map<String, ComponentCreator> previousComponentsInUi;

  Set<String> componentsWithPendingUpdates;

  String focusedComponentId = null;
  FocusData focusData = null;
  boolean isForm;

  private String offlineFormUuid;
  private boolean formAccepted;

  private OfflineActionListener offlineActionListener;

  private CustomInterfaceFragmentBinding customInterfaceFragmentBinding;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    locationModule = locationModuleProvider.create(getLifecycle(), locationUpdateHandler);

    if (savedInstanceState != null) {
      previousScroll = savedInstanceState.getInt(BUNDLE_KEY_PREVIOUS_SCROLL, -1);
      isRefreshing = savedInstanceState.getBoolean(BUNDLE_KEY_IS_REFRESHING, false);
      // Defaults to the current field value when the key is absent.
      isReevaluating = savedInstanceState.getBoolean(BUNDLE_KEY_IS_REEVALUATING, isReevaluating);
      lastLocation = savedInstanceState.getParcelable(BUNDLE_KEY_LAST_LOCATION);
      lastReason = (LocationModule.LocationListener.ErrorReason) savedInstanceState.getSerializable(BUNDLE_KEY_LAST_REASON);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    dropshadowContainer = inflater.inflate(R.layout.interface_fragment_dropshadow, container, false);

    customInterfaceFragmentBinding = CustomInterfaceFragmentBinding.inflate(inflater, container, false);
    View view = customInterfaceFragmentBinding.getRoot();

    fieldContainerView = view.findViewById(R.id.field_container);
    fieldScroller = view.findViewById(R.id.field_scrollview);
    errorView = view.findViewById(R.id.list_fragment_error);
    marshFocusHelperView = view.findViewById(R.id.marshmallow_focus_helper);
    lastKnownLocationView = view.findViewById(R.id.last_known_location);
    swipeView = view.findViewById(R.id.sail_swipe_refresh_layout);
    loadingMessageView = view.findViewById(R.id.content_loading_view);

    locationBanner = view.findViewById(R.id.location_banner);
    locationBannerTextView = view.findViewById(R.id.location_banner_text);
    locationBanner.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onLocationBannerClick();
      }
    });

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    fieldsLoaded = false;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    loaderManager = getLoaderManager();
    pullToRefreshHelper = new PullToRefreshLayout<>(this, getResources(), swipeView);
    pullToRefreshHelper.setEnabledAndToggleOn();
    fieldScroller.setOnPullRefreshHelper(pullToRefreshHelper);
    fieldScroller.setScrollListener(new NonFocusingScrollView.ScrollListener() {
      @Override
      public void onScrollChanged() {
        if (CustomInterfaceFragment.this.container != null) {
          CustomInterfaceFragment.this.container.notifyOfScrollPositionChange();
        }
      }
    });
  }

  private void initializeLocationModule() {
    if (locationModule != null &&
        container instanceof DynamicUserInterface &&
        ((DynamicUserInterface) container).requiresSubmissionLocation()) {
      locationModule.startListening();
    } else if (locationBanner != null){
      locationBanner.setVisibility(View.GONE);
    }
  }

  private void initializeLegacyLocationListener() {
    Context context = getContext();
    // Registers at most once, and only when the container has location listeners and the device
    // has location services.
    if (legacyLocationListener == null && container != null && context != null &&
        locationManagerProvider.hasLocationServices(context) && container.hasLocationListeners()) {
      // Forwards location changes to the container's location listeners
      legacyLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
          container.notifyOfLocationUpdate(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
      };
      locationManagerProvider.requestLocationUpdates(context, legacyLocationListener);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    initializeLocationModule();
    initializeLegacyLocationListener();

    // if we resumed with a saved scroll position and have a parent container, we should attempt to show the keyboard
    shouldShowKeyboard = previousScroll >= 0 && getFragmentParentContainer() != null;

    // initLoader reuses a reevaluation loader that survived the recreation, where restartLoader
    // would discard it and start over.
    if (isReevaluating) {
      reattachLoader(R.id.reevaluate_loader);
      isReevaluating = false;
    }

    if (container != null && !fieldsLoaded) {
      displayFields();
    }
    if (isRefreshing) {
      startRefreshingAnimation();
    }
    updateUIBasedOnNetworkStatus();
  }

  /**
   * Helper method for returning the parent container {@link View} associated with this {@link Fragment}.
   * This utilizes a reflective lookup when we cannot obtain the View directly from the parent.
   *
   * @return parent container of this {@link Fragment} or null if we cannot find.
   */
  @Nullable
  private ViewGroup getFragmentParentContainer() {
    try {
      // Reads the Fragment's private mContainer field by name. Any failure returns null, and then
      // the keyboard is not reopened after the view is recreated.
      Field f = Fragment.class.getDeclaredField("mContainer");
      f.setAccessible(true);
      Object maybeContainer = f.get(this);
      if (maybeContainer instanceof ViewGroup) {
        return (ViewGroup) maybeContainer;
      }
    } catch (Exception ignored) {
      // no-op.
    }
    return null;
  }

  @Override
  public void onPause() {
    super.onPause();
    lastKnownLocationView.setVisibility(View.GONE);
    if (legacyLocationListener != null) {
      // The legacy listener is removed on every pause and set to null. onResume or a later
      // updateFieldContainer with views present registers it again.
      locationManagerProvider.removeUpdates(requireContext(), legacyLocationListener);
      legacyLocationListener = null;
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Falls back to the restored value when there is no scroller view, so a position that was not
    // yet applied survives another save.
    outState.putInt(BUNDLE_KEY_PREVIOUS_SCROLL, fieldScroller != null ? fieldScroller.getScrollY() : previousScroll);
    outState.putBoolean(BUNDLE_KEY_IS_REFRESHING, isRefreshing);
    // Saved as a live query of the loader. The flag field is cleared once onResume reattaches.
    outState.putBoolean(BUNDLE_KEY_IS_REEVALUATING, isReevaluateRunning());
    outState.putParcelable(BUNDLE_KEY_LAST_LOCATION, lastLocation);
    outState.putSerializable(BUNDLE_KEY_LAST_REASON, lastReason);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onStop() {
    super.onStop();
    // If something is focused, preserve data before we lose it
    View focus = hasViews() ? fieldContainerView.findFocus() : null;
    // Focus data is saved before stopping, so uncommitted input can be restored later.
    if (focus instanceof FocusableView) {
      ((FocusableView) focus).preserveFocusData();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    if (engine != null) {
      // Deregistered so the engine no longer calls back into a destroyed fragment.
      engine.deregisterRequestHandler();
    }

    if (container != null) {
      container.notifyOfImminentOrientationChange();
    }
  }

  public void setActionsListener(DynamicUiFragmentActionListener listener) {
    actionListener = listener;
  }

  public void enableOffline(String formUuid, OfflineActionListener listener) {
    offlineFormUuid = formUuid;
    this.offlineActionListener = listener;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setInstructions(String instructions) {
    this.instructions = instructions;
  }

  public void setFooterView(View view) {
    footerView = view;
  }

  public void setFieldContainer(FieldContainer newContainer, ReevaluationEngine engine) {
    this.engine = engine;
    updateFieldContainer(newContainer);

    if (hasViews()) {
      displayFields();
      // One-shot: the keyboard logic runs only for the first container set after such a resume.
      if (shouldShowKeyboard) {
        shouldShowKeyboard = false;
        showKeyboardAfterOrientationChange();
      }
    }
  }

  private void showKeyboardAfterOrientationChange() {
    ViewTreeObserver vto = fieldContainerView.getViewTreeObserver();
    // The listener is never removed here, so it shows the keyboard for every later text view that
    // gains focus in this view tree.
    vto.addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
      @Override
      public void onGlobalFocusChanged(View oldFocus, final View newFocus) {
        // show the keyboard whenever a text view gains focus
        if (newFocus instanceof TextView) {
          // post so the keyboard is shown after pending focus changes
          newFocus.post(new Runnable() {
            @Override
            public void run() {
              showSoftKeyboard(newFocus);
            }
          });
        }
      }
    });
  }

  public void reset() {
    errorView.setVisibility(View.GONE);
    fieldContainerView.removeAllViews();
    if (engine != null) {
      engine.deregisterRequestHandler();
    }
    // locationModule is created in onCreate, so reset must not be called before then.
    // updatedComponentsInUi is not cleared here.
    locationModule.stopListening();
    container = null;
    engine = null;
    updateHref = null;
    title = null;
    instructions = null;
  }

  /**
   * Updates the FieldContainer, registers with the engine, and sets the field-specific attributes. That is
   * updateHref, title, and instructions.
   *
   * @param updatedFieldContainer The FieldContainer object with all of the fields
   */
  private void updateFieldContainer(FieldContainer updatedFieldContainer) {
    container = updatedFieldContainer;
    if (container instanceof DynamicUserInterface) {
      DynamicUserInterface dynamicUi = (DynamicUserInterface) container;
      updateHref = dynamicUi.getUpdateHref();
      title = dynamicUi.getFormTitle();
      instructions = dynamicUi.getFormInstructions();

      if (engine != null) {
        engine.registerRequestHandler(this);
      }

      initializeLocationModule();
    }

    if (hasViews()) {
      initializeLegacyLocationListener();
    }
  }

  /**
   * If the container holds a component with a list view, disable scrolling, hide the drop shadow
   * and hand the list view the pull-to-refresh helper.
   */
  private void handleListComponents() {
    // Only the first component with a list view disables outer scrolling and receives the
    // pull-to-refresh helper.
    Iterable<ContentViewComponent> listComponents = Iterables.filter(container.getComponents(), ContentViewComponent.class);
    for (ContentViewComponent component : listComponents) {
      if (component.getListView() != null) {
        setEnabledScrollAndFooterView(false);
        component.getListView().setOnPullRefreshHelper(pullToRefreshHelper);
        break;
      }
    }
  }

  public FieldContainer getFieldContainer() {
    return container;
  }

  public void setFieldHelper(FieldHelper<?> helper) {
    this.helper = helper;
  }

  private void displayFields() {
    errorView.setVisibility(View.GONE);
    updateFields(false);
    updateUIBasedOnNetworkStatus();
  }

  public void updateFields(FieldContainer fieldContainer) {
    updateFieldContainer(fieldContainer);
    updateFields(true);
  }

  private boolean hasViews() {
    return fieldContainerView != null;
  }

  /**
   * Updates the displayed views
   *
   * @param clearExistingViews clear pre-existing views of fields and save the focusID of the focused component.
   */
  private void updateFields(boolean clearExistingViews) {
    // Reset on every render, so the pending set, focus and path never leak into the next render.
    // The engine reports rendering in progress until the end of this method.
    componentsWithPendingUpdates = Collections.emptySet();
    if (engine != null) {
      engine.setRenderingInProgress(true);
      componentsWithPendingUpdates = engine.getComponentsWithPendingUpdates();
    }
    focusedComponentId = null;
    focusData = null;
    // The list must be fresh and mutable before removeViews runs, because addIndexToPath inserts
    // into it.
    focusedTreePath = Lists.newArrayList();
    focusedViewIndexInViewGroup = -1;

    pullToRefreshHelper.setEnabledAndToggleOn();

    DynamicUserInterface form = null;
    if (container instanceof DynamicUserInterface) {
      form = (DynamicUserInterface) container;

      /**
       * Keep track of updated versions of the previous UI to preserve data when
       * re-evaluating fields.
       */
      previousComponentsInUi = updatedComponentsInUi;

      // Data carries over by component id from the previous render's map. A component whose id is
      // not in that map starts without preserved data. If two components share an id, the later
      // one replaces the earlier one in the new map.
      updatedComponentsInUi = Maps.newHashMap();
      for (ComponentCreator component : container.getComponents()) {
        if (component instanceof PreservesData) {
          ComponentCreator existingComponent = null;
          if (previousComponentsInUi != null) {
            existingComponent = previousComponentsInUi.get(component.getId());
          }
          if (existingComponent instanceof PreservesData) {
            PreservesData existingPreservingComponent = (PreservesData) existingComponent;
            PreservesData componentToUpdate = (PreservesData) component;
            componentToUpdate.setPreservedData(existingPreservingComponent.getPreservedData());
          }
        }
        updatedComponentsInUi.put(component.getId(), component);
      }
    }

    // false means a full rebuild: every view is dropped and focus is restored from the engine's
    // last recorded focus. true keeps focused, edited or pending views through removeViews and
    // hands them back to the engine.
    if (!clearExistingViews) {
      fieldContainerView.removeAllViews();
      if (engine != null) {
        focusedComponentId = engine.getLastFocusedComponent();
        focusData = engine.getLastFocusData();
      }
    } else {
      // Hide the last dialog if its component is no longer in the interface.
      String focusedDialogId = helper.getLastDialogComponentId();
      // A dialog is hidden only when its component id has left the new interface.
      if (focusedDialogId != null && form != null && !form.getComponentIdsInUi().contains(focusedDialogId)) {
        helper.hideDialogForField(focusedDialogId);
      }
      removeViews(fieldContainerView);
    }

    // Header - Title and Instructions
    fieldContainerView.addView(getFormHeaderView(getLayoutInflater(), fieldContainerView), 0);

    for (ComponentSection topLevelSection : container.getTopLevelSections()) {
      addComponentToColumn(topLevelSection, fieldContainerView, focusedComponentId, focusData, focusedTreePath);
    }

    if (engine != null) {
      // Called after all sections are placed, once the engine's preserved views have been popped
      // for reuse.
      engine.resetState();
    }

    if (footerView != null) {
      fieldContainerView.addView(footerView);
    }

    if (container instanceof DynamicUserInterface) {
      isForm = ((DynamicUserInterface) container).getFormType() != null;
      // Footer - Save/Cancel or Discard
      getLayoutInflater().inflate(R.layout.form_footer, fieldContainerView);
      getActivity().invalidateOptionsMenu();
      setEnabledScrollAndFooterView(true);
      // Forms never get pull-to-refresh, but non-form dynamic UIs keep it unless a list component
      // takes it over.
      if (isForm) {
        disablePullToRefresh();
      }
      handleListComponents();
    } else {
      disablePullToRefresh();
    }

    // An interface with no top-level sections still gets a spacer of empty_form_height, so the
    // area below the header is not empty.
    if (container.getTopLevelSections().isEmpty()) {
      View view = new View(getContext());
      ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(
              ViewGroup.MarginLayoutParams.MATCH_PARENT,
              getResources().getDimensionPixelSize(R.dimen.empty_form_height)
      );
      view.setLayoutParams(marginLayoutParams);
      fieldContainerView.addView(view);
    }
    // The drop shadow is always added last, after the footer and the spacer.
    fieldContainerView.addView(dropshadowContainer);

    //remove pending from all avatars (if any)
    LoadPendingAvatarTask.processPendingAvatars(avatarCache, fileService);

    fieldsLoaded = true;
    if (engine != null) {
      engine.setRenderingInProgress(false);
    }
    // scroll back to previous position after current drawing pass
    if (previousScroll >= 0) {
      // Posted so the scroll happens after layout has measured the new views. Resetting to -1
      // makes the restore happen only once.
      fieldScroller.post(new Runnable() {
        @Override
        public void run() {
          fieldScroller.scrollTo(0, previousScroll);
          previousScroll = -1;
        }
      });
    }
  }

  private boolean isComponentFocused(View view) {
    if (view instanceof FocusableView && view.isFocused()) {
      focusData = ((FocusableView) view).getFocusData();
      return true;
    }
    return false;
  }

  private boolean isComponentEditable(View view) {
    String componentId = ((HasComponentId) view).getComponentId();

    ComponentCreator component = updatedComponentsInUi.get(componentId);
    com.talsatra.android.model.forms.Field fieldFromComponent = component instanceof com.talsatra.android.model.forms.Field
        ? (com.talsatra.android.model.forms.Field) component : null;
    return (fieldFromComponent != null && !fieldFromComponent.isDisabled() && !fieldFromComponent.isReadOnly() && view instanceof CanBeEdited);
  }

  private boolean wasComponentEdited(View view) {
    if (isComponentEditable(view)) {
      CanBeEdited editedComponent = (CanBeEdited) view;
      return editedComponent.wasEdited();
    }
    return false;
  }

  private boolean shouldPreserveGridLayout(View view, GridLayoutView gridView) {
    boolean preserve = false;
    if (view instanceof HasComponentId) {
      String cellComponentId = ((HasComponentId) view).getComponentId();

      // isComponentFocused also stores the cell's FocusData in focusData as a side effect.
      // setFocusData below relies on that.
      if (isComponentFocused(view)) {
        if (isComponentEditable(view)) {
          gridView.setFocusedGridComponent(cellComponentId);
          gridView.setFocusData(focusData);
          preserve = true;
        } else if (view instanceof HasInputListeners) {
          ((HasInputListeners) view).removeListeners();
        }
      }

      // Cells with pending updates hand their view to the engine so the next render can reuse it.
      if (componentsWithPendingUpdates.contains(cellComponentId)) {
        engine.pushPreservedView(cellComponentId, view);
      }

      // Cells whose ids are in the engine's sent or pending updates are kept, even when they are
      // not focused.
      if (engine.getComponentsWithSentUpdates().contains(cellComponentId) ||
          componentsWithPendingUpdates.contains(cellComponentId)) {
        preserve = true;
      }
    }
    return preserve;
  }

  private boolean shouldRemoveGridLayout(FieldContainerView fieldContainerView, int viewIndexInViewGroup) {
    GridLayoutView gridLayoutView = (GridLayoutView) fieldContainerView.getInputView();
    TableLayout table = gridLayoutView.findViewById(R.id.grid_table_layout);

    //Setting grid to right size to avoid bad rendering when rotating
    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) table.getLayoutParams();
    // Pins the table to its current measured width before rows are removed.
    lp.width = table.getWidth();
    table.setLayoutParams(lp);

    gridLayoutView.clearFocusedComponentId();

    //Remove grid layout footer view
    View footerView = gridLayoutView.findViewById(R.id.grid_layout_footer_view);
    gridLayoutView.removeView(footerView);

    boolean removeGrid = true;
    // Rows and cells are walked backwards because both are removed by index.
    for (int rowIndex = table.getChildCount() - 1; rowIndex >= 0; rowIndex--) {
      if (table.getChildAt(rowIndex) instanceof TableRow) {
        TableRow row = (TableRow) table.getChildAt(rowIndex);
        boolean preserveRowPosition = false;
        for (int cellIndex = row.getChildCount() - 1; cellIndex >= 0; cellIndex--) {
          View cellView = row.getChildAt(cellIndex);
          View focusedView = cellView.findViewById(R.id.grid_layout_component);
          if (focusedView == null) { //could be row selection box
            focusedView = cellView.findViewById(R.id.grid_layout_row_selection_checkbox);
          }
          if (focusedView != null && shouldPreserveGridLayout(focusedView, gridLayoutView)) {
            String fieldId = null;
            View inputView = fieldContainerView.getInputView();
            if (inputView instanceof HasComponentId) {
              fieldId = ((HasComponentId) inputView).getComponentId();
              engine.pushPreservedView(fieldId, fieldContainerView);
            }
            // Only a focused cell that was also edited keeps the grid. Its row keeps its position,
            // and the enclosing FieldContainerView's index becomes the focus index and a leaf path
            // entry.
            if (isComponentFocused(focusedView) && wasComponentEdited(focusedView)) {
              focusedComponentId = fieldId;
              focusedViewIndexInViewGroup = viewIndexInViewGroup;
              addIndexToPath(focusedComponentId, -1, viewIndexInViewGroup);
              removeGrid = false;
              preserveRowPosition = true;
              // Skips removing this cell, so it stays in its row.
              continue;
            }
          }
          row.removeViewAt(cellIndex);
        }
        // A row is dropped unless it holds the kept cell. The cells around it have already been
        // removed.
        if (!preserveRowPosition) {
          table.removeViewAt(rowIndex);
        }
      }
    }

    return removeGrid;
  }

  private void removeViews(final ViewGroup view) {
    // Walks backwards because children are removed by index as it goes. Walking forwards would
    // skip the sibling that shifts into a removed slot.
    for (int i = view.getChildCount() - 1; i >= 0; i--) {
      View columnView = view.getChildAt(i);
      if (columnView.getId() == R.id.two_column_container) {
        ViewGroup container = (ViewGroup) view.getChildAt(i);
        // Records the focus index before recursing into the columns. If a nested call changes
        // focusedViewIndexInViewGroup, that column kept a preserved focused view, so this
        // container must stay in the tree.
        int indexOfContainer = this.focusedViewIndexInViewGroup;
        boolean indexPlaced = false;
        for (int col = 0; col < container.getChildCount(); col++) {
          removeViews((ViewGroup) container.getChildAt(col));
          // At most one path element is added per container: the first column after the focus
          // index changed. The container's tag, its section id, becomes the path entry and the
          // column number its columnIndex.
          if (!indexPlaced && indexOfContainer != focusedViewIndexInViewGroup) {
            addIndexToPath((String) container.getTag(), col, i);
            indexPlaced = true;
          }
        }
        // A two-column container is removed only when none of its columns kept the focused view.
        // Otherwise it stays, possibly holding just the preserved view.
        if (!indexPlaced) {
          view.removeViewAt(i);
        }
      } else if (view.getChildAt(i) instanceof FieldContainerView) {
        FieldContainerView fieldContainerView = (FieldContainerView) view.getChildAt(i);
        if (fieldContainerView.getInputView() instanceof GridLayoutView) {
          boolean removeGrid = shouldRemoveGridLayout(fieldContainerView, i);
          if (removeGrid) {
            view.removeViewAt(i);
          }
        } else {
          if (fieldContainerView.getInputView() instanceof HasComponentId) {
            String fieldId = ((HasComponentId) fieldContainerView.getInputView()).getComponentId();
            View focusedView = fieldContainerView.getInputView();

            ComponentCreator component = updatedComponentsInUi.get(fieldId);
            com.talsatra.android.model.forms.Field fieldFromComponent = component instanceof com.talsatra.android.model.forms.Field
                ? (com.talsatra.android.model.forms.Field) component : null;
            boolean isEditable = false;
            if (fieldFromComponent != null) {
              isEditable = !fieldFromComponent.isDisabled() && !fieldFromComponent.isReadOnly();
            }
            // A focused field always records its id and FocusData for the rebuild, whether or not
            // its view is kept.
            if (focusedView instanceof FocusableView && focusedView.isFocused()) {
              focusedComponentId = fieldId;
              focusData = ((FocusableView) focusedView).getFocusData();
              // If we are editable we need to preserve the edits of the focused view as they may not have been committed yet
              // So we remove the view and instead push the remaining FieldContainer into a map for re-use
              if (isEditable && focusedView instanceof CanBeEdited && ((CanBeEdited) focusedView).wasEdited()) {
                // The view is not removed here. It stays in this parent and is also registered
                // with the engine, so addComponentToColumn leaves it in place.
                engine.pushPreservedView(fieldId, fieldContainerView);
                focusedViewIndexInViewGroup = i;
                addIndexToPath(focusedComponentId, -1, i);
              } else {
                // Move the edit focus to the helper view so the soft keyboard stays up
                if (marshFocusHelperView != null && focusedView instanceof CanBeEdited) {
                  marshFocusHelperView.setFocusable(true);
                  marshFocusHelperView.setFocusableInTouchMode(true);
                  showSoftKeyboard(marshFocusHelperView);
                }
                if (focusedView instanceof HasInputListeners) {
                  ((HasInputListeners) focusedView).removeListeners();
                }
                view.removeViewAt(i);
              }
            } else if (componentsWithPendingUpdates.contains(fieldId) && isEditable) {
              // An unfocused editable field with a pending update is taken out of the tree but
              // handed to the engine, so its view can be re-added in place of a new one.
              engine.pushPreservedView(fieldId, fieldContainerView);
              view.removeViewAt(i);
            } else {
              //make sure to signal this view if needs to be dismantled
              if (focusedView instanceof HasInputListeners) {
                ((HasInputListeners) focusedView).removeListeners();
              }
              view.removeViewAt(i);
            }
          } else {
            view.removeViewAt(i);
          }
        }
      } else {
        view.removeViewAt(i);
      }
    }
  }

  /**
   * Converts FocusData into a hierarchical list containing information on the sections the data is located inside of.
   * Initialized and populated via recursive calls
   */
  List<FocusPathElement> focusedTreePath;
  int focusedViewIndexInViewGroup;

  private static class FocusPathElement {
    private String id;
    private int columnIndex;
    private boolean found = false;

    /**
     * columnIndex -1 marks the focused field itself. 0 or higher marks the column of a section
     * that contains it.
     */
    public FocusPathElement(String id, int columnIndex, int viewIndexInViewGroup) {
      this.id = id;
      this.columnIndex = columnIndex;
    }

    public boolean isSection() {
      return columnIndex >= 0;
    }

    public String toString() {
      return "[" + id + ", " + columnIndex + "]";
    }
  }

  private void addIndexToPath(String id, int columnIndex, int viewIndexInViewGroup) {
    // Inserts at the head. The innermost element is added first and each enclosing container adds
    // its own entry in front of it, so the list reads from outermost section to the focused field.
    focusedTreePath.add(0, new FocusPathElement(id, columnIndex, viewIndexInViewGroup));
  }

  /**
   * If the column of the Section where a change exists is found at the end of a new section, do not add this view
   */
  private int getIndexForNewView(List<FocusPathElement> focusedTreePath, int originalIndex) {
    // A non-empty path whose head is not yet found means the reused section still sits as the last
    // child of this column. New views then go just before it. Example: children [header, kept
    // section] give a count of 2, so the new view is inserted at 1.
    boolean sectionChangePending = !focusedTreePath.isEmpty() && !focusedTreePath.get(0).found; //is a focused path still pending
    return sectionChangePending ? originalIndex - 1 : originalIndex;
  }

  /**
   * Builds or reuses the view for one component and recurses into section columns. focusedTreePath
   * steers where new views go, so that views kept from the previous render keep their position.
   */
  private void addComponentToColumn(final ComponentCreator component, final ViewGroup column,
                                    final String focusId, FocusData focusData, List<FocusPathElement> focusedTreePath) {
    component.inject(((TalsatraApplication) helper.getActivity().getApplication()).getApplicationComponent());

    // If a changed child makes its way into a re-used section, it will end up at the end of its original column
    int index = getIndexForNewView(focusedTreePath, column.getChildCount());
    boolean hasFocus = focusId != null && focusId.equals(component.getId());

    boolean preserved = false;
    if (engine != null && engine.isPreservedView(component.getId())) {
      View view = engine.popPreservedView(component.getId());
      if (view instanceof FieldContainerView) {
        FieldContainerView fieldContainer = (FieldContainerView) view;
        if (fieldContainer.getInputView() instanceof HasComponentId) {
          if (component instanceof com.talsatra.android.model.forms.Field) {
            ((com.talsatra.android.model.forms.Field) component).setResources(getResources());
          }
          /**
           * If we have a field with a preserved view, we should re-populate its FieldContainerView with any
           * new properties to ensure that the view is reflective of its owner. In general we should
           * call every property that is set on the Field that is also held by the FieldContainerView.
           */
          updateLayoutProperties(component, fieldContainer);

          if (component instanceof GridLayout) {
            ((GridLayout) component).bindGridLayoutView(fieldContainer.getInputView(), engine, getLayoutInflater(), column, helper);
          } else {
            component.bindView(fieldContainer.getInputView(), engine);
          }
          // this view will be placed later
          if (hasFocus) {
            // Flagging focusedTreePath to show that the preserved view was focused
            focusedTreePath.get(0).found = true;
            // A focused preserved view was never removed from its column, so it stays where it is
            // instead of being added again. Marking the head found stops later views from being
            // inserted before it. This relies on removeViews having added a path element for it.
            engine.stashChanges(component.getId());
          } else {
            addViewToColumnViewGroup(fieldContainer, column, index);
          }
          preserved = true;
        }
      } else {
        // A preserved entry that is not a FieldContainerView is logged, and the component is
        // skipped entirely; no fresh view is built for it.
        Timber.e("Expected a FieldContainerView, but got: %s", view.getClass().getSimpleName());
        return;
      }
    }

    View componentView = null;
    if (!preserved) {
      // Set the focusId and GridLayout.
      if (hasFocus && component instanceof FocusableComponent) {
        ((FocusableComponent) component).focus(focusData);
      }
      if (component instanceof GridLayout) {
        ((GridLayout) component).setFocusId(focusId, focusData);
      }
      //build a new component
      componentView = component.buildView(getLayoutInflater(), column, helper, engine);
      if (componentView != null) {
        addViewToColumnViewGroup(componentView, column, index);
      }
    }

    if (component instanceof ComponentSection) {
      ComponentSection section = (ComponentSection) component;

      ViewGroup currentlyUsedView = null;
      // Check if the section is already added to its parent column from a previous editing step.
      int currentViewCount = column.getChildCount();
      index = getIndexForNewView(focusedTreePath, currentViewCount);
      // The section is reused only when the last child of the column is tagged with this section's
      // id. That is the case only when removeViews left it there for a preserved focused field.
      boolean currentViewIsSection = component.getId() != null
          && component.getId().equals(column.getChildAt(currentViewCount - 1).getTag());

      if (!focusedTreePath.isEmpty() && currentViewIsSection) {
        //set found because this view is still viable
        focusedTreePath.get(0).found = true;
      }
      ViewGroup[] columnViews = new ViewGroup[2];
      if (currentViewIsSection) {
        // If the last thing we've added is a section, typecast it as a two column view and add components to it.
        currentlyUsedView = (ViewGroup) column.getChildAt(currentViewCount - 1);
        int columnCount = currentlyUsedView.getChildCount();

        // To make the following conditionals easier to read we organize them by multi to single column cases
        // In two-column cases we need to determine which column of the section the component will be added to and need to make sure that column exists
        if (section.isMultiColumn() && columnCount == 1) {
          int insertCol = section.getComponentColumnIndex(focusId);
          if (insertCol >= 0) {
            // Puts the recreated column on the side the focused field is not in. Example:
            // insertCol 0 adds the new column at index 1; insertCol 1 adds it at index 0, which
            // moves the kept column to index 1.
            int column2Index = (insertCol + 1) % 2;
            LinearLayout newColumn = new LinearLayout(getContext());
            newColumn.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams newColumnParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            newColumnParams.weight = 1.0f;
            newColumn.setLayoutParams(newColumnParams);
            currentlyUsedView.addView(newColumn, column2Index);
            focusedTreePath.get(0).columnIndex = insertCol;
          }
        } else if (!section.isMultiColumn() && columnCount > 1) {
          // Single column sections can break for the opposite reason
          focusedTreePath.get(0).columnIndex = 0;
          // A section that became single-column keeps whichever of its two columns still holds
          // views. The empty one is dropped, and the path entry now points at column 0.
          if (((ViewGroup) currentlyUsedView.getChildAt(0)).getChildCount() == 0) {
            currentlyUsedView.removeViewAt(0);
          } else {
            currentlyUsedView.removeViewAt(1);
          }
        }
      }

      if (section.isMultiColumn()) {
        if (!currentViewIsSection) {
          //inflate the part that can be used in multiple sections
          //but still deserves to be re-used
          currentlyUsedView = (ViewGroup) getLayoutInflater().inflate(R.layout.two_column_section, column, false);
          currentlyUsedView.setTag(section.getId());
          setContainerBackgroundColorByStyle(section, currentlyUsedView);
          column.addView(currentlyUsedView, index);
        }
        columnViews = new ViewGroup[] {(ViewGroup) currentlyUsedView.getChildAt(0), (ViewGroup) currentlyUsedView.getChildAt(1)};
      } else if (section.getId() != null) { // single column section
        if (!currentViewIsSection) {
          currentlyUsedView = (ViewGroup) getLayoutInflater().inflate(R.layout.one_column_section, column, false);
          currentlyUsedView.setTag(section.getId());
          setContainerBackgroundColorByStyle(section, currentlyUsedView);
          column.addView(currentlyUsedView, index);
        }
        columnViews[0] = (ViewGroup) currentlyUsedView.getChildAt(0);
      } else { // components that have no section
        columnViews[0] = column;
      }
      // Multi-column sections share the width equally, with weight 1 and width 0. Single-column
      // sections fill the parent, with weight 0 and MATCH_PARENT.
      for (int i = 0; i < 2; i++) {
        if (columnViews[i] != null && columnViews[i].getLayoutParams() instanceof LinearLayout.LayoutParams) {
          LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) columnViews[i].getLayoutParams();
          layoutParams.weight = section.isMultiColumn() ? 1.0f : 0.0f;
          layoutParams.width = section.isMultiColumn() ? 0 : LinearLayout.LayoutParams.MATCH_PARENT;
        }
      }

      for (int i = 0; i < section.getColumnCount(); i++) {
        List<FocusPathElement> treePath = Lists.newArrayList();
        if (section.getId() != null && !focusedTreePath.isEmpty()) {
          //if focus element is a section our hierarchy is needed
          if (focusedTreePath.get(0).isSection() && currentViewIsSection && focusedTreePath.get(0).columnIndex == i) {
            // Only the column that matches the path head receives the rest of the path. Other
            // columns get an empty path, so their children are appended normally and not placed
            // before a kept view.
            treePath = focusedTreePath.subList(1, focusedTreePath.size());
          }
        } else {
          //should be the same as an invisible section
          treePath = focusedTreePath;
        }
        List<ComponentCreator> columnComponents = section.getColumn(i);
        for (ComponentCreator c : columnComponents) {
          c.setColumn(new Column(i, section.getColumnCount()));
          // Only two column views exist. Any column index above 0 is added to the second view.
          addComponentToColumn(c, columnViews[i > 0 ? 1 : 0], focusId, focusData, treePath);
        }
      }

      if (section.getId() != null) {
        if (componentView instanceof SectionHeaderView) {
          SectionHeaderView sectionHeaderView = (SectionHeaderView) componentView;
          sectionHeaderView.setColumnViewGroups(columnViews);
          sectionHeaderView.setChildValidations(section.childrenHaveValidations());
          // Restore the collapsed state cached for this section
          sectionHeaderView.setInitialCollapsedState((Boolean) (helper.getTaskHolder().getCacheData(section.getId())));
          sectionHeaderView.setHeaderOnClick();
        }
      }
    }
  }

  /**
   * Styles and sets the container's proper background color based on style.
   * @param section ComponentSection that holds the style of the section
   * @param container ViewGroup that defines the section's container
   */
  private void setContainerBackgroundColorByStyle(ComponentSection section, ViewGroup container) {
    if ("INFO".equals(section.getStyle())) {
      container.setBackgroundColor(getResources().getColor(R.color.light_blue));
    } else {
      container.setBackgroundColor(getResources().getColor(R.color.white_background));
    }
  }

  /**
   * When constructing a preserved FieldContainerView we should ensure that the view knows all of its current properties,
   * so that changes set on the {@link com.talsatra.android.model.forms.Field} object are reflected in its {@link FieldContainerView}.
   *
   * This is intended to be mirrored so that anything that gets set in this function also gets set in each of the buildView(..)
   * functions for the Component it's being bound to.
   *
   * @param component All the properties of the component that are being copied over
   * @param fieldContainerView The View being modified
   */
  private void updateLayoutProperties(ComponentCreator component, FieldContainerView fieldContainerView) {
    // The cast requires every component with a preserved view to be a Field. Each property set
    // here should also be set in that component's buildView.
    com.talsatra.android.model.forms.Field field = (com.talsatra.android.model.forms.Field) component;
    field.setFieldContainerView(fieldContainerView);
    fieldContainerView.setLabel(field.getLabel(), field.getHelpTooltip(), field.isRequired(), field.isHideLabel());
    fieldContainerView.setInstructions(field.getInstructions());
    field.updateValidationIndicatorAndMessage();
  }

  private void addViewToColumnViewGroup(View componentView, ViewGroup columnViewGroup, int index) {
    if (componentView != null && columnViewGroup != null) {
      columnViewGroup.addView(componentView, index);
    }
  }

  /**
   * Allows individual Components to update the ComponentView.
   * Generally should only be used if the view type is actively changing and a new ComponentView
   * needs to be instantiated and bound using the components newer copy
   */
  @Override
  public void updateComponentView(String componentId, View componentView) {
    for (ComponentCreator component : container.getComponents()) {
      if (componentId.equals(component.getId())) {
        ViewGroup parent = (ViewGroup) componentView.getParent();
        // componentView must sit somewhere inside a FieldContainerView. The replacement is built
        // from the component's current state and placed at the same index.
        while (!(parent instanceof FieldContainerView)) {
          parent = (ViewGroup) parent.getParent();
        }
        FieldContainerView fieldContainerView = (FieldContainerView) parent;
        ViewGroup grandparent = (ViewGroup) fieldContainerView.getParent();
        int index = grandparent.indexOfChild(fieldContainerView);
        grandparent.removeView(fieldContainerView);
        // Only the first component with a matching id is rebuilt, and the method returns.
        grandparent.addView(component.buildView(getLayoutInflater(), grandparent, helper, engine), index);
        return;
      }
    }
  }

  private View getFormHeaderView(LayoutInflater inflater, ViewGroup container) {
    View formHeader = inflater.inflate(R.layout.form_header, container, false);
    TextView titleView = formHeader.findViewById(R.id.form_title);
    TextView instructionsView = formHeader.findViewById(R.id.form_instructions);
    titleView.setText(title);
    instructionsView.setText(instructions);
    // A blank title or blank instructions are hidden, and with both hidden the header loses its
    // padding.
    titleView.setVisibility(Utils.isStringBlank(title) ? View.GONE : View.VISIBLE);
    instructionsView.setVisibility(Utils.isStringBlank(instructions) ? View.GONE : View.VISIBLE);
    // When both fields are hidden, we should remove the padding on form header.
    if (instructionsView.getVisibility() == View.GONE && titleView.getVisibility() == View.GONE) {
      formHeader.setPadding(0, 0, 0, 0);
    }
    return formHeader;
  }

  private void setupLocationBanner(LocationModule.LocationListener.ErrorReason errorReason) {
    boolean hasPermission = isLocationAllowed(errorReason);
    locationBannerTextView.setText(hasPermission ? R.string.location_banner_permission_granted : R.string.location_banner_permission_not_granted);
    locationBanner.setBackgroundColor(ContextCompat.getColor(locationBanner.getContext(), hasPermission ? R.color.location_banner_background_permission_granted : R.color.location_banner_background_permission_not_granted));
    locationBanner.setVisibility(View.VISIBLE);
  }

  private boolean isLocationAllowed(LocationModule.LocationListener.ErrorReason errorReason) {
    // UNAVAILABLE still counts as allowed: permission exists but no fix is available. Only the
    // other reasons show the not-granted banner.
    return errorReason == null || errorReason == LocationModule.LocationListener.ErrorReason.UNAVAILABLE;
  }

  public void onLocationBannerClick() {
    FragmentManager fragmentManager = getFragmentManager();
    if (fragmentManager == null) {
      return;
    }
    GenericAlertDialogFragment alertDialogFragment = getLocationBannerDialog(isLocationAllowed(lastReason));
    alertDialogFragment.show(fragmentManager, "genericDialogFragmentTag");
  }

  private GenericAlertDialogFragment getLocationBannerDialog(boolean hasPermission) {
    Resources resources = getResources();
    String dialogTitle = resources.getString(hasPermission ? R.string.location_permission_granted_dialog_title : R.string.location_permission_not_granted_dialog_title);
    String info = resources.getString(hasPermission ? R.string.location_permission_granted_dialog_body : R.string.location_permission_not_granted_dialog_body);
    return new GenericAlertDialogFragment.GenericAlertDialogFragmentBuilder(dialogTitle, info)
        .positiveLabelButton(resources.getString(R.string.location_permission_dialog_settings))
        .neutralButton(resources.getString(R.string.location_permission_dialog_dismiss))
        .listener(new GenericAlertDialogFragment.DialogActions() {
          @Override
          public void onPositiveButtonClick(Activity activity) {
            activity.startActivity(intentProvider.createAppSettingsIntent(activity.getApplicationContext()));
          }

          @Override
          public void onNegativeButtonClick(Activity activity) {

          }

          @Override
          public void onNeutralButtonClick() {

          }
        }).create();
  }

  /**
   * ReevaluationRequestHandler method override
   *
   * @param reevaluationRequests
   */
  @Override
  public void performReevaluation(List<ReevaluationRequest> reevaluationRequests) {
    // Track the updates.
    updates = Lists.newArrayList();
    // A running loader keeps a reference to the list it was given, so a new list is filled here
    // instead of changing that one.
    for (ReevaluationRequest requestObject : reevaluationRequests) {
      updates.add(requestObject);
    }

    // While detached, the request is only flagged. onResume reattaches the loader with the updates
    // still in this list.
    if (this.isAdded()) {
      createOrRestartLoader(LOADER_REEVALUATE);
    } else {
      //if not attached attempt to reattach on next resume
      isReevaluating = true;
    }
  }

  /**
   * ReevaluationRequestHandler method override
   */
  @Override
  public void onPreviousButtonClicked() {
    actionListener.onPreviousTaskRequested();
  }

  @Override
  public boolean isCurrentlyOffline() {
    return NetworkChangeReceiverImpl.NetworkStatus.OFFLINE.
        equals(networkReceiver.getNetworkStatus());
  }

  @Override
  public TypedValue getMostRecentLocation() {
    TypeService typeService = sessionManager.getTypeService();
    LocationResult locationResult = new LocationResult(typeService);
    locationResult.setIsAvailable(false);

    // Neither a fix nor an error yet, for example right after listening starts, reports
    // NOT_AVAILABLE.
    if (lastReason == null && lastLocation == null) {
      locationResult.setErrorStatus(LOCATION_STATUS_NOT_AVAILABLE);

    } else if (lastReason != null) {
      // Missing permission and location switched off both map to NOT_AUTHORIZED. Any other reason
      // maps to NOT_SUPPORTED.
      switch(lastReason) {
        case PERMISSION_NOT_GRANTED:
        case LOCATION_OFF:
          locationResult.setErrorStatus(LOCATION_STATUS_NOT_AUTHORIZED);
          break;
        case UNAVAILABLE:
          locationResult.setErrorStatus(LOCATION_STATUS_NOT_AVAILABLE);
          break;
        default:
          locationResult.setErrorStatus(LOCATION_STATUS_NOT_SUPPORTED);
      }
    } else {
      com.torneno.type.cdt.Location location = new com.torneno.type.cdt.Location(typeService);
      location.setAltitude(lastLocation.getAltitude());
      location.setLatitude(lastLocation.getLatitude());
      location.setLongitude(lastLocation.getLongitude());
      location.setHorizontalAccuracy((double) this.lastLocation.getAccuracy());
      analyticsService.logHorizontalAccuracy(lastLocation.getAccuracy());
      location.setVerticalAccuracy((double) this.lastLocation.getVerticalAccuracyMeters());
      locationResult.setLocation(location);
      locationResult.setIsAvailable(true);
    }
    return locationResult.toTypedValue();
  }

  @Override
  public void onFormAccepted() {
    this.formAccepted = true;
  }

  @Override
  public void onLostConnectivity() {
    if (this.container != null) {
      this.container.onLostConnectivity();
    }
  }

  @Override
  public void onGainedConnectivity() {
    if (this.container != null) {
      this.container.onGainedConnectivity();
    }
  }

  @Override
  public void onOfflineFormSubmitActivated(boolean validate, ReevaluationEngine.SubmitListener submitListener) {
    // Offline submit acts only while offline and with a listener set by enableOffline. Otherwise
    // it returns silently.
    if (!isCurrentlyOffline()) {
      return;
    }
    if (offlineActionListener == null) {
      return;
    }

    if (!validate) {
      this.offlineActionListener.onOfflineFormSubmitted();
      return;
    }

    // We have to validate the form ourselves since there is no remote API.
    boolean isValid = getFieldContainer().validate(true /*show validation messages*/).isValid();
    // Local validation stands in for the server here. Invalid forms show their messages and are
    // not submitted.
    if (!isValid) {
      // If there are any validation errors, then show them and return early
      updateValidationDisplay();
      return;
    }

    // Notify the listener that the form is valid and then finish the task.
    if (submitListener != null) {
      submitListener.onValid();
    }
    offlineActionListener.onOfflineFormSubmitted();
  }

  public boolean isUiOfflineEnabled() {
    return this.offlineFormUuid != null;
  }

  /**
   * Helper to toggle the activity's offline status view when there is no container while offline.
   */
  private void toggleOfflineScreen() {
    if (getActivity() instanceof OfflineAwareListFragment.SupportsOfflineStatusView) {
      // The activity's offline status view shows only when there is no container and the device is
      // offline.
      boolean shouldHideLists = this.container == null && isCurrentlyOffline();
      ((OfflineAwareListFragment.SupportsOfflineStatusView) getActivity()).setOfflineStatusViewVisibility(shouldHideLists ? View.VISIBLE : View.GONE);
    }
  }

  private void updateUIBasedOnNetworkStatus() {
    if (isCurrentlyOffline()) {
      onLostConnectivity();
    } else {
      onGainedConnectivity();
    }
    toggleOfflineScreen();
  }

  /**
   * @return if the fields have finished loading
   */
  public boolean hasFinishedLoading() {
    return fieldsLoaded;
  }

  public int getScrollY() {
    return fieldScroller.getScrollY();
  }

  public ViewGroup getFieldContainerView() {
    return fieldContainerView;
  }

  public ViewGroup getInlineErrorView() {
    return errorView;
  }

  /**
   * Parse the server's response and extract all the server validation messages,
   * set it on the relevant Field and re-display the field
   *
   * @param messages a list of ServerErrorMessage
   */
  public void updateErrorMessages(List<ServerErrorMessage> messages) {
    if (container == null) {
      return;
    }

    // Pass all messages to all Fields, keeping those whose parameter id matches the field.
    for (com.talsatra.android.model.forms.Field field : container.getFields()) {
      List<String> messagesForField = Lists.newArrayList();
      for (ServerErrorMessage msg : messages) {
        // A field whose save-to label value is null never matches, and it gets an empty list,
        // which clears earlier server messages.
        if (field.getSaveToLabelValue() != null &&
            field.getSaveToLabelValue().equals(msg.getParameterId())) {
          messagesForField.add(msg.getMessage());
        }
      }
      // Replaces each field's server messages, so messages from an earlier response do not linger.
      field.setServerValidationMessages(messagesForField);
    }
    updateValidationDisplay();
  }

  /**
   * Updates the validation displays for each Field.
   */
  public void updateValidationDisplay() {
    List<com.talsatra.android.model.forms.Field> fields = container.getFields();
    for (int i = 0; i < fields.size(); i++) {
      com.talsatra.android.model.forms.Field field = fields.get(i);
      field.updateValidationIndicatorAndMessage();
    }
  }

  /**
   * Focuses and scrolls to the invalid element
   *
   * @param elementId The invalid element id
   */
  public void focusOnErrorField(String elementId) {
    FieldContainerView viewWithError = null;
    for (int i = 0; i < fieldContainerView.getChildCount(); i++) {
      viewWithError = getInvalidElementView(fieldContainerView.getChildAt(i), elementId);
      if (viewWithError != null) {
        break;
      }
    }
    if (viewWithError != null) {
      viewWithError.focusOnInputView();
      int ypos = Utils.getViewYPositionOnScreen(viewWithError);
      int ymax = Utils.getViewYPositionOnScreen(fieldScroller);
      // Only scrolls when the target top lies above the scroller's top or off screen. Example:
      // scrollY 500, ymax 100, ypos 40 gives 440; ypos -200 gives 200.
      int scroll = -1;
      if (ypos >= 0) {
        if (ypos < ymax) {
          // View top is above the scroller's top
          scroll = fieldScroller.getScrollY() - (ymax - ypos);
        } // else nothing to do
      } else {
        // View top is off screen
        scroll = fieldScroller.getScrollY() + ypos - ymax;
      }

      // A negative result means the view is already visible or would need to scroll past the top,
      // so nothing is done.
      if (scroll >= 0) {
        fieldScroller.scrollTo(0, scroll);
      }
    }
  }

  private FieldContainerView getInvalidElementView(View currView, String fieldId) {
    // Recursive call to iterate through sections and locate the element with the given id
    if (currView instanceof FieldContainerView) {
      // Only direct fields and fields inside two-column containers are searched. One-column
      // sections and grids are not descended into.
      if (fieldId.equals(((FieldContainerView) currView).getFieldId())) {
        return (FieldContainerView) currView;
      }
    } else if (currView.getId() == R.id.two_column_container) {
      ViewGroup twoColumnContainer = (ViewGroup) currView;
      for (int i = 0; i < twoColumnContainer.getChildCount(); i++) {
        ViewGroup container = (ViewGroup) twoColumnContainer.getChildAt(i);
        for (int j = 0; j < container.getChildCount(); j++) {
          FieldContainerView view = getInvalidElementView(container.getChildAt(j), fieldId);
          if (view != null) {
            return view;
          }
        }
      }
    }
    return null;
  }

  /**
   * Show the inline error message instead of showing the Alert dialog
   *
   * @param errorTitle
   * @param errorMessage
   */
  public void showInlineError(String errorTitle, String errorMessage) {
    errorView.setVisibility(View.VISIBLE);
    final TextView titleView = errorView.findViewById(R.id.list_fragment_error_title);
    final TextView messageView = errorView.findViewById(R.id.list_fragment_error_message);
    titleView.setText(errorTitle);
    messageView.setText(errorMessage);
  }

  /**
   * Forces a reevaluation through the engine, if there is one.
   * @param callback not used
   */
  @Override
  public void forceRefresh(Callback callback) {
    if (this.engine != null) {
      // With no engine, nothing is reevaluated and isRefreshing stays unchanged.
      this.engine.forceReevaluation();
      isRefreshing = true;
    }
  }

  @Override
  public void disablePullToRefresh() {
    pullToRefreshHelper.setDisabledAndToggleOff();
  }

  @Override
  public void stopRefreshingAnimation() {
    pullToRefreshHelper.stopRefreshingAnimation();
    isRefreshing = false;
    loadingMessageView.setVisibility(View.GONE);
  }

  @Override
  public void startRefreshingAnimation() {
    // Only sets the flag. The loading message appears only while there is no container to show.
    if (hasViews()) {
      isRefreshing = true;
      if (container == null) {
        loadingMessageView.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public boolean isLoadDataRunning() {
    return this.isRefreshing();
  }

  @Override
  public void refresh() {
    this.engine.forceReevaluation();
  }

  @Override
  public String getDefaultDialogErrorTitle() {
    return getString(R.string.record_types_error_title);
  }

  @Override
  public Loader<SafeLoaderResult<FormService.ReevaluationResponse>> onCreateLoader(int id, Bundle args) {
    Loader<SafeLoaderResult<FormService.ReevaluationResponse>> loader = null;
    // Only the reevaluation loader id is handled; any other id returns null. The cast requires the
    // container to be a DynamicUserInterface.
    if (id == LOADER_REEVALUATE) {

      // Since reevaluation happens out of sequence from the rest of the Forms API,
      // we need to keep track of our (possibly experimental) UI config.
      DynamicUserInterface dui = (DynamicUserInterface)this.container;
      TypedValue uiConfig = dui.getUiConfig();

      loader = new ReevaluationLoader(getActivity(), formService, updates, uiConfig, offlineFormUuid, updateHref);
    }
    return loader;
  }

  @Override
  public void onLoadFinished(Loader<SafeLoaderResult<FormService.ReevaluationResponse>> loader, SafeLoaderResult<FormService.ReevaluationResponse> data) {
    // Destroyed first, so the result is delivered once and isReevaluateRunning reports false from
    // here on.
    loaderManager.destroyLoader(loader.getId());
    stopRefreshingAnimation();

    if (actionListener != null) {
      actionListener.onFinishReevaluation();
    }
    if (data.getException() != null) {
      Exception e = data.getException();
      // An offline failure is tolerated only for an offline-enabled UI that is currently offline.
      // Every other failure reaches the error handlers below.
      boolean isOfflineError = isUiOfflineEnabled() && isCurrentlyOffline() && ClientOfflineException.isOfflineException(e);
      // signal to engine that something went wrong
      if (engine != null) {
        // The engine learns about every failure, including ones that return early below.
        engine.onReevaluationRequestFailure(isOfflineError);
      }

      // If the error is an offline error and we are an offline enabled UI, we can just pass that information along
      // and return early without throwing any errors.
      if (isOfflineError) {
        Timber.i("Ignoring offline exception in offline-enabled form.");
        return;
      }

      Timber.e(e, "Error during reevaluation: %s", e.getMessage());
      if (Throwables2.isConnectionException(e) || Throwables2.isTimeoutException(e)) {
        ((BaseTalsatraActivity) getActivity()).handleServerErrorWithActionButton(e, getString(R.string.retry_reevaluation));
      } else {
        ((BaseTalsatraActivity) getActivity()).handleServerError(e);
      }

    } else if (engine != null) {
      // A successful response goes to the engine, not straight to the UI. The engine applies it
      // through applyPendingUpdate.
      engine.waitForValueUpdates(data.getData());
    }
  }

  @Override
  public void applyPendingUpdate(FormService.ReevaluationResponse data) {
    if (data.isUi()) {
      // Once the form has been accepted, a returned UI is not shown; the listener is told the form
      // was accepted.
      if (formAccepted) {
        actionListener.onFormAccepted();
        return;
      }

      final DynamicUserInterface ui = data.getUi();
      if (actionListener != null) {
        actionListener.onUiRetrieved(ui);
      }
      // Clear queued updates before showing the new UI
      engine.clearOutgoingUpdates();
      // Outgoing updates are cleared first, so the updates that produced this UI are not sent
      // again. This rebuild keeps preserved views, since it uses updateFields(true).
      updateFields(ui);
      engine.onNormalReevaluationResponseReceived();
    } else if (data.isChainedTask()) {
      engine.onFormSubmittedReevaluationResponseReceived();
      if (actionListener != null) {
        actionListener.onChainedUiRetrieved(data);
      }
    } else if (data.isTaskDiscarded()) {
      engine.onNormalReevaluationResponseReceived();
      if (actionListener != null) {
        actionListener.onTaskDiscarded();
      }
    } else {
      engine.onFormSubmittedReevaluationResponseReceived();
      if (actionListener != null) {
        actionListener.onNothingToReevaluate();
      }
    }
  }

  @Override
  public void onLoaderReset(Loader<SafeLoaderResult<FormService.ReevaluationResponse>> loader) {
  }

  /**
   * scroll to the most top of the current UI view
   */
  @Override
  public void scrollToTop() {
    if (fieldContainerView != null)
      if (fieldContainerView.findViewById(R.id.records_layout_list_view) instanceof ListView) {
        BaseTalsatraActivity.scrollToTop((ListView) fieldContainerView.findViewById(R.id.records_layout_list_view));
        return;
      }
    if (fieldScroller != null)
      fieldScroller.fullScroll(View.FOCUS_UP);
  }

  @Override
  public void onFloatingActionButtonClickListener() {
  }

  /**
   * @return true if reevaluation is running, used to show/hide the progress spinner in the activity action bar
   */
  public boolean isReevaluateRunning() {
    // While offline, an offline-enabled UI never counts as reevaluating, even if its loader has
    // started.
    return loaderManager != null &&
        (!isUiOfflineEnabled() || !isCurrentlyOffline()) &&
        loaderManager.getLoader(LOADER_REEVALUATE) != null &&
        loaderManager.getLoader(LOADER_REEVALUATE).isStarted();
  }

  /**
   * Replaces the current loader and makes sure we know we have a new loader by calling
   * onStartReevaluation(..)
   */
  protected void createOrRestartLoader(int id) {
    // restartLoader discards any running reevaluation, so the newest updates win.
    loaderManager.restartLoader(id, null, this);
    if (actionListener != null) {
      actionListener.onStartReevaluation();
    }
  }

  /**
   * Reattaches the loader if it existed prior to the activity being destroyed
   * @param id Loader ID
   */
  protected void reattachLoader(int id) {
    loaderManager.initLoader(id, null, this);
    if (actionListener != null) {
      actionListener.onStartReevaluation();
    }
  }

  /*
   * Load action bar menu items from container
   */
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    if (container != null && container.getMenuItemCreators() != null) {
      MenuItem menuItem = menu.findItem(R.id.menu_reevaluate_progress);
      if (menuItem != null) {
        // The progress item is hidden during a pull-to-refresh, which shows its own spinner.
        menuItem.setVisible(isReevaluateRunning() && !isRefreshing());
      }

      for (ProvidesActionMenuItems menuItemProducer : container.getMenuItemCreators()) {
        List<ActionbarMenuItem> menuItems = menuItemProducer.getMenuItemData();
        for (ActionbarMenuItem actionbarMenuItem : menuItems) {
          // Every item producer becomes the click listener for its own items.
          MenuItem item = menu.add(Menu.NONE, actionbarMenuItem.getId(), Menu.NONE, null);
          item.setTitle(getResources().getString(actionbarMenuItem.getTitleId()));
          item.setShowAsAction(actionbarMenuItem.getShowAsActionOption());
          item.setIcon(ResourcesCompat.getDrawable(getResources(), actionbarMenuItem.getDrawableId(), null));
          item.setOnMenuItemClickListener(menuItemProducer);
        }
      }
    }
  }

  // Enable or disable scrolling on the entire scrollview
  private void setEnabledScrollAndFooterView(boolean enabled) {
    fieldScroller.setEnableScrolling(enabled);
    dropshadowContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);
    // With scrolling off, the scroller fills the viewport so a list component can take the full
    // height.
    fieldScroller.setFillViewport(!enabled);
  }

  public boolean isRefreshing() {
    return isRefreshing;
  }

  private static void showSoftKeyboard(View view) {
    if (view == null) {
      return;
    }
    InputMethodManager inputMethodManager =
            (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
  }

  public ReevaluationEngine getEngine() {
    return engine;
  }

  public static class ReevaluationLoader extends SAILAsyncTaskLoader<FormService.ReevaluationResponse> {
    final FormService service;
    final List<ReevaluationRequest> updates;
    final TypedValue uiConfig;
    final String offlineFormUuid;
    final Uri updateHref;

    public ReevaluationLoader(Context context, FormService service,
                              List<ReevaluationRequest> updates, TypedValue uiConfig, String offlineFormUuid, Uri updateHref) {
      super(context);
      this.service = service;
      // Stored by reference, not copied. See performReevaluation.
      this.updates = updates;
      this.updateHref = updateHref;
      this.uiConfig = uiConfig;
      this.offlineFormUuid = offlineFormUuid;
    }

    @Override
    public FormService.ReevaluationResponse safeLoadInBackground() {
      return service.reevaluate(updates, uiConfig, offlineFormUuid, updateHref);
    }
  }

  public interface DynamicUiFragmentActionListener {

    void onStartReevaluation();

    void onFinishReevaluation();

    void onPreviousTaskRequested();

    void onUiRetrieved(DynamicUserInterface ui);

    void onTaskDiscarded();

    void onChainedUiRetrieved(FormService.ReevaluationResponse response);

    void onNothingToReevaluate();

    void onFormAccepted();
  }

  public interface OfflineActionListener {
    void onOfflineFormSubmitted();

    /**
     * Notifies the listener that there is an error during reevaluation during offline.
     *
     * @param errorResponse The form errors encountered from reevaluating.
     * @param errorCallback The callback to execute once the error is handled
     * @param expressionSourceMap The map used to determine which expression an error originated from
     */
    void onExpressionError(ReevaluationResult errorResponse, Callback errorCallback, ReadableMap expressionSourceMap);

    void onCloseForm();
  }

}
