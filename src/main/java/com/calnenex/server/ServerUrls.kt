/*
 * Declares an empty class whose companion object has no members.
 */
package com.calnenex.server

class ServerUrls{
    companion object
}
