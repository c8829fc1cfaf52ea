/*
 * Button label whose text is read from the button_iniciar_sesion string resource, so it follows
 * the app's resource locale; it is usable only inside a RowScope.
 */
package com.solvefen.plandecuentas.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.solvefen.plandecuentas.R

@Composable
internal fun RowScope.IniciarSesionButtonLabel() {
    Text(text = stringResource(id = R.string.button_iniciar_sesion))
}
