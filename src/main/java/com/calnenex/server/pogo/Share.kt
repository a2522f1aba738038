/*
 * Wraps one nullable Long total, serializable and compared by value.
 */
package com.calnenex.server.pogo

import java.io.Serializable

data class Share(var total: Long?):Serializable{}
