/*
 * Collects a support amount in a bottom sheet and hands it to the callback given in the
 * constructor. The currency sign comes from the arguments, and each text change re-checks the
 * amount to enable or disable the form and the yes button. Clicking the form passes the raw text
 * to the callback's onPlaylistSelected and dismisses the sheet.
 */
package com.calnenex.videodetailpage.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.bottomsheet.view.BaseBottomSheetFragment
import com.calnenex.databinding.BottomSheetSupportUsBinding
import com.calnenex.interfaces.IVideoDetailBottomSheetCallback

class SupportUsBottomSheet internal constructor(val iCallback: IVideoDetailBottomSheetCallback) :
    BaseBottomSheetFragment(), View.OnClickListener, TextWatcher {

    /**
     * The rupee sign is used when there are no arguments or the key is missing.
     */
    private var currencySign: String = "\u20B9"

    private lateinit var bottomSheetSupportUsBinding: BottomSheetSupportUsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        arguments?.let { currencySign = it.getString("currency_sign", "\u20B9").toString() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        bottomSheetSupportUsBinding = BottomSheetSupportUsBinding.inflate(inflater, container, false)
        return bottomSheetSupportUsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomSheetSupportUsBinding.etMessage.addTextChangedListener(this)
        // The watcher is added first, so this empty setText runs validation at once and both views
        // start disabled.
        bottomSheetSupportUsBinding.etMessage.setText("")
        bottomSheetSupportUsBinding.tvNo.text = currencySign

        bottomSheetSupportUsBinding.layoutForm.setOnClickListener(this)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // An amount is valid if it is non-empty, at most 5 characters and parses to at least 1;
        // "0" fails and "250" passes.
        var isValidAmount = s!!.isNotEmpty() && s.length <= 5 && s.toString().toInt() >= 1
        bottomSheetSupportUsBinding.layoutForm.isEnabled = isValidAmount

        isValidAmount = s.isNotEmpty() && s.length <= 5 && s.toString().toInt() >= 1
        bottomSheetSupportUsBinding.tvYes.isEnabled = isValidAmount
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layoutForm -> {
                // The amount goes to the callback as the unparsed text.
                val amount = bottomSheetSupportUsBinding.etMessage.text.toString()
                iCallback.onPlaylistSelected(amount)
                dismiss()
            }
        }
    }

    override fun onNetworkUnavailable() {
        // Like the rating sheet, this closes only when visible and logs any exception from
        // dismissing.
        try {
            if (isVisible) {
                dismiss()
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

}
