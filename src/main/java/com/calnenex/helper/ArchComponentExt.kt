package com.calnenex.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * The observer is removed automatically when this owner's lifecycle is destroyed.
 */
fun <T> LifecycleOwner.observeLiveData(liveData: MutableLiveData<T>, block: (T) -> Unit) {
    liveData.observe(this, Observer {
        block(it)
    })
}
