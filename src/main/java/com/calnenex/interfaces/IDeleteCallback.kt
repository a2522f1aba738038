/*
 * Declares playlist delete notifications: a request, a cancellation, completion with a result
 * flag, a failure, and success by item id.
 */
package com.calnenex.interfaces

interface IDeleteCallback {
    fun onDeleteSuccess(id: String)
    fun onDeleteComplete(playlistId: Int, playlistTitle: String?, response: Boolean)
    fun onDeleteFailed(playlistId: Int, playlistTitle: String?)
    fun onDeleteRequested(playlistId: Int, playlistTitle: String?, id: String?)
    fun onDeleteCancelled(playlistId: Int, playlistTitle: String?)
}
