/*
 * Injects a SessionManager and a FileManager into a GridLayout by writing its session and
 * fileManager fields directly. injectMembers takes one instance from each provider on every call,
 * session first and then fileManager. The static inject methods let a caller set either field with
 * an instance it already holds.
 */
package com.talsatra.android.model.forms;

import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GridLayout_MembersInjector implements MembersInjector<GridLayout> {
  private final Provider<SessionManager> sessionProvider;

  private final Provider<FileManager> fileManagerProvider;

  public GridLayout_MembersInjector(
      Provider<SessionManager> sessionProvider, Provider<FileManager> fileManagerProvider) {
    this.sessionProvider = sessionProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  public static MembersInjector<GridLayout> create(
      Provider<SessionManager> sessionProvider, Provider<FileManager> fileManagerProvider) {
    return new GridLayout_MembersInjector(sessionProvider, fileManagerProvider);
  }

  @Override
  public void injectMembers(GridLayout instance) {
    // Each call asks the providers again, so whether two layouts share one instance depends on how
    // the providers are scoped.
    injectSession(instance, sessionProvider.get());
    injectFileManager(instance, fileManagerProvider.get());
  }

  public static void injectSession(GridLayout instance, SessionManager session) {
    instance.session = session;
  }

  public static void injectFileManager(GridLayout instance, FileManager fileManager) {
    instance.fileManager = fileManager;
  }
}
