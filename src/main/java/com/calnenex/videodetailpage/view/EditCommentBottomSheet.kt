/*
 * Lets the user rate a video and write a comment, then sends both once a short loading animation
 * has played. onCreate reads the arguments (prefilled comment text, video id and name, existing
 * rating, comment flag) into fields, and onViewCreated uses them to pick the hint, show or hide
 * the rating group and set whether submit starts enabled. Clicking submit hides the form and
 * starts the animation, and its end listener broadcasts the comment and rating, logs a rating
 * event and cancels the dialog. A TextWatcher keeps the remaining-characters counter in step with
 * a 250-character limit.
 */
package com.calnenex.videodetailpage.view

import android.animation.Animator
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.util.AppUtils
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.bottomsheet.view.BaseBottomSheetFragment
import com.calnenex.databinding.BottomSheetEditCommentBinding
import com.calnenex.helper.AppHelper
import com.calnenex.helper.BroadCastHelper
import com.calnenex.helper.FacebookCampaignEvents
import com.calnenex.helper.Widget
import com.calnenex.views.CustomTypefaceSpan

class EditCommentBottomSheet :
    BaseBottomSheetFragment(), View.OnClickListener, TextWatcher {

    private var email: String = ""
    private var videoId: String = ""
    private var videoName: String = ""
    private var commentEnabled: Boolean = true
    /**
     * Zero means no earlier rating; it keeps submit disabled at start and makes the broadcast flag
     * true.
     */
    private var rating: Int = NO_VALUE
    lateinit var tvSumbit: TextView

    companion object {
        const val NO_VALUE = 0
    }

    lateinit var bottomSheetEditCommentBinding: BottomSheetEditCommentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)

        arguments?.let {
            email = it.getString("edit_commit", "").toString()
            videoId = it.getString("VIDEO_ID", "").toString()
            videoName = it.getString("VIDEO_NAME", "").toString()
            // getInt without a default gives 0 when the key is absent, which matches NO_VALUE.
            rating = it.getInt("user_rating")
            // If arguments exist but lack this key the flag becomes false; only when there are no
            // arguments at all does it stay true.
            commentEnabled = it.getBoolean("comment_enabled", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bottomSheetEditCommentBinding = BottomSheetEditCommentBinding.inflate(inflater, container, false)
        return bottomSheetEditCommentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomSheetEditCommentBinding.container.visibility = View.VISIBLE

        // The submit label lives inside the divider view, and the divider itself is the click
        // target handled in onClick.
        tvSumbit = bottomSheetEditCommentBinding.divider.findViewById(R.id.tv_submit)
        tvSumbit.text = getString(R.string.submit)

        // Shows the full 250 before any text is set; afterTextChanged replaces it.
        bottomSheetEditCommentBinding.submitButton.text = getString(R.string.wordCount, 250)

        // With no prefilled text and comments off, the rating group is hidden and the comment hint
        // is used; in both other cases the rating group is shown with the email hint.
        val emailHintId = if (TextUtils.isEmpty(email)) {
            if (!commentEnabled) {
                bottomSheetEditCommentBinding.ratingGroup.visibility = View.GONE
                R.string.commentTextHint
            } else {
                bottomSheetEditCommentBinding.ratingGroup.visibility = View.VISIBLE
                R.string.emailHint
            }
        } else {
            bottomSheetEditCommentBinding.ratingGroup.visibility = View.VISIBLE
            R.string.emailHint
        }

        bottomSheetEditCommentBinding.counterText.text = getString(emailHintId)

        // The listener is attached before the stored rating is applied, so setting the rating on
        // the next line also reaches it.
        bottomSheetEditCommentBinding.ratingBar.onRatingBarChangeListener = RatingListener(this)

        bottomSheetEditCommentBinding.ratingBar.rating = rating.toFloat()

        val smallSize = AppHelper.getAppController().resources.getDimensionPixelSize(R.dimen.small_text_size)

        // The title is the rate title, a space, then the rate-now text styled bold, black and
        // small over its whole length.
        val title = TextUtils.concat(
            getString(R.string.title_rate),
            " ",
            // Make the rate now word small in size.
            SpannableString(getString(R.string.rate_now))
                .apply {
                    setSpan(
                        CustomTypefaceSpan(
                            AppUtils.createTypeface(
                                R.font.bold,
                                Typeface.NORMAL
                            )
                        ),
                        0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(
                            ResourcesCompat.getColor(
                                AppHelper.getAppController().resources,
                                R.color.black, null
                            )
                        ), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    setSpan(
                        AbsoluteSizeSpan(smallSize),
                        0,
                        length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
        )

        bottomSheetEditCommentBinding.titleText.text = title

        bottomSheetEditCommentBinding.loadingAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                // The flag is true only when there was no earlier rating and no prefilled text.
                // The comment is trimmed, and the rating is truncated to Int, so 3.5 is sent as 3.
                if (rating <= 0 && TextUtils.isEmpty(email)) {
                    BroadCastHelper.sendRatingUpdate(
                        bottomSheetEditCommentBinding.commentInput.text.toString().trim(),
                        bottomSheetEditCommentBinding.ratingBar.rating.toInt(),
                        true,
                         videoId
                    )
                } else {
                    BroadCastHelper.sendRatingUpdate(
                        bottomSheetEditCommentBinding.commentInput.text.toString().trim(),
                        bottomSheetEditCommentBinding.ratingBar.rating.toInt(),
                        false,
                        videoId
                    )
                }

                // Runs of whitespace in the video name become single spaces and the ends are
                // trimmed, so "My  \n Video " becomes "My Video".
                val params = Bundle()
                params.putString(
                    "fb_content_id",
                    videoName.replace("\\s+".toRegex(), " ").trim()
                )
                params.putString("fb_content_type", "Video")
                // Carries the current rating as a float string, such as "4.0".
                params.putString("fb_max_rating_value", bottomSheetEditCommentBinding.ratingBar.rating.toString())
                FacebookCampaignEvents.logFacebookEvent(params, "fb_mobile_rate")
                // The sheet closes only after the broadcast and the event, because both run first
                // in this callback.
                dialog?.cancel()
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}
        })

        // The starting enabled state of submit depends only on whether an earlier rating is above
        // zero.
        if (rating > 0) {
            tvSumbit.isEnabled = true
            bottomSheetEditCommentBinding.divider.isEnabled = true
        } else {
            tvSumbit.isEnabled = false
            bottomSheetEditCommentBinding.divider.isEnabled = false
        }

        // The watcher is registered before setText, so prefilled text updates the counter at once;
        // 40 characters show 210.
        bottomSheetEditCommentBinding.commentInput.addTextChangedListener(this)
        bottomSheetEditCommentBinding.commentInput.setText(email)

        bottomSheetEditCommentBinding.divider.setOnClickListener(this)
        bottomSheetEditCommentBinding.closeButton.setOnClickListener(this)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as length 0.
        val remainingCount: Int = 250 - (s?.length ?: 0)
        bottomSheetEditCommentBinding.submitButton.text = getString(R.string.wordCount, remainingCount)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Submitting only swaps the panels and starts the animation; the data is sent when the
            // animation ends.
            bottomSheetEditCommentBinding.divider.id -> {
                bottomSheetEditCommentBinding.container.visibility = View.GONE

                bottomSheetEditCommentBinding.inputPanel.visibility = View.VISIBLE
                bottomSheetEditCommentBinding.loadingAnimation.playAnimation()
            }

            bottomSheetEditCommentBinding.closeButton.id -> dismiss()
        }

        // The keyboard is hidden after every click, including close.
        v?.let { Widget.hideKeyboard(it) }
    }

    override fun onNetworkUnavailable() {
        // Dismisses only while visible, and any exception from dismissing is logged rather than
        // thrown.
        try {
            if (isVisible) {
                dismiss()
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }
}
