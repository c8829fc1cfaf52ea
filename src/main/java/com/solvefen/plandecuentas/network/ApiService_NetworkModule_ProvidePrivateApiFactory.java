/*
 * Dagger factory for the ApiService that sends the token. Each get() draws a context and a
 * TokenManager from its providers and asks NetworkModule to build a client from them. The factory
 * keeps no instance itself, so any caching belongs to whoever holds it.
 */
package com.solvefen.plandecuentas.network;

import android.content.Context;

import com.solvefen.plandecuentas.util.TokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the ApiService that sends the stored token with each call.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ApiService_NetworkModule_ProvidePrivateApiFactory implements Factory<ApiService> {
  private final Provider<Context> contextProvider;

  // The TokenManager passed on here is the one the interceptor queries on every request.
  private final Provider<TokenManager> tokenManagerProvider;

  public ApiService_NetworkModule_ProvidePrivateApiFactory(Provider<Context> contextProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.contextProvider = contextProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public ApiService get() {
    return providePrivateApi(contextProvider.get(), tokenManagerProvider.get());
  }

  public static ApiService_NetworkModule_ProvidePrivateApiFactory create(Provider<Context> contextProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new ApiService_NetworkModule_ProvidePrivateApiFactory(contextProvider, tokenManagerProvider);
  }

  public static ApiService providePrivateApi(Context context, TokenManager tokenManager) {
    // A null returned by the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ApiService.NetworkModule.INSTANCE.providePrivateApi(context, tokenManager));
  }
}
