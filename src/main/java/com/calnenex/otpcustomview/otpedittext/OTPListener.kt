/*
 * Callback that receives a Boolean whenever an OTP state changes.
 */
package com.calnenex.otpcustomview.otpedittext

interface OTPListener {
    fun onOtpStateChanged(state: Boolean)
}
