/*
 * Implements the assisted factory by forwarding each create call, with its context and parameters,
 * to SyncOrdersWorker_Factory, which adds the injected dependencies. The static create wraps one
 * instance in an InstanceFactory, so the component hands out that same object every time.
 */
package com.solvefen.plandecuentas.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncOrdersWorker_AssistedFactory_Impl implements SyncOrdersWorker_AssistedFactory {
  private final SyncOrdersWorker_Factory delegateFactory;

  SyncOrdersWorker_AssistedFactory_Impl(SyncOrdersWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncOrdersWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<SyncOrdersWorker_AssistedFactory> create(
      SyncOrdersWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncOrdersWorker_AssistedFactory_Impl(delegateFactory));
  }
}
