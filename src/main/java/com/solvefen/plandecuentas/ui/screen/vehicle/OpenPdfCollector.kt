/*
 * Flow collector that passes each emitted PDF file, together with the stored context, to openPdf.
 */
package com.solvefen.plandecuentas.ui.screen.vehicle

import android.content.Context
import com.solvefen.plandecuentas.util.openPdf
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class OpenPdfCollector(private val context: Context): FlowCollector<File> {
    override suspend fun emit(value: File) = openPdf(value, context)
}
