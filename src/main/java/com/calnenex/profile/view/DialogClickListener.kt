/*
 * Routes taps from the account screen's bottom sheets by mode. Modes 0 and 4 close the gender and
 * date-of-birth sheets, and 1 to 3 pass 0 to 2 to openPicture and then close the picture sheet.
 * Any other mode copies the picker's date into the date-of-birth field.
 */
package com.calnenex.profile.view

import android.view.View
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DialogClickListener(
    private val fragment: ProfileMyAccountFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                fragment.bottomSheetGenderDialog!!.dismiss()
                fragment.bottomSheetGenderDialog = null
            }

            1 -> {
                // The picture request starts before the sheet is dismissed, and the picture
                // sheet's reference is kept on the fragment, unlike the other sheets.
                fragment.openPicture(0)
                fragment.bottomSheetProfilePicDialog?.dismiss()
            }

            2 -> {
                fragment.openPicture(1)
                fragment.bottomSheetProfilePicDialog?.dismiss()
            }

            3 -> {
                fragment.openPicture(2)
                fragment.bottomSheetProfilePicDialog?.dismiss()
            }

            4 -> {
                fragment.bottomSheetDobDialog!!.dismiss()
                fragment.bottomSheetDobDialog = null
            }

            else -> {
                // Picker values are parsed as month-day-year and rewritten as dd-MM-yyyy; for
                // example month 2, day 5, year 1990 gives 3-5-1990, shown as 05-03-1990.
                val inputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                val changeFormat = SimpleDateFormat("MM-d-yyyy", Locale.getDefault())
                // The date picker's month is zero-based
                val dateTxt = changeFormat.parse("${fragment.dobBottomSheet!!.datePicker.month + 1}-${fragment.dobBottomSheet!!.datePicker.dayOfMonth}-${fragment.dobBottomSheet!!.datePicker.year}") as Date
                val finalDate = inputFormat.format(dateTxt)
                fragment.fragmentMyAccountBinding.etDob.setText(finalDate)
                fragment.bottomSheetDobDialog!!.dismiss()
                // Accepting a date also clears the field's validation state: its error text, the
                // separate error label and its background resource.
                fragment.fragmentMyAccountBinding.etDob.error = null
                fragment.fragmentMyAccountBinding.tvDobError.visibility = View.INVISIBLE
                fragment.fragmentMyAccountBinding.etDob.setBackgroundResource(2131230881)
                fragment.bottomSheetDobDialog = null
            }
        }
    }
}
