/*
 * Keeps the auth token in an encrypted preferences file, shared across the app through one
 * singleton. The file is opened when the manager is built, and writes and clears are applied
 * asynchronously.
 */
package com.solvefen.plandecuentas.util

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TokenManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    private val sharedPrefs: SharedPreferences = EncryptedSharedPreferences.create(
        "auth_prefs",
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
        context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    fun saveToken(token: String) {
        sharedPrefs.edit().putString("token", token).apply()
    }

    fun getToken(): String? = sharedPrefs.getString("token", null)

    fun clearToken() {
        // Removes every entry in the file, not only the token.
        sharedPrefs.edit().clear().apply()
    }

}
