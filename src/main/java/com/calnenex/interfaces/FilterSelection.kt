/*
 * Reports the filter index the user picked, as one integer.
 */
package com.calnenex.interfaces

interface FilterSelection {
    fun onFilterIndexSelected(selectedIndex: Int)
}
