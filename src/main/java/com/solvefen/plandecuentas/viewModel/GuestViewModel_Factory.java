/*
 * Creates GuestViewModel instances for Dagger from a Context provider and an ApiService provider.
 * get() resolves the context first, then the API service, and passes both to newInstance, which
 * calls the GuestViewModel constructor. Nothing is cached, so every get() call produces a new view
 * model.
 */
package com.solvefen.plandecuentas.viewModel;

import android.content.Context;

import com.solvefen.plandecuentas.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GuestViewModel_Factory implements Factory<GuestViewModel> {
  private final Provider<Context> contextProvider;

  // Supplies the constructor's publicApi argument, the second parameter.
  private final Provider<ApiService> publicApiProvider;

  public GuestViewModel_Factory(Provider<Context> contextProvider,
      Provider<ApiService> publicApiProvider) {
    this.contextProvider = contextProvider;
    this.publicApiProvider = publicApiProvider;
  }

  @Override
  public GuestViewModel get() {
    return newInstance(contextProvider.get(), publicApiProvider.get());
  }

  public static GuestViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ApiService> publicApiProvider) {
    return new GuestViewModel_Factory(contextProvider, publicApiProvider);
  }

  public static GuestViewModel newInstance(Context context, ApiService publicApi) {
    return new GuestViewModel(context, publicApi);
  }
}
