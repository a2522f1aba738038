/*
 * Reports the id and name of the promo the user selected.
 */
package com.calnenex.interfaces

interface OnPromoListSelection {
    fun onPromoSelected(id: String, name: String)
}
