/*
 * Draws a full-width banner with the given height and background color, holding a centered white
 * italic serif title. Height and font size arrive as plain Ints and become dp and sp here, so a
 * height of 80 and a fontSize of 24 give an 80dp box with 24sp text.
 */
package com.solvefen.plandecuentas.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

@Composable
fun MyTitleComponent(height: Int, fontSize: Int, color: Color, text: String){
    // contentAlignment TopStart only places children that set no alignment of their own; the Text
    // below overrides it with align(Center).
    Box(
        modifier = Modifier
            .height(height.dp)
            .fillMaxWidth()
            .background(color = color),
        contentAlignment = Alignment.TopStart
    ){
        // A lineHeight of 1.em equals the font size, so wrapped lines sit tightly together, and
        // TextAlign.Center centers each line within the text's width.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = fontSize.sp,
            fontStyle = FontStyle.Italic,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.Serif,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            lineHeight = 1.em
        )
    }
}
