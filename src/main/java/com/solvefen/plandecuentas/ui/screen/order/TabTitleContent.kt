/*
 * Draws a tab title as 12 sp medium text, colored by comparing the tab's index with the selected
 * index in tabStatus.
 */
package com.solvefen.plandecuentas.ui.screen.order

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.solvefen.plandecuentas.data.TabItem

/** Texto de la pestaña: color primario si está seleccionada, gris si no. */
@Composable
internal fun TabTitleContent(
    tab: TabItem,
    index: Int,
    tabStatus: State<Int>,
) {
    Text(
        text = tab.title,
        color = if (tabStatus.value == index)
            MaterialTheme.colorScheme.primary
        else
            Color.Gray,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )
}
