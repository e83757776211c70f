/*
 * Creates a ServersRepositoryImpl on each get call from four collaborators: a
 * ConnectionTypeProvider, the ServersApi, PreferencesStorage and CheckApi. Each one is requested
 * from its own provider only when get runs, because constructing the factory just stores the four
 * providers and calls none of them.
 */
package ru.taltenia.data.repositories;

import javax.inject.Provider;

import ru.taltenia.data.network.api.CheckApi;
import ru.taltenia.data.network.api.ServersApi;
import ru.taltenia.domain.providers.ConnectionTypeProvider;
import ru.taltenia.domain.storages.PreferencesStorage;

public final class ServersRepositoryImpl_Factory implements Provider {
  /**
   * Despite its name, this field holds a provider of ConnectionTypeProvider, not a
   * ConnectionTypeProvider itself.
   */
  public final Provider<ConnectionTypeProvider> connectionTypeProvider;

  public final Provider<ServersApi> serversApiProvider;

  public final Provider<PreferencesStorage> preferencesStorageProvider;

  public final Provider<CheckApi> checkApiProvider;

  public ServersRepositoryImpl_Factory(Provider<ConnectionTypeProvider> connectionTypeProvider,
      Provider<ServersApi> serversApiProvider,
      Provider<PreferencesStorage> preferencesStorageProvider,
      Provider<CheckApi> checkApiProvider) {
    this.connectionTypeProvider = connectionTypeProvider;
    this.serversApiProvider = serversApiProvider;
    this.preferencesStorageProvider = preferencesStorageProvider;
    this.checkApiProvider = checkApiProvider;
  }

  @Override
  public Object get() {
    // The providers resolve left to right: connection type first, then servers API and
    // preferences, with CheckApi last.
    return new ServersRepositoryImpl(connectionTypeProvider.get(), serversApiProvider.get(), preferencesStorageProvider.get(), checkApiProvider.get());
  }
}
