/*
 * Registers OrderViewModel with Hilt's ViewModel lookup through two Dagger modules. BindsModule
 * puts the instance into the ViewModel map under its fully qualified class name, and KeyModule
 * adds that same name to the key set. Both strings must stay identical for the lookup to find the
 * binding.
 */
package com.solvefen.plandecuentas.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderViewModel_HiltModules {
  private OrderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.solvefen.plandecuentas.viewModel.OrderViewModel")
    public abstract ViewModel binds(OrderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.solvefen.plandecuentas.viewModel.OrderViewModel";
    }
  }
}
