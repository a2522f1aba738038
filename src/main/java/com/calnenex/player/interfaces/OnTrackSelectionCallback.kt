/*
 * Reports a chosen track by its position and group index, with an optional language.
 */
package com.calnenex.player.interfaces

interface OnTrackSelectionCallback {
    fun onTrackSelected(position: Int, groupIndex: Int, language: String?)
}
