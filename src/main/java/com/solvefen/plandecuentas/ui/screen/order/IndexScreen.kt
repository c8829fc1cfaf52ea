package com.solvefen.plandecuentas.ui.screen.order

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.solvefen.plandecuentas.R

/**
 * Icons for list-row actions; unlike the form buttons these carry no visible text, so each sets
 * contentDescription for accessibility.
 */
val viewServiceIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        painterResource(id = R.drawable.baseline_visibility_24),
        contentDescription = "Ver servicio"
    )
}

val editServiceIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        painterResource(id = R.drawable.baseline_edit_24),
        contentDescription = "Editar servicio"
    )
}

val moreOptionsIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        painterResource(id = R.drawable.baseline_read_more_24),
        contentDescription = "Más opciones"
    )
}
