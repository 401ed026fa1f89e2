/*
 * Shows the related actions for one record and starts the chosen action through the host activity.
 * The host must implement RelatedActionsListInterface: onAttach casts to it, and the fragment
 * reads cached actions from it and writes fetched ones back. Loading goes through getItems, which
 * asks recordService for the actions at detailsUrl and forwards their filters to the host. A
 * failure becomes a ParcelableError that is saved with the instance state; when one is restored,
 * no event handler is set and the error view is shown instead of a list.
 */
package com.talsatra.android.ui.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsatra.android.R;
import com.talsatra.android.model.Link;
import com.talsatra.android.model.ParcelableError;
import com.talsatra.android.model.relatedactions.RelatedAction;
import com.talsatra.android.model.relatedactions.RelatedActionList;
import com.talsatra.android.service.RecordService;
import com.talsatra.android.ui.adapters.ActionsAdapterFactory;
import com.talsatra.android.ui.adapters.UpdatableAdapter;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class RelatedActionsListFragment extends TalsatraListFragment<RelatedAction> implements TalsatraListFragment.ListFragmentEventHandler<RelatedAction> {

  private static final String PARCELABLE_ERROR = "parcelable_error";
  private static final String DETAILS_URL = "details_url";

  /**
   * Source of the action list; it must be set via setDetailsUrl before loading or saving state,
   * because both use it.
   */
  private Uri detailsUrl;
  /**
   * Null means no actions are known yet; onActivityCreated then asks the host for them.
   */
  private List<RelatedAction> currentActions;
  /**
   * Non-null after a failed load; a restored value puts the fragment into error mode on
   * recreation.
   */
  private ParcelableError parcelableError;

  private RelatedActionsListInterface relatedActionsStore;
  @Inject
  ActionsAdapterFactory adapterFactory;
  @Inject
  RecordService recordService;

  public interface RelatedActionsInterface {
    void startRelatedAction(Uri processModelUrl, String title);
  }

  public interface RelatedActionsListInterface extends RelatedActionsInterface {
    boolean isErrorDialogShowing();

    List<RelatedAction> getRelatedActions();

    void startRelatedQuickTask(Uri quickTaskUrl, String entryId, String entryName);

    void setRelatedActions(List<RelatedAction> actions);

    void setTempoFilters(List<Link> filters);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      detailsUrl = Uri.parse((String) savedInstanceState.get(DETAILS_URL));
      parcelableError = (ParcelableError) savedInstanceState.getParcelable(PARCELABLE_ERROR);
    }
    if (parcelableError == null) {
      setEventHandler(this);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // A restored error takes priority: it is shown and no items are set.
    if (parcelableError != null) {
      showError(parcelableError);
      return;
    }
    // Check if the details are loaded and intialized; if not store them.
    if (currentActions == null) {
      currentActions = relatedActionsStore.getRelatedActions();
    }
    // If the activity has an error dialog showing, and the details data is
    // not available, do not set them.
    if ((getActivity() instanceof RelatedActionsListInterface) &&
        ((RelatedActionsListInterface) getActivity()).isErrorDialogShowing() &&
        currentActions == null) {
      // Example: when the host is showing an error dialog and returns null for cached actions, the
      // list gets an empty list here instead of null.
      setItems(Collections.<RelatedAction>emptyList());
    } else {
      setItems(currentActions);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws ClassCastException if the host does not implement RelatedActionsListInterface.
    relatedActionsStore = (RelatedActionsListInterface) activity;
  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    bundle.putString(DETAILS_URL, detailsUrl.toString());
    // The error is written even when null, so a restore reads null and stays out of error mode.
    bundle.putParcelable(PARCELABLE_ERROR, parcelableError);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = super.onCreateView(inflater, container, savedInstanceState);
    setNoItemsResourceId(R.string.no_actions_available);
    // Calls the base implementation, not the override below, then shows the loading view only if
    // no items have been set yet.
    super.hideLoadingView();
    if (items == null) {
      showLoadingView();

    }
    itemList.setDivider(null);
    return view;
  }

  @Override
  public void onItemClicked(RelatedAction action) {
    // A quick-task URL wins over a process-model URL; clicking an action that has neither does
    // nothing.
    if (action.getQuickTaskUrl() != null) {
      relatedActionsStore.startRelatedQuickTask(action.getQuickTaskUrl(), action.getId(), action.getTitle());
    } else if (action.getProcessModelUrl() != null) {
      relatedActionsStore.startRelatedAction(action.getProcessModelUrl(), action.getTitle());
    }
  }


  @Override
  protected void hideLoadingView() {
    loadingView.setVisibility(View.GONE);
  }

  @Override
  protected void showLoadingView() {
    loadingView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onStartLoading() {
    // The options menu is rebuilt at both the start and the end of a load.
    getActivity().invalidateOptionsMenu();
  }

  @Override
  public void onFinishLoading() {
    getActivity().invalidateOptionsMenu();
  }

  @Override
  public void onLoadingSuccess(List<RelatedAction> items) {
    // Stored in the host as well as locally, so a recreated fragment can pick the list back up in
    // onActivityCreated.
    relatedActionsStore.setRelatedActions(items);
    currentActions = items;
  }

  @Override
  public void onException(Exception e) {
    // Kept in the field so that onSaveInstanceState carries it across recreation.
    parcelableError = ParcelableError.standard(
        e,
        getString(R.string.related_actions_error_title),
        getString(R.string.generic_error),
        getActivity());

    showError(parcelableError);
    hideLoadingView();
  }

  @Override
  public List<RelatedAction> getItems() {
    RelatedActionList relatedActions = recordService.getActions(detailsUrl);
    // Side effect: the host receives this list's filters before the actions are returned.
    relatedActionsStore.setTempoFilters(relatedActions.getFilters());
    return relatedActions.getActions();
  }

  @Override
  public UpdatableAdapter<RelatedAction> getAdapter(List<RelatedAction> items) {
    return adapterFactory.createRelatedActionsAdapter(items);
  }

  @Override
  protected void setAdapter(UpdatableAdapter<RelatedAction> adapter) {
    // Adapters that are not BaseAdapter instances are not attached to the list.
    if (adapter instanceof BaseAdapter) {
      itemList.setAdapter((BaseAdapter) adapter);
    }
  }

  @Override
  protected void loadItemsInList(List<RelatedAction> items) {
    super.loadItemsInList(items);
  }

  private void showError(ParcelableError parcelableError) {
    // Clears the shown list and the host's cached actions, then swaps the loading and no-items
    // views for the error view.
    loadItemsInList(null);
    relatedActionsStore.setRelatedActions(null);
    loadingView.setVisibility(View.GONE);
    noItemsText.setVisibility(View.GONE);
    errorView.setVisibility(View.VISIBLE);
    TextView title = (TextView) errorView.findViewById(R.id.list_fragment_error_title);
    TextView message = (TextView) errorView.findViewById(R.id.list_fragment_error_message);
    title.setText(parcelableError.getTitle());
    message.setText(parcelableError.getMessage());
  }

  public void setDetailsUrl(Uri detailsUrl) {
    this.detailsUrl = detailsUrl;
  }

}
