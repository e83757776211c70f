/*
 * Builds and holds the application's dependency graph. initialize turns the four modules passed to
 * the constructor into a chain of providers for the context, JSON, preferences, two Retrofit
 * clients and their APIs, repositories and interactors. Providers wrapped with DoubleCheck build
 * their object on the first get() and return that same instance afterwards, so each repository,
 * API and client exists once per DaggerAppComponent. The inject overloads share those instances
 * across services, workers and the notification receiver. Each screen builder yields an inner
 * component that creates its own interactor on top of the shared providers and hands it to a new
 * delegate.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components;

import android.content.Context;

import com.google.gson.Gson;
import com.obvalio.switcherryandroidapp.vpn.dagger.components.about.AboutComponent;
import com.obvalio.switcherryandroidapp.vpn.dagger.components.account.AccountComponent;
import com.obvalio.switcherryandroidapp.vpn.dagger.components.countries.CountryComponent;
import com.obvalio.switcherryandroidapp.vpn.dagger.components.enter.ConnectionComponent;
import com.obvalio.switcherryandroidapp.vpn.dagger.components.favorites.FavoritesComponent;
import com.obvalio.switcherryandroidapp.vpn.dagger.components.launcher.LauncherComponent;
import com.obvalio.switcherryandroidapp.vpn.dagger.components.main.BaseConnectComponent;
import com.obvalio.switcherryandroidapp.vpn.dagger.components.premium.PremiumComponent;
import com.obvalio.switcherryandroidapp.vpn.dagger.components.rating.RatingComponent;
import com.obvalio.switcherryandroidapp.vpn.dagger.components.register.RegisterComponent;
import com.obvalio.switcherryandroidapp.vpn.dagger.components.restorepass.RestorePassComponent;
import com.obvalio.switcherryandroidapp.vpn.dagger.components.settings.SettingsComponent;
import com.obvalio.switcherryandroidapp.vpn.dagger.components.sign.SignComponent;
import com.obvalio.switcherryandroidapp.vpn.dagger.components.support.SupportComponent;
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.AppModule;
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.AppModule_ProvideConfigFactory;
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.AppModule_ProvideContextFactory;
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule;
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideAdvertisingApiFactory;
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideAuthorizationApiFactory;
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideCatchTimingInterceptorFactory;
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideCheckApiFactory;
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideGsonFactory;
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideHeaderInterceptorFactory;
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvidePushApiFactory;
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideRatingApiFactory;
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideRegisterApiFactory;
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideRestoreApiFactory;
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideRetrofitCheckConnectionFactory;
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideRetrofitNoTokenFactory;
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideServersApiFactory;
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideSupportApiFactory;
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.SourceModule;
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.SourceModule_ProvideVpnProfileDataSourceFactory;
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.StorageModule;
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.StorageModule_ProvideSettingsPreferencesFactory;
import com.obvalio.switcherryandroidapp.vpn.receiver.VpnNotificationReceiver;
import com.obvalio.switcherryandroidapp.vpn.services.ConnectionDropperService;
import com.obvalio.switcherryandroidapp.vpn.services.ConnectionService;
import com.obvalio.switcherryandroidapp.vpn.services.ConnectionTileButtonService;
import com.obvalio.switcherryandroidapp.vpn.services.ListsProcessingService;
import com.obvalio.switcherryandroidapp.vpn.services.PushService;
import com.obvalio.switcherryandroidapp.vpn.ui.about.AboutDelegate;
import com.obvalio.switcherryandroidapp.vpn.ui.account.AccountDelegate;
import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseConnectDelegate;
import com.obvalio.switcherryandroidapp.vpn.ui.connection.ConnectionDelegate;
import com.obvalio.switcherryandroidapp.vpn.ui.disconnect.DisconnectDelegate;
import com.obvalio.switcherryandroidapp.vpn.ui.launcher.LauncherDelegate;
import com.obvalio.switcherryandroidapp.vpn.ui.premium.PremiumDelegate;
import com.obvalio.switcherryandroidapp.vpn.ui.rating.RatingDelegate;
import com.obvalio.switcherryandroidapp.vpn.ui.register.RegisterDelegate;
import com.obvalio.switcherryandroidapp.vpn.ui.restorepass.RestoreDelegate;
import com.obvalio.switcherryandroidapp.vpn.ui.restorepass.password.RestorePasswordDelegate;
import com.obvalio.switcherryandroidapp.vpn.ui.restorepass.token.RestoreTokenDelegate;
import com.obvalio.switcherryandroidapp.vpn.ui.servers.countries.CountryDelegate;
import com.obvalio.switcherryandroidapp.vpn.ui.servers.favorites.FavoritesDelegate;
import com.obvalio.switcherryandroidapp.vpn.ui.sign.SignDelegate;
import com.obvalio.switcherryandroidapp.vpn.ui.support.SupportDelegate;
import com.obvalio.switcherryandroidapp.vpn.workers.ConnectionDropperWorker;
import com.obvalio.switcherryandroidapp.vpn.workers.PingResultWorker;
import com.obvalio.switcherryandroidapp.vpn.workers.PingWorker;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import org.strongswan.android.data.VpnProfileDataSource;

import retrofit2.Retrofit;

import ru.taltenia.data.managers.ConnectionManagerImpl;
import ru.taltenia.data.managers.ConnectionManagerImpl_Factory;
import ru.taltenia.data.managers.RatingManagerImpl;
import ru.taltenia.data.managers.RatingManagerImpl_Factory;
import ru.taltenia.data.network.api.AccountApi;
import ru.taltenia.data.network.api.AdvertisingApi;
import ru.taltenia.data.network.api.AuthorizationApi;
import ru.taltenia.data.network.api.CheckApi;
import ru.taltenia.data.network.api.PushApi;
import ru.taltenia.data.network.api.RatingApi;
import ru.taltenia.data.network.api.RegistrationApi;
import ru.taltenia.data.network.api.ServersApi;
import ru.taltenia.data.network.api.SupportApi;
import ru.taltenia.data.network.interceptors.CatchTimingInterceptor;
import ru.taltenia.data.network.interceptors.HeaderInterceptor;
import ru.taltenia.data.providers.ConnectionTypeProviderImpl;
import ru.taltenia.data.providers.ConnectionTypeProviderImpl_Factory;
import ru.taltenia.data.providers.UserProviderImpl_Factory;
import ru.taltenia.data.repositories.AccountRepositoryImpl;
import ru.taltenia.data.repositories.AccountRepositoryImpl_Factory;
import ru.taltenia.data.repositories.AdvertisingRepositoryImpl;
import ru.taltenia.data.repositories.AdvertisingRepositoryImpl_Factory;
import ru.taltenia.data.repositories.AuthorizationRepositoryImpl;
import ru.taltenia.data.repositories.AuthorizationRepositoryImpl_Factory;
import ru.taltenia.data.repositories.BillingRepositoryImpl;
import ru.taltenia.data.repositories.BillingRepositoryImpl_Factory;
import ru.taltenia.data.repositories.CountriesRepositoryImpl;
import ru.taltenia.data.repositories.CountriesRepositoryImpl_Factory;
import ru.taltenia.data.repositories.PushRepositoryImpl;
import ru.taltenia.data.repositories.PushRepositoryImpl_Factory;
import ru.taltenia.data.repositories.RatingRepositoryImpl;
import ru.taltenia.data.repositories.RatingRepositoryImpl_Factory;
import ru.taltenia.data.repositories.RemoteConfigRepositoryImpl_Factory;
import ru.taltenia.data.repositories.ServersRepositoryImpl;
import ru.taltenia.data.repositories.ServersRepositoryImpl_Factory;
import ru.taltenia.data.repositories.SupportRepositoryImpl;
import ru.taltenia.data.repositories.SupportRepositoryImpl_Factory;
import ru.taltenia.data.repositories.UserRepositoryImpl;
import ru.taltenia.data.repositories.UserRepositoryImpl_Factory;
import ru.taltenia.data.repositories.VpnRepositoryImpl;
import ru.taltenia.data.repositories.VpnRepositoryImpl_Factory;
import ru.taltenia.domain.entities.config.ApplicationConfig;
import ru.taltenia.domain.interactors.about.AboutInteractor;
import ru.taltenia.domain.interactors.about.impl.AboutInteractorImpl_Factory;
import ru.taltenia.domain.interactors.account.AccountInteractor;
import ru.taltenia.domain.interactors.account.impl.AccountInteractorImpl;
import ru.taltenia.domain.interactors.account.impl.AccountInteractorImpl_Factory;
import ru.taltenia.domain.interactors.connection.ConnectionDropperInteractor;
import ru.taltenia.domain.interactors.connection.ConnectionInteractor;
import ru.taltenia.domain.interactors.connection.ConnectionServiceInteractor;
import ru.taltenia.domain.interactors.connection.ConnectionTileInteractor;
import ru.taltenia.domain.interactors.connection.impl.ConnectionDropperInteractorImpl;
import ru.taltenia.domain.interactors.connection.impl.ConnectionDropperInteractorImpl_Factory;
import ru.taltenia.domain.interactors.connection.impl.ConnectionInteractorImpl;
import ru.taltenia.domain.interactors.connection.impl.ConnectionInteractorImpl_Factory;
import ru.taltenia.domain.interactors.connection.impl.ConnectionServiceInteractorImpl;
import ru.taltenia.domain.interactors.connection.impl.ConnectionServiceInteractorImpl_Factory;
import ru.taltenia.domain.interactors.connection.impl.ConnectionTileInteractorImpl;
import ru.taltenia.domain.interactors.connection.impl.ConnectionTileInteractorImpl_Factory;
import ru.taltenia.domain.interactors.countries.CountryInteractor;
import ru.taltenia.domain.interactors.countries.impl.CountryInteractorImpl;
import ru.taltenia.domain.interactors.countries.impl.CountryInteractorImpl_Factory;
import ru.taltenia.domain.interactors.disconnect.DisconnectInteractor;
import ru.taltenia.domain.interactors.disconnect.impl.DisconnectInteractorImpl;
import ru.taltenia.domain.interactors.disconnect.impl.DisconnectInteractorImpl_Factory;
import ru.taltenia.domain.interactors.favorites.FavoritesInteractor;
import ru.taltenia.domain.interactors.favorites.impl.FavoritesInteractorImpl;
import ru.taltenia.domain.interactors.favorites.impl.FavoritesInteractorImpl_Factory;
import ru.taltenia.domain.interactors.launcher.LauncherInteractor;
import ru.taltenia.domain.interactors.launcher.impl.LauncherInteractorImpl;
import ru.taltenia.domain.interactors.launcher.impl.LauncherInteractorImpl_Factory;
import ru.taltenia.domain.interactors.main.BaseConnectInteractor;
import ru.taltenia.domain.interactors.main.impl.BaseConnectInteractorImpl;
import ru.taltenia.domain.interactors.main.impl.BaseConnectInteractorImpl_Factory;
import ru.taltenia.domain.interactors.premium.PremiumInteractor;
import ru.taltenia.domain.interactors.premium.impl.PremiumInteractorImpl;
import ru.taltenia.domain.interactors.premium.impl.PremiumInteractorImpl_Factory;
import ru.taltenia.domain.interactors.rating.RatingInteractor;
import ru.taltenia.domain.interactors.rating.impl.RatingInteractorImpl;
import ru.taltenia.domain.interactors.rating.impl.RatingInteractorImpl_Factory;
import ru.taltenia.domain.interactors.register.RegisterInteractor;
import ru.taltenia.domain.interactors.register.impl.RegisterInteractorImpl;
import ru.taltenia.domain.interactors.register.impl.RegisterInteractorImpl_Factory;
import ru.taltenia.domain.interactors.restorepass.RestorePassInteractor;
import ru.taltenia.domain.interactors.restorepass.impl.RestorePassInteractorImpl;
import ru.taltenia.domain.interactors.restorepass.impl.RestorePassInteractorImpl_Factory;
import ru.taltenia.domain.interactors.settings.impl.SettingsInteractorImpl;
import ru.taltenia.domain.interactors.settings.impl.SettingsInteractorImpl_Factory;
import ru.taltenia.domain.interactors.sign.SignInteractor;
import ru.taltenia.domain.interactors.sign.impl.SignInteractorImpl;
import ru.taltenia.domain.interactors.sign.impl.SignInteractorImpl_Factory;
import ru.taltenia.domain.interactors.support.SupportInteractor;
import ru.taltenia.domain.interactors.support.impl.SupportInteractorImpl;
import ru.taltenia.domain.interactors.support.impl.SupportInteractorImpl_Factory;
import ru.taltenia.domain.managers.ConnectionManager;
import ru.taltenia.domain.managers.RatingManager;
import ru.taltenia.domain.providers.ConnectionTypeProvider;
import ru.taltenia.domain.providers.UserProvider;
import ru.taltenia.domain.repositories.AccountRepository;
import ru.taltenia.domain.repositories.AdvertisingRepository;
import ru.taltenia.domain.repositories.AuthorizationRepository;
import ru.taltenia.domain.repositories.BillingRepository;
import ru.taltenia.domain.repositories.CountriesRepository;
import ru.taltenia.domain.repositories.PushRepository;
import ru.taltenia.domain.repositories.RatingRepository;
import ru.taltenia.domain.repositories.RemoteConfigRepository;
import ru.taltenia.domain.repositories.ServersRepository;
import ru.taltenia.domain.repositories.SupportRepository;
import ru.taltenia.domain.repositories.UserRepository;
import ru.taltenia.domain.repositories.VpnRepository;
import ru.taltenia.domain.storages.PreferencesStorage;
import ru.taltenia.domain.validators.ValidatorManager;
import ru.taltenia.domain.validators.impl.ValidatorManagerImpl_Factory;

/**
 * Root component. Scoped providers built in initialize live as long as this object, so keeping one
 * instance of it keeps one copy of every shared repository and client.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Scoped source of the Android Context from AppModule. Feeds the VPN profile data source,
   * preferences, ConnectionManagerImpl, billing, and the launcher and support delegates.
   */
  public Provider<Context> provideContextProvider;

  public Provider<VpnProfileDataSource> provideVpnProfileDataSourceProvider;

  /**
   * One Gson instance, shared by the preferences storage, both Retrofit clients, the timing
   * interceptor and the billing repository.
   */
  public Provider<Gson> provideGsonProvider;

  /**
   * Settings preferences, built from the context and Gson. Most repositories and interactors below
   * take this, so they all read and write through the same storage object.
   */
  public Provider<PreferencesStorage> provideSettingsPreferencesProvider;

  /**
   * The *ImplProvider fields hold plain factories, which build a new object on each get(). Within
   * this class each one is reached only through its DoubleCheck-wrapped interface provider on the
   * following line, which makes the object single per component.
   */
  public Provider<VpnRepositoryImpl> vpnRepositoryImplProvider;

  public Provider<VpnRepository> provideVpnRepositoryProvider;

  /**
   * ApplicationConfig from AppModule. It is used for the header interceptor and both Retrofit
   * clients, and is also handed directly to several delegates and interactors.
   */
  public Provider<ApplicationConfig> provideConfigProvider;

  public Provider<HeaderInterceptor> provideHeaderInterceptorProvider;

  /**
   * Retrofit client built with the header interceptor. It backs the registration, authorization,
   * servers, push, advertising, account, support and rating APIs.
   */
  public Provider<Retrofit> provideRetrofitNoTokenProvider;

  public Provider<RegistrationApi> provideRegisterApiProvider;

  public Provider<AuthorizationApi> provideAuthorizationApiProvider;

  /**
   * Comes from a factory with no dependencies, so it is wrapped straight from the shared
   * InstanceHolder singleton.
   */
  public Provider<UserProvider> provideUserProvider;

  public Provider<UserRepositoryImpl> userRepositoryImplProvider;

  public Provider<UserRepository> provideUserRepositoryProvider;

  public Provider<ConnectionTypeProviderImpl> connectionTypeProviderImplProvider;

  public Provider<ConnectionTypeProvider> provideConnectionTypeProvider;

  public Provider<ServersApi> provideServersApiProvider;

  public Provider<CatchTimingInterceptor> provideCatchTimingInterceptorProvider;

  /**
   * Second Retrofit client, built with CatchTimingInterceptor instead of the header interceptor.
   * Only CheckApi is created from it.
   */
  public Provider<Retrofit> provideRetrofitCheckConnectionProvider;

  public Provider<CheckApi> provideCheckApiProvider;

  public Provider<ServersRepositoryImpl> serversRepositoryImplProvider;

  /**
   * Shared servers repository. Its first get() builds a long chain: the connection type provider,
   * user repository, register and authorization APIs, the no-token Retrofit with config, Gson and
   * header interceptor, plus the servers API, preferences and the check client.
   */
  public Provider<ServersRepository> provideServersRepositoryProvider;

  public Provider<ConnectionServiceInteractorImpl> connectionServiceInteractorImplProvider;

  public Provider<ConnectionServiceInteractor> provideConnectionServiceInteractorProvider;

  public Provider<ConnectionDropperInteractorImpl> connectionDropperInteractorImplProvider;

  public Provider<ConnectionDropperInteractor> provideConnectionDropperInteractorProvider;

  public Provider<ConnectionManagerImpl> connectionManagerImplProvider;

  /**
   * Built from the context alone. The tile interactor and the base-connect and connection screen
   * interactors use it.
   */
  public Provider<ConnectionManager> provideConnectionManagerProvider;

  public Provider<ConnectionTileInteractorImpl> connectionTileInteractorImplProvider;

  public Provider<ConnectionTileInteractor> provideConnectionTileInteractorProvider;

  public Provider<PushApi> providePushApiProvider;

  public Provider<PushRepositoryImpl> pushRepositoryImplProvider;

  public Provider<PushRepository> providePushRepositoryProvider;

  public Provider<DisconnectInteractorImpl> disconnectInteractorImplProvider;

  public Provider<DisconnectInteractor> provideDisconnectInteractorProvider;

  public Provider<AuthorizationRepositoryImpl> authorizationRepositoryImplProvider;

  public Provider<AuthorizationRepository> provideAuthorizationRepositoryProvider;

  public Provider<CountriesRepositoryImpl> countriesRepositoryImplProvider;

  public Provider<CountriesRepository> provideCountriesRepositoryProvider;

  public Provider<BillingRepositoryImpl> billingRepositoryImplProvider;

  public Provider<BillingRepository> provideBillingRepositoryProvider;

  public Provider<RatingManagerImpl> ratingManagerImplProvider;

  public Provider<RatingManager> provideRatingManagerProvider;

  public Provider<AdvertisingApi> provideAdvertisingApiProvider;

  public Provider<AdvertisingRepositoryImpl> advertisingRepositoryImplProvider;

  public Provider<AdvertisingRepository> provideAdvertisingRepositoryProvider;

  /**
   * The remote config and validator providers wrap dependency-free InstanceHolder factories, like
   * the user provider.
   */
  public Provider<RemoteConfigRepository> provideRemoteConfigRepositoryProvider;

  public Provider<ValidatorManager> provideValidatorManagerProvider;

  /**
   * Despite its name this provides AccountApi, and it is the only input of AccountRepositoryImpl.
   */
  public Provider<AccountApi> provideRestoreApiProvider;

  public Provider<AccountRepositoryImpl> accountRepositoryImplProvider;

  public Provider<AccountRepository> provideAccountRepositoryProvider;

  public Provider<SupportApi> provideSupportApiProvider;

  public Provider<SupportRepositoryImpl> supportRepositoryImplProvider;

  public Provider<SupportRepository> provideSupportRepositoryProvider;

  public Provider<RatingApi> provideRatingApiProvider;

  public Provider<RatingRepositoryImpl> ratingRepositoryImplProvider;

  public Provider<RatingRepository> provideRatingRepositoryProvider;

  /**
   * Wiring happens entirely inside the constructor, so a component is usable as soon as it exists;
   * later calls cannot swap modules.
   */
  public DaggerAppComponent(AppModule appModuleParam, NetworkModule networkModuleParam,
      SourceModule sourceModuleParam, StorageModule storageModuleParam) {

    initialize(appModuleParam, networkModuleParam, sourceModuleParam, storageModuleParam);
  }

  /**
   * Each call returns a fresh Builder with no modules set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the four modules the graph reads; build() wires a new component from them.
   */
  public static final class Builder {
    /**
     * Stays null until the matching setter is called. build() passes the value on as it is, with
     * no check here.
     */
    private AppModule appModule;

    private NetworkModule networkModule;

    private SourceModule sourceModule;

    private StorageModule storageModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = appModule;
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = networkModule;
      return this;
    }

    public Builder sourceModule(SourceModule sourceModule) {
      this.sourceModule = sourceModule;
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = storageModule;
      return this;
    }

    /**
     * Each call creates a separate component, and therefore a separate set of scoped singletons.
     * Two builds give two repositories, two Retrofit clients, and so on.
     */
    public AppComponent build() {
      return new DaggerAppComponent(appModule, networkModule, sourceModule, storageModule);
    }
  }

  /**
   * Raw (Provider) casts let a Provider of an Impl class stand in for a Provider of its interface.
   * That is why unchecked warnings are suppressed.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam,
      final SourceModule sourceModuleParam, final StorageModule storageModuleParam) {
    // Assignments must stay in dependency order. Each factory constructor captures the current
    // value of the provider fields it is given, so moving a line above the one that assigns its
    // input would capture null. That shows up as a failure on the first get().
    this.provideContextProvider = DoubleCheck.provider(new AppModule_ProvideContextFactory(appModuleParam));
    // Uses provideContextProvider, assigned on the line before. The data source is still created
    // only when this provider is first read.
    this.provideVpnProfileDataSourceProvider = DoubleCheck.provider(new SourceModule_ProvideVpnProfileDataSourceFactory(sourceModuleParam, provideContextProvider));
    this.provideGsonProvider = DoubleCheck.provider(new NetworkModule_ProvideGsonFactory(networkModuleParam));
    // Preferences depend on both Context and Gson, so this line follows both of their assignments.
    this.provideSettingsPreferencesProvider = DoubleCheck.provider((Provider) new StorageModule_ProvideSettingsPreferencesFactory(storageModuleParam, provideContextProvider, provideGsonProvider));
    // An unwrapped factory; the next line wraps it so that every consumer shares one
    // VpnRepositoryImpl.
    this.vpnRepositoryImplProvider = new VpnRepositoryImpl_Factory(provideVpnProfileDataSourceProvider, provideSettingsPreferencesProvider);
    this.provideVpnRepositoryProvider = DoubleCheck.provider((Provider) vpnRepositoryImplProvider);
    this.provideConfigProvider = DoubleCheck.provider(new AppModule_ProvideConfigFactory(appModuleParam));
    this.provideHeaderInterceptorProvider = DoubleCheck.provider(new NetworkModule_ProvideHeaderInterceptorFactory(networkModuleParam, provideConfigProvider));
    // Depends on config, Gson and the header interceptor. All three are assigned on the preceding
    // lines, and config is deliberately placed just before the interceptor.
    this.provideRetrofitNoTokenProvider = DoubleCheck.provider(new NetworkModule_ProvideRetrofitNoTokenFactory(networkModuleParam, provideConfigProvider, provideGsonProvider, provideHeaderInterceptorProvider));
    this.provideRegisterApiProvider = DoubleCheck.provider(new NetworkModule_ProvideRegisterApiFactory(networkModuleParam, provideRetrofitNoTokenProvider));
    this.provideAuthorizationApiProvider = DoubleCheck.provider(new NetworkModule_ProvideAuthorizationApiFactory(networkModuleParam, provideRetrofitNoTokenProvider));
    this.provideUserProvider = DoubleCheck.provider((Provider) UserProviderImpl_Factory.InstanceHolder.INSTANCE);
    // The user repository combines the register and authorization APIs with the user provider, so
    // it can only be wired after those three.
    this.userRepositoryImplProvider = new UserRepositoryImpl_Factory(provideRegisterApiProvider, provideAuthorizationApiProvider, provideUserProvider);
    this.provideUserRepositoryProvider = DoubleCheck.provider((Provider) userRepositoryImplProvider);
    // The connection type provider reads from the scoped user repository rather than the Impl
    // factory, so it shares the same UserRepositoryImpl as everyone else.
    this.connectionTypeProviderImplProvider = new ConnectionTypeProviderImpl_Factory(provideUserRepositoryProvider);
    this.provideConnectionTypeProvider = DoubleCheck.provider((Provider) connectionTypeProviderImplProvider);
    this.provideServersApiProvider = DoubleCheck.provider(new NetworkModule_ProvideServersApiFactory(networkModuleParam, provideRetrofitNoTokenProvider));
    this.provideCatchTimingInterceptorProvider = DoubleCheck.provider(new NetworkModule_ProvideCatchTimingInterceptorFactory(networkModuleParam, provideGsonProvider));
    // Same config and Gson as the no-token client, but with the timing interceptor. The two
    // clients are independent scoped instances.
    this.provideRetrofitCheckConnectionProvider = DoubleCheck.provider(new NetworkModule_ProvideRetrofitCheckConnectionFactory(networkModuleParam, provideConfigProvider, provideGsonProvider, provideCatchTimingInterceptorProvider));
    this.provideCheckApiProvider = DoubleCheck.provider(new NetworkModule_ProvideCheckApiFactory(networkModuleParam, provideRetrofitCheckConnectionProvider));
    // The servers repository pulls from both Retrofit clients: ServersApi from the no-token client
    // and CheckApi from the check-connection client.
    this.serversRepositoryImplProvider = new ServersRepositoryImpl_Factory(provideConnectionTypeProvider, provideServersApiProvider, provideSettingsPreferencesProvider, provideCheckApiProvider);
    this.provideServersRepositoryProvider = DoubleCheck.provider((Provider) serversRepositoryImplProvider);
    // The three background interactors below (service, dropper, tile) each get their own scoped
    // instance. They share the underlying VPN, user and preferences objects.
    this.connectionServiceInteractorImplProvider = new ConnectionServiceInteractorImpl_Factory(provideServersRepositoryProvider, provideVpnRepositoryProvider, provideSettingsPreferencesProvider);
    this.provideConnectionServiceInteractorProvider = DoubleCheck.provider((Provider) connectionServiceInteractorImplProvider);
    this.connectionDropperInteractorImplProvider = new ConnectionDropperInteractorImpl_Factory(provideVpnRepositoryProvider, provideUserRepositoryProvider, provideSettingsPreferencesProvider);
    this.provideConnectionDropperInteractorProvider = DoubleCheck.provider((Provider) connectionDropperInteractorImplProvider);
    this.connectionManagerImplProvider = new ConnectionManagerImpl_Factory(provideContextProvider);
    this.provideConnectionManagerProvider = DoubleCheck.provider((Provider) connectionManagerImplProvider);
    this.connectionTileInteractorImplProvider = new ConnectionTileInteractorImpl_Factory(provideVpnRepositoryProvider, provideUserRepositoryProvider, provideSettingsPreferencesProvider, provideConnectionManagerProvider);
    this.provideConnectionTileInteractorProvider = DoubleCheck.provider((Provider) connectionTileInteractorImplProvider);
    this.providePushApiProvider = DoubleCheck.provider(new NetworkModule_ProvidePushApiFactory(networkModuleParam, provideRetrofitNoTokenProvider));
    this.pushRepositoryImplProvider = new PushRepositoryImpl_Factory(providePushApiProvider, provideSettingsPreferencesProvider);
    this.providePushRepositoryProvider = DoubleCheck.provider((Provider) pushRepositoryImplProvider);
    this.disconnectInteractorImplProvider = new DisconnectInteractorImpl_Factory(provideVpnRepositoryProvider, provideUserRepositoryProvider, provideSettingsPreferencesProvider);
    this.provideDisconnectInteractorProvider = DoubleCheck.provider((Provider) disconnectInteractorImplProvider);
    this.authorizationRepositoryImplProvider = new AuthorizationRepositoryImpl_Factory(provideAuthorizationApiProvider);
    this.provideAuthorizationRepositoryProvider = DoubleCheck.provider((Provider) authorizationRepositoryImplProvider);
    this.countriesRepositoryImplProvider = new CountriesRepositoryImpl_Factory(provideSettingsPreferencesProvider);
    this.provideCountriesRepositoryProvider = DoubleCheck.provider((Provider) countriesRepositoryImplProvider);
    this.billingRepositoryImplProvider = new BillingRepositoryImpl_Factory(provideContextProvider, provideGsonProvider);
    this.provideBillingRepositoryProvider = DoubleCheck.provider((Provider) billingRepositoryImplProvider);
    this.ratingManagerImplProvider = new RatingManagerImpl_Factory(provideSettingsPreferencesProvider);
    this.provideRatingManagerProvider = DoubleCheck.provider((Provider) ratingManagerImplProvider);
    this.provideAdvertisingApiProvider = DoubleCheck.provider(new NetworkModule_ProvideAdvertisingApiFactory(networkModuleParam, provideRetrofitNoTokenProvider));
    this.advertisingRepositoryImplProvider = new AdvertisingRepositoryImpl_Factory(provideAdvertisingApiProvider);
    this.provideAdvertisingRepositoryProvider = DoubleCheck.provider((Provider) advertisingRepositoryImplProvider);
    // Both this and the validator manager come from dependency-free singleton factories. Each
    // wrapper still guarantees one instance per component.
    this.provideRemoteConfigRepositoryProvider = DoubleCheck.provider((Provider) RemoteConfigRepositoryImpl_Factory.InstanceHolder.INSTANCE);
    this.provideValidatorManagerProvider = DoubleCheck.provider((Provider) ValidatorManagerImpl_Factory.InstanceHolder.INSTANCE);
    // AccountApi is built on the no-token client like the other REST APIs. It feeds only the
    // account repository.
    this.provideRestoreApiProvider = DoubleCheck.provider(new NetworkModule_ProvideRestoreApiFactory(networkModuleParam, provideRetrofitNoTokenProvider));
    this.accountRepositoryImplProvider = new AccountRepositoryImpl_Factory(provideRestoreApiProvider);
    this.provideAccountRepositoryProvider = DoubleCheck.provider((Provider) accountRepositoryImplProvider);
    this.provideSupportApiProvider = DoubleCheck.provider(new NetworkModule_ProvideSupportApiFactory(networkModuleParam, provideRetrofitNoTokenProvider));
    this.supportRepositoryImplProvider = new SupportRepositoryImpl_Factory(provideSupportApiProvider);
    this.provideSupportRepositoryProvider = DoubleCheck.provider((Provider) supportRepositoryImplProvider);
    this.provideRatingApiProvider = DoubleCheck.provider(new NetworkModule_ProvideRatingApiFactory(networkModuleParam, provideRetrofitNoTokenProvider));
    this.ratingRepositoryImplProvider = new RatingRepositoryImpl_Factory(provideRatingApiProvider);
    // Last scoped provider. Rating subcomponents read it through the enclosing instance.
    this.provideRatingRepositoryProvider = DoubleCheck.provider((Provider) ratingRepositoryImplProvider);
  }

  /**
   * Field injection: writes straight into the receiver's public fields. Calling it again reassigns
   * the same scoped instances, so repeated injection is harmless to identity.
   */
  @Override
  public void inject(VpnNotificationReceiver receiver) {
    // The same VpnRepository instance that services, workers and connect screens receive.
    receiver.vpnRepository = provideVpnRepositoryProvider.get();
    receiver.serversRepository = provideServersRepositoryProvider.get();
  }

  /**
   * Each builder method returns a new inner builder. Because builders are inner classes, the
   * subcomponents they build read this component's providers directly.
   */
  @Override
  public LauncherComponent.Builder launcherBuilder() {
    return new LauncherComponentBuilder();
  }

  @Override
  public SignComponent.Builder signBuilder() {
    return new SignComponentBuilder();
  }

  @Override
  public PremiumComponent.Builder premiumBuilder() {
    return new PremiumComponentBuilder();
  }

  @Override
  public RegisterComponent.Builder registerBuilder() {
    return new RegisterComponentBuilder();
  }

  @Override
  public RestorePassComponent.Builder restorePassBuilder() {
    return new RestorePassComponentBuilder();
  }

  @Override
  public BaseConnectComponent.Builder baseConnectBuilder() {
    return new BaseConnectComponentBuilder();
  }

  @Override
  public ConnectionComponent.Builder connectionBuilder() {
    return new ConnectionComponentBuilder();
  }

  /**
   * Builds a DisconnectDelegate without a subcomponent. Each call gives a new delegate, but all of
   * them share the app-wide disconnect interactor.
   */
  @Override
  public DisconnectDelegate getDelegate() {
    return new DisconnectDelegate(provideDisconnectInteractorProvider.get());
  }

  @Override
  public CountryComponent.Builder countryBuilder() {
    return new CountryComponentBuilder();
  }

  @Override
  public FavoritesComponent.Builder favoritesBuilder() {
    return new FavoritesComponentBuilder();
  }

  @Override
  public AccountComponent.Builder accountBuilder() {
    return new AccountComponentBuilder();
  }

  @Override
  public SettingsComponent.Builder settingsBuilder() {
    return new SettingsComponentBuilder();
  }

  @Override
  public SupportComponent.Builder supportBuilder() {
    return new SupportComponentBuilder();
  }

  @Override
  public AboutComponent.Builder aboutBuilder() {
    return new AboutComponentBuilder();
  }

  @Override
  public RatingComponent.Builder ratingBuilder() {
    return new RatingComponentBuilder();
  }

  /**
   * Sets the ConnectionService's interactor to the app-wide connection service interactor. It is
   * one instance however many times the service is injected.
   */
  @Override
  public void inject(ConnectionService service) {
    service.interactor = provideConnectionServiceInteractorProvider.get();
  }

  @Override
  public void inject(ConnectionDropperService service) {
    // ConnectionDropperService and ConnectionDropperWorker receive the same dropper interactor
    // from this provider.
    service.interactor = provideConnectionDropperInteractorProvider.get();
  }

  @Override
  public void inject(ConnectionTileButtonService service) {
    // The tile service's interactor was built with the ConnectionManager. The first inject of this
    // service therefore also creates that manager if nothing else has.
    service.interactor = provideConnectionTileInteractorProvider.get();
  }

  /**
   * Takes both repositories from the shared graph. Lists processed here are seen through the same
   * objects the screens and workers use.
   */
  @Override
  public void inject(ListsProcessingService service) {
    service.serversRepository = provideServersRepositoryProvider.get();
    service.vpnRepository = provideVpnRepositoryProvider.get();
  }

  /**
   * PingResultWorker and PingWorker share one ServersRepository, so results one writes are seen by
   * the other through the same object.
   */
  @Override
  public void inject(PingResultWorker worker) {
    worker.serversRepository = provideServersRepositoryProvider.get();
    worker.vpnRepository = provideVpnRepositoryProvider.get();
  }

  /**
   * Only the servers repository is injected. The first call may still trigger the full user and
   * network chain behind it.
   */
  @Override
  public void inject(PingWorker worker) {
    worker.serversRepository = provideServersRepositoryProvider.get();
  }

  @Override
  public void inject(ConnectionDropperWorker worker) {
    worker.interactor = provideConnectionDropperInteractorProvider.get();
  }

  /**
   * The push repository, shared with the launcher interactor, combines PushApi and preferences.
   */
  @Override
  public void inject(PushService service) {
    service.repository = providePushRepositoryProvider.get();
  }

  /**
   * Each build() makes a new LauncherComponentImpl, so the launcher interactor is scoped to that
   * component instance, not to the app.
   */
  public final class LauncherComponentBuilder implements LauncherComponent.Builder {
    @Override
    public LauncherComponent build() {
      return new LauncherComponentImpl();
    }
  }

  /**
   * Inner class: the field names used in its initialize refer to the enclosing
   * DaggerAppComponent's scoped providers.
   */
  public final class LauncherComponentImpl implements LauncherComponent {
    public Provider<LauncherInteractorImpl> launcherInteractorImplProvider;

    public Provider<LauncherInteractor> provideLauncherInteractorProvider;

    public LauncherComponentImpl() {
      initialize();
    }

    /**
     * Runs once per subcomponent. It captures the outer providers, which are already assigned
     * because the outer constructor has finished before any builder can be called.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      // The launcher interactor draws on the widest set of repositories: config, authorization,
      // countries, servers, user, billing, push and preferences.
      this.launcherInteractorImplProvider = new LauncherInteractorImpl_Factory(provideConfigProvider, provideAuthorizationRepositoryProvider, provideCountriesRepositoryProvider, provideServersRepositoryProvider, provideUserRepositoryProvider, provideBillingRepositoryProvider, providePushRepositoryProvider, provideSettingsPreferencesProvider);
      this.provideLauncherInteractorProvider = DoubleCheck.provider((Provider) launcherInteractorImplProvider);
    }

    @Override
    public LauncherDelegate getDelegate() {
      // Each call returns a new delegate. Within one LauncherComponentImpl every delegate wraps
      // the same interactor, while the Context comes from the app-wide provider.
      return new LauncherDelegate(provideContextProvider.get(), provideLauncherInteractorProvider.get());
    }
  }

  public final class SignComponentBuilder implements SignComponent.Builder {
    @Override
    public SignComponent build() {
      return new SignComponentImpl();
    }
  }

  /**
   * The sign screen scope. Its interactor pairs the user repository with the preferences and the
   * validator manager.
   */
  public final class SignComponentImpl implements SignComponent {
    public Provider<SignInteractorImpl> signInteractorImplProvider;

    public Provider<SignInteractor> provideSignInteractorProvider;

    public SignComponentImpl() {
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.signInteractorImplProvider = new SignInteractorImpl_Factory(provideUserRepositoryProvider, provideSettingsPreferencesProvider, provideValidatorManagerProvider);
      this.provideSignInteractorProvider = DoubleCheck.provider((Provider) signInteractorImplProvider);
    }

    @Override
    public SignDelegate getDelegate() {
      // The delegate also takes the app-wide ApplicationConfig directly, besides the scoped
      // interactor.
      return new SignDelegate(provideSignInteractorProvider.get(), provideConfigProvider.get());
    }
  }

  public final class PremiumComponentBuilder implements PremiumComponent.Builder {
    @Override
    public PremiumComponent build() {
      return new PremiumComponentImpl();
    }
  }

  /**
   * The premium screen scope. Its interactor is built from the billing and user repositories only.
   */
  public final class PremiumComponentImpl implements PremiumComponent {
    public Provider<PremiumInteractorImpl> premiumInteractorImplProvider;

    public Provider<PremiumInteractor> providePremiumInteractorProvider;

    public PremiumComponentImpl() {
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Shares the app-wide billing repository, so billing state seen here matches the launcher
      // and base-connect interactors.
      this.premiumInteractorImplProvider = new PremiumInteractorImpl_Factory(provideBillingRepositoryProvider, provideUserRepositoryProvider);
      this.providePremiumInteractorProvider = DoubleCheck.provider((Provider) premiumInteractorImplProvider);
    }

    @Override
    public PremiumDelegate getDelegate() {
      return new PremiumDelegate(providePremiumInteractorProvider.get());
    }
  }

  public final class RegisterComponentBuilder implements RegisterComponent.Builder {
    @Override
    public RegisterComponent build() {
      return new RegisterComponentImpl();
    }
  }

  /**
   * The register screen scope. Its interactor is wired from the same inputs as the sign
   * interactor.
   */
  public final class RegisterComponentImpl implements RegisterComponent {
    public Provider<RegisterInteractorImpl> registerInteractorImplProvider;

    public Provider<RegisterInteractor> provideRegisterInteractorProvider;

    public RegisterComponentImpl() {
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.registerInteractorImplProvider = new RegisterInteractorImpl_Factory(provideUserRepositoryProvider, provideSettingsPreferencesProvider, provideValidatorManagerProvider);
      this.provideRegisterInteractorProvider = DoubleCheck.provider((Provider) registerInteractorImplProvider);
    }

    @Override
    public RegisterDelegate getDelegate() {
      // Like sign, the delegate receives the interactor plus the shared config.
      return new RegisterDelegate(provideRegisterInteractorProvider.get(), provideConfigProvider.get());
    }
  }

  public final class RestorePassComponentBuilder implements RestorePassComponent.Builder {
    @Override
    public RestorePassComponent build() {
      return new RestorePassComponentImpl();
    }
  }

  /**
   * One RestorePassComponentImpl serves three delegates.
   */
  public final class RestorePassComponentImpl implements RestorePassComponent {
    public Provider<RestorePassInteractorImpl> restorePassInteractorImplProvider;

    public Provider<RestorePassInteractor> provideRestorePassInteractorProvider;

    public RestorePassComponentImpl() {
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The restore interactor combines the account and servers repositories with user,
      // preferences and validator.
      this.restorePassInteractorImplProvider = new RestorePassInteractorImpl_Factory(provideAccountRepositoryProvider, provideServersRepositoryProvider, provideUserRepositoryProvider, provideSettingsPreferencesProvider, provideValidatorManagerProvider);
      this.provideRestorePassInteractorProvider = DoubleCheck.provider((Provider) restorePassInteractorImplProvider);
    }

    /**
     * The restore, restore-password and restore-token delegates obtained from one component
     * instance all share this scoped interactor, so state kept there carries across the three
     * steps.
     */
    @Override
    public RestoreDelegate getRestoreDelegate() {
      return new RestoreDelegate(provideRestorePassInteractorProvider.get());
    }

    @Override
    public RestorePasswordDelegate getRestorePasswordDelegate() {
      return new RestorePasswordDelegate(provideRestorePassInteractorProvider.get());
    }

    @Override
    public RestoreTokenDelegate getRestoreTokenDelegate() {
      return new RestoreTokenDelegate(provideRestorePassInteractorProvider.get());
    }
  }

  public final class BaseConnectComponentBuilder implements BaseConnectComponent.Builder {
    @Override
    public BaseConnectComponent build() {
      return new BaseConnectComponentImpl();
    }
  }

  /**
   * The base-connect screen scope. Its interactor uses the servers, VPN, user, billing,
   * preferences and ConnectionManager providers.
   */
  public final class BaseConnectComponentImpl implements BaseConnectComponent {
    public Provider<BaseConnectInteractorImpl> baseConnectInteractorImplProvider;

    public Provider<BaseConnectInteractor> provideBaseConnectInteractorProvider;

    public BaseConnectComponentImpl() {
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Shares the app-wide ConnectionManager and VPN repository with the tile service, so both
      // observe the same connection objects.
      this.baseConnectInteractorImplProvider = new BaseConnectInteractorImpl_Factory(provideServersRepositoryProvider, provideVpnRepositoryProvider, provideUserRepositoryProvider, provideBillingRepositoryProvider, provideSettingsPreferencesProvider, provideConnectionManagerProvider);
      this.provideBaseConnectInteractorProvider = DoubleCheck.provider((Provider) baseConnectInteractorImplProvider);
    }

    @Override
    public BaseConnectDelegate getDelegate() {
      return new BaseConnectDelegate(provideBaseConnectInteractorProvider.get());
    }
  }

  public final class ConnectionComponentBuilder implements ConnectionComponent.Builder {
    @Override
    public ConnectionComponent build() {
      return new ConnectionComponentImpl();
    }
  }

  /**
   * The connection screen scope, with the largest interactor, built from nine shared providers.
   */
  public final class ConnectionComponentImpl implements ConnectionComponent {
    public Provider<ConnectionInteractorImpl> connectionInteractorImplProvider;

    public Provider<ConnectionInteractor> provideConnectionInteractorProvider;

    public ConnectionComponentImpl() {
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Rating manager, advertising and remote config are included here, alongside the VPN,
      // servers, user, connection manager and preferences providers.
      this.connectionInteractorImplProvider = new ConnectionInteractorImpl_Factory(provideConfigProvider, provideVpnRepositoryProvider, provideServersRepositoryProvider, provideRatingManagerProvider, provideAdvertisingRepositoryProvider, provideUserRepositoryProvider, provideRemoteConfigRepositoryProvider, provideConnectionManagerProvider, provideSettingsPreferencesProvider);
      this.provideConnectionInteractorProvider = DoubleCheck.provider((Provider) connectionInteractorImplProvider);
    }

    @Override
    public ConnectionDelegate getDelegate() {
      // Returns a new delegate wrapping this component's interactor and the shared config.
      return new ConnectionDelegate(provideConnectionInteractorProvider.get(), provideConfigProvider.get());
    }
  }

  public final class CountryComponentBuilder implements CountryComponent.Builder {
    @Override
    public CountryComponent build() {
      return new CountryComponentImpl();
    }
  }

  /**
   * The country list scope. Its field is named provideCountriesInteractorProvider but holds a
   * CountryInteractor.
   */
  public final class CountryComponentImpl implements CountryComponent {
    public Provider<CountryInteractorImpl> countryInteractorImplProvider;

    public Provider<CountryInteractor> provideCountriesInteractorProvider;

    public CountryComponentImpl() {
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Wired from the same six providers as the favorites interactor: config, countries,
      // advertising, VPN, user and preferences.
      this.countryInteractorImplProvider = new CountryInteractorImpl_Factory(provideConfigProvider, provideCountriesRepositoryProvider, provideAdvertisingRepositoryProvider, provideVpnRepositoryProvider, provideUserRepositoryProvider, provideSettingsPreferencesProvider);
      this.provideCountriesInteractorProvider = DoubleCheck.provider((Provider) countryInteractorImplProvider);
    }

    @Override
    public CountryDelegate getDelegate() {
      return new CountryDelegate(provideCountriesInteractorProvider.get());
    }
  }

  public final class FavoritesComponentBuilder implements FavoritesComponent.Builder {
    @Override
    public FavoritesComponent build() {
      return new FavoritesComponentImpl();
    }
  }

  /**
   * The favorites scope. Its interactor instance is separate from the country scope's, even though
   * both read the same shared repositories.
   */
  public final class FavoritesComponentImpl implements FavoritesComponent {
    public Provider<FavoritesInteractorImpl> favoritesInteractorImplProvider;

    public Provider<FavoritesInteractor> provideFavoritesInteractorProvider;

    public FavoritesComponentImpl() {
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.favoritesInteractorImplProvider = new FavoritesInteractorImpl_Factory(provideConfigProvider, provideCountriesRepositoryProvider, provideAdvertisingRepositoryProvider, provideVpnRepositoryProvider, provideUserRepositoryProvider, provideSettingsPreferencesProvider);
      this.provideFavoritesInteractorProvider = DoubleCheck.provider((Provider) favoritesInteractorImplProvider);
    }

    @Override
    public FavoritesDelegate getDelegate() {
      return new FavoritesDelegate(provideFavoritesInteractorProvider.get());
    }
  }

  public final class AccountComponentBuilder implements AccountComponent.Builder {
    @Override
    public AccountComponent build() {
      return new AccountComponentImpl();
    }
  }

  /**
   * The account screen scope. Its interactor uses the servers and user repositories plus
   * preferences.
   */
  public final class AccountComponentImpl implements AccountComponent {
    public Provider<AccountInteractorImpl> accountInteractorImplProvider;

    public Provider<AccountInteractor> provideAccountInteractorProvider;

    public AccountComponentImpl() {
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.accountInteractorImplProvider = new AccountInteractorImpl_Factory(provideServersRepositoryProvider, provideUserRepositoryProvider, provideSettingsPreferencesProvider);
      this.provideAccountInteractorProvider = DoubleCheck.provider((Provider) accountInteractorImplProvider);
    }

    @Override
    public AccountDelegate getDelegate() {
      // The delegate gets the scoped interactor and the app-wide config.
      return new AccountDelegate(provideAccountInteractorProvider.get(), provideConfigProvider.get());
    }
  }

  public final class SettingsComponentBuilder implements SettingsComponent.Builder {
    @Override
    public SettingsComponent build() {
      return new SettingsComponentImpl();
    }
  }

  /**
   * This subcomponent exposes no delegate method. Its initialize only builds the interactor
   * factory.
   */
  public final class SettingsComponentImpl implements SettingsComponent {
    /**
     * A plain factory: each get() on it would construct a new SettingsInteractorImpl from config,
     * user and remote config.
     */
    public Provider<SettingsInteractorImpl> settingsInteractorImplProvider;

    public SettingsComponentImpl() {
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.settingsInteractorImplProvider = new SettingsInteractorImpl_Factory(provideConfigProvider, provideUserRepositoryProvider, provideRemoteConfigRepositoryProvider);
      // The scoped wrapper is created but never kept
      DoubleCheck.provider(settingsInteractorImplProvider);
    }
  }

  public final class SupportComponentBuilder implements SupportComponent.Builder {
    @Override
    public SupportComponent build() {
      return new SupportComponentImpl();
    }
  }

  /**
   * The support screen scope. Its interactor pairs the support repository with user, validator and
   * preferences.
   */
  public final class SupportComponentImpl implements SupportComponent {
    public Provider<SupportInteractorImpl> supportInteractorImplProvider;

    public Provider<SupportInteractor> provideSupportInteractorProvider;

    public SupportComponentImpl() {
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.supportInteractorImplProvider = new SupportInteractorImpl_Factory(provideSupportRepositoryProvider, provideUserRepositoryProvider, provideValidatorManagerProvider, provideSettingsPreferencesProvider);
      this.provideSupportInteractorProvider = DoubleCheck.provider((Provider) supportInteractorImplProvider);
    }

    @Override
    public SupportDelegate getDelegate() {
      // Like the launcher delegate, it takes the app-wide Context in addition to its interactor.
      return new SupportDelegate(provideContextProvider.get(), provideSupportInteractorProvider.get());
    }
  }

  public final class AboutComponentBuilder implements AboutComponent.Builder {
    @Override
    public AboutComponent build() {
      return new AboutComponentImpl();
    }
  }

  /**
   * The about scope. Its interactor has no dependencies, so no Impl factory field is kept.
   */
  public final class AboutComponentImpl implements AboutComponent {
    public Provider<AboutInteractor> provideAboutInteractorProvider;

    public AboutComponentImpl() {
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Wrapping the shared InstanceHolder factory gives one AboutInteractor per
      // AboutComponentImpl. A new component instance yields a new interactor.
      this.provideAboutInteractorProvider = DoubleCheck.provider((Provider) AboutInteractorImpl_Factory.InstanceHolder.INSTANCE);
    }

    @Override
    public AboutDelegate getDelegate() {
      // Pairs the scoped interactor with the shared ApplicationConfig.
      return new AboutDelegate(provideAboutInteractorProvider.get(), provideConfigProvider.get());
    }
  }

  public final class RatingComponentBuilder implements RatingComponent.Builder {
    @Override
    public RatingComponent build() {
      return new RatingComponentImpl();
    }
  }

  /**
   * The rating scope. Its interactor combines the app-wide rating manager with the rating
   * repository and preferences.
   */
  public final class RatingComponentImpl implements RatingComponent {
    public Provider<RatingInteractorImpl> ratingInteractorImplProvider;

    public Provider<RatingInteractor> provideRatingInteractorProvider;

    public RatingComponentImpl() {
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The rating manager here is the same instance the connection interactor receives, so both
      // work through one shared manager.
      this.ratingInteractorImplProvider = new RatingInteractorImpl_Factory(provideRatingManagerProvider, provideRatingRepositoryProvider, provideSettingsPreferencesProvider);
      this.provideRatingInteractorProvider = DoubleCheck.provider((Provider) ratingInteractorImplProvider);
    }

    @Override
    public RatingDelegate getDelegate() {
      // Each call wraps the same scoped interactor in a fresh RatingDelegate.
      return new RatingDelegate(provideRatingInteractorProvider.get());
    }
  }
}
