/*
 * Wraps showAlert in a lambda for components that take a callback.
 */
package com.solvefen.plandecuentas.viewModel

internal fun OrderViewModel.createAlertHandler() = { msg: String, flag: Boolean -> showAlert(msg, flag) }
