/*
 * Asks the user to confirm removing one video. The id comes from the arguments in onCreate, and a
 * tap on the remove row reports it to the callback given at construction. Any click, or the
 * network becoming unavailable, closes the sheet.
 */
package com.calnenex.bottomsheet.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.databinding.BottomSheetRemoveBinding
import com.calnenex.interfaces.IDeleteCallback

class RemoveBottomSheet(private val deleteCallback: IDeleteCallback? = null) : BaseBottomSheetFragment(), View.OnClickListener {

    private lateinit var binding: BottomSheetRemoveBinding
    /**
     * Stays empty when there are no arguments or no VIDEO_ID key, and is then passed to the
     * callback as it is.
     */
    private var videoId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { videoId = it.getString("VIDEO_ID", "") }
        // Recreated by the system, the sheet has no callback to report to, so it closes.
        if (deleteCallback == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetRemoveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutRemove.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            binding.layoutRemove.id -> deleteCallback?.onDeleteSuccess(videoId)
        }
        // Runs for every click, after the callback, so the sheet closes whether or not the remove
        // row was tapped.
        dismiss()
    }

    override fun onNetworkUnavailable() {
        // Only a visible sheet is dismissed; an exception thrown while dismissing is logged
        // instead of propagating.
        try {
            if (isVisible) {
                dismiss()
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }
}
