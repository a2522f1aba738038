/*
 * Resolves string resource ids to text through the Context it was constructed with.
 */
package com.calnenex.utils.Error

import android.content.Context
import androidx.annotation.StringRes

class ErrorMapper(private val context: Context) : ErrorMapperSource {

    fun getErrorMessage(@StringRes errorId: Int): String =
        context.getString(errorId)

}
