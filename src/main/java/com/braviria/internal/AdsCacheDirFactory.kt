/*
 * Koin factory that resolves a Context from the scope and returns the ads folder inside the app's
 * private braviria directory, creating it when absent.
 */
package com.braviria.internal

import android.content.Context

import java.io.File

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdsCacheDirFactory : Function2<Scope, ParametersHolder, File> {
    override fun invoke(scope: Scope, it: ParametersHolder): File {
        val context = scope.get<Context>(ScopeClassResolver.resolveKClass(scope, "\$this\$factory", it, "it", Context::class.java), null, null)
        val subDir = "ads"
        
        // getDir creates this private directory if it does not exist yet.
        val rootDir = context.getDir("braviria", Context.MODE_PRIVATE)
        // With a non-empty subDir, the result is the ads folder inside the private braviria
        // directory.
        val targetDir = if (subDir.isNotEmpty()) File(rootDir, subDir) else rootDir
        
        if (!targetDir.exists()) {
            // mkdirs also creates any missing parent directories.
            targetDir.mkdirs()
        }
        return targetDir
    }
}
