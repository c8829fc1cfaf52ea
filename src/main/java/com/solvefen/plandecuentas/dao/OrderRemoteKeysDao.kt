package com.solvefen.plandecuentas.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solvefen.plandecuentas.entity.OrderRemoteKeysEntity

/**
 * Keys are looked up by id together with context, so the same id can hold separate keys in each
 * context.
 */
@Dao
interface OrderRemoteKeysDao {

    // Insertar listas de claves generadas por la red
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(keys: List<OrderRemoteKeysEntity>)

    // Buscar las claves de un registro dentro de un contexto
    @Query("SELECT * FROM order_remote_keys_entity WHERE id = :id AND context = :context LIMIT 1")
    suspend fun getById(id: Int, context: String): OrderRemoteKeysEntity?

    // Obtener los ids de las claves guardadas
    @Query("SELECT id FROM order_remote_keys_entity")
    suspend fun getAllIds(): List<Int>

    // Eliminar las claves de los ids indicados
    @Query("DELETE FROM order_remote_keys_entity WHERE id IN (:ids)")
    suspend fun deleteAllByIds(ids: List<Int>)

    // Eliminar las claves de un contexto
    @Query("DELETE FROM order_remote_keys_entity WHERE context = :context")
    suspend fun deleteByContext(context: String)

    /**
     * Removes the keys for this id in every context.
     */
    @Query("DELETE FROM order_remote_keys_entity WHERE id = :id")
    suspend fun deleteById(id: Int)

    /**
     * Removes only the keys stored with id 0.
     */
    @Query("DELETE FROM order_remote_keys_entity WHERE id = 0")
    suspend fun deleteByIdZero()
}
