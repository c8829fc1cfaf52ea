/*
 * Holds the accept and cancel button contents for an alert dialog as composable lambdas. Each
 * takes a RowScope receiver, so it can only be invoked inside a row scope such as a button's
 * content slot. Being internal vars, code in the module can swap them.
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

public object MyAlertDialogButtons {
  internal var acceptButtonContent: @Composable() RowScope.() -> Unit = @Composable {
    Icon(
      imageVector = Icons.Rounded.Check,
      contentDescription = null
    )
    // The 6.dp spacer separates icon from label. The icon has a null description, so screen
    // readers announce only the text.
    Spacer(modifier = Modifier.width(6.dp))
    Text(
      text = "Aceptar"
    )
  }

  internal var cancelButtonContent: @Composable() RowScope.() -> Unit = @Composable {
    Icon(
      imageVector = Icons.Rounded.Close,
      contentDescription = null
    )
    Spacer(modifier = Modifier.width(6.dp))
    Text(
      text = "Cancelar"
    )
  }
}
