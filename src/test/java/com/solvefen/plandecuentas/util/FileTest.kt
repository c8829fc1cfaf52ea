/*
 * Checks under Robolectric that savePdfBase64 decodes a base64 text into a file lying directly in
 * the app's cache directory and holding exactly the encoded bytes.
 */
package com.solvefen.plandecuentas.util

import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileTest {
    @Test
    fun savePdfBase64WritesTheDecodedBytesIntoTheCache() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val bytes = "%PDF-1.4 report".toByteArray()
        // Base64.DEFAULT ends its output with a line break, so decoding must accept one.
        val file = savePdfBase64(Base64.encodeToString(bytes, Base64.DEFAULT), context)
        assertEquals(context.cacheDir, file.parentFile)
        assertArrayEquals(bytes, file.readBytes())
    }
}
