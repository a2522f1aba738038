/*
 * Declares a callback interface that has no members to implement.
 */
package com.calnenex.interfaces

interface ContinueWatchingCallback {

}
