package com.solvefen.plandecuentas.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solvefen.plandecuentas.entity.SyncStatus
import com.solvefen.plandecuentas.entity.VehicleEntity

@Dao
interface VehicleDao {

    /**
     * Wraps a single row, at most, in a PagingSource so it can feed the same paged UI as the
     * lists.
     */
    @Query("SELECT * FROM vehicle_entity WHERE id = :id LIMIT 1")
    fun getItemById(id: Int): PagingSource<Int, VehicleEntity>

    /**
     * With PENDING the oldest created_at_local comes first, and with SYNCED the newest comes
     * first. Any other value leaves the order undefined. An empty query matches every vehicle; only
     * rows of the given syncStatus are returned.
     */
    @Query("SELECT * FROM vehicle_entity WHERE (:query = '' OR description LIKE '%' || :query || '%' OR plate LIKE '%' || :query || '%') AND sync_status = :syncStatus ORDER BY CASE WHEN :syncStatus = 'PENDING' THEN created_at_local END ASC, CASE WHEN :syncStatus = 'SYNCED' THEN created_at_local END DESC")
    fun getAllByParams(query: String, syncStatus: SyncStatus): PagingSource<Int, VehicleEntity>

    // Buscar por ID para editar
    @Query("SELECT * FROM vehicle_entity WHERE id_local = :id LIMIT 1")
    suspend fun getById(id: Int): VehicleEntity?

    // Insertar la lista completa enviada desde la red
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vehicles: List<VehicleEntity>)

    // Guardar vehículo creado localmente y por sincronizar
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateByIdLocal(vehicle: VehicleEntity)

    // Obtener todos los vehículos que necesitan eliminar el servidor
    @Query("SELECT * FROM vehicle_entity WHERE deleted_local = 1 AND (sync_status = 'PENDING' OR sync_status = 'ERROR')")
    suspend fun getAllForDelete(): List<VehicleEntity>

    // Obtener todos los vehículos que necesitan sincronizar con el servidor
    @Query("SELECT * FROM vehicle_entity WHERE deleted_local = 0 AND id = 0 AND (sync_status = 'PENDING' OR sync_status = 'ERROR')")
    suspend fun getAllForInsert(): List<VehicleEntity>

    // Obtener todos los vehículos que necesitan actualizar el servidor
    @Query("SELECT * FROM vehicle_entity WHERE deleted_local = 0 AND id != 0 AND (sync_status = 'PENDING' OR sync_status = 'ERROR')")
    suspend fun getAllForUpdate(): List<VehicleEntity>

    // Eliminar los vehículos sincronizados de la base de datos local
    @Query("DELETE FROM vehicle_entity WHERE sync_status = 'SYNCED'")
    suspend fun deleteAllSynced()

    // Obtener los ids de los vehículos sincronizados
    @Query("SELECT id FROM vehicle_entity WHERE sync_status = 'SYNCED'")
    suspend fun getAllSynced(): List<Int>

    // Eliminar los vehículos con los ids indicados
    @Query("DELETE FROM vehicle_entity WHERE id IN (:ids)")
    suspend fun deleteAllByIds(ids: List<Int>)

    /**
     * Matches the id column, while getById and markAsSynced match on id_local.
     */
    @Query("DELETE FROM vehicle_entity WHERE id = :id")
    suspend fun deleteById(id: Int)

    /**
     * This also overwrites created_at_local, which moves the row in the getAllByParams order.
     */
    @Query("UPDATE vehicle_entity SET sync_status = :syncStatus, sync_error = :syncError, created_at_local = :createdAtLocal, updated_at_local = :updatedAtLocal WHERE id = :id")
    suspend fun markAsError(
        id: Int,
        syncStatus: SyncStatus,
        syncError: String,
        createdAtLocal: Long,
        updatedAtLocal: Long
    )

    @Query("UPDATE vehicle_entity SET sync_status = 'SYNCED', deleted_local = :deletedLocal, sync_status = :syncStatus, updated_at_local = :updatedAtLocal WHERE id_local = :id")
    suspend fun markAsDeleted(
        id: Int,
        deletedLocal: Boolean,
        syncStatus: SyncStatus,
        updatedAtLocal: Long
    )

    /** Marks a row the API has taken, PENDING or ERROR, as SYNCED. */
    @Query("UPDATE vehicle_entity SET sync_status = 'SYNCED', deleted_local = 0, sync_error = NULL WHERE id_local = :idLocal")
    suspend fun markAsSynced(idLocal: Int)
}
