/*
 * Reports paging events by selected page, next-page token, or page number to load.
 */
package com.calnenex.interfaces

interface OnPaginate {
    fun onPageSelected(pageSelected: Int)
    fun onPageTokenReceived(pageToken: String)
    fun onLoadMore(pageNumber: Int)
}
