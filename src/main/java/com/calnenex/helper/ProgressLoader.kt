/*
 * Shows a blocking progress dialog inflated from progress_loader, with a transparent window
 * background.
 */
package com.calnenex.helper

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import com.calnenex.R

class ProgressLoader(context: Context) : Dialog(context) {

    fun showLoader() {
        try {
            val inflate = LayoutInflater.from(context).inflate(R.layout.progress_loader, null)
            if (window != null) {
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // Not cancelable, so back presses and outside touches leave it open until dismiss is
            // called; any exception while building it is printed and logged.
            setCancelable(false)
            setContentView(inflate)
            show()
        } catch (s: Exception) {
            s.printStackTrace()
            Log.e("t", Unit.toString())
        }
    }

}
