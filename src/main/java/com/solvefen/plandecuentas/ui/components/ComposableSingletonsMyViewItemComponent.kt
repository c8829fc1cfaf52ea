package com.solvefen.plandecuentas.ui.components

import androidx.compose.runtime.Composable

/**
 * Both lambdas emit nothing, serving as empty slot content.
 */
public object ComposableSingletonsMyViewItemComponent {
  internal var lambda_1: @Composable() () -> Unit = @Composable {
  }

  internal var lambda_2: @Composable() () -> Unit = @Composable {
  }
}
