/*
 * Declares the Dagger assisted factory that Hilt uses to build SyncOrdersWorker.
 */
package com.solvefen.plandecuentas.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncOrdersWorker_AssistedFactory extends WorkerAssistedFactory<SyncOrdersWorker> {
}
