/*
 * Registers the data layer: one shared AdMarker, plus fresh holders on each lookup.
 */
package com.braviria.internal

import org.koin.core.module.dsl.new
import org.koin.dsl.module

val DataModule = module {
    single<AdMarker>(definition = AdsServiceFactory)
    factory { new(::RepositoryHolder) }
    factory { new(::BannerAdViewHolder) }
}
