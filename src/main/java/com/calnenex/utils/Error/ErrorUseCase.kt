/*
 * Declares no members; ErrorManager is the shown type implementing it.
 */
package com.calnenex.utils.Error

interface ErrorUseCase
