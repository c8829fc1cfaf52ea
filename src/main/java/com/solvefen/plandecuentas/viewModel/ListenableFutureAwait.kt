package com.solvefen.plandecuentas.viewModel

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the future (such as WorkManager's getWorkInfoById) completes: AwaitRunnable
 * resumes with its result once it is done, and AwaitCancelHandler cancels it with the coroutine.
 */
internal suspend fun <T> ListenableFuture<T>.await(): T = suspendCancellableCoroutine { continuation ->
    addListener(AwaitRunnable(continuation, this)) { it.run() }
    // If the coroutine is already cancelled, this handler runs at once and cancels the future.
    continuation.invokeOnCancellation(AwaitCancelHandler(this))
}
