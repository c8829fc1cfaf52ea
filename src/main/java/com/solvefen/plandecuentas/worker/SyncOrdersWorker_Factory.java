/*
 * Builds SyncOrdersWorker by combining two runtime values, the application context and
 * WorkerParameters, with four injected dependencies held as providers. It has no argument-free
 * get, because the runtime values only exist when a job is started and are passed in through the
 * assisted factory implementation. newInstance fixes the constructor argument order.
 */
package com.solvefen.plandecuentas.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.solvefen.plandecuentas.dao.OrderDao;
import com.solvefen.plandecuentas.dao.OrderRemoteKeysDao;
import com.solvefen.plandecuentas.sync.OrderSync;
import com.solvefen.plandecuentas.util.TokenManager;

import javax.inject.Provider;

public final class SyncOrdersWorker_Factory {
  private final Provider<OrderDao> orderDaoProvider;

  private final Provider<OrderRemoteKeysDao> orderRemoteKeysDaoProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<OrderSync> orderSyncProvider;

  /**
   * The constructor only stores the providers, and nothing is resolved until get.
   */
  public SyncOrdersWorker_Factory(Provider<OrderDao> orderDaoProvider,
      Provider<OrderRemoteKeysDao> orderRemoteKeysDaoProvider,
      Provider<TokenManager> tokenManagerProvider, Provider<OrderSync> orderSyncProvider) {
    this.orderDaoProvider = orderDaoProvider;
    this.orderRemoteKeysDaoProvider = orderRemoteKeysDaoProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.orderSyncProvider = orderSyncProvider;
  }

  /**
   * Each call resolves all four providers and passes appContext and params through unchanged as
   * the first two arguments, matching the constructor order.
   */
  public SyncOrdersWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, orderDaoProvider.get(), orderRemoteKeysDaoProvider.get(), tokenManagerProvider.get(), orderSyncProvider.get());
  }

  public static SyncOrdersWorker_Factory create(Provider<OrderDao> orderDaoProvider,
      Provider<OrderRemoteKeysDao> orderRemoteKeysDaoProvider,
      Provider<TokenManager> tokenManagerProvider, Provider<OrderSync> orderSyncProvider) {
    return new SyncOrdersWorker_Factory(orderDaoProvider, orderRemoteKeysDaoProvider, tokenManagerProvider, orderSyncProvider);
  }

  /**
   * newInstance passes the dependencies in this order: orderDao, orderRemoteKeysDao, tokenManager,
   * orderSync.
   */
  public static SyncOrdersWorker newInstance(Context appContext, WorkerParameters params,
      OrderDao orderDao, OrderRemoteKeysDao orderRemoteKeysDao, TokenManager tokenManager,
      OrderSync orderSync) {
    return new SyncOrdersWorker(appContext, params, orderDao, orderRemoteKeysDao, tokenManager, orderSync);
  }
}
