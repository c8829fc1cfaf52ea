/*
 * Looks up the newest home row for one context, picking the highest id, or null when none matches.
 */
package com.solvefen.plandecuentas.dao

import androidx.room.Dao
import androidx.room.Query
import com.solvefen.plandecuentas.entity.HomeEntity

@Dao
interface HomeDao {

    @Query("SELECT * FROM home WHERE context = :context ORDER BY id DESC LIMIT 1")
    suspend fun getHome(context: String): HomeEntity?
}
