/*
 * Supplies WorkManager a configuration that builds workers through Hilt's factory, so workers can
 * get injected dependencies.
 */
package com.solvefen.plandecuentas

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class App : Hilt_App(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * Reading this before Hilt fills the lateinit workerFactory throws.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()
}
