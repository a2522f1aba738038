/*
 * Data is one Gson model that many differently shaped JSON payloads are read into, so nearly every
 * property is a nullable var and any key a payload omits keeps its initializer. @SerializedName
 * maps each snake_case or camelCase key, and its alternate lists let one property accept several
 * key spellings. The type nests itself: data holds a list of Data and mediaDetailsId a single
 * Data, so one response can carry a page of items or a parent record. It implements Serializable,
 * so Java serialization of an instance succeeds only if every non-null nested object is
 * serializable too.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property has an initializer, so the class has a no-arg constructor and Gson can create
 * instances with those defaults already in place.
 */
class Data : Serializable {

    /**
     * The "" default survives only when the key is absent, because an explicit JSON null is
     * written over it and leaves null.
     */
    @SerializedName("id")
    var id: String? = ""

    @SerializedName("_id")
    var videoId: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("code")
    var code: String? = null

    var description: String? = null

    @SerializedName("channel_id")
    var channelId: String? = null

    @SerializedName("channel_slug")
    var channelSlug: String? = null

    @SerializedName("video_duration")
    var videoDuration: String? = null

    var amount: Double? = null

    @SerializedName("currency_sign")
    var currencySign: String? = null

    @SerializedName("banner_img")
    var bannerImg: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null

    @SerializedName("created_at")
    var createdAt: String? = null

    /**
     * When a payload holds both "logo" and "channel_image", the value Gson reads last is the one
     * kept.
     */
    @SerializedName(value = "logo", alternate = ["channel_image"])
    var logo: String? = null

    @SerializedName("view_count")
    var viewCount: Long? = null

    @SerializedName("promo_thumbnail_image")
    var promoThumbnailImage: String? = null

    @SerializedName("title_image")
    var titleImage: String? = null

    @SerializedName("comment_count")
    var commentsCount: Long? = null

    @SerializedName("like_count")
    var likesCount: Long? = null

    @SerializedName("channel_name")
    var channelName: String? = null

    @SerializedName("follow_count")
    var followCount: Long? = null

    @SerializedName("watched_duration")
    var watchedDuration: Long? = null

    @SerializedName("price")
    var price: Price? = null

    @SerializedName("type")
    var videoType: Int? = null

    /**
     * Declared as Any?, Gson picks the runtime type from the JSON token, so true arrives as
     * Boolean, 1 as the Double 1.0, and "1" as a String; callers must check the type before using
     * it.
     */
    @SerializedName("is_public")
    var isPublic: Any? = null

    @SerializedName("user_id")
    var userDetail: UserDetail? = null

    /**
     * The same Data type is reused for the nested object under either key, so its fields are read
     * by these same mappings.
     */
    @SerializedName("media_details_id", alternate = ["master_detail_id"])
    var mediaDetailsId: Data? = null

    @SerializedName("comments")
    var comments: String? = null

    @SerializedName("is_allowed")
    var isAllowed: Int? = null

    @SerializedName("is_content_like")
    var isContentLike: Int? = null

    @SerializedName("is_user_channel_like")
    var isUserChannelLike: Int? = null

    @SerializedName("content_type")
    var contentType: Int? = null

    var days: Long? = null

    @SerializedName("thumbnail_images")
    var thumbnailImages: ThumbnailImages? = null

    /**
     * Read from the key "data", this list lets a paged wrapper carry its items alongside
     * totalPages and next.
     */
    var data: List<Data>? = null

    var totalPages: Int? = null

    @SerializedName(value = "gift_data")
    var giftData: GiftData? = null

    var status: Int? = null

    var next: Int? = null

    /**
     * The camelCase alternate lets payloads spelling the key either way fill the same property.
     */
    @SerializedName("payment_info", alternate = ["paymentInfo"])
    var paymentInfo: PaymentInfo? = null

    /**
     * The maturity_rating object is read into a ContentInfo, the same type used for channelInfo
     * below.
     */
    @SerializedName(value = "maturity_rating")
    var ageLimit: ContentInfo? = null

    @SerializedName(value = "is_comments_enable")
    var isCommentsEnable: Boolean? = null

    var media: Media? = null

    @SerializedName(value = "plan_benefits")
    var planBenefits: PlanBenefits? = null

    @SerializedName(value = "publish_status")
    var publishStatus: Int? = null

    @SerializedName(value = "is_subscribed")
    var isSubscribed: Boolean? = false

    var classification: Int? = null

    @SerializedName(value = "media_id")
    var mediaId: String? = null

    @SerializedName(value = "published_on")
    var publishedOn: String? = null

    @SerializedName(value = "schedule_at")
    var scheduledAt: String? = null

    @SerializedName(value = "media_info")
    var mediaInfo: Response? = null

    /**
     * Three spellings feed this one property, the camelCase key being the primary name.
     */
    @SerializedName(value = "channelInfo", alternate = ["channel_data", "channel_info"])
    var channelInfo: ContentInfo? = null

    @SerializedName(value = "isChannelSubscribed")
    var isChannelSubscribed: Boolean? = false

    @SerializedName(value = "calnenex_receipt")
    var calnenexReceipt: String? = ""

    @SerializedName(value = "gud_transaction_id")
    var gudTransactionId: String? = ""

    @SerializedName(value = "subscription_type")
    var subscriptionType: Int? = null

    @SerializedName(value = "end_date")
    var endDate: String? = ""

    @SerializedName(value = "start_date")
    var startDate: String? = ""

    @SerializedName(value = "access_period")
    var accessPeriod: AccessPeriod? = null

    @SerializedName(value = "is_read")
    var isRead: Boolean? = false

    @SerializedName(value = "transc_mode")
    var transactionMode: Int? = null

    @SerializedName(value = "subscription_name")
    var subscriptionName: String? = ""

    @SerializedName(value = "subscription_id")
    var subscriptionId: String? = ""

    @SerializedName(value = "expiry_reminder_days")
    var expiryReminderDays: Int? = 0

    @SerializedName(value = "features")
    var features: List<Features>? = null

    @SerializedName(value = "transc_date")
    var transcDate: String? = null

    @SerializedName(value = "bucket_url", alternate = ["channel_bucketurl"])
    var bucketUrl: String? = null

    @SerializedName("storage")
    var storage: Storage? = null

    @SerializedName("total")
    var total: Int? = null

    /**
     * This reuses the PaymentInfo type under the separate "transaction" key and does not share
     * data with paymentInfo.
     */
    @SerializedName("transaction")
    var transaction: PaymentInfo? = null

    @SerializedName(value = "promo_title")
    var promoTitle: String? = ""

    @SerializedName(value = "promo_slug")
    var promoSlug: String? = ""

    @SerializedName(value = "promo_code")
    var promoCode: String? = ""

    @SerializedName(value = "isFollowing")
    var isFollowing: Boolean? = false

    @SerializedName(value = "categoryName")
    var categoryName: String? = ""

    @SerializedName(value = "updatedTime")
    var updatedTime: String? = ""

    @SerializedName(value = "is_watch_later")
    var isWatchLater: Int? = 0

    /**
     * Both "expired_at" and "expiry_date" are read into this one String, with "" kept when neither
     * appears.
     */
    @SerializedName(value = "expired_at", alternate = ["expiry_date"])
    var expiredAt: String? = ""

    @SerializedName(value = "is_geo_restricted")
    var isGeoRestricted: Boolean? = false

    @SerializedName(value = "watch_duration")
    var watchDuration: Long? = null

    @SerializedName(value = "subscription_count")
    var subscriptionCount: Int? = 0

    @SerializedName(value = "slug")
    var slug: String? = null

    @SerializedName(value = "media_count")
    var mediaCount: Int? = 0

    @SerializedName(value = "gift_receiver_name")
    var giftReceiverName: String? = ""

    @SerializedName(value = "gift_sender_name")
    var giftSenderName: String? = ""

    @SerializedName(value = "gift_sender_profile")
    var giftSenderProfile: String? = ""

    @SerializedName(value = "rating_points")
    var ratingPoints: Int? = 0

    @SerializedName(value = "videoCount")
    var videoCount: Int? = 0

    var monetization: Int? = null

    var intentType: Int? = 0

    @SerializedName(value = "stream_end_time")
    var streamEndTime: String? = ""

    /**
     * Like isPublic, the false default is replaced by whatever Boolean, Double or String the
     * payload sends.
     */
    @SerializedName(value = "is_archived")
    var isArchived: Any? = false

    @SerializedName(value = "subscription_max_resolution")
    var subscriptionMaxResolution: Int? = 0

    @SerializedName(value = "is_screen_restricted")
    var isScreenRestricted: Boolean? = false

    /**
     * Unlike the other Boolean flags here, this one defaults to null, so an absent key reads as
     * unknown rather than false.
     */
    @SerializedName(value = "is_media_deleted")
    var isMediaDeleted: Boolean? = null
}
