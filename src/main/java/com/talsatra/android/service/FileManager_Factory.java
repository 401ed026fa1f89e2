/*
 * Builds a FileManager from the application, a FileService and a Cryptography, taking each from
 * its own provider.
 */
package com.talsatra.android.service;

import android.app.Application;
import com.talsatra.android.Cryptography;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates FileManager through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class FileManager_Factory implements Factory<FileManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<FileService> serviceProvider;

  /**
   * Supplies the Cryptography that FileManager receives as its security argument.
   */
  private final Provider<Cryptography> securityProvider;

  public FileManager_Factory(Provider<Application> applicationProvider, Provider<FileService> serviceProvider, Provider<Cryptography> securityProvider) {
    this.applicationProvider = applicationProvider;
    this.serviceProvider = serviceProvider;
    this.securityProvider = securityProvider;
  }

  @Override
  public FileManager get() {
    // All three are resolved at call time, in constructor order: application, service, security.
    return newInstance(applicationProvider.get(), serviceProvider.get(), securityProvider.get());
  }

  public static FileManager_Factory create(Provider<Application> applicationProvider, Provider<FileService> serviceProvider, Provider<Cryptography> securityProvider) {
    return new FileManager_Factory(applicationProvider, serviceProvider, securityProvider);
  }

  /**
   * Builds directly from instances the caller already holds.
   */
  public static FileManager newInstance(Application application, FileService service, Cryptography security) {
    return new FileManager(application, service, security);
  }
}
