/*
 * Collects stateless UI helpers: builders of SpannableStrings that lay font, colour, size and
 * underline spans over the text, plus number, file-size and title-case formatting, bottom-sheet
 * expansion, a login redirect and video sharing. The styled builders read colours from the
 * application's resources, not from a caller's context. shareVideo shows a loader and requests a
 * Firebase short dynamic link. Opening the chooser and dismissing the loader are left to
 * ShareLinkSuccessListener or ShareLinkFailureListener, whichever the request reaches. Several
 * members only forward to another member under a second name.
 */
package com.calnenex.helper

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import app.util.AppUtils
import com.lantefen.library.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.calnenex.app.Logger
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.login.view.LoginActivity
import com.calnenex.views.CustomTypefaceSpan
import java.text.DecimalFormat
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.log10
import kotlin.math.pow

@Suppress("UNCHECKED_CAST")
object Utils {

    /**
     * A null text yields an empty SpannableString; SPAN_INCLUSIVE_INCLUSIVE lets text later
     * inserted at either end take the same font.
     */
    fun customFontText(textId: Int, text: String?): SpannableString {
        val resultString = SpannableString(text ?: "")
        resultString.setSpan(CustomTypefaceSpan(AppUtils.createTypeface(textId, Typeface.NORMAL)),
                0, resultString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        return resultString
    }

    fun coloredFontText(textId: Int, colorId: Int, text: String?): SpannableString {
        val resultString = SpannableString(text ?: "")
        resultString.setSpan(CustomTypefaceSpan(AppUtils.createTypeface(textId, Typeface.NORMAL)),
                0, resultString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        resultString.setSpan(ForegroundColorSpan(ResourcesCompat.getColor(AppHelper.getAppController().resources,
                colorId, null)), 0, resultString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        return resultString
    }

    /**
     * Styles the whole text as a link: medium font, light orange colour and an underline.
     */
    fun linkText(text: String): SpannableString {
        val resultString = SpannableString(text)
        resultString.setSpan(CustomTypefaceSpan(AppUtils.createTypeface(R.font.metropolis_medium, Typeface.NORMAL)),
                0, resultString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        resultString.setSpan(ForegroundColorSpan(ResourcesCompat.getColor(AppHelper.getAppController().resources,
            R.color.colorOrangeLight, null)), 0, resultString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        resultString.setSpan(UnderlineSpan(), 0, text.length, 0)
        return resultString
    }

    fun foregroundColoredText(colorId: Int, text: String?): SpannableString {
        val resultString = SpannableString(text ?: "")

        resultString.setSpan(ForegroundColorSpan(ResourcesCompat.getColor(AppHelper.getAppController().resources,
                colorId, null)), 0, resultString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        return resultString
    }

    /**
     * Only the date part gets the size, colour and font; the text stays unstyled and the two are
     * joined by one space. textSize is in pixels, as AbsoluteSizeSpan(Int) reads it, and textColor
     * is a colour value, not a resource id. A null text gives a result that starts with the space.
     */
    fun appendSpannableDate(text: String?, date: String, textSize: Int, textColor: Int, fontOfSpannableText: Typeface): CharSequence {
        val textString = SpannableString(text ?: "")
        val dateString = SpannableString(date)
        dateString.setSpan(AbsoluteSizeSpan(textSize), 0, date.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        dateString.setSpan(ForegroundColorSpan(textColor), 0, date.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        dateString.setSpan(CustomTypefaceSpan(fontOfSpannableText), 0, date.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return TextUtils.concat(textString, " ", dateString)
    }

    /**
     * When no user id is stored, it starts LoginActivity and returns true; the combined flags
     * clear the existing task so login becomes its only screen. With a stored id it returns false
     * and does nothing.
     */
    fun redirectToLoginIfNeeded(activity: Activity?): Boolean {
        if (TextUtils.isEmpty(DatabaseHelper.getUserId())) {
            val loginIntent = Intent(activity, LoginActivity::class.java)
            loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity?.startActivity(loginIntent)
            return true
        }
        return false
    }

    /**
     * Makes the sheet as tall as the display before expanding, so the expanded state fills the
     * screen instead of stopping at the content height.
     */
    fun expandBottomSheetFully(dialog: BottomSheetDialog, activity: FragmentActivity?) {
        // The dialog's design_bottom_sheet container must already exist, or the !! throws
        // NullPointerException.
        val bottomSheet: FrameLayout = dialog.findViewById(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams


        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels

        layoutParams?.height = height
        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun expandBottomSheet(dialog: BottomSheetDialog) {
        val bottomSheet: FrameLayout = dialog.findViewById(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Fills the connected-device name from CastingHelper into the status string; a null context
     * gives an empty span that still carries the font.
     */
    fun castingStatusText(context: Context?, textId: Int): SpannableString {
        val resultString = SpannableString(context?.getString(R.string.status_connected_with_device,
                CastingHelper.connectedDeviceName) ?: "")

        val typeface = AppUtils.createTypeface(textId, Typeface.NORMAL)
        resultString.setSpan(CustomTypefaceSpan(typeface), 0, resultString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        return resultString
    }

    /**
     * This and the next two lines are plain aliases of formatDouble, capitalize and
     * appendSpannableDate.
     */
    fun formatPrice(value: Double?) = formatDouble(value)

    fun capitalizeWords(text: String) = capitalize(text)

    fun concatStyledText(text: String?, date: String, textSize: Int, textColor: Int, font: Typeface) = appendSpannableDate(text, date, textSize, textColor, font)

    /** Looks up the public IP; GeoRestrictionCallback then fetches the geo token for it. */
    fun getGeoRestrictionAccessKey() = AppHelper.createRestClientBuilder().createService().getPublicIp().enqueue(GeoRestrictionCallback())

    /**
     * Uses the default locale's number format, so grouping and at most three fraction digits
     * apply. In an English locale, 1234.5678 gives "1,234.568" and 12.0 gives "12". A null value
     * gives an empty string.
     */
    fun formatDouble(value : Double?): String {
        val decimalFormat = DecimalFormat()
        decimalFormat.isDecimalSeparatorAlwaysShown = false
        return if (value == null) "" else decimalFormat.format(value)
    }

    /**
     * Picks the unit by the whole power of 1024 below the size: digitGroups is floor(log10(size) /
     * log10(1024)). For 5,000,000 bytes that is 6.699 / 3.010 = 2.23, so 2, and 5,000,000 / 1024²
     * = 4.77 shows as "4.8 MB". 500 bytes gives "500 B". Zero or negative sizes return "0" with no
     * unit.
     */
    fun formatFileSize(fileSize : Long): String {
        if (fileSize <= 0) return "0"
        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        val digitGroups = (log10(fileSize.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(fileSize / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
    }

    fun underlinedFontText(textId : Int, text : String) : SpannableString{
        val resultString = SpannableString(text)
        resultString.setSpan(CustomTypefaceSpan(AppUtils.createTypeface(textId, Typeface.NORMAL)),
            0, resultString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        resultString.setSpan(UnderlineSpan(), 0, text.length, 0)
        return resultString
    }

    /**
     * Shows a cancelable loader, asks Firebase for a short dynamic link to the video page, and
     * logs a share analytics event without waiting for the link. The chooser opens and the loader
     * closes only inside one of the listeners. An exception thrown here is logged.
     */
    fun shareVideo(context: ContextWrapper, headerTitle: String?, shareImageUrl : String?) {
        try {
            val progressLoader = ProgressLoader(context)
            progressLoader.setCancelable(true)
            progressLoader.showLoader()

            // Runs of whitespace in the title become single spaces and the ends are trimmed; the
            // trailing space separates this text from the link.
            val shareLink = "Watch ${headerTitle?.replace("\\s+".toRegex(), " ")?.trim()} On STREAMHUB OTT "

            // This long text is what gets shared if the short link cannot be made.
            val url = shareLink + "https://www.streamhub.example/"+shareImageUrl

            val share = Intent(Intent.ACTION_SEND)
            setShareIntentType(share)

            val shareContent = "https://www.streamhub.example/"+shareImageUrl
            // One holder is passed to both listeners, so the failure listener shares this long
            // text while the success listener overwrites it.
            val urlRef = Ref.ObjectRef<String>()
            urlRef.element = url

            // Spaces are stripped from the URL before parsing, and mode 1 selects the video-share
            // branch in both listeners.
            FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(Uri.parse(shareContent.replace(" ", "")))
                .setDomainUriPrefix("https://links.streamhub.example")
                .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
                .setIosParameters(DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID").setAppStoreId("YOUR_APP_STORE_ID").setMinimumVersion("3.0.0").build())
                .buildShortDynamicLink().addOnSuccessListener(
                    ShareLinkSuccessListener(
                        urlRef,
                        shareLink,
                        share,
                        context,
                        progressLoader,
                        1
                    )
                ).addOnFailureListener(
                    ShareLinkFailureListener(share, urlRef, context, progressLoader, 1)
                )

            // Share IN App Event
            val shareAppEventProperties = Bundle()
            // The event is logged once per call, whatever the link request later returns.
            shareAppEventProperties.putString(FirebaseAnalytics.Param.ITEM_NAME, headerTitle?.replace("\\s+".toRegex(), " ")?.trim())
            GoogleRealTimeAnalytics.logFirebaseEvent(shareAppEventProperties, FirebaseAnalytics.Event.SHARE)

        } catch (e: Exception) {
            Logger.logException(e)
        }
    }


    /**
     * Trims the text, splits it on whitespace runs and rejoins with single spaces, upper-casing
     * each word's first letter. So "  good   evening " becomes "Good Evening", and an empty or
     * blank text gives an empty string.
     */
    fun capitalize(text:String) : String {
        val normalized = text.trim()
        val expandedRegex = "\\s+".toRegex()
        val expandedWords= expandedRegex.split(normalized)
        // After the join, every "Am" and "Pm" anywhere in the string is upper-cased, e.g. "10:30
        // pm" ends as "10:30 PM".
        return expandedWords
            .joinToString(" ") { word: String ->
                when {
                    word.isNotEmpty() -> {
                        val firstChar: Char = word[0]
                        var basicCapitalized = when {
                            firstChar.isLowerCase() -> {
                                val basic = firstChar.uppercase(Locale.getDefault())
                                // A lowercase letter whose upper case is longer keeps only the
                                // first char upper: 'ß' gives "SS" and becomes "Ss". The single
                                // letter checked below keeps its full upper form instead.
                                if (basic.length > 1) {
                                    when {
                                        firstChar != 'ŉ' -> {
                                            "${basic[0]}${basic.substring(1).lowercase()}"
                                        }
                                        else -> {
                                            basic
                                        }
                                    }
                                } else {
                                    // uppercase() without a locale is locale-invariant, so a
                                    // difference from the default-locale result marks a
                                    // locale-specific mapping, such as 'i' to dotted 'İ' in
                                    // Turkish, which is kept. Otherwise the title-case form is
                                    // used, which differs for letters like 'ǆ' giving 'ǅ'.
                                    val fchar = firstChar.uppercase() as String
                                    when {
                                        basic == fchar -> {
                                            Character.toTitleCase(firstChar).toString()
                                        }
                                        else -> {
                                            basic
                                        }
                                    }
                                }
                            }
                            else -> {
                                firstChar.toString()
                            }
                        }
                        basicCapitalized += word.substring(1)
                        basicCapitalized
                    }
                    else -> {
                        word
                    }
                }
            }
            .replace("Am", "AM")
            .replace("Pm", "PM")
    }

    /**
     * Sets the plain-text MIME type that the chooser matches share targets against, and adds the
     * task flags to the given intent.
     */
    fun setShareIntentType(share: Intent){
        share.type = "text/plain"
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

}
