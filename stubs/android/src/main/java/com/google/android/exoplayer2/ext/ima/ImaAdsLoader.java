/*
 * Stand-in for ExoPlayer's extension-ima ImaAdsLoader (not served by the registry here): an AdsLoader
 * that plays no ads. When a media item with an ad tag starts, it reports an ad playback state with no
 * ad groups, so ExoPlayer goes straight to the content.
 */
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;

import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

/**
 * Imitates ExoPlayer's IMA ads loader, but the settings and ad-player callback taken from the
 * Builder are only stored and never used, so no callback method is ever called; the real loader
 * passes the settings to the IMA SDK and reports ad events through that callback.
 */
public final class ImaAdsLoader implements AdsLoader {
    private final ImaSdkSettings settings;
    private final VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback;
    private Player player;

    private ImaAdsLoader(Builder builder) {
        settings = builder.settings;
        videoAdPlayerCallback = builder.videoAdPlayerCallback;
    }

    public static final class Builder {
        private final Context context;
        private ImaSdkSettings settings;
        private VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback;

        public Builder(Context context) { this.context = context.getApplicationContext(); }

        public Builder setImaSdkSettings(ImaSdkSettings settings) { this.settings = settings; return this; }

        public Builder setVideoAdPlayerCallback(VideoAdPlayer.VideoAdPlayerCallback callback) {
            videoAdPlayerCallback = callback;
            return this;
        }

        public ImaAdsLoader build() { return new ImaAdsLoader(this); }
    }

    public Player getPlayer() { return player; }

    @Override
    public void setPlayer(Player player) { this.player = player; }

    @Override
    public void release() { player = null; }

    @Override
    public void setSupportedContentTypes(int... contentTypes) { }

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
                      AdViewProvider adViewProvider, EventListener eventListener) {
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) { }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) { }

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
                                   IOException exception) { }
}
