/*
 * Sends app-wide broadcast Intents through the application object to announce payment results,
 * count changes, ratings and download state. The action strings and extra keys, with their exact
 * spelling and case, are the contract with receivers. Most methods send nothing for a null or
 * empty id; the rest always send.
 */
package com.calnenex.helper

import android.content.Intent
import com.calnenex.app.Logger
import com.calnenex.helper.AppHelper.getAppController

object BroadCastHelper {

    // Video resume position update
    fun sendVideoResumeUpdate(videoId: String?,watchedDuration: Long?) {
        // The nullable duration goes in boxed through the Serializable overload; getLongExtra
        // still reads it, and a null yields the receiver's default.
        if(!videoId.isNullOrEmpty()) {
            val intent = Intent("Video_resume_update")
            intent.putExtra("VIDEO_ID", videoId)
            intent.putExtra("watched_duration",watchedDuration)
            getAppController().sendBroadcast(intent)
        }
    }

    /**
     * Same extras as sendPaymentSuccess, but under its own action, so payment receivers do not get
     * donations.
     */
    fun sendDonationSuccess(videoId: String?,paymentStatus :Int?,paymentType: Int?) {
        if(!videoId.isNullOrEmpty()) {
            val intent = Intent("SUCCESS_DONATION_PAYMENT")
            intent.putExtra("VIDEO_ID", videoId)
            intent.putExtra("PAYMENT_STATUS",paymentStatus)
            intent.putExtra("PAYMENT_TYPE",paymentType)
            getAppController().sendBroadcast(intent)
        }
    }

    // Rating update
    fun sendRatingUpdate(comment: String,rating :Int?,isRatingUpdate: Boolean,videoId:String) {
        // No empty check: videoId may be empty, and a null rating gives getIntExtra its default.
        val intent = Intent("RATING_UPDATE")
        intent.putExtra("KEY_RATING_COMMENTS", comment)
        intent.putExtra("KEY_RATING", rating)
        intent.putExtra("KEY_IS_RATING_UPDATE",isRatingUpdate)
        intent.putExtra("VIDEO_ID",videoId)
        getAppController().sendBroadcast(intent)
    }

    // Asks listeners to reload the video after its rating changed
    fun sendRefreshVideoOnRatingUpdate(videoId: String?) {
        // Carries only VIDEO_ID, unlike sendRatingUpdate, which also sends the comment, rating and
        // update flag.
        if(!videoId.isNullOrEmpty()) {
            val intent = Intent("REFRESH_VIDEO_ON_RATING_UPDATE")
            intent.putExtra("VIDEO_ID", videoId)
            getAppController().sendBroadcast(intent)
        }
    }

    /**
     * Always sent; a null isLogin makes getBooleanExtra return its default.
     */
    fun sendNetworkTryAgain(isLogin : Boolean?) {
        val intent = Intent("NETWORK_TRY_AGAIN")
        intent.putExtra("KEY_IS_LOGIN",isLogin)
        getAppController().sendBroadcast(intent)
    }

    // Video payment success
    fun sendPaymentSuccess(videoId: String?,paymentStatus : Int?,paymentType: Int?) {
        if(!videoId.isNullOrEmpty()) {
            val intent = Intent("SUCCESS_PAYMENT")
            intent.putExtra("VIDEO_ID", videoId)
            intent.putExtra("PAYMENT_STATUS", paymentStatus)
            intent.putExtra("PAYMENT_TYPE", paymentType)
            getAppController().sendBroadcast(intent)
        }
    }
    // View count update
    fun sendViewCount(videoId: String?, VIDEO_VIEW_COUNT: Long?) {
        if(!videoId.isNullOrEmpty()) {
            Logger.logInfo("VIDEO_VIEW_COUNT::$VIDEO_VIEW_COUNT")
            // Action view_count and like_count below are lowercase, unlike most actions here;
            // receivers must register them exactly.
            val intent = Intent("view_count")
            intent.putExtra("VIDEO_ID", videoId)
            intent.putExtra("VIDEO_VIEW_COUNT", VIDEO_VIEW_COUNT)
            getAppController().sendBroadcast(intent)
        }

    }
    // Like count update

    fun sendLikeCount(likedCount: Long?, videoId: String?, isLiked: Boolean) {
        // isLiked goes in as a primitive and likedCount boxed, so a null count reads back as
        // getLongExtra's default.
        if(!videoId.isNullOrEmpty()) {
            val intent = Intent("like_count")
            intent.putExtra("VIDEO_ID", videoId)
            intent.putExtra("VIDEO_LIKED", isLiked)
            intent.putExtra("VIDEO_LIKED_COUNT", likedCount)
            getAppController().sendBroadcast(intent)
        }

    }
    // Subscription payment result

    fun sendSubscriptionPayment(channelId: String?, paymentStatus: Int?, planName: String?) {
        // Keyed by CHANNEL_ID, not VIDEO_ID, and skipped for an empty channel id.
        if(!channelId.isNullOrEmpty()) {
            val intent = Intent("SUBSCRIPTION_PAYMENT")
            intent.putExtra("CHANNEL_ID", channelId)
            intent.putExtra("Plan_Name", planName)
            intent.putExtra("PAYMENT_STATUS", paymentStatus)
            getAppController().sendBroadcast(intent)
        }

    }
    // Promo like status update
    fun sendPromoLikeCount(promoId: String?,likeStatus : Boolean) {
        // Uses its own keys, LIKE_PROMO_ID and LIKE_PROMO_STATUS, not VIDEO_ID.
        if(!promoId.isNullOrEmpty()) {
            val intent = Intent("promo_like_count")
            intent.putExtra("LIKE_PROMO_ID",promoId)
            intent.putExtra("LIKE_PROMO_STATUS",likeStatus)
            getAppController().sendBroadcast(intent)
        }
    }

    // Watch later update

    fun sendWatchLaterUpdate(videoWatchLaterAdded: Int, videoId: String?) {
        // The added flag is an Int, so receivers must use getIntExtra; getBooleanExtra would
        // return its default.
        if(!videoId.isNullOrEmpty()) {
            val intent = Intent("VideoWatchList")
            intent.putExtra("VIDEO_ID", videoId)
            intent.putExtra("VIDEO_WATCH_LATER_ADDED", videoWatchLaterAdded)
            getAppController().sendBroadcast(intent)
        }
    }

    fun sendProfileUpdate() {
        val intent =  Intent("Profile_update")
        getAppController().sendBroadcast(intent)
    }
    /**
     * Sent even with all arguments null; the payment key is spelled VIDE0_PAYMENT_REQUEST, with a
     * zero.
     */
    fun sendVideoPageRedirection(videoCode: String?, thumbnailImage: String?, isVideoPaymentRequest : Boolean?, promoSlug: String?,watchedDuration: Long?){
        val intent = Intent("VIDEO_PAGE_REDIRECTION")
        intent.putExtra("video_code", videoCode)
        intent.putExtra("thumbnail_image", thumbnailImage)
        intent.putExtra("VIDE0_PAYMENT_REQUEST", isVideoPaymentRequest)
        intent.putExtra("Promo_Slug", promoSlug)
        intent.putExtra("watched_duration",watchedDuration)
        getAppController().sendBroadcast(intent)
    }


    // Gift payment

    fun sendGiftPayment(videoId: String?, paymentStatus: Int?) {
        // Sends only the status; unlike the other payment methods there is no PAYMENT_TYPE.
        if(!videoId.isNullOrEmpty()) {
            val intent = Intent("GIFT_PAYMENT")
            intent.putExtra("VIDEO_ID", videoId)
            intent.putExtra("PAYMENT_STATUS", paymentStatus)
            getAppController().sendBroadcast(intent)
        }

    }

    fun sendBulkPurchaseSuccess(videoId: String?,paymentStatus : Int?) {
        // The id travels under Bulk_Purchase_Id, not VIDEO_ID.
        if(!videoId.isNullOrEmpty()) {
            val intent = Intent("SUCCESS_Bulk_Purchase_PAYMENT")
            intent.putExtra("Bulk_Purchase_Id", videoId)
            intent.putExtra("PAYMENT_STATUS", paymentStatus)
            getAppController().sendBroadcast(intent)
        }
    }
    /**
     * This and sendAccessExpired send a bare action with no extras.
     */
    fun sendFragmentCreated(){
        val intent = Intent("FRAGMENT_CREATED")
        getAppController().sendBroadcast(intent)
    }

    fun sendAccessExpired() {
        val intent = Intent("ACCESS_EXPIRED")
        getAppController().sendBroadcast(intent)
    }

    /**
     * Sent even for a null videoId; status is stored as a primitive int under the same string as
     * the action.
     */
    fun sendDownloadingStatus(status: Int,videoId: String?) {
        val intent = Intent("DOWNLOADING_STATUS")
        intent.putExtra("VIDEO_ID", videoId)
        intent.putExtra("DOWNLOADING_STATUS", status)
        getAppController().sendBroadcast(intent)

    }

    /**
     * A null position reads back as getIntExtra's default; the redownload flag uses the key
     * IS_DOWNLOAD_REQUEST_CHANE_QUALITY.
     */
    fun sendOfflineDownload(position: Int?,videoId : String,isNeedToRedownload: Boolean) {
        val intent = Intent("OFFLINE_DOWNLOAD")
        intent.putExtra("SELECTED_POSITION", position)
        intent.putExtra("VIDEO_ID",videoId)
        intent.putExtra("IS_DOWNLOAD_REQUEST_CHANE_QUALITY", isNeedToRedownload)
        getAppController().sendBroadcast(intent)
    }

}
