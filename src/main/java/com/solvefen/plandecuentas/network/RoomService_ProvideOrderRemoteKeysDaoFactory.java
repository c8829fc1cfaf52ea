/*
 * Supplies an OrderRemoteKeysDao to Dagger by resolving a CorpazDatabase from the held provider
 * and passing it to RoomService's provideOrderRemoteKeysDao. The factory stores only the provider,
 * so each get() call repeats the lookup and the module call.
 */
package com.solvefen.plandecuentas.network;

import com.solvefen.plandecuentas.dao.OrderRemoteKeysDao;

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
public final class RoomService_ProvideOrderRemoteKeysDaoFactory implements Factory<OrderRemoteKeysDao> {
  private final Provider<CorpazDatabase> dbProvider;

  public RoomService_ProvideOrderRemoteKeysDaoFactory(Provider<CorpazDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public OrderRemoteKeysDao get() {
    return provideOrderRemoteKeysDao(dbProvider.get());
  }

  public static RoomService_ProvideOrderRemoteKeysDaoFactory create(
      Provider<CorpazDatabase> dbProvider) {
    return new RoomService_ProvideOrderRemoteKeysDaoFactory(dbProvider);
  }

  public static OrderRemoteKeysDao provideOrderRemoteKeysDao(CorpazDatabase db) {
    // A null from the module method throws NullPointerException instead of being handed out.
    return Preconditions.checkNotNullFromProvides(RoomService.INSTANCE.provideOrderRemoteKeysDao(db));
  }
}
