/*
 * Drives both PDF reports end to end: it signs in, creates a vehicle and an order for it through
 * the API, then calls openReport on each view model and reads the file that view model emits on
 * pdfTrigger. The RuleChain puts ApiStandIn outside the compose rule, so its setup runs before
 * MainActivity launches and its teardown after the activity ends.
 */
package com.solvefen.plandecuentas.viewModel

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import com.solvefen.plandecuentas.ApiStandIn
import com.solvefen.plandecuentas.idleUntil
import com.solvefen.plandecuentas.model.OrderRequest
import com.solvefen.plandecuentas.model.VehicleRequest
import com.solvefen.plandecuentas.signIn
import com.solvefen.plandecuentas.ui.screen.MainActivity
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(ApiStandIn()).around(compose)

    @Test
    fun vehicleAndOrderReportsAreSavedAndEmitted() {
        val (vehicleId, orderId) = runBlocking {
            val api = signIn(compose.activity)
            // Each create reply must carry exactly one record, which single() enforces; the order
            // is linked to the new vehicle's id.
            val vehicle = api.storeVehicle(VehicleRequest(brand = "Toyota", licensePlate = "REP-555", ownerName = "Ana")).body()!!.data.single()
            val order = api.storeOrder(OrderRequest(orderNumber = "OS-9", receivedDate = "2024-01-05", problemDescription = "frenos", vehicleId = vehicle.id)).body()!!.data.single()
            vehicle.id to order.id
        }
        fun report(trigger: kotlinx.coroutines.flow.SharedFlow<File>, open: () -> Unit): String {
            // UNDISPATCHED runs the collector up to its first suspension right here, so it is
            // subscribed to pdfTrigger before open can emit.
            val pdf = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) { trigger.first() }
            compose.runOnUiThread(open)
            compose.idleUntil { pdf.isCompleted }
            // ISO-8859-1 maps each byte to one character, so any file decodes and the plain %PDF
            // header and the record's text can be searched.
            return runBlocking { pdf.await() }.readText(Charsets.ISO_8859_1)
        }
        val vehicles = ViewModelProvider(compose.activity)[VehicleViewModel::class.java]
        val orders = ViewModelProvider(compose.activity)[OrderViewModel::class.java]
        val vehiclePdf = report(vehicles.pdfTrigger) { vehicles.openReport(vehicleId) }
        assertTrue(vehiclePdf.startsWith("%PDF") && vehiclePdf.contains("REP-555"))
        val orderPdf = report(orders.pdfTrigger) { orders.openReport(vehicleId, orderId) }
        assertTrue(orderPdf.startsWith("%PDF") && orderPdf.contains("OS-9"))
    }
}
