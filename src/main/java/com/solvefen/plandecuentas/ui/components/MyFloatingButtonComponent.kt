/*
 * Shows a 60 dp add button pinned to the bottom-right corner of the space it is placed in, and
 * calls onOpen each time the button is tapped.
 */
package com.solvefen.plandecuentas.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun MyFloatingButtonComponent(onOpen: () -> Unit) {
    // The box fills all available space so that BottomEnd alignment puts the button in the corner,
    // while the end and bottom padding hold it 20 dp from the edges.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(end = 20.dp, bottom = 20.dp),
        contentAlignment = Alignment.BottomEnd
    ) {
        FloatingActionButton(
            onClick = { onOpen.invoke() },
            modifier = Modifier.size(60.dp)
        ) {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = "Agregar",
                modifier = Modifier.size(30.dp)
            )
        }
    }
}
