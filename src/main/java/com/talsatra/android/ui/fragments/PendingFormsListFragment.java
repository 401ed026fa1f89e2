/*
 * Lists the current account's offline forms that are still waiting to be submitted, read from
 * OfflineFormTable each time the list is refreshed. A PendingFormsViewModel, shared at activity
 * scope, drives the loading dialog, the delete and conflict dialogs, row removal, opening a form
 * in an editor, and the force-submit notice. The fragment observes those streams and passes user
 * actions back to the view model. The list and the force-submit menu item are refreshed on resume
 * and whenever a PendingFormsChanged event arrives on the Otto bus, which is subscribed only
 * between onResume and onPause.
 */
package com.talsatra.android.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.R;
import com.talsatra.android.background.events.PendingFormsChanged;
import com.talsatra.android.database.AccountDataDb;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.OfflineForm;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.database.OfflineFormTable;
import com.talsatra.android.model.Branding;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.BaseTalsatraActivity;
import com.talsatra.android.ui.PendingFormsActivity;
import com.talsatra.android.ui.adapters.ActionsAdapterFactory;
import com.talsatra.android.ui.adapters.PendingFormsAdapter;
import com.talsatra.android.ui.adapters.UpdatableAdapter;
import com.talsatra.android.ui.viewmodels.PendingFormsViewModel;
import com.talsatra.android.utils.SailActivityUtilsKt;
import com.talsatra.android.widget.ProgressBar;
import com.talsatra.android.widget.animations.AnimationListenerAdapter;
import com.talsatra.android.widget.animations.Animations;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class PendingFormsListFragment extends TalsatraListFragment<OfflineForm> implements
        TalsatraListFragment.ListFragmentEventHandler<OfflineForm>, PendingFormsAdapter.PendingFormsActions {

    @Inject
    ActionsAdapterFactory adapterFactory;

    @Inject
    Bus bus;

    @Inject
    SessionManager session;

    @Inject
    OfflineFormManagerFactory offlineFormManagerFactory;

    @Inject
    AccountsProvider accounts;

    @Inject
    AccountDataDbProvider accountDataProvider;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Assigned in onActivityCreated; it is null before then, so the menu, click and delete
     * callbacks that call it rely on that having run first.
     */
    private PendingFormsViewModel viewModel;

    // Progress dialog shown while the view model is loading.
    private AlertDialog loadingDialog;

    /**
     * Stays null until the options menu is created, which is why the refresh code checks it before
     * enabling or disabling the item.
     */
    private MenuItem forceSubmitMenuItem = null;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIgnoreNetworkStateChanges(true);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to the activity rather than this fragment, so it outlives a
        // recreated fragment view and is shared with anything else in the same activity that
        // requests it.
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(PendingFormsViewModel.class);

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed. A
        // true value creates and shows a new non-cancellable dialog; false or null dismisses the
        // current dialog, if any.
        viewModel.isLoading().observe(getViewLifecycleOwner(), loading -> {
            if (loading != null && loading) {
                loadingDialog = ProgressBar.buildProgressDialog(getActivity());
                loadingDialog.setMessage(getString(R.string.loading_dialog));
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            } else if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        });
        viewModel.getOnShowDeleteDialog().observe(getViewLifecycleOwner(), show -> {
            if (show != null && show) {
                showDeleteDialog();
            }
        });
        viewModel.getOnShowConflictDialog().observe(getViewLifecycleOwner(), data -> {
            if (data != null) {
                showConflictDialog(data);
            }
        });
        viewModel.getEntryDeleted().observe(getViewLifecycleOwner(), position -> {
            final ListView list = getListView();
            // If the deleted row is scrolled out of view there is nothing to animate, so the list
            // is refreshed at once.
            final View targetView = findViewAtListPosition(list, position);
            if (targetView == null) {
                notifyPendingFormsChanged(list);
            } else {
                // The row fades from fully opaque to transparent, and the data refresh waits for
                // the animation to end so the row disappears before the list changes under it.
                Animation animation = Animations.alpha(1f, 0f, Animations.Duration.SHORT, new AnimationListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        notifyPendingFormsChanged(list);
                    }
                });
                targetView.startAnimation(animation);
            }
        });
        viewModel.getReactPendingFormLoaded().observe(getViewLifecycleOwner(), openPendingForm -> {
            // Forms open in one of two editors, depending on which stream the view model emits on;
            // the React editor also gets the form's fetch URL.
            final OfflineForm offlineForm = openPendingForm.getOfflineForm();
            SailActivityUtilsKt
                .startReactEditPendingFormActivity(Uri.parse(offlineForm.getFormGetUrl()), offlineForm.getFormTitle(),
                   offlineForm.getFormUuid(), getActivity(), false, true, false);
        });
        viewModel.getLegacyPendingFormLoaded().observe(getViewLifecycleOwner(), openPendingForm -> {
            final OfflineForm offlineForm = openPendingForm.getOfflineForm();
            SailActivityUtilsKt
                .startLegacyEditPendingFormActivity(offlineForm.getFormTitle(), offlineForm.getFormUuid(), getActivity(), false);
        });
        viewModel.getForceSubmissionStarted().observe(getViewLifecycleOwner(), started -> {
            // The toast appears only when the value is true.
            if (started) {
                Toast.makeText(getActivity(), R.string.offline_form_force_submission, Toast.LENGTH_SHORT).show();
            }
        });
        // Makes this fragment the receiver of the base list's loading and click callbacks.
        setEventHandler(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.pending_forms_menu, menu);
        // The item is kept so later refreshes can enable or disable it depending on whether any
        // forms remain.
        forceSubmitMenuItem = menu.findItem(R.id.menu_force_submit);
        forceSubmitMenuItem.setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_force_submit) {
            viewModel.forceSubmitForms();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);
        // With no current account, getItems has no database to read, so the refresh is skipped.
        // The bus stays registered either way, so that onPause can always unregister it.
        if (accounts.getCurrentAccount() == null) {
            return;
        }
        updatePendingFormsListAndMenu();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here matches the register in onResume, so bus events reach the fragment
        // only while it is resumed.
        bus.unregister(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        itemList.setDivider(null);
        // Sets the text the base list shows when there are no forms.
        this.setNoItemsResourceId(R.string.no_forms_available);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Dismissing here means a dialog that is still loading is not left showing after the view
        // is gone; clearing the field stops the observer and this method from using a stale
        // dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroyView();
    }

    @Subscribe
    public void onPendingActionsChanged(PendingFormsChanged pendingFormsChanged) {
        updatePendingFormsListAndMenu();
    }

    @Override
    public void onStartLoading() {
        // do nothing
    }

    @Override
    public void onLoadingSuccess(final List<OfflineForm> offlineForms) {
        // do nothing
    }

    @Override
    public void onException(final Exception e) {
        // do nothing
    }

    @Override
    public void onFinishLoading() {
        // do nothing
    }

    @Override
    public void onItemClicked(final OfflineForm offlineForm) {
        // Forms already waiting to be submitted ignore taps; everything else is handed to the view
        // model.
        if (offlineForm.isSubmitPending()) {
            return;
        }
        viewModel.onItemClicked(offlineForm);
    }

    @Override
    public List<OfflineForm> getItems() {
        // Each call builds a new table over the current account's database and reads it again, so
        // every refresh reflects the stored state at that moment.
        final AccountDataDb db = accountDataProvider.get(accounts.getCurrentAccount());
        OfflineFormTable table = new OfflineFormTable(db);
        return table.getPendingFormsByTime();
    }

    @Override
    public UpdatableAdapter<OfflineForm> getAdapter(final List<OfflineForm> items) {
        // The font stays null unless the host activity asks for custom fonts. The cast assumes the
        // host is a PendingFormsActivity.
        Typeface customFont = null;
        PendingFormsActivity activity = (PendingFormsActivity) getActivity();
        if (activity != null && activity.shouldApplyCustomFonts()) {
            customFont = session.getRegularTypeface();
        }
        return adapterFactory.createPendingFormsAdapter(items, this, customFont);
    }

    /**
     * The form to delete is not passed here; the view model remembers it from
     * onPendingFormDeleteClick. Yes confirms the deletion through the view model, and no tells the
     * view model to dismiss it.
     */
    public void showDeleteDialog() {
        final String body = getString(R.string.delete_form_confirm_body);
        final String title = getString(R.string.delete_confirm_title);
        GenericAlertDialogFragment.GenericAlertDialogFragmentBuilder builder = new GenericAlertDialogFragment.GenericAlertDialogFragmentBuilder(title, body)
            .positiveLabelButton(getString(R.string.yes))
            .negativeButton(getString(R.string.no))
            .listener(new GenericAlertDialogFragment.DialogActions() {

                @Override
                public void onPositiveButtonClick(final Activity activity) {
                    viewModel.deletePendingFormConfirmed();
                }

                @Override
                public void onNegativeButtonClick(final Activity activity) {
                    viewModel.dismissDeletePendingForm();
                }

                @Override
                public void onNeutralButtonClick() {
                    // no-op
                }
            });
        final GenericAlertDialogFragment dialog = builder.create();
        dialog.show(getFragmentManager(), "genericDialogFragmentTag");
    }

    /**
     * Shows a single OK button, which asks the view model to open the conflicting form; there is
     * no cancel path.
     */
    public void showConflictDialog(final OfflineForm entry) {
        final String body = getString(R.string.pending_modern_conflict_form_body);
        final String title = getString(R.string.pending_action_conflict_title);
        GenericAlertDialogFragment.GenericAlertDialogFragmentBuilder builder = new GenericAlertDialogFragment.GenericAlertDialogFragmentBuilder(title, body)
            .positiveLabelButton(getString(R.string.ok))
            .listener(new GenericAlertDialogFragment.DialogActions() {

                @Override
                public void onPositiveButtonClick(final Activity activity) {
                    viewModel.viewPendingForm(entry);
                }

                @Override
                public void onNegativeButtonClick(final Activity activity) {
                    // no-op
                }

                @Override
                public void onNeutralButtonClick() {
                    // no-op
                }
            });
        final GenericAlertDialogFragment dialog = builder.create();
        dialog.show(getFragmentManager(), "genericDialogFragmentTag");
    }

    private void updatePendingFormsListAndMenu() {
        final List<OfflineForm> items = getItems();

        if (forceSubmitMenuItem != null) {
            // The force-submit item is enabled only when at least one form is pending; an empty
            // list disables it and dims its icon to match.
            final boolean enabled = items.size() != 0;
            forceSubmitMenuItem.setEnabled(enabled);

            final Branding branding = ((TalsatraApplication) getActivity().getApplication()).getBranding();
            BaseTalsatraActivity.safeSetIconAlpha(forceSubmitMenuItem, enabled, branding);
        }
        // The cast assumes the list adapter is the PendingFormsAdapter made by getAdapter. Before
        // an adapter is set, only the menu item is updated.
        PendingFormsAdapter adapter = (PendingFormsAdapter) getListView().getAdapter();
        if (adapter != null) {
            adapter.update(items);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onPendingFormDeleteClick(String pendingFormUuid, int position) {
        // The view model records the form id and row position, then signals back through
        // getOnShowDeleteDialog to open the dialog.
        viewModel.showDeleteDialog(pendingFormUuid, position);
    }

    private View findViewAtListPosition(ListView list, int position) {
        // Adapter positions are turned into child indexes of the visible rows. For example, with
        // the first visible position 5, position 7 maps to child 2; a row that is off screen gives
        // null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private void notifyPendingFormsChanged(ListView list) {
        // Both the refresh and the PendingFormsChanged event are deferred to the list's message
        // queue, so they run after the current callback, such as the end of the animation, has
        // finished.
        list.post(() -> {
            updatePendingFormsListAndMenu();
            bus.post(new PendingFormsChanged());
        });
    }
}
