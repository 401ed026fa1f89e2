/*
 * Dagger members injector for DynamicGridField. Each injectMembers call takes one value from each
 * provider. The intent provider, file manager and image loader are set through the GridField
 * injector, and the session is set by injectSession. injectSession writes the package-private
 * session field directly, so it must live in the same package as the field.
 */
package com.talsatra.android.model.forms;

import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.ImageLoader;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicGridField_MembersInjector implements MembersInjector<DynamicGridField> {
  private final Provider<IntentProvider> intentProvider;
  private final Provider<FileManager> fileManagerProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<SessionManager> sessionProvider;
  
  public DynamicGridField_MembersInjector(Provider<IntentProvider> intentProvider, Provider<FileManager> fileManagerProvider, Provider<ImageLoader> imageLoaderProvider, Provider<SessionManager> sessionProvider)  {
    super();
    this.intentProvider = intentProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.sessionProvider = sessionProvider;
  }
  
  public static MembersInjector<DynamicGridField> create(Provider<IntentProvider> intentProvider, Provider<FileManager> fileManagerProvider, Provider<ImageLoader> imageLoaderProvider, Provider<SessionManager> sessionProvider) {
    return new DynamicGridField_MembersInjector(intentProvider, fileManagerProvider, imageLoaderProvider, sessionProvider);
  }
  
  @Override
  public void injectMembers(DynamicGridField instance) {
    // The inherited GridField dependencies are set first, and the session last.
    GridField_MembersInjector.injectIntentProvider(instance, intentProvider.get());
    GridField_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
    GridField_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    injectSession(instance, sessionProvider.get());
  }
  
  public static void injectSession(DynamicGridField instance, SessionManager session) {
    instance.session = session;
  }
}
