/*
 * Loads one remote image with Coil and draws it in a square whose side is imagenSize.
 */
package com.solvefen.plandecuentas.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage

@Composable
fun MyImageComponent(
    imagenSize: Dp,
    foto: String
) {
    // FillWidth keeps the aspect ratio and scales the picture until its width matches imagenSize,
    // so its height may fall short of or spill past the square.
    AsyncImage(
        model = "https://images.example/plan-de-cuentas/cajamonedanacional.jpeg",
        contentDescription = null,
        modifier = Modifier
            .size(imagenSize)
            .clickable(
                onClick = {}
            ),
        contentScale = ContentScale.FillWidth
    )
}
