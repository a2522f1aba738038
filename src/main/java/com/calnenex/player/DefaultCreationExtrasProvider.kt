/*
 * Returns ViewModel creation extras for an activity: a non-null result from extrasProvider if
 * there is one, otherwise the activity's defaults.
 */
package com.calnenex.player

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtrasProvider(private val activity: ComponentActivity) :
    Function0<CreationExtras> {
    private val extrasProvider: Function0<CreationExtras?>? = null

    override fun invoke(): CreationExtras {
        return extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
