/*
 * One click listener whose kind picks the action: 0 closes the fragment's dobSheetDialog, 1 copies
 * the date picker's value into the date field and clears its error state, and any other value
 * dismisses target as an AlertDialog. Each branch casts target, so target must match the kind.
 */
package com.calnenex.videodetailpage.view

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.calnenex.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GiftDialogClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // close the date sheet
                val fragment = target as VideoDetailGiftFragment
                fragment.dobSheetDialog!!.dismiss()
                fragment.dobSheetDialog = null
            }
            1 -> {
                // apply the picked date to the date field
                val fragment = target as VideoDetailGiftFragment
                val dateFormatter = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                val pickerFormatter = SimpleDateFormat("MM-d-yyyy", Locale.getDefault())
                // DatePicker months count from zero, so month index 0 and day 9 give text starting
                // "1-9-", which the MM-d-yyyy parser reads back and dateFormatter rewrites as
                // "09-01-" plus the year.
                val pickedDateText =
                    (fragment.dobBinding!!.datePicker.month + 1).toString() + "-" + fragment
                        .dobBinding!!.datePicker.dayOfMonth.toString() + "-" + fragment.dobBinding!!
                        .datePicker.year.toString()
                val date: Date = pickerFormatter.parse(pickedDateText)!!
                val dobText = dateFormatter.format(date)
                fragment.fragmentGiftBinding.dobField.setText(dobText)
                fragment.dobSheetDialog!!.dismiss()
                // Clears the error marks on the date field.
                fragment.fragmentGiftBinding.dobField.error = null
                fragment.fragmentGiftBinding.errorText.visibility = View.INVISIBLE
                fragment.fragmentGiftBinding.dobField.setBackgroundResource(R.drawable.bg_box)
                // Cleared only after the dismiss above has used it.
                fragment.dobSheetDialog = null
            }
            else -> {
                // close the alert
                val dialog = target as AlertDialog
                dialog.dismiss()
            }
        }
    }
}
