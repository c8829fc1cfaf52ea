/*
 * Empty final class with no members, fields or methods to call.
 */
package com.solvefen.plandecuentas;

public final class App_ComponentTreeDeps {
}
