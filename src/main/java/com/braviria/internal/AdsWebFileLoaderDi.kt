/*
 * Holds a named string qualifier and a Koin module built from the ServicesModule declaration.
 */
package com.braviria.internal

import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

internal object AdsWebFileLoaderDi {

    val qualifier = StringQualifier("AdsWebFileLoader")

    val module = module(moduleDeclaration = ServicesModule)

}
