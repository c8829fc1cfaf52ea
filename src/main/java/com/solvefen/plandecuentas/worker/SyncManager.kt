/*
 * Schedules recurring background syncs of vehicles and orders through WorkManager. Each method
 * builds a 15-minute periodic request that runs only with a network connection. It then enqueues
 * the request under a fixed unique name, so calling the method again does not add a second
 * schedule.
 */
package com.solvefen.plandecuentas.worker

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * The injected application context is used only to look up the WorkManager instance.
 */
class SyncManager @Inject constructor(
    @param:ApplicationContext private val context: Context
) {
    fun scheduleVehicleSync() {
        val syncRequest = run {
            // Fifteen minutes is WorkManager's minimum periodic interval; any shorter value would
            // be raised to it.
            PeriodicWorkRequestBuilder<SyncVehiclesWorker>(
                repeatInterval = 15,
                repeatIntervalTimeUnit = TimeUnit.MINUTES
            ).setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            ).build()
        }
        // KEEP leaves an existing sync_vehicles job in place, so repeat calls do not reset its
        // timing.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "sync_vehicles",
            ExistingPeriodicWorkPolicy.KEEP,
            syncRequest
        )
    }

    fun scheduleOrderSync() {
        val syncRequest = run {
            PeriodicWorkRequestBuilder<SyncOrdersWorker>(
                repeatInterval = 15,
                repeatIntervalTimeUnit = TimeUnit.MINUTES
            ).setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            ).build()
        }
        // A separate unique name keeps the order job independent of the vehicle job.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "sync_orders",
            ExistingPeriodicWorkPolicy.KEEP,
            syncRequest
        )
    }
}
