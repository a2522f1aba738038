/*
 * Carries a tag title with an isView flag, compared and copied by value.
 */
package com.calnenex.videodetailpage.pojo

data class TagDetails(val isView: Boolean, val title: String)
