package com.solvefen.plandecuentas.util

// Id temporal derivado de la hora actual
fun generateTemporaryId(): Int {
    // The remainder keeps the value in Int range; it repeats about every 24.8 days and two calls
    // in one millisecond collide.
    return (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
}
