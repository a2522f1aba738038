/*
 * Signals that an annotation was shown, with the playback time paused at, if known.
 */
package com.calnenex.interfaces

interface VideoAnnotation {
    fun onAnnotationShown(pausedTime: Long?)
}
