package com.talsatra.android.ui.compose.offlinedatasync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.R;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.model.Account;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.DataSyncStateRepository;
import com.talsatra.android.ui.compose.Semantics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The offline data sync screen for the current account, started as the app starts it:
 * the sync's progress, completion and failure reach the screen, and its back button closes it.
 */
@RunWith(AppHostTestRunner.class)
public class OfflineDataSyncActivityTest {

    private long accountId;
    private DataSyncStateRepository states;
    private ActivityController<OfflineDataSyncActivity> controller;
    private OfflineDataSyncActivity activity;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        AccountsProvider accounts = TalsatraApplication.applicationComponent.getAccountsProvider();
        accountId = accounts.addAccount(new Account.AccountBuilder()
                .server("https://tasks.example.test/suite")
                .serverDisplay("tasks.example.test")
                .identity("ana")
                .build());
        accounts.setCurrentAccountId(accountId);
        states = accounts.getDataSyncStateRepository();
        states.initializeStateForAccount(accountId);
        // Robolectric's unpaused Choreographer runs each frame at once and moves the clock on, so
        // the endless animation of the progress indicator would keep idle() from ever returning.
        // Paused, a frame runs only when the test moves the clock by a frame.
        ShadowChoreographer.setPaused(true);
        controller = Robolectric.buildActivity(OfflineDataSyncActivity.class,
                new Intent(app, OfflineDataSyncActivity.class)).setup();
        activity = controller.get();
        frame();
    }

    /**
     * Compose's main dispatcher outlives the test and waits on the frame it last asked for; a frame
     * dropped with the looper's queue would stall the next test's recompositions. So the screen
     * (and its animation) goes first, then the pending frame runs, then frames run at once again.
     */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        frame();
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    private void sync(DataSyncState state, boolean manual) {
        states.updateStateAndNotify(state, manual, accountId);
        shadowOf(Looper.getMainLooper()).idle();
        frame();
    }

    @Test
    public void progressThenCompletion() {
        sync(DataSyncState.InProgress.INSTANCE, true);
        Semantics.withTag(activity, InProgressViewTags.CIRCULAR_INDICATOR);

        sync(DataSyncState.Success.INSTANCE, true);
        assertEquals(activity.getString(R.string.syncing_complete), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailureAsksToRetry() {
        sync(new DataSyncState.Failed(null, true), true);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.sync_failed), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void backClosesTheScreen() {
        assertFalse(activity.isFinishing());
        Semantics.click(Semantics.withTag(activity, DataSyncScreenTags.DATA_SYNC_BACK_BUTTON_TAG));
        assertTrue(activity.isFinishing());
    }
}
