/*
 * Registers VehicleViewModel with Hilt's ViewModel lookup through two Dagger modules. BindsModule
 * adds the instance to the ViewModel map keyed by its fully qualified class name, and KeyModule
 * contributes that same name to the key set. The two strings must match for the binding to be
 * found.
 */
package com.solvefen.plandecuentas.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleViewModel_HiltModules {
  private VehicleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed here, because Dagger supplies the VehicleViewModel binding as the map
     * value.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.solvefen.plandecuentas.viewModel.VehicleViewModel")
    public abstract ViewModel binds(VehicleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.solvefen.plandecuentas.viewModel.VehicleViewModel";
    }
  }
}
