/*
 * Exposes the Logger from BaseModule.coreLogger() as an input-free Dagger Factory backed by one
 * shared factory object.
 */
package com.bradador.safeview.di;

import com.soywiz.klogger.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseModule_CoreLoggerFactory implements Factory<Logger> {
  @Override
  public Logger get() {
    return coreLogger();
  }

  public static BaseModule_CoreLoggerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Logger coreLogger() {
    // A null result from coreLogger() raises NullPointerException here, so consumers never receive
    // a null Logger.
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.coreLogger());
  }

  /**
   * The JVM initializes this holder on first use of create(), giving one lazily built factory
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final BaseModule_CoreLoggerFactory INSTANCE = new BaseModule_CoreLoggerFactory();
  }
}
