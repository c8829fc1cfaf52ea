/*
 * Creates UserManager instances for Dagger: get() takes a Context from the held provider and
 * passes it to newInstance, which calls the UserManager constructor. The factory stores no
 * UserManager, so each get() call returns a new one.
 */
package com.solvefen.plandecuentas.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UserManager_Factory implements Factory<UserManager> {
  private final Provider<Context> contextProvider;

  public UserManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserManager get() {
    return newInstance(contextProvider.get());
  }

  public static UserManager_Factory create(Provider<Context> contextProvider) {
    return new UserManager_Factory(contextProvider);
  }

  public static UserManager newInstance(Context context) {
    return new UserManager(context);
  }
}
