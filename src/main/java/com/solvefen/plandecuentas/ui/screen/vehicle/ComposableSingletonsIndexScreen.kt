package com.solvefen.plandecuentas.ui.screen.vehicle

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import com.solvefen.plandecuentas.R

// Shared action icons of the vehicle list
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$IndexScreenKt` {
    /**
     * The integer is the group key Compose uses for this lambda and must stay distinct from the
     * other keys here; false means the lambda does not track captured values.
     */
    internal var lambda_1 = composableLambdaInstance(1090394520, false, @Composable {
        // The content description gives screen readers a label for an icon-only action.
        Icon(
            painterResource(R.drawable.baseline_visibility_24),
            contentDescription = "Ver vehículo"
        )
    }) as Function2<Composer, Int, Unit>

    internal var lambda_2 = composableLambdaInstance(1359761281, false, @Composable {
        Icon(
            painterResource(R.drawable.baseline_edit_24),
            contentDescription = "Editar vehículo"
        )
    }) as Function2<Composer, Int, Unit>

    internal var lambda_3 = composableLambdaInstance(1063718496, false, @Composable {
        Icon(
            painterResource(R.drawable.baseline_read_more_24),
            contentDescription = "Más opciones"
        )
    }) as Function2<Composer, Int, Unit>
}
