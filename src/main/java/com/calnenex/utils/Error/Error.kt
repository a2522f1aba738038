/*
 * Holds an error's message text, as built by ErrorManager.getError.
 */
package com.calnenex.utils.Error

class Error(val description: String)
