package com.solvefen.plandecuentas.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solvefen.plandecuentas.data.TextView

/**
 * Read-only detail dialog: the datos as "label: text" rows, then the observaciones under a divider.
 * It has no buttons; a dismiss reports onDismiss(false).
 */
@Composable
fun MyViewItemComponent(title: String, datos: List<TextView>, observaciones: List<TextView>, onDismiss: (Boolean) -> Unit) {
    AlertDialog(
        onDismissRequest = { onDismiss(false) },
        confirmButton = MyViewItemButtons.emptyConfirmButton,
        dismissButton = MyViewItemButtons.emptyDismissButton,
        title = {
            Text(text = title, color = MaterialTheme.colorScheme.primary, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
        },
        text = {
            LazyColumn {
                items(datos) { dato ->
                    Row(modifier = Modifier.padding(vertical = 2.dp)) {
                        Text(text = "${dato.label}: ", fontWeight = FontWeight.Medium, fontSize = 14.sp)
                        Text(text = dato.text, fontSize = 14.sp)
                    }
                }
                if (observaciones.isNotEmpty()) {
                    item { HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp)) }
                }
                items(observaciones) { observacion ->
                    Text(text = observacion.label, fontWeight = FontWeight.Medium, fontSize = 14.sp)
                    Text(text = observacion.text, fontSize = 14.sp, modifier = Modifier.padding(bottom = 6.dp))
                }
            }
        }
    )
}
