/*
 * Turns date strings and epoch milliseconds into display text. On blank or malformed input each
 * function returns null or "N/A" instead of throwing.
 */
package com.solvefen.plandecuentas.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// Convierte la fecha ISO GMT -> Local
fun parseISODate(isoDate: String?): String? {
    if (isoDate.isNullOrBlank()) return null
    return try {
        // The input must carry milliseconds and a literal trailing Z. The pattern does not read
        // the Z as a zone, so the next line sets UTC.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val date = formatter.parse(isoDate)
        // No time zone is set here, so the time is printed in the device's default zone.
        val localFormat = SimpleDateFormat("HH:mm:ss dd-MM-yyyy", Locale.getDefault())
        localFormat.format(date!!)
    } catch (e: Exception) {
        null
    }
}

//Formato de fecha "dd-MM-yyyy".
fun formatDateLegacy(date: String?): String {
    if (date.isNullOrBlank()) return "N/A"

    return try {
        // Both formats use UTC, so a parsed midnight does not shift to another day when printed.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        val parsed = inputFormat.parse(date)
        outputFormat.format(parsed!!)
    } catch (e: Exception) {
        "N/A"
    }
}

//Formato de fecha con el Timestamp.
fun formatTimestamp(timestamp: Long?): String {
    return if (timestamp != null) {
        val date = Date(timestamp)
        SimpleDateFormat("HH:mm:ss dd-MM-yyyy", Locale.getDefault()).format(date)
    } else "N/A"
}
