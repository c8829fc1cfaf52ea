/*
 * Plain JUnit tests, without Robolectric, pinning the exact results of the number checks, the date
 * helpers and errorsToString on edge values.
 */
package com.solvefen.plandecuentas.util

import com.solvefen.plandecuentas.model.OrderError
import com.solvefen.plandecuentas.model.VehicleError
import com.solvefen.plandecuentas.model.errorsToString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.TimeZone

class RulesTest {
    @Test
    fun numberFieldsAcceptEmptyAndRejectBadInput() {
        assertFalse(hasErrorValidationInteger(""))
        assertFalse(hasErrorValidationInteger("120"))
        // 3000000000 exceeds 2147483647, the largest Int, so it counts as an error, as does a
        // decimal.
        assertTrue(hasErrorValidationInteger("3000000000"))
        assertTrue(hasErrorValidationInteger("1.5"))
        assertFalse(hasErrorValidationNumeric(null))
        assertFalse(hasErrorValidationNumeric("1.50"))
        // 1.50 has two decimals and passes; 1.505 has three and fails.
        assertTrue(hasErrorValidationNumeric("1.505"))
        assertTrue(hasErrorValidationNumeric("abc"))
    }

    @Test
    fun isoDatesBecomeLocalTextAndBadOnesGiveNothing() {
        val zone = TimeZone.getDefault()
        // The expected texts depend on the local zone, so it is fixed at GMT-5 and restored in
        // finally: 10:00 UTC becomes 05:00.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-5"))
        try {
            assertEquals("05:00:00 05-01-2024", parseISODate("2024-01-05T10:00:00.000Z"))
            // Without milliseconds the text gives null.
            assertNull(parseISODate("2024-01-05T10:00:00Z"))
            assertNull(parseISODate(" "))
            assertEquals("05-01-2024", formatDateLegacy("2024-01-05"))
            assertEquals("N/A", formatDateLegacy("05/01/2024"))
            assertEquals("N/A", formatTimestamp(null))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun fieldErrorsJoinInOneLineWithoutBlanks() {
        val vehicle = VehicleError(brand = listOf("El campo marca es obligatorio"), mileage = listOf("", "muy alto"))
        // Blank entries are dropped, so the empty mileage string adds no extra comma.
        assertEquals("El campo marca es obligatorio, muy alto", vehicle.errorsToString())
        assertEquals("", VehicleError().errorsToString())
        assertEquals("obligatorio, no válido", OrderError(orderNumber = listOf("obligatorio"), status = listOf("no válido")).errorsToString())
    }
}
