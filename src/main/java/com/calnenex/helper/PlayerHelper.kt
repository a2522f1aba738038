/*
 * Builds ExoPlayer components. These are HTTP data source factories with the caller's user agent
 * and an origin request header, a media source factory chosen by stream type, a bandwidth meter, a
 * track selector, a load control and media items with ads. The methods share no state.
 * prepareMediaSource reports any failure through CalneNexPlayerCallback.onSkipIntro instead of
 * throwing.
 */
package com.calnenex.helper

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.calnenex.app.Logger
import com.calnenex.interfaces.CalneNexPlayerCallback

object PlayerHelper {
    /**
     * Creates a new [DataSource.Factory].
     */

    fun createHttpDataSourceFactory(userAgent: String): DefaultHttpDataSource.Factory {
        // Every request through this factory carries the given user agent and the origin header as
        // default properties.
        return DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
            .setDefaultRequestProperties(
                mapOf("origin" to "https://videoapp.example")
            )
    }

    @JvmStatic
    fun prepareMediaSource(
        url: String,
        playerCallback: CalneNexPlayerCallback,
        mediaItem: MediaItem,
        activity: Activity?,
        applicationName: String
    ) {
        try {
            val uri = Uri.parse(url)
            val userAgent = Util.getUserAgent(activity!!, applicationName)
            // The type is inferred from the last path segment only, so a path ending in index.m3u8
            // gives HLS whatever query follows, and .mpd gives DASH. A null segment becomes the
            // text "null", which yields CONTENT_TYPE_OTHER.
            val type: Int = Util.inferContentType(uri.lastPathSegment.toString())
            Util.inferContentType(uri)
            if (type == C.CONTENT_TYPE_DASH) {
                DashMediaSource.Factory(
                    DefaultDashChunkSource.Factory(createHttpDataSourceFactory(userAgent)),
                    createHttpDataSourceFactory(userAgent)
                )
                    .createMediaSource(mediaItem)
            } else if (type == C.CONTENT_TYPE_HLS || type == C.CONTENT_TYPE_SS) {
                // FLAG_ALLOW_NON_IDR_KEYFRAMES lets the TS reader treat non-IDR frames as
                // keyframes, and true exposes CEA-608 captions even when the playlist does not
                // declare them.
                val extractorFactory =
                    DefaultHlsExtractorFactory(DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES, true)
                HlsMediaSource.Factory(
                    createHttpDataSourceFactory(userAgent)
                )
                    .apply {
                        setPlaylistParserFactory(DefaultHlsPlaylistParserFactory())
                        // Chunkless preparation lets the source prepare from the playlist alone
                        // when it declares enough format data, without downloading segments first.
                        setAllowChunklessPreparation(true)
                        setExtractorFactory(extractorFactory)
                    }
                    .createMediaSource(mediaItem)
            } else if (type == C.CONTENT_TYPE_OTHER) {
                ProgressiveMediaSource.Factory(DefaultDataSource.Factory(activity!!), DefaultExtractorsFactory())
                    .createMediaSource(mediaItem)
            } else {
                throw IllegalStateException("Unsupported type: $type")
            }
        }catch (exception: Exception) {
            exception.cause.toString()
            // Any exception, such as a null activity at the !! check or an unsupported type, lands
            // here and only calls onSkipIntro.
            playerCallback.onSkipIntro()
        }
    }


    fun createBandwidthMeter(activity: Activity): DefaultBandwidthMeter {
       // An initial estimate of Int.MAX_VALUE makes the first track selection assume very high
       // bandwidth, so playback starts at top quality until measurements arrive. The estimate
       // resets when the network type changes.
       return DefaultBandwidthMeter.Builder(activity)
           .setInitialBitrateEstimate(Int.MAX_VALUE.toLong())
           .setResetOnNetworkTypeChange(true)
           .build()
    }

    fun createTrackSelector(
        activity: Activity,
        language: String?
    ): DefaultTrackSelector {
        val trackSelector = DefaultTrackSelector(activity)
        // Both branches set the same adaptiveness flags. A non-empty language only adds a
        // preferred subtitle language, so "en" prefers English text tracks while null or "" sets
        // none.
        if (!language.isNullOrEmpty() && !TextUtils.isEmpty(language)) {
            trackSelector.setParameters(
                trackSelector.buildUponParameters()
                    .apply {
                        setAllowAudioMixedChannelCountAdaptiveness(true)
                        setAllowAudioMixedSampleRateAdaptiveness(true)
                        setAllowVideoNonSeamlessAdaptiveness(true)
                        setExceedVideoConstraintsIfNecessary(true)
                        setPreferredTextLanguages(language)
                        clearVideoSizeConstraints()
                    }
                    .build()
            )
        }else {

            trackSelector.setParameters(
                trackSelector.buildUponParameters()
                    .apply {
                        setAllowAudioMixedChannelCountAdaptiveness(true)
                        setAllowAudioMixedSampleRateAdaptiveness(true)
                        setAllowVideoNonSeamlessAdaptiveness(true)
                        setExceedVideoConstraintsIfNecessary(true)
                        clearVideoSizeConstraints()
                    }
                    .build()
            )
        }
        return trackSelector
    }

    fun createLoadControl(): DefaultLoadControl {
        // Keeps the default back buffer from the previous keyframe, so short backward seeks need
        // no reload, and lets time thresholds outrank size limits.
        return DefaultLoadControl.Builder()
            .setBackBuffer(DefaultLoadControl.DEFAULT_BACK_BUFFER_DURATION_MS, true)
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()
    }

    fun createMediaItemWithAds(url: String, adTagUri: String): MediaItem {
        val uri = Uri.parse(url)
        val adUri = Uri.parse(adTagUri)
        Logger.logInfo("AD_URL::"+adUri)
        val adsConfiguration = MediaItem.AdsConfiguration.Builder(adUri).build()

        // The ads configuration carries the ad tag for the player's ads loader to request; the
        // empty LiveConfiguration keeps the default live settings.
        return MediaItem.Builder()
            .setUri(uri)
            .setAdsConfiguration(adsConfiguration)
            .setLiveConfiguration(
                MediaItem.LiveConfiguration.Builder()
                    .build()
            )
            .build()

    }

}
