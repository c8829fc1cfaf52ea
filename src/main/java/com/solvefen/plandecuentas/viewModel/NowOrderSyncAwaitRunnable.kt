/*
 * Bridges a Guava ListenableFuture to a coroutine: when run, it resumes the waiting continuation
 * with the future's value, cancels it, or resumes it with the failure.
 */
package com.solvefen.plandecuentas.viewModel

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the coroutine with the future's result once the future has completed.
 */
class NowOrderSyncAwaitRunnable(
    private val cancellableContinuation: CancellableContinuation<Any?>,
    private val future: ListenableFuture<Any?>
) : Runnable {
    override fun run() {
        try {
            cancellableContinuation.resume(future.get())
        } catch (throwable: Throwable) {
            // future.get wraps failures in ExecutionException, so the cause is unwrapped; a
            // throwable with no cause is passed on as it is.
            val cause = throwable.cause ?: throwable
            if (throwable is CancellationException)
                cancellableContinuation.cancel(cause)
            else
                cancellableContinuation.resumeWithException(cause)
        }
    }
}
