/*
 * Builds VehicleSync objects for Dagger from providers of the API service, the vehicle DAO and the
 * vehicle remote-keys DAO. get() resolves all three and hands them to newInstance, which calls the
 * VehicleSync constructor directly. The factory keeps no instance, so each get() call creates a
 * new VehicleSync.
 */
package com.solvefen.plandecuentas.sync;

import com.solvefen.plandecuentas.dao.VehicleDao;
import com.solvefen.plandecuentas.dao.VehicleRemoteKeysDao;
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
public final class VehicleSync_Factory implements Factory<VehicleSync> {
  private final Provider<ApiService> apiProvider;

  private final Provider<VehicleDao> vehicleDaoProvider;

  private final Provider<VehicleRemoteKeysDao> vehicleRemoteKeysDaoProvider;

  public VehicleSync_Factory(Provider<ApiService> apiProvider,
      Provider<VehicleDao> vehicleDaoProvider,
      Provider<VehicleRemoteKeysDao> vehicleRemoteKeysDaoProvider) {
    this.apiProvider = apiProvider;
    this.vehicleDaoProvider = vehicleDaoProvider;
    this.vehicleRemoteKeysDaoProvider = vehicleRemoteKeysDaoProvider;
  }

  @Override
  public VehicleSync get() {
    // Providers are resolved in argument order, api, then vehicleDao, then vehicleRemoteKeysDao,
    // matching the constructor.
    return newInstance(apiProvider.get(), vehicleDaoProvider.get(), vehicleRemoteKeysDaoProvider.get());
  }

  public static VehicleSync_Factory create(Provider<ApiService> apiProvider,
      Provider<VehicleDao> vehicleDaoProvider,
      Provider<VehicleRemoteKeysDao> vehicleRemoteKeysDaoProvider) {
    return new VehicleSync_Factory(apiProvider, vehicleDaoProvider, vehicleRemoteKeysDaoProvider);
  }

  // Usable without providers when the caller already has the three dependencies.
  public static VehicleSync newInstance(ApiService api, VehicleDao vehicleDao,
      VehicleRemoteKeysDao vehicleRemoteKeysDao) {
    return new VehicleSync(api, vehicleDao, vehicleRemoteKeysDao);
  }
}
