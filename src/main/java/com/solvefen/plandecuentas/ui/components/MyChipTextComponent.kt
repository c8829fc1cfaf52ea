/*
 * Draws a text on a rounded background that reacts to taps. Background and clickable come before
 * padding, so the whole padded pill is colored and tappable, not just the glyphs.
 */
package com.solvefen.plandecuentas.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A short text on a rounded pill of backgroundColor, in the shape of the cards' status badges.
 */
@Composable
fun MyChipTextComponent(backgroundColor: Color, color: Color, text: String, onClick: () -> Unit) {
    // RoundedCornerShape(20) is a percentage of the shorter side, so a chip 20 pixels tall gets
    // corners of 4 pixels.
    Text(
        text = text,
        color = color,
        fontSize = 12.sp,
        modifier = Modifier
            .background(backgroundColor, RoundedCornerShape(20))
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 3.dp)
    )
}
