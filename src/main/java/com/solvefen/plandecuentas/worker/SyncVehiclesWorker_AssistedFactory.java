/*
 * Declares the Dagger assisted factory that Hilt uses to build SyncVehiclesWorker instances.
 */
package com.solvefen.plandecuentas.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncVehiclesWorker_AssistedFactory extends WorkerAssistedFactory<SyncVehiclesWorker> {
}
