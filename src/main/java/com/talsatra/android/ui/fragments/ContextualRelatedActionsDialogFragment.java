package com.talsatra.android.ui.fragments;

import androidx.fragment.app.DialogFragment;

/**
 * Offers a record's related actions in context.
 */
public class ContextualRelatedActionsDialogFragment extends DialogFragment {
}
