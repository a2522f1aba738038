/*
 * Tells the user that a video is not available and lets them act on the list item it came from.
 * onCreate reads the item data, its VideoType and its list position from the arguments. A tap on
 * the message passes these to the delete callback given at construction. The close icon, any other
 * click and the loss of the network only dismiss the sheet.
 */
package com.calnenex.bottomsheet.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.databinding.BottomSheetVideoNotAvailableBinding
import com.calnenex.enum_.VideoType
import com.calnenex.interfaces.IDeleteCallback
import com.calnenex.server.pogo.Data

class VideoNotAvailableBottomSheet(private val deleteCallback: IDeleteCallback? = null) : BaseBottomSheetFragment(),
    View.OnClickListener {

    private lateinit var binding: BottomSheetVideoNotAvailableBinding
    private var data: Data? = null
    /**
     * List position of the item, handed back unchanged to the callback so the caller can find the
     * row; it is 0 when the key is absent.
     */
    private var selectedPosition = 0
    private var videoType: VideoType? = VideoType.DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        data = bundle?.getSerializable("DATA") as Data
        videoType = bundle!!.getSerializable("KEY_IS_VIDEO_TYPE") as VideoType
        selectedPosition = bundle.getInt("SELECTED_POSITION", 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetVideoNotAvailableBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps videoType non-null for onClick, where a null ordinal would not equal 0 and would
        // fall into the else branch.
        if (videoType == null) {
            videoType = VideoType.DEFAULT
        }
        binding.tvMessage.setOnClickListener(this)
        // The close icon is looked up by id on the inflated view rather than through the binding.
        // It shares this click handler, which only dismisses for it.
        view.findViewById<View>(R.id.close_icon).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            binding.tvMessage.id -> {
                // The first VideoType constant deletes by media id, every other type by video id
                if (videoType?.ordinal == 0) {
                    deleteCallback?.onDeleteRequested(
                        selectedPosition,
                        data?.mediaId,
                        data?.channelInfo?.id
                    )

                } else {
                    deleteCallback?.onDeleteCancelled(selectedPosition, data?.mediaDetailsId?.videoId)
                }
            }
        }
        // Runs after either callback and also for the close icon, so every click closes the sheet.
        dismiss()
    }

    override fun onNetworkUnavailable() {
        try {
            if (isVisible) {
                dismiss()
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }
}
