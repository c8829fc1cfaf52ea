/*
 * Passes a Guava future's outcome to a coroutine continuation: its value on success, cancellation
 * if it was cancelled, else the unwrapped failure.
 */
package com.solvefen.plandecuentas.viewModel

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.CancellationException

class AwaitRunnable<T>(
    private val cancellableContinuation: CancellableContinuation<T>,
    private val future: ListenableFuture<T>
): Runnable {
    override fun run() {
        try{
            cancellableContinuation.resumeWith(Result.success(future.get()))
        } catch (e: Throwable) {

            // Unwrap the underlying failure when there is one
            val cause = e.cause ?: e

            // A cancelled future cancels the coroutine instead of failing it; get() blocks if run
            // first.
            if (e is CancellationException){
                cancellableContinuation.cancel(cause)
            } else
                cancellableContinuation.resumeWith(Result.failure(cause))
        }
    }
}
