/*
 * Groups the menu, search, sync and more-options icons for a bar with a side menu. Each is a
 * reassignable composable lambda with a content description. All four are tinted white, whatever
 * the surrounding theme colors are.
 */
package com.solvefen.plandecuentas.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.solvefen.plandecuentas.R

public object MyMenuLateralIcons {
  internal var menuIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Menu,
        contentDescription = "Menu",
        tint = Color.White)
  }

  internal var searchIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Search,
        contentDescription = "Buscar",
        tint = Color.White)
  }

  /**
   * Unlike the other three, which use built-in vector icons, this one loads an app drawable
   * through painterResource. That call only works during composition.
   */
  internal var syncIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.baseline_sync_24),
        contentDescription = "Refrescar",
        tint = Color.White)
  }

  internal var moreOptionsIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.MoreVert,
        contentDescription = "Más Opciones",
        tint = Color.White)
  }
}
