/*
 * Sheet that opens fully expanded and, when messageText is clicked, hands the store_url argument
 * to an ACTION_VIEW intent so another app can open it. The receivers and host callbacks come from
 * the base class, as for every sheet.
 */
package com.calnenex.bottomsheet.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calnenex.R
import com.calnenex.databinding.BottomSheetForceUpdateBinding

class ForceUpdateBottomSheet : BaseBottomSheetFragment(), View.OnClickListener {

    private lateinit var bottomSheetForceUpdateBinding: BottomSheetForceUpdateBinding
    private var storeUrl: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        bottomSheetForceUpdateBinding = BottomSheetForceUpdateBinding.inflate(inflater, container, false)
        return bottomSheetForceUpdateBinding.getRoot()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // "" when the key is absent; null when there is no arguments bundle.
        storeUrl = this@ForceUpdateBottomSheet.arguments?.getString("store_url", "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // DialogFragment shows its dialog in onStart, after onViewCreated, so this listener is in
        // place for the first show; expanding skips the collapsed peek height. It replaces any
        // show listener set earlier on the dialog.
        dialog!!.setOnShowListener {
            // open the sheet fully expanded
            val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        bottomSheetForceUpdateBinding.messageText.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only messageText is registered with this listener, and the id check ignores any other
        // view.
        if (v?.id == bottomSheetForceUpdateBinding.messageText.id) {
            val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl))
            // NEW_TASK lets the target activity start in its own task.
            urlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity?.startActivity(urlIntent)
        }
    }
}
