/*
 * Declares the SDK's core Koin graph: a cache directory and shared preferences looked up by
 * qualifier, lazy wrappers over them, and the services built on top. Definitions made with single
 * are built once per container and shared, while factory definitions build a new instance on each
 * lookup. Entries written with new fill every constructor parameter from this graph.
 */
package com.braviria.internal

import android.content.Context
import android.content.SharedPreferences
import java.io.File
import com.braviria.internal.StorageModule.aptSharedPrefsQualifier
import com.braviria.internal.StorageModule.commonCacheDirQualifier
import com.braviria.internal.StorageModule.commonSharedPreferencesName
import com.braviria.internal.StorageModule.commonSharedPrefsQualifier
import com.braviria.internal.StorageModule.lazyQualifier
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.new
import org.koin.dsl.module

val CoreModule = module {
    factory<File>(commonCacheDirQualifier, definition = AdsCacheDirFactory)
    factory<SharedPreferences>(commonSharedPrefsQualifier) {
        // getSharedPreferences hands back the same instance for the same name within a process, so
        // building this per lookup does not reopen the file.
        androidContext().getSharedPreferences(
            commonSharedPreferencesName,
            Context.MODE_PRIVATE,
        )
    }
    // Same qualifier as the preferences but type Lazy, so Koin tells the two apart by type; the
    // preferences are only looked up when the Lazy's value is first read.
    factory(commonSharedPrefsQualifier) { lazy { get<SharedPreferences>(commonSharedPrefsQualifier) } }
    // The cache directory gets the same lazy wrapping, under its own qualifier.
    factory(lazyQualifier) { lazy { get<File>(commonCacheDirQualifier) } }
    // The SDK's preferences (session, remote config, install time) as its services look them up.
    single(aptSharedPrefsQualifier) { lazy { get<SharedPreferences>(commonSharedPrefsQualifier) } }
    single { new(::EventTracker) }
    single { new(::ConfigResolver) }
    single { new(::ConfigManager) }
    single(definition = SdkStateDefinition)
    single(definition = ActivityFlagsCheckerDefinition)
    single { new(::DeviceNetworkInfo) }
    single { new(::UserIdentity) }
    single(definition = GdprConsentCheckerFactory)
    single(definition = SessionManagerDefinition)
    single(definition = LazyWrapperFactory)
    factory(definition = EnricherFactory)
    factory { new(::UrlBuilder) }
    factory { new(::NetworkRequestHandler) }
    factory { new(::MessageFileStore) }
    factory(definition = LazyProviderFactory)
    single(definition = EventSenderDefinition)
    single(definition = OmidSessionFactorySingleDefinition)
    single { new(::OmidActivator) }

    factory(definition = AppConfigRepositoryDefinition)

    // Identifier providers are factories, so each lookup gets a fresh provider.
    factory(definition = HuaweiAdIdProviderFactory)
    factory { new(::AdvertisingIdProvider) }
    factory(definition = GmsAdIdProviderDefinition)

    factory(definition = OdidProviderDefinition)

    factory(definition = mrgsDeviceIdProviderDefinition)
    single(definition = IdentifiersFactory)
    // Built directly from the Android context instead of through new.
    single { BillingCountryCodeProvider(androidContext()) }
}
