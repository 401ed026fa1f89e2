/*
 * Fills the form service and session fields of a PickerSuggestionsTask through Dagger's
 * MembersInjector contract. Both Providers are stored at construction and are asked for values
 * only in injectMembers. Static setters then assign the task's fields directly, so those fields
 * must stay visible to this package.
 */
package com.talsatra.android.ui.tasks;

import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickerSuggestionsTask_MembersInjector implements MembersInjector<PickerSuggestionsTask> {
  private final Provider<FormService> formServiceProvider;

  private final Provider<SessionManager> sessionProvider;

  public PickerSuggestionsTask_MembersInjector(
      Provider<FormService> formServiceProvider,
      Provider<SessionManager> sessionProvider) {
    this.formServiceProvider = formServiceProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<PickerSuggestionsTask> create(
      Provider<FormService> formServiceProvider,
      Provider<SessionManager> sessionProvider) {
    return new PickerSuggestionsTask_MembersInjector(formServiceProvider, sessionProvider);
  }

  @Override
  public void injectMembers(PickerSuggestionsTask instance) {
    // The form service is fetched and set before the session. An exception from the first get()
    // leaves the session field untouched.
    injectFormService(instance, formServiceProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectFormService(PickerSuggestionsTask instance, FormService formService) {
    instance.formService = formService;
  }

  public static void injectSession(PickerSuggestionsTask instance, SessionManager session) {
    instance.session = session;
  }
}
