/*
 * Builds AttachmentFileReader objects for Dagger. The factory keeps a PlatformFileHelper provider
 * and creates a new reader on every get(), while the static newInstance builds one from a helper
 * the caller already holds.
 */
package com.bradador.safeview.core.data.file;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AttachmentFileReader_Factory implements Factory<AttachmentFileReader> {
  private final Provider<PlatformFileHelper> platformFileHelperProvider;

  public AttachmentFileReader_Factory(Provider<PlatformFileHelper> platformFileHelperProvider) {
    this.platformFileHelperProvider = platformFileHelperProvider;
  }

  @Override
  public AttachmentFileReader get() {
    // The helper is fetched only when get() runs, so each reader gets whatever the provider yields
    // at that moment.
    return newInstance(platformFileHelperProvider.get());
  }

  public static AttachmentFileReader_Factory create(
      Provider<PlatformFileHelper> platformFileHelperProvider) {
    return new AttachmentFileReader_Factory(platformFileHelperProvider);
  }

  public static AttachmentFileReader newInstance(PlatformFileHelper platformFileHelper) {
    return new AttachmentFileReader(platformFileHelper);
  }
}
