/*
 * Renders one notification row of a RecyclerView from a server `Data` record. `bind` first marks
 * the read state and relative time, then branches on `videoType` to choose the title padding, the
 * subtitle, the avatar source and a remote thumbnail or a local drawable. Last, it sets the title
 * to the styled sentence from the companion's `buildMessage`. That method also switches on
 * `videoType`, joining localized strings with spans from `highlightText` (coloured, bold) and
 * `mediumText` (black_state, medium), and reads its verb fragments from the holder passed in. Both
 * switches turn a null type into 0, which matches no branch: the views keep what they had, and the
 * title becomes empty.
 */
package com.calnenex.notification.viewholder

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.airbnb.lottie.LottieAnimationView
import com.lantefen.library.R
import com.calnenex.helper.AppHelper
import com.calnenex.helper.DatabaseHelper
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.TimerUtil
import com.calnenex.helper.Utils
import com.calnenex.helper.Widget
import com.calnenex.server.pogo.Data
import com.calnenex.views.CustomTypefaceSpan
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each view is looked up once, when the holder is built, and reused on every later `bind`. So
 * every branch of `bind` must set every view it cares about, or the row keeps values from an
 * earlier notification.
 */
class NotificationHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The four verb fragments are plain English, not string resources, and carry their own
     * surrounding spaces. `buildMessage` reads them through its holder parameter and places them
     * between highlighted words with no extra " " separator.
     */
    val isVerb: String = " is "
    val hasVerb: String = " has "
    val atPhrase: String = " at "
    val haveBeenVerb: String = " have been "
    /**
     * All view references are nullable, so a layout without one of these ids turns each `?.` call
     * on that view into a no-op instead of a crash.
     */
    val titleView: TextView? = view.findViewById(R.id.title_text)
    val subtitleView: TextView? = view.findViewById(R.id.subtitle)
    val timeView: TextView? = view.findViewById(R.id.time)
    val iconView: ImageView? = view.findViewById(R.id.icon_view)
    val thumbnailView: ImageView? = view.findViewById(R.id.thumbnail_image)
    val unreadIndicator: ImageView? = view.findViewById(R.id.unread_indicator)
    val container: RelativeLayout? = view.findViewById(R.id.container)
    /**
     * The animation is made visible only in the type 25 branch, and every other branch hides it
     * again, so a recycled row does not keep it.
     */
    val animationView: LottieAnimationView? = view.findViewById<LottieAnimationView>(R.id.animation_view)

    /**
     * The whole body runs in a coroutine launched on `Dispatchers.Main`, so the views change on
     * the main thread once the dispatcher runs the block, not before `bind` returns. A new scope
     * is made on each call, and the job is not stored.
     */
    fun bind(context: Context, data: Data) {
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            // 1. Initial UI Reset
            iconView?.setBackgroundResource(2131230897)
            // A null `isRead` counts as unread and shows the indicator. `INVISIBLE` rather than
            // `GONE` keeps the indicator's space in the layout, so read and unread rows line up.
            unreadIndicator?.visibility = if (data.isRead == true) View.INVISIBLE else View.VISIBLE
            // The time label comes from `createdAt`, whatever the type, so it is set even when
            // `videoType` matches no branch.
            timeView?.text = TimerUtil.formatTimeAgo(data.createdAt)

            // A missing type becomes 0. No branch below handles 0, and `buildMessage` returns an
            // empty string for it.
            val type = data.videoType ?: 0

            when (type) {
                // These types take the channel name as subtitle and the media's default thumbnail.
                // The URLs are built by string templates, so a null `bucketUrl`, `logo` or
                // thumbnail path is inserted as the text "null", not skipped.
                1, 2, 8, 9, 11, 20 -> {
                    animationView?.visibility = View.GONE
                    // Every branch sets the title's left padding. `applyPadding` also zeroes the
                    // other three sides, so this replaces any padding from the layout.
                    applyPadding(titleView, context, 12)
                    subtitleView?.let { Widget.setText(it, data.channelName) }
                    ImageLoader.loadProfileImage("${data.bucketUrl}${data.logo}", iconView, R.drawable.profile_pic)
                    // The thumbnail path is reached by safe calls through `mediaDetailsId`,
                    // `thumbnailImages` and `default`. A null at any step leaves "null" at the end
                    // of the URL.
                    ImageLoader.loadThumbnail("${data.bucketUrl}${data.mediaDetailsId?.thumbnailImages?.default?.tl}", thumbnailView, R.drawable.banner_default)
                }

                // Types 3, 12 and 14 all produce "expiring on" wording in `buildMessage`, and
                // share the yellow thumbnail background. The expired types 4, 13 and 15 below use
                // blue.
                3, 12, 14 -> {
                    animationView?.visibility = View.GONE
                    applyPadding(titleView, context, 12)
                    ImageLoader.loadProfileImage("${data.bucketUrl}${data.logo}", iconView, R.drawable.profile_pic)
                    // The current user is read from `DatabaseHelper` on each bind. The user's name
                    // is passed as the format argument, and a null user passes null.
                    subtitleView?.let { Widget.setText(it, context.getString(R.string.you_are_back_on_our_free_plan, DatabaseHelper.getCurrentUser()?.name)) }
                    ImageLoader.loadDrawable(R.drawable.rounded_bg_yellow, thumbnailView)
                }

                // The expired counterparts of 3, 12 and 14: same avatar and subtitle, with a blue
                // background instead of yellow.
                4, 13, 15 -> {
                    animationView?.visibility = View.GONE
                    applyPadding(titleView, context, 12)
                    ImageLoader.loadProfileImage("${data.bucketUrl}${data.logo}", iconView, R.drawable.profile_pic)
                    subtitleView?.let { Widget.setText(it, context.getString(R.string.you_are_back_on_our_free_plan, DatabaseHelper.getCurrentUser()?.name)) }
                    ImageLoader.loadDrawable(R.drawable.rounded_bg_blue, thumbnailView)
                }

                // Type 5 has the same layout as the expiring and expired groups, with a green
                // background.
                5 -> {
                    animationView?.visibility = View.GONE
                    applyPadding(titleView, context, 12)
                    subtitleView?.let { Widget.setText(it, context.getString(R.string.you_are_back_on_our_free_plan, DatabaseHelper.getCurrentUser()?.name)) }
                    ImageLoader.loadProfileImage("${data.bucketUrl}${data.logo}", iconView, R.drawable.profile_pic)
                    ImageLoader.loadDrawable(R.drawable.rounded_bg_green, thumbnailView)
                }

                // Type 6 takes its thumbnail from `promoThumbnailImage`, not from the media
                // details, matching the `promoTitle` that `buildMessage` shows for this type.
                6 -> {
                    animationView?.visibility = View.GONE
                    applyPadding(titleView, context, 12)
                    subtitleView?.let { Widget.setText(it, data.channelName) }
                    ImageLoader.loadProfileImage("${data.bucketUrl}${data.logo}", iconView, R.drawable.profile_pic)
                    ImageLoader.loadThumbnail("${data.bucketUrl}${data.promoThumbnailImage}", thumbnailView, R.drawable.banner_default)
                }

                // Type 7 swaps the roles: the icon is a bundled drawable, and the remote `logo` is
                // loaded into the thumbnail slot with the banner placeholder.
                7 -> {
                    animationView?.visibility = View.GONE
                    applyPadding(titleView, context, 12)
                    ImageLoader.loadDrawable(R.drawable.ic_pnm_logo, iconView)
                    subtitleView?.let { Widget.setText(it, context.getString(R.string.you_are_back_on_our_free_plan, DatabaseHelper.getCurrentUser()?.name)) }
                    ImageLoader.loadThumbnail("${data.bucketUrl}${data.logo}", thumbnailView, R.drawable.banner_default)
                }

                // Types 10 and 21 are the expired-stream messages in `buildMessage`. They keep the
                // channel subtitle but show the plain rounded background instead of media art.
                10, 21 -> {
                    animationView?.visibility = View.GONE
                    applyPadding(titleView, context, 12)
                    subtitleView?.let { Widget.setText(it, data.channelName) }
                    ImageLoader.loadProfileImage("${data.bucketUrl}${data.logo}", iconView, R.drawable.profile_pic)
                    ImageLoader.loadDrawable(R.drawable.rounded_bg, thumbnailView)
                }

                // Type 16 covers both the "expires in N days" and the expired wording in
                // `buildMessage`. The row looks the same for both.
                16 -> {
                    animationView?.visibility = View.GONE
                    applyPadding(titleView, context, 12)
                    subtitleView?.let { Widget.setText(it, context.getString(R.string.you_are_back_on_our_free_plan, DatabaseHelper.getCurrentUser()?.name)) }
                    ImageLoader.loadProfileImage("${data.bucketUrl}${data.logo}", iconView, R.drawable.profile_pic)
                    ImageLoader.loadDrawable(R.drawable.rounded_bg, thumbnailView)
                }

                // Types 17 and 18 (gift waiting, gift accepted) show the bundled logo as icon.
                // They differ only in the yellow or blue background.
                17 -> {
                    animationView?.visibility = View.GONE
                    applyPadding(titleView, context, 12)
                    subtitleView?.let { Widget.setText(it, context.getString(R.string.you_are_back_on_our_free_plan, DatabaseHelper.getCurrentUser()?.name)) }
                    ImageLoader.loadDrawable(R.drawable.ic_pnm_logo, iconView)

                    ImageLoader.loadDrawable(R.drawable.rounded_bg_yellow, thumbnailView)
                }

                18 -> {
                    animationView?.visibility = View.GONE
                    applyPadding(titleView, context, 12)
                    subtitleView?.let { Widget.setText(it, context.getString(R.string.you_are_back_on_our_free_plan, DatabaseHelper.getCurrentUser()?.name)) }
                    ImageLoader.loadDrawable(R.drawable.ic_pnm_logo, iconView)

                    ImageLoader.loadDrawable(R.drawable.rounded_bg_blue, thumbnailView)
                }

                // Type 19 takes its avatar from the gift sender's profile rather than `logo`,
                // because that value may already be a full address.
                19 -> {
                    animationView?.visibility = View.GONE
                    applyPadding(titleView, context, 12)
                    subtitleView?.let { Widget.setText(it, context.getString(R.string.you_are_back_on_our_free_plan, DatabaseHelper.getCurrentUser()?.name)) }
                    val iconUrl: String? = data.giftSenderProfile
                    // Absolute URLs are used as they are, relative paths are resolved against the bucket
                    val noAvatarUrl = if (iconUrl != null && iconUrl.startsWith("http://") || iconUrl != null && iconUrl.startsWith("https://")) {
                        iconUrl
                    } else {
                        "${data.bucketUrl}$iconUrl"
                    }
                    ImageLoader.loadProfileImage(noAvatarUrl, iconView, R.drawable.profile_pic)
                    ImageLoader.loadThumbnail("${data.bucketUrl}${data.mediaDetailsId?.thumbnailImages?.default?.tl}", thumbnailView, R.drawable.banner_default)
                }

                22 -> {
                    animationView?.visibility = View.GONE
                    applyPadding(titleView, context, 12)
                    subtitleView?.let { Widget.setText(it, context.getString(R.string.you_are_back_on_our_free_plan, DatabaseHelper.getCurrentUser()?.name)) }
                    ImageLoader.loadProfileImage("${data.bucketUrl}${data.logo}", iconView,  R.drawable.profile_pic)
                    // A null `videoCount` counts as 0. More than one video shows a plain orange
                    // background, since no single thumbnail fits. One or none shows that video's
                    // thumbnail. `buildMessage` uses the same split for its text.
                    if ((data.videoCount ?: 0) > 1) {
                        ImageLoader.loadDrawable(R.drawable.rounded_bg_light_orange, thumbnailView)
                    } else {
                        ImageLoader.loadThumbnail("${data.bucketUrl}${data.mediaDetailsId?.thumbnailImages?.default?.tl}", thumbnailView, R.drawable.banner_default)
                    }
                }

                // Types 23 and 24 use the same media thumbnail as the first group but the
                // free-plan subtitle instead of the channel name.
                23 -> {
                    animationView?.visibility = View.GONE
                    applyPadding(titleView, context, 12)
                    subtitleView?.let { Widget.setText(it, context.getString(R.string.you_are_back_on_our_free_plan, DatabaseHelper.getCurrentUser()?.name)) }
                    ImageLoader.loadProfileImage("${data.bucketUrl}${data.logo}", iconView, R.drawable.profile_pic)
                    ImageLoader.loadThumbnail("${data.bucketUrl}${data.mediaDetailsId?.thumbnailImages?.default?.tl}", thumbnailView, R.drawable.banner_default)
                }

                24 -> {
                    animationView?.visibility = View.GONE
                    applyPadding(titleView, context, 12)
                    subtitleView?.let { Widget.setText(it, context.getString(R.string.you_are_back_on_our_free_plan, DatabaseHelper.getCurrentUser()?.name)) }
                    ImageLoader.loadProfileImage("${data.bucketUrl}${data.logo}", iconView, R.drawable.profile_pic)
                    ImageLoader.loadThumbnail("${data.bucketUrl}${data.mediaDetailsId?.thumbnailImages?.default?.tl}", thumbnailView, R.drawable.banner_default)
                }

                25 -> {
                    animationView?.visibility = View.GONE
                    applyPadding(titleView, context, 12)
                    animationView?.visibility = View.VISIBLE
                    applyPadding(titleView, context, 5)
                    subtitleView?.let { Widget.setText(it, data.channelName) }
                    ImageLoader.loadProfileImage("${data.bucketUrl}${data.logo}", iconView, R.drawable.profile_pic)
                    ImageLoader.loadDrawable(R.drawable.rounded_bg_broadcast, thumbnailView)
                }
            }
            // 3. Build and Set the Message
            titleView?.text = buildMessage(this@NotificationHolder,data, context)
        }
    }

    /**
     * Sets left padding to `padding` dp and the top, right and bottom to 0. Each call replaces all
     * four sides, not only the left.
     */
    private fun applyPadding(view: TextView?, context: Context, padding:Int) {
        view?.setPadding(dpToPx(context,padding), dpToPx(context,0), dpToPx(context,0), dpToPx(context,0))
    }

    /**
     * `applyDimension` multiplies the dp value by the display density, and `toInt` cuts off the
     * fraction. At density 2.75, 12dp gives 33.0, so 33px, and 5dp gives 13.75, so 13px.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * The helpers resolve colours through `AppHelper.appController` resources, not a passed
     * context. This lets them run without one, but the colours follow that object's resources.
     */
    companion object {
        /**
         * Null becomes an empty string, and each run of whitespace collapses to one space, so "Big
         * \n Show" becomes "Big Show". The colour id is resolved with no theme. Colour and bold
         * span the whole text, and the inclusive flags allow the zero-length spans that empty text
         * produces.
         */
        fun highlightText(highlightColor: Int, text: String?): SpannableString {
            val cleanText = text?.replace("\\s+".toRegex(), " ") ?: ""
            val spannable = SpannableString(cleanText)
            val color = ResourcesCompat.getColor(
                AppHelper.appController.resources,
                highlightColor,
                null
            )

            spannable.setSpan(
                ForegroundColorSpan(color),
                0,
                spannable.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            // The bold face is created on every call, so each highlighted fragment in a message
            // makes its own typeface request.
            val boldTypeface = AppUtils.createTypeface(R.font.metropolis_bold, 0)

            spannable.setSpan(
                CustomTypefaceSpan(boldTypeface),
                0,
                spannable.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            return spannable
        }

        /**
         * Unlike `highlightText`, the text is kept exactly as given. The verb fragments therefore
         * keep their outer spaces, and null becomes an empty string. The colour is fixed at
         * black_state, and the medium font covers the whole range.
         */
        fun mediumText(text: String?): SpannableString {
            val spannable = SpannableString(text ?: "")

            spannable.setSpan(
                ForegroundColorSpan(
                    ResourcesCompat.getColor(
                        AppHelper.appController.resources,
                        R.color.black_state,
                        null
                    )
                ),
                0,
                spannable.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            spannable.setSpan(
                CustomTypefaceSpan(AppUtils.createTypeface(R.font.metropolis_medium, 0)),
                0,
                spannable.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            return spannable
        }

        /**
         * Chooses a sentence template by `videoType` and joins it with `TextUtils.concat`, which
         * keeps each piece's spans. Pieces without a span are plain localized strings that take
         * the TextView's own style. For type 2 with title "Yoga Basics", the result is
         * your_video_is, a space, bold "Yoga Basics", medium " is ", then bold now_available in
         * black_1e. Null `data` gives type 0 and an empty result.
         */
        fun buildMessage(holder: NotificationHolder, data: Data?, context: Context): CharSequence {
            val videoType: Int = data?.videoType ?: 0

            val isVerb = holder.isVerb
            val atPhrase = holder.atPhrase
            val havePhrase = holder.haveBeenVerb
            val hasVerb = holder.hasVerb
            // Title and subscription name may be null. `highlightText` turns null into an empty
            // highlighted piece rather than failing.
            val title = data?.mediaDetailsId?.title
            val subName = data?.subscriptionName



            return when (videoType) {
                1-> {
                    TextUtils.concat(
                        context.getString(R.string.your_webinar), " ",
                        highlightText(R.color.black_state, title)
                    )
                }
                2 -> {
                    TextUtils.concat(
                        context.getString(R.string.your_video_is), " ",
                        highlightText(R.color.black_state, title),
                        mediumText(isVerb),
                        highlightText(R.color.black_1e, context.getString(R.string.now_available))
                    )
                }
                // The wording follows a priority: a non-empty subscription name wins
                // (`TextUtils.isEmpty` is true for both null and ""). Otherwise `contentType` 2
                // picks the on-demand wording, and any other value picks the live-event wording.
                3 -> {
                    if (!TextUtils.isEmpty(subName)) {
                        TextUtils.concat(
                            context.getString(R.string.your_plan), " ",
                            highlightText(R.color.black_state, subName),
                            mediumText(isVerb),
                            highlightText(R.color.black_1e, context.getString(R.string.expiring_on))
                        )
                    } else if (data?.contentType == 2) {
                        TextUtils.concat(
                            context.getString(R.string.video_on_demand), " ",
                            highlightText(R.color.black_state, title),
                            mediumText(isVerb),
                            highlightText(R.color.black_1e, context.getString(R.string.expiring_on))
                        )
                    } else {
                        TextUtils.concat(
                            context.getString(R.string.live_event), " ",
                            highlightText(R.color.black_state, title),
                            mediumText(isVerb),
                            highlightText(R.color.black_1e, context.getString(R.string.expiring_on))
                        )
                    }

                }
                // Same priority as type 3, but the closing word is "expired" in dark red instead
                // of "expiring on" in black_1e.
                4 -> {
                    if (!TextUtils.isEmpty(subName)) {
                        TextUtils.concat(
                            context.getString(R.string.your_plan), " ",
                            highlightText(R.color.black_state, subName),
                            mediumText(isVerb),
                            highlightText(R.color.dark_red, context.getString(R.string.expired))
                        )
                    } else if (data?.contentType == 2) {
                        TextUtils.concat(
                            context.getString(R.string.video_on_demand), " ",
                            highlightText(R.color.black_state, title),
                            mediumText(isVerb),
                            highlightText(R.color.dark_red, context.getString(R.string.expired))
                        )
                    } else {
                        TextUtils.concat(
                            context.getString(R.string.live_event), " ",
                            highlightText(R.color.black_state, title),
                            mediumText(isVerb),
                            highlightText(R.color.dark_red, context.getString(R.string.expired))
                        )
                    }

                }
                // The opening string is a raw resource id, followed by the subscription name
                // highlighted.
                5 -> {
                    TextUtils.concat(
                        context.getString(2131952290), " ",
                        highlightText(R.color.black_state, subName)
                    )
                }
                // Uses `promoTitle` rather than the media title, with a separate space before the
                // medium "is now live" text, since that string has no leading space.
                6 -> {
                    TextUtils.concat(
                        context.getString(R.string.your_webinar), " ",
                        highlightText(R.color.black_state, data?.promoTitle),
                        " ", mediumText(context.getString(R.string.is_now_live))
                    )
                }
                7 -> {
                    TextUtils.concat(
                        context.getString(R.string.you_have), " ",
                        highlightText(R.color.black_state, data?.channelName),
                        " ", mediumText(context.getString(R.string.webinar_s))
                    )
                }
                // The scheduled time is formatted twice from `scheduledAt`. The date part is
                // lowercased and then capitalized word by word, so month abbreviations come out
                // title-cased whatever case `TimerUtil` returns. The time part is uppercased, so
                // the am/pm marker is in capitals.
                8 -> {
                    TextUtils.concat(
                        context.getString(R.string.watch_webinar), " ",
                        highlightText(R.color.black_state, title), " ",
                        mediumText(context.getString(R.string.on)), " ",
                        highlightText(R.color.black_state, capitalizeWords(formatDateUpper(data?.mediaDetailsId?.scheduledAt, "dd MMM yyyy").lowercase())),
                        mediumText(atPhrase),
                        highlightText(R.color.black_state, formatDateUpper(data?.mediaDetailsId?.scheduledAt, "hh:mm aa").uppercase()),
                    )
                }
                // Same layout as type 8, but the date and time come from `expiredAt`, and the
                // fixed words come from raw resource ids.
                9 -> TextUtils.concat(
                    context.getString(2131952395), " ",
                    highlightText(R.color.black_state, title), " ",
                    mediumText(context.getString(2131952520)), " ",
                    highlightText(R.color.black_state, capitalizeWords(formatDateUpper(data?.expiredAt, "dd MMM yyyy").lowercase())),
                    mediumText(atPhrase),
                    highlightText(R.color.black_state, formatDateUpper(data?.expiredAt, "hh:mm aa").uppercase())
                )
                // The "expired" word is uppercased with the device's default locale, so it is not
                // localized like the other pieces.
                10 -> {
                    TextUtils.concat(
                        context.getString(2131952395), " ",
                        highlightText(R.color.black_state, title),
                        mediumText(hasVerb),
                        highlightText( R.color.dark_red, context.getString(R.string.txt_expired).uppercase(
                            Locale.getDefault())),
                    )
                }
                // The shortest template: the title followed by the medium "sent" text.
                11 -> TextUtils.concat(
                    context.getString(R.string.watch_webinar), " ",
                    highlightText(R.color.black_state, title), " ",
                    mediumText(context.getString(R.string.sent)))
                // `contentType` 2 selects the webinar wording, and any other value, including
                // null, selects the video wording. Both end in "expiring on".
                12 -> {
                    if (data?.contentType == 2) {
                        TextUtils.concat(
                            context.getString(R.string.enjoy_webinar_access), " ",
                            highlightText(R.color.black_state, title),
                            mediumText(isVerb),
                            highlightText(R.color.black_1e, context.getString(R.string.expiring_on))
                        )
                    } else {
                        TextUtils.concat(
                            context.getString(R.string.enjoy_video_access), " ",
                            highlightText(R.color.black_state, title),
                            mediumText(isVerb),
                            highlightText(R.color.black_1e, context.getString(R.string.expiring_on))
                        )
                    }
                }
                // The expired forms of type 12 use " has " instead of " is " before the dark-red
                // "expired".
                13 -> {
                    if (data?.contentType == 2) {
                        TextUtils.concat(
                            context.getString(R.string.enjoy_webinar_access), " ",
                            highlightText(R.color.black_state, title),
                            mediumText(hasVerb),
                            highlightText(R.color.dark_red, context.getString(R.string.expired))
                        )
                    } else {
                        TextUtils.concat(
                            context.getString(R.string.enjoy_video_access), " ",
                            highlightText(R.color.black_state, title),
                            mediumText(hasVerb),
                            highlightText(R.color.dark_red, context.getString(R.string.expired))
                        )
                    }

                }
                // The only template that uses " have been ", placed before "expiring on".
                14 -> {
                    TextUtils.concat(
                        context.getString(R.string.subscription), " ",
                        highlightText(R.color.black_state, subName),
                        mediumText(havePhrase),
                        highlightText(R.color.black_1e, context.getString(R.string.expiring_on))
                    )
                }
                // The expired form of type 14, with " has " and "expired" in dark red.
                15 -> {
                    TextUtils.concat(
                        context.getString(R.string.subscription), " ",
                        highlightText(R.color.black_state, subName),
                        mediumText(hasVerb),
                        highlightText(R.color.dark_red, context.getString(R.string.expired))
                    )
                }
                // A reminder count above 0 gives "expires in N" followed by a word chosen by the
                // count: 1 picks `day`, and 3 picks `days`. A null count, 0 or a negative count
                // gives the expired wording.
                16 -> {
                    if ((data?.expiryReminderDays ?: 0) > 0) {
                        TextUtils.concat(
                            context.getString(R.string.yearly_subscription), " ",
                            highlightText(R.color.black_state, subName), " ",
                            mediumText(context.getString(R.string.expires_in, data?.expiryReminderDays)), " ",
                            mediumText(if (data?.expiryReminderDays == 1) context.getString(R.string.day) else context.getString(R.string.days))
                        )
                    } else {
                        TextUtils.concat(
                            context.getString(R.string.yearly_subscription), " ",
                            highlightText(R.color.black_state, subName),
                            mediumText(hasVerb),
                            highlightText(R.color.dark_red, context.getString(R.string.txt_expired))
                        )
                    }
                }
                // The receiver's name has its whitespace runs collapsed before it is formatted
                // into `is_waiting_for`. A null name is passed on to the format call as null.
                17 -> TextUtils.concat(
                    context.getString(R.string.a_gift_for), " ",
                    highlightText(R.color.black_state, title), " ",
                    mediumText(context.getString(R.string.is_waiting_for, data?.giftReceiverName?.replace("\\s+".toRegex(), " "))),
                    " ", highlightText(R.color.black_1e, context.getString(R.string.accept_it))
                )
                // Same shape as type 17, with the accepted-by wording and "expired" in dark red.
                18 -> TextUtils.concat(
                    context.getString(R.string.gift_for), " ",
                    highlightText(R.color.black_state, title), " ",
                    mediumText(context.getString(R.string.has_been_accepted_by, data?.giftReceiverName?.replace("\\s+".toRegex(), " "))),
                    " ", highlightText(R.color.dark_red, context.getString(R.string.expired))
                )
                // The sender's name opens the sentence as a plain piece, with no span, and its
                // whitespace collapsed like the receiver name in types 17 and 18.
                19 -> TextUtils.concat(
                    data?.giftSenderName?.replace("\\s+".toRegex(), " "),
                    " ",
                    context.getString(R.string.has), " ",
                    highlightText(R.color.black_state, title), " ",
                    mediumText(context.getString(R.string.and_viewed_it)), " ",
                    highlightText(R.color.black_state, context.getString(R.string.send_a)), " ",
                    mediumText(context.getString(R.string.happy_thank))
                )
                // Same date and time layout as type 9, built from `expiredAt`, with the
                // now_streaming opening.
                20 -> TextUtils.concat(
                    context.getString(R.string.now_streaming), " ",
                    highlightText(R.color.black_state, title), " ",
                    mediumText(context.getString(2131952520)), " ",
                    highlightText(R.color.black_state, capitalizeWords(formatDateUpper(data?.expiredAt, "dd MMM yyyy").lowercase())),
                    mediumText(atPhrase),
                    highlightText(R.color.black_state, formatDateUpper(data?.expiredAt, "hh:mm aa").uppercase())
                )
                // The expired form of the streaming message, uppercased in the default locale like
                // type 10.
                21 -> TextUtils.concat(
                    context.getString(R.string.now_streaming), " ",
                    highlightText(R.color.black_state, title),
                    mediumText(hasVerb),
                    highlightText(R.color.dark_red, context.getString(R.string.txt_expired).uppercase(
                        Locale.getDefault()))
                )
                // The same video-count split as in `bind`. More than one video shows the formatted
                // count text in lowercase, and one or none shows the title with "is now
                // available". The channel name is placed first, without a span.
                22 -> {
                    val videoCount = data?.videoCount?:0
                    val channel = data?.channelName?.replace("\\s+".toRegex(), " ")
                    if (videoCount > 1) {
                        val localized = context.getString(R.string.watch_s, data?.videoCount)
                        TextUtils.concat(
                            channel, " ", context.getString(2131952246),
                            " ",highlightText(R.color.black_state, localized.lowercase(Locale.getDefault())),
                            " ", mediumText(context.getString(R.string.available))
                        )
                    } else {
                        TextUtils.concat(
                            channel, " ", context.getString(2131952246),
                            " ",highlightText(R.color.black_state, title),
                            " ", mediumText(context.getString(R.string.is_now_available))
                        )
                    }
                }
                // The time and zone pieces come from fixed string resources, not from `data`, so
                // every type 23 row shows the same time.
                23 -> TextUtils.concat(
                    highlightText(R.color.black_state, context.getString(R.string.watch_special, title)), " ",
                    mediumText(context.getString(R.string.on_on)), " ",
                    highlightText(R.color.black_state, context.getString(R.string.at_5_30_pm)), " ",
                    mediumText(context.getString(R.string.ist))
                )
                24 -> {
                    // The last two words of the description are highlighted, without dots
                    val parts = data?.description?.split(" ")
                    TextUtils.concat(
                        context.getString(R.string.from), " ",
                        highlightText(R.color.black_state, context.getString(R.string.watch_special, title)), " ",
                        mediumText(context.getString(R.string.on_upon)), " ",
                        highlightText(R.color.black_state, data?.channelName), " ",
                        mediumText(context.getString(R.string.at_25)), " ",
                        highlightText(R.color.black_state, "${parts?.getOrNull(parts.size - 2)?.plus(" ") ?: ""}${parts?.get(parts.size - 1)?.replace(".", "")}"),
                        mediumText(".")
                    )
                }
                // A short template: the webinars text, the highlighted title, and "have sent" in
                // medium.
                25 -> TextUtils.concat(
                    context.getString(R.string.webinars), " ",
                    highlightText(R.color.black_state, title), " ",
                    mediumText(context.getString(R.string.have_sent))
                )
                else -> ""
            }
        }

        /**
         * Passes the formatting to `TimerUtil`, so a change of date format or null handling for
         * types 8, 9 and 20 goes there.
         */
        private fun formatDateUpper(date: String?, dateFormat: String): String {
            return TimerUtil.formatDateUpper(date, dateFormat)
        }

        /**
         * A null input returns null without calling `Utils`, and `highlightText` turns that into
         * an empty piece.
         */
        private fun capitalizeWords(text:String?): String? {
            return text?.let { Utils.capitalizeWords(it) }
        }
    }
}
