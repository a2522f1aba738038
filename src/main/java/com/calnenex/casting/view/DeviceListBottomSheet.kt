/*
 * Shows a bottom sheet listing cast devices and keeps its rows in step with whether the device
 * list has entries. onViewCreated builds the CastingDeviceList, puts it in firstRow and starts a
 * main-thread polling loop: DeviceListSheetRunnable calls checkEmptyView and reposts itself. A tap
 * on messageText reaches onRefreshClick through DispatchClickListener. That method restarts the
 * cast service, pauses the loop during a loading phase, then resumes it. The handler and runnable
 * are shared by the loop and the refresh path, and closing the sheet clears every pending
 * callback.
 */
package com.calnenex.casting.view

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calnenex.app.AppController
import com.calnenex.app.Logger
import com.calnenex.bottomsheet.view.BaseBottomSheetFragment
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.databinding.BottomSheetDeviceListBinding
import com.calnenex.helper.AppHelper

class DeviceListBottomSheet : BaseBottomSheetFragment() {

    /**
     * Assigned in onCreateView; every later method reads it and relies on that having run first.
     */
    private lateinit var bottomSheetDeviceListBinding: BottomSheetDeviceListBinding
    private var handler: Handler? = null
    /**
     * Assigned only in onViewCreated, so calling onRefreshClick before then throws on the
     * removeCallbacks(runnable) line.
     */
    private lateinit var runnable: Runnable

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bottomSheetDeviceListBinding = BottomSheetDeviceListBinding.inflate(inflater, container, false)
        return bottomSheetDeviceListBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In landscape the sheet opens fully expanded. BottomSheetBehavior.from needs the parent
        // of rootLayout to carry a BottomSheetBehavior, or it throws.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val bottomSheetBehavior =
                BottomSheetBehavior.from(bottomSheetDeviceListBinding.rootLayout.parent as View)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Null when the fragment has no activity; checkEmptyView then counts the list as empty.
        val mCastingDeviceList = activity?.let {
            CastingDeviceList(it)
        }

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        bottomSheetDeviceListBinding.firstRow.visibility = View.VISIBLE
        bottomSheetDeviceListBinding.firstRow.layoutParams = params
        bottomSheetDeviceListBinding.firstRow.addView(mCastingDeviceList)

        handler = Handler(Looper.getMainLooper())
        runnable = DeviceListSheetRunnable(this, mCastingDeviceList)
        // A zero delay runs the first check on the next pass of the main loop; after that the
        // runnable reposts itself.
        handler?.postDelayed(runnable, 0)

        mCastingDeviceList?.setOnItemClickListener(DispatchAdapterView(this))
        // The tap goes through DispatchClickListener kind 0, which calls onRefreshClick with this
        // same list.
        bottomSheetDeviceListBinding.messageText.setOnClickListener(
            DispatchClickListener(
                this,
                0,
                mCastingDeviceList
            )
        )
    }

    // Restarts the casting service and shows the device list again after a short delay.
    fun onRefreshClick(deviceList: CastingDeviceList?) {
        CastingHelper.refreshConnection()
        AppHelper.getAppController().stopService(Intent(AppHelper.getAppController(), AppController.castService::class.java))
        AppHelper.getAppController().startService(Intent(AppHelper.getAppController(), AppController.castService::class.java))
        bottomSheetDeviceListBinding.messageText.visibility = View.GONE
        bottomSheetDeviceListBinding.firstRow.visibility = View.GONE
        bottomSheetDeviceListBinding.secondRow.visibility = View.GONE
        bottomSheetDeviceListBinding.container.visibility = View.GONE
        bottomSheetDeviceListBinding.divider.visibility = View.GONE
        bottomSheetDeviceListBinding.thirdRow.visibility = View.VISIBLE

        // Polling stops here so checkEmptyView cannot show firstRow or secondRow while thirdRow is
        // showing. The 3000 ms restore step runs one check itself, and the loop restarts 5000 ms
        // later.
        handler?.removeCallbacks(runnable)
        handler?.postDelayed({
            bottomSheetDeviceListBinding.thirdRow.visibility = View.GONE
            bottomSheetDeviceListBinding.container.visibility = View.VISIBLE
            bottomSheetDeviceListBinding.divider.visibility = View.VISIBLE
            checkEmptyView(deviceList)
            bottomSheetDeviceListBinding.messageText.visibility = View.VISIBLE
            handler?.postDelayed(runnable, 5000)
        }, 3000)
    }

    /**
     * A null list or adapter counts as 0, so secondRow is shown; for example, an adapter count of
     * 2 shows firstRow and hides secondRow.
     */
    fun checkEmptyView(deviceList: CastingDeviceList?) {
        val count = deviceList?.pickerAdapter?.count ?: 0
        if (count <= 0) {
            bottomSheetDeviceListBinding.secondRow.visibility = View.VISIBLE
            bottomSheetDeviceListBinding.firstRow.visibility = View.GONE
        } else {
            bottomSheetDeviceListBinding.firstRow.visibility = View.VISIBLE
            bottomSheetDeviceListBinding.secondRow.visibility = View.GONE
        }
    }

    private class DispatchAdapterView(deviceListBottomSheet: DeviceListBottomSheet) :
        AdapterView.OnItemClickListener {
        /**
         * Held as Any? and cast back when clicked; any other value would throw ClassCastException.
         */
        private var target: Any? = deviceListBottomSheet
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The shared device click handler runs before dismiss, so it gets the click while the
            // sheet is still open.
            CastingHelper.deviceClickListener.onItemClick(parent, view, position, id)
            (target as DeviceListBottomSheet).dismiss()
        }
    }

    // Re-checks the device list every 3 seconds.
    private class DeviceListSheetRunnable(private val target: DeviceListBottomSheet,
                                          private val mCastingDeviceList: CastingDeviceList?
    ) : Runnable {
        override fun run() {
            target.checkEmptyView(mCastingDeviceList)
            // target.runnable is this same object when set in onViewCreated, so each run schedules
            // the next one 3000 ms later.
            target.handler?.postDelayed(target.runnable, 3000)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A null token removes the polling runnable and any pending refresh restore, so neither
        // touches the views after the sheet closes.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onNetworkUnavailable() {
        // dismiss is attempted only while the sheet is visible; any exception is logged and not
        // rethrown.
        try {
            if (isVisible) {
                dismiss()
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }
}
