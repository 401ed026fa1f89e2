/*
 * Dagger members injector that sets a `RichTextDisplayField`'s session manager, file manager and
 * network receiver. `injectMembers` resolves each provider once per call and assigns the result
 * through the matching static method. These static setters can also be called directly to fill a
 * single field.
 */
package com.talsatra.android.model.forms;

import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RichTextDisplayField_MembersInjector implements MembersInjector<RichTextDisplayField> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<FileManager> fileManagerProvider;

  /**
   * The target field has package access, which this injector can assign because it lives in the
   * same package.
   */
  private final Provider<NetworkChangeReceiver> networkReceiverProvider;

  public RichTextDisplayField_MembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.networkReceiverProvider = networkReceiverProvider;
  }

  /**
   * Static factory equivalent to the constructor; it returns the injector typed as the
   * `MembersInjector` interface.
   */
  public static MembersInjector<RichTextDisplayField> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider) {
    return new RichTextDisplayField_MembersInjector(
        sessionManagerProvider, fileManagerProvider, networkReceiverProvider);
  }

  @Override
  public void injectMembers(RichTextDisplayField instance) {
    // The session manager must be set before the field builds its view, because `buildInput` reads
    // the type service from it.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectFileManager(instance, fileManagerProvider.get());
    injectNetworkReceiver(instance, networkReceiverProvider.get());
  }

  public static void injectSessionManager(
      RichTextDisplayField instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectFileManager(RichTextDisplayField instance, FileManager fileManager) {
    instance.fileManager = fileManager;
  }

  public static void injectNetworkReceiver(
      RichTextDisplayField instance, NetworkChangeReceiver networkReceiver) {
    instance.networkReceiver = networkReceiver;
  }
}
