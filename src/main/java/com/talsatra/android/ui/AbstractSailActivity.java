package com.talsatra.android.ui;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.appcompat.widget.Toolbar;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

import com.talsatra.android.R;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.model.Branding;
import com.talsatra.android.model.forms.ComponentCreator;
import com.talsatra.android.model.forms.DynamicUserInterface;
import com.talsatra.android.model.forms.FieldContainer;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.offline.ReevaluationResult;
import com.talsatra.android.ui.fragments.CustomInterfaceFragment;
import com.talsatra.android.ui.tasks.ComponentActivityHolder;
import com.talsatra.android.ui.tasks.InjectingAsyncTask;
import com.talsatra.android.ui.tasks.SailActivityHolder;
import com.talsatra.android.utils.SailActivityUtilsKt;

/**
 * A screen that shows a SAIL interface in a CustomInterfaceFragment (R.id.detail_fields_fragment):
 * it keeps the interface and its reevaluation engine in the screen's SailActivityHolder, hands the
 * fragment a FieldHelper for its fields, and follows the fragment's reevaluations.
 */
public abstract class AbstractSailActivity<A extends AbstractSailActivity> extends AbstractLinkHandlingActivity
    implements CustomInterfaceFragment.DynamicUiFragmentActionListener {

    /**
     * Set when the interface must be fetched again once the screen shows.
     */
    protected boolean markedForRefresh;

    protected final FieldHelper<A> componentHelper = new FieldHelper<A>() {
        @Override
        @SuppressWarnings("unchecked")
        public A getActivity() {
            return (A) AbstractSailActivity.this;
        }

        @Override
        public ComponentCreator getFieldForId(String id) {
            FieldContainer container = getSailHolder() == null ? null : getSailHolder().getCurrentFieldContainer();
            if (container != null) {
                for (ComponentCreator component : container.getComponents()) {
                    if (id.equals(component.getId())) {
                        return component;
                    }
                }
            }
            return null;
        }

        @Override
        @SuppressWarnings("unchecked")
        public ComponentActivityHolder<A> getTaskHolder() {
            return (ComponentActivityHolder<A>) (ComponentActivityHolder<?>) getSailHolder();
        }
    };

    /**
     * Whether the task that fetches the interface is running.
     */
    protected abstract boolean isLoadUiTaskRunning();

    /**
     * Fetches the interface for the fragment.
     */
    protected abstract void fetchSailUi(CustomInterfaceFragment fragment);

    protected SailActivityHolder<?> getSailHolder() {
        return (SailActivityHolder<?>) getTaskHolder();
    }

    protected CustomInterfaceFragment getSailFragment() {
        return (CustomInterfaceFragment) getSupportFragmentManager().findFragmentById(R.id.detail_fields_fragment);
    }

    /**
     * Starts a new engine for the interface (online: no offline form manager).
     */
    protected void initializeEngine(DynamicUserInterface ui) {
        SailActivityHolder<?> holder = getSailHolder();
        holder.setEngine(new ReevaluationEngine(ui, null));
        holder.setCurrentFieldContainer(ui);
    }

    /**
     * Shows the interface in the fragment, with this screen's helper and as its listener.
     */
    protected void configureSailFragment(CustomInterfaceFragment fragment, DynamicUserInterface ui) {
        if (fragment == null) {
            return;
        }
        fragment.setFieldHelper(componentHelper);
        fragment.setActionsListener(this);
        if (ui != null) {
            fragment.setFieldContainer(ui, getSailHolder().getEngine());
        }
    }

    /**
     * Fetches the interface again.
     */
    public void refresh() {
        markedForRefresh = false;
        fetchSailUi(getSailFragment());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (markedForRefresh && !isLoadUiTaskRunning()) {
            refresh();
        }
    }

    /**
     * A result for a field (a drawn note, a photo, a picked file) goes back to that field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ComponentActivityHolder<A> holder = componentHelper.getTaskHolder();
        if (holder != null) {
            holder.processActivityResult(componentHelper, requestCode, resultCode, data);
        }
    }

    /**
     * Tints the toolbar's navigation (drawer) icon with the branding's accent color.
     */
    protected void updateHomeIndicator(Branding branding) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        Drawable icon = toolbar == null ? null : toolbar.getNavigationIcon();
        if (icon != null && branding != null && branding.getAccentColor() != null) {
            icon.mutate().setColorFilter(branding.getAccentColor(), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * A form loaded from this screen (a task or a chained form) opens in its own screen.
     */
    public void onTaskFormLoaded(String formName, Uri returnUri, boolean clearStack, FormService.FormResult result,
                                 String formUrl, boolean hasParcelableError, boolean showDiscardDialog) {
        if (hasParcelableError || formUrl == null) {
            return;
        }
        SailActivityUtilsKt.processFormResult(result, Uri.parse(formUrl), null, false, true, false,
            reactFeatures.isModernUiEnabled(), this);
    }

    /**
     * Removes the interface's action menu items.
     */
    public void clearActions() {
        invalidateOptionsMenu();
    }

    @Override
    public void onStartReevaluation() {
        invalidateOptionsMenu();
    }

    @Override
    public void onFinishReevaluation() {
        invalidateOptionsMenu();
    }

    @Override
    public void onPreviousTaskRequested() {
        refresh();
    }

    /**
     * A loaded interface: a new engine, and the fragment shows it.
     */
    protected void showUi(DynamicUserInterface ui) {
        initializeEngine(ui);
        configureSailFragment(getSailFragment(), ui);
    }

    /**
     * A reevaluated interface, which the fragment shows: the engine that sent the updates stays.
     */
    @Override
    public void onUiRetrieved(DynamicUserInterface ui) {
        getSailHolder().setCurrentFieldContainer(ui);
    }

    /**
     * An offline form's expression error (for the screens that keep offline forms).
     */
    public void onExpressionError(ReevaluationResult errorResponse, Callback errorCallback, ReadableMap expressionSourceMap) {
        showErrorDialog(getString(R.string.form_save_error_title), getString(R.string.form_save_error_message));
    }

    public void onCloseForm() {
        finish();
    }

    @Override
    public void onTaskDiscarded() {
        refresh();
    }

    @Override
    public void onChainedUiRetrieved(FormService.ReevaluationResponse response) {
        SailActivityUtilsKt.processFormResult(response.getChainResult(), response.getChainedTaskUrl(), null, false, true,
            false, reactFeatures.isModernUiEnabled(), this);
    }

    @Override
    public void onNothingToReevaluate() {
        showActionCompletedToast();
    }

    @Override
    public void onFormAccepted() {
        invalidateOptionsMenu();
    }

    /**
     * The base of the callbacks of tasks that fetch the interface: errors go to the screen's
     * error handling, and the finished task leaves the holder.
     */
    public abstract class AbstractLoadUiCallback<T> implements SimpleTaskCallback<T> {

        @Override
        public void onTaskException(Exception exception) {
            handleServerError(exception);
        }

        @Override
        public void onTaskFinally(InjectingAsyncTask<?> task) {
            getTaskHolder().completeTask(task);
        }
    }
}
