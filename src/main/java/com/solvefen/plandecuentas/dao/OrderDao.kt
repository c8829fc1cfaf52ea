package com.solvefen.plandecuentas.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solvefen.plandecuentas.entity.OrderEntity
import com.solvefen.plandecuentas.entity.SyncStatus

@Dao
interface OrderDao {

    /**
     * An empty query matches every row. priority must be exactly 'DESC' or 'ASC'; any other value
     * makes every CASE null and leaves the order undefined. Ties on id fall back to date, then
     * comment. With limit 20 and offset 40 this returns rows 41 to 60.
     */
    @Query("SELECT * FROM order_entity WHERE (:query = '' OR date LIKE '%' || :query || '%' OR comment LIKE '%' || :query || '%') ORDER BY CASE WHEN :priority = 'DESC' THEN id END DESC, CASE WHEN :priority = 'ASC' THEN id END ASC, CASE WHEN :priority = 'DESC' THEN date END DESC, CASE WHEN :priority = 'ASC' THEN date END ASC, CASE WHEN :priority = 'DESC' THEN comment END DESC, CASE WHEN :priority = 'ASC' THEN comment END ASC LIMIT :limit OFFSET :offset")
    suspend fun getAllByParamsForHome(
        limit: Int,
        offset: Int,
        priority: String,
        query: String
    ): List<OrderEntity>

    /** The home list: the orders of one priority, newest first. An empty query matches every row. */
    @Query("SELECT * FROM order_entity WHERE priority = :priority AND (:query = '' OR date LIKE '%' || :query || '%' OR comment LIKE '%' || :query || '%') ORDER BY id DESC LIMIT :limit OFFSET :offset")
    suspend fun getAllByPriorityForHome(limit: Int, offset: Int, priority: String, query: String): List<OrderEntity>

    /**
     * A vehicleId of 0 means any vehicle, a status of 'ALL' means any status, and an empty query
     * means any text; only rows of the given syncStatus are returned. Results come newest date
     * first.
     */
    @Query("SELECT * FROM order_entity WHERE (:vehicleId = 0 OR vehicle_id = :vehicleId) AND (:status = 'ALL' OR status = :status) AND (:query = '' OR date LIKE '%' || :query || '%' OR comment LIKE '%' || :query || '%') AND sync_status = :syncStatus ORDER BY date DESC")
    fun getAllByParams(
        vehicleId: Int,
        status: String,
        query: String,
        syncStatus: SyncStatus
    ): PagingSource<Int, OrderEntity>

    // Buscar por ID para editar
    @Query("SELECT * FROM order_entity WHERE id_local = :id LIMIT 1")
    suspend fun getById(id: Int): OrderEntity


    // Insertar la lista completa enviada desde la red
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(orders: List<OrderEntity>)

    // Guardar servicio creado localmente y por sincronizar
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateByIdLocal(order: OrderEntity)

    // Obtener todos los servicios que necesitan eliminar el servidor
    @Query("SELECT * FROM order_entity WHERE deleted_local = 1 AND (sync_status = 'PENDING' OR sync_status = 'ERROR')")
    suspend fun getAllForDelete(): List<OrderEntity>

    // Obtener todos los servicios que necesitan sincronizar con el servidor
    @Query("SELECT * FROM order_entity WHERE deleted_local = 0 AND id = 0 AND (sync_status = 'PENDING' OR sync_status = 'ERROR')")
    suspend fun getAllForInsert(): List<OrderEntity>

    // Obtener todos los servicios que necesitan actualizar el servidor
    @Query("SELECT * FROM order_entity WHERE deleted_local = 0 AND id != 0 AND (sync_status = 'PENDING' OR sync_status = 'ERROR')")
    suspend fun getAllForUpdate(): List<OrderEntity>

    // Eliminar los servicios sincronizados de la base de datos local
    @Query("DELETE FROM order_entity WHERE sync_status = 'SYNCED' AND vehicle_id = :vehicleId AND status = :status")
    suspend fun deleteAllSynced(vehicleId: Int, status: String)

    // Obtener los ids de los servicios sincronizados
    @Query("SELECT id FROM order_entity WHERE sync_status = 'SYNCED' AND vehicle_id = :vehicleId AND status = :status")
    suspend fun getAllSynced(vehicleId: Int, status: String): List<Int>

    // Eliminar los servicios con los ids indicados
    @Query("DELETE FROM order_entity WHERE id IN (:ids)")
    suspend fun deleteAllByIds(ids: List<Int>)

    /** Drops the synced copies of the given remote orders; rows waiting to be synced stay. */
    @Query("DELETE FROM order_entity WHERE sync_status = 'SYNCED' AND id IN (:ids)")
    suspend fun deleteAllSyncedByIds(ids: List<Int>)

    /**
     * Matches on id_local, not on the remote id column.
     */
    @Query("DELETE FROM order_entity WHERE id_local = :id")
    suspend fun deleteById(id: Int)

    /**
     * True while any order of this vehicle is still PENDING or ERROR.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM order_entity WHERE vehicle_id = :id AND sync_status IN ('PENDING','ERROR'))")
    suspend fun existsPending(id: Int): Boolean

    /**
     * ERROR rows are still picked up by getAllForInsert, getAllForUpdate and getAllForDelete, so a
     * failed row is retried on the next sync.
     */
    @Query("UPDATE order_entity SET sync_status = :syncStatus, sync_error = :syncError, updated_at_local = :updatedAtLocal WHERE id_local = :idLocal")
    suspend fun markAsError(idLocal: Int, syncStatus: SyncStatus, syncError: String, updatedAtLocal: Long)

    @Query("UPDATE order_entity SET sync_status = 'SYNCED', deleted_local = :deletedLocal, sync_status = :syncStatus, updated_at_local = :updatedAtLocal WHERE id_local = :id")
    suspend fun markAsDeleted(
        id: Int,
        deletedLocal: Boolean,
        syncStatus: SyncStatus,
        updatedAtLocal: Long
    )

    /** Marks a row the API has taken, PENDING or ERROR, as SYNCED. */
    @Query("UPDATE order_entity SET sync_status = 'SYNCED', deleted_local = 0, sync_error = NULL WHERE id_local = :idLocal")
    suspend fun markAsSynced(idLocal: Int)
}
