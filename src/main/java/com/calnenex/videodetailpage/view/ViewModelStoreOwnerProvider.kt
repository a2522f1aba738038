/*
 * Returns the fragment held by FragmentProvider as the ViewModelStoreOwner, so ViewModels are
 * scoped to that fragment.
 */
package com.calnenex.videodetailpage.view

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val fragmentProvider: FragmentProvider
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return fragmentProvider.invoke()
    }
}
