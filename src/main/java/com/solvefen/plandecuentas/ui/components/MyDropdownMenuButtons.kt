/*
 * Provides the accept and cancel row contents for a dropdown menu. Each is an icon, a 6.dp spacer
 * and a label, the same layout as the alert dialog buttons.
 */
package com.solvefen.plandecuentas.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

public object MyDropdownMenuButtons {
  /**
   * The RowScope receiver limits invocation to a row scope. The null icon description leaves the
   * label as the only accessible text.
   */
  internal var acceptButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Check,
        contentDescription = null)
    Spacer(modifier = Modifier.width(6.dp))
    Text("Aceptar")
  }

  internal var cancelButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Close,
        contentDescription = null)
    Spacer(modifier = Modifier.width(6.dp))
    Text("Cancelar")
  }
}
