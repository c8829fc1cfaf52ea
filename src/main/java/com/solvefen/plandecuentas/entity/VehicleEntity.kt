package com.solvefen.plandecuentas.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Several properties map to differently named columns, so the brand value is stored in
 * "description" and the license plate in "plate", and SQL queries must use those column names
 * rather than the property names. Leaving idLocal at its default of 0 lets Room assign a new key
 * on insert. Because this is a data class, equality compares every field, sync flags and
 * timestamps included.
 */
@Entity(tableName = TableAttributes.VEHICLES)
data class VehicleEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id_local")
    var idLocal: Int = 0,
    var id: Int = 0,
    @ColumnInfo(name = "description")
    var brand: String = "",
    var model: String? = null,
    var color: String? = null,
    @ColumnInfo(name = "plate")
    var licensePlate: String = "",
    @ColumnInfo(name = "vehicle_class")
    var vehicleClass: String? = null,
    @ColumnInfo(name = "engine_type")
    var engineType: String? = null,
    @ColumnInfo(name = "traction_type")
    var tractionType: String? = null,
    @ColumnInfo(name = "cylinder_capacity")
    var cylinderCapacity: String? = null,
    var mileage: String? = null,
    @ColumnInfo(name = "chassis_number")
    var chassisNumber: String? = null,
    @ColumnInfo(name = "country_of_origin")
    var countryOfOrigin: String? = null,
    @ColumnInfo(name = "engine_oil")
    var engineOil: String? = null,
    @ColumnInfo(name = "gear_oil")
    var gearOil: String? = null,
    @ColumnInfo(name = "differential_oil")
    var differentialOil: String? = null,
    @ColumnInfo(name = "transfer_case_oil")
    var transferCaseOil: String? = null,
    @ColumnInfo(name = "brake_fluid_type")
    var brakeFluidType: String? = null,
    @ColumnInfo(name = "clutch_fluid_type")
    var clutchFluidType: String? = null,
    @ColumnInfo(name = "steering_fluid_type")
    var steeringFluidType: String? = null,
    @ColumnInfo(name = "antifreeze_fluid_type")
    var antifreezeFluidType: String? = null,
    @ColumnInfo(name = "owner_name")
    var ownerName: String = "",
    @ColumnInfo(name = "user_id")
    var userId: Int = 0,
    @ColumnInfo(name = "sync_status")
    var syncStatus: SyncStatus = SyncStatus.SYNCED,
    @ColumnInfo(name = "sync_error")
    var syncError: String? = null,
    @ColumnInfo(name = "deleted_local")
    var deletedLocal: Boolean = false,
    @ColumnInfo(name = "updated_local")
    var updatedLocal: Boolean = false,
    @ColumnInfo(name = "created_at_local")
    var createdAtLocal: Long? = null,
    @ColumnInfo(name = "updated_at_local")
    var updatedAtLocal: Long? = null,
    @ColumnInfo(name = "last_synced_at")
    var lastSyncedAt: Long? = null,
    @ColumnInfo(name = "created_at")
    var createdAt: String? = null,
    @ColumnInfo(name = "updated_at")
    var updatedAt: String? = null,
    @ColumnInfo(name = "user_name")
    var userName: String = ""
)
