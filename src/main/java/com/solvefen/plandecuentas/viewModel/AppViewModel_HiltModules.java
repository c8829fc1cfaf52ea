/*
 * Registers AppViewModel with Hilt's view-model lookup using two Dagger modules. BindsModule
 * places the injected AppViewModel in the ViewModel map keyed by its fully qualified class name,
 * and KeyModule adds that same name to the key set. The outer class has a private constructor and
 * only groups the two modules.
 */
package com.solvefen.plandecuentas.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppViewModel_HiltModules {
  private AppViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava",
      "cast"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // The StringKey text is identical to what KeyModule.provide() returns; both refer to one
    // entry.
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.solvefen.plandecuentas.viewModel.AppViewModel")
    public abstract ViewModel binds(AppViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava",
      "cast"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.solvefen.plandecuentas.viewModel.AppViewModel";
    }
  }
}
