package com.solvefen.plandecuentas.data

import androidx.compose.ui.graphics.Color

/**
 * The values are ARGB with full alpha.
 */
object AppColors {
    val backgroundDarkRed = Color(0xFF8B0000) // Rojo oscuro
    val backgroundRed = Color(0xFFFF0000) // Fondo rojo intenso
    val backgroundDark = Color(0xFF000000) // Negro
}
