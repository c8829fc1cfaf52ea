/*
 * Shows a centered notice that camera access is needed, with an icon, a title and a Spanish
 * explanation stacked in a column. The ColumnScope receiver means it can only be called from
 * inside a ColumnScope block, such as a Column's content.
 */
package com.solvefen.plandecuentas.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ColumnScope.CameraPermissionContent() {
    // The padding is applied first, so the 240–420 dp width limit applies to the content inside
    // the 20 dp side and 18 dp vertical padding. Children are centered and spaced 12 dp apart.
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 18.dp)
            .widthIn(min = 240.dp, max = 420.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The icon is tinted with the theme's error color, and screen readers announce its content
        // description.
        Icon(
            imageVector = Icons.Default.AddCircle,
            contentDescription = "Icono cámara",
            modifier = Modifier.size(56.dp),
            tint = MaterialTheme.colorScheme.error
        )
        Text(
            text = "Se requiere permiso de cámara",
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium.copy(fontSize = 18.sp)
        )
        // The onSurfaceVariant color keeps this body text less prominent than the onSurface title.
        Text(
            text = "Para continuar, concede acceso a la cámara. Sin este permiso no podrás tomar fotos ni escanear códigos.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
