/*
 * Dagger members injector that sets the three service fields of an already-built GridField. The
 * instance is created with its providers, and each injectMembers call pulls one value from each
 * provider and hands it to the matching static setter. The static setters also work on their own,
 * so a caller can set a single field directly.
 */
package com.talsatra.android.model.forms;

import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.ImageLoader;
import com.talsatra.android.service.IntentProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GridField_MembersInjector implements MembersInjector<GridField> {
  private final Provider<IntentProvider> intentProvider;
  private final Provider<FileManager> fileManagerProvider;
  private final Provider<ImageLoader> imageLoaderProvider;

  public GridField_MembersInjector(Provider<IntentProvider> intentProvider,
      Provider<FileManager> fileManagerProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.intentProvider = intentProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<GridField> create(Provider<IntentProvider> intentProvider,
      Provider<FileManager> fileManagerProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new GridField_MembersInjector(intentProvider, fileManagerProvider, imageLoaderProvider);
  }

  /**
   * The three fields are independent, so the order of the calls matters only if a provider's get()
   * has side effects.
   */
  @Override
  public void injectMembers(GridField instance) {
    injectIntentProvider(instance, intentProvider.get());
    injectFileManager(instance, fileManagerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * This writes the field directly, so GridField's fields must stay reachable from this package.
   */
  public static void injectIntentProvider(GridField instance, IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }

  public static void injectFileManager(GridField instance, FileManager fileManager) {
    instance.fileManager = fileManager;
  }

  public static void injectImageLoader(GridField instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
