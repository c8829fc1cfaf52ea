/*
 * Implements the assisted factory by handing each create call, with its context and parameters, to
 * SyncVehiclesWorker_Factory, which supplies the injected dependencies. The static create wraps
 * one instance in an InstanceFactory, so the component returns that same object on every request.
 */
package com.solvefen.plandecuentas.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncVehiclesWorker_AssistedFactory_Impl implements SyncVehiclesWorker_AssistedFactory {
  private final SyncVehiclesWorker_Factory delegateFactory;

  SyncVehiclesWorker_AssistedFactory_Impl(SyncVehiclesWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncVehiclesWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<SyncVehiclesWorker_AssistedFactory> create(
      SyncVehiclesWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncVehiclesWorker_AssistedFactory_Impl(delegateFactory));
  }
}
