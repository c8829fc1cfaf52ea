/*
 * Requests from the API the report file for one order of a vehicle.
 */
package com.solvefen.plandecuentas.viewModel

import com.solvefen.plandecuentas.model.FileResponse
import retrofit2.Response

internal suspend fun OrderViewModel.fetchOrderReport(vehicleId: Int, orderId: Int): Response<FileResponse> = api.orderReport(vehicleId, orderId)
