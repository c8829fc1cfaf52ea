/*
 * Stores the user's id, name, email and status as plain strings in a private preferences file,
 * through one singleton for the app. Writes go through the edit extension, which applies them
 * asynchronously.
 */
package com.solvefen.plandecuentas.util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)

    fun saveUser(id: Int, name: String, email: String, status: Boolean) {
        prefs.edit {
            // Id and status are stored as text, so readers get strings such as "42" or "true" and
            // must convert them back.
            putString("id", id.toString())
            putString("name", name)
            putString("email", email)
            putString("status", status.toString())
        }
    }

    fun getId(): String {
        // A missing key yields an empty string, never null.
        return prefs.getString("id", "") ?: ""
    }

    fun getName(): String {
        return prefs.getString("name", "") ?: ""
    }

    fun getEmail(): String {
        return prefs.getString("email", "") ?: ""
    }

    fun getStatus(): String {
        return prefs.getString("status", "")?: ""
    }

    fun clearUser() {
        prefs.edit {clear()}
    }

}
