/*
 * Supplies the CreationExtras used when creating a ViewModel. It reads the default extras of the
 * owner that ownerLazy resolves to, and falls back to CreationExtras.Empty when that owner offers
 * none.
 */
package com.calnenex.videodetailpage.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    private val extrasProvider: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        // The owner is looked up only when extras are first requested, not when this provider is
        // built.
        return extrasProvider?.invoke() ?:
            ownerLazy.value.let {
                (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            } ?: CreationExtras.Empty
    }
}
