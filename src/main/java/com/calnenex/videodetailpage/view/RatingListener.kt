/*
 * Drives an edit-comment sheet from its RatingBar. On each change it shows the subtitle and
 * enables the submit view and divider only for a rating above zero. It then sets the subtitle to a
 * label for whole ratings 1 to 5, and hides it for any other value.
 */
package com.calnenex.videodetailpage.view

import android.view.View
import android.widget.RatingBar
import com.calnenex.R

class RatingListener(val sheet: EditCommentBottomSheet) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        sheet.bottomSheetEditCommentBinding.subtitleText.visibility = View.VISIBLE
        if (rating > 0.0f) {
            sheet.tvSumbit.isEnabled = true
            sheet.bottomSheetEditCommentBinding.divider.isEnabled = true
        } else {
            sheet.tvSumbit.isEnabled = false
            sheet.bottomSheetEditCommentBinding.divider.isEnabled = false
        }

        // Only exact whole values match, and rating N maps to string rating_(N-1), so 3.0 shows
        // rating_2. A half step such as 2.5 matches no branch.
        if (rating == 1.0f) {
            sheet.bottomSheetEditCommentBinding.subtitleText
                .setText(sheet.getString(R.string.rating_0))
            return
        }
        if (rating == 2.0f) {
            sheet.bottomSheetEditCommentBinding.subtitleText
                .setText(sheet.getString(R.string.rating_1))
            return
        }
        if (rating == 3.0f) {
            sheet.bottomSheetEditCommentBinding.subtitleText
                .setText(sheet.getString(R.string.rating_2))
            return
        }
        if (rating == 4.0f) {
            sheet.bottomSheetEditCommentBinding.subtitleText
                .setText(sheet.getString(R.string.rating_3))
            return
        }
        if (rating == 5.0f) {
            sheet.bottomSheetEditCommentBinding.subtitleText
                .setText(sheet.getString(R.string.rating_4))
            return
        }
        // Reached for 0 and for fractional ratings, undoing the VISIBLE set at the top of the
        // method.
        sheet.bottomSheetEditCommentBinding.subtitleText.visibility = View.GONE
    }
}
