/*
 * Cancels the future whenever it is invoked, whatever the cause; cancelling a future that has
 * already completed has no effect.
 */
package com.solvefen.plandecuentas.viewModel

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CompletionHandler

/**
 * Cancels the awaited future without interrupting it.
 */
class NowOrderSyncCancelHandler(
    private val future: ListenableFuture<Any?>
) : CompletionHandler {
    override fun invoke(
        cause: Throwable?
    ) {
        future.cancel(false)
    }
}
