/*
 * Gives every screen in the app a common activity base that turns app-wide broadcasts into
 * overridable hooks, refreshes the session when an ACCESS_EXPIRED broadcast arrives, and adds
 * fragments with transitions. onCreate registers ten non-exported receivers and onDestroy
 * unregisters the same ten, so an instance listens only between those two callbacks. Most
 * receivers read an extra and pass it to an open method that is empty here, leaving subclasses to
 * react. The token-refresh and video-redirect receivers each drop events that arrive within a
 * fixed window after the last one they handled, using timestamps held per activity instance. The
 * fragment helpers post their transactions to the main dispatcher and then announce the new
 * fragment through BroadCastHelper.
 */
package com.calnenex.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.map
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionInflater

import com.google.android.exoplayer2.PlaybackException
import com.calnenex.R
import com.calnenex.app.AppController
import com.calnenex.app.Logger
import com.calnenex.app.NetworkConnection
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.casting.view.CastingFullScreenFragment
import com.calnenex.database.AppDatabase
import com.calnenex.database.entity.UserDetails
import com.calnenex.interfaces.CalneNexPlayerCallback
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.pogo.Response
import com.calnenex.server.properties.RefreshTokenProperties
import com.calnenex.views.DetailsTransition
import com.calnenex.videodetailpage.view.VideoDetailFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback

/**
 * Implements CalneNexPlayerCallback with empty bodies so that a subclass overrides only the player
 * events it needs.
 */
abstract class BaseActivity : AppCompatActivity(), CalneNexPlayerCallback {


    /**
     * Built from the application rather than the activity, and only on first access, which in this
     * class is when observeNetworkStatus runs.
     */
    val networkConnection by lazy { NetworkConnection(application) }

    /**
     * Elapsed-realtime stamp of the last video redirect that was acted on. Starting at 0 means the
     * first redirect passes unless the device booted less than 5,000 ms ago. It is public, so a
     * subclass can also read or reset it.
     */
    var lastEventTime: Long = 0

    /**
     * Plays the same role for the ACCESS_EXPIRED receiver and its 10,000 ms window; being private,
     * only that receiver updates it.
     */
    private var lastTokenRefreshTime: Long = 0

    private val castingPlayerStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // A broadcast without the state extra delivers -1 to the hook.
            val playerState = intent.getIntExtra("casting_player_state_value", -1)
            this@BaseActivity.onCastingPlayerStateChanged(playerState)
        }

    }

    private val pushRedirectReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            this@BaseActivity.onPushNotificationRedirect(intent)
        }

    }

    private val castingConnectionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // A missing extra gives -1, which matches neither case in
            // onCastingConnectionStateChanged, so no toast appears.
            val connectionState = intent.getIntExtra("casting_connection_state_value", -1)
            this@BaseActivity.onCastingConnectionStateChanged(connectionState)
        }

    }

    private val notificationReadCountReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // The extra is read as a Long, so an unread count sent as an Int would arrive as the 0
            // default.
            val unreadCount = intent.getLongExtra("Notification_unread_count", DEFAULT_VALUE.toLong())
            this@BaseActivity.onNotificationReadCount(unreadCount)
        }
    }

    private val accessTokenExpiredReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val currentEventTime = SystemClock.elapsedRealtime()
            // lastTokenRefreshTime is kept apart from the video redirection timestamp. Example: a
            // refresh at 5,000 ms and an expiry at 12,000 ms give 7,000 < 10,000, so the refresh
            // is skipped.
            if (currentEventTime - lastTokenRefreshTime < 10_000) {
                return
            }
            // The stamp is set before the request is sent, so a request that fails still blocks
            // further refreshes for the next 10,000 ms.
            lastTokenRefreshTime = SystemClock.elapsedRealtime()
            // Each live BaseActivity registers its own receiver and keeps its own
            // lastTokenRefreshTime, so two open activities can each send a refresh for the same
            // expiry.
            AppController().getRetrofitBuilder().createService()
                .refreshToken(
                    RefreshTokenProperties(
                        refreshToken = AppDatabase.getInstance().getUserDetailsDao().getRefreshToken()
                    )
                ).enqueue(object : Callback<BaseResponse> {
                    override fun onResponse(call: Call<BaseResponse>, response: retrofit2.Response<BaseResponse>) {
                        // Only a successful HTTP response is stored; an error status or a call
                        // failure leaves the saved user unchanged.
                        if (response.isSuccessful) {
                            val responseBody = response.body()
                            // With a null body or a null response object, every string field below
                            // becomes an empty string.
                            val userId = responseBody?.response?.userId ?: ""
                            val profilePicture = responseBody?.response?.profilePicture ?: ""
                            val name = responseBody?.response?.name ?: ""
                            val email = responseBody?.response?.email ?: ""
                            val countryCode = responseBody?.response?.countryCode ?: ""
                            val mobile = responseBody?.response?.phone ?: ""
                            val dob = responseBody?.response?.dob ?: ""
                            val gender = responseBody?.response?.gender ?: ""
                            val accessToken = responseBody?.response?.accessToken ?: ""
                            val refreshToken = responseBody?.response?.refreshToken ?: ""
                            // The two verification flags stay nullable and are passed on as null
                            // when absent.
                            val isEmailVerified = responseBody?.response?.isEmailVerified
                            val isPhoneVerified = responseBody?.response?.isPhoneVerified
                            val fullName = responseBody?.response?.fullName ?: ""
                            val address = responseBody?.response?.address ?: ""
                            val city = responseBody?.response?.city ?: ""
                            val country = responseBody?.response?.country ?: ""
                            val state = responseBody?.response?.state ?: ""
                            val zipcode = responseBody?.response?.zipcode ?: ""
                            // The arguments are positional, so their order must match the
                            // parameter order of the UserDetails constructor.
                            val userDetails =
                                UserDetails(
                                    userId,
                                    profilePicture,
                                    name,
                                    email,
                                    countryCode,
                                    mobile,
                                    dob,
                                    gender,
                                    accessToken,
                                    refreshToken,
                                    isEmailVerified,
                                    isPhoneVerified,
                                    fullName,
                                    address,
                                    city,
                                    country,
                                    state,
                                    zipcode
                                )

                            AppDatabase.getInstance().getUserDetailsDao().insertUser(userDetails)
                            // This action matches the filter registered for
                            // accessTokenUpdateReceiver, so each registered BaseActivity gets
                            // onAccessTokenUpdated after the new user row is written.
                            val broadCastIntent = Intent("ACCESS_TOKEN_REFRESHED")
                            AppHelper.getAppController().sendBroadcast(broadCastIntent)
                        }
                    }

                    // A failed call writes nothing and sends no ACCESS_TOKEN_REFRESHED broadcast.
                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    }
                })
        }

    }

    private val pipStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // The app_created broadcast that triggers this is sent from onResume, so every live
            // BaseActivity, this one included, runs onPipStatusUpdated whenever any of them
            // resumes.
            this@BaseActivity.onPipStatusUpdated()
        }
    }

    private val accessTokenUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            this@BaseActivity.onAccessTokenUpdated()
        }

    }

    private val networkTryAgainReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            this@BaseActivity.onNetworkTryAgain()
        }

    }

    private val socketConnectedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Defaults to false when the broadcast carries no isReconnected extra.
            val isReconnected = intent.getBooleanExtra("isReconnected", false)
            this@BaseActivity.onSocketConnected(isReconnected)
        }

    }

    private val changeFragmentReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {

            val currentEventTime = SystemClock.elapsedRealtime()
            // This uses lastEventTime, separate from the refresh receiver, with a 5,000 ms window.
            // Example: a redirect at 9,000 ms after an event at 5,000 ms gives 4,000 < 5,000, so
            // it is dropped.
            if (currentEventTime - lastEventTime < 5000) {
                return
            }
            lastEventTime = SystemClock.elapsedRealtime()

            // These string extras may be null and are passed on without checks.
            val videoCode = intent.getStringExtra("video_code")
            val thumbnailImage = intent.getStringExtra("thumbnail_image")
            val isPaymentRequest = intent.getBooleanExtra("VIDE0_PAYMENT_REQUEST", false)
            val promoSlug = intent.getStringExtra("Promo_Slug")
            // A missing watched_duration gives 0.
            val watchedDuration = intent.getLongExtra("watched_duration", DEFAULT_VALUE.toLong())


            // The value of the last entry, in currentSlug's iteration order, is treated as the
            // code of the video now being shown.
            val hashmap = AppController.currentSlug
            if (hashmap.size > 0) {
                // Copies every entry into a list only to read the last one; the size check above
                // guarantees the index is at least 0.
                val lastEntry = hashmap.entries.toList()[hashmap.size - 1]
                val value = lastEntry.value
                // Example: if the last value is "abc" and video_code is "abc", no redirect
                // happens, because that video is taken to be on screen; only a payment request
                // acts, by pressing the detail page's action button.
                if (videoCode == value) {
                    if (isPaymentRequest) {
                        // If the fragment in navHostContainerMain is not a VideoDetailFragment,
                        // the event ends here, and lastEventTime has already been updated.
                        val currentFragmentInstance = supportFragmentManager.findFragmentById(R.id.navHostContainerMain)
                        if (currentFragmentInstance is VideoDetailFragment) {
                            currentFragmentInstance.onActionButtonClick()
                        }
                    }
                } else {
                    onVideoPageRedirection(videoCode, thumbnailImage, isPaymentRequest, promoSlug, watchedDuration)
                }
            } else {
                // An empty currentSlug means no current video to compare against, so the redirect
                // always goes through.
                onVideoPageRedirection(videoCode, thumbnailImage, isPaymentRequest, promoSlug, watchedDuration)
            }


        }

    }


    companion object {
        /**
         * Default for the Long extras read by the receivers above, converted with toLong.
         */
        const val DEFAULT_VALUE = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Receivers are registered right after super.onCreate. Every registration here must have a
        // matching unregister in onDestroy.
        super.onCreate(savedInstanceState)
        /// casting player state changes
        val intentFilterPlayerState = IntentFilter("casting_player_state")
        registerAppReceiver(castingPlayerStateReceiver, intentFilterPlayerState)

        /// push notification redirection
        val filter = IntentFilter("PUSH_NOTIFICATION_REDIRECTION")
        registerAppReceiver(pushRedirectReceiver, filter)


        /// casting device connection state changes
        val intentFilterConnectionStatus = IntentFilter("casting_connection_state")
        registerAppReceiver(castingConnectionReceiver, intentFilterConnectionStatus)


        /// receive notification unread count event
        val filterForNotification = IntentFilter("Notification_read_count")
        registerAppReceiver(notificationReadCountReceiver, filterForNotification)


        /// register pip status
        val filterPipStatus = IntentFilter("app_created")
        registerAppReceiver(pipStatusReceiver, filterPipStatus)

        /// receive refresh token event
        val filterAccessTokenUpdate = IntentFilter("ACCESS_TOKEN_REFRESHED")
        registerAppReceiver(accessTokenUpdateReceiver, filterAccessTokenUpdate)

        /// receive access token event
        val filterAccessTokenExpired = IntentFilter("ACCESS_EXPIRED")
        registerAppReceiver(accessTokenExpiredReceiver, filterAccessTokenExpired)


        /// receive network again event
        val filterNetworkTryAgain = IntentFilter("NETWORK_TRY_AGAIN")
        registerAppReceiver(networkTryAgainReceiver, filterNetworkTryAgain)

        /// receive socket connected event
        val filterSocketConnected = IntentFilter("KEY_SOCKET_CONNECT")
        registerAppReceiver(socketConnectedReceiver, filterSocketConnected)

        /// redirect to video page
        val videoDetailRedirectFilter = IntentFilter("VIDEO_PAGE_REDIRECTION")
        registerAppReceiver(changeFragmentReceiver, videoDetailRedirectFilter)

    }


    private fun registerAppReceiver(receiver: BroadcastReceiver, intentFilter: IntentFilter) {
        // RECEIVER_NOT_EXPORTED limits these receivers to broadcasts sent from within this app,
        // and ContextCompat lets the same call be used on every API level.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }


    override fun onResume() {
        super.onResume()

        // Sent on every resume, this reaches the pipStatusReceiver of all registered activities,
        // not only this one.
        val broadCastIntent = Intent("app_created")
        AppHelper.getAppController().sendBroadcast(broadCastIntent)


        val window = window
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)

        // Only an explicit day or night mode changes the bars; an undefined night setting leaves
        // them as the theme set them.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
//                DAY MODE
                windowInsetsController.isAppearanceLightStatusBars = true
                windowInsetsController.isAppearanceLightNavigationBars = true
            }

            Configuration.UI_MODE_NIGHT_YES -> {
//                NIGHT MODE
                windowInsetsController.isAppearanceLightStatusBars = false
                windowInsetsController.isAppearanceLightNavigationBars = false
                // Only night mode sets bar colours; day mode changes only the icon contrast.
                window.statusBarColor = Color.BLACK
                window.navigationBarColor = Color.BLACK
            }
        }
    }

    /**
     * The open hooks from here on do nothing unless a subclass overrides them. The exceptions are
     * onAccessTokenUpdated, which logs, and onCastingConnectionStateChanged, which shows toasts.
     */
    open fun onPushNotificationRedirect(intent: Intent) {

    }

    open fun onSocketConnected(isReconnected: Boolean?) {

    }

    open fun onAccessTokenUpdated() {
        Logger.logInfo("onAccessTokenUpdate..........")

    }

    open fun onCastingConnectionStateChanged(state: Int) {
        // Only states 3 and 0 show a toast, each naming CastingHelper.connectedDeviceName; any
        // other value, including the -1 default, is ignored.
        when (state) {
            3 ->
                showToast("${CastingHelper.connectedDeviceName} device connection failed")

            0 ->
                showToast("${CastingHelper.connectedDeviceName} device disconnected")
        }
    }

    open fun onCastingPlayerStateChanged(state: Int) {

    }

    /**
     * Within this class, this and onNetworkAvailable are called only from observeNetworkStatus.
     */
    open fun onNetworkUnavailable() {
    }

    open fun onNetworkAvailable() {
    }

    open fun onNetworkTryAgain() {

    }

    open fun onNotificationReadCount(unreadCount: Long?) {

    }


    override fun onPlayerReleased() {

    }

    override fun onStreamResponse(response: Response?) {


    }

    open fun onCastingSessionEnded() {
    }

    open fun onCastingSessionStarted() {
    }

    open fun onPipStatusUpdated() {
    }


    /**
     * Called once a VIDEO_PAGE_REDIRECTION broadcast passes the 5,000 ms window and names a video
     * other than the current one, or when no current video is tracked.
     */
    open fun onVideoPageRedirection(videoCode: String?, thumbnailImage: String?, isPaymentRequest: Boolean, promoSlug: String?,watchedDuration:Long?) {
    }


    fun showToast(message: String) {
        val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        toast.show()
        // Cancelling after 1,000 ms ends the toast before LENGTH_SHORT would, so rapid calls do
        // not leave toasts queued on screen.
        Handler(Looper.getMainLooper()).postDelayed({ toast.cancel() }, 1000) // Toast duration
    }


    open fun onRefreshRequested() {
    }


    /**
     * Replace removes whatever fragments the container holds, and addToBackStack(null) lets Back
     * restore them. The tag is the fragment's simple class name.
     */
    fun replaceFragment(containerId: Int, fragment: BaseFragment) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(containerId, fragment, fragment.javaClass.simpleName)
        transaction.addToBackStack(null)
        transaction.commit()
        // commit only schedules the transaction, so this broadcast goes out before the new
        // fragment is attached.
        BroadCastHelper.sendFragmentCreated()
    }


    fun addChildWithSlideAnimationFragment(containerId: Int, fragment: BaseFragment, bundle: Bundle?) {
        // Launching on Dispatchers.Main posts the transaction to a later turn of the main thread,
        // even when the caller is already on it.
        CoroutineScope(Dispatchers.Main).launch {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // A null bundle keeps whatever arguments the fragment already holds.
            if (bundle != null) {
                fragment.arguments = bundle
            }
            fragment.enterTransition = Slide(Gravity.END)
            fragment.exitTransition = Slide(Gravity.START)
            transaction.add(containerId, fragment, fragment.javaClass.simpleName)
            // The back-stack entry is named after the class, so popBackStack with that name can
            // return to the state before this fragment was added.
            transaction.addToBackStack(fragment.javaClass.simpleName)
            transaction.commit()
            BroadCastHelper.sendFragmentCreated()
        }
    }


    /**
     * Takes the fragment before the container id, the reverse of the other add helpers.
     */
    fun addChildWithSlideAnimationFragmentTop(fragment: CastingFullScreenFragment, containerId: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            val transaction = supportFragmentManager.beginTransaction()
            // The fragment enters from the bottom edge and exits toward the top.
            fragment.enterTransition = Slide(Gravity.BOTTOM)
            fragment.exitTransition = Slide(Gravity.TOP)
            transaction.add(containerId, fragment, fragment.javaClass.simpleName)
            transaction.addToBackStack(fragment.javaClass.simpleName)
            transaction.commit()
            BroadCastHelper.sendFragmentCreated()
        }
    }

    fun addChildWithTransitionAnimationFragment(
        containerId: Int, fragment: VideoDetailFragment, bundle: Bundle?,
        imageView: ImageView
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            val childFragmentManager: FragmentManager = supportFragmentManager
            val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
            val transitionInflater = TransitionInflater.from(applicationContext)
            val transition = transitionInflater.inflateTransition(com.calnenex.shared_module.R.transition.fragment_transition)
            fragment.sharedElementEnterTransition = transition
            fragment.enterTransition =  TransitionInflater.from(applicationContext)
                .inflateTransition(android.R.transition.explode)
            fragment.sharedElementEnterTransition = DetailsTransition()
            fragment.sharedElementReturnTransition = DetailsTransition()
            fragment.enterTransition = Fade()
            fragment.exitTransition = Fade()
            // Arguments must be set before commit, because the fragment reads them once it is
            // attached.
            if (bundle != null) fragment.arguments = bundle
            fragmentTransaction.add(containerId, fragment, fragment.javaClass.simpleName)
            // The image view is paired with the transition name "detail", so a view in the new
            // fragment must use that name for the shared-element animation to run.
            fragmentTransaction.addToBackStack(fragment.javaClass.simpleName).addSharedElement(imageView, "detail")
            fragmentTransaction.commit()
            BroadCastHelper.sendFragmentCreated()
        }
    }


    override fun onPlayerEnded() {
    }

    override fun onPlayerError(error: PlaybackException?) {
    }

    override fun onFullscreenToggled() {
    }

    /**
     * Declared final, so no subclass can override onSkipIntro, and the event does nothing.
     */
    final override fun onSkipIntro() {
    }

    override fun onReplay() {
    }

    override fun onNextVideo() {
    }

    override fun onPlayerPrepared() {
    }

    override fun onPlayerPaused() {
    }

    override fun onVideoUrlLoaded(url: String?) {
    }

    override fun onDestroy() {
        // Each unregister matches a registration in onCreate. Unregistering a receiver that was
        // never registered throws, so the two lists must stay in step.
        super.onDestroy()
        unregisterReceiver(castingPlayerStateReceiver)
        unregisterReceiver(castingConnectionReceiver)
        unregisterReceiver(accessTokenExpiredReceiver)
        unregisterReceiver(pushRedirectReceiver)
        unregisterReceiver(pipStatusReceiver)
        unregisterReceiver(accessTokenUpdateReceiver)
        unregisterReceiver(notificationReadCountReceiver)
        unregisterReceiver(networkTryAgainReceiver)
        unregisterReceiver(socketConnectedReceiver)
        unregisterReceiver(changeFragmentReceiver)
    }


    /**
     * Nothing in this class calls this. Each call adds another observer, so calling it twice
     * delivers every network change to the hooks twice.
     */
    fun observeNetworkStatus() {
        // The observer uses this activity as its lifecycle owner, so delivery stops once the
        // activity is destroyed. When getContentIfNotHandledOrReturnNull gives null, neither hook
        // runs.
        networkConnection.map { Event(if (it) NetworkConnection.NetworkStatusState.NetworkAvailable else NetworkConnection.NetworkStatusState.NetworkUnavailable) }.observe(this, { event ->
            event.getContentIfNotHandledOrReturnNull()?.let {

                when (it) {
                    is NetworkConnection.NetworkStatusState.NetworkAvailable -> {
                        onNetworkAvailable()
                    }

                    is NetworkConnection.NetworkStatusState.NetworkUnavailable -> {
                        onNetworkUnavailable()
                    }
                }
            }
        })
    }


}
