/*
 * Exposes KeyModule.provide as a Dagger Factory of String. create returns one shared instance,
 * kept in a nested holder class that the JVM initialises on first access. provide checks that the
 * module's result is not null before returning it.
 */
package com.solvefen.plandecuentas.viewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The check fails with an exception if the module ever returns null.
    return Preconditions.checkNotNullFromProvides(VehicleViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VehicleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
