package com.solvefen.plandecuentas.ui.screen.vehicle

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Shared contents of the save and cancel buttons on the vehicle form
object FormScreenButtons {
    /**
     * The lambda takes a RowScope receiver, so it can be passed as the content slot of a Row-based
     * button.
     */
    internal var saveButtonContent: @Composable RowScope.() -> Unit = {
        Text("Guardar")
        // The icon carries no content description because the button text already names the
        // action.
        Icon(Icons.Rounded.Check, contentDescription = null)
    }

    /**
     * Same RowScope shape as saveButtonContent, so either can fill a button's content slot. The
     * close icon has no content description because "Cancelar" already labels the button.
     */
    internal var cancelButtonContent: @Composable RowScope.() -> Unit = {
            Text("Cancelar")
            Icon(Icons.Rounded.Close, contentDescription = null)
        }
}
