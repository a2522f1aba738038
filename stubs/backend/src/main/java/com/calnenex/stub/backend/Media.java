// Stand-in for the app's backend (stubs/backend): the HLS media under /media/hls/<code>/ for each title of
// the catalogue, made here (nothing fetched or encoded). Not the real service.
package com.calnenex.stub.backend;

import static com.calnenex.stub.backend.Http.num;
import static com.calnenex.stub.backend.Http.str;
import static com.calnenex.stub.backend.Http.strings;

import com.calnenex.stub.backend.Http.Res;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A multivariant playlist with one variant per catalogue quality, an audio rendition per language of
 * the title and a WebVTT subtitle rendition per subtitle ({name, language}) of the title; media playlists of 10-second
 * segments (a sliding window for a live stream without duration); each segment a minimal MPEG-TS
 * (program tables only, declaring an H.264 and an AAC stream), each subtitle segment one cue.
 */
final class Media {
    private static final int SEGMENT_SECONDS = 10;
    private static final String PLAYLIST = "application/vnd.apple.mpegurl";
    private static final byte[] SEGMENT = segment();

    private Media() {
    }

    /** The file [name] of the title or promo whose code is [code]; 404 when there is none. */
    static Res serve(State st, String code, String name) {
        JsonObject m = st.media.values().stream().filter(x -> code.equals(str(x, "code"))).findFirst()
                .orElseGet(() -> st.promos.values().stream().filter(p -> code.equals(str(p, "promo_code")))
                        .map(p -> st.media.get(str(p, "video"))).findFirst().orElse(null));
        if (m == null) return Res.err(404, "No media " + code);
        int duration = code.equals(str(m, "code")) ? num(m, "video_duration", 0) : promoDuration(st, code);
        List<String> audios = strings(m.get("audios"));
        List<JsonObject> subtitles = new ArrayList<>();
        if (m.has("subtitles")) m.getAsJsonArray("subtitles").forEach(e -> subtitles.add(e.getAsJsonObject()));
        if (name.equals("index.m3u8")) return new Res(200, PLAYLIST, master(st, audios, subtitles));
        if (name.endsWith(".m3u8")) {
            String sub = name.startsWith("subs_") ? "sub_" + name.substring(5, name.indexOf('.')) + "_" : null;
            return new Res(200, PLAYLIST, mediaPlaylist(duration, sub == null ? "seg_" : sub, sub == null ? ".ts" : ".vtt"));
        }
        if (name.matches("seg_\\d+\\.ts")) return new Res(200, "video/mp2t", SEGMENT);
        if (name.matches("sub_\\d+_\\d+\\.vtt")) {
            String[] parts = name.split("[_.]");
            int index = Integer.parseInt(parts[1]);
            if (index >= subtitles.size()) return Res.err(404, "No subtitles " + name);
            long start = Long.parseLong(parts[2]) * SEGMENT_SECONDS;
            return new Res(200, "text/vtt", "WEBVTT\n\n" + time(start) + " --> " + time(start + SEGMENT_SECONDS) + "\n"
                    + str(m, "title") + " (" + str(subtitles.get(index), "name") + ")\n");
        }
        return Res.err(404, "No media file " + name);
    }

    private static int promoDuration(State st, String code) {
        return st.promos.values().stream().filter(p -> code.equals(str(p, "promo_code")))
                .mapToInt(p -> num(p, "video_duration", 0)).findFirst().orElse(0);
    }

    private static String master(State st, List<String> audios, List<JsonObject> subtitles) {
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:4\n");
        for (int i = 0; i < audios.size(); i++) {
            b.append("#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aud\",NAME=\"").append(audios.get(i)).append("\",LANGUAGE=\"")
                    .append(language(audios.get(i))).append("\",DEFAULT=").append(i == 0 ? "YES" : "NO")
                    .append(",AUTOSELECT=YES,URI=\"audio_").append(i).append(".m3u8\"\n");
        }
        for (int i = 0; i < subtitles.size(); i++) {
            b.append("#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",NAME=\"").append(str(subtitles.get(i), "name"))
                    .append("\",LANGUAGE=\"").append(str(subtitles.get(i), "language")).append("\",DEFAULT=NO,AUTOSELECT=YES,URI=\"subs_").append(i).append(".m3u8\"\n");
        }
        for (JsonElement e : st.catalogue.getAsJsonArray("qualities")) {
            int height = Integer.parseInt(str(e.getAsJsonObject(), "resolution").replaceAll("\\D", ""));
            b.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(height * 2000).append(",RESOLUTION=").append(height * 16 / 9)
                    .append('x').append(height).append(",CODECS=\"avc1.42e01e,mp4a.40.2\",CLOSED-CAPTIONS=NONE")
                    .append(audios.isEmpty() ? "" : ",AUDIO=\"aud\"").append(subtitles.isEmpty() ? "" : ",SUBTITLES=\"subs\"")
                    .append('\n').append(height).append("p.m3u8\n");
        }
        return b.toString();
    }

    /** A VOD playlist over [duration] seconds, or, without a duration, a live window that moves with the clock. */
    private static String mediaPlaylist(int duration, String prefix, String ext) {
        boolean live = duration <= 0;
        long first = live ? System.currentTimeMillis() / 1000 / SEGMENT_SECONDS : 0;
        long count = live ? 3 : (duration + SEGMENT_SECONDS - 1) / SEGMENT_SECONDS;
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:4\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                + "\n#EXT-X-MEDIA-SEQUENCE:" + first + "\n" + (live ? "" : "#EXT-X-PLAYLIST-TYPE:VOD\n"));
        for (long n = first; n < first + count; n++) {
            long length = live ? SEGMENT_SECONDS : Math.min(SEGMENT_SECONDS, duration - n * SEGMENT_SECONDS);
            b.append("#EXTINF:").append(length).append(".0,\n").append(prefix).append(n).append(ext).append('\n');
        }
        return b.append(live ? "" : "#EXT-X-ENDLIST\n").toString();
    }

    /** The ISO 639 code of a language named in English ("Bengali" gives "bn"), or "und". */
    private static String language(String name) {
        return Arrays.stream(Locale.getISOLanguages()).filter(c -> new Locale(c).getDisplayLanguage(Locale.ENGLISH).equals(name))
                .findFirst().orElse("und");
    }

    private static String time(long seconds) {
        return String.format("%02d:%02d:%02d.000", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Five transport-stream packets: the program association table, the program map table and three null packets. */
    private static byte[] segment() {
        byte[] out = new byte[188 * 5];
        Arrays.fill(out, (byte) 0xFF);
        table(out, 0, 0x0000, new int[] {0x00, 0xB0, 0x0D, 0x00, 0x01, 0xC1, 0x00, 0x00, 0x00, 0x01, 0xE1, 0x00});
        // Program 1: PCR and H.264 video on PID 0x101, AAC (ADTS) audio on PID 0x102.
        table(out, 188, 0x0100, new int[] {0x02, 0xB0, 0x17, 0x00, 0x01, 0xC1, 0x00, 0x00, 0xE1, 0x01, 0xF0, 0x00,
                0x1B, 0xE1, 0x01, 0xF0, 0x00, 0x0F, 0xE1, 0x02, 0xF0, 0x00});
        for (int p = 2; p < 5; p++) {
            out[p * 188] = 0x47;
            out[p * 188 + 1] = 0x1F;
            out[p * 188 + 3] = 0x10;
        }
        return out;
    }

    /** One packet at [at] on [pid] carrying [section] and its MPEG-2 CRC-32. */
    private static void table(byte[] out, int at, int pid, int[] section) {
        out[at] = 0x47;
        out[at + 1] = (byte) (0x40 | pid >> 8);
        out[at + 2] = (byte) pid;
        out[at + 3] = 0x10;
        out[at + 4] = 0;
        int crc = -1;
        for (int i = 0; i < section.length; i++) {
            out[at + 5 + i] = (byte) section[i];
            crc ^= section[i] << 24;
            for (int k = 0; k < 8; k++) crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
        }
        for (int k = 0; k < 4; k++) out[at + 5 + section.length + k] = (byte) (crc >>> 24 - 8 * k);
    }
}
