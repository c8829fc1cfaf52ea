/*
 * Cancels the wrapped future, without interrupting it, whatever cause it is handed.
 */
package com.solvefen.plandecuentas.viewModel

import com.google.common.util.concurrent.ListenableFuture

class AwaitCancelHandler(
    private val future: ListenableFuture<*>
):(Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        future.cancel(false)
    }
}
