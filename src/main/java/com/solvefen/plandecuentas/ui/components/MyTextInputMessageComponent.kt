/*
 * Shows a fixed "*Obligatorio" hint at the right edge, in half-opacity onSurface color with small
 * body type.
 */
package com.solvefen.plandecuentas.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun MyTextInputMessageComponent(){
    // fillMaxWidth is what lets TextAlign.End push the text to the right edge; without it the Text
    // only wraps its content and the alignment shows no effect.
    Text(
        text = "*Obligatorio",
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 7.dp),
        textAlign = TextAlign.End,
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
        style = MaterialTheme.typography.bodySmall
    )
}
