/*
 * Holds a home icon for a menu as a reassignable composable lambda, described for screen readers
 * as a menu.
 */
package com.solvefen.plandecuentas.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

public object MyMenuIcons {
  internal var homeIcon: @Composable() () -> Unit = @Composable {
    Icon(
      imageVector = Icons.Default.Home,
      contentDescription = "Menú"
    )
  }
}
