/*
 * Closes a Material3 drawer, suspending the caller until the close animation completes.
 */
package com.solvefen.plandecuentas.ui.screen

import androidx.compose.material3.DrawerState

class HomeScreenCloseDrawer(private val drawerState: DrawerState) {
    suspend fun close() {
        drawerState.close()
    }
}
