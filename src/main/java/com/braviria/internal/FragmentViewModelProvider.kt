/*
 * Resolves the PlayerViewModel through Koin. It uses the ViewModelStore of an owner picked at call
 * time, together with the fragment's default creation extras and the fragment's Koin scope.
 */
package com.braviria.internal

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder

internal class FragmentViewModelProvider(
    val fragment: Fragment,
    val ownerProvider: () -> Any,
    val extrasProvider: () -> ParametersHolder,
) : () -> PlayerViewModel {
    /**
     * The owner must be a ViewModelStoreOwner, otherwise the cast throws ClassCastException, and
     * the parameters are passed as a provider so they are built only when Koin needs them.
     */
    override fun invoke(): PlayerViewModel =
        resolveViewModel(
            PlayerViewModel::class,
            (ownerProvider() as ViewModelStoreOwner).viewModelStore,
            null,
            fragment.defaultViewModelCreationExtras,
            null,
            fragment.getKoinScope(),
            extrasProvider,
        )
}
