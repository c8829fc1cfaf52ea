/*
 * Builds OrderSync objects for Dagger from three providers: the API service, the order DAO and the
 * order remote-keys DAO. get() resolves each provider and passes the three values to newInstance,
 * which calls the OrderSync constructor. Nothing is cached, so every get() call yields a new
 * OrderSync.
 */
package com.solvefen.plandecuentas.sync;

import com.solvefen.plandecuentas.dao.OrderDao;
import com.solvefen.plandecuentas.dao.OrderRemoteKeysDao;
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
public final class OrderSync_Factory implements Factory<OrderSync> {
  private final Provider<ApiService> apiProvider;

  private final Provider<OrderDao> orderDaoProvider;

  private final Provider<OrderRemoteKeysDao> orderRemoteKeysDaoProvider;

  public OrderSync_Factory(Provider<ApiService> apiProvider, Provider<OrderDao> orderDaoProvider,
      Provider<OrderRemoteKeysDao> orderRemoteKeysDaoProvider) {
    this.apiProvider = apiProvider;
    this.orderDaoProvider = orderDaoProvider;
    this.orderRemoteKeysDaoProvider = orderRemoteKeysDaoProvider;
  }

  @Override
  public OrderSync get() {
    // Providers are resolved left to right, api first, matching the constructor's parameter order.
    return newInstance(apiProvider.get(), orderDaoProvider.get(), orderRemoteKeysDaoProvider.get());
  }

  public static OrderSync_Factory create(Provider<ApiService> apiProvider,
      Provider<OrderDao> orderDaoProvider,
      Provider<OrderRemoteKeysDao> orderRemoteKeysDaoProvider) {
    return new OrderSync_Factory(apiProvider, orderDaoProvider, orderRemoteKeysDaoProvider);
  }

  // Lets callers that already hold the three values build an OrderSync without going through
  // providers.
  public static OrderSync newInstance(ApiService api, OrderDao orderDao,
      OrderRemoteKeysDao orderRemoteKeysDao) {
    return new OrderSync(api, orderDao, orderRemoteKeysDao);
  }
}
