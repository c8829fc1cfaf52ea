/*
 * Builds SyncVehiclesWorker from two runtime values, the application context and WorkerParameters,
 * plus four injected dependencies held as providers. It has no argument-free get, because the
 * runtime values are only known when a job runs. The assisted factory implementation calls get
 * with those values, and newInstance fixes the order of the constructor arguments.
 */
package com.solvefen.plandecuentas.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.solvefen.plandecuentas.dao.VehicleDao;
import com.solvefen.plandecuentas.dao.VehicleRemoteKeysDao;
import com.solvefen.plandecuentas.sync.VehicleSync;
import com.solvefen.plandecuentas.util.TokenManager;

import javax.inject.Provider;

public final class SyncVehiclesWorker_Factory {
  private final Provider<VehicleDao> vehicleDaoProvider;

  private final Provider<VehicleRemoteKeysDao> vehicleRemoteKeysDaoProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<VehicleSync> vehicleSyncProvider;

  /**
   * The constructor only stores the providers, so building the factory resolves nothing.
   */
  public SyncVehiclesWorker_Factory(Provider<VehicleDao> vehicleDaoProvider,
      Provider<VehicleRemoteKeysDao> vehicleRemoteKeysDaoProvider,
      Provider<TokenManager> tokenManagerProvider, Provider<VehicleSync> vehicleSyncProvider) {
    this.vehicleDaoProvider = vehicleDaoProvider;
    this.vehicleRemoteKeysDaoProvider = vehicleRemoteKeysDaoProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.vehicleSyncProvider = vehicleSyncProvider;
  }

  public SyncVehiclesWorker get(Context appContext, WorkerParameters params) {
    // Each call resolves all four providers afresh and passes appContext and params through
    // unchanged as the first two constructor arguments.
    return newInstance(appContext, params, vehicleDaoProvider.get(), vehicleRemoteKeysDaoProvider.get(), tokenManagerProvider.get(), vehicleSyncProvider.get());
  }

  public static SyncVehiclesWorker_Factory create(Provider<VehicleDao> vehicleDaoProvider,
      Provider<VehicleRemoteKeysDao> vehicleRemoteKeysDaoProvider,
      Provider<TokenManager> tokenManagerProvider, Provider<VehicleSync> vehicleSyncProvider) {
    return new SyncVehiclesWorker_Factory(vehicleDaoProvider, vehicleRemoteKeysDaoProvider, tokenManagerProvider, vehicleSyncProvider);
  }

  /**
   * newInstance passes the dependencies in this order: vehicleDao, vehicleRemoteKeysDao,
   * tokenManager, vehicleSync.
   */
  public static SyncVehiclesWorker newInstance(Context appContext, WorkerParameters params,
      VehicleDao vehicleDao, VehicleRemoteKeysDao vehicleRemoteKeysDao, TokenManager tokenManager,
      VehicleSync vehicleSync) {
    return new SyncVehiclesWorker(appContext, params, vehicleDao, vehicleRemoteKeysDao, tokenManager, vehicleSync);
  }
}
