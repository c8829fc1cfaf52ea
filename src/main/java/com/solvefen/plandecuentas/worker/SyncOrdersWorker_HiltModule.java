/*
 * Adds SyncOrdersWorker's assisted factory to the worker factory map that Hilt reads, keyed by the
 * worker's fully qualified class name.
 */
package com.solvefen.plandecuentas.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncOrdersWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.solvefen.plandecuentas.worker.SyncOrdersWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(SyncOrdersWorker_AssistedFactory factory);
}
