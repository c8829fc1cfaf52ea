/*
 * Creates LoginViewModel instances for Dagger from five providers: a public API service, a private
 * API service, a user manager, a token manager and a sync manager. get() resolves them in that
 * order and passes them to newInstance, which calls the LoginViewModel constructor. No instance is
 * kept, so each get() call builds a new view model.
 */
package com.solvefen.plandecuentas.viewModel;

import com.solvefen.plandecuentas.network.ApiService;
import com.solvefen.plandecuentas.util.TokenManager;
import com.solvefen.plandecuentas.util.UserManager;
import com.solvefen.plandecuentas.worker.SyncManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  // Two fields share the type Provider<ApiService>; only their position in the constructor,
  // create() and newInstance keeps public and private apart, so swapping those two arguments still
  // compiles but passes the wrong service.
  private final Provider<ApiService> publicApiProvider;

  private final Provider<ApiService> privateApiProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  public LoginViewModel_Factory(Provider<ApiService> publicApiProvider,
      Provider<ApiService> privateApiProvider, Provider<UserManager> userManagerProvider,
      Provider<TokenManager> tokenManagerProvider, Provider<SyncManager> syncManagerProvider) {
    this.publicApiProvider = publicApiProvider;
    this.privateApiProvider = privateApiProvider;
    this.userManagerProvider = userManagerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public LoginViewModel get() {
    // publicApi is resolved before privateApi, and any provider that throws stops the build before
    // the constructor runs.
    return newInstance(publicApiProvider.get(), privateApiProvider.get(), userManagerProvider.get(), tokenManagerProvider.get(), syncManagerProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<ApiService> publicApiProvider,
      Provider<ApiService> privateApiProvider, Provider<UserManager> userManagerProvider,
      Provider<TokenManager> tokenManagerProvider, Provider<SyncManager> syncManagerProvider) {
    return new LoginViewModel_Factory(publicApiProvider, privateApiProvider, userManagerProvider, tokenManagerProvider, syncManagerProvider);
  }

  public static LoginViewModel newInstance(ApiService publicApi, ApiService privateApi,
      UserManager userManager, TokenManager tokenManager, SyncManager syncManager) {
    return new LoginViewModel(publicApi, privateApi, userManager, tokenManager, syncManager);
  }
}
