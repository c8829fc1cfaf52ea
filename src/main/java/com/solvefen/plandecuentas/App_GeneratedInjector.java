/*
 * Declares one members-injection method, injectApp, which a Dagger component implements to fill an
 * App instance.
 */
package com.solvefen.plandecuentas;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
