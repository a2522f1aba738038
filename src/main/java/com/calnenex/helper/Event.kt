package com.calnenex.helper

/**
 * Wraps a LiveData value that must be handled once: the first read gets it, later reads get null.
 */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandledOrReturnNull(): T? = if (hasBeenHandled) null else content.also { hasBeenHandled = true }
}
