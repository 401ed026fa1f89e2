/*
 * Supplies TalsatraOkHttpClientFactory from seven providers. get() resolves six of them and passes
 * the Interceptor provider through unresolved. The client factory calls that provider only when it
 * builds its shared client, which happens on first use and after the SSL socket factory changes.
 * The SSL manager is requested as SSLSocketFactoryManagerImpl and handed to a constructor that
 * takes SSLSocketFactoryManager.
 */
package com.talsatra.android.service.okhttp;

import com.talsatra.android.ClientFeatures;
import com.talsatra.android.SSLSocketFactoryManagerImpl;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.tracing.TalsatraPerformanceService;
import okhttp3.Interceptor;

import dagger.internal.Factory;

import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;

/**
 * Creates TalsatraOkHttpClientFactory through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class TalsatraOkHttpClientFactory_Factory implements Factory<TalsatraOkHttpClientFactory> {
  private final Provider<AccountsProvider> accountsProviderProvider;

  /**
   * Kept as a provider and passed as one, so no interceptor is built together with the client
   * factory.
   */
  private final Provider<Interceptor> interceptorProvider;

  /**
   * Typed as the implementation class; the instance it yields goes where SSLSocketFactoryManager
   * is expected.
   */
  private final Provider<SSLSocketFactoryManagerImpl> sSLSocketFactoryManagerImplProvider;

  private final Provider<X509TrustManager> x509TrustManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<TalsatraPerformanceService> talsatraPerformanceServiceProvider;

  private final Provider<ClientFeatures> clientFeaturesProvider;

  /**
   * Stores the providers only; nothing is resolved yet.
   */
  public TalsatraOkHttpClientFactory_Factory(Provider<AccountsProvider> accountsProviderProvider, Provider<Interceptor> interceptorProvider, Provider<SSLSocketFactoryManagerImpl> sSLSocketFactoryManagerImplProvider, Provider<X509TrustManager> x509TrustManagerProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<TalsatraPerformanceService> talsatraPerformanceServiceProvider, Provider<ClientFeatures> clientFeaturesProvider) {
    this.accountsProviderProvider = accountsProviderProvider;
    this.interceptorProvider = interceptorProvider;
    this.sSLSocketFactoryManagerImplProvider = sSLSocketFactoryManagerImplProvider;
    this.x509TrustManagerProvider = x509TrustManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.talsatraPerformanceServiceProvider = talsatraPerformanceServiceProvider;
    this.clientFeaturesProvider = clientFeaturesProvider;
  }

  @Override
  public TalsatraOkHttpClientFactory get() {
    // Resolves every provider except interceptorProvider, in parameter order.
    return newInstance(accountsProviderProvider.get(), interceptorProvider, sSLSocketFactoryManagerImplProvider.get(), x509TrustManagerProvider.get(), analyticsServiceProvider.get(), talsatraPerformanceServiceProvider.get(), clientFeaturesProvider.get());
  }

  /**
   * Wraps the providers in a new factory without resolving any.
   */
  public static TalsatraOkHttpClientFactory_Factory create(Provider<AccountsProvider> accountsProviderProvider, Provider<Interceptor> interceptorProvider, Provider<SSLSocketFactoryManagerImpl> sSLSocketFactoryManagerImplProvider, Provider<X509TrustManager> x509TrustManagerProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<TalsatraPerformanceService> talsatraPerformanceServiceProvider, Provider<ClientFeatures> clientFeaturesProvider) {
    return new TalsatraOkHttpClientFactory_Factory(accountsProviderProvider, interceptorProvider, sSLSocketFactoryManagerImplProvider, x509TrustManagerProvider, analyticsServiceProvider, talsatraPerformanceServiceProvider, clientFeaturesProvider);
  }

  /**
   * Builds the client factory from resolved values plus the interceptor provider.
   */
  public static TalsatraOkHttpClientFactory newInstance(AccountsProvider accountsProvider, Provider<Interceptor> interceptor, SSLSocketFactoryManagerImpl sSLSocketFactoryManagerImpl, X509TrustManager x509TrustManager, AnalyticsService analyticsService, TalsatraPerformanceService talsatraPerformanceService, ClientFeatures clientFeatures) {
    return new TalsatraOkHttpClientFactory(accountsProvider, interceptor, sSLSocketFactoryManagerImpl, x509TrustManager, analyticsService, talsatraPerformanceService, clientFeatures);
  }
}
