/*
 * LiveData subscription helpers bound to an owner's lifecycle, which delivers values only while it
 * is started and removes the observer on destroy.
 */
package com.calnenex.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LifecycleOwner.observeLiveData(liveData: LiveData<T>, block: (T) -> Unit) {
    liveData.observe(this, Observer {
        block(it)
    })
}

/**
 * JvmName avoids a JVM clash with the extension, which compiles to the same static signature.
 */
@JvmName("observeLiveDataOf")
fun <T> observeLiveData(owner: LifecycleOwner, liveData: LiveData<T>, block: (T) -> Unit) = owner.observeLiveData(liveData, block)

fun <T> observeLiveData(owner: LifecycleOwner, liveData: LiveData<T>, observer: Observer<in T>) = liveData.observe(owner, observer)
