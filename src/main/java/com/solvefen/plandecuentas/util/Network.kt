package com.solvefen.plandecuentas.util

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

// Hay internet cuando la red activa va por wifi, datos móviles o ethernet.
fun hasInternet(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // When there is no active network, the capabilities are null and this returns false.
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    // Only the transport type is checked. Internet reachability is not probed.
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
}

// Comparte la url con la aplicación que elija el usuario.
fun shareUrl(context: Context, url: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, url)
    }
    // The chooser asks every time, even when a default app for text/plain exists.
    context.startActivity(Intent.createChooser(intent, "Compartir"))
}
