/*
 * Supplies the calendar icon and the plain-text accept and cancel labels for a date picker, each
 * as a reassignable composable lambda.
 */
package com.solvefen.plandecuentas.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

public object MyDatePickerContents {
  /**
   * This icon has a content description, unlike the null-described button icons, so accessibility
   * services announce it.
   */
  internal var dateRangeIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.DateRange,
        contentDescription = "Seleccionar fecha")
  }

  internal var acceptButtonContent: @Composable RowScope.() -> Unit = {
    Text("Aceptar")
  }

  internal var cancelButtonContent: @Composable RowScope.() -> Unit = {
    Text("Cancelar")
  }
}
