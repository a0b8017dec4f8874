/*
 * Builds InspectionsListViewModel instances from four interactor providers covering listing,
 * downloading, deleting and syncing inspections. The constructor or create captures the providers;
 * get resolves them and passes the results to newInstance, which calls the view model constructor
 * with the same four values in the same order. Because the four types differ, a parameter change
 * in the view model that is not mirrored in the constructor, create, get and newInstance fails to
 * compile rather than miswiring.
 */
package com.bradador.safeview.ui.inspection.list;

import com.bradador.safeview.interactor.inspection.DeleteInspectionInteractor2;
import com.bradador.safeview.interactor.inspection.DownloadInspectionInteractor2;
import com.bradador.safeview.interactor.inspection.GetInspectionsListInteractor2;
import com.bradador.safeview.interactor.inspection.SyncInspectionsInteractor2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InspectionsListViewModel_Factory implements Factory<InspectionsListViewModel> {
  private final Provider<GetInspectionsListInteractor2> getInspectionsListProvider;

  private final Provider<DownloadInspectionInteractor2> downloadInspectionInteractorProvider;

  private final Provider<DeleteInspectionInteractor2> deleteInspectionInteractorProvider;

  private final Provider<SyncInspectionsInteractor2> syncInspectionsInteractorProvider;

  /**
   * Only stores the four providers; none is called here, so building the factory does no work in
   * the interactors.
   */
  public InspectionsListViewModel_Factory(
      Provider<GetInspectionsListInteractor2> getInspectionsListProvider,
      Provider<DownloadInspectionInteractor2> downloadInspectionInteractorProvider,
      Provider<DeleteInspectionInteractor2> deleteInspectionInteractorProvider,
      Provider<SyncInspectionsInteractor2> syncInspectionsInteractorProvider) {
    this.getInspectionsListProvider = getInspectionsListProvider;
    this.downloadInspectionInteractorProvider = downloadInspectionInteractorProvider;
    this.deleteInspectionInteractorProvider = deleteInspectionInteractorProvider;
    this.syncInspectionsInteractorProvider = syncInspectionsInteractorProvider;
  }

  @Override
  public InspectionsListViewModel get() {
    // A new view model results from every call, built from whatever each provider returns at that
    // moment.
    return newInstance(getInspectionsListProvider.get(), downloadInspectionInteractorProvider.get(), deleteInspectionInteractorProvider.get(), syncInspectionsInteractorProvider.get());
  }

  public static InspectionsListViewModel_Factory create(
      Provider<GetInspectionsListInteractor2> getInspectionsListProvider,
      Provider<DownloadInspectionInteractor2> downloadInspectionInteractorProvider,
      Provider<DeleteInspectionInteractor2> deleteInspectionInteractorProvider,
      Provider<SyncInspectionsInteractor2> syncInspectionsInteractorProvider) {
    // Same as calling the constructor, offered as a static factory for code that wires providers
    // together.
    return new InspectionsListViewModel_Factory(getInspectionsListProvider, downloadInspectionInteractorProvider, deleteInspectionInteractorProvider, syncInspectionsInteractorProvider);
  }

  /**
   * Static so a caller holding resolved interactors can build the view model directly; get also
   * routes through it.
   */
  public static InspectionsListViewModel newInstance(
      GetInspectionsListInteractor2 getInspectionsList,
      DownloadInspectionInteractor2 downloadInspectionInteractor,
      DeleteInspectionInteractor2 deleteInspectionInteractor,
      SyncInspectionsInteractor2 syncInspectionsInteractor) {
    return new InspectionsListViewModel(getInspectionsList, downloadInspectionInteractor, deleteInspectionInteractor, syncInspectionsInteractor);
  }
}
