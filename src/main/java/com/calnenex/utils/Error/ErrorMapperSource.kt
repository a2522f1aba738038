/*
 * Declares no members; ErrorMapper is the shown type implementing it.
 */
package com.calnenex.utils.Error

interface ErrorMapperSource
