/*
 * Shows a short confirmation sheet after a payment. onCreate reads the status, type and video name
 * from the arguments. onViewCreated uses them to pick the description, and for status 3 also the
 * title and which animation view is shown, then posts a timed dismissal on a main-thread handler.
 * onDestroyView clears that handler, so a dismissal still pending when the view goes away never
 * runs.
 */
package com.calnenex.bottomsheet.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnenex.databinding.BottomSheetPaymentSuccessBinding
import com.calnenex.helper.Widget

class PaymentSuccessBottomSheet : BaseBottomSheetFragment() {

    companion object {
        const val DEFAULT_STATUS = 0
    }

    private lateinit var binding: BottomSheetPaymentSuccessBinding
    /**
     * Replaced in onCreate. getInt gives 0 for a missing key, and the whole call gives null when
     * there are no arguments, so 0 or null matches no branch in onViewCreated.
     */
    private var paymentType: Int? = DEFAULT_STATUS
    private var videoName: String? = ""
    private var paymentStatus: Int? = DEFAULT_STATUS
    /**
     * Bound to the main looper so the delayed dismissal runs on the UI thread; its queue is
     * emptied in onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paymentStatus = arguments?.getInt("PAYMENT_STATUS")
        paymentType = arguments?.getInt("PAYMENT_TYPE")
        videoName = arguments?.getString("VIDEO_NAME", "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetPaymentSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Types 3 and 1 (a donation, a rental), 2 and 4 set a message; any other type leaves the layout's text.
        when (paymentType) {
            3, 1 -> {
                binding.descriptionText.text = getString(2131952351)
            }

            2 -> {
                val msg = when {
                    // Runs of whitespace in the name, line breaks included, collapse to one space
                    // before it goes into the format string, so "My\n  clip" reads "My clip".
                    !videoName.isNullOrEmpty() -> getString(2131952455, videoName?.replace(Regex("\\s+"), " "))
                    else -> getString(2131952454)
                }
                binding.descriptionText.text = msg
            }

            4 -> {
                val msg = when {
                    !videoName.isNullOrEmpty() -> getString(2131952464, videoName?.replace(Regex("\\s+"), " "))
                    else -> getString(2131952463)
                }
                binding.descriptionText.text = msg
            }
        }
        // Status 3 is checked after the type switch, so its description replaces any message
        // chosen by type.
        when (paymentStatus) {
            3 -> {
                binding.backgroundAnimationView.visibility = View.INVISIBLE
                binding.animationView.visibility = View.VISIBLE
                when {
                    // Unlike the type branches, this description goes through
                    // Widget.setFormattedText rather than a plain text assignment.
                    !videoName.isNullOrEmpty() -> Widget.setFormattedText(
                        binding.descriptionText,
                        getString(2131952345, videoName?.replace(Regex("\\s+"), " "))
                    )

                    else -> binding.descriptionText.text = getString(2131952343)
                }
                binding.titleText.text = getString(2131952344)
            }
        }
        // The sheet closes itself 3000 ms after the view is created, whatever the type or status,
        // also when the app has gone to the background meanwhile.
        handler.postDelayed({
            dismissAllowingStateLoss()
        }, 3000)
    }

    override fun onDestroyView() {
        // Passing null drops every pending callback and message, so the posted dismissal cannot
        // run after the view is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
