/*
 * Reports a filter being applied or removed, by position, parent and name.
 */
package com.calnenex.interfaces

interface FilterCallBack {
    fun onFilterSelected(position: Int, parent: String?, name: String?)
    fun onFilterRemoved(position: Int, parent: String?, name: String?)
}
