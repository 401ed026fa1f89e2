/*
 * Dagger members injector that fills a MessagePostingFragment's IntentProvider and SessionManager
 * fields from two providers. injectMembers asks each provider once per call and passes the values
 * to the static setters, which generated code can also call on their own to set a single field.
 */
package com.talsatra.android.ui.fragments;

import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagePostingFragment_MembersInjector implements MembersInjector<MessagePostingFragment> {
    private final Provider<IntentProvider> intentProvider;
    private final Provider<SessionManager> sessionProvider;

    public MessagePostingFragment_MembersInjector(Provider<IntentProvider> intentProvider,
            Provider<SessionManager> sessionProvider) {
        this.intentProvider = intentProvider;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<MessagePostingFragment> create(Provider<IntentProvider> intentProvider,
            Provider<SessionManager> sessionProvider) {
        return new MessagePostingFragment_MembersInjector(intentProvider, sessionProvider);
    }

    @Override
    public void injectMembers(MessagePostingFragment instance) {
        // Each injection asks the provider again; whether the same instance comes back depends on
        // the binding's scope.
        injectIntentProvider(instance, intentProvider.get());
        injectSession(instance, sessionProvider.get());
    }

    /**
     * Writes the field directly, which is why it must be non-private on the fragment.
     */
    public static void injectIntentProvider(MessagePostingFragment instance, IntentProvider intentProvider) {
        instance.intentProvider = intentProvider;
    }

    public static void injectSession(MessagePostingFragment instance, SessionManager session) {
        instance.session = session;
    }
}
