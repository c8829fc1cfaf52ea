package com.solvefen.plandecuentas.ui.components

import androidx.compose.runtime.Composable

/**
 * Both lambdas emit nothing, serving as empty slot content.
 */
public object MyViewItemButtons {
  internal var emptyConfirmButton: @Composable() () -> Unit = @Composable {
  }

  internal var emptyDismissButton: @Composable() () -> Unit = @Composable {
  }
}
