/*
 * Supplies a VehicleDao to Dagger: get() resolves a CorpazDatabase from the held provider and
 * passes it to RoomService's provideVehicleDao. The factory caches nothing, so each get() call
 * repeats both steps.
 */
package com.solvefen.plandecuentas.network;

import com.solvefen.plandecuentas.dao.VehicleDao;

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
public final class RoomService_ProvideVehicleDaoFactory implements Factory<VehicleDao> {
  private final Provider<CorpazDatabase> dbProvider;

  public RoomService_ProvideVehicleDaoFactory(Provider<CorpazDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public VehicleDao get() {
    return provideVehicleDao(dbProvider.get());
  }

  public static RoomService_ProvideVehicleDaoFactory create(Provider<CorpazDatabase> dbProvider) {
    return new RoomService_ProvideVehicleDaoFactory(dbProvider);
  }

  public static VehicleDao provideVehicleDao(CorpazDatabase db) {
    // checkNotNullFromProvides turns a null DAO from the module method into a NullPointerException
    // at this point.
    return Preconditions.checkNotNullFromProvides(RoomService.INSTANCE.provideVehicleDao(db));
  }
}
