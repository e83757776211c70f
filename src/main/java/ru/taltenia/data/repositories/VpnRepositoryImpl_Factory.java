/*
 * Builds a VpnRepositoryImpl on each get call from a strongSwan VpnProfileDataSource and a
 * PreferencesStorage, both pulled from their providers when get runs.
 */
package ru.taltenia.data.repositories;

import javax.inject.Provider;

import org.strongswan.android.data.VpnProfileDataSource;

import ru.taltenia.domain.storages.PreferencesStorage;

public final class VpnRepositoryImpl_Factory implements Provider {
  public final Provider<VpnProfileDataSource> vpnProfileDataSourceProvider;

  public final Provider<PreferencesStorage> preferencesStorageProvider;

  public VpnRepositoryImpl_Factory(
      Provider<VpnProfileDataSource> vpnProfileDataSourceProvider,
      Provider<PreferencesStorage> preferencesStorageProvider) {
    this.vpnProfileDataSourceProvider = vpnProfileDataSourceProvider;
    this.preferencesStorageProvider = preferencesStorageProvider;
  }

  /**
   * Returns Object since Provider is raw, and the data source is resolved before the storage.
   */
  @Override
  public Object get() {
    return new VpnRepositoryImpl(vpnProfileDataSourceProvider.get(), preferencesStorageProvider.get());
  }
}
