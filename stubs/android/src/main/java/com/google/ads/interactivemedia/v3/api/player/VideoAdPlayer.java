/*
 * Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3, not served by the registry here): only
 * the members the app calls. It serves and plays no ads.
 */
package com.google.ads.interactivemedia.v3.api.player;

/** The player of ads; the app implements only its callback. */
public interface VideoAdPlayer {
    interface VideoAdPlayerCallback {
        void onAdProgress(AdMediaInfo adMediaInfo, VideoProgressUpdate progressUpdate);
        void onBuffering(AdMediaInfo adMediaInfo);
        void onContentComplete();
        void onEnded(AdMediaInfo adMediaInfo);
        void onError(AdMediaInfo adMediaInfo);
        void onLoaded(AdMediaInfo adMediaInfo);
        void onPause(AdMediaInfo adMediaInfo);
        void onPlay(AdMediaInfo adMediaInfo);
        void onResume(AdMediaInfo adMediaInfo);
        void onVolumeChanged(AdMediaInfo adMediaInfo, int volume);
    }
}
