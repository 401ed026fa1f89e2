package com.talsatra.android.ui.fragments;

import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.service.receivers.NetworkChangeReceiverImpl;
import com.talsatra.android.ui.ActivityLock;

import android.view.View;

import androidx.fragment.app.ListFragment;

import javax.inject.Inject;

/**
 * A list fragment that remembers whether the device went offline while it was shown.
 */
public abstract class OfflineAwareListFragment extends ListFragment implements OfflineAwareFragment {

    /**
     * An activity that can show a status view in place of lists that have nothing offline.
     */
    public interface SupportsOfflineStatusView {
        void setOfflineStatusViewVisibility(int visibility);
    }

    @Inject
    NetworkChangeReceiver receiver;
    @Inject
    SessionManager session;
    @Inject
    ActivityLock lock;

    private boolean goneOffline;
    private boolean ignoreNetworkStateChanges;

    /**
     * A list read from the device's own data keeps working offline and never counts as gone
     * offline.
     */
    protected void setIgnoreNetworkStateChanges(boolean ignore) {
        this.ignoreNetworkStateChanges = ignore;
    }

    @Override
    public void onLostConnectivity() {
        goneOffline = !ignoreNetworkStateChanges;
        setOfflineStatusViewVisibility(goneOffline && shouldShowOfflineScreen() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGainedConnectivity() {
        goneOffline = false;
        setOfflineStatusViewVisibility(View.GONE);
    }

    /**
     * Whether the screen's offline status view replaces the list when the device goes offline; lists
     * that stay usable offline return false.
     */
    protected boolean shouldShowOfflineScreen() {
        return true;
    }

    private void setOfflineStatusViewVisibility(int visibility) {
        if (getActivity() instanceof SupportsOfflineStatusView) {
            ((SupportsOfflineStatusView) getActivity()).setOfflineStatusViewVisibility(visibility);
        }
    }

    protected boolean hasGoneOffline() {
        return goneOffline;
    }

    /**
     * Brings the fragment in line with the current network status.
     */
    protected void handleOnConnectivityChange() {
        if (receiver != null && receiver.getNetworkStatus() == NetworkChangeReceiverImpl.NetworkStatus.ONLINE) {
            onGainedConnectivity();
        } else {
            onLostConnectivity();
        }
    }
}
