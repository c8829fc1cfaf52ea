/*
 * Turns drawer closing into a plain no-argument callback that UI event handlers can call without
 * being suspend functions.
 */
package com.solvefen.plandecuentas.ui.screen

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeScreenCloseDrawerAction(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState
): () -> Unit {
    override fun invoke() {
        // The launch returns at once, so the drawer may still be animating when invoke returns.
        scope.launch {
            HomeScreenCloseDrawer(drawerState).close()
        }
    }
}
