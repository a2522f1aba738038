/*
 * Confirmation sheet filled from three arguments: PAYMENT_STATUS picks the layout, while
 * Receiver_Mail and Receiver_Phone_Number go into amountText and actionText. When the delayed
 * cancel fires, the base class's onCancel notifies the host once, and its onDismiss skips the
 * repeat.
 */
package com.calnenex.bottomsheet.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnenex.databinding.BottomSheetGiftPaymentSuccessBinding

/**
 * Confirmation sheet that closes itself three seconds after it is shown, leaving the host activity
 * on the page below.
 */
class GiftPaymentSuccessBottomSheet : BaseBottomSheetFragment() {

    private lateinit var bottomSheetGiftPaymentSuccessBinding: BottomSheetGiftPaymentSuccessBinding
    /**
     * getInt yields 0 when the key is missing, and the field is null only when there is no
     * arguments bundle.
     */
    private var paymentStatus: Int? = 0
    private var receiverMail: String? = ""
    private var receiverPhoneNumber: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        bottomSheetGiftPaymentSuccessBinding = BottomSheetGiftPaymentSuccessBinding.inflate(inflater,
            container,
            false)
        return bottomSheetGiftPaymentSuccessBinding.getRoot()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paymentStatus = this@GiftPaymentSuccessBottomSheet.arguments?.getInt("PAYMENT_STATUS")
        receiverMail = this@GiftPaymentSuccessBottomSheet.arguments?.getString("Receiver_Mail")
        receiverPhoneNumber = this@GiftPaymentSuccessBottomSheet.arguments?.getString("Receiver_Phone_Number")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomSheetGiftPaymentSuccessBinding.amountText.text = receiverMail
        bottomSheetGiftPaymentSuccessBinding.actionText.text = receiverPhoneNumber
        bottomSheetGiftPaymentSuccessBinding.container.visibility = View.VISIBLE
        // Status 3 hides the container and the confetti, shows the success animation and sets both
        // texts from literal string resource ids. Any other value keeps the container visible and
        // leaves those texts as the layout defines them.
        if (paymentStatus == 3) {
            bottomSheetGiftPaymentSuccessBinding.container.visibility = View.GONE
            bottomSheetGiftPaymentSuccessBinding.confettiAnimation.visibility = View.INVISIBLE
            bottomSheetGiftPaymentSuccessBinding.successAnimation.visibility = View.VISIBLE
            bottomSheetGiftPaymentSuccessBinding.messageText.setText(getString(2131952343))
            bottomSheetGiftPaymentSuccessBinding.titleText.setText(getString(2131952344))
        }
        // Cancels the sheet after 3000 ms. The call is null-safe, so a detached fragment skips it.
        Handler(Looper.getMainLooper()).postDelayed({
            // The handler is bound to the main looper, so the cancel runs on the UI thread, where
            // dialog calls must happen.
            dialog?.cancel()
        }, 3000)
    }
}
