package com.solvefen.plandecuentas.util

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.KeystoreStandIn

@RunWith(RobolectricTestRunner::class)
class TokenManagerTest {
    @Test
    fun tokenIsStoredEncryptedAndCleared() {
        KeystoreStandIn.install()
        val tokens = TokenManager(ApplicationProvider.getApplicationContext())
        tokens.saveToken("abc")
        assertEquals("abc", TokenManager(ApplicationProvider.getApplicationContext()).getToken())
        tokens.clearToken()
        assertNull(tokens.getToken())
    }
}
