// Stands in for the festival backend's endpoints (app/api/*Service, *Api): the route table of
// FestivalServer, with what each request reads and changes in the store.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import static server.FestivalServer.*;

final class BackendRoutes {

    private BackendRoutes() { }

    static void register(FestivalServer s) {
        syncParties(s);
        Map<String, Object> none = null;

        // Tenant, app settings, content lists
        s.on("GET", "v1/tenant", false, r -> s.env(s.all("tenant").get(0), null, s.meta("tenant")));
        s.on("GET", "v1/apps/android/home", false, r -> {
            Map<String, Object> home = s.list(r, s.all("home_item"), HOME_INC, s.meta("home_item"));
            // The home's shop cards carry attributes only (HomeShopData).
            for (Object o : list(home.get("included"))) if ("shop".equals(((Map<?, ?>) o).get("type"))) ((Map<?, ?>) o).remove("relationships");
            return home;
        });
        s.on("GET", "v1/apps/{name}", false, r -> s.env(s.get("app", r.p("name")), null, s.meta("app")));
        s.on("GET", "v1/apps/{name}/strings", false, r -> s.env(s.get("app_strings", r.p("name")), null, s.meta("app_strings")));
        s.on("GET", "v1/apps/{name}/drawables", false, r -> s.list(r, s.all("app_drawable"), null, s.meta("app_drawable")));
        s.on("GET", "v1/apps/{name}/colors", false, r -> s.list(r, s.all("app_color"), null, s.meta("app_color")));
        s.on("GET", "v1/timetables", false, r -> {
            Map<String, Object> meta = s.meta("timetable", "artist", "stage");
            meta.put("stage_categories", s.metaList("stage_category"));
            meta.put("banners", s.metaList("banner"));
            return s.list(r, s.all("timetable"), TIMETABLE_INC, meta);
        });
        s.on("GET", "v1/artists/{id}", false, r -> s.env(s.get("artist", r.p("id")), ARTIST_INC, none));
        s.on("POST", "v1/artists/spotify_track_ids", false, r -> trackIds(s, r, "spotify_track_ids", false));
        s.on("POST", "v1/artists/apple_music_track_ids", false, r -> trackIds(s, r, "apple_music_track_ids", true));
        s.on("GET", "v1/my/recommended/artists", true, r -> s.list(r, recommended(s, r.user), ARTIST_INC, none));
        s.on("GET", "v1/users/{id}/artists", false, r -> s.list(r, artistsOf(s, s.get("user", r.p("id"))), ARTIST_INC, none));
        s.on("GET", "v1/spots", false, r -> {
            Map<String, Object> meta = s.meta("spot", "map", "area", "ground_overlay");
            List<Map<String, Object>> maps = s.all("map");
            meta.put("map", maps.isEmpty() ? null : map("data", s.out(maps.get(0))));
            meta.put("ground_overlays", s.metaList("ground_overlay"));
            meta.put("areas", s.metaList("area"));
            return s.list(r, s.all("spot"), SPOT_INC, meta);
        });
        s.on("GET", "v1/spots/{id}", false, r -> s.env(s.get("spot", r.p("id")), SPOT_INC, none));
        s.on("GET", "v1/merches", false, r -> s.list(r, s.all("merch"), null, merchMeta(s, "merch")));
        s.on("GET", "v1/merches/{id}", false, r -> s.env(s.get("merch", r.p("id")), Set.of("merch_orderable"), none));
        s.on("GET", "v1/shops", false, r -> s.list(r, s.all("shop"), null, merchMeta(s, "shop")));
        s.on("GET", "v1/shops/{id}", false, r -> s.env(s.get("shop", r.p("id")), Set.of("shop_orderable"), none));
        s.on("GET", "v1/shop_orderables/{id}", false, r -> s.env(s.get("shop_orderable", r.p("id")), Set.of("shop"), merchMeta(s, "shop_orderable")));
        s.on("GET", "v1/pickup_dates", false, r -> s.list(r, s.all("pickup_date"), RES_INC, s.meta("pickup_date")));
        s.on("GET", "v1/notices", false, r -> {
            Map<String, Object> meta = s.meta("notice", "special_news");
            List<Object> flash = new ArrayList<>();
            for (Map<String, Object> n : s.all("special_news")) if ("flash".equals(n.get("kind"))) flash.add(s.out(n));
            meta.put("flash_news", map("data", flash));
            return s.list(r, s.all("notice"), null, meta);
        });
        s.on("GET", "v1/news", false, r -> s.list(r, s.all("news"), null, none));
        s.on("GET", "v1/news/special", false, r -> s.env(kind(s, "special"), null, none));
        s.on("GET", "v1/news/flash", false, r -> s.env(kind(s, "flash"), null, none));
        s.on("GET", "v1/news/{id}", false, r -> s.env(s.get("news", r.p("id")), null, none));
        s.on("GET", "v1/information", false, r -> s.list(r, s.all("information"), Set.of("information_category"), s.meta("information")));
        s.on("GET", "v1/helps", false, r -> s.list(r, s.all("help"), Set.of("help_category"), s.meta("help")));
        s.on("GET", "v1/helps/{name}", false, r -> {
            Map<String, Object> h = s.findBy("help", "name", r.p("name"));
            return s.env(h != null ? h : s.get("help", r.p("name")), Set.of("help_category"), s.meta("help"));
        });
        s.on("GET", "v1/media", false, r -> s.list(r, s.all("media"), null, s.meta("media")));
        s.on("GET", "v1/alvato", false, r -> s.list(r, s.all("congestion"), null, s.meta("congestion")));
        s.on("GET", "v1/notifications", false, r -> s.list(r, notifications(s, null), null, s.meta("notification")));
        s.on("GET", "v1/users/{id}/notifications", false, r -> s.list(r, notifications(s, r.p("id")), null, s.meta("notification")));
        s.on("GET", "v1/products", false, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> p : s.all("product")) {
                if (r.q("record_type") == null || r.q("record_type").equals(attrs(p).get("record_type"))) l.add(p);
            }
            return s.list(r, l, null, s.meta("product"));
        });
        s.on("GET", "v1/questionnaires", false, r -> s.list(r, s.all("questionnaire"), null, s.meta("questionnaire")));
        s.on("GET", "v1/rallies", false, r -> s.list(r, s.all("rally"), RALLY_INC, s.meta("rally")));
        s.on("GET", "v1/reservations", false, r -> s.list(r, reservations(s, r), RES_INC, s.meta("reservation")));
        s.on("GET", "v1/reservations/{id}", false, r -> s.env(s.get("reservation", r.p("id")), RES_INC, s.meta("reservation")));
        s.on("GET", "v1/ticket_orderables", false, r -> s.list(r, s.all("ticket_orderable"), TORD_INC, s.meta("ticket_orderable")));
        s.on("GET", "v1/coin_orderables", false, r -> s.list(r, s.all("coin_orderable"), Set.of("coin_orderable_category"), s.meta("coin_orderable")));
        s.on("GET", "v1/coin_orderables/{name}", false, r -> {
            Map<String, Object> o = s.findBy("coin_orderable", "name", r.p("name"));
            o = o != null ? o : s.get("coin_orderable", r.p("name"));
            Map<String, Object> category = s.follow(o, "category");
            if (category != null && "code".equals(attrs(category).get("order_type")) && !codeMatches(o, category, r.q("code"))) {
                throw new Fail(422, "the code is not valid");
            }
            return s.env(o, Set.of("coin_orderable_category"), s.meta("coin_orderable"));
        });

        // Users: sign-up, verification codes, sign-in, profile
        s.on("POST", "v1/users", false, r -> signUp(s, r));
        s.on("PUT", "v1/users/devices", true, r -> {
            s.touch(r.user).put("device_updated_at", now());
            return userEnv(s, r.user);
        });
        s.on("GET", "v1/me", true, r -> userEnv(s, r.user));
        s.on("PUT", "v1/me", true, r -> updateProfile(s, r));
        // Sign-out: the device's token leaves the account (which stays) and stands for a new guest, the reply.
        s.on("DELETE", "v1/me", true, r -> {
            List<Object> tokens = new ArrayList<>(list(r.user.get("tokens")));
            tokens.remove(r.token);
            r.user.put("tokens", tokens);
            Map<String, Object> guest = newUser(s);
            bind(s, r, guest);
            return userEnv(s, guest);
        });
        s.on("GET", "v1/users", false, r -> s.list(r, publicUsers(s, s.all("user")), NONE, s.meta("user")));
        s.on("POST", "v1/users/provisional_registrations/register", false, r -> registerProvisional(s, r));
        s.on("PUT", "v1/users/provisional_registrations/{id}", false, r -> {
            Map<String, Object> v = checkCode(s, r);
            String token = secret("reg_");
            v.put("registration_token", token);
            Map<String, Object> a = attrs(v);
            boolean email = "email".equals(a.get("identifier_type"));
            return s.env(map("id", v.get("id"), "type", "user_registration", "attributes", map("token", token,
                    "email", email ? a.get("identifier") : null, "phone_number", email ? null : a.get("identifier"),
                    "identifier_type", a.get("identifier_type"))), null, null);
        });
        s.on("POST", "v1/users/{path}", false, r -> requestVerification(s, r));
        s.on("PUT", "v1/users/{path}/{id}", false, r -> confirmVerification(s, r));
        s.on("GET", "v1/my/address", true, r -> s.env(address(s, r.user), null, null));
        s.on("PUT", "v1/my/address", true, r -> {
            Map<String, Object> a = attrs(address(s, r.user));
            for (String k : ADDRESS_KEYS) if (r.body != null && r.body.containsKey(k)) a.put(k, r.b(k));
            if ("true".equals(r.q("needs_address"))) {
                for (String k : List.of("postal_code", "state", "city", "line1", "last_name", "first_name", "phone_number")) {
                    if (a.get(k) == null || str(a.get(k)).isEmpty()) throw new Fail(422, k + " is required");
                }
            }
            return s.env(s.touch(address(s, r.user)), null, null);
        });
        s.on("GET", "v1/my/followees", true, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Object id : list(r.user.get("followee_ids"))) {
                Map<String, Object> u = s.find("user", str(id));
                if (u != null && (r.q("timetable_id") == null && r.q("event_timetable_id") == null
                        || likes(u, r.q("timetable_id")) || likes(u, r.q("event_timetable_id")))) l.add(u);
            }
            return s.list(r, publicUsers(s, l), NONE, s.meta("user"));
        });
        Handler timetableUsers = r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> u : s.all("user")) if (likes(u, r.p("id"))) l.add(u);
            return s.list(r, publicUsers(s, l), NONE, s.meta("user"));
        };
        s.on("GET", "v1/timetables/{id}/users", false, timetableUsers);
        s.on("GET", "v1/event_timetables/{id}/users", false, timetableUsers);

        // Likes: acts (my timetables) and spots, user spots, questionnaire answers
        s.on("PUT", "v1/my/timetables", true, r -> {
            r.user.put("timetable_ids", new ArrayList<>(list(r.b("timetable_ids"))));
            s.touch(r.user);
            return s.env(map("id", r.user.get("id"), "type", "my_timetables",
                    "attributes", map("timetable_ids", r.user.get("timetable_ids"))), null, null);
        });
        s.on("GET", "v1/my/spots", true, r -> s.list(r, s.owned("my_spot", r), null, null));
        s.on("PUT", "v1/my/spots", true, r -> {
            for (Object o : list(r.b("items"))) {
                Map<?, ?> item = (Map<?, ?>) o;
                Map<String, Object> spot = null;
                for (Map<String, Object> m : s.owned("my_spot", r)) if (Objects.equals(str(attrs(m).get("spot_id")), str(item.get("spot_id")))) spot = m;
                if (spot == null) spot = s.create("my_spot", str(r.user.get("id")), new LinkedHashMap<>(), null);
                attrs(spot).put("spot_id", item.get("spot_id"));
                attrs(spot).put("is_deleted", item.get("is_deleted"));
                attrs(spot).put("updated_at", item.get("updated_at"));
                s.touch(spot);
            }
            return map("message", "ok");
        });
        s.on("GET", "v1/my/user_spots", true, r -> s.list(r, s.owned("user_spot", r), null, null));
        s.on("PUT", "v1/my/user_spots", true, r -> {
            for (Object o : list(r.b("items"))) {
                @SuppressWarnings("unchecked") Map<String, Object> item = (Map<String, Object>) o;
                Map<String, Object> spot = null;
                for (Map<String, Object> m : s.owned("user_spot", r)) if (Objects.equals(attrs(m).get("name"), item.get("name"))) spot = m;
                if (spot == null) {
                    spot = s.create("user_spot", str(r.user.get("id")), map("user_id", num(r.user.get("id")), "created_at", now()), null);
                }
                Map<String, Object> a = attrs(spot);
                for (String k : List.of("name", "title", "description", "lat", "lng", "is_deleted", "updated_at")) a.put(k, item.get(k));
                if (item.get("image") != null) a.put("image", image(s, str(item.get("image"))));
                s.touch(spot);
            }
            return map("message", "ok");
        });
        s.on("GET", "v1/my/questionnaire_answers", true, r -> s.list(r, s.owned("questionnaire_answer", r), null, s.meta("questionnaire_answer")));
        s.on("POST", "v1/my/questionnaire_answers", true, r -> {
            s.get("questionnaire", r.bs("questionnaire_id"));
            for (Object o : list(r.b("items"))) {
                Map<?, ?> item = (Map<?, ?>) o;
                Map<String, Object> answer = null;
                for (Map<String, Object> m : s.owned("questionnaire_answer", r)) {
                    Map<String, Object> a = attrs(m);
                    if (str(a.get("questionnaire_id")).equals(r.bs("questionnaire_id")) && Objects.equals(a.get("name"), item.get("name"))
                            && Objects.equals(str(m.get("ticket_id")), r.bs("ticket_id"))) answer = m;
                }
                if (answer == null) {
                    answer = s.create("questionnaire_answer", str(r.user.get("id")), map("created_at", now()),
                            map("customer", "user:" + r.user.get("id")));
                }
                Map<String, Object> a = attrs(answer);
                a.put("name", item.get("name"));
                a.put("value", item.get("value"));
                a.put("group", item.get("group"));
                a.put("updated_at", now());
                a.put("category", r.b("category"));
                a.put("questionnaire_id", num(r.b("questionnaire_id")));
                a.put("image", item.get("image") == null ? null : image(s, str(item.get("image"))));
                answer.put("ticket_id", r.b("ticket_id"));
                s.touch(answer);
            }
            return map("message", "ok");
        });
        s.on("POST", "v1/storage/direct_uploads", true, r -> {
            @SuppressWarnings("unchecked") Map<String, Object> blob = (Map<String, Object>) r.b("blob");
            String key = secret("");
            Map<String, Object> up = s.create("_upload", str(r.user.get("id")), new LinkedHashMap<>(blob), null);
            up.put("key", key);
            s.table("_upload_key").put(key, up);
            return map("id", num(up.get("id")), "key", key, "filename", blob.get("filename"), "content_type", blob.get("content_type"),
                    "metadata", map(), "byte_size", blob.get("byte_size"), "checksum", blob.get("checksum"), "signed_id", key,
                    "direct_upload", map("url", s.url() + "_uploads/" + key, "headers", map("Content-Type", blob.get("content_type"))));
        });

        // Carts, checkouts and coins
        cartRoutes(s, "v1/my/carts", "cart", "cart_item", "merch_orderable");
        cartRoutes(s, "v1/my/shop_carts", "shop_cart", "shop_cart_item", "shop_orderable");
        s.on("PUT", "v1/my/carts/{cartId}/pickup_date", true, r -> {
            Map<String, Object> cart = ownedCart(s, r, "cart");
            setRel(cart, "pickup_date", "pickup_date:" + s.get("pickup_date", r.bs("id")).get("id"));
            return s.env(s.touch(cart), RES_INC, s.meta("cart"));
        });
        s.on("DELETE", "v1/my/carts/{cartId}/pickup_date", true, r -> {
            Map<String, Object> cart = ownedCart(s, r, "cart");
            setRel(cart, "pickup_date", null);
            return s.env(s.touch(cart), RES_INC, s.meta("cart"));
        });
        s.on("POST", "v1/my/checkouts", true, r -> checkout(s, r));
        s.on("GET", "v1/my/coins", true, r -> s.list(r, s.owned("coin", r), COIN_INC, s.meta("coin")));
        s.on("GET", "v1/my/coin_transactions", true, r -> s.list(r, s.owned("coin_transaction", r), NONE, s.meta("coin_transaction")));

        // Orders and payments
        s.on("POST", "v1/stripe/publishable_keys", true, r -> {
            // When the store has no "stripe" settings record, this returns the fixed key
            // "pk_test_standin" and a null account id. It does not give a key issued by Stripe.
            Map<String, Object> stripe = s.find("_settings", "stripe");
            return map("publishable_key", stripe == null ? "pk_test_standin" : attrs(stripe).get("publishable_key"), "stripe_account_id", null);
        });
        // Stripe issues ephemeral keys through its API for an existing customer. This route calls
        // nothing: it builds the key object itself, with random "ephkey_" and "ek_test_" secrets,
        // a customer id of "cus_" plus the user id, and livemode fixed to false.
        s.on("POST", "v1/stripe/ephemeral_keys", true, r -> map("id", secret("ephkey_"), "object", "ephemeral_key",
                "associated_objects", List.of(map("type", "customer", "id", "cus_" + r.user.get("id"))),
                "created", now(), "expires", now() + 3600, "livemode", false, "secret", secret("ek_test_")));
        orderRoutes(s, "v1/my/coin_orders", "coin_order", COIN_INC);
        orderRoutes(s, "v1/my/ticket_orders", "ticket_order", TORD_INC);
        orderRoutes(s, "v1/my/merch_orders", "merch_order", RES_INC);
        orderRoutes(s, "v1/my/shop_orders", "shop_order", RES_INC);
        orderRoutes(s, "v1/my/reservation_orders", "reservation_order", RES_INC);
        s.on("POST", "v1/my/coin_orders", true, r -> s.env(Orders.coinOrder(s, r), COIN_INC, s.meta("coin_order")));
        s.on("DELETE", "v1/my/coin_orders/{id}", true, r -> s.env(Orders.cancel(s, s.ownedOne("coin_order", r)), COIN_INC, s.meta("coin_order")));
        s.on("POST", "v1/my/ticket_orders", true, r -> s.env(Orders.ticketOrder(s, r), TORD_INC, s.meta("ticket_order")));
        s.on("PUT", "v1/my/ticket_orders/{ref}", true, r -> {
            Map<String, Object> order = s.findBy("ticket_order", "ref_number", r.p("ref"));
            if (order == null) order = s.find("ticket_order", r.p("ref"));
            if (order == null || !Objects.equals(str(order.get("owner")), str(r.user.get("id")))) throw new Fail(404, "ticket order not found");
            if (!"published".equals(attrs(order).get("status"))) throw new Fail(422, "the order is not paid");
            List<Map<String, Object>> tickets = new ArrayList<>();
            for (Map<String, Object> t : s.all("ticket")) if (Objects.equals(t.get("order_id"), order.get("id"))) tickets.add(t);
            return s.env(tickets, TICKET_INC, s.meta("ticket"));
        });
        s.on("POST", "v1/my/merch_orders", true, r -> s.env(Orders.cartOrder(s, r, "merch_order"), RES_INC, s.meta("merch_order")));
        s.on("POST", "v1/my/shop_orders", true, r -> s.env(Orders.cartOrder(s, r, "shop_order"), RES_INC, s.meta("shop_order")));
        s.on("PUT", "v1/my/shop_orders/{id}", true, r -> {
            Map<String, Object> order = s.ownedOne("shop_order", r);
            if (!"waiting_for_pickup".equals(attrs(order).get("status"))) throw new Fail(422, "the order is not ready for pick-up");
            status(s, order, "picked_up");
            return s.env(order, RES_INC, s.meta("shop_order"));
        });
        s.on("POST", "v1/my/reservation_orders", true, r -> s.env(Orders.reservationOrder(s, r, r.body, null, null), RES_INC, s.meta("reservation_order")));
        s.on("PUT", "v1/my/reservation_orders/{id}", true, r -> {
            Map<String, Object> order = s.ownedOne("reservation_order", r);
            Orders.changeMethod(s, order, r.bs("payment_method_type"));
            return s.env(order, RES_INC, s.meta("reservation_order"));
        });
        s.on("DELETE", "v1/my/reservation_orders/{id}", true, r -> s.env(Orders.cancel(s, s.ownedOne("reservation_order", r)), RES_INC, s.meta("reservation_order")));
        s.on("POST", "v1/my/reservation_bulk_orders", true, r -> {
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Object ticketId : list(r.b("ticket_ids"))) {
                orders.add(Orders.reservationOrder(s, r, map("ticket_id", ticketId, "orderable_id", r.b("orderable_id"), "quantity", 1L), null, null));
            }
            return s.env(orders, RES_INC, s.meta("reservation_order"));
        });
        s.on("POST", "v1/my/reservations/{rid}/reservation_orders", true, r -> {
            s.get("reservation", r.p("rid"));
            // A batch holds all of the customer's choices for the reservation (on its date): it replaces those sent before.
            for (Map<String, Object> o : s.owned("reservation_order", r)) {
                Map<String, Object> orderable = s.follow(o, "orderable");
                if (orderable != null && r.p("rid").equals(relId(orderable, "reservation")) && Objects.equals(relId(o, "ticket"), r.bs("ticket_id"))
                        && Objects.equals(o.get("festival_date_id"), r.bs("festival_date_id")) && attrs(o).get("batch_id") != null
                        && List.of("init", "applied", "waiting_for_payment").contains(str(attrs(o).get("status")))) Orders.cancel(s, o);
            }
            String batch = secret("batch_");
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Object o : list(r.b("reservation_orders"))) {
                @SuppressWarnings("unchecked") Map<String, Object> param = new LinkedHashMap<>((Map<String, Object>) o);
                param.put("ticket_id", r.b("ticket_id"));
                param.put("party_id", r.b("party_id"));
                param.putIfAbsent("quantity", 1L);
                Map<String, Object> order = Orders.reservationOrder(s, r, param, batch, param.get("priority"));
                order.put("festival_date_id", r.bs("festival_date_id")); // a lottery by date's orders are of the batch's date
                orders.add(order);
            }
            return s.env(orders, RES_INC, s.meta("reservation_order"));
        });
        s.on("GET", "v1/tickets/{ticketId}/festival_dates/{festivalDateId}/reservation_orders", true, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> o : s.owned("reservation_order", r)) {
                Map<String, Object> orderable = s.follow(o, "orderable");
                Map<String, Object> reservation = orderable == null ? null : s.follow(orderable, "reservation");
                String date = o.get("festival_date_id") != null ? str(o.get("festival_date_id")) : reservation == null ? null : relId(reservation, "festival_date");
                if (r.p("ticketId").equals(relId(o, "ticket")) && (date == null || date.equals(r.p("festivalDateId")))) l.add(o);
            }
            return s.list(r, l, RES_INC, s.meta("reservation_order"));
        });

        // Tickets, parties, transfers, registrations, passes
        s.on("GET", "v1/my/tickets", true, r -> s.list(r, s.owned("ticket", r), TICKET_INC, s.meta("ticket")));
        s.on("GET", "v1/my/tickets/{id}", true, r -> s.env(ticketDetail(s, s.ownedOne("ticket", r)), TICKET_INC, s.meta("ticket")));
        s.on("PUT", "v1/my/ticket_bundle", true, r -> {
            List<Map<String, Object>> used = new ArrayList<>();
            for (Object id : list(r.b("ids"))) {
                Map<String, Object> t = mine(s, r, "ticket", str(id));
                Map<String, Object> type = s.follow(t, "ticket_type");
                boolean repeat = type != null && "slide_repeatedly".equals(attrs(type).get("use_method"));
                if ("used".equals(attrs(t).get("status")) && !repeat) throw new Fail(422, "ticket " + id + " is already used");
                status(s, t, "used");
                used.add(t);
            }
            return s.env(used, TICKET_INC, s.meta("ticket"));
        });
        s.on("POST", "v1/my/ticket_registrations", true, r -> {
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> t : s.all("ticket")) {
                Map<String, Object> a = attrs(t);
                if (Objects.equals(a.get("reference_number"), r.b("reference_number"))
                        && (a.get("phone_number") == null || Objects.equals(a.get("phone_number"), r.b("phone_number")))) ids.add(t.get("id"));
            }
            if (ids.isEmpty()) throw new Fail(404, "no ticket with this reference number");
            String code = digits(4);
            s.codes.put(r.bs("phone_number"), code);
            s.lastCode = code; // the code "sent" to the phone
            Map<String, Object> reg = s.create("ticket_registration", str(r.user.get("id")),
                    map("token", null, "phone_number", r.b("phone_number")), null);
            reg.put("code", code);
            reg.put("ticket_ids", ids);
            return s.env(reg, null, s.meta("ticket_registration"));
        });
        s.on("PUT", "v1/my/ticket_registrations/{id}", true, r -> {
            Map<String, Object> reg = s.ownedOne("ticket_registration", r);
            if (!Objects.equals(reg.get("code"), r.bs("code"))) throw new Fail(422, "the code is not valid");
            attrs(reg).put("token", secret("treg_"));
            return s.env(s.touch(reg), null, s.meta("ticket_registration"));
        });
        s.on("GET", "v1/my/ticket_registrations/tickets", true, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (String token : r.qs("ticket_registration_token[]")) l.addAll(registeredTickets(s, token));
            return s.list(r, l, TICKET_INC, s.meta("ticket"));
        });
        s.on("POST", "v1/my/tickets", true, r -> {
            List<Map<String, Object>> allowed = registeredTickets(s, r.bs("ticket_registration_token"));
            List<Map<String, Object>> l = new ArrayList<>();
            for (Object id : list(r.b("ids"))) {
                Map<String, Object> t = s.get("ticket", str(id));
                if (!allowed.contains(t)) throw new Fail(403, "ticket " + id + " is not in this registration");
                t.put("owner", r.user.get("id"));
                attrs(t).put("registered", true);
                l.add(s.touch(t));
            }
            return s.env(l, TICKET_INC, s.meta("ticket"));
        });
        s.on("POST", "v1/tickets/{id}/transfers", true, r -> {
            Map<String, Object> t = mine(s, r, "ticket", r.p("id"));
            if (Boolean.FALSE.equals(attrs(t).get("can_transfer"))) throw new Fail(422, "this ticket cannot be transferred");
            attrs(t).put("is_transfering", true);
            s.touch(t);
            Map<String, Object> tr = s.create("ticket_transfer", str(r.user.get("id")), map("code", digits(4), "token", null,
                    "request_message", "Send this link and code to the person receiving the ticket.",
                    "confirm_message", "Receive this ticket?", "needs_user_registration", true), map("ticket", refOf(t)));
            s.lastCode = str(attrs(tr).get("code")); // the code handed to the sender
            attrs(tr).put("url", s.url() + "ticket_transfers/" + tr.get("id"));
            tr.put("token", secret("ttr_"));
            return s.env(tr, TICKET_INC, s.meta("ticket_transfer"));
        });
        s.on("PUT", "v1/ticket_transfers/{id}", true, r -> {
            Map<String, Object> tr = s.get("ticket_transfer", r.p("id"));
            if (!Objects.equals(attrs(tr).get("code"), r.bs("code"))) throw new Fail(422, "the code is not valid");
            attrs(tr).put("token", tr.get("token"));
            return s.env(s.touch(tr), TICKET_INC, s.meta("ticket_transfer"));
        });
        s.on("POST", "v1/my/tickets/transfer", true, r -> {
            Map<String, Object> tr = s.findBy("ticket_transfer", "token", r.bs("ticket_transfer_token"));
            if (tr == null || attrs(tr).get("token") == null) throw new Fail(404, "transfer not found");
            Map<String, Object> t = s.follow(tr, "ticket");
            t.put("owner", r.user.get("id"));
            attrs(t).put("is_transfering", false);
            for (Map<String, Object> p : s.all("party")) removeTicket(s, p, str(t.get("id")));
            s.delete(tr);
            return s.env(List.of(s.touch(t)), TICKET_INC, s.meta("ticket"));
        });
        s.on("DELETE", "v1/tickets/{id}/transfers", true, r -> {
            Map<String, Object> t = mine(s, r, "ticket", r.p("id"));
            for (Map<String, Object> tr : s.all("ticket_transfer")) if (str(t.get("id")).equals(relId(tr, "ticket"))) s.delete(tr);
            attrs(t).put("is_transfering", false);
            return s.env(ticketDetail(s, s.touch(t)), TICKET_INC, s.meta("ticket"));
        });
        s.on("POST", "v1/my/parties", true, r -> {
            Map<String, Object> party;
            if (r.b("party_invitation_token") != null) {
                Map<String, Object> inv = s.findBy("party_invitation", "token", r.bs("party_invitation_token"));
                // The inviter adds an own ticket with the code of an invitation verified by it (PartyInvitationFragment).
                if (inv == null) inv = s.findBy("party_invitation", "code", r.bs("party_invitation_token"));
                if (inv == null || attrs(inv).get("token") == null) throw new Fail(404, "invitation not found");
                party = s.follow(inv, "party");
            } else {
                party = s.create("party", null, map("name", null, "can_invite", true, "can_leave", true), map("tickets", List.of(), "festival_date", null, "area", null));
                attrs(party).put("name", "Party " + party.get("id"));
            }
            List<String> refs = relRefs(party, "tickets");
            for (Object id : list(r.b("ticket_ids"))) {
                Map<String, Object> t = mine(s, r, "ticket", str(id));
                if (!refs.contains(refOf(t))) refs.add(refOf(t));
                Map<String, Object> type = s.follow(t, "ticket_type");
                if (type != null && relId(party, "festival_date") == null && !relRefs(type, "festival_dates").isEmpty()) {
                    setRel(party, "festival_date", relRefs(type, "festival_dates").get(0));
                }
                if (type != null && relId(party, "area") == null && !relRefs(type, "areas").isEmpty()) {
                    setRel(party, "area", relRefs(type, "areas").get(0));
                }
            }
            setRel(party, "tickets", refs);
            syncParties(s);
            return s.env(s.touch(party), TICKET_INC, s.meta("party"));
        });
        s.on("GET", "v1/my/parties/{id}", true, r -> s.env(memberParty(s, r), TICKET_INC, s.meta("party")));
        s.on("DELETE", "v1/my/parties/{id}", true, r -> {
            Map<String, Object> party = memberParty(s, r);
            mine(s, r, "ticket", r.q("ticket_id"));
            removeTicket(s, party, r.q("ticket_id"));
            return map("message", "ok");
        });
        s.on("POST", "v1/parties/{id}/invitations", true, r -> {
            Map<String, Object> party = memberParty(s, r);
            String ticket = null;
            for (Map<String, Object> t : s.followAll(party, "tickets")) if (Objects.equals(str(t.get("owner")), str(r.user.get("id")))) ticket = refOf(t);
            Map<String, Object> inv = s.create("party_invitation", str(r.user.get("id")), map("code", digits(4), "token", null,
                    "invitation_message", "Join my party with this link and code.", "confirm_message", "Join this party?"),
                    map("ticket", ticket, "party", refOf(party)));
            s.lastCode = str(attrs(inv).get("code")); // the code handed to the inviter
            attrs(inv).put("url", s.url() + "party_invitations/" + inv.get("id"));
            inv.put("token", secret("pinv_"));
            return s.env(inv, TICKET_INC, s.meta("party_invitation"));
        });
        s.on("PUT", "v1/party_invitations/{id}", true, r -> {
            Map<String, Object> inv = s.get("party_invitation", r.p("id"));
            if (!Objects.equals(attrs(inv).get("code"), r.bs("code"))) throw new Fail(422, "the code is not valid");
            attrs(inv).put("token", inv.get("token"));
            return s.env(s.touch(inv), TICKET_INC, s.meta("party_invitation"));
        });
        s.on("GET", "v1/my/passes", true, r -> s.list(r, s.owned("pass", r), RES_INC, s.meta("pass")));
        s.on("PUT", "v1/my/passes/{id}", true, r -> s.env(usePass(s, s.ownedOne("pass", r), true), RES_INC, s.meta("pass")));
        s.on("DELETE", "v1/my/passes/{id}", true, r -> s.env(usePass(s, s.ownedOne("pass", r), false), RES_INC, s.meta("pass")));
        Handler bundle = r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            Object ids = r.b("ids") != null ? r.b("ids") : r.b("pass_ids");
            for (Object id : list(ids)) l.add(usePass(s, mine(s, r, "pass", str(id)), "PUT".equals(r.method)));
            return s.env(l, RES_INC, s.meta("pass"));
        };
        s.on("PUT", "v1/my/pass_bundle", true, bundle);
        s.on("DELETE", "v1/my/pass_bundle", true, bundle);

        // Rallies, rewards, achievements, photos
        s.on("GET", "v1/my/achievements", true, r -> s.list(r, s.owned("achievement", r), null, s.meta("achievement")));
        s.on("POST", "v1/my/achievements", true, r -> {
            Map<String, Object> quest = s.findBy("quest", "hashid", r.bs("quest_hashid"));
            if (quest == null) throw new Fail(404, "quest not found");
            if ("qrcode".equals(attrs(quest).get("quest_type")) && !Objects.equals(quest.get("code"), r.bs("code"))) {
                throw new Fail(422, "the code is not valid");
            }
            for (Map<String, Object> a : s.owned("achievement", r)) if (Objects.equals(str(attrs(a).get("quest_id")), str(quest.get("id")))) return s.env(a, null, s.meta("achievement"));
            return s.env(s.create("achievement", str(r.user.get("id")), map("quest_id", num(quest.get("id")),
                    "quest_hashid", r.b("quest_hashid"), "code", r.b("code"), "lat", r.b("lat"), "lng", r.b("lng"), "created_at", now()),
                    map("resource", refOf(quest))), null, s.meta("achievement"));
        });
        s.on("GET", "v1/my/rewards", true, r -> s.list(r, s.owned("reward", r), null, s.meta("reward")));
        s.on("POST", "v1/my/rewards", true, r -> {
            Map<String, Object> rally = s.get("rally", r.bs("rally_id"));
            for (Map<String, Object> q : s.followAll(rally, "quests")) {
                boolean done = false;
                for (Map<String, Object> a : s.owned("achievement", r)) done |= str(q.get("id")).equals(str(attrs(a).get("quest_id")));
                if (!done) throw new Fail(422, "quests of this rally remain: " + attrs(q).get("title"));
            }
            for (Map<String, Object> w : s.owned("reward", r)) if (str(rally.get("id")).equals(str(w.get("rally_id")))) throw new Fail(422, "the reward was already given");
            Map<String, Object> type = s.follow(rally, "reward_type");
            Map<String, Object> t = type == null ? map() : attrs(type);
            Map<String, Object> reward = s.create("reward", str(r.user.get("id")), map("title", t.getOrDefault("title", "Reward"),
                    "subtitle", t.get("subtitle"), "number", null, "reference_number", digits(8), "icon", t.get("icon"), "group", t.get("group"),
                    "available_at", t.get("available_at"), "status", "available", "status_updated_at", now(), "message", t.get("message"),
                    "distribution_method", t.getOrDefault("distribution_method", "pickup"), "spot", t.get("spot"), "image", t.get("image")),
                    map("customer", "user:" + r.user.get("id"), "reward_type", type == null ? null : refOf(type)));
            reward.put("rally_id", rally.get("id"));
            return s.env(reward, null, s.meta("reward"));
        });
        s.on("PUT", "v1/my/rewards/{id}", true, r -> {
            Map<String, Object> reward = s.ownedOne("reward", r);
            if (!"available".equals(attrs(reward).get("status"))) throw new Fail(422, "the reward is " + attrs(reward).get("status"));
            status(s, reward, "used");
            return s.env(reward, null, s.meta("reward"));
        });
        s.on("GET", "v1/my/photos", true, r -> s.list(r, s.owned("photo", r), Set.of("album"), photoMeta(s)));
        s.on("GET", "v1/my/photos/purchased", true, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> p : s.owned("photo", r)) if (Boolean.TRUE.equals(attrs(p).get("purchased"))) l.add(p);
            return s.list(r, l, Set.of("album"), photoMeta(s));
        });
        s.on("GET", "v1/my/photos/{id}", true, r -> s.env(s.ownedOne("photo", r), Set.of("album"), photoMeta(s)));
        s.on("POST", "v1/my/albums", true, r -> {
            int found = 0;
            for (Object ref : list(r.b("ref_numbers"))) {
                for (Map<String, Object> p : s.all("photo")) {
                    if (str(ref).equals(str(p.get("ref_number"))) && p.get("owner") == null) {
                        p.put("owner", r.user.get("id"));
                        s.touch(p);
                        found++;
                    }
                }
            }
            if (found == 0) throw new Fail(404, "no photos with these reference numbers");
            return map("message", "ok");
        });

        // Sign-in services and linked accounts
        s.on("GET", "v1/soltara/profile", true, r -> {
            Map<String, Object> p = s.findBy("soltara_profile", "user_id", r.q("user_id"));
            return p == null ? map("id", null, "name", null) : map("id", p.get("id"), "name", attrs(p).get("name"));
        });
        s.on("POST", "v1/soltara/tickets", true, r -> {
            r.user.put("soltara_user_id", r.b("user_id"));
            r.user.put("soltara_uuid", r.b("uuid"));
            s.touch(r.user);
            return map("message", "ok");
        });
        s.on("POST", "v1/twitter_tokens/request_token", false, r -> {
            String token = secret("tw_");
            s.table("_twitter").put(token, map("secret", secret(""), "callback_action", r.b("callback_action")));
            return map("authorize_url", s.url() + "_twitter/authorize?oauth_token=" + token, "token", token,
                    "secret", s.table("_twitter").get(token).get("secret"));
        });
        s.on("POST", "v1/twitter_tokens/connect", true, r -> {
            String uid = twitterUid(s, r);
            List<Object> ids = new ArrayList<>(list(attrs(r.user).get("identities")));
            ids.removeIf(i -> "twitter".equals(((Map<?, ?>) i).get("provider")));
            ids.add(map("provider", "twitter", "uid", uid, "name", "@fan" + uid, "url", null));
            attrs(r.user).put("identities", ids);
            return userEnv(s, s.touch(r.user));
        });
        s.on("POST", "v1/twitter_tokens/invalidate_token", true, r -> {
            List<Object> ids = new ArrayList<>(list(attrs(r.user).get("identities")));
            ids.removeIf(i -> "twitter".equals(((Map<?, ?>) i).get("provider")));
            attrs(r.user).put("identities", ids);
            return userEnv(s, s.touch(r.user));
        });
        s.on("POST", "v1/twitter_tokens/retrieve", false, r -> {
            String uid = twitterUid(s, r);
            // Twitter's token exchange gives back the account's own screen name and details. This
            // reply instead uses the fixed consumer key "standin", a null email, and a screen name
            // of "fan" plus the uid taken from the token's hash.
            return map("consumer_key", "standin", "token", r.b("oauth_token"), "secret", s.table("_twitter").get(r.bs("oauth_token")).get("secret"),
                    "id", num(uid), "email", null, "screen_name", "fan" + uid);
        });
        s.on("POST", "v1/twitter_tokens/signin", false, r -> {
            String uid = twitterUid(s, r);
            for (Map<String, Object> u : s.all("user")) {
                for (Object i : list(attrs(u).get("identities"))) {
                    if ("twitter".equals(((Map<?, ?>) i).get("provider")) && uid.equals(str(((Map<?, ?>) i).get("uid")))) {
                        bind(s, r, u);
                        return userEnv(s, u);
                    }
                }
            }
            throw new Fail(404, "no user is connected to this account");
        });
        // The authorize URL points back at this server rather than at Spotify's sign-in page. The
        // client id is the fixed string "standin", so no Spotify authorization takes place.
        s.on("POST", "v1/spotify_tokens/authorize", false, r -> map("url", s.url() + "spotify/authorize", "client_id", "standin",
                "redirect_uri", "fespli-spotify://callback", "scopes", List.of("playlist-modify-public", "ugc-image-upload"), "show_dialog", false));
        // Spotify's code swap trades the authorization code sent by the app for tokens. This route
        // reads nothing from the request and always issues a new "sprt_" refresh token.
        s.on("POST", "v1/spotify_tokens/swap", false, r -> OtherHosts.spotifyToken(s, secret("sprt_")));
        s.on("POST", "v1/spotify_tokens/refresh", false, r -> {
            if (!s.table("_spotify_refresh").containsKey(r.bs("refresh_token"))) throw new Fail(401, "unknown refresh token");
            return OtherHosts.spotifyToken(s, r.bs("refresh_token"));
        });
        s.on("POST", "v1/apple_music_tokens/developer", false, r -> OtherHosts.appleToken(s, null));
        s.on("POST", "v1/apple_music_tokens", true, r -> OtherHosts.appleToken(s, r.bs("user_token")));
    }

    // ---------------------------------------------------------------------------------------------

    static final List<String> ADDRESS_KEYS = List.of("postal_code", "country", "state", "city", "line1", "line2",
            "first_name", "last_name", "first_name_kana", "last_name_kana", "phone_number", "email");

    /** Attributes as sent: the tenant's base_url is this server, a user's coins are counted. */
    static Map<String, Object> computed(FestivalServer s, Map<String, Object> res) {
        Map<String, Object> a = attrs(res);
        String type = str(res.get("type"));
        if ("tenant".equals(type)) {
            a = new LinkedHashMap<>(a);
            a.put("base_url", s.url());
        } else if ("user".equals(type) && s.find("user", str(res.get("id"))) == res) {
            a = new LinkedHashMap<>(a);
            long coins = 0;
            for (Map<String, Object> c : s.all("coin")) if (Objects.equals(str(c.get("owner")), str(res.get("id")))) coins += num(attrs(c).get("quantity"));
            a.put("coin_quantity", coins);
        }
        return a;
    }

    static void status(FestivalServer s, Map<String, Object> res, String status) {
        attrs(res).put("status", status);
        attrs(res).put("status_updated_at", now());
        s.touch(res);
    }

    /** A paid (or free) order takes effect. */
    static void fulfil(FestivalServer s, Map<String, Object> order) {
        String type = str(order.get("type"));
        String owner = str(order.get("owner"));
        Map<String, Object> a = attrs(order);
        switch (type) {
            case "coin_order": {
                status(s, order, "completed");
                s.create("coin", owner, map("quantity", a.get("quantity"), "expire_at", null), map("order", refOf(order)));
                s.create("coin_transaction", owner, map("delta", a.get("quantity"), "title", "Coin purchase", "subtitle", null,
                        "ref_number", order.get("ref_number"), "created_at", now()), map("record", refOf(order)));
                break;
            }
            case "ticket_order": {
                status(s, order, "published");
                for (Map<String, Object> item : s.followAll(order, "items")) {
                    Map<String, Object> orderable = s.follow(item, "orderable");
                    Map<String, Object> t = s.create("ticket", owner, map("name", orderable == null ? null : attrs(orderable).get("title"),
                            "reference_number", digits(10), "registered", true, "status", "init", "can_transfer", true, "is_transfering", false),
                            map("ticket_type", orderable == null ? null : relRefs(orderable, "ticket_type").stream().findFirst().orElse(null),
                                    "parties", List.of(), "order_item", refOf(item)));
                    t.put("order_id", order.get("id"));
                }
                break;
            }
            case "reservation_order": {
                status(s, order, "completed");
                Map<String, Object> orderable = s.follow(order, "orderable");
                Map<String, Object> reservation = orderable == null ? null : s.follow(orderable, "reservation");
                Map<String, Object> ra = reservation == null ? map() : attrs(reservation);
                Map<String, Object> category = reservation == null ? null : s.follow(reservation, "category");
                s.create("pass", owner, map("title", ra.get("title"), "subtitle", orderable == null ? null : attrs(orderable).get("title"),
                        "reference_number", a.get("number"), "pass_type", category == null ? "reserved" : attrs(category).getOrDefault("pass_type", "reserved"),
                        "cancelable", true, "offline_usable", false, "tag", null, "icon", null, "group", null, "gate_name", null,
                        "number", 1, "status", "available", "status_updated_at", now(), "message", null, "image", null),
                        map("category", category == null ? null : refOf(category), "resource", refOf(order), "ticket",
                                relId(order, "ticket") == null ? null : "ticket:" + relId(order, "ticket")));
                break;
            }
            case "shop_order":
                status(s, order, "waiting_for_pickup");
                break;
            default:
                status(s, order, "purchased");
        }
    }

    private static Map<String, Object> usePass(FestivalServer s, Map<String, Object> pass, boolean use) {
        String st = str(attrs(pass).get("status"));
        if (use) {
            if (!"available".equals(st)) throw new Fail(422, "the pass is " + st);
            status(s, pass, "used");
        } else {
            if (Boolean.FALSE.equals(attrs(pass).get("cancelable")) || "used".equals(st)) throw new Fail(422, "the pass cannot be canceled");
            status(s, pass, "canceled");
        }
        return pass;
    }

    private static void orderRoutes(FestivalServer s, String base, String type, Set<String> inc) {
        s.on("GET", base, true, r -> s.list(r, s.owned(type, r), inc, s.meta(type)));
        s.on("GET", base + "/{id}", true, r -> s.env(s.ownedOne(type, r), inc, s.meta(type)));
        s.on("PUT", base + "/{id}/stripe_payment_intent", true, r -> s.env(Orders.newIntent(s, s.ownedOne(type, r)), inc, s.meta(type)));
        // The stand-in Stripe answers unpaid: confirming shows the order as it stands (paid only after markPaid).
        s.on("PUT", base + "/{id}/stripe_payment_intent/confirm", true, r -> s.env(s.ownedOne(type, r), inc, s.meta(type)));
    }

    private static void cartRoutes(FestivalServer s, String base, String type, String itemType, String orderableType) {
        s.on("GET", base, true, r -> s.list(r, s.owned(type, r), RES_INC, s.meta(type)));
        s.on("GET", base + "/{id}", true, r -> s.env(s.ownedOne(type, r), RES_INC, s.meta(type)));
        s.on("POST", base, true, r -> {
            // A user has one merch cart: what is posted again joins it (the merch screens add through this call).
            List<Map<String, Object>> mine = "cart".equals(type) ? s.owned(type, r) : List.of();
            Map<String, Object> cart = mine.isEmpty() ? null : mine.get(0);
            if (cart == null) {
                Map<String, Object> settings = s.find("_settings", type);
                Map<String, Object> a = settings == null ? map() : new LinkedHashMap<>(attrs(settings));
                Map<String, Object> rels = map("customer", "user:" + r.user.get("id"), "items", List.of());
                if ("shop_cart".equals(type)) rels.put("shop", "shop:" + s.get("shop", r.bs("shop_id")).get("id"));
                else rels.put("pickup_date", null);
                cart = s.create(type, str(r.user.get("id")), a, rels);
            }
            for (Object o : list(r.b("items_attributes"))) {
                Map<?, ?> p = (Map<?, ?>) o;
                if (p.get("_destroy") != null || p.get("id") != null) continue;
                Map<String, Object> item = itemOf(s, cart, str(p.get("orderable_id")));
                setItem(s, cart, itemType, orderableType, str(p.get("orderable_id")),
                        (item == null ? 0 : num(attrs(item).get("quantity"))) + num(p.get("quantity") == null ? 1L : p.get("quantity")));
            }
            return s.env(s.touch(cart), RES_INC, s.meta(type));
        });
        s.on("POST", base + "/{cartId}/items/increment", true, r -> {
            Map<String, Object> cart = ownedCart(s, r, type);
            Map<String, Object> item = itemOf(s, cart, r.bs("orderable_id"));
            long q = item == null ? 0 : num(attrs(item).get("quantity"));
            if (item != null && Boolean.FALSE.equals(attrs(item).get("can_increment"))) throw new Fail(422, "no more of this item can be added");
            setItem(s, cart, itemType, orderableType, r.bs("orderable_id"), q + 1);
            return s.env(s.touch(cart), RES_INC, s.meta(type));
        });
        s.on("POST", base + "/{cartId}/items/decrement", true, r -> {
            Map<String, Object> cart = ownedCart(s, r, type);
            Map<String, Object> item = itemOf(s, cart, r.bs("orderable_id"));
            if (item == null) throw new Fail(404, "the item is not in the cart");
            setItem(s, cart, itemType, orderableType, r.bs("orderable_id"), num(attrs(item).get("quantity")) - 1);
            return s.env(s.touch(cart), RES_INC, s.meta(type));
        });
        s.on("DELETE", base + "/{cartId}/items/{itemId}", true, r -> {
            Map<String, Object> cart = ownedCart(s, r, type);
            Map<String, Object> item = s.get(itemType, r.p("itemId"));
            List<String> refs = relRefs(cart, "items");
            if (!refs.remove(refOf(item))) throw new Fail(404, "the item is not in the cart");
            setRel(cart, "items", refs);
            s.delete(item);
            return s.env(s.touch(cart), RES_INC, s.meta(type));
        });
    }

    static Map<String, Object> ownedCart(FestivalServer s, Req r, String type) {
        return mine(s, r, type, r.p("cartId"));
    }

    static Map<String, Object> mine(FestivalServer s, Req r, String type, String id) {
        Map<String, Object> res = s.get(type, id);
        if (!Objects.equals(str(res.get("owner")), str(r.user.get("id")))) throw new Fail(404, type + " " + id + " not found");
        return res;
    }

    private static Map<String, Object> itemOf(FestivalServer s, Map<String, Object> cart, String orderableId) {
        for (Map<String, Object> item : s.followAll(cart, "items")) if (Objects.equals(relId(item, "orderable"), orderableId)) return item;
        return null;
    }

    /** Sets the quantity of an orderable in a cart; 0 removes the item. */
    private static void setItem(FestivalServer s, Map<String, Object> cart, String itemType, String orderableType, String orderableId, long quantity) {
        Map<String, Object> orderable = s.get(orderableType, orderableId);
        Map<String, Object> oa = attrs(orderable);
        if ("unavailable".equals(oa.get("availability"))) throw new Fail(422, oa.get("title") + " is not available");
        long max = orderable.get("max_quantity") == null ? 10 : num(orderable.get("max_quantity"));
        if (quantity > max) throw new Fail(422, "at most " + max + " of this item");
        Map<String, Object> item = itemOf(s, cart, orderableId);
        List<String> refs = relRefs(cart, "items");
        if (quantity <= 0) {
            if (item != null) {
                refs.remove(refOf(item));
                s.delete(item);
            }
        } else {
            if (item == null) {
                item = s.create(itemType, str(cart.get("owner")), map(), map("orderable", orderableType + ":" + orderableId));
                refs.add(refOf(item));
            }
            attrs(item).put("quantity", quantity);
            attrs(item).put("price", num(oa.get("price")) * quantity); // the line's amount, which the carts add up
            attrs(item).put("can_increment", quantity < max);
            s.touch(item);
        }
        setRel(cart, "items", refs);
    }

    private static Object checkout(FestivalServer s, Req r) {
        Map<String, Object> orderable = s.get("shop_orderable", r.bs("orderable_id"));
        long cost = num(attrs(orderable).get("coin_quantity"));
        long left = cost;
        List<Map<String, Object>> coins = s.owned("coin", r);
        long balance = 0;
        for (Map<String, Object> c : coins) balance += num(attrs(c).get("quantity"));
        if (balance < cost) throw new Fail(422, "not enough coins: " + balance + " of " + cost);
        for (Map<String, Object> c : coins) {
            long take = Math.min(left, num(attrs(c).get("quantity")));
            attrs(c).put("quantity", num(attrs(c).get("quantity")) - take);
            s.touch(c);
            left -= take;
        }
        Map<String, Object> co = s.create("checkout", str(r.user.get("id")), map("coin_quantity", cost, "created_at", now(), "ref_number", digits(10)),
                map("orderable", refOf(orderable), "shop", relId(orderable, "shop") == null ? null : "shop:" + relId(orderable, "shop")));
        s.create("coin_transaction", str(r.user.get("id")), map("delta", -cost, "title", attrs(orderable).get("title"), "subtitle", null,
                "ref_number", attrs(co).get("ref_number"), "created_at", now()), map("record", refOf(co)));
        return s.env(co, RES_INC, s.meta("checkout"));
    }

    // ---------------------------------------------------------------------------------------------
    // Users

    static Map<String, Object> userEnv(FestivalServer s, Map<String, Object> user) {
        return s.env(user, Set.of("user_property"), null);
    }

    private static Object signUp(FestivalServer s, Req r) {
        String header = r.raw.getHeader("Authorization");
        Map<String, Object> basic = s.find("_settings", "basic_auth");
        if (header == null || !header.startsWith("Basic ")
                || basic != null && !header.equals("Basic " + java.util.Base64.getEncoder().encodeToString(
                        utf8(attrs(basic).get("user") + ":" + attrs(basic).get("password"))))) {
            throw new Fail(401, "basic authentication required");
        }
        String token = r.bs("token");
        if (token == null || token.isEmpty()) throw new Fail(422, "token is required");
        if (s.tokens.containsKey(token)) return userEnv(s, s.get("user", s.tokens.get(token)));
        Map<String, Object> user = newUser(s);
        applyUserFields(s, user, r.body);
        bind(s, token, user);
        return userEnv(s, user);
    }

    /** A new account with no identifier yet (a guest). */
    static Map<String, Object> newUser(FestivalServer s) {
        return s.create("user", null, map("email", null, "phone_number", null, "display_name", null,
                "status_text", null, "email_subscription_status", null, "image", null, "identities", List.of(), "profiles", List.of()), map("properties", List.of()));
    }

    static void bind(FestivalServer s, String token, Map<String, Object> user) {
        s.tokens.put(token, str(user.get("id")));
        List<Object> tokens = new ArrayList<>(list(user.get("tokens")));
        tokens.add(token);
        user.put("tokens", tokens);
    }

    static void bind(FestivalServer s, Req r, Map<String, Object> user) {
        if (r.token == null || r.token.isEmpty() || "null".equals(r.token)) throw new Fail(401, "a device token is required");
        bind(s, r.token, user);
    }

    private static void applyUserFields(FestivalServer s, Map<String, Object> user, Map<String, Object> body) {
        if (body == null) return;
        Map<String, Object> a = attrs(user);
        for (String k : List.of("display_name", "status_text", "gender", "age", "country", "area", "lat", "lng", "email_subscription_status", "profiles")) {
            if (body.containsKey(k)) a.put(k, body.get(k));
        }
        if (body.get("age") != null) a.put("age", str(body.get("age")));
        if (body.containsKey("fcm_token")) user.put("fcm_token", body.get("fcm_token"));
        if (body.containsKey("device")) user.put("device", body.get("device"));
        if (body.get("image") != null) a.put("image", image(s, str(body.get("image"))));
        if (body.get("properties") != null) {
            for (Map<String, Object> p : s.followAll(user, "properties")) s.delete(p);
            List<String> refs = new ArrayList<>();
            for (Object o : list(body.get("properties"))) {
                Map<?, ?> p = (Map<?, ?>) o;
                refs.add(refOf(s.create("user_property", str(user.get("id")), map("name", p.get("name"), "value", p.get("value"), "group", p.get("group")), null)));
            }
            setRel(user, "properties", refs);
        }
        s.touch(user);
    }

    private static Object updateProfile(FestivalServer s, Req r) {
        applyUserFields(s, r.user, r.body);
        return userEnv(s, r.user);
    }

    /** An uploaded blob (its signed id) as an image attribute; any other string is taken as a URL. */
    static Map<String, Object> image(FestivalServer s, String signedId) {
        Map<String, Object> up = s.table("_upload_key").get(signedId);
        String url = up == null ? signedId : s.url() + "_uploads/" + signedId;
        return map("url", url, "width", 512, "height", 512, "key", signedId, "content_type", up == null ? null : attrs(up).get("content_type"));
    }

    private static Map<String, Object> userByIdentifier(FestivalServer s, String identifier) {
        Map<String, Object> u = s.findBy("user", "email", identifier);
        return u != null ? u : s.findBy("user", "phone_number", identifier);
    }

    private static Object requestVerification(FestivalServer s, Req r) {
        String path = r.p("path");
        String kind;
        switch (path) {
            case "registration_verifications": kind = "registration"; break;
            case "provisional_registrations": kind = "provisional_registration"; break;
            case "signin_verifications": kind = "signin"; break;
            case "change_verifications": kind = "change"; break;
            default: throw new Fail(404, "no endpoint POST /v1/users/" + path);
        }
        String identifier = r.bs("identifier");
        if (identifier == null || identifier.isBlank()) throw new Fail(422, "identifier is required");
        Map<String, Object> owner = userByIdentifier(s, identifier);
        if ("signin".equals(kind) && owner == null) throw new Fail(404, "no account for " + identifier);
        if (!"signin".equals(kind) && owner != null) throw new Fail(422, identifier + " is already registered");
        String code = digits(4);
        s.codes.put(identifier, code);
        s.lastCode = code;
        // Nothing is sent by email or SMS, even though the reply's description says a code was
        // sent. The code is printed to the server console and kept in lastCode and codes, for
        // example "1234" for a given address.
        System.out.println("[festival server] verification code for " + identifier + ": " + code);
        boolean email = identifier.contains("@");
        Map<String, Object> v = s.create("user_verification", null, map("verification_type", kind, "identifier", identifier,
                "identifier_type", email ? "email" : "phone_number",
                "description", "A code was sent to " + identifier + ". Enter it to continue."), null);
        v.put("code", code);
        v.put("path", path);
        return s.env(map("id", v.get("id"), "type", "user_verification_" + kind, "attributes", attrs(v)), null, null);
    }

    private static Map<String, Object> checkCode(FestivalServer s, Req r) {
        Map<String, Object> v = s.get("user_verification", r.p("id"));
        if (!Objects.equals(v.get("code"), r.bs("code"))) throw new Fail(422, "the code is not valid");
        return v;
    }

    private static Object confirmVerification(FestivalServer s, Req r) {
        Map<String, Object> v = checkCode(s, r);
        if (!r.p("path").equals(v.get("path"))) throw new Fail(404, "verification not found");
        String identifier = str(attrs(v).get("identifier"));
        String field = "email".equals(attrs(v).get("identifier_type")) ? "email" : "phone_number";
        Map<String, Object> user;
        if ("signin_verifications".equals(r.p("path"))) {
            user = userByIdentifier(s, identifier);
            if (user == null) throw new Fail(404, "no account for " + identifier);
            bind(s, r, user);
        } else {
            if (r.user == null) throw new Fail(401, "sign-in required");
            user = r.user;
            attrs(user).put(field, identifier);
        }
        s.delete(v);
        return userEnv(s, s.touch(user));
    }

    private static Object registerProvisional(FestivalServer s, Req r) {
        Map<String, Object> v = s.get("user_verification", r.bs("id"));
        if (v.get("registration_token") == null || !v.get("registration_token").equals(r.b("user_registration_token"))) {
            throw new Fail(422, "the registration token is not valid");
        }
        Map<String, Object> user = r.user;
        if (user == null) {
            user = s.create("user", null, map("email", null, "phone_number", null, "display_name", null, "status_text", null,
                    "email_subscription_status", null, "image", null, "identities", List.of(), "profiles", List.of()), map("properties", List.of()));
            bind(s, r, user);
        }
        Map<String, Object> a = attrs(user);
        a.put("email".equals(attrs(v).get("identifier_type")) ? "email" : "phone_number", attrs(v).get("identifier"));
        for (String k : List.of("display_name", "gender", "email_subscription_status")) if (r.b(k) != null) a.put(k, r.b(k));
        if (r.b("age") != null) a.put("age", r.bs("age"));
        if (r.b("email") != null && a.get("email") == null) a.put("email", r.b("email"));
        Map<String, Object> addr = attrs(address(s, user));
        for (String k : ADDRESS_KEYS) if (r.b(k) != null) addr.put(k, r.b(k));
        s.delete(v);
        return userEnv(s, s.touch(user));
    }

    static Map<String, Object> address(FestivalServer s, Map<String, Object> user) {
        Map<String, Object> a = s.find("user_address", str(user.get("id")));
        if (a == null) {
            Map<String, Object> attributes = new LinkedHashMap<>();
            for (String k : ADDRESS_KEYS) attributes.put(k, null);
            a = map("id", user.get("id"), "type", "user_address", "attributes", attributes, "owner", user.get("id"));
            s.table("user_address").put(str(user.get("id")), a);
        }
        return a;
    }

    private static List<Map<String, Object>> publicUsers(FestivalServer s, List<Map<String, Object>> users) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : users) {
            Map<String, Object> a = attrs(u);
            out.add(map("id", u.get("id"), "type", "public_user", "attributes", map("display_name", a.get("display_name"),
                    "status_text", a.get("status_text"), "image", a.get("image"), "identities", a.getOrDefault("identities", List.of()),
                    "profiles", a.getOrDefault("profiles", List.of())), "updated", u.get("updated")));
        }
        return out;
    }

    private static boolean likes(Map<String, Object> user, String timetableId) {
        if (timetableId == null) return false;
        for (Object id : list(user.get("timetable_ids"))) if (timetableId.equals(str(id))) return true;
        return false;
    }

    private static String twitterUid(FestivalServer s, Req r) {
        Map<String, Object> t = s.table("_twitter").get(r.bs("oauth_token"));
        if (t == null) throw new Fail(401, "unknown oauth token");
        // With real Twitter sign-in, the uid is the Twitter account's id. Here it comes from the
        // token string: the absolute value of its hashCode, modulo 100000. The same oauth token
        // therefore always maps to the same uid, and two different tokens may share a uid.
        return String.valueOf(Math.abs(r.bs("oauth_token").hashCode()) % 100000);
    }

    // ---------------------------------------------------------------------------------------------
    // Content helpers

    private static Object trackIds(FestivalServer s, Req r, String type, boolean asResources) {
        long per = r.b("number_per_artist") == null ? 5 : num(r.b("number_per_artist"));
        List<Object> ids = new ArrayList<>();
        for (Object id : list(r.b("ids"))) {
            Map<String, Object> artist = s.find("artist", str(id));
            if (artist == null) continue;
            List<Object> tracks = list(artist.get(asResources ? "apple_music_track_ids" : "spotify_track_ids"));
            for (Object t : tracks.subList(0, (int) Math.min(per, tracks.size()))) ids.add(asResources ? map("id", str(t), "type", "songs") : str(t));
        }
        return s.env(map("id", "0", "type", type, "attributes", map("ids", ids)), null, null);
    }

    private static List<Map<String, Object>> artistsOf(FestivalServer s, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : list(user.get("timetable_ids"))) {
            Map<String, Object> t = s.find("timetable", str(id));
            Map<String, Object> a = t == null ? null : s.follow(t, "artist");
            if (a != null && !out.contains(a)) out.add(a);
        }
        return out;
    }

    /** Artists on the stages of the acts the user likes, not liked yet; all artists when nothing is liked. */
    private static List<Map<String, Object>> recommended(FestivalServer s, Map<String, Object> user) {
        List<Map<String, Object>> liked = artistsOf(s, user);
        List<String> stages = new ArrayList<>();
        for (Object id : list(user.get("timetable_ids"))) {
            Map<String, Object> t = s.find("timetable", str(id));
            if (t != null) stages.add(relId(t, "stage"));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : s.all("timetable")) {
            Map<String, Object> a = s.follow(t, "artist");
            if (a != null && !liked.contains(a) && !out.contains(a) && (stages.isEmpty() || stages.contains(relId(t, "stage")))) out.add(a);
        }
        return out;
    }

    private static Map<String, Object> merchMeta(FestivalServer s, String type) {
        Map<String, Object> meta = s.meta(type);
        meta.put("banners", s.metaList("banner"));
        meta.put("categories", s.metaList("merch_category"));
        return meta;
    }

    private static Map<String, Object> photoMeta(FestivalServer s) {
        // The user's photos change with the account the token stands for: a sign-in (a user's touch) dates the list too.
        Map<String, Object> meta = s.meta("photo", "user");
        meta.put("albums", s.metaList("album"));
        meta.put("banners", s.metaList("banner"));
        return meta;
    }

    private static Map<String, Object> kind(FestivalServer s, String kind) {
        for (Map<String, Object> n : s.all("special_news")) if (kind.equals(n.get("kind"))) return n;
        throw new Fail(404, "no " + kind + " news");
    }

    private static List<Map<String, Object>> notifications(FestivalServer s, String userId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> n : s.all("notification")) if (n.get("owner") == null || str(n.get("owner")).equals(userId)) l.add(n);
        return l;
    }

    private static List<Map<String, Object>> reservations(FestivalServer s, Req r) {
        List<String> wanted = r.qs("ticket_type_ids[]");
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> res : s.all("reservation")) {
            List<Object> types = list(res.get("ticket_type_ids"));
            boolean ok = wanted.isEmpty() || types.isEmpty();
            for (Object t : types) ok |= wanted.contains(str(t));
            if (ok) l.add(res);
        }
        return l;
    }

    private static boolean codeMatches(Map<String, Object> orderable, Map<String, Object> category, String code) {
        return code != null && (code.equals(str(orderable.get("code"))) || code.equals(str(category.get("code"))));
    }

    // ---------------------------------------------------------------------------------------------
    // Tickets and parties

    private static List<Map<String, Object>> registeredTickets(FestivalServer s, String token) {
        Map<String, Object> reg = token == null ? null : s.findBy("ticket_registration", "token", token);
        if (reg == null) throw new Fail(404, "registration not found");
        List<Map<String, Object>> l = new ArrayList<>();
        for (Object id : list(reg.get("ticket_ids"))) {
            Map<String, Object> t = s.find("ticket", str(id));
            if (t != null) l.add(t);
        }
        return l;
    }

    /** A ticket with its companions: the other tickets of its parties. */
    private static Map<String, Object> ticketDetail(FestivalServer s, Map<String, Object> ticket) {
        Map<String, Object> copy = new LinkedHashMap<>(ticket);
        Map<String, Object> rels = new LinkedHashMap<>(rels(ticket));
        List<String> companions = new ArrayList<>();
        for (Map<String, Object> p : s.followAll(ticket, "parties")) {
            for (String t : relRefs(p, "tickets")) if (!t.equals(refOf(ticket)) && !companions.contains(t)) companions.add(t);
        }
        rels.put("companions", linkage(companions));
        rels.putIfAbsent("ticket_type", linkage(null));
        rels.putIfAbsent("parties", linkage(List.of()));
        copy.put("relationships", rels);
        return copy;
    }

    private static Map<String, Object> memberParty(FestivalServer s, Req r) {
        Map<String, Object> party = s.get("party", r.p("id"));
        for (Map<String, Object> t : s.followAll(party, "tickets")) if (Objects.equals(str(t.get("owner")), str(r.user.get("id")))) return party;
        throw new Fail(404, "party " + r.p("id") + " not found");
    }

    private static void removeTicket(FestivalServer s, Map<String, Object> party, String ticketId) {
        List<String> refs = relRefs(party, "tickets");
        if (!refs.remove("ticket:" + ticketId)) return;
        setRel(party, "tickets", refs);
        if (refs.isEmpty()) s.delete(party);
        else s.touch(party);
        syncParties(s);
    }

    /** Each ticket's parties relationship follows the parties' ticket lists. */
    static void syncParties(FestivalServer s) {
        for (Map<String, Object> t : s.all("ticket")) {
            List<String> parties = new ArrayList<>();
            for (Map<String, Object> p : s.all("party")) if (relRefs(p, "tickets").contains(refOf(t))) parties.add(refOf(p));
            if (!parties.equals(relRefs(t, "parties"))) {
                setRel(t, "parties", parties);
                s.touch(t);
            }
        }
    }
}
