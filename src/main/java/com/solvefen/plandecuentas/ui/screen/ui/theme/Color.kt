/*
 * Defines the color roles for a light and a dark Material color scheme, plus status colors for
 * operations. The brand roles take their values from AppColors: primary, secondary, tertiary and
 * their containers alternate between backgroundRed and backgroundDarkRed, while background,
 * surface and scrim use backgroundDark. Both schemes use identical values for every role except
 * the error and outline groups. Changing an AppColors value therefore recolors both themes at
 * once.
 */
package com.solvefen.plandecuentas.ui.screen.ui.theme

import androidx.compose.ui.graphics.Color

import com.solvefen.plandecuentas.data.AppColors

val primaryLight = AppColors.backgroundRed
val onPrimaryLight = Color(0xFFFFFFFF)
val primaryContainerLight = AppColors.backgroundDarkRed
val onPrimaryContainerLight = Color(0xFFFFFFFF)

/**
 * Secondary reverses primary's pairing, using backgroundDarkRed as its main color and
 * backgroundRed as its container.
 */
val secondaryLight = AppColors.backgroundDarkRed
val onSecondaryLight = Color(0xFFFFFFFF)
val secondaryContainerLight = AppColors.backgroundRed
val onSecondaryContainerLight = Color(0xFFFFFFFF)

val tertiaryLight = AppColors.backgroundRed
val onTertiaryLight = Color(0xFFFFFFFF)
val tertiaryContainerLight = AppColors.backgroundDarkRed
val onTertiaryContainerLight = Color(0xFFFFFFFF)

val errorLight = Color(0xFFBA1A1A)
val onErrorLight = Color(0xFFFFFFFF)
val errorContainerLight = Color(0xFFFFDAD6)
val onErrorContainerLight = Color(0xFF410002)

val backgroundLight = AppColors.backgroundDark
/**
 * Every on-color paired with an AppColors role is opaque white, with alpha byte FF.
 */
val onBackgroundLight = Color(0xFFFFFFFF)
val surfaceLight = AppColors.backgroundDark
val onSurfaceLight = Color(0xFFFFFFFF)
val surfaceVariantLight = AppColors.backgroundDarkRed
val onSurfaceVariantLight = Color(0xFFFFFFFF)

val outlineLight = Color(0xFF847376)
val outlineVariantLight = Color(0xFFD6C2C5)

val scrimLight = AppColors.backgroundDark

/**
 * The inverse roles flip the surface pair, giving an opaque white surface with backgroundDark as
 * its content color.
 */
val inverseSurfaceLight = Color(0xFFFFFFFF)
val inverseOnSurfaceLight = AppColors.backgroundDark
val inversePrimaryLight = AppColors.backgroundRed

// Tema oscuro
val primaryDark = AppColors.backgroundRed
val onPrimaryDark = Color(0xFFFFFFFF)
val primaryContainerDark = AppColors.backgroundDarkRed
val onPrimaryContainerDark = Color(0xFFFFFFFF)

val secondaryDark = AppColors.backgroundDarkRed
val onSecondaryDark = Color(0xFFFFFFFF)
val secondaryContainerDark = AppColors.backgroundRed
val onSecondaryContainerDark = Color(0xFFFFFFFF)

val tertiaryDark = AppColors.backgroundRed
val onTertiaryDark = Color(0xFFFFFFFF)
val tertiaryContainerDark = AppColors.backgroundDarkRed
val onTertiaryContainerDark = Color(0xFFFFFFFF)

val errorDark = Color(0xFFFFB4AB)
val onErrorDark = Color(0xFF690005)
val errorContainerDark = Color(0xFF93000A)
val onErrorContainerDark = Color(0xFFFFDAD6)

val backgroundDark = AppColors.backgroundDark
val onBackgroundDark = Color(0xFFFFFFFF)
val surfaceDark = AppColors.backgroundDark
val onSurfaceDark = Color(0xFFFFFFFF)
val surfaceVariantDark = AppColors.backgroundDarkRed
val onSurfaceVariantDark = Color(0xFFFFFFFF)

val outlineDark = Color(0xFF9E8C8F)
val outlineVariantDark = Color(0xFF514346)

val scrimDark = AppColors.backgroundDark

val inverseSurfaceDark = Color(0xFFFFFFFF)
val inverseOnSurfaceDark = AppColors.backgroundDark
val inversePrimaryDark = AppColors.backgroundRed

// Colores para operaciones
val successColor = Color(0xFFA4D23C) // Verde
/**
 * copy keeps successColor's RGB and sets alpha to 0.5, while the border below uses alpha byte 0x80
 * (128/255 ≈ 0.50) on a different RGB.
 */
val successColorWithAlpha = successColor.copy(alpha = 0.5f)
val successColorBorder = Color(0x807BBD2A) // 50% transparente
val errorColor = Color(0xffff0000)
val errorColorWithAlpha = errorColor.copy(alpha = 0.5f)
val errorColorBorder = Color(0x80C62828) // 50% transparente
