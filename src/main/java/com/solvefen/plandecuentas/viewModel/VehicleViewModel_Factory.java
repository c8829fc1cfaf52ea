/*
 * Builds VehicleViewModel objects for Dagger by keeping one Provider per constructor argument and
 * resolving all seven only when get is called. The component uses create to wrap the providers.
 * get pulls one value from each provider and passes them to newInstance, the only place that calls
 * the VehicleViewModel constructor. Whether dependencies are fresh or shared between ViewModels is
 * decided by the providers supplied, not by this class.
 */
package com.solvefen.plandecuentas.viewModel;

import android.content.Context;

import com.solvefen.plandecuentas.dao.VehicleDao;
import com.solvefen.plandecuentas.dao.VehicleRemoteKeysDao;
import com.solvefen.plandecuentas.network.ApiService;
import com.solvefen.plandecuentas.network.CorpazDatabase;
import com.solvefen.plandecuentas.sync.VehicleSync;
import com.solvefen.plandecuentas.util.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleViewModel_Factory implements Factory<VehicleViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiService> apiProvider;

  private final Provider<CorpazDatabase> dbProvider;

  private final Provider<VehicleDao> vehicleDaoProvider;

  private final Provider<VehicleRemoteKeysDao> vehicleRemoteKeysDaoProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<VehicleSync> vehicleSyncProvider;

  /**
   * The constructor only stores the providers, so creating the factory resolves nothing.
   */
  public VehicleViewModel_Factory(Provider<Context> contextProvider,
      Provider<ApiService> apiProvider, Provider<CorpazDatabase> dbProvider,
      Provider<VehicleDao> vehicleDaoProvider,
      Provider<VehicleRemoteKeysDao> vehicleRemoteKeysDaoProvider,
      Provider<UserManager> userManagerProvider, Provider<VehicleSync> vehicleSyncProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.vehicleDaoProvider = vehicleDaoProvider;
    this.vehicleRemoteKeysDaoProvider = vehicleRemoteKeysDaoProvider;
    this.userManagerProvider = userManagerProvider;
    this.vehicleSyncProvider = vehicleSyncProvider;
  }

  @Override
  public VehicleViewModel get() {
    // Each call resolves every provider once, in the same order as the newInstance parameters:
    // context, api, db, vehicleDao, vehicleRemoteKeysDao, userManager, vehicleSync.
    return newInstance(contextProvider.get(), apiProvider.get(), dbProvider.get(), vehicleDaoProvider.get(), vehicleRemoteKeysDaoProvider.get(), userManagerProvider.get(), vehicleSyncProvider.get());
  }

  /**
   * create only wraps the seven providers and has no other effect.
   */
  public static VehicleViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ApiService> apiProvider, Provider<CorpazDatabase> dbProvider,
      Provider<VehicleDao> vehicleDaoProvider,
      Provider<VehicleRemoteKeysDao> vehicleRemoteKeysDaoProvider,
      Provider<UserManager> userManagerProvider, Provider<VehicleSync> vehicleSyncProvider) {
    return new VehicleViewModel_Factory(contextProvider, apiProvider, dbProvider, vehicleDaoProvider, vehicleRemoteKeysDaoProvider, userManagerProvider, vehicleSyncProvider);
  }

  /**
   * newInstance can also be called directly with ready-made objects, with no providers involved.
   */
  public static VehicleViewModel newInstance(Context context, ApiService api, CorpazDatabase db,
      VehicleDao vehicleDao, VehicleRemoteKeysDao vehicleRemoteKeysDao, UserManager userManager,
      VehicleSync vehicleSync) {
    return new VehicleViewModel(context, api, db, vehicleDao, vehicleRemoteKeysDao, userManager, vehicleSync);
  }
}
