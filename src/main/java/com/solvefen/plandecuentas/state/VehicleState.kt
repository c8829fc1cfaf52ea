/*
 * Holds one immutable snapshot of a vehicle form: the entered field values, the record's sync and
 * timestamp context, a list of messages for each field, and the loading and result flags for the
 * screen. All properties are vals, so a changed state has to be a new instance, such as one made
 * with the generated copy. The default constructor yields an empty form.
 */
package com.solvefen.plandecuentas.state

import com.solvefen.plandecuentas.entity.SyncStatus

/**
 * Every input from inputBrand through inputOwnerName has an error list with the same suffix,
 * twenty pairs in all, and an empty list means that field has no error. Brand, license plate and
 * owner name default to empty strings, while the other inputs default to null. Number-like values
 * such as mileage and cylinder capacity are held as text. A fresh state starts as SYNCED, with no
 * local timestamps and no sync error.
 */
data class VehicleState(

    // Data
    val stateIdLocal: Int = 0,
    val inputId: Int = 0,
    val inputBrand: String = "",
    val inputModel:String?= null,
    val inputColor:String?= null,
    val inputLicensePlate: String = "",
    val inputVehicleClass:String?= null,
    val inputEngineType: String? = null,
    val inputTractionType:String?= null,
    val inputCylinderCapacity:String?= null,
    val inputMileage: String? = null,
    val inputChassisNumber:String?= null,
    val inputCountryOfOrigin:String?= null,
    val inputEngineOil:String?= null,
    val inputGearOil:String?= null,
    val inputDifferentialOil:String?= null,
    val inputTransferCaseOil:String?= null,
    val inputBrakeFluidType:String?= null,
    val inputClutchFluidType:String?= null,
    val inputSteeringFluidType:String?= null,
    val inputAntifreezeFluidType:String?= null,
    val inputOwnerName: String = "",

    // Context
    val stateUserId: Int = 0,
    val stateSyncStatus: SyncStatus = SyncStatus.SYNCED,
    val stateSyncError: String? = null,
    val stateDeletedLocal: Boolean = false,
    val stateUpdatedLocal: Boolean = false,
    val stateCreatedAtLocal: Long? = null,
    val stateUpdatedAtLocal: Long? = null,
    val stateCreatedAt: String? = null,
    val stateUpdatedAt: String? = null,
    val stateUserName:String = "",

    // Errors
    val errorBrand: List<String> = emptyList(),
    val errorModel: List<String> = emptyList(),
    val errorColor: List<String> = emptyList(),
    val errorLicensePlate: List<String> = emptyList(),
    val errorVehicleClass: List<String> = emptyList(),
    val errorEngineType: List<String> = emptyList(),
    val errorTractionType: List<String> = emptyList(),
    val errorCylinderCapacity: List<String> = emptyList(),
    val errorMileage: List<String> = emptyList(),
    val errorChassisNumber: List<String> = emptyList(),
    val errorCountryOfOrigin: List<String> = emptyList(),
    val errorEngineOil:List<String> = emptyList(),
    val errorGearOil:List<String> = emptyList(),
    val errorDifferentialOil:List<String> = emptyList(),
    val errorTransferCaseOil:List<String> = emptyList(),
    val errorBrakeFluidType:List<String> = emptyList(),
    val errorClutchFluidType:List<String> = emptyList(),
    val errorSteeringFluidType:List<String> = emptyList(),
    val errorAntifreezeFluidType:List<String> = emptyList(),
    val errorOwnerName: List<String> = emptyList(),

    // UI
    val isLoading: Boolean = false,
    val message: String = "",
    val success: Boolean = false

)
