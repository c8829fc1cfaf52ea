package com.solvefen.plandecuentas.network

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.solvefen.plandecuentas.dao.OrderDao
import com.solvefen.plandecuentas.dao.OrderRemoteKeysDao
import com.solvefen.plandecuentas.dao.VehicleDao
import com.solvefen.plandecuentas.dao.VehicleRemoteKeysDao
import com.solvefen.plandecuentas.entity.OrderEntity
import com.solvefen.plandecuentas.entity.OrderRemoteKeysEntity
import com.solvefen.plandecuentas.entity.SyncStatus
import com.solvefen.plandecuentas.entity.VehicleEntity
import com.solvefen.plandecuentas.entity.VehicleRemoteKeysEntity
import java.math.BigDecimal

/**
 * The app's local store: vehicles, orders and the paging keys of each, read and written through
 * the DAOs.
 */
@Database(
    entities = [
        VehicleEntity::class,
        OrderEntity::class,
        VehicleRemoteKeysEntity::class,
        OrderRemoteKeysEntity::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * These converters apply to every entity and DAO in this database.
 */
@TypeConverters(Converters::class)
abstract class CorpazDatabase : RoomDatabase() {
    abstract fun vehicleDao(): VehicleDao
    abstract fun orderDao(): OrderDao
    abstract fun vehicleRemoteKeysDao(): VehicleRemoteKeysDao
    abstract fun orderRemoteKeysDao(): OrderRemoteKeysDao
}

/**
 * SyncStatus is stored by name, as the DAOs' SQL compares it ('PENDING', 'SYNCED', 'ERROR');
 * BigDecimal is stored as its plain text, so the scale set by normalizeDecimal survives.
 */
class Converters {
    /**
     * Renaming an enum constant leaves old rows and the DAO SQL strings with a name that no longer
     * exists.
     */
    @TypeConverter
    fun fromSyncStatus(value: SyncStatus): String = value.name

    /**
     * valueOf throws IllegalArgumentException on any text that is not a current constant name.
     */
    @TypeConverter
    fun toSyncStatus(value: String): SyncStatus = SyncStatus.valueOf(value)

    /**
     * toPlainString keeps the scale and avoids exponent form: 12.50 is stored as "12.50", and 1E+3
     * as "1000". Since the column holds text, SQL ordering goes by characters, so "9.00" sorts
     * after "10.00".
     */
    @TypeConverter
    fun fromBigDecimal(value: BigDecimal?): String? = value?.toPlainString()

    /**
     * Null maps to null. "12.50" comes back with scale 2.
     */
    @TypeConverter
    fun toBigDecimal(value: String?): BigDecimal? = value?.let { BigDecimal(it) }
}
