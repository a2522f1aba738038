/*
 * Shows a bottom sheet with a report row and an offline download row for one item, set up from
 * fragment arguments read in onCreate. onViewCreated takes the item id from the response, sets the
 * report label, decides whether the download row shows, and labels that row from the stored
 * download record. Taps on either row go through onClick, which debounces, may redirect to login,
 * and for downloads either opens a plan restriction sheet or checks storage permissions before
 * handleDownloadAction. handleDownloadAction picks the next step from the stored record's progress
 * code. The two overridden download callbacks keep the row in step while the sheet is open and
 * ignore events for other ids.
 */
package com.calnenex.videodetailpage.view

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.bottomsheet.view.BaseBottomSheetFragment
import com.calnenex.bottomsheet.view.OfflineDownloadRestrictionBottomSheet
import com.calnenex.databinding.BottomSheetMoreButtonBinding
import com.calnenex.helper.AppHelper
import com.calnenex.helper.BroadCastHelper
import com.calnenex.helper.PreferenceUtil
import com.calnenex.helper.Utils
import com.calnenex.home.view.DashboardActivity
import com.calnenex.interfaces.OnReportCallBack
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.profile.view.ProfileMyDownloadsFragment
import com.calnenex.server.pogo.OfflineDownload
import com.calnenex.server.pogo.Response
import com.calnenex.videodetailpage.offlinedownload.helper.OfflineDownloadDbHelper
import com.calnenex.videodetailpage.offlinedownload.manager.OfflineDownloadHelper
import com.calnenex.videodetailpage.offlinedownload.view.DownloadOptionBottomSheet
import com.calnenex.videodetailpage.offlinedownload.view.QualitySelectionBottomSheet

/**
 * subscriptionPlanCallback is only handed on to the restriction sheet, while reportCallback is
 * checked in onCreate and called from the report row.
 */
class MoreButtonBottomSheet(private val reportCallback: OnReportCallBack? = null, private val subscriptionPlanCallback: OnSubscriptionPlanSelected? = null) : BaseBottomSheetFragment(), View.OnClickListener {


    /**
     * Empty until onViewCreated sets it from the response; handleDownloadAction and both download
     * callbacks match records and events against it.
     */
    private var videoId: String = ""
    /**
     * Time of the last accepted tap on the elapsedRealtime clock; starting at 0 lets the first tap
     * through once the device has been up longer than two seconds.
     */
    private var lastClickTime: Long = 0
    private lateinit var binding: BottomSheetMoreButtonBinding
    /**
     * isFreeVideo and the two offline flags come only from arguments, and together they decide
     * whether the download row shows and whether a tap opens the restriction sheet.
     */
    private var isFreeVideo = false
    /**
     * An empty list hides the download row; the list is also passed on to the quality selection
     * sheet.
     */
    private var offlineDownloadList: ArrayList<OfflineDownload> = ArrayList()
    private var response: Response? = null
    private var isOfflineEnabled = false
    private var isOfflineEnabledOnOtherPlans = false

    /**
     * Registered as a field initializer so it exists before the fragment is created, as the
     * Activity Result API requires; results go to a PermissionResultHandler built around this
     * sheet.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), PermissionResultHandler(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogTheme)

        // With no arguments every flag stays false, the list stays empty and response stays null,
        // so the download row stays hidden.
        arguments?.let { bundle ->
            isFreeVideo = bundle.getBoolean("IS_FREE_VIDEO", false)
            isOfflineEnabled =
                bundle.getBoolean("KEY_IS_OFFLINE_ENABLED", false) == true
            isOfflineEnabledOnOtherPlans =
                bundle.getBoolean("KEY_IS_OFFLINE_ENABLED_ON_OTHER_PLANS", false) == true

            // Both keys must be present whenever arguments are set, because a missing value makes
            // the non-null cast throw.
            offlineDownloadList = bundle.getSerializable("OFFLINE_DOWNLOAD_LIST") as ArrayList<OfflineDownload>
            response = bundle.getSerializable("RESPONSE") as Response
        }
        // Recreated by the system, the sheet has no listeners to report to, so it closes.
        if (reportCallback == null) dismiss()
    }

    override fun onClick(v: View?) {

        // Ignore repeated taps within two seconds
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return
        }
        // The time is stored before the login check, so a tap that ends in a redirect still blocks
        // the next two seconds; for example, a tap accepted at 10000 ms makes one at 11500 ms
        // return, since 1500 is under 2000.
        lastClickTime = SystemClock.elapsedRealtime()

        // A true result ends the tap here, before either action runs.
        if (Utils.redirectToLoginIfNeeded(activity)) return


        when (v?.id) {
            // The views carry the ids that the binding maps: tvReport is R.id.label and
            // layoutOfflineDownload is R.id.view_ed.
            R.id.label -> {
                // The report row notifies the callback through onReportCancelled and then closes
                // the sheet; with a null callback it still closes.
                reportCallback?.onReportCancelled()
                dismiss()
            }

            R.id.view_ed -> {
                // Example: a free video with offline off on the current plan but on for other
                // plans opens the restriction sheet; if offline is off for other plans too, the
                // tap falls through to the permission path.
                if (isFreeVideo && isOfflineEnabled.not() && isOfflineEnabledOnOtherPlans) {

                    val subscriptionPlanBottomSheet = OfflineDownloadRestrictionBottomSheet(subscriptionPlanCallback)

                    val bundle = bundleOf("RESPONSE" to response)
                    subscriptionPlanBottomSheet.arguments = bundle
                    // If the activity is gone the restriction sheet is not shown, but this sheet
                    // still closes.
                    val fragmentManager = activity?.supportFragmentManager
                    fragmentManager?.let { manager ->
                        subscriptionPlanBottomSheet.show(
                            manager, subscriptionPlanBottomSheet.tag
                        )
                    }

                    dismiss()
                } else {
                    when {
                        // From API 33 no storage permission is checked; on API 30 to 32 only read
                        // access is checked though both are requested; below API 30 both must
                        // already be granted.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                            handleDownloadAction()
                        }

                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                            if (ContextCompat.checkSelfPermission(
                                    requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE
                                ) == PackageManager.PERMISSION_GRANTED

                            ) {
                                handleDownloadAction()
                            } else {
                                // Without the permission, handleDownloadAction is not called from
                                // this tap, and the request's outcome goes to the launcher's
                                // handler.
                                permissionLauncher.launch(
                                    arrayOf(
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    )
                                )
                            }
                        }

                        else -> {
                            if (ContextCompat.checkSelfPermission(
                                    requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE
                                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                                    requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                handleDownloadAction()
                            } else {
                                permissionLauncher.launch(
                                    arrayOf(
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the stored record for videoId and branches on its progress code, which
     * onViewCreated labels as 0 queued, 1 paused, 2 downloading and 3 downloaded; no record and
     * code 5 share the start path.
     */
    fun handleDownloadAction() {
        val isQualitySelected = OfflineDownloadDbHelper.getDownloadById(videoId)

        when (isQualitySelected?.progress) {

            1 -> {
                val activeDownloads = OfflineDownloadDbHelper.getPendingDownloads()
                // Downloading records are those among all stored downloads whose progress is 2.
                val queuedDownloads = OfflineDownloadDbHelper.getAllDownloads()?.filter { it.progress == 2 }

                // Resume only runs when no download is pending and none is downloading. A null result counts as
                // not empty, so it falls through to the toast.
                val isPendingDownloadActive = activeDownloads?.isEmpty() == true
                // isPendingDownloadActive is true when the pending list is empty and
                // isAnyDownloadInProgress is true when no record is at 2, so both being true means
                // nothing else is active.
                val isAnyDownloadInProgress = queuedDownloads?.isEmpty() == true

                if (isPendingDownloadActive && isAnyDownloadInProgress) {

                    // A detached sheet has no context, so the resume is skipped without a message.
                    context?.let { ctx ->

                        OfflineDownloadHelper.resumeDownloads(
                            ctx, videoId
                        )
                    }
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.str_there_is_already_downloading),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }

            }

            null, 5 -> {
                when {
                    // When a default quality has been set, the download starts at once without
                    // asking for a quality.
                    PreferenceUtil.isSetAsDefault() -> {
                        val context = AppHelper.getAppController().applicationContext

                        // The quality is read from the preferences file named after the package
                        // and falls back to 0 when no DEFAULT_QUALITY is stored.
                        val qualityCode = context.getSharedPreferences(
                            AppHelper.getAppController().packageName, Context.MODE_PRIVATE
                        ).getInt("DEFAULT_QUALITY", 0)

                        BroadCastHelper.sendOfflineDownload(qualityCode, videoId, false)
                    }

                    else -> {
                        val args = bundleOf(
                            "OFFLINE_DOWNLOAD_LIST" to offlineDownloadList,
                            "VIDEO_ID" to videoId
                        )

                        val bottomSheet = QualitySelectionBottomSheet()
                        bottomSheet.arguments = args

                        // The elvis return skips showing the sheet when the activity is gone.
                        bottomSheet.show(activity?.supportFragmentManager ?: return, bottomSheet.tag)
                    }
                }
            }

            // The host activity must be a DashboardActivity, because the cast throws otherwise.
            3 -> {
                (activity as DashboardActivity).onReplaceFragment(ProfileMyDownloadsFragment(), null)

                dismiss()
            }

            else -> {
                // Codes 0 and 2, and any code not handled above, open the option sheet for this
                // id.
                val args = bundleOf(
                    "VIDEO_ID" to videoId
                )

                val bottomSheet = DownloadOptionBottomSheet()
                bottomSheet.arguments = args

                bottomSheet.show(activity?.supportFragmentManager ?: return, bottomSheet.tag)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // binding is lateinit and first assigned here, so any use before this point throws.
        binding = BottomSheetMoreButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the soft keyboard hidden when the dialog opens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        // A null response leaves videoId empty.
        videoId = response?.userId ?: ""

        // A reported item shows the reported label and the row is disabled, so it cannot be tapped
        // again.
        if (response?.isReported == true) {
            binding.tvReport.text = getString(R.string.str_reported)
            binding.tvReport.isSelected = true
            binding.tvReport.isEnabled = false
        } else {
            binding.tvReport.text = getString(R.string.const_report)
            binding.tvReport.isSelected = false
            binding.tvReport.isEnabled = true
        }

        Logger.logInfo("QUALITY_SIZE::${offlineDownloadList.size}")
        // Example: a free video with two qualities on a subscribed channel with subscriptionType 1
        // shows the row only if either offline flag is true; the same video unsubscribed always
        // shows it, and a non-free video or an empty list hides it.
        binding.layoutOfflineDownload.visibility =
            if (offlineDownloadList.isNullOrEmpty().not() && isFreeVideo) {
                if (response?.isChannelSubscribed == true && response?.subscriptionType == 1) {
                    if (isOfflineEnabled == true || isOfflineEnabledOnOtherPlans == true) {
                        View.VISIBLE
                    } else View.GONE
                } else View.VISIBLE
            } else View.GONE

        // Both rows share onClick, which tells them apart by view id.
        binding.layoutOfflineDownload.setOnClickListener(this)
        binding.tvReport.setOnClickListener(this)

        val isQualitySelected = OfflineDownloadDbHelper.getDownloadById(videoId)

        // The row label mirrors the stored progress code, and code 2 also shows the animation and
        // the bar.
        when (isQualitySelected?.progress) {

            0 -> {
                binding.tvOfflineDownload.text = getString(R.string.str_download_in_que)
            }

            1 -> {
                binding.tvOfflineDownload.text = getString(R.string.str_download_paused)
            }

            2 -> {
                binding.imageDownload.visibility = View.GONE
                binding.lottieAnimationView.visibility = View.VISIBLE
                binding.progressIndicator.visibility = View.VISIBLE
                // The record's quality field is used as the percentage, so quality 40 shows "-
                // 40%"; the !! holds because progress 2 can only be read from a non-null record.
                binding.progressIndicator.progress = isQualitySelected!!.quality
                binding.tvOfflineDownload.text =
                    "${getString(R.string.downloading)} - ${isQualitySelected.quality}%"
            }

            3 -> {
                binding.tvOfflineDownload.text = getString(R.string.str_downloaded)
                binding.imageDownload.visibility = View.VISIBLE
                binding.progressIndicator.visibility = View.GONE
                binding.lottieAnimationView.visibility = View.GONE
                binding.imageDownload.setImageResource(R.drawable.icon_download_completed)
            }

            else -> {
                // No record, or any code not listed above, shows the plain download label.
                binding.tvOfflineDownload.text = getString(R.string.str_download)
            }
        }
    }

    /**
     * Only events for this sheet's id update the row; a null id never matches because videoId is
     * never null.
     */
    override fun onOfflineDownloadProgressChanged(videoId: String?, progress: Int) {
        super.onOfflineDownloadProgressChanged(videoId, progress)

        if (this.videoId == videoId) {
            binding.imageDownload.visibility = View.GONE
            binding.lottieAnimationView.visibility = View.VISIBLE
            binding.progressIndicator.visibility = View.VISIBLE
            binding.progressIndicator.progress = progress
            binding.tvOfflineDownload.text = "${getString(R.string.downloading)} - $progress%"
        }
    }

    /**
     * Each status sets the icon, bar and animation visibility, so the row matches the new state
     * whatever it showed before.
     */
    override fun onOfflineDownloadStatusChanged(videoId: String?, downloadStatus: Int) {
        super.onOfflineDownloadStatusChanged(videoId, downloadStatus)

        if (this.videoId == videoId) {
            when (downloadStatus) {
                3 -> {
                    binding.tvOfflineDownload.text = getString(R.string.str_downloaded)

                    binding.imageDownload.visibility = View.VISIBLE
                    binding.progressIndicator.visibility = View.GONE
                    binding.lottieAnimationView.visibility = View.GONE
                    binding.imageDownload.setImageResource(R.drawable.icon_download_completed)
                }

                2 -> {
                    binding.imageDownload.visibility = View.GONE
                    binding.lottieAnimationView.visibility = View.VISIBLE
                    binding.progressIndicator.visibility = View.VISIBLE

                    // Status 2 carries no percentage, so the value is read from the stored record,
                    // and the bar shows 0 when no record exists.
                    val item = OfflineDownloadDbHelper.getDownloadById(videoId)
                    binding.progressIndicator.progress = item?.quality ?: 0

                    val progressMeter = "${getString(R.string.downloading)} - ${item?.quality}%"
                    binding.tvOfflineDownload.text = progressMeter

                    // Setting this sheet as the click listener again only replaces the same
                    // listener set in onViewCreated.
                    binding.layoutOfflineDownload.setOnClickListener(this)
                }

                1 -> {
                    binding.tvOfflineDownload.text = getString(R.string.str_download_paused)

                    binding.imageDownload.visibility = View.VISIBLE
                    binding.progressIndicator.visibility = View.GONE
                    binding.lottieAnimationView.visibility = View.GONE
                }

                0 -> {
                    binding.tvOfflineDownload.text = getString(R.string.str_download_in_que)
                    binding.imageDownload.visibility = View.VISIBLE
                    binding.progressIndicator.visibility = View.GONE
                    binding.lottieAnimationView.visibility = View.GONE

                    binding.layoutOfflineDownload.setOnClickListener(this)
                }

                else -> {
                    binding.tvOfflineDownload.text = getString(R.string.str_download)

                    binding.imageDownload.visibility = View.VISIBLE
                    binding.progressIndicator.visibility = View.GONE
                    binding.lottieAnimationView.visibility = View.GONE

                    binding.layoutOfflineDownload.setOnClickListener(this)
                }
            }
        }
    }

    /**
     * Closes the sheet only while it is visible; any exception from dismissing is logged, not
     * thrown.
     */
    override fun onNetworkUnavailable() {
        try {
            if (isVisible) {
                dismiss()
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    companion object {
        /**
         * setStyle in onCreate uses this constant, which has the same value, 0, as
         * DialogFragment's own normal style.
         */
        const val STYLE_NORMAL: Int = 0
    }
}
