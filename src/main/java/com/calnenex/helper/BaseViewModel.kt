/*
 * Abstract ViewModel adding only an overridable ErrorManager, null until assigned.
 */
package com.calnenex.helper

import androidx.lifecycle.ViewModel
import com.calnenex.utils.Error.ErrorManager

abstract class BaseViewModel : ViewModel() {

    open var errorManager: ErrorManager? = null

}
