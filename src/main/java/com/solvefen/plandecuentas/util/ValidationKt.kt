@file:JvmName("ValidationKt")

package com.solvefen.plandecuentas.util

import com.solvefen.plandecuentas.entity.OrderEntity
import java.math.RoundingMode

//Validacion para numero Entero.
fun String?.hasErrorValidationInteger(): Boolean {
    // Empty input counts as valid; out-of-range numbers such as "3000000000" are errors.
    if (this.isNullOrBlank()) return false
    return this.toIntOrNull() == null
}

//Validacion para numero Decimal.
fun String?.hasErrorValidationNumeric(): Boolean {
    if (this.isNullOrBlank())
        return false
    val number = this.toBigDecimalOrNull()
    return when {
        number == null -> true // Formato inválido
        // Scale counts written digits, so "1.50" passes and "1.505" fails.
        number.scale() > 2 -> true // Demasiados decimales
        else -> false
    }
}

//Normaliza a 2 decimales
fun OrderEntity.normalizeDecimal(): OrderEntity {
    return this.copy(
        estimatedCost = estimatedCost?.setScale(2, RoundingMode.HALF_UP),
        finalCost = finalCost?.setScale(2, RoundingMode.HALF_UP)
    )
}
