/*
 * An immutable record of one link annotation; every field is nullable, so readers must handle
 * absent values.
 */
package com.calnenex.player.model

data class LinkAnnotationData(
    val title: String?,
    val position: Int?,
    val startPosition: Int?,
    val endPosition: Int?,
    val linkUrl: String?,
    val theme: Int?,
    val isPlayed: Boolean?
)
