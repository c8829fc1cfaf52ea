/*
 * Collects File values from a flow and passes each one, along with the stored Context, to openPdf
 * to show it.
 */
package com.solvefen.plandecuentas.ui.screen.order

import android.content.Context
import com.solvefen.plandecuentas.util.openPdf
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

/** Abre el PDF recibido del flujo. */
internal class PdfOpenCollector(
    private val context: Context,
) : FlowCollector<File> {
    override suspend fun emit(value: File) {
        openPdf(value, context)
    }
}
