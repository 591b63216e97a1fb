package com.braviria.internal

import android.content.Context
import android.content.SharedPreferences
import java.io.File
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.new
import org.koin.dsl.module

val CoreModule = module {
    // factory, not single, so each lookup calls getOrCreateAdsCacheDirectory again and gets a
    // fresh File.
    factory<File>(commonCacheDirQualifier) { getOrCreateAdsCacheDirectory(androidContext()) }
    factory<SharedPreferences>(commonSharedPrefsQualifier) {
        androidContext().getSharedPreferences(
            commonSharedPreferencesName,
            Context.MODE_PRIVATE,
        )
    }
    // Koin keys on type plus qualifier, so Lazy<SharedPreferences> can share the qualifier with
    // the plain binding; prefs open on first use.
    factory(commonSharedPrefsQualifier) { lazy { get<SharedPreferences>(commonSharedPrefsQualifier) } }
    factory(lazyQualifier) { lazy { get<File>(commonCacheDirQualifier) } }
    // Singles are shared for the container's lifetime; factories below are rebuilt on every
    // lookup.
    single { new(::EventTracker) }
    single { new(::ConfigResolver) }
    single { new(::ViewTracker) }
    single { new(::SdkState) }
    single { new(::ActivityFlagsChecker) }
    single { new(::DeviceNetworkInfo) }
    single { new(::UserIdentity) }
    single { new(::GdprConsentChecker) }
    single { new(::SessionManager) }
    single { new(::LazyWrapper) }
    factory { new(::RequestParamsBuilder) }
    factory { new(::UrlBuilder) }
    factory { new(::NetworkRequestHandler) }
    factory { new(::MessageFileStore) }
    factory { new(::PrefsHolder) }
    single { new(::EventSender) }
    single { new(::OmidSessionFactory) }
    single { new(::OmidActivator) }

    factory { new(::AppConfigRepository) }

    factory { new(::HuaweiAdIdProvider) }
    factory { new(::AdvertisingIdProvider) }
    factory { new(::GmsAdIdProvider) }

    factory { new(::ConfigProvider) }

    factory { new(::ConnectionStatusProvider) }
    single { new(::ProviderRegistry) }
    // Built directly because it takes only the Android context.
    single { AdvertisingTokenFetcher(androidContext()) }
}
