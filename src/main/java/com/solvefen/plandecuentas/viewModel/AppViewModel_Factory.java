/*
 * Creates AppViewModel instances for Dagger from one ApiService provider: get() resolves it and
 * passes the result to newInstance, which calls the AppViewModel constructor. Each get() call
 * builds a new view model, since nothing is cached.
 */
package com.solvefen.plandecuentas.viewModel;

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
public final class AppViewModel_Factory implements Factory<AppViewModel> {
  // Feeds the constructor's privateApi parameter.
  private final Provider<ApiService> privateApiProvider;

  public AppViewModel_Factory(Provider<ApiService> privateApiProvider) {
    this.privateApiProvider = privateApiProvider;
  }

  @Override
  public AppViewModel get() {
    return newInstance(privateApiProvider.get());
  }

  public static AppViewModel_Factory create(Provider<ApiService> privateApiProvider) {
    return new AppViewModel_Factory(privateApiProvider);
  }

  public static AppViewModel newInstance(ApiService privateApi) {
    return new AppViewModel(privateApi);
  }
}
