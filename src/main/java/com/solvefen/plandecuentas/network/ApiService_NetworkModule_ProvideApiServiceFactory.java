/*
 * Dagger factory for the unqualified ApiService. get() takes the private client from apiProvider
 * and passes it through the module's alias method, so both names yield whatever object that
 * provider returns.
 */
package com.solvefen.plandecuentas.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the plain ApiService, which is the one that sends the token.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ApiService_NetworkModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final Provider<ApiService> apiProvider;

  public ApiService_NetworkModule_ProvideApiServiceFactory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(apiProvider.get());
  }

  public static ApiService_NetworkModule_ProvideApiServiceFactory create(Provider<ApiService> apiProvider) {
    return new ApiService_NetworkModule_ProvideApiServiceFactory(apiProvider);
  }

  public static ApiService provideApiService(ApiService api) {
    // Throws a NullPointerException if the module returns null, instead of handing null to an
    // injection site.
    return Preconditions.checkNotNullFromProvides(ApiService.NetworkModule.INSTANCE.provideApiService(api));
  }
}
