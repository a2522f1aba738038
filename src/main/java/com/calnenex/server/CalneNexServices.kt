/*
 * Declares the HTTP contract for the app's backend as a Retrofit service interface. Each annotated
 * method names a verb, a path relative to the Retrofit instance's base URL, and how its arguments
 * become path segments, query parameters, form fields, multipart parts or a serialized body. Every
 * reply decodes into BaseResponse, so callers read the fields they need from one shared shape. A
 * method either suspends and returns a Response inside a coroutine, or returns a Call that does
 * nothing until the caller runs execute or enqueue. Several paths are declared more than once and
 * differ only in body type, optional query or call style.
 */
package com.calnenex.server

import com.google.gson.JsonObject
import com.calnenex.BuildConfig
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.properties.CommentsProperties
import com.calnenex.server.properties.DataProperties
import com.calnenex.server.properties.DonationProperties
import com.calnenex.server.properties.FirebaseTokenProperties
import com.calnenex.server.properties.GiftMergeProperties
import com.calnenex.server.properties.GiftPaymentProperties
import com.calnenex.server.properties.GiftPaymentRazorProperties
import com.calnenex.server.properties.GiftedStatusProperties
import com.calnenex.server.properties.HeartBeatProperties
import com.calnenex.server.properties.MergeGenerateOtpProperties
import com.calnenex.server.properties.NotificationReadStatusProperties
import com.calnenex.server.properties.PaperViewPaymentProperties
import com.calnenex.server.properties.PaperViewPaymentRazorProperties
import com.calnenex.server.properties.PhoneLoginProperties
import com.calnenex.server.properties.PlayerWatchedDurationProperties
import com.calnenex.server.properties.PromoLikeProperties
import com.calnenex.server.properties.RefreshTokenProperties
import com.calnenex.server.properties.RegisterPhoneProperties
import com.calnenex.server.properties.ReportProperties
import com.calnenex.server.properties.SocialLoginProperties
import com.calnenex.server.properties.SocialLoginPropertiesSecondary
import com.calnenex.server.properties.StripeHideProperties
import com.calnenex.server.properties.SubscriptionPaymentProperties
import com.calnenex.server.properties.SubscriptionPaymentRazorProperties
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * No implementation is written by hand: Retrofit builds a proxy from these annotations. A mistyped
 * placeholder, or an argument annotation that does not match its path template, therefore fails
 * when Retrofit first parses that method, not at compile time. For suspend methods returning
 * Response, a non-2xx status still returns normally, with isSuccessful false and the error body
 * unread. Network or decoding failures instead surface as exceptions in the calling coroutine, so
 * callers must handle both routes.
 */
interface CalneNexServices {

    // User management
    @GET("users/api/v1/auth/profile")
    suspend fun getProfile(): Response<BaseResponse>?

    @PUT("users/api/v1/auth/update-profile")
    suspend fun updateProfileBody(@Body body: Map<String, String>?): Response<BaseResponse>?

    @POST("users/api/v1/auth/social-login")
    suspend fun socialLogin(@Body body: SocialLoginProperties?): Response<BaseResponse>?

    // Secondary social login
    @POST("users/api/v1/auth/social-login")
    suspend fun socialLoginSecondary(@Body body: SocialLoginPropertiesSecondary?): Response<BaseResponse>?

    // Check user status
    @POST("users/api/v1/auth/check-user")
    fun checkUser(@Body body: Any?): Call<BaseResponse>

    // Public IP lookup
    @GET
    fun getPublicIp(@Url url: String = BuildConfig.IP_LOOKUP_URL): Call<BaseResponse>

    // Home - Categories and media
    @GET("mediaview/api/v1/categories")
    suspend fun getCategories(): Response<BaseResponse>?

    @GET("mediaview/api/v1/common/geo-data/{ip_id}")
    fun getGeoData(@Path("ip_id", encoded = true) ipId: String?): Call<BaseResponse>

    /**
     * Page is a non-null Int and is always sent. Sort and slug are nullable, and Retrofit leaves
     * out a query parameter whose value is null rather than sending it empty. Example: page 2,
     * sort null and slug "drama" yields cardlist-details?page=2&slug=drama. getChannelCardlist
     * below reverses this, with sort mandatory and page optional.
     */
    @GET("mediaview/api/v1/cardlist-details")
    suspend fun getCardlistDetails(
        @Query("page") page: Int,
        @Query("sort") sort: String?,
        @Query("slug") slug: String?
    ): Response<BaseResponse>?

    @GET("mediaview/api/v1/cardlist-details/{channel_id}")
    suspend fun getChannelCardlist(
        @Path("channel_id") channelId: String?,
        @Query("page") page: Int?,
        @Query("sort") sort: String
    ): Response<BaseResponse>?

    @GET("mediaview/api/v1/channel-categories/all/{channel_id}")
    suspend fun getAllChannelCategories(
        @Path("channel_id") channelId: String?,
        @Query("page") page: Int?,
        @Query("sort") sort: String
    ): Response<BaseResponse>?

    @GET("mediaview/api/v1/similar/videosCode/{video_code}")
    suspend fun getSimilarVideos(@Path("video_code") videoCode: String?): Response<BaseResponse>?

    @GET("mediaview/api/v1/related-videos/{master_details_id}")
    suspend fun getRelatedVideos(
        @Path("master_details_id") masterDetailsId: String?,
        @Query("page") page: Int
    ): Response<BaseResponse>?

    @GET("useractions/api/v1/view/title/{master_details_id}")
    suspend fun getTitleView(@Path("master_details_id") masterDetailsId: String?): Response<BaseResponse>?

    @POST("mediaview/api/v1/common/check-gifted-status")
    suspend fun checkGiftedStatus(@Body body: GiftedStatusProperties?): Response<BaseResponse>?

    @GET("mediaview/api/v1/special-videos/{channel_id}")
    suspend fun getSpecialVideos(
        @Path("channel_id") channelId: String?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int
    ): Response<BaseResponse>?

    @GET("channel/api/v1/channels/getchannel/{channel_slug}")
    suspend fun getChannelBySlug(@Path("channel_slug") channelSlug: String?): Response<BaseResponse>?

    @GET("mediaview/api/v1/similar/channels/{channel_slug}")
    suspend fun getSimilarChannels(@Path("channel_slug") channelSlug: String?): Response<BaseResponse>?

    @GET("mediaview/api/v1/channel-categories/{channel_id}")
    suspend fun getChannelCategories(
        @Path("channel_id") channelId: String?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int
    ): Response<BaseResponse>?

    @PUT("users/api/v1/device-tokens/{device_id}")
    fun updateDeviceToken(@Path("device_id") deviceId: String?): Call<BaseResponse>

    @POST("users/api/v1/auth/verified?register=1")
    suspend fun verifyUserRegister(@Body body: DataProperties?): Response<BaseResponse>?

    @GET("mediaview/api/v1/purchased-videos")
    suspend fun getPurchasedVideos(
        @Query("page") page: Int?,
        @Query("limit") limit: Int
    ): Response<BaseResponse>?

    @PUT("mediaview/api/v1/purchased-videos/{master_details_id}")
    suspend fun updatePurchasedVideo(@Path("master_details_id") masterDetailsId: String?): Response<BaseResponse>?

    @FormUrlEncoded
    @POST("mediaview/api/v1/request-release")
    suspend fun requestRelease(
        @Field("channel_id") channelId: String?,
        @Field("master_details_id") masterDetailsId: String?
    ): Response<BaseResponse>?

    // Search
    @GET("search/api/v1/elastic/search")
    suspend fun searchContent(@Query("q") query: String): Response<BaseResponse>?

    @GET("search/api/v1/elastic/search")
    suspend fun searchElastic(
        @Query("q") query: String,
        @Query("content_type") contentType: String
    ): Response<BaseResponse>?

    // Auth verification
    @POST("users/api/v1/auth/validate?register=1")
    suspend fun validateUserRegister(@Body body: DataProperties?): Response<BaseResponse>?

    @POST("users/api/v1/auth/verify-existing-user?register=1")
    suspend fun verifyExistingUserRegister(@Body body: DataProperties?): Response<BaseResponse>?

    @POST("users/api/v1/auth/validate")
    suspend fun validateUser(@Body body: DataProperties?): Response<BaseResponse>?

    @POST("users/api/v1/auth/verify-existing-user")
    suspend fun verifyExistingUser(@Body body: DataProperties?): Response<BaseResponse>?

    @POST("users/api/v1/auth/verified")
    suspend fun verifyUser(@Body body: DataProperties?): Response<BaseResponse>?

    @POST("users/api/v1/auth/otp-merge")
    fun generateMergeOtp(@Body body: MergeGenerateOtpProperties?): Call<BaseResponse>

    @POST("users/api/v1/auth/otp-verify-merge")
    fun verifyMergeOtp(@Body body: Any?): Call<BaseResponse>

    /**
     * Uses PUT rather than POST. Like the other Call-returning methods, it sends nothing until
     * execute or enqueue runs on the returned Call. A Call can be run only once, so a retry needs
     * clone() or a fresh call to this method.
     */
    @PUT("users/api/v1/auth/merge-user-data")
    fun mergeUserData(@Body body: GiftMergeProperties?): Call<BaseResponse>

    // Profile picture
    @Multipart
    @POST("users/api/v1/auth/profile-picture")
    suspend fun uploadProfilePicture(@Part part: MultipartBody.Part?): Response<BaseResponse>?

    // Media details
    @GET("mediaview/api/v1/media-details/fetch/{video_code}")
    fun fetchMediaDetails(@Path("video_code") videoCode: String?): Call<BaseResponse>

    /**
     * Shares its path with fetchMediaDetails. When data is null Retrofit omits the query, so the
     * request becomes identical to that Call-based method and only the invocation style differs.
     * With videoCode "abc" and data "x", the path is media-details/fetch/abc?data=x. Path values
     * are URL-encoded by default, so a slash inside a code is escaped rather than adding a
     * segment.
     */
    @GET("mediaview/api/v1/media-details/fetch/{video_code}")
    suspend fun fetchMediaDetailsData(
        @Path("video_code") videoCode: String?,
        @Query("data") data: String?
    ): Response<BaseResponse>?

    @GET("mediaview/api/v1/media-details/view/{channel_slug}/{video_slug}")
    suspend fun getMediaDetailsView(
        @Path("channel_slug") channelSlug: String?,
        @Path("video_slug") videoSlug: String?,
        @Query("data") data: String?
    ): Response<BaseResponse>?

    @GET("mediaview/api/v1/watch/promo/{channel_slug}/{promo_slug}")
    suspend fun getPromoWatchData(
        @Path("channel_slug") channelSlug: String?,
        @Path("promo_slug") promoSlug: String?
    ): Response<BaseResponse>?

    // Download
    @GET("mediaview/api/v1/download/{video_id}")
    suspend fun downloadVideo(
        @Path("video_id") videoId: String?,
        @Query("domain_type") domainType: Int,
        @Query("resolution") resolution: Int?
    ): Response<BaseResponse>?

    @GET("mediaview/api/v1/download/{video_id}")
    fun downloadVideoCall(
        @Path("video_id") videoId: String?,
        @Query("domain_type") domainType: Int,
        @Query("resolution") resolution: Int?
    ): Call<BaseResponse>

    // Sho video
    @GET("mediaview/api/v1/watch/sho-fetch/{video_code}")
    suspend fun getShoFetch(@Path("video_code") videoCode: String?): Response<BaseResponse>?

    // Watch history
    @GET("useractions/api/v1/watch-history")
    suspend fun getWatchHistory(
        @Query("page") page: String?,
        @Query("sort") sort: String,
        @Query("limit") limit: Int
    ): Response<BaseResponse>?

    @POST("useractions/api/v1/watch-history")
    fun postWatchHistory(@Body body: PlayerWatchedDurationProperties?): Call<BaseResponse>

    /**
     * master_details_id is spliced between two fixed segments, and the second of them repeats
     * watch-history. deleteContinueWatch differs only in ending with continue-watch, so the last
     * segment alone tells the two requests apart. channel_id is optional and is left off the query
     * when null. The parameter types are nullable, but Retrofit refuses a null path value when it
     * builds the request, so callers must supply an id.
     */
    @DELETE("useractions/api/v1/watch-history/{master_details_id}/watch-history")
    suspend fun deleteWatchHistory(
        @Path("master_details_id") masterDetailsId: String?,
        @Query("channel_id") channelId: String?
    ): Response<BaseResponse>?

    @DELETE("useractions/api/v1/watch-history/{master_details_id}/continue-watch")
    suspend fun deleteContinueWatch(
        @Path("master_details_id") masterDetailsId: String?,
        @Query("channel_id") channelId: String?
    ): Response<BaseResponse>?

    @GET("useractions/api/v1/watch-history/continue-watch")
    suspend fun getContinueWatch(
        @Query("page") page: Int,
        @Query("type") type: String,
        @Query("limit") limit: Int
    ): Response<BaseResponse>?

    // Watch/Video
    @GET("mediaview/api/v1/watch/sho/{channel_slug}/{video_slug}")
    fun getShoWatch(
        @Path("channel_slug") channelSlug: String?,
        @Path("video_slug") videoSlug: String?
    ): Call<BaseResponse>

    /**
     * Looks a promo up by a single code. getPromoWatch and getPromoWatchData instead address it by
     * channel slug plus promo slug on a different path, and those two share one path, differing
     * only in returning a Call versus suspending.
     */
    @GET("mediaview/api/v1/watch/promo-fetch/{promo_code}")
    suspend fun fetchPromo(@Path("promo_code") promoCode: String?): Response<BaseResponse>?

    @GET("mediaview/api/v1/watch/promo/{channel_slug}/{promo_slug}")
    fun getPromoWatch(
        @Path("channel_slug") channelSlug: String?,
        @Path("promo_slug") promoSlug: String?
    ): Call<BaseResponse>

    /**
     * Sits under the download path family like downloadVideo, but is keyed by a master details id
     * instead of a video id. It takes no domain_type or resolution query.
     */
    @GET("mediaview/api/v1/download/offlineVideos/{master_details_id}")
    suspend fun getOfflineVideos(@Path("master_details_id") masterDetailsId: String?): Response<BaseResponse>?

    @POST("mediaview/api/v1/watch/heart-beat")
    suspend fun sendHeartBeat(@Body body: HeartBeatProperties?): Response<BaseResponse>?

    // Comments
    @GET("useractions/api/v1/comments/{master_details_id}")
    suspend fun getComments(
        @Path("master_details_id") masterDetailsId: String?,
        @Query("page") page: Int
    ): Response<BaseResponse>?

    @POST("useractions/api/v1/comments")
    suspend fun postComment(@Body body: CommentsProperties?): Response<BaseResponse>?

    @PUT("useractions/api/v1/comments/{comment_id}")
    suspend fun updateComment(
        @Path("comment_id") commentId: String?,
        @Body body: CommentsProperties?
    ): Response<BaseResponse>?

    // Likes
    @GET("useractions/api/v1/my-likes")
    suspend fun getMyLikes(
        @Query("page") page: String?,
        @Query("limit") limit: Int
    ): Response<BaseResponse>?

    @PUT("useractions/api/v1/my-likes/{master_details_id}")
    suspend fun likeVideo(@Path("master_details_id") masterDetailsId: String?): Response<BaseResponse>?

    @FormUrlEncoded
    @POST("useractions/api/v1/my-likes")
    suspend fun addLike(
        @Field("master_details_id") masterDetailsId: String?,
        @Field("channel_id") channelId: String?,
        @Field("content_type") contentType: Int?
    ): Response<BaseResponse>?

    // Watch Later
    @FormUrlEncoded
    @POST("useractions/api/v1/watch-later")
    fun addWatchLater(
        @Field("master_details_id") masterDetailsId: String?,
        @Field("channel_id") channelId: String?,
        @Field("content_type") contentType: Int?
    ): Call<BaseResponse>

    @GET("useractions/api/v1/watch-later")
    suspend fun getWatchLater(
        @Query("page") page: String?,
        @Query("limit") limit: Int
    ): Response<BaseResponse>?

    @PUT("useractions/api/v1/watch-later/{master_details_id}")
    fun toggleWatchLater(@Path("master_details_id") masterDetailsId: String?): Call<BaseResponse>

    // Following
    @FormUrlEncoded
    @POST("useractions/api/v1/following-channel")
    suspend fun followChannel(
        @Field("user_id") userId: String?,
        @Field("channel_id") channelId: String?,
        @Field("is_follow") isFollow: Int?
    ): Response<BaseResponse>?

    @GET("useractions/api/v1/following-channel")
    suspend fun getFollowingChannels(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<BaseResponse>?

    @GET("useractions/api/v1/active-channel")
    suspend fun getActiveChannels(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<BaseResponse>?

    // View tracking
    @GET("useractions/api/v1/view/watch/{master_details_id}")
    suspend fun getWatchView(@Path("master_details_id") masterDetailsId: String?): Response<BaseResponse>?

    @GET("useractions/api/v1/view/channel/{channel_id}")
    suspend fun getChannelView(@Path("channel_id") channelId: String?): Response<BaseResponse>?

    @GET("useractions/api/v1/channel-followers-followings/followings/{master_details_id}")
    suspend fun getChannelFollowings(
        @Path("master_details_id") masterDetailsId: String?,
        @Query("page") page: Int
    ): Response<BaseResponse>?

    @GET("useractions/api/v1/channel-followers-followings/followers/{master_details_id}")
    suspend fun getChannelFollowers(
        @Path("master_details_id") masterDetailsId: String?,
        @Query("page") page: Int
    ): Response<BaseResponse>?

    // Social shares
    @FormUrlEncoded
    @POST("useractions/api/v1/social-shares")
    suspend fun shareContent(
        @Field("master_details_id") masterDetailsId: String?,
        @Field("type") type: Int?
    ): Response<BaseResponse>?

    @FormUrlEncoded
    @POST("useractions/api/v1/social-shares/channel")
    suspend fun shareChannel(
        @Field("channel_id") channelId: String?,
        @Field("type") type: Int?
    ): Response<BaseResponse>?

    @FormUrlEncoded
    @POST("useractions/api/v1/social-shares")
    fun shareSocial(
        @Field("master_details_id") masterDetailsId: String?,
        @Field("type") type: Int?
    ): Call<BaseResponse>

    // Reports
    @POST("mediaview/api/v1/report/create")
    suspend fun createReport(@Body body: ReportProperties?): Response<BaseResponse>?

    @GET("mediaview/api/v1/report/types")
    fun getReportTypes(): Call<BaseResponse>

    @POST("useractions/api/v1/video-form-leads")
    fun submitVideoFormLead(@Body body: JsonObject): Call<BaseResponse>

    // Notifications
    @GET("mediaview/api/v1/notification")
    suspend fun getNotificationPage(
        @Query("page") page: Int?,
        @Query("limit") limit: Int
    ): Response<BaseResponse>?

    @GET("mediaview/api/v1/notification")
    fun getNotifications(
        @Query("page") page: Int?,
        @Query("limit") limit: Int
    ): Call<BaseResponse>

    /**
     * NotificationReadStatusProperties is also the body of postChannelView. A change to its fields
     * therefore affects both this read-status PUT and the channelView POST.
     */
    @PUT("mediaview/api/v1/notification/update-read-status")
    fun updateNotificationReadStatus(@Body body: NotificationReadStatusProperties?): Call<BaseResponse>

    // Subscriptions
    @GET("mediaview/api/v1/subscription/{master_details_id}")
    suspend fun getSubscriptionMedia(
        @Path("master_details_id") masterDetailsId: String?,
        @Query("limit") limit: Int
    ): Response<BaseResponse>?

    @GET("mediaview/api/v1/subscription/{master_details_id}")
    fun getSubscription(
        @Path("master_details_id") masterDetailsId: String?,
        @Query("limit") limit: Int
    ): Call<BaseResponse>

    /**
     * page is nullable and is omitted from the query when null, while limit is a non-null Int and
     * is always sent. With page 1 and limit 20, the request is
     * get_bulk_purchase/{channelId}?page=1&limit=20. getBulkMediaContent below follows the same
     * pattern but takes a bulk purchase id and a mandatory sort.
     */
    @GET("mediaview/api/v1/subscription/get_bulk_purchase/{channel_id}")
    suspend fun getBulkPurchases(
        @Path("channel_id") channelId: String?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int
    ): Response<BaseResponse>?

    @GET("mediaview/api/v1/subscription/bulk_media_content/{bulk_purchase_id}")
    suspend fun getBulkMediaContent(
        @Path("bulk_purchase_id") bulkPurchaseId: String?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int,
        @Query("sort") sort: String
    ): Response<BaseResponse>?

    // Payment
    @POST("payment/api/v1/payment/createOrder")
    suspend fun createPaperViewOrder(@Body body: PaperViewPaymentProperties?): Response<BaseResponse>?

    @POST("payment/api/v1/payment/createOrder")
    suspend fun createGiftOrder(@Body body: GiftPaymentProperties?): Response<BaseResponse>?

    @POST("payment/api/v1/payment/createOrder")
    suspend fun createSubscriptionOrder(@Body body: SubscriptionPaymentProperties?): Response<BaseResponse>?

    @POST("payment/api/v1/payment/create-donation-order")
    suspend fun createDonationOrder(@Body body: DonationProperties?): Response<BaseResponse>?

    @GET("payment/api/v1/payment/full-fill/{channel_id}/{order_id}")
    fun fullFillPayment(
        @Path("channel_id") channelId: String?,
        @Path("order_id") orderId: String?
    ): Call<BaseResponse>

    /**
     * No id appears in this path, unlike the fullFill calls above, which put both channel and
     * order ids into the URL. Page and limit are the only inputs, and a null page is left off the
     * query.
     */
    @GET("payment/api/v1/payment/transaction/user")
    suspend fun getUserTransactions(
        @Query("page") page: Int?,
        @Query("limit") limit: Int
    ): Response<BaseResponse>?

    // Razorpay
    @POST("payment/api/v1/razor-payments/createOrder")
    suspend fun createSubscriptionRazorOrder(@Body body: SubscriptionPaymentRazorProperties?): Response<BaseResponse>?

    @POST("payment/api/v1/razor-payments/createOrder")
    suspend fun createGiftRazorOrder(@Body body: GiftPaymentRazorProperties?): Response<BaseResponse>?

    @POST("payment/api/v1/razor-payments/createOrder")
    suspend fun createPaperViewRazorOrder(@Body body: PaperViewPaymentRazorProperties?): Response<BaseResponse>?

    @GET("payment/api/v1/razorpay/full-fill/{channel_id}/{order_id}")
    fun fullFillRazorpay(
        @Path("channel_id") channelId: String?,
        @Path("order_id") orderId: String?
    ): Call<BaseResponse>

    /**
     * Uses PUT with a StripeHideProperties body on the streaming-count resource. The two
     * getStreamingCount methods below are GETs on streaming-count/{channel_id} and differ only by
     * the optional streaming_id query. That query is dropped when null, so getStreamingCountById
     * with a null id sends the same request as getStreamingCount.
     */
    @PUT("streamingview/api/v1/streaming-count/hide-stripe")
    suspend fun hideStripeStreaming(@Body body: StripeHideProperties?): Response<BaseResponse>?

    // Streaming
    @GET("streamingview/api/v1/streaming-count/{channel_id}")
    suspend fun getStreamingCount(@Path("channel_id") channelId: String?): Response<BaseResponse>?

    @GET("streamingview/api/v1/streaming-count/{channel_id}")
    suspend fun getStreamingCountById(
        @Path("channel_id") channelId: String?,
        @Query("streaming_id") streamingId: String?
    ): Response<BaseResponse>?

    @GET("streamingview/api/v1/streaming-details/view/{channel_slug}/{video_slug}")
    suspend fun getStreamingDetails(
        @Path("channel_slug") channelSlug: String?,
        @Path("video_slug") videoSlug: String?
    ): Response<BaseResponse>?

    @GET("streamingview/api/v1/streaming-details/view/{channel_slug}/{video_slug}")
    suspend fun getStreamingDetailsView(
        @Path("channel_slug") channelSlug: String?,
        @Path("video_slug") videoSlug: String?
    ): Response<BaseResponse>?

    @GET("streamingview/api/v1/streaming-details/viewCode/{video_code}")
    suspend fun getStreamingDetailsByCode(@Path("video_code") videoCode: String?): Response<BaseResponse>?

    @GET("streamingview/api/v1/watch/sho-fetch/{video_code}")
    suspend fun getStreamingShoFetch(@Path("video_code") videoCode: String?): Response<BaseResponse>?

    @GET("streaminguseractions/api/v1/my-likes")
    suspend fun getStreamingLikes(
        @Query("page") page: String?,
        @Query("limit") limit: Int
    ): Response<BaseResponse>?

    @GET("streaminguseractions/api/v1/view/title/{master_details_id}")
    suspend fun getStreamingTitleView(@Path("master_details_id") masterDetailsId: String?): Response<BaseResponse>?

    @GET("streaminguseractions/api/v1/comments/{master_details_id}")
    suspend fun getStreamingComments(
        @Path("master_details_id") masterDetailsId: String?,
        @Query("page") page: Int
    ): Response<BaseResponse>?

    @POST("streaminguseractions/api/v1/comments")
    suspend fun postStreamingComment(@Body body: CommentsProperties?): Response<BaseResponse>?

    @PUT("streaminguseractions/api/v1/comments/{comment_id}")
    suspend fun updateStreamingComment(
        @Path("comment_id") commentId: String?,
        @Body body: CommentsProperties?
    ): Response<BaseResponse>?

    @FormUrlEncoded
    @POST("streaminguseractions/api/v1/social-shares")
    suspend fun shareStreaming(
        @Field("master_details_id") masterDetailsId: String?,
        @Field("type") type: Int?
    ): Response<BaseResponse>?

    @PUT("streaminguseractions/api/v1/my-likes/{master_details_id}")
    suspend fun likeStreaming(@Path("master_details_id") masterDetailsId: String?): Response<BaseResponse>?

    @FormUrlEncoded
    @POST("streaminguseractions/api/v1/my-likes")
    suspend fun addStreamingLike(
        @Field("master_details_id") masterDetailsId: String?,
        @Field("channel_id") channelId: String?,
        @Field("content_type") contentType: Int?
    ): Response<BaseResponse>?

    @FormUrlEncoded
    @POST("streaminguseractions/api/v1/watch-later")
    fun addStreamingWatchLater(
        @Field("master_details_id") masterDetailsId: String?,
        @Field("channel_id") channelId: String?,
        @Field("content_type") contentType: Int?
    ): Call<BaseResponse>

    /**
     * Page is typed as String here, as in getWatchLater, getWatchHistory and the likes lists,
     * while most other paged lists take an Int. Retrofit turns either into text, so both produce
     * the same query string, but callers must pass a string.
     */
    @GET("streaminguseractions/api/v1/watch-later")
    suspend fun getStreamingWatchLater(
        @Query("page") page: String?,
        @Query("limit") limit: Int
    ): Response<BaseResponse>?

    @PUT("streaminguseractions/api/v1/watch-later/{master_details_id}")
    fun toggleStreamingWatchLater(@Path("master_details_id") masterDetailsId: String?): Call<BaseResponse>

    /**
     * Streaming counterpart of getRelatedVideos. Streaming endpoints split across two prefixes,
     * streamingview for content and streaminguseractions for per-user actions, mirroring the
     * mediaview and useractions split used for regular videos.
     */
    @GET("streamingview/api/v1/related-streamings/{master_details_id}")
    suspend fun getRelatedStreamings(
        @Path("master_details_id") masterDetailsId: String?,
        @Query("page") page: Int
    ): Response<BaseResponse>?

    @GET("streamingview/api/v1/cardlist-details")
    suspend fun getStreamingCardlists(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<BaseResponse>?

    @GET("streamingview/api/v1/cardlist-details/{channel_id}")
    suspend fun getStreamingCardlist(
        @Path("channel_id") channelId: String?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int
    ): Response<BaseResponse>?

    @GET("streamingview/api/v1/cardlist-details/{channel_id}")
    suspend fun getStreamingCardlistBy(
        @Path("channel_id") channelId: String?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int,
        @Query("list_by") listBy: String
    ): Response<BaseResponse>?

    @FormUrlEncoded
    @POST("streamingview/api/v1/request-release")
    suspend fun requestStreamingRelease(
        @Field("channel_id") channelId: String?,
        @Field("master_details_id") masterDetailsId: String?
    ): Response<BaseResponse>?

    // Media counts, promos and channel views
    @GET("mediaview/api/v1/app-media-count/{channel_id}")
    suspend fun getAppMediaCount(
        @Path("channel_id") channelId: String?,
        @Query("master_details_id") masterDetailsId: String?
    ): Response<BaseResponse>?

    @GET("mediaview/api/v1/promos/{master_details_id}")
    suspend fun getPromos(
        @Path("master_details_id") masterDetailsId: String?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int
    ): Response<BaseResponse>?

    @GET("mediaview/api/v1/promos/defaultpromo/{master_detail_id}")
    suspend fun getDefaultPromo(@Path("master_detail_id") masterDetailsId: String?): Response<BaseResponse>?

    @PUT("useractions/api/v1/promo-likes/{master_details_id}")
    fun likePromo(@Path("master_details_id") masterDetailsId: String?): Call<BaseResponse>

    /**
     * Promo likes come in two shapes. This POST sends a PromoLikeProperties body, while likePromo
     * is a PUT carrying only the id in the path, matching the POST and PUT pairs used for likes
     * and watch later.
     */
    @POST("useractions/api/v1/promo-likes")
    fun addPromoLike(@Body body: PromoLikeProperties?): Call<BaseResponse>

    /**
     * The placeholder is promo_id, so the argument is a promo identifier rather than the master
     * details id used by most view endpoints. getPromos and getDefaultPromo above take a master
     * details id instead.
     */
    @GET("useractions/api/v1/view/promo/{promo_id}")
    suspend fun getPromoView(@Path("promo_id") promoId: String?): Response<BaseResponse>?

    @GET("useractions/api/v1/channelView")
    suspend fun getChannelViews(
        @Query("page") page: Int?,
        @Query("limit") limit: Int
    ): Response<BaseResponse>?

    @POST("useractions/api/v1/channelView")
    suspend fun postChannelViewNoBody(): Response<BaseResponse>?

    @POST("useractions/api/v1/channelView")
    suspend fun postChannelView(@Body body: NotificationReadStatusProperties?): Response<BaseResponse>?

    // Auth and user management
    @POST("users/api/v1/auth/refresh-token")
    fun refreshToken(@Body body: RefreshTokenProperties?): Call<BaseResponse>

    @FormUrlEncoded
    @PUT("users/api/v1/auth/update-profile")
    suspend fun updateProfileFields(@FieldMap fields: Map<String, String>): Response<BaseResponse>?

    @POST("users/api/v1/auth/verify-otp")
    suspend fun verifyPhoneOtp(@Body body: PhoneLoginProperties?): Response<BaseResponse>?

    @POST("users/api/v1/auth/verify-otp?register=1")
    suspend fun verifyPhoneOtpRegister(@Body body: RegisterPhoneProperties?): Response<BaseResponse>?

    @GET("users/api/v1/auth/logout")
    fun logout(): Call<BaseResponse>

    /**
     * Posts to the same otp-merge path as generateMergeOtp, but with a DataProperties body instead
     * of MergeGenerateOtpProperties. The two requests differ only in the JSON fields they send.
     */
    @POST("users/api/v1/auth/otp-merge")
    fun requestMergeOtp(@Body body: DataProperties?): Call<BaseResponse>

    /**
     * Registers a push token by POSTing a FirebaseTokenProperties body. updateDeviceToken instead
     * PUTs to device-tokens/{device_id} with only the id in the path. Both return a Call that must
     * be executed or enqueued before anything is sent.
     */
    @POST("users/api/v1/device-tokens")
    fun registerDeviceToken(@Body body: FirebaseTokenProperties?): Call<BaseResponse>

    // Aliases
    suspend fun getRecentCardlist(channelId: String?, page: Int?): Response<BaseResponse>? =
        getStreamingCardlistBy(channelId, page, 10, "recent")
}
