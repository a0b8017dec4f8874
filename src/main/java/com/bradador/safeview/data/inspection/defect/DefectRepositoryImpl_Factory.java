/*
 * Supplies DefectRepositoryImpl instances to Dagger from three providers: the defect DAO, the
 * photo attachment DAO and the dictionary DAO. The constructor only stores the providers. get()
 * resolves them and hands them to newInstance, which calls the repository constructor.
 */
package com.bradador.safeview.data.inspection.defect;

import com.bradador.safeview.data.dictionary.DictionaryDao;
import com.bradador.safeview.data.evidence.PhotoAttachmentDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefectRepositoryImpl_Factory implements Factory<DefectRepositoryImpl> {
  private final Provider<DefectDao> defectDaoProvider;

  private final Provider<PhotoAttachmentDao> photoDaoProvider;

  private final Provider<DictionaryDao> dictionaryDaoProvider;

  public DefectRepositoryImpl_Factory(Provider<DefectDao> defectDaoProvider,
      Provider<PhotoAttachmentDao> photoDaoProvider,
      Provider<DictionaryDao> dictionaryDaoProvider) {
    this.defectDaoProvider = defectDaoProvider;
    this.photoDaoProvider = photoDaoProvider;
    this.dictionaryDaoProvider = dictionaryDaoProvider;
  }

  @Override
  public DefectRepositoryImpl get() {
    // Resolves the defect, photo and dictionary DAOs in that order on each call, and returns a new
    // repository every time.
    return newInstance(defectDaoProvider.get(), photoDaoProvider.get(), dictionaryDaoProvider.get());
  }

  public static DefectRepositoryImpl_Factory create(Provider<DefectDao> defectDaoProvider,
      Provider<PhotoAttachmentDao> photoDaoProvider,
      Provider<DictionaryDao> dictionaryDaoProvider) {
    return new DefectRepositoryImpl_Factory(defectDaoProvider, photoDaoProvider, dictionaryDaoProvider);
  }

  /**
   * The argument order matches the DefectRepositoryImpl constructor. get() goes through this
   * method, so a change to that constructor must be made here as well.
   */
  public static DefectRepositoryImpl newInstance(DefectDao defectDao, PhotoAttachmentDao photoDao,
      DictionaryDao dictionaryDao) {
    return new DefectRepositoryImpl(defectDao, photoDao, dictionaryDao);
  }
}
