/*
 * Decodes a Base64 PDF into a file in the app cache, then opens a file in an external viewer
 * through a FileProvider URI with read access granted. The File that savePdfBase64 returns is what
 * openPdf takes.
 */
package com.solvefen.plandecuentas.util

import android.content.Context
import android.content.Intent
import android.util.Base64
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

//Funciones para guardar y abrir el pdf en base 64
fun savePdfBase64(base64: String, context: Context): File {
    val bytes = Base64.decode(base64, Base64.DEFAULT)
     // Names have one-second resolution, so two saves within the same second write to the same
     // file.
     val nombre = "CM_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
         .format(Date()) + ".pdf"
    val file = File(context.cacheDir, nombre)
    FileOutputStream(file).use { it.write(bytes) }
    return file
}

fun openPdf(file: File, context: Context) {
    val uri = FileProvider.getUriForFile(
        context, "${context.packageName}.provider", file)
    // The viewer can read the file only through the read-URI grant, since the cache directory is
    // private to the app.
    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(uri, "application/pdf")
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    context.startActivity(intent)
}
