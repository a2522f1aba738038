// Stand-in for the app's backend (stubs/backend): every route the app calls (see the app's CalneNexServices.kt),
// answering from the in-memory State. Not the real service.
package com.calnenex.stub.backend;

import static com.calnenex.stub.backend.Http.num;
import static com.calnenex.stub.backend.Http.o;
import static com.calnenex.stub.backend.Http.page;
import static com.calnenex.stub.backend.Http.str;
import static com.calnenex.stub.backend.Http.strings;

import com.calnenex.stub.backend.Http.Req;
import com.calnenex.stub.backend.Http.Res;
import com.calnenex.stub.backend.State.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Keeps an ordered list of routes, each a method, a path pattern in which {} matches one segment,
 * a flag for needing a signed-in caller, and a handler, all registered by the constructor.
 * dispatch holds the State lock for the whole request and looks the bearer up in State.users. It
 * runs the first route whose method and pattern match, passing the URL-decoded segments as args.
 * When that route needs a signed-in caller and there is none, it answers 401 before the handler
 * runs. A thrown Fail becomes its error answer. Handlers change State directly, plus the leads and
 * device tokens kept here.
 */
final class Routes {
    interface Handler {
        Res handle(Req r) throws Exception;
    }

    private record Route(String method, Pattern pattern, boolean auth, Handler handler) {
    }

    /** Ends a handler early with an error answer. */
    static final class Fail extends RuntimeException {
        final transient Res res;

        Fail(int code, String message) {
            super(message);
            res = Res.err(code, message);
        }
    }

    private static final String AUTH = "users/api/v1/auth/";
    private static final List<String> PROFILE_KEYS = List.of("name", "email", "dob", "gender", "country_code", "phone",
            "full_name", "address", "city", "state", "zipcode", "country", "profile_picture");

    private final List<Route> routes = new ArrayList<>();
    private final State st;
    private final List<JsonObject> leads = new ArrayList<>();
    /** The push token last sent by each user (a signed-out device under ""). */
    private final Map<String, String> deviceTokens = new java.util.HashMap<>();

    Routes(State st) {
        this.st = st;
        auth();
        profileAndHome();
        channels();
        videos();
        userActions();
        payments();
    }

    /** The lead forms sent so far, oldest first. */
    List<JsonObject> leads() {
        return new ArrayList<>(leads);
    }

    String deviceToken(String userId) {
        return deviceTokens.get(userId);
    }

    Res dispatch(Req r) throws Exception {
        synchronized (st) {
            String bearer = String.valueOf(r.header("Authorization")).replaceFirst("^Bearer ", "");
            User caller = st.users.get(bearer);
            r.user = caller != null && caller.signedIn ? caller : null;
            for (Route rt : routes) {
                Matcher m = rt.pattern.matcher(r.path);
                if (!rt.method.equals(r.method) || !m.matches()) continue;
                if (rt.auth && r.user == null) return Res.err(401, "Session expired, please sign in again");
                r.args = new String[m.groupCount()];
                for (int i = 0; i < r.args.length; i++) r.args[i] = URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8);
                try {
                    return rt.handler.handle(r);
                } catch (Fail f) {
                    return f.res;
                }
            }
            return Res.err(404, "No route for " + r.method + " /" + r.path);
        }
    }

    private void on(String method, String path, Handler h) {
        routes.add(new Route(method, Pattern.compile(path.replace("{}", "([^/]+)")), false, h));
    }

    /** A route that needs a signed-in caller (else 401, which starts the app's token refresh). */
    private void user(String method, String path, Handler h) {
        routes.add(new Route(method, Pattern.compile(path.replace("{}", "([^/]+)")), true, h));
    }

    // ---- lookups ----

    private JsonObject mediaById(String id) {
        JsonObject m = st.media.get(id);
        if (m == null) throw new Fail(404, "Content not found");
        return m;
    }

    private JsonObject mediaBy(String key, String value, int type) {
        return st.media.values().stream()
                .filter(m -> value.equals(str(m, key)) && (type == 0 || num(m, "content_type", 1) == type))
                .findFirst().orElseThrow(() -> new Fail(404, "Content not found"));
    }

    private JsonObject channelBy(String key, String value) {
        return st.channels.values().stream().filter(c -> value.equals(str(c, key)))
                .findFirst().orElseThrow(() -> new Fail(404, "Channel not found"));
    }

    private JsonObject promoBy(String key, String value) {
        return st.promos.values().stream().filter(p -> value.equals(str(p, key)))
                .findFirst().orElseThrow(() -> new Fail(404, "Promo not found"));
    }

    private List<JsonObject> cards(Req r, Predicate<JsonObject> filter) {
        Comparator<JsonObject> order = switch (String.valueOf(r.q("sort"))) {
            case "oldest" -> Comparator.comparing(m -> str(m, "published_on"));
            case "top" -> Comparator.comparing(m -> -num(m, "view_count", 0));
            default -> Comparator.comparing((JsonObject m) -> str(m, "published_on")).reversed();
        };
        return st.media.values().stream().filter(m -> !State.archived(m)).filter(filter).sorted(order)
                .map(m -> st.card(m, r.user, r.header("x-bearer-token"))).collect(Collectors.toList());
    }

    private Res list(Req r, List<JsonObject> items, int limit) {
        return Res.ok(page(items, r.qi("page", 1), r.qi("limit", limit)));
    }

    private static boolean inChannel(JsonObject m, String channelId) {
        return channelId.equals(str(m, "channel"));
    }

    private static int type(JsonObject m) {
        return num(m, "content_type", 1);
    }

    /** The body the app sealed with AESEncryption: {"data": "<base64>"}. */
    private static JsonObject sealed(Req r) {
        try {
            return JsonParser.parseString(Crypto.decrypt(Crypto.REQUEST_KEY, r.s("data"))).getAsJsonObject();
        } catch (Exception e) {
            throw new Fail(400, "Bad request");
        }
    }

    // ---- sign-in, sign-up, merge ----

    private void auth() {
        on("POST", AUTH + "validate", r -> sendOtp(sealed(r), "1".equals(r.q("register")), true));
        on("POST", AUTH + "verify-existing-user", r -> sendOtp(sealed(r), "1".equals(r.q("register")), false));
        on("POST", AUTH + "verify-otp", r -> {
            JsonObject b = r.body();
            if (!st.takeOtp(str(b, "phone"), str(b, "otp"))) return Res.soft("Invalid OTP, please try again");
            return signIn(b, "1".equals(r.q("register")));
        });
        on("POST", AUTH + "verified", r -> signIn(sealed(r), "1".equals(r.q("register"))));
        on("POST", AUTH + "social-login", r -> {
            String social = r.s("social_user_id");
            String email = r.s("email");
            User u = st.users.values().stream().filter(x -> social != null && social.equals(x.socialId)
                    || email != null && !email.isEmpty() && email.equalsIgnoreCase(str(x.p, "email"))).findFirst().orElse(null);
            if (u == null) {
                u = st.createUser(r.s("name"), "", "", email);
                u.p.addProperty("profile_picture", String.valueOf(r.s("profile_picture")));
            }
            u.socialId = social;
            return Res.ok("Signed in", st.login(u));
        });
        on("POST", AUTH + "refresh-token", r -> {
            User u = st.users.values().stream().filter(x -> String.valueOf(r.s("refresh_token")).equals(str(x.p, "refresh_token")))
                    .findFirst().orElseThrow(() -> new Fail(401, "Invalid refresh token"));
            u.p.addProperty("access_token", State.token());
            u.p.addProperty("refresh_token", State.token());
            return Res.ok("Token refreshed", st.login(u));
        });
        user("GET", AUTH + "logout", r -> {
            r.user.signedIn = false;
            r.user.p.addProperty("refresh_token", State.token());
            return Res.ok("Logged out successfully", null);
        });
        user("POST", AUTH + "check-user", r -> {
            JsonObject gift = giftOf(r);
            User owner = st.byPhone(str(gift, "country_code"), str(gift, "receiver_phone"));
            if (owner != null && owner != r.user) throw new Fail(422, "This link belongs to another account");
            String phone = str(gift, "receiver_phone");
            String email = str(gift, "receiver_email");
            int mergeable = phone != null && !phone.isEmpty() && !State.digits(phone).equals(State.digits(str(r.user.p, "phone"))) ? 1
                    : email != null && !email.isEmpty() && !email.equalsIgnoreCase(str(r.user.p, "email")) ? 2 : 0;
            JsonObject info = o("receiver_phone", phone, "receiver_email", email, "country_code", str(gift, "country_code"));
            JsonObject giftData = info.deepCopy();
            giftData.addProperty("receiver_name", str(gift, "receiver_name"));
            giftData.addProperty("expiry_date", str(gift, "gift_expiry"));
            return Res.ok(o("user", o("_id", str(r.user.p, "refresh_token"), "name", str(r.user.p, "name")),
                    "mergable_data", mergeable, "gift_data", giftData, "user_info", info));
        });
        user("POST", AUTH + "otp-merge", r -> {
            JsonObject gift = giftOf(r);
            st.makeOtp(str(gift, "country_code"), mergeKey(gift));
            return Res.ok("OTP sent", null);
        });
        user("POST", AUTH + "otp-verify-merge", r -> {
            JsonObject gift = giftOf(r);
            if (!st.takeOtp(mergeKey(gift), r.s("otp"))) {
                return Res.json(203, o("error", true, "message", "Invalid OTP, please try again", "statusCode", 203, "response", o()));
            }
            gift.addProperty("merge_verified", r.user.id());
            return Res.ok("OTP verified", null);
        });
        user("PUT", AUTH + "merge-user-data", r -> {
            // The app merges a gift sent to an e-mail address at once, with no OTP.
            boolean byEmail = r.i("merge_type", 1) == 2;
            JsonObject gift = st.orders.values().stream().filter(g -> r.user.id().equals(str(g, "merge_verified"))
                    || byEmail && g.has("fulfilled") && !g.has("redeemed_by") && String.valueOf(r.s("email")).equalsIgnoreCase(str(g, "receiver_email")))
                    .findFirst().orElseThrow(() -> new Fail(422, "Verify the OTP first"));
            gift.remove("merge_verified");
            if (r.i("merge_type", 1) == 2) {
                r.user.p.addProperty("email", r.s("email"));
                r.user.p.addProperty("is_email_verified", true);
            } else {
                r.user.p.addProperty("phone", r.s("phone"));
                r.user.p.addProperty("country_code", State.digits(r.s("country_code")));
                r.user.p.addProperty("is_phone_verified", true);
            }
            gift.addProperty("redeemed_by", r.user.id());
            return Res.ok("Accounts merged", st.profile(r.user));
        });
        on("POST", "users/api/v1/device-tokens", r -> {
            deviceTokens.put(r.user == null ? "" : r.user.id(), r.s("device_id"));
            return Res.ok(null);
        });
        on("PUT", "users/api/v1/device-tokens/{}", r -> {
            deviceTokens.put(r.user == null ? "" : r.user.id(), r.args[0]);
            return Res.ok(null);
        });
        on("GET", "", r -> Res.json(200, o("ip", r.remoteIp)));
        on("GET", "mediaview/api/v1/common/geo-data/{}", r -> {
            String token = "geo_" + State.token();
            st.geoTokens.put(token, str(st.catalogue, "country"));
            return Res.ok(o("geo_token", token, "ip", r.args[0], "country_code", str(st.catalogue, "country")));
        });
    }

    private Res sendOtp(JsonObject b, boolean register, boolean makeOtp) {
        String cc = str(b, "country_code");
        String phone = str(b, "phone");
        User u = st.byPhone(cc, phone);
        if (register && u != null) throw new Fail(422, "This mobile number is already registered, please sign in");
        if (!register && u == null) return Res.soft("This mobile number is not registered, please sign up");
        if (makeOtp) st.makeOtp(cc, phone);
        return Res.ok("OTP sent successfully", null);
    }

    private Res signIn(JsonObject b, boolean register) {
        String cc = str(b, "country_code");
        String phone = str(b, "phone");
        User u = st.byPhone(cc, phone);
        if (register) {
            if (u != null) throw new Fail(422, "This mobile number is already registered, please sign in");
            u = st.createUser(str(b, "name"), cc, phone, null);
        } else if (u == null) {
            return Res.soft("This mobile number is not registered, please sign up");
        }
        return Res.ok("Signed in successfully", st.login(u));
    }

    /** The gift order a merge or deep link names by gift_id/id, or by its data payload. */
    private JsonObject giftOf(Req r) {
        String ref = r.s("gift_id") != null ? r.s("gift_id") : r.s("id") != null ? r.s("id") : r.s("data");
        JsonObject g = ref == null ? null : st.orders.get(ref);
        if (g == null || !"GIFT".equals(str(g, "classification")) || !g.has("fulfilled")) throw new Fail(404, "Gift not found");
        return g;
    }

    private static String mergeKey(JsonObject gift) {
        String phone = str(gift, "receiver_phone");
        return phone != null && !phone.isEmpty() ? phone : String.valueOf(str(gift, "receiver_email")).toLowerCase();
    }

    // ---- profile and home ----

    private void profileAndHome() {
        user("GET", AUTH + "profile", r -> Res.ok(st.profile(r.user)));
        user("PUT", AUTH + "update-profile", r -> {
            for (Map.Entry<String, JsonElement> e : r.body().entrySet()) {
                if (!PROFILE_KEYS.contains(e.getKey()) || e.getValue().isJsonNull()) continue;
                String v = e.getValue().getAsString();
                r.user.p.addProperty(e.getKey(), e.getKey().equals("country_code") ? State.digits(v) : v);
            }
            return Res.ok("Profile updated successfully", st.profile(r.user));
        });
        user("POST", AUTH + "profile-picture", r -> {
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(new String(r.raw, StandardCharsets.ISO_8859_1));
            if (!m.find()) throw new Fail(422, "Choose an image to upload");
            String path = "profiles/" + r.user.id() + "/" + m.group(1).replaceAll("[^\\w.-]", "_");
            r.user.p.addProperty("profile_picture", path);
            return Res.ok("Profile picture updated successfully", o("profile_picture", path));
        });
        on("GET", "mediaview/api/v1/cardlist-details", r -> {
            String slug = r.q("slug") == null ? "" : r.q("slug");
            List<JsonObject> items = cards(r, m -> slug.isEmpty() || slug.equals(str(m, "category")));
            // The unfiltered feed offers the plans of the first channel whose plans the caller lacks (content_type 4).
            st.channels.values().stream().filter(ch -> slug.isEmpty() && st.activePlan(r.user, str(ch, "_id")) == null
                    && st.plans.values().stream().anyMatch(p -> inChannel(p, str(ch, "_id")))).findFirst().ifPresent(ch ->
                    items.add(Math.min(3, items.size()), o("_id", "plans_" + str(ch, "_id"), "content_type", 4, "name", "",
                            "channel_id", str(ch, "_id"), "channel_name", str(ch, "name"), "channel_slug", str(ch, "slug"),
                            "logo", st.bucket + str(ch, "logo"), "data", st.plans.values().stream()
                                    .filter(p -> inChannel(p, str(ch, "_id"))).collect(Collectors.toList()))));
            return list(r, items, 10);
        });
        on("GET", "mediaview/api/v1/categories", r -> Res.ok(o("data", st.catalogue.get("categories"))));
        user("GET", "useractions/api/v1/watch-history/continue-watch", r -> list(r, history(r.user, true), 10));
        user("GET", "useractions/api/v1/watch-history", r -> list(r, history(r.user, false), 10));
        for (String kind : new String[] {"continue-watch", "watch-history"}) {
            user("DELETE", "useractions/api/v1/watch-history/{}/" + kind, r -> {
                r.user.history.remove(r.args[0]);
                return Res.ok("Removed", null);
            });
        }
        user("POST", "useractions/api/v1/watch-history", r -> {
            JsonObject m = mediaById(r.s("media_id"));
            r.user.history.remove(str(m, "_id"));
            r.user.history.put(str(m, "_id"), o("watched_duration", r.i("watched_duration", 0), "updatedTime", State.now()));
            return Res.ok(null);
        });
        user("GET", "mediaview/api/v1/purchased-videos", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (String id : r.user.purchasedAt.keySet()) {
                if (r.user.hiddenPurchases.contains(id)) continue;
                JsonObject m = st.media.get(id);
                JsonObject c = st.card(m, r.user, r.header("x-bearer-token"));
                c.addProperty("expired_at", State.clock(r.user.access.get(id), State.PAGE_TIME));
                c.add("media_details_id", o("_id", id, "title", str(m, "title"), "slug", str(m, "slug"), "code", str(m, "code"),
                        "is_public", true, "monetization", num(m, "monetization", 1), "publish_status", num(m, "publish_status", 3),
                        "schedule_at", State.pageTime(m), "is_archived", State.archived(m)));
                JsonObject price = m.getAsJsonObject("price");
                c.add("payment_info", o("price", price == null ? "0" : String.valueOf(price.get("amount").getAsDouble()
                        - price.get("discounted_price").getAsDouble()), "currency_sign", "₹"));
                items.add(0, c);
            }
            return list(r, items, 10);
        });
        user("PUT", "mediaview/api/v1/purchased-videos/{}", r -> {
            r.user.hiddenPurchases.add(r.args[0]);
            return Res.ok("Removed", null);
        });
        user("GET", "useractions/api/v1/channelView", r -> {
            List<JsonObject> items = new ArrayList<>();
            r.user.channelViews.forEach((id, at) -> {
                JsonObject ch = st.channels.get(id);
                items.add(0, o("_id", id, "name", str(ch, "name"), "slug", str(ch, "slug"), "logo", str(ch, "logo"),
                        "storage", o("bucket_url", st.bucket), "isFollowing", r.user.following.containsKey(id),
                        "categoryName", str(ch, "summary"), "updatedTime", at, "content_type", 0));
            });
            return list(r, items, 10);
        });
        user("POST", "useractions/api/v1/channelView", r -> {
            List<String> ids = strings(r.body().get("ids"));
            if (ids.isEmpty()) r.user.channelViews.clear();
            ids.forEach(r.user.channelViews::remove);
            return Res.ok("Removed", null);
        });
        user("GET", "useractions/api/v1/active-channel", r -> list(r, channelRows(r.user,
                st.channels.keySet().stream().filter(id -> st.activePlan(r.user, id) != null).toList(), 3), 10));
        user("GET", "useractions/api/v1/following-channel", r -> list(r, channelRows(r.user,
                new ArrayList<>(r.user.following.keySet()), 0), 20));
        user("POST", "useractions/api/v1/following-channel", r -> {
            User u = st.byAnyId(r.s("user_id")) != null ? st.byAnyId(r.s("user_id")) : r.user;
            JsonObject ch = channelBy("_id", String.valueOf(r.s("channel_id")));
            if (r.i("is_follow", 1) == 1) u.following.putIfAbsent(str(ch, "_id"), State.now());
            else u.following.remove(str(ch, "_id"));
            return Res.ok(o("follow_count", st.followCount(ch), "isFollowing", u.following.containsKey(str(ch, "_id"))));
        });
        on("GET", "search/api/v1/elastic/search", r -> {
            String q = String.valueOf(r.q("q")).toLowerCase().trim();
            String type = r.q("content_type") == null ? "" : r.q("content_type");
            List<JsonObject> found = new ArrayList<>();
            if (type.isEmpty() || type.equals("0")) {
                st.channels.values().stream().filter(c -> str(c, "name").toLowerCase().contains(q)).forEach(c -> {
                    JsonObject row = st.channelInfo(c);
                    row.addProperty("content_type", 0);
                    row.addProperty("bucket_url", st.bucket);
                    row.addProperty("channel_slug", str(c, "slug"));
                    found.add(row);
                });
            }
            found.addAll(cards(r, m -> (type.isEmpty() || type.equals(String.valueOf(type(m))))
                    && (str(m, "title").toLowerCase().contains(q) || strings(m.get("tags")).contains(q))));
            if (q.isEmpty() || found.isEmpty()) return Res.soft("No results found for \"" + r.q("q") + "\"");
            return Res.ok(o("data", found, "total", found.size()));
        });
        user("GET", "mediaview/api/v1/notification", r -> {
            JsonObject n = page(r.user.notifications, r.qi("page", 1), r.qi("limit", 20));
            n.addProperty("unread_count", r.user.notifications.stream().filter(x -> !x.get("is_read").getAsBoolean()).count());
            return Res.ok(o("notifications", n));
        });
        user("PUT", "mediaview/api/v1/notification/update-read-status", r -> {
            List<String> ids = strings(r.body().get("ids"));
            r.user.notifications.stream().filter(x -> ids.contains(str(x, "_id"))).forEach(x -> x.addProperty("is_read", true));
            return Res.ok("Updated", null);
        });
    }

    private List<JsonObject> history(User u, boolean unfinishedOnly) {
        List<JsonObject> items = new ArrayList<>();
        u.history.forEach((id, h) -> {
            JsonObject m = st.media.get(id);
            long watched = h.get("watched_duration").getAsLong();
            if (unfinishedOnly && watched >= num(m, "video_duration", 0)) return;
            JsonObject c = st.card(m, u, null);
            c.addProperty("media_id", id);
            c.addProperty("watched_duration", watched);
            c.add("updatedTime", h.get("updatedTime"));
            items.add(0, c);
        });
        return items;
    }

    private List<JsonObject> channelRows(User u, List<String> channelIds, int classification) {
        return channelIds.stream().map(id -> o("_id", id, "channelInfo", st.channelInfo(st.channels.get(id)),
                "classification", classification, "content_type", 0, "follow_count", st.followCount(st.channels.get(id)),
                "is_user_channel_like", u != null && u.following.containsKey(id) ? 1 : 0)).collect(Collectors.toList());
    }

    // ---- channels ----

    private void channels() {
        on("GET", "channel/api/v1/channels/getchannel/{}", r -> {
            JsonObject ch = channelBy("slug", r.args[0]);
            JsonObject d = ch.deepCopy();
            d.remove("rows");
            d.remove("follows");
            JsonObject plan = st.activePlan(r.user, str(ch, "_id"));
            d.add("storage", o("bucket_url", st.bucket));
            d.addProperty("follow_count", st.followCount(ch));
            d.addProperty("following_count", strings(ch.get("follows")).size());
            d.addProperty("is_subscribed", plan != null ? 1 : 0);
            d.add("active_subscription", plan == null ? null : o("_id", str(plan, "_id"), "name", str(plan, "name")));
            d.addProperty("subscription_count", st.plans.values().stream().filter(p -> inChannel(p, str(ch, "_id"))).count());
            d.addProperty("isFollowing", r.user != null && r.user.following.containsKey(str(ch, "_id")));
            d.addProperty("is_reported", r.user != null && r.user.reported.contains(str(ch, "_id")));
            d.add("shares", o("total", num(ch, "shares", 0)));
            d.addProperty("is_enable_subscription", st.plans.values().stream().anyMatch(p -> inChannel(p, str(ch, "_id"))));
            d.addProperty("has_special_media", st.media.values().stream().anyMatch(m -> inChannel(m, str(ch, "_id")) && m.has("special")));
            return Res.ok(d);
        });
        on("GET", "mediaview/api/v1/channel-categories/{}", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : channelBy("_id", r.args[0]).getAsJsonArray("rows")) {
                String rowId = str(e.getAsJsonObject(), "_id");
                rows.add(o("_id", rowId, "title", str(e.getAsJsonObject(), "title"), "type", 1,
                        "data", cards(r, m -> rowId.equals(str(m, "row")))));
            }
            return list(r, rows, 5);
        });
        on("GET", "mediaview/api/v1/cardlist-details/{}", r -> list(r, cards(r, m -> inChannel(m, r.args[0]) && type(m) == 1), 10));
        on("GET", "mediaview/api/v1/channel-categories/all/{}", r -> {
            JsonObject p = page(cards(r, m -> r.args[0].equals(str(m, "row"))), r.qi("page", 1), r.qi("limit", 10));
            p.add("category", o("data", p.remove("data")));
            return Res.ok(p);
        });
        on("GET", "mediaview/api/v1/special-videos/{}", r -> list(r, cards(r, m -> inChannel(m, r.args[0])
                && m.has("special") && m.get("special").getAsBoolean()), 10));
        on("GET", "streamingview/api/v1/cardlist-details", r -> list(r, cards(r, m -> type(m) == 2), 10));
        on("GET", "streamingview/api/v1/cardlist-details/{}", r -> {
            boolean recent = "recent".equals(r.q("list_by"));
            return list(r, cards(r, m -> inChannel(m, r.args[0]) && type(m) == 2
                    && (num(m, "publish_status", 3) == 4) == recent), 10);
        });
        on("GET", "streamingview/api/v1/streaming-count/{}", r -> {
            List<JsonObject> live = st.media.values().stream().filter(m -> inChannel(m, r.args[0]) && type(m) == 2
                    && num(m, "publish_status", 3) == 3).toList();
            JsonObject strip = live.stream().filter(m -> r.user == null || !r.user.hiddenStripes.contains(str(m, "_id")))
                    .findFirst().map(m -> st.card(m, r.user, null)).orElse(null);
            JsonObject d = counts(r.q("streaming_id"));
            d.addProperty("streamingCount", live.size());
            d.add("liveStrip", strip);
            return Res.ok(d);
        });
        user("PUT", "streamingview/api/v1/streaming-count/hide-stripe", r -> {
            r.user.hiddenStripes.add(r.s("master_detail_id"));
            return Res.ok(null);
        });
        on("GET", "useractions/api/v1/view/channel/{}", r -> {
            JsonObject ch = channelBy("_id", r.args[0]);
            ch.addProperty("view_count", num(ch, "view_count", 0) + 1);
            if (r.user != null) {
                r.user.channelViews.remove(r.args[0]);
                r.user.channelViews.put(r.args[0], State.clock(System.currentTimeMillis(), State.PAGE_TIME));
            }
            return Res.ok(o("view_count", num(ch, "view_count", 0)));
        });
        on("GET", "useractions/api/v1/channel-followers-followings/followers/{}", r -> {
            String id = channelBy("_id", r.args[0]).get("_id").getAsString();
            List<JsonObject> rows = st.users.values().stream().filter(u -> u.following.containsKey(id))
                    .map(u -> o("user_id", o("_id", u.id(), "name", str(u.p, "name"), "profile_picture", str(u.p, "profile_picture")),
                            "created_at", u.following.get(id))).collect(Collectors.toList());
            return list(r, rows, 20);
        });
        on("GET", "useractions/api/v1/channel-followers-followings/followings/{}", r ->
                list(r, channelRows(r.user, strings(channelBy("_id", r.args[0]).get("follows")), 0), 20));
        on("GET", "mediaview/api/v1/subscription/{}", r -> {
            List<JsonObject> rows = st.plans.values().stream().filter(p -> inChannel(p, r.args[0])).map(p -> {
                JsonObject row = p.deepCopy();
                row.addProperty("is_active", st.active(r.user, str(p, "_id")));
                row.addProperty("subscription_count", st.users.values().stream().filter(u -> st.active(u, str(p, "_id"))).count());
                return row;
            }).collect(Collectors.toList());
            return list(r, rows, 50);
        });
        on("GET", "mediaview/api/v1/subscription/get_bulk_purchase/{}", r -> list(r, st.packs.values().stream()
                .filter(p -> inChannel(p, r.args[0])).map(p -> o("_id", str(p, "_id"), "name", str(p, "name"),
                        "banner_img", str(p, "banner_img"), "bucket_url", st.bucket, "content_type", 7,
                        "total", strings(p.get("videos")).size())).collect(Collectors.toList()), 3));
        on("GET", "mediaview/api/v1/subscription/bulk_media_content/{}", r -> {
            JsonObject pack = st.packs.get(r.args[0]);
            if (pack == null) throw new Fail(404, "Pack not found");
            List<String> ids = strings(pack.get("videos"));
            JsonObject d = page(cards(r, m -> ids.contains(str(m, "_id"))), r.qi("page", 1), r.qi("limit", 10));
            for (String k : new String[] {"_id", "name", "description", "banner_img", "price", "days", "subscription_type"}) {
                d.add(k, pack.get(k));
            }
            d.add("channelInfo", st.channelInfo(st.channels.get(str(pack, "channel"))));
            d.addProperty("is_purchased", st.active(r.user, r.args[0]));
            d.addProperty("status", 1);
            d.addProperty("is_active", true);
            d.addProperty("is_archived", false);
            return Res.ok(d);
        });
        on("POST", "useractions/api/v1/social-shares/channel", r -> {
            JsonObject ch = channelBy("_id", String.valueOf(r.s("channel_id")));
            ch.addProperty("shares", num(ch, "shares", 0) + 1);
            return Res.ok(null);
        });
    }

    private JsonObject counts(String mediaId) {
        JsonObject m = mediaId == null ? null : st.media.get(mediaId);
        if (m == null) return o();
        return o("view_count", num(m, "view_count", 0), "like_count", st.likeCount(mediaId),
                "comment_count", st.commentsOf(mediaId).size(),
                "promoCount", st.promos.values().stream().filter(p -> mediaId.equals(str(p, "video"))).count());
    }

    // ---- video and live pages, playback, promos ----

    private void videos() {
        on("GET", "mediaview/api/v1/media-details/fetch/{}", r -> Res.ok(details(r, mediaBy("code", r.args[0], 0))));
        on("GET", "mediaview/api/v1/media-details/view/{}/{}", r -> Res.ok(details(r, bySlugs(r.args[0], r.args[1]))));
        on("GET", "streamingview/api/v1/streaming-details/viewCode/{}", r -> Res.ok(details(r, mediaBy("code", r.args[0], 2))));
        on("GET", "streamingview/api/v1/streaming-details/view/{}/{}", r -> {
            // Also the live player's view count (getStreamingDetailsView).
            JsonObject m = bySlugs(r.args[0], r.args[1]);
            m.addProperty("view_count", num(m, "view_count", 0) + 1);
            return Res.ok(details(r, m));
        });
        on("GET", "mediaview/api/v1/watch/sho-fetch/{}", r -> Res.ok(st.stream(mediaBy("code", r.args[0], 0), r.user)));
        on("GET", "streamingview/api/v1/watch/sho-fetch/{}", r -> Res.ok(st.stream(mediaBy("code", r.args[0], 2), r.user)));
        on("GET", "mediaview/api/v1/watch/sho/{}/{}", r -> Res.ok(st.stream(bySlugs(r.args[0], r.args[1]), r.user)));
        on("GET", "mediaview/api/v1/watch/promo-fetch/{}", r -> Res.ok(promoStream(promoBy("promo_code", r.args[0]))));
        on("GET", "mediaview/api/v1/watch/promo/{}/{}", r -> Res.ok(promoStream(promoBy("promo_slug", r.args[1]))));
        on("GET", "mediaview/api/v1/promos/defaultpromo/{}", r -> Res.ok(promoStream(st.promos.values().stream()
                .filter(p -> r.args[0].equals(str(p, "video")) || r.args[0].equals(str(st.channels.get(
                        str(st.media.get(str(p, "video")), "channel")), "slug"))).findFirst()
                .orElseThrow(() -> new Fail(404, "Promo not found")))));
        on("GET", "mediaview/api/v1/promos/{}", r -> list(r, st.promos.values().stream()
                .filter(p -> r.args[0].equals(str(p, "video"))).map(p -> {
                    JsonObject m = st.media.get(str(p, "video"));
                    JsonObject row = p.deepCopy();
                    row.addProperty("promo_thumbnail_image", "promos/" + str(p, "_id") + ".jpg");
                    row.addProperty("code", str(p, "promo_code"));
                    row.addProperty("view_count", num(p, "view_count", 0));
                    row.addProperty("content_type", type(m));
                    row.addProperty("is_content_like", r.user != null && r.user.promoLikes.contains(str(p, "_id")) ? 1 : 0);
                    row.add("channelInfo", st.channelInfo(st.channels.get(str(m, "channel"))));
                    return row;
                }).collect(Collectors.toList()), 50));
        user("POST", "mediaview/api/v1/watch/heart-beat", r -> {
            JsonObject m = bySlugs(r.s("channel_slug"), r.s("slug"));
            r.user.history.remove(str(m, "_id"));
            r.user.history.put(str(m, "_id"), o("watched_duration", r.i("video_duration", 0), "updatedTime", State.now()));
            return Res.ok(null);
        });
        for (String path : new String[] {"useractions/api/v1/view/title/{}", "streaminguseractions/api/v1/view/title/{}",
                "useractions/api/v1/view/watch/{}"}) {
            on("GET", path, r -> {
                JsonObject m = mediaById(r.args[0]);
                m.addProperty("view_count", num(m, "view_count", 0) + 1);
                return Res.ok(o("view_count", num(m, "view_count", 0)));
            });
        }
        on("GET", "useractions/api/v1/view/promo/{}", r -> {
            JsonObject p = promoBy("_id", r.args[0]);
            p.addProperty("view_count", num(p, "view_count", 0) + 1);
            return Res.ok(o("view_count", num(p, "view_count", 0)));
        });
        on("GET", "mediaview/api/v1/app-media-count/{}", r -> Res.ok(counts(r.q("master_details_id"))));
        on("GET", "mediaview/api/v1/related-videos/{}", r -> list(r, related(r, mediaById(r.args[0]), 1), 10));
        on("GET", "streamingview/api/v1/related-streamings/{}", r -> list(r, related(r, mediaById(r.args[0]), 2), 10));
        // An unknown code (a video that does not exist) gets the newest titles instead.
        on("GET", "mediaview/api/v1/similar/videosCode/{}", r -> Res.ok(o("data", st.media.values().stream().anyMatch(m -> r.args[0].equals(str(m, "code")))
                ? related(r, mediaBy("code", r.args[0], 0), 0) : cards(r, m -> true))));
        on("GET", "mediaview/api/v1/similar/channels/{}", r -> Res.ok(o("data", st.channels.values().stream()
                .filter(c -> !r.args[0].equals(str(c, "slug"))).map(c -> {
                    JsonObject row = st.channelInfo(c);
                    row.addProperty("bucket_url", st.bucket);
                    return row;
                }).collect(Collectors.toList()))));
        for (String prefix : new String[] {"mediaview", "streamingview"}) {
            user("POST", prefix + "/api/v1/request-release", r -> {
                r.user.releaseRequests.add(str(mediaById(r.s("master_details_id")), "_id"));
                return Res.ok("Your request has been sent", o("is_release_requested", 1));
            });
        }
        List<String> reasons = strings(st.catalogue.get("report_types"));
        on("GET", "mediaview/api/v1/report/types", r -> Res.ok(o("data", reasons.stream()
                .map(n -> o("_id", "rt" + (reasons.indexOf(n) + 1), "id", String.valueOf(reasons.indexOf(n) + 1), "name", n)).collect(Collectors.toList()))));
        user("POST", "mediaview/api/v1/report/create", r -> {
            // A channel report (report_type 2) names the channel alone.
            r.user.reported.add(r.s("master_details_id") == null && r.s("channel_id") != null
                    ? str(channelBy("_id", r.s("channel_id")), "_id") : str(mediaById(r.s("master_details_id")), "_id"));
            return Res.ok("Thanks, your report has been sent", null);
        });
        on("GET", "media/hls/{}/{}", r -> Media.serve(st, r.args[0], r.args[1]));
        user("GET", "mediaview/api/v1/download/offlineVideos/{}", r -> {
            downloadable(r, mediaById(r.args[0]));
            JsonArray q = st.catalogue.getAsJsonArray("qualities").deepCopy();
            q.forEach(e -> e.getAsJsonObject().addProperty("_id", r.args[0] + "_" + str(e.getAsJsonObject(), "type")));
            return Res.ok(o("offline_download", q, "data", q));
        });
        user("GET", "mediaview/api/v1/download/{}", r -> {
            JsonObject m = mediaById(r.args[0]);
            downloadable(r, m);
            String url = st.base + "/media/hls/" + str(m, "code") + "/index.m3u8?resolution=" + r.qi("resolution", 1);
            // The app opens it with its row's userId (the video slug) and the refresh token it keys downloads by.
            String key = "vidvault_" + str(m, "slug") + "_gskey_" + str(r.user.p, "refresh_token");
            return Res.ok(o("signedKey", Crypto.encrypt(key, url), "_id", str(m, "_id")));
        });
    }

    private JsonObject details(Req r, JsonObject m) {
        return st.details(m, r.user, r.header("x-bearer-token"));
    }

    private JsonObject bySlugs(String channelSlug, String slug) {
        String channelId = str(channelBy("slug", String.valueOf(channelSlug)), "_id");
        return st.media.values().stream().filter(m -> inChannel(m, channelId) && String.valueOf(slug).equals(str(m, "slug")))
                .findFirst().orElseThrow(() -> new Fail(404, "Content not found"));
    }

    private List<JsonObject> related(Req r, JsonObject of, int type) {
        return cards(r, m -> m != of && (type == 0 || type(m) == type)
                && (inChannel(m, str(of, "channel")) || String.valueOf(str(of, "category")).equals(str(m, "category"))));
    }

    private JsonObject promoStream(JsonObject p) {
        JsonObject m = st.media.get(str(p, "video"));
        JsonObject ch = st.channels.get(str(m, "channel"));
        return o("_id", str(p, "_id"), "title", str(p, "title"), "slug", str(p, "promo_slug"), "code", str(p, "promo_code"),
                "hls_playlist_url", st.base + "/media/hls/" + str(p, "promo_code") + "/index.m3u8", "mobile_ad_url", "",
                "promo_thumbnail_image", "promos/" + str(p, "_id") + ".jpg", "video_duration", str(p, "video_duration"),
                "thumbnail_images", st.thumbs(str(p, "_id")), "media", o("slug", str(m, "slug")),
                "channel", o("_id", str(ch, "_id"), "slug", str(ch, "slug"), "name", str(ch, "name"), "storage", o("bucket_url", st.bucket)),
                "master_details_id", o("_id", str(m, "_id"), "code", str(m, "code"), "title", str(m, "title"), "watch_duration", 0),
                "customizedInfo", new JsonArray());
    }

    /** Downloads need access, and for subscription titles a plan with offline downloads. */
    private void downloadable(Req r, JsonObject m) {
        boolean planAllows = num(m, "monetization", 3) != 2
                || "Yes".equals(st.feature(st.activePlan(r.user, str(m, "channel")), "offline_downloads", "No"));
        if (!st.allowed(r.user, m) || !planAllows) throw new Fail(422, "Downloads need a purchase or a plan with offline downloads");
    }

    // ---- likes, watch later, comments, shares ----

    private void userActions() {
        String[][] kinds = {{"useractions", "1"}, {"streaminguseractions", "2"}};
        for (String[] kind : kinds) {
            String p = kind[0] + "/api/v1/";
            int type = Integer.parseInt(kind[1]);
            user("POST", p + "my-likes", r -> {
                String id = str(mediaById(r.s("master_details_id")), "_id");
                r.user.likes.add(id);
                return Res.ok("Liked", o("like_count", st.likeCount(id), "is_content_like", 1));
            });
            user("PUT", p + "my-likes/{}", r -> {
                r.user.likes.remove(r.args[0]);
                return Res.ok("Unliked", o("like_count", st.likeCount(r.args[0]), "is_content_like", 0));
            });
            user("GET", p + "my-likes", r -> list(r, mine(r, r.user.likes, type), 10));
            user("POST", p + "watch-later", r -> {
                r.user.later.add(str(mediaById(r.s("master_details_id")), "_id"));
                return Res.ok("Added to watch later", o("is_watch_later", 1));
            });
            user("PUT", p + "watch-later/{}", r -> {
                r.user.later.remove(r.args[0]);
                return Res.ok("Removed from watch later", o("is_watch_later", 0));
            });
            user("GET", p + "watch-later", r -> list(r, mine(r, r.user.later, type), 15));
            on("POST", p + "social-shares", r -> {
                JsonObject m = mediaById(r.s("master_details_id"));
                m.addProperty("shares", num(m, "shares", 0) + 1);
                return Res.ok(o("shares", o("total", num(m, "shares", 0))));
            });
            on("GET", p + "comments/{}", r -> {
                List<JsonObject> all = new ArrayList<>(st.commentsOf(str(mediaById(r.args[0]), "_id")));
                java.util.Collections.reverse(all);
                // The caller's own review goes in userComments only; data lists the others'.
                java.util.function.Predicate<JsonObject> mine = c -> r.user != null && r.user.id().equals(str(c, "user"));
                JsonObject d = page(all.stream().filter(mine.negate()).map(this::commentView).collect(Collectors.toList()), r.qi("page", 1), 10);
                all.stream().filter(mine).findFirst().ifPresent(c -> d.add("userComments", commentView(c)));
                return Res.ok(d);
            });
            user("POST", p + "comments", r -> {
                JsonObject m = mediaById(r.s("master_details_id"));
                JsonObject c = o("_id", st.newId(), "master_details_id", str(m, "_id"), "user", r.user.id(),
                        "comments", r.s("comments"), "rating_points", r.i("rating_points", 0), "updated_at", State.now());
                st.comments.add(c);
                return Res.ok("Comment posted", commentView(c));
            });
            user("PUT", p + "comments/{}", r -> {
                JsonObject c = st.comments.stream().filter(x -> r.args[0].equals(str(x, "_id")) && r.user.id().equals(str(x, "user")))
                        .findFirst().orElseThrow(() -> new Fail(404, "Comment not found"));
                c.addProperty("comments", r.s("comments"));
                if (r.i("rating_points", 0) > 0) c.addProperty("rating_points", r.i("rating_points", 0));
                c.addProperty("updated_at", State.now());
                return Res.ok("Comment updated", commentView(c));
            });
        }
        user("POST", "useractions/api/v1/promo-likes", r -> {
            r.user.promoLikes.add(str(promoBy("_id", String.valueOf(r.s("promo_id"))), "_id"));
            return Res.ok("Liked", null);
        });
        user("PUT", "useractions/api/v1/promo-likes/{}", r -> {
            r.user.promoLikes.remove(r.args[0]);
            return Res.ok("Unliked", null);
        });
        on("POST", "useractions/api/v1/video-form-leads", r -> {
            leads.add(r.body());
            return Res.ok("Thanks", null);
        });
    }

    private List<JsonObject> mine(Req r, java.util.Collection<String> ids, int type) {
        List<JsonObject> items = new ArrayList<>();
        for (String id : ids) {
            JsonObject m = st.media.get(id);
            if (m != null && type(m) == type) items.add(0, st.card(m, r.user, r.header("x-bearer-token")));
        }
        return items;
    }

    private JsonObject commentView(JsonObject c) {
        User u = st.users.get(str(c, "user"));
        return o("_id", str(c, "_id"), "comments", str(c, "comments"), "rating_points", num(c, "rating_points", 0),
                "updated_at", str(c, "updated_at"), "user_id", o("_id", u.id(), "name", str(u.p, "name"),
                        "profile_picture", str(u.p, "profile_picture")));
    }

    // ---- orders, checkout, verification, gifts ----

    private void payments() {
        for (String path : new String[] {"createOrder", "create-donation-order"}) {
            user("POST", "payment/api/v1/payment/" + path, r -> {
                JsonObject order = order(r, r.body());
                return Res.ok(o("session_url", st.base + "/checkout/session/" + str(order, "_id"), "order_id", str(order, "_id")));
            });
        }
        user("POST", "payment/api/v1/razor-payments/createOrder", r -> {
            JsonObject b = r.body().deepCopy();
            JsonObject notes = b.has("notes") && b.get("notes").isJsonObject() ? b.getAsJsonObject("notes") : o();
            notes.entrySet().forEach(e -> b.add(e.getKey(), e.getValue()));
            // Razorpay amounts are in paise; the order records rupees.
            long paise = (long) Double.parseDouble(amount(b));
            b.addProperty("amount", String.valueOf(paise / 100.0));
            JsonObject order = order(r, b);
            return Res.ok(o("order_id", str(order, "_id"), "paymentData", o("id", str(order, "_id"),
                    "amount", paise, "currency", str(b, "currency_code"),
                    "notes", o("classification", str(b, "classification")))));
        });
        on("GET", "payment/api/v1/razorpay", r -> checkout(r.q("order_id")));
        on("GET", "checkout/session/{}", r -> checkout(r.args[0]));
        on("GET", "checkout/result", r -> Res.html("<p>Checkout finished.</p>"));
        for (String provider : new String[] {"payment", "razorpay"}) {
            user("GET", "payment/api/v1/" + provider + "/full-fill/{}/{}", r -> {
                JsonObject order = st.orders.get(r.args[1]);
                if (order == null || !r.user.id().equals(str(order, "user"))) throw new Fail(404, "Order not found");
                if (!order.get("paid").getAsBoolean()) throw new Fail(422, "Payment not completed");
                st.fulfil(order);
                return Res.ok("Payment successful", o("order_id", r.args[1], "status", 1));
            });
        }
        user("GET", "payment/api/v1/payment/transaction/user", r -> list(r, r.user.transactions, 10));
        user("POST", "mediaview/api/v1/common/check-gifted-status", r -> {
            JsonObject m = mediaById(r.s("master_details_id"));
            User receiver = st.byPhone(r.s("country_code"), r.s("phone_no"));
            boolean pending = st.orders.values().stream().anyMatch(g -> "GIFT".equals(str(g, "classification"))
                    && g.has("fulfilled") && str(m, "_id").equals(str(g, "target"))
                    && State.digits(r.s("phone_no")).equals(State.digits(str(g, "receiver_phone"))));
            boolean allowed = !pending && (receiver == null || !st.allowed(receiver, m));
            return Res.ok(o("isGiftAllowed", allowed ? 1 : 0));
        });
    }

    /** A new unpaid order from a create-order body (top-level fields, Razorpay notes already merged in). */
    private JsonObject order(Req r, JsonObject b) {
        String kind = String.valueOf(str(b, "classification")).toUpperCase();
        String target = kind.equals("SUBSCRIPTION") ? str(b, "subscription_id") : str(b, "master_details_id");
        boolean known = kind.equals("SUBSCRIPTION") ? st.plans.containsKey(target) || st.packs.containsKey(target)
                : List.of("PURCHASE", "GIFT", "DONATION").contains(kind) && st.media.containsKey(target);
        if (!known) throw new Fail(422, "Unknown " + kind.toLowerCase() + " target");
        String id = "order_" + st.newId();
        JsonObject order = o("_id", id, "user", r.user.id(), "classification", kind, "target", target,
                "amount", amount(b), "currency", str(b, "currency_code"), "paid", false, "created_at", State.now());
        for (String k : new String[] {"receiver_name", "receiver_email", "receiver_phone", "country_code", "gift_delivery_date", "sender_message"}) {
            if (b.has(k)) order.add(k, b.get(k));
        }
        st.orders.put(id, order);
        return order;
    }

    /** An order's amount; an order without one (a title with no price) is refused. */
    private static String amount(JsonObject b) {
        String amount = str(b, "amount");
        if (amount == null) throw new Fail(422, "This order has no amount to pay");
        return amount;
    }

    /** The hosted checkout: a paid order redirects with status=2; an unpaid one waits (or is cancelled). */
    private Res checkout(String orderId) {
        // Unlike Razorpay's hosted checkout, this page collects no payment. An unpaid order stays
        // unpaid until BackendServer.markOrderPaid is called, and its Cancel link only leads to
        // the static result page, leaving the order as it was.
        JsonObject order = orderId == null ? null : st.orders.get(orderId);
        if (order == null) return Res.html("<p>Unknown order.</p>");
        if (order.get("paid").getAsBoolean()) return Res.redirect(st.base + "/checkout/result?status=2&orderId=" + orderId);
        return Res.html("<p>Payment pending for order " + orderId + " (" + str(order, "amount") + " "
                + str(order, "currency") + ").</p><p><a href=\"" + st.base + "/checkout/result?razorpay_cancel=1\">Cancel</a></p>");
    }
}
