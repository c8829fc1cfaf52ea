/*
 * Dagger factory for the ApiService that sends no token. It keeps no instance, so caching it is
 * left to whoever holds the factory.
 */
package com.solvefen.plandecuentas.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the ApiService that sends no token, built from the application context on every get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ApiService_NetworkModule_ProvidePublicApiFactory implements Factory<ApiService> {
  // Yields the application context, whose api_base_url string sets the client's base URL.
  private final Provider<Context> contextProvider;

  public ApiService_NetworkModule_ProvidePublicApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiService get() {
    return providePublicApi(contextProvider.get());
  }

  public static ApiService_NetworkModule_ProvidePublicApiFactory create(Provider<Context> contextProvider) {
    return new ApiService_NetworkModule_ProvidePublicApiFactory(contextProvider);
  }

  public static ApiService providePublicApi(Context context) {
    // Fails with a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ApiService.NetworkModule.INSTANCE.providePublicApi(context));
  }
}
