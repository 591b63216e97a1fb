/*
 * Koin definition that builds a FileDownloader, resolving its single constructor dependency by
 * type from the given scope.
 */
package com.braviria.internal

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FileDownloaderFactory :
    Function2<Scope, ParametersHolder, FileDownloader> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FileDownloader {
        return FileDownloader(scope.get())
    }
}
