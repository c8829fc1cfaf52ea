/*
 * Bundles search text and sync status into a Pair, text first.
 */
package com.solvefen.plandecuentas.viewModel

import com.solvefen.plandecuentas.entity.SyncStatus

internal fun vehicleSyncPair(text: String, status: SyncStatus): Pair<String, SyncStatus> =
    text to status
