/*
 * Supplies GetInspectionTypesInteractor2 objects, which take no dependencies. So create hands out
 * one shared factory, and get just delegates to newInstance.
 */
package com.bradador.safeview.interactor.dictionary;

import dagger.internal.Factory;

public final class GetInspectionTypesInteractor2_Factory implements Factory<GetInspectionTypesInteractor2> {
  @Override
  public GetInspectionTypesInteractor2 get() {
    // The factory is shared, but every call still returns a new interactor.
    return newInstance();
  }

  public static GetInspectionTypesInteractor2_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetInspectionTypesInteractor2 newInstance() {
    return new GetInspectionTypesInteractor2();
  }

  /**
   * The JVM initializes this holder class only on first use and only once, so concurrent callers
   * of create all get the same factory.
   */
  private static final class InstanceHolder {
    private static final GetInspectionTypesInteractor2_Factory INSTANCE = new GetInspectionTypesInteractor2_Factory();
  }
}
