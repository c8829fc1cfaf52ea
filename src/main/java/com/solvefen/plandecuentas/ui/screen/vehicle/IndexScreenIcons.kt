/*
 * Supplies the vehicle list's action icons as composable lambdas, each drawing one drawable
 * resource with a Spanish content description. Because they are internal vars, code in the same
 * module can reassign any of them, and later compositions draw the replacement.
 */
package com.solvefen.plandecuentas.ui.screen.vehicle

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.solvefen.plandecuentas.R

// Shared action icons of the vehicle list
object IndexScreenIcons {
    /**
     * Unlike the form buttons' icons, these set a content description, so screen readers announce
     * the action.
     */
    internal var viewVehicleIcon: @Composable () -> Unit = @Composable {
        Icon(
            painterResource(R.drawable.baseline_visibility_24),
            contentDescription = "Ver vehículo"
        )
    }

    internal var editVehicleIcon: @Composable () -> Unit = @Composable {
        Icon(
            painterResource(R.drawable.baseline_edit_24),
            contentDescription = "Editar vehículo"
        )
    }

    internal var moreOptionsIcon: @Composable () -> Unit = @Composable {
        Icon(
            painterResource(R.drawable.baseline_read_more_24),
            contentDescription = "Más opciones"
        )
    }
}
