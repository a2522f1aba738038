/*
 * Serializable filter option with a display name, a slug and a stored position.
 */
package com.calnenex.bottomsheet.model

import java.io.Serializable

data class HomePageFilterSortBy(
        val name: String?,
        val slug: String?,
        val selectedPosition:Int
) : Serializable
