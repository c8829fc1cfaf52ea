/*
 * Builds OrderViewModel objects for Dagger by keeping one Provider per constructor argument and
 * resolving them only when a ViewModel is asked for. The component calls create to wrap the
 * providers. get then pulls one value from each provider and hands them to newInstance, the only
 * place that calls the OrderViewModel constructor. Whether two ViewModels share a dependency
 * depends on the provider passed in, not on this class.
 */
package com.solvefen.plandecuentas.viewModel;

import android.content.Context;

import com.solvefen.plandecuentas.dao.OrderDao;
import com.solvefen.plandecuentas.dao.OrderRemoteKeysDao;
import com.solvefen.plandecuentas.network.ApiService;
import com.solvefen.plandecuentas.network.CorpazDatabase;
import com.solvefen.plandecuentas.sync.OrderSync;
import com.solvefen.plandecuentas.util.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderViewModel_Factory implements Factory<OrderViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiService> apiProvider;

  private final Provider<CorpazDatabase> dbProvider;

  private final Provider<OrderDao> orderDaoProvider;

  private final Provider<OrderRemoteKeysDao> orderRemoteKeysDaoProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<OrderSync> orderSyncProvider;

  /**
   * The constructor only stores the providers, so no dependency is built until get runs.
   */
  public OrderViewModel_Factory(Provider<Context> contextProvider,
      Provider<ApiService> apiProvider, Provider<CorpazDatabase> dbProvider,
      Provider<OrderDao> orderDaoProvider,
      Provider<OrderRemoteKeysDao> orderRemoteKeysDaoProvider,
      Provider<UserManager> userManagerProvider, Provider<OrderSync> orderSyncProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.orderDaoProvider = orderDaoProvider;
    this.orderRemoteKeysDaoProvider = orderRemoteKeysDaoProvider;
    this.userManagerProvider = userManagerProvider;
    this.orderSyncProvider = orderSyncProvider;
  }

  @Override
  public OrderViewModel get() {
    // Each call asks every provider once, in the same order as the newInstance parameters:
    // context, api, db, orderDao, orderRemoteKeysDao, userManager, orderSync.
    return newInstance(contextProvider.get(), apiProvider.get(), dbProvider.get(), orderDaoProvider.get(), orderRemoteKeysDaoProvider.get(), userManagerProvider.get(), orderSyncProvider.get());
  }

  public static OrderViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ApiService> apiProvider, Provider<CorpazDatabase> dbProvider,
      Provider<OrderDao> orderDaoProvider,
      Provider<OrderRemoteKeysDao> orderRemoteKeysDaoProvider,
      Provider<UserManager> userManagerProvider, Provider<OrderSync> orderSyncProvider) {
    // create does nothing beyond wrapping the providers, so building the factory has no side
    // effects.
    return new OrderViewModel_Factory(contextProvider, apiProvider, dbProvider, orderDaoProvider, orderRemoteKeysDaoProvider, userManagerProvider, orderSyncProvider);
  }

  /**
   * newInstance lets a caller that already holds all seven objects build the ViewModel without any
   * providers.
   */
  public static OrderViewModel newInstance(Context context, ApiService api, CorpazDatabase db,
      OrderDao orderDao, OrderRemoteKeysDao orderRemoteKeysDao, UserManager userManager,
      OrderSync orderSync) {
    return new OrderViewModel(context, api, db, orderDao, orderRemoteKeysDao, userManager, orderSync);
  }
}
