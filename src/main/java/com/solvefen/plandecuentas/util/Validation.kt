/*
 * Checks integer and two-decimal input from text fields, treating empty text as valid. It also
 * rounds an order's costs to two decimals.
 */
package com.solvefen.plandecuentas.util

import com.solvefen.plandecuentas.entity.OrderEntity
import java.math.RoundingMode

//Validacion para numero Entero.
fun hasErrorValidationInteger(value: String?): Boolean {
    if (value.isNullOrBlank()) return false
    return value.toIntOrNull() == null
}

//Validacion para numero Decimal.
fun hasErrorValidationNumeric(value: String?): Boolean {
    if (value.isNullOrBlank())
        return false
    val number = value.toBigDecimalOrNull()
    return when {
        number == null -> true // Formato inválido
        // Scale counts the decimals as written, so "1.50" passes but "1.505" fails.
        number.scale() > 2 -> true // Demasiados decimales
        else -> false
    }
}

//Normaliza a 2 decimales
fun normalizeDecimal(entity: OrderEntity): OrderEntity {
    // HALF_UP turns 1.005 into 1.01. Null costs stay null.
    return entity.copy(
        estimatedCost = entity.estimatedCost?.setScale(2, RoundingMode.HALF_UP),
        finalCost = entity.finalCost?.setScale(2, RoundingMode.HALF_UP)
    )
}
