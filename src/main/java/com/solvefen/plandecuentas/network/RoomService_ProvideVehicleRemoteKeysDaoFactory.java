/*
 * Supplies a VehicleRemoteKeysDao to Dagger by resolving a CorpazDatabase from the held provider
 * and passing it to RoomService's provideVehicleRemoteKeysDao. Only the provider is stored, so
 * each get() call resolves the database and calls the module method anew.
 */
package com.solvefen.plandecuentas.network;

import com.solvefen.plandecuentas.dao.VehicleRemoteKeysDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RoomService_ProvideVehicleRemoteKeysDaoFactory implements Factory<VehicleRemoteKeysDao> {
  private final Provider<CorpazDatabase> dbProvider;

  public RoomService_ProvideVehicleRemoteKeysDaoFactory(Provider<CorpazDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public VehicleRemoteKeysDao get() {
    return provideVehicleRemoteKeysDao(dbProvider.get());
  }

  public static RoomService_ProvideVehicleRemoteKeysDaoFactory create(
      Provider<CorpazDatabase> dbProvider) {
    return new RoomService_ProvideVehicleRemoteKeysDaoFactory(dbProvider);
  }

  public static VehicleRemoteKeysDao provideVehicleRemoteKeysDao(CorpazDatabase db) {
    // A null from the module method throws NullPointerException instead of being handed out.
    return Preconditions.checkNotNullFromProvides(RoomService.INSTANCE.provideVehicleRemoteKeysDao(db));
  }
}
