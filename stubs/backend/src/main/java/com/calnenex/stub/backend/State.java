// Stand-in for the app's backend (stubs/backend): the in-memory state (users, OTPs, catalogue seeded
// from catalogue.json, likes, lists, orders) and the JSON views the app reads. Not the real service.
package com.calnenex.stub.backend;

import static com.calnenex.stub.backend.Http.num;
import static com.calnenex.stub.backend.Http.o;
import static com.calnenex.stub.backend.Http.str;
import static com.calnenex.stub.backend.Http.strings;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class State {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long DAY = 86_400_000L;
    /** The catalogue's schedule times, and the form the app's pages parse them in. */
    private static final DateTimeFormatter CATALOGUE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter PAGE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm a", Locale.ENGLISH);
    /** The form the payment history parses expiry dates in. */
    private static final DateTimeFormatter PAYMENT_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm:ss a", Locale.ENGLISH);
    /** Stamps as the app parses them: UTC, exactly three fraction digits. */
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    final String base;
    final String bucket;
    final JsonObject catalogue;
    final Map<String, JsonObject> channels = new LinkedHashMap<>();
    /** Videos (content_type 1) and live streams (content_type 2) by _id. */
    final Map<String, JsonObject> media = new LinkedHashMap<>();
    final Map<String, JsonObject> plans = new LinkedHashMap<>();
    final Map<String, JsonObject> packs = new LinkedHashMap<>();
    final Map<String, JsonObject> promos = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final Map<String, String> geoTokens = new HashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> inbox = new ArrayList<>();
    /** Socket viewers: socket id -> {user, master_details_id}. */
    final Map<String, String[]> screens = new HashMap<>();
    private int seq;

    /** One account: the login object the app stores, plus what the user did. */
    static final class User {
        final JsonObject p;
        String socialId;
        boolean signedIn = true;
        final Set<String> likes = new LinkedHashSet<>();
        final Set<String> later = new LinkedHashSet<>();
        final Set<String> promoLikes = new LinkedHashSet<>();
        final Map<String, String> following = new LinkedHashMap<>();
        final Set<String> releaseRequests = new LinkedHashSet<>();
        final Set<String> reported = new LinkedHashSet<>();
        final Set<String> hiddenPurchases = new LinkedHashSet<>();
        final Set<String> hiddenStripes = new LinkedHashSet<>();
        /** media, plan or pack _id -> access expiry (epoch ms) */
        final Map<String, Long> access = new LinkedHashMap<>();
        final Map<String, Long> purchasedAt = new LinkedHashMap<>();
        final Map<String, String> channelViews = new LinkedHashMap<>();
        final Map<String, JsonObject> history = new LinkedHashMap<>();
        final Map<String, Integer> donations = new HashMap<>();
        final List<JsonObject> notifications = new ArrayList<>();
        final List<JsonObject> transactions = new ArrayList<>();

        User(JsonObject p) {
            this.p = p;
        }

        String id() {
            return str(p, "_id");
        }
    }

    State(String base) throws IOException {
        this.base = base;
        this.bucket = base + "/media/";
        try (InputStream in = State.class.getResourceAsStream("/catalogue.json")) {
            catalogue = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        index(channels, "channels");
        index(media, "videos");
        media.values().forEach(m -> m.addProperty("content_type", 1));
        Map<String, JsonObject> streams = new LinkedHashMap<>();
        index(streams, "streams");
        streams.values().forEach(m -> m.addProperty("content_type", 2));
        media.putAll(streams);
        index(plans, "plans");
        index(packs, "bulk_packs");
        index(promos, "promos");
    }

    private void index(Map<String, JsonObject> into, String key) {
        catalogue.getAsJsonArray(key).forEach(e -> into.put(str(e.getAsJsonObject(), "_id"), e.getAsJsonObject()));
    }

    String newId() {
        return String.format("%08x%016x", ++seq, RANDOM.nextLong()).substring(0, 24);
    }

    static String token() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    static String now() {
        return STAMP.format(Instant.now());
    }

    /** A time in this machine's zone, in the 12-hour form the app parses such a field in (PAGE_TIME, or PAYMENT_TIME for payments). */
    static String clock(long millis, DateTimeFormatter form) {
        return form.withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(millis));
    }

    // ---- accounts and OTPs ----

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    User byPhone(String countryCode, String phone) {
        for (User u : users.values()) {
            if (digits(str(u.p, "country_code")).equals(digits(countryCode)) && digits(str(u.p, "phone")).equals(digits(phone))) {
                return u;
            }
        }
        return null;
    }

    /** A user by its _id (the bearer) or its refresh token (what the app posts as user_id). */
    User byAnyId(String id) {
        if (id == null) return null;
        User u = users.get(id);
        if (u != null) return u;
        for (User x : users.values()) if (id.equals(str(x.p, "refresh_token"))) return x;
        return null;
    }

    User createUser(String name, String countryCode, String phone, String email) {
        String id = newId();
        User u = new User(o("_id", id, "name", name == null ? "" : name, "email", email == null ? "" : email,
                "country_code", digits(countryCode), "phone", phone == null ? "" : phone, "profile_picture", "",
                "dob", "", "gender", "", "access_token", token(), "refresh_token", token(),
                "is_email_verified", email != null && !email.isEmpty(), "is_phone_verified", phone != null && !phone.isEmpty(),
                "full_name", "", "address", "", "city", "", "state", "", "country", "", "zipcode", ""));
        users.put(id, u);
        for (JsonElement e : catalogue.getAsJsonArray("notifications")) {
            JsonObject t = e.getAsJsonObject();
            notify(u, num(t, "type", 1), str(t, "description"), channels.get(str(t, "channel")), media.get(str(t, "video")));
            if (t.has("subscription_name")) u.notifications.get(0).add("subscription_name", t.get("subscription_name"));
        }
        return u;
    }

    String makeOtp(String countryCode, String phone) {
        String otp = String.valueOf(100000 + RANDOM.nextInt(900000));
        otps.put(otpKey(phone), otp);
        System.out.println("[backend-stub] OTP for +" + digits(countryCode) + " " + phone + ": " + otp);
        return otp;
    }

    /** Checks and uses up the OTP made for this phone. */
    boolean takeOtp(String phone, String otp) {
        String want = otps.get(otpKey(phone));
        if (want == null || !want.equals(digits(otp))) return false;
        otps.remove(otpKey(phone));
        return true;
    }

    /** Test hook: the OTP last made for a phone number (or e-mail, for merges) and not yet used. */
    String lastOtp(String phone) {
        return otps.get(otpKey(phone));
    }

    private static String otpKey(String phoneOrEmail) {
        return phoneOrEmail != null && phoneOrEmail.contains("@") ? phoneOrEmail.toLowerCase() : digits(phoneOrEmail);
    }

    JsonObject login(User u) {
        u.signedIn = true;
        return u.p.deepCopy();
    }

    JsonObject profile(User u) {
        JsonObject p = u.p.deepCopy();
        p.remove("access_token");
        p.remove("refresh_token");
        return p;
    }

    // ---- access ----

    boolean active(User u, String id) {
        Long until = u == null ? null : u.access.get(id);
        return until != null && until > System.currentTimeMillis();
    }

    JsonObject activePlan(User u, String channelId) {
        for (JsonObject plan : plans.values()) {
            if (channelId.equals(str(plan, "channel")) && active(u, str(plan, "_id"))) return plan;
        }
        return null;
    }

    boolean allowed(User u, JsonObject m) {
        int mon = num(m, "monetization", 3);
        if (mon == 3 || mon == 5) return true;
        if (u == null || mon == 4) return false;
        if (active(u, str(m, "_id"))) return true;
        if (mon == 2 && activePlan(u, str(m, "channel")) != null) return true;
        for (JsonObject pack : packs.values()) {
            if (strings(pack.get("videos")).contains(str(m, "_id")) && active(u, str(pack, "_id"))) return true;
        }
        String phone = digits(str(u.p, "phone"));
        for (JsonObject g : orders.values()) {
            if ("GIFT".equals(str(g, "classification")) && g.has("fulfilled") && str(m, "_id").equals(str(g, "target"))
                    && (u.id().equals(str(g, "redeemed_by")) || !phone.isEmpty() && phone.equals(digits(str(g, "receiver_phone"))))) {
                return true;
            }
        }
        return false;
    }

    String feature(JsonObject plan, String type, String def) {
        if (plan == null) return def;
        for (JsonElement f : plan.getAsJsonArray("features")) {
            if (type.equals(str(f.getAsJsonObject(), "type"))) return str(f.getAsJsonObject(), "name");
        }
        return def;
    }

    boolean geoRestricted(JsonObject m, String geoToken) {
        String country = geoTokens.getOrDefault(String.valueOf(geoToken), str(catalogue, "country"));
        return strings(m.get("geo_blocked")).contains(country);
    }

    // ---- views ----

    static boolean archived(JsonObject m) {
        return m.has("is_archived") && m.get("is_archived").getAsBoolean();
    }

    /** A catalogue schedule time as the pages parse it ("yyyy-MM-dd hh:mm aa"); "" when there is none. */
    static String pageTime(JsonObject m) {
        String at = str(m, "schedule_at");
        return at == null || at.isEmpty() ? "" : LocalDateTime.parse(at, CATALOGUE_TIME).format(PAGE_TIME);
    }

    JsonObject thumbs(String id) {
        JsonObject sizes = o("tl", "thumbs/" + id + "/tl.jpg", "tm", "thumbs/" + id + "/tm.jpg", "ts", "thumbs/" + id + "/ts.jpg");
        JsonObject t = sizes.deepCopy();
        t.add("default", sizes);
        return t;
    }

    JsonObject channelInfo(JsonObject ch) {
        return o("_id", str(ch, "_id"), "name", str(ch, "name"), "slug", str(ch, "slug"), "logo", str(ch, "logo"),
                "is_public", true, "storage", o("bucket_url", bucket), "follow_count", followCount(ch),
                "support_email", ch.get("support_email"), "support_contact", ch.get("support_contact"));
    }

    int followCount(JsonObject ch) {
        int n = num(ch, "follow_count", 0);
        for (User u : users.values()) if (u.following.containsKey(str(ch, "_id"))) n++;
        return n;
    }

    long likeCount(String mediaId) {
        return num(media.get(mediaId), "like_count", 0) + users.values().stream().filter(u -> u.likes.contains(mediaId)).count();
    }

    List<JsonObject> commentsOf(String mediaId) {
        return comments.stream().filter(c -> mediaId.equals(str(c, "master_details_id"))).toList();
    }

    /** The card shape of lists, rows, related and search. */
    JsonObject card(JsonObject m, User u, String geoToken) {
        String id = str(m, "_id");
        JsonObject ch = channels.get(str(m, "channel"));
        JsonObject mediaRef = o("code", str(m, "code"), "slug", str(m, "slug"), "video_duration", str(m, "video_duration"));
        return o("_id", id, "code", str(m, "code"), "title", str(m, "title"), "slug", str(m, "slug"),
                "description", str(m, "description"), "content_type", num(m, "content_type", 1),
                "monetization", num(m, "monetization", 3), "publish_status", num(m, "publish_status", 3),
                "published_on", str(m, "published_on"), "schedule_at", m.has("schedule_at") ? str(m, "schedule_at") : "",
                "stream_end_time", str(m, "stream_end_time"), "view_count", num(m, "view_count", 0),
                "like_count", likeCount(id), "comment_count", commentsOf(id).size(),
                "is_content_like", u != null && u.likes.contains(id) ? 1 : 0,
                "is_watch_later", u != null && u.later.contains(id) ? 1 : 0, "is_allowed", allowed(u, m) ? 1 : 0,
                "subscription_type", num(m, "monetization", 3) == 2 ? 1 : 0, "price", m.get("price"),
                "channel_id", str(ch, "_id"), "channel_slug", str(ch, "slug"), "channel_name", str(ch, "name"),
                "video_duration", str(m, "video_duration"), "thumbnail_images", thumbs(id), "bucket_url", bucket,
                "channelInfo", channelInfo(ch), "media", mediaRef, "media_info", o("media", mediaRef),
                "is_public", true, "is_archived", archived(m), "is_media_deleted", false,
                "is_geo_restricted", geoRestricted(m, geoToken));
    }

    /** The page-details object of a video or live stream. */
    JsonObject details(JsonObject m, User u, String geoToken) {
        String id = str(m, "_id");
        JsonObject ch = channels.get(str(m, "channel"));
        JsonObject d = card(m, u, geoToken);
        List<JsonObject> cs = commentsOf(id);
        JsonObject mine = u == null ? null : cs.stream().filter(c -> u.id().equals(str(c, "user"))).reduce((a, b) -> b).orElse(null);
        List<JsonObject> rated = cs.stream().filter(c -> num(c, "rating_points", 0) > 0).toList();
        float sum = rated.stream().mapToInt(c -> num(c, "rating_points", 0)).sum();
        int shares = num(m, "shares", 0);
        d.add("shares", o("total", shares));
        d.add("rating", o("content_rating", o("_id", id, "rating_points", rated.isEmpty() ? 0 : Math.round(sum / rated.size()),
                "comments", "", "sum_rating_points", sum, "count", rated.size()),
                "user_rating", mine == null ? null : o("_id", str(mine, "_id"), "rating_points", num(mine, "rating_points", 0),
                        "comments", str(mine, "comments"), "sum_rating_points", num(mine, "rating_points", 0), "count", 1)));
        d.addProperty("is_comments_enable", true);
        d.addProperty("is_release_requested", u != null && u.releaseRequests.contains(id) ? 1 : 0);
        d.addProperty("is_reported", u != null && u.reported.contains(id));
        d.addProperty("is_gift_expired", false);
        d.addProperty("isGiftAllowed", 1);
        d.addProperty("org_is_public", true);
        d.addProperty("is_donation", true);
        d.addProperty("donation_count", users.values().stream().mapToInt(x -> x.donations.getOrDefault(id, 0)).sum());
        d.addProperty("current_user_donated_count", u == null ? 0 : u.donations.getOrDefault(id, 0));
        d.add("donation_currency", o("_id", "inr", "currency_sign", "₹", "currency_code", "INR", "currency", "Indian Rupee", "is_active", true));
        d.add("maturity_rating", o("title", str(m, "maturity")));
        d.add("tags", m.get("tags"));
        d.addProperty("content_summary", "<p>" + str(m, "description") + "</p>");
        d.add("media", o("code", str(m, "code"), "slug", str(m, "slug"), "audios", m.get("audios"), "video_duration", str(m, "video_duration")));
        d.add("channel", channelInfo(ch));
        d.addProperty("isChannelSubscribed", activePlan(u, str(ch, "_id")) != null);
        d.addProperty("subscription_offline_downloads", m.has("subscription_offline_downloads") && m.get("subscription_offline_downloads").getAsBoolean());
        d.add("customizedInfo", new JsonArray());
        if (m.has("schedule_at")) {
            d.addProperty("schedule_at", pageTime(m));
            long left = Duration.between(Instant.now(), LocalDateTime.parse(str(m, "schedule_at"), CATALOGUE_TIME)
                    .atZone(ZoneId.systemDefault())).getSeconds();
            if (left > 0) d.add("schedule_diff", o("hours", left / 3600, "minutes", left / 60 % 60, "seconds", left % 60));
        }
        d.addProperty("promoCount", promos.values().stream().filter(p -> id.equals(str(p, "video"))).count());
        if (num(m, "monetization", 3) == 1) {
            int days = num(m, "access_days", 1);
            d.add("access_period", o("value", days + " Days", "days", days, "hrs", 0, "mins", 0, "expiry_date", null));
        }
        Long until = u == null ? null : u.access.get(id);
        if (until != null) {
            long left = Math.max(0, until - System.currentTimeMillis()) / 1000;
            d.addProperty("expired_at", clock(until, PAGE_TIME));
            d.add("expiry_diff", o("hours", left / 3600, "minutes", left / 60 % 60, "seconds", left % 60));
        }
        return d;
    }

    /** The stream object of the player: an empty hls_playlist_url when the caller has no access or the title is not out
     *  (a video plays at publish_status 0, a stream at 3 live or 4 streamed). */
    JsonObject stream(JsonObject m, User u) {
        String id = str(m, "_id");
        JsonObject ch = channels.get(str(m, "channel"));
        int status = num(m, "publish_status", 0);
        boolean playable = allowed(u, m) && (num(m, "content_type", 1) == 2 ? status >= 3 : status == 0);
        JsonObject plan = activePlan(u, str(ch, "_id"));
        long mine = u == null ? 0 : screens.values().stream().filter(s -> s[0].equals(u.id())).count();
        JsonObject h = u == null ? null : u.history.get(id);
        return o("_id", id, "title", str(m, "title"), "slug", str(m, "slug"), "code", str(m, "code"),
                "hls_playlist_url", playable ? base + "/media/hls/" + str(m, "code") + "/index.m3u8" : "", "mobile_ad_url", "",
                "media", o("slug", str(m, "slug")), "video_duration", str(m, "video_duration"), "thumbnail_images", thumbs(id),
                "channel", o("_id", str(ch, "_id"), "slug", str(ch, "slug"), "name", str(ch, "name"), "storage", o("bucket_url", bucket)),
                "master_details_id", o("_id", id, "title", str(m, "title"), "watch_duration", h == null ? 0 : h.get("watched_duration").getAsLong(),
                        "subscription_max_resolution", Integer.parseInt(feature(plan, "max_video_quality", "1080")),
                        "is_screen_restricted", mine >= Integer.parseInt(feature(plan, "no_of_max_screens", "99"))),
                "customizedInfo", m.has("customizedInfo") ? m.get("customizedInfo").deepCopy() : new JsonArray());
    }

    // ---- notifications and orders ----

    void notify(User u, int type, String text, JsonObject ch, JsonObject m) {
        if (m != null && ch == null) ch = channels.get(str(m, "channel"));
        u.notifications.add(0, o("_id", newId(), "type", type, "description", text, "created_at", now(), "is_read", false,
                "content_type", m == null ? 0 : num(m, "content_type", 1), "bucket_url", bucket,
                "logo", ch == null ? null : str(ch, "logo"), "channel_id", ch == null ? null : str(ch, "_id"),
                "channel_name", ch == null ? null : str(ch, "name"), "channel_slug", ch == null ? null : str(ch, "slug"),
                "media_details_id", m == null ? null : o("_id", str(m, "_id"), "code", str(m, "code"), "slug", str(m, "slug"),
                        "title", str(m, "title"), "schedule_at", pageTime(m), "thumbnail_images", thumbs(str(m, "_id")))));
    }

    /** Test hook: the payment provider reports the order paid. False when there is no such order. */
    boolean markOrderPaid(String orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null) return false;
        order.addProperty("paid", true);
        return true;
    }

    /** Applies a paid order once: access, gift, donation and transaction (no notification: the app has no words for a payment). */
    void fulfil(JsonObject order) {
        if (order.has("fulfilled")) return;
        User u = users.get(str(order, "user"));
        String kind = String.valueOf(str(order, "classification")).toUpperCase();
        String target = str(order, "target");
        long now = System.currentTimeMillis();
        JsonObject m = media.get(target);
        JsonObject sub = plans.containsKey(target) ? plans.get(target) : packs.get(target);
        if (kind.equals("PURCHASE") && m != null) {
            u.access.put(target, now + num(m, "access_days", 1) * DAY);
            u.purchasedAt.put(target, now);
        } else if (kind.equals("SUBSCRIPTION") && sub != null) {
            u.access.put(target, now + num(sub, "days", 30) * DAY);
        } else if (kind.equals("GIFT")) {
            order.addProperty("gift_expiry", clock(now + 30 * DAY, PAYMENT_TIME));
        } else if (kind.equals("DONATION") && m != null) {
            u.donations.merge(target, 1, Integer::sum);
        }
        JsonObject ch = m != null ? channels.get(str(m, "channel")) : sub != null ? channels.get(str(sub, "channel")) : null;
        u.transactions.add(0, o("_id", newId(), "classification", kind.equals("SUBSCRIPTION") ? 3 : kind.equals("PURCHASE") ? 4 : 5,
                "status", 1, "amount", Double.parseDouble(String.valueOf(str(order, "amount"))), "currency_sign", "₹", "transc_date", now(), "transc_mode", 2,
                "calnenex_receipt", "RCPT-" + str(order, "_id"), "gud_transaction_id", str(order, "_id"),
                "subscription_id", sub == null ? null : target, "content_type", m == null ? 0 : num(m, "content_type", 1),
                "channelInfo", ch == null ? null : channelInfo(ch),
                "gift_data", kind.equals("GIFT") ? o("receiver_name", str(order, "receiver_name"), "expiry_date", str(order, "gift_expiry")) : null,
                "payment_info", o("price", str(order, "amount"), "currency_sign", "₹", "expiry_date",
                        u.access.containsKey(target) ? clock(u.access.get(target), PAYMENT_TIME) : null,
                        "master_details_id", m == null ? null : o("title", str(m, "title"), "content_type", num(m, "content_type", 1),
                                "thumbnail_images", thumbs(target)),
                        "subscription_id", sub == null ? null : o("_id", target, "category", 1,
                                "video_count", strings(sub.get("videos")).size()))));
        order.addProperty("fulfilled", true);
    }
}
