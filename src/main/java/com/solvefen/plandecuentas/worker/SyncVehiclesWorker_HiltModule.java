/*
 * Adds SyncVehiclesWorker's assisted factory to the worker factory map that Hilt reads, keyed by
 * the worker's fully qualified class name.
 */
package com.solvefen.plandecuentas.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncVehiclesWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.solvefen.plandecuentas.worker.SyncVehiclesWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SyncVehiclesWorker_AssistedFactory factory);
}
