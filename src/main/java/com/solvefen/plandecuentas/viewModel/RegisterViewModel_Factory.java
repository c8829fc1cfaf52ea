/*
 * Creates RegisterViewModel for Dagger from a single ApiService provider. create wraps the
 * provider, and get asks it for a service on every call. newInstance calls the constructor, so
 * code that already holds an ApiService can build the ViewModel without a provider.
 */
package com.solvefen.plandecuentas.viewModel;

import com.solvefen.plandecuentas.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  private final Provider<ApiService> publicApiProvider;

  public RegisterViewModel_Factory(Provider<ApiService> publicApiProvider) {
    this.publicApiProvider = publicApiProvider;
  }

  @Override
  public RegisterViewModel get() {
    return newInstance(publicApiProvider.get());
  }

  public static RegisterViewModel_Factory create(Provider<ApiService> publicApiProvider) {
    return new RegisterViewModel_Factory(publicApiProvider);
  }

  public static RegisterViewModel newInstance(ApiService publicApi) {
    return new RegisterViewModel(publicApi);
  }
}
