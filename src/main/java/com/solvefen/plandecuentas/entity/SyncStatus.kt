/*
 * Lists the sync states OrderEntity stores in sync_status, which defaults to SYNCED.
 */
package com.solvefen.plandecuentas.entity

enum class SyncStatus {
    SYNCED,
    PENDING,
    ERROR
}
