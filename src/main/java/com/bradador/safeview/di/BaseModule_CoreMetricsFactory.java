/*
 * Dagger factory that hands out CoreMetrics by calling BaseModule.coreMetrics on each get, and
 * checkNotNullFromProvides rejects a null result. The factory itself is one instance held in
 * InstanceHolder, created on first use.
 */
package com.bradador.safeview.di;

import com.bradador.safeview.metrics.CoreMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseModule_CoreMetricsFactory implements Factory<CoreMetrics> {
  @Override
  public CoreMetrics get() {
    return coreMetrics();
  }

  public static BaseModule_CoreMetricsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoreMetrics coreMetrics() {
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.coreMetrics());
  }

  private static final class InstanceHolder {
    private static final BaseModule_CoreMetricsFactory INSTANCE = new BaseModule_CoreMetricsFactory();
  }
}
