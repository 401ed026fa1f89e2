package com.talsatra.android.ui.fragments;

/**
 * Base of the tab lists, which reattach their loaders to the new fragment after a rotation.
 */
public abstract class AutoLoaderReattachFragment extends OfflineAwareListFragment {
}
