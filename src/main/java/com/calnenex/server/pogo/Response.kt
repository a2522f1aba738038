/*
 * Describes, in one Gson-mapped Serializable class, the many JSON payloads the server API returns:
 * user and channel profiles, content items with their counters and flags, paged lists, payment and
 * gift details, and notifications. One response fills only the fields its payload carries. Nested
 * objects map onto companion types such as ContentInfo, Data and Price. The notifications and user
 * fields are themselves Response, so a nested block of the same shape is parsed with the same
 * mapping. Properties with no @SerializedName match a JSON key spelled exactly as the property,
 * such as total, currentPage, paymentIntent or signedKey.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Several properties accept more than one JSON key through alternate names. Examples are
 * comment_count or commentCount, channel or channel_info or channelInfo, next or nextPage, and
 * streamingCount or channelVideoCount, so one property serves differently shaped endpoints.
 * Because status is typed Any?, Gson picks its runtime type from the JSON token; with default
 * settings, "status": 1 becomes the Double 1.0, and an object becomes a map. Flags such as
 * isSubscribed or isWatchLater arrive as Int rather than Boolean. Java serialization of a Response
 * needs every non-null nested value to be Serializable too; otherwise writing it throws
 * NotSerializableException.
 */
data class Response (

	@SerializedName("notifications")
	val notifications: Response?,

	@SerializedName("_id")
	val userId: String?,

	@SerializedName("name")
	val name: String?,

	@SerializedName("channel_code")
	val channelCode: String?,

	@SerializedName("code")
	val code: String?,

	@SerializedName("title")
	val title: String?,

	@SerializedName("mobile_ad_url")
	val adUrl: String?,

	@SerializedName("description")
	var description: String?,

	@SerializedName("media")
	var media: ContentInfo?,

	@SerializedName("page_view")
	var pageView: Long?,

	@SerializedName("view_count")
	var viewCount: Long?,

	@SerializedName("email")
	val email: String?,

	@SerializedName("slug")
	val slug: String?,

	@SerializedName("phone")
	val phone: String?,

	@SerializedName("storage")
	val storage: Storage?,

	@SerializedName("logo")
	val logo: String?,

	@SerializedName("poster_image")
	val posterImage: String?,

	@SerializedName("poster_mobile_image")
	val posterMobileImage: String?,

	@SerializedName("tags")
	val tags: List<String>?,

	@SerializedName("support_email")
	val supportEmail: List<String>?,

	@SerializedName("support_contact")
	val supportContact: List<Contact>?,

	@SerializedName("like_count")
	var likeCount: Long?,

	@SerializedName("follow_count")
	var followerCount: Long?,

	@SerializedName("is_subscribed")
	var isSubscribed: Int?,

	@SerializedName("is_enable_subscription")
	var isEnableSubscription: Boolean?,

	@SerializedName("is_watch_later")
	var isWatchLater: Int?,

	@SerializedName("monetization")
	var monetization: Int?,

	@SerializedName("is_allowed")
	var isAllowed: Int?,

	@SerializedName("publish_status")
	var publishStatus: Int?,

	@SerializedName("status")
	var status: Any?,

	@SerializedName("is_active")
	var isActive: Boolean?,

	@SerializedName("is_archived")
	var isArchived: Boolean?,

	@SerializedName("price")
	var price: Price?,

	@SerializedName("days")
	var days: Int?,

	@SerializedName("access_period")
	var accessPeriod: AccessPeriod?,

	@SerializedName("access_validity")
	var accessValidity: AccessPeriod?,

	@SerializedName("is_content_like")
	var isContentLike: Int?,

	var shares: Share?,

	@SerializedName("content_type")
	var contentType: Int?,

	@SerializedName("is_liked")
	var isLiked: Boolean?,

	@SerializedName(value = "comment_count", alternate = ["commentCount"])
	var commentCount: Long?,

	@SerializedName("is_comments_enable")
	var isCommentsEnable: Boolean?,

	@SerializedName("schedule_at")
	var scheduleAt: String,

	@SerializedName("schedule_diff")
	var scheduleDiff: ScheduleDiff?,

	@SerializedName("expiry_diff")
	var expiryDiff: ScheduleDiff?,

	@SerializedName("profile_picture")
	val profilePicture: String?,

	@SerializedName("country_code")
	val countryCode: String?,

	@SerializedName("content_summary")
	val contentSummary: String?,

	@SerializedName("summary")
	val summary: String?,

	@SerializedName("is_email_verified")
	val isEmailVerified: Boolean,

	@SerializedName("is_phone_verified")
	val isPhoneVerified: Boolean,

	@SerializedName("access_token")
	val accessToken: String?,

	@SerializedName("refresh_token")
	val refreshToken: String?,

	val state: String?,

	val country: String?,

	@SerializedName("facebook_url")
	val facebookUrl: String?,

	@SerializedName("subscription_type")
	val subscriptionType: Int?,

	@SerializedName("youtube_url")
	val youtubeUrl: String?,

	@SerializedName("website")
	val website: String?,

	@SerializedName("data")
	val data: List<Data>,

	@SerializedName("userComments")
	val userComments: Data?,

	@SerializedName("created_at")
	val createdAt: String?,

	@SerializedName("is_user_channel_like")
	var isUserChannelLike: Int?,

	@SerializedName("thumbnail_images")
	var thumbnailImages: ThumbnailImages?,

	@SerializedName(value = "channel", alternate = ["channel_info", "channelInfo"])
	val channelInfo: ContentInfo?,

	@SerializedName("continueWatchingData")
	val continueWatchingData: List<ContinueWatchingData>,

	val total: Int,

	@SerializedName("totalPages")
	val totalPages: Int,

	@SerializedName(value = "next", alternate = ["nextPage"])
	var next: String?,

	val currentPage: Int,

	@SerializedName(value = "following_count")
	val followingCount: Long?,

	@SerializedName("hls_playlist_url")
	val hlsPlaylistUrl: String?,

	@SerializedName("video_url")
	val videoUrl: String?,

	@SerializedName("geo_token")
	val geoToken: String?,

	@SerializedName("customer_id")
	val customerId: String?,

	val paymentIntent: String?,

	val ephemeralKey: String?,

	@SerializedName("order_id")
	val orderId: String?,

	@SerializedName("category")
	val category: Category?,

	@SerializedName("master_details_id")
	val masterDetailsId: Data?,

	val dob: String?,

	val gender: String?,

	@SerializedName("session_url")
	val sessionUrl: String?,

	@SerializedName("published_on")
	val publishedOn: String?,

	@SerializedName("maturity_rating")
	val ageLimit: ContentInfo?,

	@SerializedName(value = "active_subscription", alternate = ["active_subscriptions"])
	val activeSubscription: ContentInfo?,

	@SerializedName(value = "streamingCount", alternate = ["channelVideoCount"])
	val channelVideoCount: Long?,

	val promoCount: Int?,

	@SerializedName("promo_thumbnail_image")
	var promoThumbnailImage: String? = null,

	@SerializedName("full_name")
	var fullName: String? = null,

	var address:String? = null,

	var city:String? = null,

	var zipcode:String? = null,

	@SerializedName("is_resume")
	var isResume:Boolean?,

	@SerializedName("watch_duration")
	var watchDuration:String?,

	@SerializedName("unread_count")
	var unreadCount:Long?,

	@SerializedName("video_duration")
	var videoDuration:String?,

	@SerializedName("expired_at")
	var expiredAt:String?,

	@SerializedName("is_geo_restricted")
	var isGeoRestricted:Boolean?,

	@SerializedName("is_release_requested")
	var isReleaseRequested: Int?,

	@SerializedName("isChannelSubscribed")
	var isChannelSubscribed: Boolean?,

	@SerializedName("geo_restrict_message")
	var geoRestrictMessage: String?,

	@SerializedName("is_donation")
	var isDonation: Boolean?,

	@SerializedName("donation_currency")
	var donationCurrency: DonationCurrency?,

	@SerializedName("donation_count")
	var donationCount: Long?,

	@SerializedName("current_user_donated_count")
	var currentUserDonatedCount: Long?,

	@SerializedName("subscription_count")
	var subscriptionCount: Int? = 0,

	@SerializedName("is_purchased")
	var isPurchased: Boolean,

	@SerializedName("banner_img")
	var bannerImg: String?,

	var paymentData: PaymentData?,

	@SerializedName("is_reported")
	var isReported: Boolean?,

	@SerializedName("rating")
	var rating: Rating?,

	@SerializedName("offline_download")
	var offlineDownload: List<OfflineDownload>?,

	var signedKey: String?,

	@SerializedName("user")
	var user: Response?,

	@SerializedName("isGiftAllowed")
	var isGiftAllowed: Int?,

	@SerializedName("is_gift_expired")
	var isGiftExpired: Boolean? = false,

	@SerializedName("mergable_data")
	var mergeableData: Int? = 0,

	@SerializedName("gift_data")
	var giftData: GiftData? = null,

	@SerializedName("user_info")
	var userInfo: UserInfo? = null,

	var liveStrip: ContentInfo?,

	@SerializedName("has_special_media")
	var hasSpecialMedia: Boolean,

	@SerializedName("org_is_public")
	var orgIsPublic: Boolean? = true,

	@SerializedName("subscription_offline_downloads")
	var subscriptionOfflineDownloads: Boolean? = false,

	@SerializedName("purchased_date")
	var purchasedDate: Boolean? = true,

	@SerializedName("customizedInfo")
	var customizedInfo:List<CustomizedInfo>?,

	@SerializedName("isFollowing")
	var isFollowing: Boolean? = false


) : Serializable
