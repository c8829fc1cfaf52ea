/*
 * Keeps the add icon for a floating button as a reassignable composable lambda, with a description
 * that screen readers announce.
 */
package com.solvefen.plandecuentas.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

public object MyFloatingButtonIcons {
  internal var addIcon: @Composable() () -> Unit = @Composable {
    Icon(
      imageVector = Icons.Filled.Add,
      contentDescription = "Agregar"
    )
  }
}
