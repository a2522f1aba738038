/*
 * Pairs a nullable channel slug with a nullable video code.
 */
package com.calnenex.server.properties

data class PlayerProperties(var channelSlug: String?, var videoCode: String?)
