/*
 * Bottom sheet that asks whether to stop casting. Once the view exists, the title is filled in and
 * both text views get this fragment as their click listener, and onClick tells the two apart by
 * view id.
 */
package com.calnenex.casting.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lantefen.library.R
import com.calnenex.bottomsheet.view.BaseBottomSheetFragment
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.databinding.BottomSheetStopCastingBinding
import com.calnenex.helper.Utils

class BottomSheetStopCasting : BaseBottomSheetFragment(), View.OnClickListener {

    private lateinit var bottomSheetStopCastingBinding: BottomSheetStopCastingBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetStopCastingBinding.tvTitle.text = TextUtils.concat(getString(R.string.disconnect_cast_to_device)," ",
            Utils.castingStatusText(requireContext(), R.font.metropolis_semibold))
        bottomSheetStopCastingBinding.tvStopCasting.setOnClickListener(this)
        bottomSheetStopCastingBinding.tvSubtitle.setOnClickListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
        // The binding is created here, so onViewCreated, which runs after this, can use it.
        bottomSheetStopCastingBinding = BottomSheetStopCastingBinding.inflate(inflater,container,false)
        return bottomSheetStopCastingBinding.root
    }

    override fun onNetworkUnavailable() { dismiss() }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Cancels the dialog without touching the cast session.
            R.id.tvSubtitle -> dialog?.cancel()
            R.id.tvStopCasting -> {
                // Disconnects first, then cancels. As a DialogFragment, this runs onCancel and
                // dismisses the sheet.
                CastingHelper.onCastDisconnect()
                dialog?.cancel()
            }
        }
    }
}
