/*
 * Suspends to fetch the report response for one vehicle id through the view model's api.
 */
package com.solvefen.plandecuentas.viewModel

import com.solvefen.plandecuentas.model.FileResponse
import retrofit2.Response

class ReportFetcher(private val viewModel: VehicleViewModel, private val id: Int) {
    suspend operator fun invoke(): Response<FileResponse> = viewModel.api.searchVehicleReport(id)
}
