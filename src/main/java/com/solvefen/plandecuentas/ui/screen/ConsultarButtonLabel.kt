/*
 * Button label that shows the fixed, untranslated text "Consultar" inside a RowScope, such as a
 * button's content.
 */
package com.solvefen.plandecuentas.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.ConsultarButtonLabel() {
    Text("Consultar")
}
