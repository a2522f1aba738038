package com.calnenex.helper;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.ads.AdsLoader;

/**
 * Supplies one fixed ImaAdsLoader to ExoPlayer's ads support through the AdsLoader.Provider
 * interface.
 */
public final class ImaAdsLoaderProvider implements AdsLoader.Provider {

    public final ImaAdsLoader adsLoader;

    // The int argument is not read.
    public ImaAdsLoaderProvider(ImaAdsLoader adsLoader, int mode) {
        this.adsLoader = adsLoader;
    }

    @Override
    public final ImaAdsLoader getAdsLoader(MediaItem.AdsConfiguration adsConfiguration) {
        // The same loader is returned for every ads configuration, and the argument is ignored.
        return adsLoader;
    }
}
