package com.solvefen.plandecuentas.ui.screen.order

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Receiver is RowScope so this can be passed as a Button content slot; label and icon sit side by
 * side in the row.
 */
val saveButtonContent: @Composable ((RowScope.() -> Unit)) = @Composable {
    Text("Guardar")
    // contentDescription is null because the adjacent text already names the action, so screen
    // readers skip the icon.
    Icon(
        contentDescription = null,
        imageVector = Icons.Rounded.Check,
    )
}

val cancelButtonContent: @Composable ((RowScope.() -> Unit)) = @Composable {
    Text("Cancelar")
    Icon(
        contentDescription = null,
        imageVector = Icons.Rounded.Close,
    )
}
