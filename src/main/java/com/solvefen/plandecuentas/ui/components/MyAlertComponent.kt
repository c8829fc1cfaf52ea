/*
 * Draws a small status badge pinned to the top-right edge of the space it gets. The badge text is
 * white on a translucent fill with a thin border. The `statusAlert` flag picks either the success
 * or the error pair of theme colours for the border and the fill. The badge's left corners are
 * rounded and its right corners are square.
 */
package com.solvefen.plandecuentas.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solvefen.plandecuentas.ui.screen.ui.theme.errorColorBorder
import com.solvefen.plandecuentas.ui.screen.ui.theme.errorColorWithAlpha
import com.solvefen.plandecuentas.ui.screen.ui.theme.successColorBorder
import com.solvefen.plandecuentas.ui.screen.ui.theme.successColorWithAlpha

/**
 * When `textAlert` is null the badge shows "Procesando". `statusAlert` only switches between two
 * colour pairs, so the badge has just two looks.
 */
@Composable
fun MyAlertComponent(
    textAlert: String?,
    statusAlert: Boolean,
){
    // Only the left corners get a 16dp radius, so the badge looks flush against the right edge.
    // The border and the background both use this same shape so their outlines line up.
    val shape = RoundedCornerShape(topStart = 16.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 16.dp)
    // Full width plus TopEnd alignment pushes the badge to the right.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End
        ) {
            // The 10dp vertical padding spaces the badge from its neighbours. Horizontal padding
            // stays at zero so the badge can reach the right edge.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = 10.dp, horizontal = 0.dp),
                contentAlignment = Alignment.TopEnd
            ) {
                // Modifier order matters here. The 3dp top padding sits outside the border, and
                // the 12dp/3dp padding applied last sits inside the painted fill, which leaves
                // margin around the text.
                Text(
                    modifier = Modifier
                        .padding(top = 3.dp)
                        .border(
                            width = 1.dp, color = if(statusAlert) successColorBorder else errorColorBorder, shape = shape
                        )
                        .background(
                            color = if(statusAlert) successColorWithAlpha else errorColorWithAlpha,
                            shape = shape
                        )
                        .padding(horizontal = 12.dp, vertical = 3.dp),
                    text = textAlert ?: "Procesando",
                    color = Color.White,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }
}
