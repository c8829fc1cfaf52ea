/*
 * Registers RegisterViewModel with Hilt's ViewModel lookup through two Dagger modules. BindsModule
 * maps the instance to its fully qualified class name, and KeyModule adds the same name to the key
 * set. If either string changes on its own, the map key and the key set no longer agree.
 */
package com.solvefen.plandecuentas.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RegisterViewModel_HiltModules {
  private RegisterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This abstract method has no body, because Dagger uses the RegisterViewModel binding itself
     * as the map entry.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.solvefen.plandecuentas.viewModel.RegisterViewModel")
    public abstract ViewModel binds(RegisterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.solvefen.plandecuentas.viewModel.RegisterViewModel";
    }
  }
}
