// Stands in, under the festival server's host, for the hosts around the backend: the ticket SDK's
// host (jp/soltara/tixpluslib/api/ApiClient.kt: /api/..., /img/..., and the mypage menu
// /{projectCode}/1/mypage/), the Spotify Web API (base URL {server}/spotify/), the Apple Music API
// ({server}/apple-music/), and the pages the backend's answers link to (konbini vouchers, direct
// uploads, the Twitter authorize page, the media items' files: a second of silent PCM audio in a WAV
// container, and a 1x1 PNG for images).
package server;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static server.FestivalServer.*;

final class OtherHosts {

    private OtherHosts() { }

    /** One second of silence: 8 kHz mono 16-bit PCM in a RIFF/WAVE file (44-byte header, zero samples). */
    private static byte[] silentWav() {
        int rate = 8000, data = rate * 2;
        return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
                .put(utf8("RIFF")).putInt(36 + data).put(utf8("WAVEfmt ")).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put(utf8("data")).putInt(data).array();
    }

    static void register(FestivalServer s) {
        // Pages and files the backend's answers point at
        s.on("GET", "_konbini/{id}", false, r -> {
            Map<String, Object> pi = s.get("_payment_intent", r.p("id"));
            return new Raw(200, "text/html; charset=utf-8", utf8("<html><body><h1>Konbini payment</h1><p>Amount: " + pi.get("amount")
                    + " JPY</p><p>Payment number: " + pi.get("id") + "</p><p>Status: " + pi.get("status") + "</p></body></html>"));
        });
        s.on("PUT", "_uploads/{key}", false, r -> {
            Map<String, Object> up = s.table("_upload_key").get(r.p("key"));
            if (up == null) throw new Fail(404, "unknown upload");
            up.put("bytes", r.raw.getBody().size() > 0 ? r.raw.getBody().readByteArray() : utf8(r.bodyText));
            return new Raw(204, null, null);
        });
        s.on("GET", "_uploads/{key}", false, r -> {
            Map<String, Object> up = s.table("_upload_key").get(r.p("key"));
            if (up == null || up.get("bytes") == null) throw new Fail(404, "no file");
            return new Raw(200, str(attrs(up).get("content_type")), (byte[]) up.get("bytes"));
        });
        s.on("GET", "_img/{name}.mp4", false, r -> new Raw(200, "audio/wav", silentWav()));
        s.on("GET", "_img/{name}", false, r -> new Raw(200, "image/png", java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNgYPgPAAEDAQAIicLsAAAAAElFTkSuQmCC")));
        s.on("GET", "_twitter/authorize", false, r -> new Raw(200, "text/html; charset=utf-8",
                utf8("<html><body>Authorize the festival app? oauth_token=" + r.q("oauth_token") + "</body></html>")));

        // Stripe's API (base URL {server}/stripe/): a confirmation puts its payment method on the intent and, as
        // the backend learns it from Stripe, on the order; the intent stays unpaid (FestivalServer.markPaid pays).
        s.on("POST", "stripe/v1/payment_intents/{id}/confirm", false, r -> {
            Map<String, Object> pi = s.get("_payment_intent", r.p("id"));
            pi.put("payment_method", r.bs("payment_method"));
            Map<String, Object> order = s.find(str(pi.get("order_type")), str(pi.get("order_id")));
            if (order != null) attrs(s.touch(order)).put("payment_method_id", r.bs("payment_method"));
            return map("id", pi.get("id"), "object", "payment_intent", "status", pi.get("status"), "payment_method", pi.get("payment_method"));
        });

        // Spotify Web API
        s.on("GET", "spotify/v1/me", false, r -> spotifyUser(s, spotifyAuth(s, r)));
        s.on("POST", "spotify/v1/users/{id}/playlists", false, r -> {
            String user = spotifyAuth(s, r);
            if (!user.equals(r.p("id"))) throw new Fail(403, "cannot create playlists for another user");
            String id = secret("");
            Map<String, Object> owner = spotifyUser(s, user);
            owner.keySet().retainAll(List.of("id", "type", "uri", "href", "display_name", "external_urls"));
            Map<String, Object> p = map("id", id, "type", "playlist", "uri", "spotify:playlist:" + id, "name", r.b("name"),
                    "href", s.url() + "spotify/v1/playlists/" + id, "owner", owner, "collaborative", Boolean.TRUE.equals(r.b("collaborative")),
                    "description", r.b("description"), "snapshot_id", secret(""), "external_urls", map("spotify", s.url() + "spotify/playlist/" + id),
                    "followers", map("href", null, "total", 0), "images", new ArrayList<>(), "tracks", new ArrayList<>());
            s.table("_spotify_playlist").put(id, p);
            Map<String, Object> out = new LinkedHashMap<>(p);
            // Spotify's create-playlist answer is a full playlist object that includes a tracks
            // paging object; this stub drops the tracks field from the 201 body.
            out.remove("tracks");
            return new Raw(201, "application/json", utf8(JSON.toJson(out)));
        });
        s.on("PUT", "spotify/v1/playlists/{id}/images", false, r -> {
            spotifyAuth(s, r);
            Map<String, Object> p = s.get("_spotify_playlist", r.p("id"));
            // Spotify accepts only a base64-encoded JPEG body of at most 256 KB here; this stub
            // stores whatever body arrives without checking it and always reports one 300x300
            // image at its own URL.
            p.put("image_data", r.bodyText);
            p.put("images", List.of(map("url", s.url() + "spotify/image/" + r.p("id"), "height", 300, "width", 300)));
            return new Raw(202, null, null);
        });
        s.on("GET", "spotify/v1/playlists/{id}/images", false, r -> {
            spotifyAuth(s, r);
            return s.get("_spotify_playlist", r.p("id")).get("images");
        });
        s.on("POST", "spotify/v1/playlists/{id}/tracks", false, r -> {
            spotifyAuth(s, r);
            Map<String, Object> p = s.get("_spotify_playlist", r.p("id"));
            List<Object> tracks = list(p.get("tracks"));
            int at = r.b("position") == null ? tracks.size() : (int) Math.min(tracks.size(), num(r.b("position")));
            // Spotify's endpoint takes at most 100 URIs in one request; this stub inserts any
            // number of URIs it is sent.
            tracks.addAll(at, list(r.b("uris")));
            p.put("snapshot_id", secret(""));
            return new Raw(201, "application/json", utf8(JSON.toJson(map("snapshot_id", p.get("snapshot_id")))));
        });

        // Apple Music API
        s.on("POST", "apple-music/v1/me/library/playlists", false, r -> {
            appleAuth(s, r);
            String id = "p." + secret("");
            @SuppressWarnings("unchecked") Map<String, Object> attributes = (Map<String, Object>) r.b("attributes");
            List<Object> tracks = new ArrayList<>();
            if (r.b("relationships") instanceof Map) {
                Object t = ((Map<?, ?>) r.b("relationships")).get("tracks");
                if (t instanceof Map) tracks.addAll(list(((Map<?, ?>) t).get("data")));
            }
            Map<String, Object> p = map("id", id, "type", "library-playlists", "href", "/v1/me/library/playlists/" + id,
                    "attributes", map("name", attributes == null ? null : attributes.get("name"), "canEdit", true),
                    "relationships", map("tracks", tracks));
            s.table("_apple_playlist").put(id, p);
            return new Raw(201, "application/json", utf8(JSON.toJson(map("data", List.of(p)))));
        });
        s.on("POST", "apple-music/v1/me/library/playlists/{id}/tracks", false, r -> {
            appleAuth(s, r);
            Map<String, Object> p = s.get("_apple_playlist", r.p("id"));
            @SuppressWarnings("unchecked") Map<String, Object> rel = (Map<String, Object>) p.get("relationships");
            list(rel.get("tracks")).addAll(list(r.b("data")));
            return new Raw(204, null, null);
        });

        // Ticket SDK host
        s.on("GET", "api/setting/color/{pc}", false, r -> ok(project(s, r).get("colors")));
        s.on("GET", "{pc}/1/mypage", false, r -> project(s, r).get("menu"));
        s.on("POST", "api/login_check/{pc}", false, r -> {
            Map<String, Object> u = sdkUser(s, r, r.bs("user_id"));
            if (u == null || r.b("uuid") != null && !Objects.equals(str(u.get("login_session_id")), r.bs("uuid"))) {
                return err(LOGOUT, "Please sign in again.");
            }
            return ok(map("user_id", u.get("user_id")));
        });
        s.on("GET", "api/check_enttime/{pc}", false, r -> {
            // "true" lets the list update; the device's data stays locked (false) while one of
            // today's tickets that it names has its concert open.
            List<String> today = Arrays.asList(String.valueOf(r.q("user_ticket_ids")).split("\\D+"));
            long nowMs = System.currentTimeMillis();
            boolean open = false;
            for (Map<String, Object> t : userTickets(s, r, r.q("user_id"))) {
                Map<String, Object> concert = row(s, r, "mst_concerts", "mst_concert_id", t.get("mst_concert_id"));
                if (concert != null && today.contains(str(t.get("user_ticket_id")))
                        && num(concert.get("concert_open_date_milli")) <= nowMs && nowMs <= num(concert.get("concert_end_date_milli"))) open = true;
            }
            return map("status", 1, "response", String.valueOf(!open));
        });
        s.on("GET", "api/profile/check/{pc}", false, r -> {
            Map<String, Object> u = sdkUser(s, r, r.q("user_id"));
            if (u == null) return err(404, "Unknown user.");
            return ok(map("completed", u.get("familyname_kana") != null && u.get("firstname_kana") != null));
        });
        s.on("POST", "api/list_load/{pc}", false, r -> {
            Map<String, Object> info = new LinkedHashMap<>(info(s, r));
            String userId = r.bs("user_id");
            List<Object> mine = new ArrayList<>();
            List<Object> invisible = new ArrayList<>();
            for (Map<String, Object> t : userTickets(s, r, null)) {
                if (Objects.equals(str(t.get("user_id")), userId)) mine.add(t);
                else if (Objects.equals(str(t.get("right_user_id")), userId)) invisible.add(t.get("user_ticket_id"));
            }
            info.put(ticketsKey(s, r), mine);
            return ok(map("config", project(s, r).get("config"), "info", info, "invisibleUserTicketIds", invisible));
        });
        s.on("POST", "api/check_unopen_tickets/{pc}", false, r -> {
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> t : userTickets(s, r, r.bs("user_id"))) if (!Boolean.TRUE.equals(t.get("opened"))) ids.add(t.get("user_ticket_id"));
            return ok(map("tkids", ids));
        });
        s.on("POST", "api/open_tickets/{pc}", false, r -> {
            Object result = change(s, r, t -> t.put("opened", true));
            ((Map<String, Object>) result).put("extra", map("available", 1, "no_auth_list", List.of()));
            return result;
        });
        s.on("POST", "api/cancel_distribution/{pc}", false, r -> change(s, r, t -> t.put("blur_status", 0)));
        s.on("POST", "api/trade_cancel/{pc}", false, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> t : userTickets(s, r, null)) if (Objects.equals(str(t.get("order_no")), r.bs("order_no"))) l.add(t);
            if (l.isEmpty()) return err(404, "The ticket was not found.");
            for (Map<String, Object> t : l) t.put("blur_status", 0);
            return ok(map("user_ticket_ids", ids(l)));
        });
        s.on("POST", "api/return_distribution/{pc}", false, r -> change(s, r, t -> {
            t.put("user_id", t.get("right_user_id"));
            t.put("blur_status", 0);
        }));
        s.on("POST", "api/receive_distribution/{pc}", false, r -> receive(s, r, 3));
        s.on("POST", "api/receive_share_member/{pc}", false, r -> receive(s, r, 7));
        s.on("POST", "api/stamp_ticket/{pc}", false, r -> stamp(s, r, r.body));
        s.on("POST", "api/stamp_ticket_delay/{pc}", false, r -> {
            Object result = ok(map());
            // Each log: [user ticket id, stamp id, status, date]
            for (Object log : list(r.b("stamp_logs"))) {
                List<Object> l = list(log);
                result = stamp(s, r, map("tkids", l.get(0), "mst_stamp_id", l.get(1), "user_id", r.b("user_id")));
            }
            return result;
        });
        s.on("POST", "api/check_passcode/{pc}", false, r -> {
            for (Map<String, Object> t : selected(s, r)) {
                Map<String, Object> mst = row(s, r, "mst_tickets", "mst_concert_id", t.get("mst_concert_id"));
                if (mst == null || !Objects.equals(str(mst.get("mst_ticket_passcode_mirror")), r.bs("passcode"))) return err(422, "The passcode is wrong.");
            }
            return ok(map());
        });
        s.on("POST", "api/user_ticket_seats/{pc}", false, r -> {
            List<Object> seats = new ArrayList<>();
            for (Map<String, Object> t : selected(s, r)) {
                Map<String, Object> seat = row(s, r, "user_ticket_seats", "user_ticket_id", t.get("user_ticket_id"));
                if (seat != null) seats.add(seat);
            }
            return ok(map("info", map("user_ticket_seats", seats)));
        });
        // Face pictures and vaccine certificates: "check" answers the key that "load" takes.
        for (String kind : List.of("img/eticket-face-picture", "img/vaccinecert_image")) {
            String table = kind.contains("face") ? "face_picture" : "vaccine_certificate";
            s.on("POST", kind + "/check/{pc}", false, r -> {
                Map<String, Object> row = row(s, r, table, "user_id", r.b("user_id"));
                if (row == null) return err(404, "No image is registered.");
                return ok(map("result", true, "fpid", row.get("fpid"), "lkey", "lkey-" + str(r.b("user_id")),
                        "fp_last_update_time", row.get("updated_at")));
            });
            s.on("POST", kind + "/load/{pc}", false, r -> {
                Map<String, Object> row = row(s, r, table, "user_id", r.b("user_id"));
                if (row == null || !("lkey-" + str(r.b("user_id"))).equals(r.bs("lkey"))) return err(404, "No image is registered.");
                Map<String, Object> m = new LinkedHashMap<>(row);
                m.put("img_str", row.get("image_url_base"));
                m.putIfAbsent("expired_at", 0);
                return ok(m);
            });
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Spotify and Apple Music tokens

    static Map<String, Object> spotifyToken(FestivalServer s, String refresh) {
        String access = secret("spat_");
        s.table("_spotify_refresh").put(refresh, map("id", refresh));
        s.table("_spotify_access").put(access, map("id", access, "user", "standin-user"));
        // Every access token issued here maps to the same Spotify user id, whatever refresh token
        // is passed in, so the user check in the playlist route only passes for that one id.
        return map("access_token", access, "token_type", "Bearer", "scope", "playlist-modify-public ugc-image-upload",
                "expires_in", 3600, "refresh_token", refresh, "expires_at", now() + 3600);
    }

    private static String spotifyAuth(FestivalServer s, Req r) {
        String h = r.raw.getHeader("Authorization");
        // Spotify access tokens stop working after the hour that expires_in gives; this stub never
        // removes an issued token, so every token it issued keeps working. Any token it did not
        // issue gets the expired message.
        Map<String, Object> t = h == null || !h.startsWith("Bearer ") ? null : s.table("_spotify_access").get(h.substring(7));
        if (t == null) throw new Fail(401, "The access token expired");
        return str(t.get("user"));
    }

    private static Map<String, Object> spotifyUser(FestivalServer s, String id) {
        // Spotify answers with the profile of the account behind the token; this stub gives every
        // caller the same fixed display name, country, premium product and empty images.
        return map("id", id, "type", "user", "uri", "spotify:user:" + id, "href", s.url() + "spotify/v1/users/" + id,
                "display_name", "Festival Fan", "email", null, "country", "JP", "external_urls", map("spotify", s.url() + "spotify/user/" + id),
                "product", "premium", "followers", map("href", null, "total", 0), "images", List.of());
    }

    static Map<String, Object> appleToken(FestivalServer s, String userToken) {
        String dev = secret("amdev_");
        s.table("_apple_developer").put(dev, map("id", dev));
        return map("developer_token", dev, "user_token", userToken, "expires_in", 3600, "expires_at", now() + 3600);
    }

    private static void appleAuth(FestivalServer s, Req r) {
        String h = r.raw.getHeader("Authorization");
        // The Apple Music API accepts a developer token that is a signed JWT; this stub accepts
        // only the random tokens appleToken issued, however they were made.
        if (h == null || !h.startsWith("Bearer ") || !s.table("_apple_developer").containsKey(h.substring(7))) throw new Fail(401, "Unauthorized");
        // The Apple Music API checks the Music-User-Token value itself; this stub only checks that
        // the header is present.
        if (r.raw.getHeader("Music-User-Token") == null) throw new Fail(403, "Music-User-Token is required");
    }

    // ---------------------------------------------------------------------------------------------
    // Ticket SDK: a project's data is one "tixplus_project" resource (id = project code) holding
    // colors, config, menu and info (the tables list_load fills, rows keyed by their column names).

    interface RowChange {
        void apply(Map<String, Object> ticket);
    }

    private static List<Object> ids(List<Map<String, Object>> tickets) {
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> t : tickets) ids.add(t.get("user_ticket_id"));
        return ids;
    }

    /** The err_code of a lost session (the SDK clears its tickets and signs out). */
    private static final int LOGOUT = 401;

    /** An SDK answer: "status" 1 (success) or 0 (error) picks its type, "response" holds it. */
    private static Map<String, Object> ok(Object payload) {
        return map("status", 1, "extra", null, "response", payload);
    }

    private static Map<String, Object> err(int code, String message) {
        return map("status", 0, "extra", null, "response", map("err_code", code, "msg_text", map("title", "Error", "message", message), "transfer_url", null));
    }

    private static Map<String, Object> project(FestivalServer s, Req r) {
        return s.get("tixplus_project", r.p("pc"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> info(FestivalServer s, Req r) {
        return (Map<String, Object>) project(s, r).computeIfAbsent("info", k -> new LinkedHashMap<>());
    }

    private static String ticketsKey(FestivalServer s, Req r) {
        for (String k : info(s, r).keySet()) if (k.replace("_", "").equalsIgnoreCase("usertickets")) return k;
        return "user_tickets";
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rows(FestivalServer s, Req r, String table) {
        for (Map.Entry<String, Object> e : info(s, r).entrySet()) {
            if (e.getKey().replace("_", "").equalsIgnoreCase(table.replace("_", ""))) return (List<Map<String, Object>>) (List<?>) list(e.getValue());
        }
        return new ArrayList<>();
    }

    private static Map<String, Object> row(FestivalServer s, Req r, String table, String key, Object value) {
        for (Map<String, Object> row : rows(s, r, table)) if (value != null && Objects.equals(str(row.get(key)), str(value))) return row;
        return null;
    }

    private static Map<String, Object> sdkUser(FestivalServer s, Req r, String userId) {
        return row(s, r, "users", "user_id", userId);
    }

    private static List<Map<String, Object>> userTickets(FestivalServer s, Req r, String userId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> t : rows(s, r, ticketsKey(s, r))) if (userId == null || userId.equals(str(t.get("user_id")))) l.add(t);
        return l;
    }

    /** The user tickets a request names: any body or query field about ticket ids (one, a list or "1,2"). */
    private static List<Map<String, Object>> selected(FestivalServer s, Req r) {
        List<String> ids = new ArrayList<>();
        Map<String, Object> fields = r.body == null ? new LinkedHashMap<>() : new LinkedHashMap<>(r.body);
        if (r.url != null) for (String n : r.url.queryParameterNames()) fields.put(n, r.q(n));
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            String k = e.getKey().toLowerCase();
            if (!(k.contains("tkid") || k.contains("ticket_id") || k.contains("ticketid"))) continue;
            for (Object v : e.getValue() instanceof List ? list(e.getValue()) : List.of(String.valueOf(e.getValue()).split(","))) ids.add(str(v).trim());
        }
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> t : userTickets(s, r, null)) if (ids.contains(str(t.get("user_ticket_id")))) l.add(t);
        return l;
    }

    private static Object change(FestivalServer s, Req r, RowChange c) {
        List<Map<String, Object>> l = selected(s, r);
        if (l.isEmpty()) return err(404, "The ticket was not found.");
        for (Map<String, Object> t : l) c.apply(t);
        return ok(map("user_ticket_ids", ids(l)));
    }

    /** A distributed or shared ticket (its key in the body as s/ss/key) goes to the receiving user. */
    private static Object receive(FestivalServer s, Req r, int blur) {
        String key = r.bs("s") != null ? r.bs("s") : r.bs("ss") != null ? r.bs("ss") : r.bs("key");
        for (Map<String, Object> t : userTickets(s, r, null)) {
            if (key != null && key.equals(str(t.get("share_key")))) {
                t.put("user_id", num(r.b("user_id")));
                t.put("blur_status", blur);
                t.remove("share_key");
                return ok(map("user_ticket_ids", List.of(t.get("user_ticket_id"))));
            }
        }
        return err(404, "This link is no longer valid.");
    }

    /** Stamps a ticket (or takes the stamp back); a passcode sent must match its stamp's or ticket's. */
    private static Object stamp(FestivalServer s, Req r, Map<String, Object> body) {
        Req one = r;
        if (body != r.body) {
            Map<String, Object> merged = new LinkedHashMap<>(body);
            one = new Req(r.raw, r.path, merged, r.bodyText);
            one.params.putAll(r.params);
        }
        List<Map<String, Object>> l = selected(s, one);
        if (l.isEmpty()) return err(404, "The ticket was not found.");
        String passcode = str(body.get("passcode"));
        LocalDateTime at = LocalDateTime.now(ZoneId.of("Asia/Tokyo"));
        for (Map<String, Object> t : l) {
            Map<String, Object> mst = row(s, r, "mst_tickets", "mst_concert_id", t.get("mst_concert_id"));
            Map<String, Object> stamp = mst == null ? null : row(s, r, "mst_stamps", "mst_stamp_id", mst.get("mst_stamp_id"));
            String expected = stamp != null ? str(stamp.get("stamp_passcode")) : mst == null ? null : str(mst.get("mst_ticket_passcode"));
            // The app checks the passcode itself and then sends only the stamp (executable_flag
            // 1 device, 2 passcode, 3 cancel); a passcode in the body is checked here too.
            if (passcode != null && expected != null && !expected.equals(passcode)) return err(422, "The passcode is wrong.");
            if (num(body.get("executable_flag")) == 3) {
                for (String k : List.of("stamped_at_year", "stamped_at_month", "stamped_at_day", "stamped_at_hour", "stamped_at_minute", "stamped_mst_id")) t.put(k, null);
                t.put("stamped_at_milli", 0);
                continue;
            }
            if (num(t.get("stamped_at_milli")) != 0) return err(409, "This ticket is already used.");
            t.put("stamped_at_year", String.valueOf(at.getYear()));
            t.put("stamped_at_month", String.format("%02d", at.getMonthValue()));
            t.put("stamped_at_day", String.format("%02d", at.getDayOfMonth()));
            t.put("stamped_at_hour", String.format("%02d", at.getHour()));
            t.put("stamped_at_minute", String.format("%02d", at.getMinute()));
            t.put("stamped_at_milli", System.currentTimeMillis());
            t.put("stamped_mst_id", mst == null ? null : mst.get("mst_stamp_id"));
        }
        return ok(map("user_ticket_ids", ids(l)));
    }
}
