/*
 * A pair of callbacks that an owner of a bottom sheet calls when the sheet is hidden and when it
 * is expanded.
 */
package com.calnenex.player.interfaces

interface BottomSheetStateCallBack {
    fun onSheetHidden()
    fun onSheetExpanded()
}
