/*
 * Builds the CorpazDatabase binding: get() takes a Context from the held provider and passes it to
 * RoomService's provideRoom. This factory keeps no instance, so each get() call runs provideRoom
 * again.
 */
package com.solvefen.plandecuentas.network;

import android.content.Context;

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
public final class RoomService_ProvideRoomFactory implements Factory<CorpazDatabase> {
  private final Provider<Context> contextProvider;

  public RoomService_ProvideRoomFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CorpazDatabase get() {
    return provideRoom(contextProvider.get());
  }

  public static RoomService_ProvideRoomFactory create(Provider<Context> contextProvider) {
    return new RoomService_ProvideRoomFactory(contextProvider);
  }

  public static CorpazDatabase provideRoom(Context context) {
    // A null database from provideRoom throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(RoomService.INSTANCE.provideRoom(context));
  }
}
