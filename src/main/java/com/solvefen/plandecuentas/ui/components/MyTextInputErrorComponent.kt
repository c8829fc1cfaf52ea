/*
 * Renders a vertical list of error messages under a text input, one Text per string, in the
 * theme's error color at 70% opacity with small medium-weight type. An empty list adds no Text at
 * all.
 */
package com.solvefen.plandecuentas.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun MyTextInputErrorComponent(items: List<String>){
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each entry, duplicates included, becomes its own line in list order, indented 10dp from
        // the start edge.
        for (text in items){
            Text(
                text = text,
                modifier = Modifier.padding(start = 10.dp),
                color = MaterialTheme.colorScheme.error.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodySmall.copy(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start
                )
            )
        }
    }
}
