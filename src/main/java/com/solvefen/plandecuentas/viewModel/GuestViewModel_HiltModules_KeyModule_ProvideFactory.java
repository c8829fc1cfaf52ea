/*
 * Wraps GuestViewModel_HiltModules.KeyModule.provide() as a Factory<String>. create() always
 * returns the one shared instance held in InstanceHolder, which is built when that nested class is
 * first loaded. get() and the static provide() both return the key-module string after a null
 * check.
 */
package com.solvefen.plandecuentas.viewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GuestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GuestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GuestViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GuestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GuestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
