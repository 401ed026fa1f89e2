/*
 * Builds the search header used by a records layout and pushes search text into the expression
 * engine. The constructor copies the id, save targets, initial value and placeholder from the
 * definition. Submitting a query writes it as a string to the save targets, and the clear icon
 * writes an empty string. Text typed but not submitted is kept in `query` and restored when the
 * view is rebuilt, but only while the search field keeps focus.
 */
package com.talsatra.android.model.forms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import com.talsatra.android.Utils;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.widget.SearchHeaderView;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.type.cdt.SearchBox;
import com.google.common.base.Preconditions;

import java.util.List;

public class SearchBoxCreator implements ComponentCreator, SearchView.OnQueryTextListener {

  private static final String EMPTY_QUERY = "";
  private String componentId;
  private List<String> saveInto;
  private String value;
  private String placeholder;

  private SearchHeaderView searchHeaderView;
  /**
   * The latest typed text, set on every change and cleared when the search field loses focus;
   * `buildView` uses it to restore an in-progress query.
   */
  private String query;
  private ReevaluationEngine engine;

  public SearchBoxCreator(final SearchBox searchBox) {
    // Rejects a null definition with a `NullPointerException` before any field is read.
    Preconditions.checkNotNull(searchBox);

    componentId = searchBox.getComponentId();
    saveInto = searchBox.getSaveInto();
    value = searchBox.getValue();
    placeholder = searchBox.getPlaceholder();
  }

  @Override
  public View buildView(
      final LayoutInflater layoutInflater,
      final ViewGroup parent,
      final FieldHelper<?> helper,
      final ReevaluationEngine engine) {
    // The engine is stored for the listeners below; a submit that arrives before `buildView` has
    // run would find it null.
    this.engine = engine;
    Context context = layoutInflater.getContext();
    searchHeaderView = new SearchHeaderView(context);
    // The visible content starts from the definition's value, while the focus and in-progress text
    // come from `query`.
    searchHeaderView.setContentText(value);
    searchHeaderView.setFocusAndQuery(query);
    searchHeaderView.setOnQueryTextListener(this);
    if (!Utils.isStringBlank(placeholder)) {
      searchHeaderView.setPlaceholderText(placeholder);
    }
    // Clearing resets the displayed text and writes an empty string to the save targets, but it
    // leaves `query` unchanged.
    searchHeaderView.getRightIconView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        searchHeaderView.setContentText(EMPTY_QUERY);
        TypedValue emptyQuery = new TypedValue(TalsatraTypeLong.STRING, EMPTY_QUERY);
        SearchBoxCreator.this.engine.setValue(componentId, saveInto, emptyQuery);
      }
    });
    searchHeaderView.getSearchView().setOnQueryTextFocusChangeListener(
        new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(final View view, final boolean queryHasFocus) {
            if (!queryHasFocus) {
              query = null;
            }
          }
        });
    return searchHeaderView;
  }

  @Override
  public void bindView(
      final View view,
      final ReevaluationEngine reevaluationEngine) {
    //Does nothing
  }

  @Override
  public void inject(final ApplicationComponent applicationComponent) {
    //Does nothing
  }

  @Override
  public void setColumn(final Column column) {
    //Does nothing
  }

  @Override
  public String getId() {
    return componentId;
  }

  @Override
  public boolean onQueryTextSubmit(final String query) {
    TypedValue queryPayload = new TypedValue(TalsatraTypeLong.STRING, query);
    engine.setValue(componentId, saveInto, queryPayload);
    return true;
  }

  @Override
  public boolean onQueryTextChange(final String newText) {
    query = newText;
    // Returning false lets `SearchView` perform its default behaviour, such as showing
    // suggestions; the text is only recorded here, not written to the engine.
    return false;
  }
}
