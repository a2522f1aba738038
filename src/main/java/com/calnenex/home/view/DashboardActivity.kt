/*
 * Hosts the main screen: a bottom navigation bar, one fragment container and a casting bar that
 * controls media playing on a cast device. On creation it loads the home page, then routes any
 * stored deep link or notification intent to a channel, video, promo or bulk-purchase page by
 * splitting the link into segments and choosing a target by segment count. Forward navigation goes
 * through onReplaceFragment and its siblings, which share a one-second time stamp so repeated taps
 * open a page only once. Network, casting and payment callbacks adjust the bottom bar, the casting
 * bar and a blocking no-network sheet to match the page on top.
 */
package com.calnenex.home.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.messaging.FirebaseMessaging
import com.calnenex.pushnotification.FirebaseReceiver
import com.lantefen.library.R
import com.calnenex.app.Logger
import com.calnenex.bottomsheet.view.NoNetworkBottomSheet
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.casting.view.BottomSheetStopCasting
import com.calnenex.casting.view.CastingFullScreenFragment
import com.calnenex.channeldetailpage.view.ChannelBulkPurchaseContentFragment
import com.calnenex.channeldetailpage.view.ChannelDetailFragment
import com.calnenex.databinding.ActivityDashboardBinding
import com.calnenex.helper.AppHelper
import com.calnenex.helper.BaseFragment
import com.calnenex.helper.BroadCastHelper
import com.calnenex.helper.DatabaseHelper
import com.calnenex.helper.ForceUpdateAsync
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.NotificationHelper
import com.calnenex.helper.Utils
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.notification.view.NotificationFragment
import com.calnenex.pagenotfound.view.PageNotFoundFragment
import com.calnenex.payment.view.PaymentCheckoutFragment
import com.calnenex.player.PromoPlayerActivity
import com.calnenex.profile.view.ProfileFragment
import com.calnenex.profile.view.ProfileMyDownloadsFragment
import com.calnenex.search.view.SearchFragment
import com.calnenex.socket.DeviceRestrictionSocket
import com.calnenex.splash.SplashScreenActivity
import com.calnenex.videodetailpage.offlinedownload.helper.OfflineDownloadDbHelper
import com.calnenex.videodetailpage.offlinedownload.manager.OfflineDownloadHelper
import com.calnenex.videodetailpage.view.VideoDetailFragment
import com.calnenex.views.CustomTypefaceSpan
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class DashboardActivity : Hilt_DashboardActivity(),
    NavigationBarView.OnItemSelectedListener,
    OnClickActionReplaceFragment,
    View.OnClickListener {

    /**
     * Inflated in onCreate before any other member is used; every UI method here reads views
     * through it.
     */
    lateinit var dashboardBinding :ActivityDashboardBinding
    /**
     * Elapsed-realtime stamp of the last forward navigation, shared by onReplaceFragment,
     * onReplaceWithVideoDetail and onReplaceWithPageNotFound.
     */
    private var lastNavigationTime: Long = 0;
    /**
     * Stamp of the last "try again" broadcast, used to send it at most once every three seconds.
     */
    private var lastBroadcastTime : Long = 0
    /**
     * Matched with contains() against a link segment after it has been lowercased and trimmed, so
     * "TYPE=SpecialScreen" also matches.
     */
    private val specialScreenQuery : String ="type=specialscreen"

    /**
     * Created once in onCreate and reused, so show and dismiss always act on the same sheet
     * instance.
     */
    private var noNetworkBottomSheet : NoNetworkBottomSheet? = null
    /**
     * Stamp used to drop network-lost callbacks that arrive within 500 ms of the previous one.
     */
    private var lastNetworkUnavailableTime: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashboardBinding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(dashboardBinding.root)
        // The force-update check is started before anything else loads, using this activity's
        // fragment manager to show its own UI.
        val forceUpdateAsync = ForceUpdateAsync()
        forceUpdateAsync.checkForceUpdate(this, this.supportFragmentManager)
        // Made before network observation starts, so a network-lost callback during start-up finds
        // a sheet to show.
        noNetworkBottomSheet = NoNetworkBottomSheet()
        observeNetworkStatus()
        isActivityCreated = true
        dashboardBinding.bottomNavigation.setOnItemSelectedListener(this)
        // A null tint list keeps the menu icons in their own colours instead of a single tint.
        dashboardBinding.bottomNavigation.itemIconTintList = null
        dashboardBinding.bottomNavigation.selectedItemId = R.id.homeNav
        dashboardBinding.navIcon.setOnClickListener(this)
        dashboardBinding.thumbnailView.setOnClickListener(this)
        dashboardBinding.avatarView.setOnClickListener(this)
        dashboardBinding.bodyLayout.setOnClickListener(this)
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); on older
        // versions the request is skipped. 22 is the request code handed to the result callback.
        if (Build.VERSION_CODES.TIRAMISU <= Build.VERSION.SDK_INT) {
            if (this.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS), 22)
            }
        }
        // Sets the casting bar once for the state that exists at launch.
        updateCastingUi()
        // The remote is added later (by a coroutine), so the bar is settled again whenever the top page changes.
        supportFragmentManager.addOnBackStackChangedListener { updateCastingUi() }
        // When media metadata is already held, the current playback state is requested so the
        // player callbacks can set the play, pause and loading icons.
        if (CastingHelper.isMediaMetaDataAvailable())
            CastingHelper.onCastGetPlayBackState()
        // The home page is always placed first; any deep-link page below is added on top of it.
        replaceFragment(dashboardBinding.fragmentContainer.id, HomeFragment())
        if (!TextUtils.isEmpty(SplashScreenActivity.deepLinkUrl)) {
            val urlData = SplashScreenActivity.deepLinkUrl
            Logger.logInfo("ON_SHARED_URL_DATA_FETCHED::$urlData")
            val deepLink = java.util.ArrayList<String>()
            val data : List<String> = urlData.split("/","?","&")
            for (item in data) {
                deepLink.add(item)
            }
            Logger.logInfo("DEEP_LINK:$urlData")
            if (deepLink.isNotEmpty()) {
                val deepLinkPathSize = deepLink.size
                Logger.logInfo("deep_link_size::$deepLinkPathSize")
                // Links containing "app/" (case ignored) use one table of sizes; all other links
                // use the second table below. A size with no matching branch opens nothing and
                // leaves the stored link in place.
                if (urlData.contains("app/", true)) {
                    when (deepLinkPathSize) {
                        // Five items under "app/": the last item is the channel slug.
                        5 -> {
                            val bundle = Bundle()
                            bundle.putString(
                                "CHANNEL_SLUG",
                                deepLink[deepLinkPathSize - 1]
                            )
                            val fragment = ChannelDetailFragment()
                            onReplaceFragment(fragment, bundle)
                            // Both stored link fields are cleared so the same link is not routed
                            // again.
                            SplashScreenActivity.deepLinkUrl = ""
                            SplashScreenActivity.savedUrl = ""
                        }
                        // Seven items: either a special-screen channel link, where the item before
                        // last is the query and the last is "data=…", or a video link, where the
                        // last two items are the channel and video slugs.
                        7 -> {
                            val segment =
                                deepLink[deepLinkPathSize - 2].lowercase(Locale.ROOT)
                                    .replace("\\s+".toRegex(), " ").trim()
                            // For example, items ending "chan", "type=specialscreen", "data=abc"
                            // open channel "chan" as a special screen with redirection data "abc".
                            if (segment.contains(specialScreenQuery)) {
                                val bundle = Bundle()
                                bundle.putString(
                                    "CHANNEL_SLUG",
                                    deepLink[deepLinkPathSize - 3]
                                )
                                bundle.putBoolean("channel_special_screen", true)
                                //Get the value from redirection data
                                bundle.putString(
                                    "KEY_REDIRECTION_DATA",deepLink[deepLinkPathSize - 1].replace("data=", ""))
                                onReplaceFragment(ChannelDetailFragment(), bundle)
                            } else {
                                val bundle = Bundle()
                                bundle.putBoolean("KEY_IS_REDIRECTION_FROM_SLUG", true)
                                bundle.putString(
                                    "CHANNEL_SLUG",
                                    deepLink[deepLinkPathSize - 2]
                                )
                                bundle.putString(
                                    "VIDEO_SLUG",
                                    deepLink[deepLinkPathSize - 1]
                                )
                                // A "live" item three places from the end marks the video as live,
                                // for example items ending "live", "chan", "vid".
                                if (deepLink[deepLinkPathSize - 3] == "live") {
                                    bundle.putBoolean("IS_LIVE", true)
                                }
                                val fragment = VideoDetailFragment()
                                onReplaceFragment(fragment, bundle)
                                SplashScreenActivity.deepLinkUrl = ""
                                SplashScreenActivity.savedUrl = ""
                            }
                        }
                        // Eight items under "app/": opens the promo player as a separate activity,
                        // with the channel slug taken from three places from the end and the promo
                        // slug from the last item.
                        8 -> {
                            val intent = Intent(this, PromoPlayerActivity::class.java).apply {
                                putExtra("CHANNEL_SLUG", deepLink[deepLinkPathSize - 3])
                                putExtra("Promo_Slug", deepLink[deepLinkPathSize - 1])
                                putExtra("KEY_IS_REDIRECTION_FROM_SLUG", true)
                            }
                            startActivity(intent)
                            SplashScreenActivity.deepLinkUrl = ""
                            SplashScreenActivity.savedUrl = ""
                        }
                        // Nine items: channel slug four places from the end, video slug three from
                        // the end, the last item is "data=…" and the one before it is either the
                        // special-screen query or "id=…". For example, items ending "chan", "vid",
                        // "id=5", "data=x" give gift id "5" and redirection data "x".
                        9 -> {
                            val bundle = Bundle()
                            bundle.putBoolean("KEY_IS_REDIRECTION_FROM_SLUG", true)
                            bundle.putString("CHANNEL_SLUG", deepLink[deepLinkPathSize - 4])
                            bundle.putString("VIDEO_SLUG", deepLink[deepLinkPathSize - 3])
                            //Get the value from redirection data
                            bundle.putString("KEY_REDIRECTION_DATA",deepLink[deepLinkPathSize - 1].replace("data=", ""))

                            val segment =
                                deepLink[deepLinkPathSize - 2].lowercase(Locale.ROOT)
                                    .replace("\\s+".toRegex(), " ").trim()
                            // The gift id is only stored when the item before last is not the
                            // special-screen query.
                            if (!segment.contains(specialScreenQuery)) {

                                bundle.putString("KEY_GIFT_ID", deepLink[deepLinkPathSize - 2].replace("id=", ""))
                            }

                            onReplaceFragment(VideoDetailFragment(), bundle)
                        }
                    }
                } else {
                    when (deepLinkPathSize) {
                        // Four items outside "app/": the last item's content chooses the target;
                        // "gvod" opens a video, "gstream" a live video, "gpromo" the promo player,
                        // and anything else a channel. The checks run in that order, so an item
                        // containing both "gvod" and "gpromo" opens a video.
                        4 -> {
                            when {
                                deepLink[deepLinkPathSize - 1].contains("gvod") -> {
                                    openVideoFromDeepLink(
                                        deepLink, deepLinkPathSize, false
                                    )
                                }
                                deepLink[deepLinkPathSize - 1].contains("gstream") -> {
                                    openVideoFromDeepLink(
                                        deepLink, deepLinkPathSize, true
                                    )
                                }
                                deepLink[deepLinkPathSize - 1].contains("gpromo") -> {
                                    openPromoFromDeepLink(deepLinkPathSize, deepLink)
                                }
                                else -> {
                                    openChannelFromDeepLink(deepLinkPathSize, deepLink)
                                }
                            }
                        }
                        5 -> {
                            openChannelFromDeepLink(deepLinkPathSize, deepLink)
                        }
                        // Six items: a special-screen channel when the item before last is the
                        // query and the item three from the end has no "gvod"; otherwise the item
                        // three from the end is used as the video code.
                        6 -> {
                            val segment =
                                deepLink[deepLinkPathSize - 2].lowercase(Locale.ROOT)
                                    .replace("\\s+".toRegex(), " ").trim()
                            if (segment.contains(specialScreenQuery) && !deepLink[deepLinkPathSize - 3].contains("gvod")) {
                                val bundle = Bundle()
                                bundle.putString(
                                    "CHANNEL_SLUG",
                                    deepLink[deepLinkPathSize - 3]
                                )
                                bundle.putBoolean("channel_special_screen", true)
                                //Get the value from redirection data
                                bundle.putString(
                                    "KEY_REDIRECTION_DATA",
                                    deepLink[deepLinkPathSize - 1].replace("data=", "")
                                )
                                onReplaceFragment(ChannelDetailFragment(), bundle)
                            } else {
                                val bundle = Bundle()
                                bundle.putString(
                                    "video_code",
                                    deepLink[deepLinkPathSize - 3]
                                )
                                //Get the value from redirection data
                                bundle.putString(
                                    "KEY_REDIRECTION_DATA",
                                    deepLink[deepLinkPathSize - 1].replace("data=", "")
                                )
                                // Inside the else branch the segment can still hold the query when
                                // the third item contains "gvod"; in that case the gift id is left
                                // out.
                                if (!segment.contains(specialScreenQuery)) {
                                    bundle.putString(
                                        "KEY_GIFT_ID",
                                        deepLink[deepLinkPathSize - 2].replace("id=", "")
                                    )
                                }
                                onReplaceFragment(VideoDetailFragment(), bundle)
                            }
                        }
                        8 -> {
                            openPromoFromDeepLink(deepLinkPathSize, deepLink)
                        }
                    }
                }
            }
        }
        // Runs after routing, so the notification count and profile tab title are refreshed
        // whether or not a link was opened.
        NotificationHelper.getNotificationList()
        updateProfileMenuTitle()
        // Sends the messaging token only when the task succeeded; a failed task is ignored and
        // nothing is retried here.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }
            // Get new FCM registration token
            FirebaseReceiver.sendToken(task.result)
        }
        // A launch intent from a notification is routed after the deep link, so if both are
        // present the notification page is added last.
        handleNotificationIntent(intent)
        val offlineDownloadUtils = OfflineDownloadHelper()
        offlineDownloadUtils.checkVideoValidity()
    }

    /**
     * Opens the channel whose slug is the last list item, then clears both stored link fields.
     */
    private fun openChannelFromDeepLink(
        dataCount: Int,
        your_array_list: java.util.ArrayList<String>,
    ) {
        val bundle = Bundle()
        bundle.putString("CHANNEL_SLUG", your_array_list[dataCount - 1])
        val fragment = ChannelDetailFragment()
        onReplaceFragment(fragment, bundle)
        SplashScreenActivity.deepLinkUrl = ""
        SplashScreenActivity.savedUrl = ""
    }

    /**
     * The last item is the video code. The page is marked live when isLive is true or when the
     * item three places from the end is "live".
     */
    private fun openVideoFromDeepLink(
        your_array_list: java.util.ArrayList<String>,
        dataCount: Int,
        isLive: Boolean
    ) {
        val bundle = Bundle()
        bundle.putString("video_code", your_array_list[dataCount - 1])
        if (your_array_list[dataCount - 3] == "live" || isLive) {
            bundle.putBoolean("IS_LIVE", true)
        }
        val fragment = VideoDetailFragment()
        onReplaceFragment(fragment, bundle)
        SplashScreenActivity.deepLinkUrl = ""
        SplashScreenActivity.savedUrl = ""
    }

    /**
     * Starts the promo player with the channel slug from three places from the end and the promo
     * code from the last item; the list must hold at least three items.
     */
    private fun openPromoFromDeepLink(
        dataCount: Int,
        your_array_list: java.util.ArrayList<String>,
    ) {
        val intent = Intent(this, PromoPlayerActivity::class.java).apply {
            putExtra("CHANNEL_SLUG", your_array_list[dataCount - 3])
            putExtra("Promo_CODE", your_array_list[dataCount - 1])
        }
        startActivity(intent)
        SplashScreenActivity.deepLinkUrl = ""
        SplashScreenActivity.savedUrl = ""
    }

    /**
     * States 0 and 3 hide the casting bar; states 1 and 2 show it and refresh its content. Any
     * other state leaves the bar as it is.
     */
    override fun onCastingConnectionStateChanged(connectionState: Int) {
        super.onCastingConnectionStateChanged(connectionState)
        when (connectionState) {
            0, 3 -> {
                dashboardBinding.bodyLayout.visibility = View.GONE
            }
            1, 2 -> {
                dashboardBinding.bodyLayout.visibility = View.VISIBLE
                updateCastingUi()
            }
        }
    }

    /**
     * A restored network runs the same handling as a finished cast session: dismiss the sheet,
     * reconnect and broadcast a retry.
     */
    override fun onNetworkAvailable() = onCastingSessionEnded()

    /**
     * Acts only while the no-network sheet is showing. The sheet is dismissed and the socket
     * reconnected on every call, but the retry broadcast is sent at most once per three seconds; a
     * call 1 s after the last broadcast returns before sending.
     */
    override fun onCastingSessionEnded() {
        try {
            if(NoNetworkBottomSheet.isShowing == true){
                noNetworkBottomSheet?.dismiss()
                DeviceRestrictionSocket.connect()
                if ((SystemClock.elapsedRealtime() - lastBroadcastTime) < 3000L) {
                    return
                }
                lastBroadcastTime = SystemClock.elapsedRealtime()
                BroadCastHelper.sendNetworkTryAgain(false)
            }

        }catch (e:Exception){
            Logger.logException(e)
        }
    }

    /**
     * Calls within 500 ms of the previous one are dropped entirely. Otherwise the
     * NETWORK_UNAVAILABLE broadcast is always sent, even on the downloads page where the sheet is
     * not shown.
     */
    override fun onNetworkUnavailable() {
        if ((SystemClock.elapsedRealtime() - lastNetworkUnavailableTime) < 500L) {
            return
        }
        lastNetworkUnavailableTime = SystemClock.elapsedRealtime()
        val intent = Intent("NETWORK_UNAVAILABLE")
        AppHelper.getAppController().sendBroadcast(intent)

        try {
            //Downloads screen is not allowed to show the bottom sheet
            if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) is  ProfileMyDownloadsFragment)
                return
            // The sheet cannot be cancelled by the user, so it stays until onCastingSessionEnded
            // dismisses it.
            noNetworkBottomSheet?.setCancelable(false)
            // The static isShowing flag prevents a second show call while the sheet is already up.
            if(NoNetworkBottomSheet.isShowing == true)
                return
            val fragmentManager = supportFragmentManager
            noNetworkBottomSheet?.show(fragmentManager, noNetworkBottomSheet?.tag)

        }catch (e:Exception){
            Logger.logException(e)
        }

    }

    /**
     * Exactly one of the play (avatarView), pause (thumbnailView) and loading views is shown for
     * states 1, 2 and 3; state 0 hides all three. The casting bar is refreshed again after the
     * switch for every state, so states 0 to 3 refresh it twice.
     */
    override fun onCastingPlayerStateChanged(playerState: Int) {
        when (playerState) {
            0 -> {
                dashboardBinding.avatarView.visibility = View.GONE
                dashboardBinding.thumbnailView.visibility = View.GONE
                dashboardBinding.loadingIndicator.visibility = View.GONE
                updateCastingUi()
            }
            1 -> {
                //Play Icon
                dashboardBinding.avatarView.visibility = View.VISIBLE
                dashboardBinding.thumbnailView.visibility = View.GONE
                dashboardBinding.loadingIndicator.visibility = View.GONE
                updateCastingUi()
            }
            2 -> {
                //Pause Icon
                dashboardBinding.avatarView.visibility = View.GONE
                dashboardBinding.thumbnailView.visibility = View.VISIBLE
                dashboardBinding.loadingIndicator.visibility = View.GONE
                updateCastingUi()
            }
            3 -> {
                dashboardBinding.avatarView.visibility = View.GONE
                dashboardBinding.thumbnailView.visibility = View.GONE
                dashboardBinding.loadingIndicator.visibility = View.VISIBLE
                updateCastingUi()
            }
            7 -> {
                dashboardBinding.avatarView.visibility = View.GONE
                dashboardBinding.thumbnailView.visibility = View.GONE
                dashboardBinding.loadingIndicator.visibility = View.GONE
                Toast.makeText(this@DashboardActivity, "Media Playing Error", Toast.LENGTH_SHORT).show()
            }
            // State 6 opens the full-screen casting page unless it is already on top, and hides
            // both bars while it is shown.
            6 ->{
                //Show full screen casting
                if( supportFragmentManager.findFragmentById(R.id.fragmentContainer) !is CastingFullScreenFragment){
                    dashboardBinding.bodyLayout.visibility = View.GONE
                    addChildWithSlideAnimationFragmentTop(
                        CastingFullScreenFragment(),
                        dashboardBinding.fragmentContainer.id
                    )
                    dashboardBinding.bottomNavigation.visibility = View.GONE
                }
            }
        }
        updateCastingUi()
    }

    /**
     * A null fragment does nothing. Coming back to search also selects the search tab so the bar
     * matches the page.
     */
    override fun onBackToFragment(fragment: BaseFragment?) {
        if (fragment == null) return
        if(fragment is SearchFragment){
            dashboardBinding.bottomNavigation.selectedItemId =R.id.searchNav
        }
        replaceFragment(dashboardBinding.fragmentContainer.id, fragment)
    }

    override fun onNotificationReadCount(count: Long?) {
        Logger.logInfo("UnReadCount...$count")
        // Badge on the notification menu item
        val badge = dashboardBinding.bottomNavigation.getOrCreateBadge(R.id.notificationNav)
        // A null count is treated as 0, so the badge is hidden for null, 0 or negative counts.
        if ((count ?: 0L) > 0L) {
            badge.isVisible = true
            badge.backgroundColor = ResourcesCompat.getColor(resources, R.color.notification_badge, null)
        } else {
            badge.isVisible = false
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleNotificationIntent(intent)
    }

    /**
     * Notification intents are routed by NOTIFICATION_TYPE and then the method returns; an
     * unlisted type opens nothing. Only intents without the IS_NOTIFICATION flag reach the
     * offline-download check below.
     */
    private fun handleNotificationIntent(intent: Intent?) {
        try {
            val isNotification = intent?.getBooleanExtra("IS_NOTIFICATION", false)
            val notificationType = intent?.getStringExtra("NOTIFICATION_TYPE")
            Logger.logInfo("test.." + intent?.extras)
            if (isNotification == true) {
                when (notificationType) {
                    "1", "2", "3", "8", "9", "10", "11", "12", "19", "20", "21", "23", "24", "25" -> {
                        val bundle = Bundle()
                        val videoSlug = intent?.getStringExtra("VIDEO_SLUG")
                        bundle.putString("video_code", videoSlug)
                        // Types "24" and "25" open the video page in live mode; the other listed
                        // types open it as a normal video.
                        if (notificationType == "24" || notificationType == "25")
                            bundle.putBoolean("IS_LIVE", true)
                        val videoFragment = VideoDetailFragment()
                        onReplaceFragment(videoFragment, bundle)
                    }

                    "14", "16" -> {
                        val bundle = Bundle()
                        // The SUBSCRIPTION_ID extra is passed to the bulk purchase page as
                        // Bulk_Purchase_Id.
                        val videoSlug = intent?.getStringExtra("SUBSCRIPTION_ID")
                        bundle.putString("Bulk_Purchase_Id", videoSlug)
                        val bulkPurchaseFragment = ChannelBulkPurchaseContentFragment()
                        onReplaceFragment(bulkPurchaseFragment, bundle)
                    }
                    "5", "7" -> {
                        val bundle = Bundle()
                        val channelSlug = intent?.getStringExtra("CHANNEL_SLUG")
                        bundle.putString("CHANNEL_SLUG", channelSlug)
                        onReplaceFragment(ChannelDetailFragment(), bundle)
                    }
                    "22" -> {
                        openSpecialScreen(intent)
                    }
                }
                return
            }
            val bundle = intent?.extras
            if (bundle != null && bundle.getBoolean("OFFLINE_NOTIFICATION", false)) {
                val videoId = bundle.getString("VIDEO_ID")
                Logger.logInfo("OFFLINE_DATA_NOTIFICATION::$videoId")
                // The stored download for VIDEO_ID is looked up, and its videoTitle is passed as
                // the video_code; if the lookup returns null the page gets a null code.
                val offlineDownloadDetails = OfflineDownloadDbHelper.getDownloadById(videoId)
                val downloadBundle = Bundle()
                downloadBundle.putString("video_code", offlineDownloadDetails?.videoTitle)
                val videoFragment = VideoDetailFragment()
                onReplaceFragment(videoFragment,downloadBundle)

            }
        }catch (e : Exception){
            Logger.logException(e)
        }
    }

    /**
     * A missing VIDEO_SLUG becomes "", so the channel special screen opens; a non-empty slug opens
     * the video page instead.
     */
    private fun openSpecialScreen(intent: Intent? ) {
        val videoSlug =intent?.getStringExtra("VIDEO_SLUG") ?:""
        val channelSlug = intent?.getStringExtra("CHANNEL_SLUG")
            if (TextUtils.isEmpty(videoSlug)) {
                val specialBundle = Bundle()
                specialBundle.putString("CHANNEL_SLUG", channelSlug)
                specialBundle.putBoolean("channel_special_screen", true)
                val channelDetailFragment = ChannelDetailFragment()
                onReplaceFragment(channelDetailFragment, specialBundle)
            } else {
                val specialBundle = Bundle()
                specialBundle.putString("video_code", videoSlug)
                val videoDetailFragment = VideoDetailFragment()
                onReplaceFragment(videoDetailFragment, specialBundle)
            }
    }

    /**
     * navIcon opens the stop-casting sheet, avatarView sends play, thumbnailView sends pause, and
     * a tap on the bar itself opens the full-screen casting page when media metadata exists.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.navIcon -> {
                val bottomSheetStopCasting = BottomSheetStopCasting()
                bottomSheetStopCasting.show(this@DashboardActivity.supportFragmentManager, bottomSheetStopCasting.tag)
            }
            R.id.avatarView -> {
                CastingHelper.onCastPlay()
            }
            R.id.thumbnailView -> {
                CastingHelper.onCastPause()
            }
            R.id.bodyLayout -> {
                //Show  full screen casting if user clicks on thumbnail
                if(CastingHelper.isMediaMetaDataAvailable()){
                    dashboardBinding.bodyLayout.visibility = View.GONE
                    addChildWithSlideAnimationFragmentTop(
                        CastingFullScreenFragment(),
                        dashboardBinding.fragmentContainer.id
                    )
                    dashboardBinding.bottomNavigation.visibility = View.GONE
                }
            }

        }
    }

    /**
     * Forward navigation entry point. A call within 1000 ms of the last navigation is ignored; for
     * example, a second tap 400 ms after the first opens nothing. Payment and video detail pages
     * hide the bottom bar, all others show it.
     */
    override fun onReplaceFragment(fragment: BaseFragment?, bundle: Bundle?) {
        if (fragment == null) return
        if ((SystemClock.elapsedRealtime() - lastNavigationTime) < 1000L) {
            return
        }
        lastNavigationTime = SystemClock.elapsedRealtime()
        if (fragment is PaymentCheckoutFragment || fragment is VideoDetailFragment) {
            dashboardBinding.bottomNavigation.visibility = View.GONE
        } else
            dashboardBinding.bottomNavigation.visibility = View.VISIBLE
        addChildWithSlideAnimationFragment(dashboardBinding.fragmentContainer.id, fragment, bundle)
        // Making the menu group non-checkable clears the visible tab selection while a non-tab
        // page is on top; tab selection and back navigation make it checkable again.
        dashboardBinding.bottomNavigation.menu.setGroupCheckable(0, false, true)
    }

    override fun onReplaceWithVideoDetail(
        fragment: VideoDetailFragment?,
        bundle: Bundle?,
        videoTransition: ImageView?
    ) {
        // Needs both the fragment and the shared image view; if either is null nothing happens and
        // the time stamp is not touched.
        if (fragment == null || videoTransition == null) return
        if ((SystemClock.elapsedRealtime() - lastNavigationTime) < 1000L) {
            return
        }
        lastNavigationTime = SystemClock.elapsedRealtime()
        dashboardBinding.bottomNavigation.visibility = View.GONE
        addChildWithTransitionAnimationFragment(
            dashboardBinding.fragmentContainer.id,
            fragment,
            bundle,
            videoTransition
        )
        dashboardBinding.bottomNavigation.menu.setGroupCheckable(0, false, true)
    }

    /**
     * Stamps the navigation time without checking it, so forward navigation through
     * onReplaceFragment or onReplaceWithVideoDetail within the next second is ignored.
     */
    override fun onReplaceWithPageNotFound(
        fragment: PageNotFoundFragment?,
        bundle: Bundle?, viewOfTransition: BaseFragment?
    ) {
        lastNavigationTime = SystemClock.elapsedRealtime()
        val shown: BaseFragment? = fragment
        if (shown is PaymentCheckoutFragment || shown is VideoDetailFragment) {
            dashboardBinding.bottomNavigation.visibility = View.GONE
        } else {
            dashboardBinding.bottomNavigation.visibility = View.VISIBLE
        }
        val fragmentContainer = dashboardBinding.fragmentContainer.id
        val fragmentManager = supportFragmentManager
        // The first transaction removes the page being replaced, when one is given; it is not
        // added to the back stack.
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragment?.arguments = bundle
        viewOfTransition?.let { fragmentTransaction.remove(it) }
        fragmentTransaction.commit()
        // The second transaction adds the page-not-found fragment under its tag and records the
        // add on the back stack, so back pops only the added page.
        val second = fragmentManager.beginTransaction()
        fragment?.let { second.add(fragmentContainer, it, "PageNotFoundFragment") }
        second.addToBackStack("PageNotFoundFragment")
        second.commit()
        BroadCastHelper.sendFragmentCreated()
        dashboardBinding.bottomNavigation.menu.setGroupCheckable(0, false, true)
    }

    override fun onPushNotificationRedirect(intent: Intent) {
        handleNotificationIntent(intent)
    }

    /**
     * Opens the video page directly, without the one-second check. donationId is stored under
     * thumbnail_image and videoSlug under Promo_Slug; watched_duration is only stored when given.
     */
    override fun onVideoPageRedirection(
        videoCode: String?,
        donationId: String?,
        isNotification: Boolean,
        videoSlug: String?,
        watchedDuration: Long?
    ) {
        dashboardBinding.bottomNavigation.visibility = View.GONE
        val bundle = Bundle()
        bundle.putString("video_code", videoCode)
        bundle.putString("thumbnail_image", donationId)
        bundle.putString("Promo_Slug", videoSlug)
        bundle.putBoolean("VIDE0_PAYMENT_REQUEST", isNotification)
        if(watchedDuration!=null){
            bundle.putLong("watched_duration",watchedDuration)
        }
        addChildWithSlideAnimationFragment(
            dashboardBinding.fragmentContainer.id,
            VideoDetailFragment(),
            bundle
        )
    }

    /**
     * Returning false leaves the tab selection unchanged. Each tab does nothing when its page is
     * already on top; profile and notifications also stop when Utils.redirectToLoginIfNeeded
     * returns true.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.homeNav -> {
                if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) is HomeFragment) {
                    Logger.logInfo("HOME FRAGMENT")
                    return false
                }
                dashboardBinding.bottomNavigation.menu.setGroupCheckable(0, true, true)
                val id = dashboardBinding.fragmentContainer.id
                replaceFragment(id, HomeFragment())
                // Each successful tab switch also schedules the delayed action from
                // postHomeSelection.
                postHomeSelection()
                return true
            }

            R.id.searchNav -> {
                if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) is SearchFragment) {
                    Logger.logInfo("SEARCH FRAGMENT")
                    return false
                }
                dashboardBinding.bottomNavigation.menu.setGroupCheckable(0, true, true)
                val id = dashboardBinding.fragmentContainer.id
                replaceFragment(id, SearchFragment())
                postHomeSelection()
                return true
            }

            R.id.menu_profile -> {
                if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) is ProfileFragment || Utils.redirectToLoginIfNeeded(this@DashboardActivity)) {
                    Logger.logInfo("PROFILE FRAGMENT")
                    return false
                }
                dashboardBinding.bottomNavigation.menu.setGroupCheckable(0, true, true)
                val id = dashboardBinding.fragmentContainer.id
                replaceFragment(id, ProfileFragment())
                postHomeSelection()
                return true
            }

            R.id.notificationNav -> {
                if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) is NotificationFragment || Utils.redirectToLoginIfNeeded(
                        this@DashboardActivity
                    )
                ) {
                    Logger.logInfo("NOTIFICATION FRAGMENT")
                    return false
                }
                dashboardBinding.bottomNavigation.menu.setGroupCheckable(0, true, true)
                val id = dashboardBinding.fragmentContainer.id
                replaceFragment(id, NotificationFragment())
                postHomeSelection()
                return true
            }
        }
        return false
    }

    /**
     * An empty user id shows the sign-in title on the profile tab; otherwise the my-profile title.
     */
    private fun updateProfileMenuTitle() {
        val profileNavMenu: MenuItem = dashboardBinding.bottomNavigation.menu.findItem(R.id.menu_profile)
        val stringId =
            if (TextUtils.isEmpty(DatabaseHelper.getUserId())) R.string.mult_sign_in else R.string.my_profile
        profileNavMenu.title = getString(stringId)
    }

    /**
     * Runs after a tab switch has settled: refreshes the profile tab title and the casting bar.
     */
    fun runDeferredAction() {
        updateProfileMenuTitle()
        updateCastingUi()
    }

    /**
     * Posts a DeferredViewAction with argument 2 to the main looper, to run 500 ms later.
     */
    private fun postHomeSelection() {
        Handler(Looper.getMainLooper()).postDelayed(
            DeferredViewAction(this@DashboardActivity, 2),
            500L
        )
    }

    /**
     * The page-refresh broadcast is sent first on every back press. On home the whole task is
     * finished; on search, profile or notifications the app returns to home; on any other page the
     * top entry is popped.
     */
    override fun onBackPressed() {
        try {
            val intent = Intent("LIVE_PAGE_REFRESH_REQUIRED")
            AppHelper.getAppController().sendBroadcast(intent)

            if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) is HomeFragment) {
                finishAffinity()
            } else if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) is SearchFragment || supportFragmentManager.findFragmentById(
                    R.id.fragmentContainer
                ) is ProfileFragment || supportFragmentManager.findFragmentById(R.id.fragmentContainer) is NotificationFragment
            ) {
                dashboardBinding.bottomNavigation.selectedItemId = R.id.homeNav
                dashboardBinding.bottomNavigation.menu.setGroupCheckable(0, true, true)
                val id = dashboardBinding.fragmentContainer.id
                replaceFragment(id, HomeFragment())
            } else {
                // A payment page reports its result before it is popped, so listeners get it even
                // if the pop fails.
                if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) is PaymentCheckoutFragment) {
                    handlePaymentResult()
                }
                if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) is CastingFullScreenFragment) {
                    dashboardBinding.bottomNavigation.visibility = View.VISIBLE
                }
                // popBackStackImmediate runs the pop now, so the lookup below already sees the new
                // top page.
                supportFragmentManager.popBackStackImmediate()
                updateCastingUi()
                val fragmentObject = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
                // Tab selection is shown again only for home, search and profile; back onto the
                // notification page leaves it non-checkable.
                if (fragmentObject is HomeFragment || fragmentObject is SearchFragment || fragmentObject is ProfileFragment) {
                    dashboardBinding.bottomNavigation.menu.setGroupCheckable(0, true, true)
                }
                // Back onto a video page keeps the bottom bar hidden and tells that page by
                // broadcast that it is on top again.
                if (fragmentObject is VideoDetailFragment) {
                    dashboardBinding.bottomNavigation.visibility = View.GONE
                    val intent = Intent("KEY_FRAGMENT_RESUME")
                    AppHelper.getAppController().sendBroadcast(intent)
                } else {
                    dashboardBinding.bottomNavigation.visibility = View.VISIBLE
                }
            }
        }catch (e:Exception){
            Logger.logException(e)
        }
    }

    /**
     * Handling the payment result called
     */
    private fun handlePaymentResult() {
        try {
            // With a pending payment, the cached payment type chooses which broadcast is sent,
            // each with status 3; an unlisted type sends nothing. The cached fields are then
            // reset.
            if (PaymentCheckoutFragment.paymentPending) {
                when (PaymentCheckoutFragment.cachedPaymentType) {
                    2 -> {
                        BroadCastHelper.sendSubscriptionPayment(PaymentCheckoutFragment.cachedOrderId, 3, "")
                    }
                    3 -> {
                        BroadCastHelper.sendDonationSuccess(PaymentCheckoutFragment.videoId, 3, 3)
                    }
                    4 ->{
                        BroadCastHelper.sendBulkPurchaseSuccess(PaymentCheckoutFragment.cachedStatus, 3)
                    }
                    1 -> {
                        BroadCastHelper.sendPaymentSuccess(PaymentCheckoutFragment.videoId, 3, 1)
                    }
                }
                PaymentCheckoutFragment.videoId = ""
                PaymentCheckoutFragment.paymentPending = false
                PaymentCheckoutFragment.cachedOrderId = ""
                PaymentCheckoutFragment.cachedStatus =""
            }else{
                PaymentCheckoutFragment.videoId = ""
                PaymentCheckoutFragment.paymentPending = true
            }
            dashboardBinding.bottomNavigation.visibility = View.VISIBLE
        }catch (e:Exception){
            Logger.logException(e)
        }
    }

    /**
     * Needs a cast connection for the bar to show at all, and hides it while the full-screen
     * casting page is on top. With media metadata it shows the thumbnail, title and "playing on"
     * text; without it only the "connected to" text.
     */
    private fun updateCastingUi() {
        if (CastingHelper.isCastConnectionEnabled) {
            if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) is CastingFullScreenFragment) {
                dashboardBinding.bodyLayout.visibility = View.GONE
            } else {
                dashboardBinding.bodyLayout.visibility = View.VISIBLE
            }
            if (CastingHelper.isMediaMetaDataAvailable()) {
                dashboardBinding.profileImage.visibility = View.VISIBLE
                dashboardBinding.titleText.visibility = View.VISIBLE
                dashboardBinding.headerLayout.visibility = View.VISIBLE
                setCastingDeviceText(getString(R.string.txt_playing_on))
                ImageLoader.loadImage(
                    CastingHelper.getPlayingMediaMetaData().videoThumbImage,
                    dashboardBinding.profileImage,
                    R.drawable.ic_video_placeholder
                )
                dashboardBinding.titleText.text = CastingHelper.getPlayingMediaMetaData().videoTitle
            } else {
                dashboardBinding.profileImage.visibility = View.GONE
                dashboardBinding.titleText.visibility = View.GONE
                dashboardBinding.headerLayout.visibility = View.GONE
                setCastingDeviceText(getString(R.string.txt_connected_to))
            }
        } else {
            dashboardBinding.bodyLayout.visibility = View.GONE
        }
    }

    // Shows the prefix followed by the underlined name of the connected cast device
    private fun setCastingDeviceText(prefix: String) {
        // The trailing space separates the prefix from the device name; for example, the "playing
        // on" string followed by " " and the styled name.
        val prefixText = SpannableString("$prefix ")
        val deviceName = SpannableString(CastingHelper.connectedDeviceName)
        // Both the font span and the underline span cover the whole device name, from 0 to its
        // length.
        deviceName.setSpan(
            CustomTypefaceSpan(ResourcesCompat.getFont(this, R.font.metropolis_medium)),
            0,
            deviceName.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        deviceName.setSpan(UnderlineSpan(), 0, deviceName.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        dashboardBinding.subtitleText.text = TextUtils.concat(prefixText, deviceName)
    }

    /**
     * A network retry refreshes the profile tab title, which may change with the stored user id.
     */
    override fun onNetworkTryAgain() {
        updateProfileMenuTitle()
    }

    /**
     * Static state shared with code outside this activity; isActivityCreated is set to true in
     * onCreate.
     */
    companion object{
        var pendingPath = ""
        var isActivityCreated : Boolean? = false
    }

    // Measures the saved state, then clears it before passing it on
    override fun onSaveInstanceState(outState: Bundle) {
        // The bundle is written into a temporary parcel to measure its size; a write failure is
        // logged, and the parcel is always recycled in finally.
        val parcel = Parcel.obtain()
        try {
            try {
                parcel.writeBundle(outState)
            } catch (e : Exception) {
                Logger.logException(e)
            }
            parcel.dataSize()
        } finally {
            parcel.recycle()
        }
        // The bundle is emptied before the superclass call, so only what the superclass writes
        // afterwards is kept in the saved state.
        outState.clear()
        super.onSaveInstanceState(outState)
    }

}
