/*
 * Two stages share chosen. A menu item closes the menu through onClick(false) and stores itself,
 * which brings up an AlertDialog with its title and text. Confirming clears chosen before running
 * the action, and cancelling or dismissing just clears it, so at most one dialog shows.
 */
package com.solvefen.plandecuentas.ui.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.painterResource
import com.solvefen.plandecuentas.data.DropdownMenu

/**
 * The options menu: openState shows it and every close is reported through onClick(false). A
 * chosen option asks its question first and runs its action only on "Aceptar".
 */
@Composable
fun MyDropdownMenuComponent(menus: List<DropdownMenu>, openState: Boolean, onClick: (Boolean) -> Unit) {
    // Held here rather than by the caller, so the pending option survives the menu being closed
    // through openState.
    var chosen by remember { mutableStateOf<DropdownMenu?>(null) }
    androidx.compose.material3.DropdownMenu(expanded = openState, onDismissRequest = { onClick(false) }) {
        menus.forEach { menu ->
            DropdownMenuItem(
                text = { Text(text = menu.title) },
                leadingIcon = { Icon(painter = painterResource(id = menu.icon), contentDescription = null) },
                onClick = {
                    onClick(false)
                    chosen = menu
                }
            )
        }
    }
    // Clearing chosen before action() means the dialog has already left the state when the action
    // runs, whatever it opens next.
    chosen?.let { menu ->
        AlertDialog(
            onDismissRequest = { chosen = null },
            title = { Text(text = menu.title) },
            text = { Text(text = menu.text) },
            confirmButton = {
                Button(onClick = {
                    chosen = null
                    menu.action()
                }, content = MyDropdownMenuButtons.acceptButtonContent)
            },
            dismissButton = {
                Button(onClick = { chosen = null }, content = MyDropdownMenuButtons.cancelButtonContent)
            }
        )
    }
}
