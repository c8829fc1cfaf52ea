/*
 * Creates HomeViewModel instances for Dagger from six providers: context, API service, database,
 * order DAO, order remote-keys DAO and user manager. get() resolves every provider in that order
 * and hands the values to newInstance, which calls the HomeViewModel constructor in the same
 * order. The factory holds providers only, so each get() call builds a new view model and asks
 * each provider again.
 */
package com.solvefen.plandecuentas.viewModel;

import android.content.Context;

import com.solvefen.plandecuentas.dao.OrderDao;
import com.solvefen.plandecuentas.dao.OrderRemoteKeysDao;
import com.solvefen.plandecuentas.network.ApiService;
import com.solvefen.plandecuentas.network.CorpazDatabase;
import com.solvefen.plandecuentas.util.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiService> apiProvider;

  private final Provider<CorpazDatabase> dbProvider;

  // Provides the OrderDao passed separately from the CorpazDatabase that dbProvider supplies.
  private final Provider<OrderDao> orderDaoProvider;

  private final Provider<OrderRemoteKeysDao> orderRemoteKeysDaoProvider;

  private final Provider<UserManager> userManagerProvider;

  public HomeViewModel_Factory(Provider<Context> contextProvider, Provider<ApiService> apiProvider,
      Provider<CorpazDatabase> dbProvider, Provider<OrderDao> orderDaoProvider,
      Provider<OrderRemoteKeysDao> orderRemoteKeysDaoProvider,
      Provider<UserManager> userManagerProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.orderDaoProvider = orderDaoProvider;
    this.orderRemoteKeysDaoProvider = orderRemoteKeysDaoProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public HomeViewModel get() {
    // Resolution order is context, api, db, orderDao, orderRemoteKeysDao, userManager; any
    // provider that throws stops the build before the constructor runs.
    return newInstance(contextProvider.get(), apiProvider.get(), dbProvider.get(), orderDaoProvider.get(), orderRemoteKeysDaoProvider.get(), userManagerProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ApiService> apiProvider, Provider<CorpazDatabase> dbProvider,
      Provider<OrderDao> orderDaoProvider, Provider<OrderRemoteKeysDao> orderRemoteKeysDaoProvider,
      Provider<UserManager> userManagerProvider) {
    return new HomeViewModel_Factory(contextProvider, apiProvider, dbProvider, orderDaoProvider, orderRemoteKeysDaoProvider, userManagerProvider);
  }

  // Builds a HomeViewModel directly from ready values, skipping the providers; the parameters
  // follow the constructor's order.
  public static HomeViewModel newInstance(Context context, ApiService api, CorpazDatabase db,
      OrderDao orderDao, OrderRemoteKeysDao orderRemoteKeysDao, UserManager userManager) {
    return new HomeViewModel(context, api, db, orderDao, orderRemoteKeysDao, userManager);
  }
}
