/*
 * Builds PhotoAttachmentDao objects from a SafeViewDatabase and a CoroutineDispatcher. Both
 * providers are kept as fields and resolved only when get() is called, then handed to newInstance
 * for construction.
 */
package com.bradador.safeview.data.evidence;

import com.bradador.safeview.data.database.SafeViewDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PhotoAttachmentDao_Factory implements Factory<PhotoAttachmentDao> {
  // Database source for each new DAO; it is read once per get() call.
  private final Provider<SafeViewDatabase> dbRefProvider;

  private final Provider<CoroutineDispatcher> dbDispatcherProvider;

  public PhotoAttachmentDao_Factory(Provider<SafeViewDatabase> dbRefProvider,
      Provider<CoroutineDispatcher> dbDispatcherProvider) {
    this.dbRefProvider = dbRefProvider;
    this.dbDispatcherProvider = dbDispatcherProvider;
  }

  @Override
  public PhotoAttachmentDao get() {
    // Requests the database first, then the dispatcher, and returns a newly constructed DAO on
    // every call.
    return newInstance(dbRefProvider.get(), dbDispatcherProvider.get());
  }

  public static PhotoAttachmentDao_Factory create(Provider<SafeViewDatabase> dbRefProvider,
      Provider<CoroutineDispatcher> dbDispatcherProvider) {
    return new PhotoAttachmentDao_Factory(dbRefProvider, dbDispatcherProvider);
  }

  // Builds the DAO directly from supplied values, with no provider involved.
  public static PhotoAttachmentDao newInstance(SafeViewDatabase dbRef,
      CoroutineDispatcher dbDispatcher) {
    return new PhotoAttachmentDao(dbRef, dbDispatcher);
  }
}
