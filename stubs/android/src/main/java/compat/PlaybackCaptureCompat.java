/*
 * Stand-in for the lgcast capture library's compat.PlaybackCaptureCompat (no artifact in any registry):
 * the three calls AudioCaptureIF makes to set up playback audio capture (API 29+).
 */
package compat;

import android.media.AudioAttributes;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.projection.MediaProjection;
import android.os.Build;

public final class PlaybackCaptureCompat {
    private PlaybackCaptureCompat() { }

    /** Playback capture exists from Android 10 on; earlier systems fail here. */
    public static void prepare() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            throw new UnsupportedOperationException("Playback capture needs Android 10");
        }
    }

    public static AudioPlaybackCaptureConfiguration.Builder newBuilder(MediaProjection projection) {
        return new AudioPlaybackCaptureConfiguration.Builder(projection);
    }

    /** Captures the audio that other apps may let be captured: media, games and unknown usages. */
    public static AudioPlaybackCaptureConfiguration.Builder configure(AudioPlaybackCaptureConfiguration.Builder builder) {
        return builder.addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                .addMatchingUsage(AudioAttributes.USAGE_GAME)
                .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN);
    }
}
