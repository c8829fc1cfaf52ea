/*
 * Declares the one hook that takes a MainActivity for injection.
 */
package com.solvefen.plandecuentas.ui.screen;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
