/*
 * Supplies an OrderDao to Dagger: get() asks the held provider for a CorpazDatabase and hands it
 * to RoomService's provideOrderDao. Nothing is cached here, so every get() call resolves the
 * database and calls the module method again.
 */
package com.solvefen.plandecuentas.network;

import com.solvefen.plandecuentas.dao.OrderDao;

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
public final class RoomService_ProvideOrderDaoFactory implements Factory<OrderDao> {
  private final Provider<CorpazDatabase> dbProvider;

  public RoomService_ProvideOrderDaoFactory(Provider<CorpazDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public OrderDao get() {
    return provideOrderDao(dbProvider.get());
  }

  public static RoomService_ProvideOrderDaoFactory create(Provider<CorpazDatabase> dbProvider) {
    return new RoomService_ProvideOrderDaoFactory(dbProvider);
  }

  public static OrderDao provideOrderDao(CorpazDatabase db) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(RoomService.INSTANCE.provideOrderDao(db));
  }
}
