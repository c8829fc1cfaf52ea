package com.solvefen.plandecuentas.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solvefen.plandecuentas.entity.VehicleRemoteKeysEntity

/**
 * REPLACE lets a refresh overwrite the stored keys for an id and context instead of failing.
 */
@Dao
interface VehicleRemoteKeysDao {

    // Insertar listas de claves generadas por la red
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(keys: List<VehicleRemoteKeysEntity>)

    // Buscar las claves de un registro dentro de un contexto
    @Query("SELECT * FROM vehicle_remote_keys_entity WHERE id = :id AND context = :context LIMIT 1")
    suspend fun getById(id: Int, context: String): VehicleRemoteKeysEntity?

    // Obtener los ids de las claves guardadas
    @Query("SELECT id FROM vehicle_remote_keys_entity")
    suspend fun getAllIds(): List<Int>

    // Eliminar las claves de los ids indicados
    @Query("DELETE FROM vehicle_remote_keys_entity WHERE id IN (:ids)")
    suspend fun deleteAllByIds(ids: List<Int>)

    // Eliminar las claves de un id
    @Query("DELETE FROM vehicle_remote_keys_entity WHERE id = :id")
    suspend fun deleteById(id: Int)
}
