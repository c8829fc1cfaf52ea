/*
 * Creates a new observable title state that starts empty on each call.
 */
package com.solvefen.plandecuentas.ui.screen.vehicle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object TitleStateInitializer : () -> MutableState<String>
{
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
