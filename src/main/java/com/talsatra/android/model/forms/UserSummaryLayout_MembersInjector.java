/*
 * Fills a UserSummaryLayout's session and file manager from two Dagger providers. The constructor,
 * or create, stores the providers. Each injectMembers call fetches one value from each provider
 * and assigns it through the static helpers. Those helpers can also be called on their own with
 * ready-made values. The target fields are package-visible, which lets this same-package class
 * write them directly.
 */
package com.talsatra.android.model.forms;

import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSummaryLayout_MembersInjector
    implements MembersInjector<UserSummaryLayout> {
  private final Provider<SessionManager> sessionProvider;

  private final Provider<FileManager> fileManagerProvider;

  public UserSummaryLayout_MembersInjector(
      Provider<SessionManager> sessionProvider, Provider<FileManager> fileManagerProvider) {
    this.sessionProvider = sessionProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  public static MembersInjector<UserSummaryLayout> create(
      Provider<SessionManager> sessionProvider, Provider<FileManager> fileManagerProvider) {
    return new UserSummaryLayout_MembersInjector(sessionProvider, fileManagerProvider);
  }

  @Override
  public void injectMembers(UserSummaryLayout instance) {
    // The session is set before the file manager, and each provider's get is called once per
    // injection.
    injectSession(instance, sessionProvider.get());
    injectFileManager(instance, fileManagerProvider.get());
  }

  public static void injectSession(
      UserSummaryLayout instance, SessionManager session) {
    instance.session = session;
  }

  public static void injectFileManager(
      UserSummaryLayout instance, FileManager fileManager) {
    instance.fileManager = fileManager;
  }
}
