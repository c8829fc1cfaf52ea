/*
 * Holds the immutable state of one order form: field inputs (numbers and dates kept as strings),
 * local sync bookkeeping, one error-message list per input, and loading, message and success flags
 * for the screen.
 */
package com.solvefen.plandecuentas.state

import com.solvefen.plandecuentas.entity.SyncStatus

/**
 * Every property is a val with a default, so OrderState() is a blank form with zero ids, empty or
 * null text, status and priority "1", sync status SYNCED and no errors; changes need copy(), and
 * an empty error list means that field has no messages.
 */
data class OrderState(
    val stateIdLocal: Int = 0,
    val inputId: Int = 0,
    val inputOrderNumber: String = "",
    val inputReceivedDate: String? = null,
    val inputDeliveryDate: String? = null,
    val inputProblemDescription: String? = null,
    val inputDiagnosis: String? = null,
    val inputEstimatedCost: String? = null,
    val inputFinalCost: String? = null,
    val inputStatus: String = "1",
    val inputPriority: String = "1",
    val inputVehicleId: Int = 0,
    val stateUserId: Int = 0,
    val stateSyncStatus: SyncStatus = SyncStatus.SYNCED,
    val stateSyncError: String? = null,
    val stateDeletedLocal: Boolean = false,
    val stateUpdatedLocal: Boolean = false,
    val stateCreatedAtLocal: Long? = null,
    val stateUpdatedAtLocal: Long? = null,
    val stateCreatedAt: String? = null,
    val stateUpdatedAt: String? = null,
    val stateUserName: String = "",
    val errorOrderNumber: List<String> = emptyList(),
    val errorReceivedDate: List<String> = emptyList(),
    val errorDeliveryDate: List<String> = emptyList(),
    val errorProblemDescription: List<String> = emptyList(),
    val errorDiagnosis: List<String> = emptyList(),
    val errorEstimatedCost: List<String> = emptyList(),
    val errorFinalCost: List<String> = emptyList(),
    val errorStatus: List<String> = emptyList(),
    val errorPriority: List<String> = emptyList(),
    val errorVehicleId: List<String> = emptyList(),
    val isLoading: Boolean = false,
    val message: String = "",
    val success: Boolean = false
)
