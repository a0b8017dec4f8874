/*
 * Builds CertificateTaskViewModel objects for Dagger by keeping one Provider per constructor
 * dependency and resolving them only when get() is called. create() wraps the six providers in a
 * factory, get() draws one value from each and passes them to newInstance(), and newInstance() is
 * the one place that calls the view model constructor. The factory's only state is its six final
 * providers, so a single factory can serve any number of get() calls.
 */
package com.bradador.safeview.ui.certificate.task;

import androidx.lifecycle.SavedStateHandle;

import com.bradador.safeview.interactor.analytics.AnalyticsInteractor;
import com.bradador.safeview.interactor.task.certificate.CertificateTaskValidator2;
import com.bradador.safeview.interactor.task.certificate.GetCertificateTaskInteractor;
import com.bradador.safeview.interactor.task.certificate.UpdateCertificateTaskInteractor2;
import com.bradador.safeview.interactor.task.checklist.GetNextTaskInteractor2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CertificateTaskViewModel_Factory implements Factory<CertificateTaskViewModel> {
  /**
   * The providers are stored rather than their values, so nothing is resolved at construction
   * time, and every get() asks each provider again.
   */
  private final Provider<GetCertificateTaskInteractor> getCertificateTaskProvider;

  private final Provider<CertificateTaskValidator2> certificateTaskValidatorProvider;

  private final Provider<GetNextTaskInteractor2> getNextTaskProvider;

  private final Provider<UpdateCertificateTaskInteractor2> updateTaskProvider;

  private final Provider<AnalyticsInteractor> analyticsInteractorProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CertificateTaskViewModel_Factory(
      Provider<GetCertificateTaskInteractor> getCertificateTaskProvider,
      Provider<CertificateTaskValidator2> certificateTaskValidatorProvider,
      Provider<GetNextTaskInteractor2> getNextTaskProvider,
      Provider<UpdateCertificateTaskInteractor2> updateTaskProvider,
      Provider<AnalyticsInteractor> analyticsInteractorProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getCertificateTaskProvider = getCertificateTaskProvider;
    this.certificateTaskValidatorProvider = certificateTaskValidatorProvider;
    this.getNextTaskProvider = getNextTaskProvider;
    this.updateTaskProvider = updateTaskProvider;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are asked in field order, ending with
   * the SavedStateHandle. If one of them throws, the later ones are never asked and no view model
   * is built.
   */
  @Override
  public CertificateTaskViewModel get() {
    return newInstance(getCertificateTaskProvider.get(), certificateTaskValidatorProvider.get(), getNextTaskProvider.get(), updateTaskProvider.get(), analyticsInteractorProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static counterpart of the constructor with no checks of its own, so a null provider is
   * accepted here and only fails when get() calls it.
   */
  public static CertificateTaskViewModel_Factory create(
      Provider<GetCertificateTaskInteractor> getCertificateTaskProvider,
      Provider<CertificateTaskValidator2> certificateTaskValidatorProvider,
      Provider<GetNextTaskInteractor2> getNextTaskProvider,
      Provider<UpdateCertificateTaskInteractor2> updateTaskProvider,
      Provider<AnalyticsInteractor> analyticsInteractorProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CertificateTaskViewModel_Factory(getCertificateTaskProvider, certificateTaskValidatorProvider, getNextTaskProvider, updateTaskProvider, analyticsInteractorProvider, savedStateHandleProvider);
  }

  /**
   * Lets a caller build the view model from dependencies it already holds, without providers. The
   * parameter order has to follow the CertificateTaskViewModel constructor, and since all six
   * types differ, a wrong order does not compile.
   */
  public static CertificateTaskViewModel newInstance(
      GetCertificateTaskInteractor getCertificateTaskInteractor,
      CertificateTaskValidator2 certificateTaskValidator2,
      GetNextTaskInteractor2 getNextTaskInteractor, UpdateCertificateTaskInteractor2 updateTaskInteractor,
      AnalyticsInteractor analyticsInteractor, SavedStateHandle savedStateHandle) {
    return new CertificateTaskViewModel(getCertificateTaskInteractor, certificateTaskValidator2, getNextTaskInteractor, updateTaskInteractor, analyticsInteractor, savedStateHandle);
  }
}
