/*
 * Creates DictionaryRepositoryImpl objects from four dependencies: a logger, a DictionaryDao, a
 * LastSyncManager and a GraphQL client. The factory holds a provider for each and resolves them
 * lazily inside get(). It forwards them to newInstance, which is the only place the repository
 * constructor is called.
 */
package com.bradador.safeview.data.dictionary;

import com.bradador.safeview.data.network.SafeViewGraphQlClient;
import com.bradador.safeview.data.syncmanager.LastSyncManager;
import com.soywiz.klogger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DictionaryRepositoryImpl_Factory implements Factory<DictionaryRepositoryImpl> {
  private final Provider<Logger> loggerProvider;

  private final Provider<DictionaryDao> dictionaryDaoProvider;

  private final Provider<LastSyncManager> syncManagerProvider;

  // Supplies the GraphQL client, which is handed to the repository as its last constructor
  // argument.
  private final Provider<SafeViewGraphQlClient> graphqlProvider;

  public DictionaryRepositoryImpl_Factory(Provider<Logger> loggerProvider,
      Provider<DictionaryDao> dictionaryDaoProvider, Provider<LastSyncManager> syncManagerProvider,
      Provider<SafeViewGraphQlClient> graphqlProvider) {
    this.loggerProvider = loggerProvider;
    this.dictionaryDaoProvider = dictionaryDaoProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.graphqlProvider = graphqlProvider;
  }

  @Override
  public DictionaryRepositoryImpl get() {
    // The four providers are queried in field order on each call, so repeated calls yield distinct
    // repositories whose dependencies are whatever the providers return each time.
    return newInstance(loggerProvider.get(), dictionaryDaoProvider.get(), syncManagerProvider.get(), graphqlProvider.get());
  }

  // Equivalent to the public constructor. It keeps the same parameter order so the caller can pass
  // the providers straight through.
  public static DictionaryRepositoryImpl_Factory create(Provider<Logger> loggerProvider,
      Provider<DictionaryDao> dictionaryDaoProvider, Provider<LastSyncManager> syncManagerProvider,
      Provider<SafeViewGraphQlClient> graphqlProvider) {
    return new DictionaryRepositoryImpl_Factory(loggerProvider, dictionaryDaoProvider, syncManagerProvider, graphqlProvider);
  }

  // Use this when all four objects are already built. It performs no lookup and no validation.
  public static DictionaryRepositoryImpl newInstance(Logger logger, DictionaryDao dictionaryDao,
      LastSyncManager syncManager, SafeViewGraphQlClient graphql) {
    return new DictionaryRepositoryImpl(logger, dictionaryDao, syncManager, graphql);
  }
}
