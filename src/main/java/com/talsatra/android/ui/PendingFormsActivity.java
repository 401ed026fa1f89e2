/*
 * Hosts one PendingFormsListFragment in the pending actions layout under the pending forms title,
 * and hands out a TaskHolder bound to this activity through getTaskHolder.
 */
package com.talsatra.android.ui;

import android.os.Bundle;

import com.squareup.otto.Bus;
import com.talsatra.android.R;
import com.talsatra.android.databinding.PendingActionsLayoutBinding;
import com.talsatra.android.inject.DaggerViewModelFactory;
import com.talsatra.android.model.Account;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.ui.fragments.PendingFormsListFragment;
import com.talsatra.android.ui.tasks.TaskHolder;

import javax.inject.Inject;

/**
 * Lists the forms saved or submitted offline that still wait for the server (the drawer's
 * pending forms item).
 */
public class PendingFormsActivity extends AbstractLinkHandlingActivity {

    @Inject
    AccountsProvider accountsProvider;
    @Inject
    Bus bus;
    @Inject
    DaggerViewModelFactory viewModelFactory;

    private TaskHolder<PendingFormsActivity> taskHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingActionsLayoutBinding binding = PendingActionsLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.navigation_drawer_pending_forms);
        // A new holder is made on each onCreate and attached to this instance, so it always refers
        // to the live activity.
        taskHolder = new TaskHolder<>();
        taskHolder.attach(this);
        // After recreation the fragment manager restores the fragment it already had, so adding
        // one only when there is no saved state keeps a single copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .add(R.id.pending_actions_fragment_container, new PendingFormsListFragment())
                .commit();
        }
    }

    @Override
    public TaskHolder<?> getTaskHolder() {
        return taskHolder;
    }

    @Override
    public boolean shouldApplyCustomFonts() {
        // Custom fonts apply only when a current account exists and is a Sites account; with no
        // account the result is false.
        Account account = accountsProvider.getCurrentAccount();
        return account != null && account.isSites();
    }
}
