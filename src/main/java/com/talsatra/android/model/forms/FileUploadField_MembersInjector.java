/*
 * Dagger injector that fills FileUploadField's three @Inject fields. injectMembers asks each
 * provider for a value, in order intent provider, form service, file manager, and assigns it to
 * the matching public field. The static helpers make the same assignments one field at a time.
 */
package com.talsatra.android.model.forms;

import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.IntentProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileUploadField_MembersInjector implements MembersInjector<FileUploadField> {
  private final Provider<IntentProvider> intentProvider;

  private final Provider<FormService> formServiceProvider;

  private final Provider<FileManager> fileManagerProvider;

  public FileUploadField_MembersInjector(
      Provider<IntentProvider> intentProvider,
      Provider<FormService> formServiceProvider,
      Provider<FileManager> fileManagerProvider) {
    this.intentProvider = intentProvider;
    this.formServiceProvider = formServiceProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  /**
   * Factory that builds an injector from the three providers.
   */
  public static MembersInjector<FileUploadField> create(
      Provider<IntentProvider> intentProvider,
      Provider<FormService> formServiceProvider,
      Provider<FileManager> fileManagerProvider) {
    return new FileUploadField_MembersInjector(intentProvider, formServiceProvider, fileManagerProvider);
  }

  @Override
  public void injectMembers(FileUploadField instance) {
    // Runs before any upload, since the upload task takes formService and fileManager from these
    // fields.
    injectIntentProvider(instance, intentProvider.get());
    injectFormService(instance, formServiceProvider.get());
    injectFileManager(instance, fileManagerProvider.get());
  }

  public static void injectIntentProvider(FileUploadField instance, IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }

  public static void injectFormService(FileUploadField instance, FormService formService) {
    instance.formService = formService;
  }

  public static void injectFileManager(FileUploadField instance, FileManager fileManager) {
    instance.fileManager = fileManager;
  }
}
