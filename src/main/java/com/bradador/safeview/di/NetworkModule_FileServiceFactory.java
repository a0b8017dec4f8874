/*
 * Dagger factory for FileService. Each get calls NetworkModule.fileService, which constructs a new
 * FileService, and the null check rejects a null result. The factory is one instance held in
 * InstanceHolder, and caching the service as a singleton is left to the component.
 */
package com.bradador.safeview.di;

import com.bradador.safeview.data.network.file.FileService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_FileServiceFactory implements Factory<FileService> {
  @Override
  public FileService get() {
    return fileService();
  }

  public static NetworkModule_FileServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileService fileService() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.fileService());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_FileServiceFactory INSTANCE = new NetworkModule_FileServiceFactory();
  }
}
