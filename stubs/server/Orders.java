// Stands in for the backend's order endpoints (coin, ticket, merch, shop and reservation orders) and
// for Stripe behind them: an order that costs money gets a payment intent that stays unpaid until
// FestivalServer.markPaid; a konbini order also gets a voucher URL, the konbini fee and a deadline.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static server.FestivalServer.*;

final class Orders {

    private Orders() { }

    static Map<String, Object> coinOrder(FestivalServer s, Req r) {
        Map<String, Object> orderable = s.get("coin_orderable", r.bs("orderable_id"));
        Map<String, Object> oa = attrs(orderable);
        Map<String, Object> category = s.follow(orderable, "category");
        boolean byCode = category != null && "code".equals(attrs(category).get("order_type"));
        if (byCode && !(r.bs("code") != null && (r.bs("code").equals(str(orderable.get("code"))) || r.bs("code").equals(str(category.get("code")))))) {
            throw new Fail(422, "the code is not valid");
        }
        acceptance(category);
        long price = byCode ? 0 : num(oa.get("price"));
        Map<String, Object> order = s.create("coin_order", str(r.user.get("id")), map("quantity", oa.get("quantity"), "status", "init",
                "created_at", now(), "expire_at", null, "price", price, "fee", oa.get("fee"), "konbini_payment_fee", null, "voucher_url", null,
                "payment_method_type", r.b("payment_method_type"), "payment_method_id", r.b("payment_method_id"),
                "stripe_payment_intent_id", null, "stripe_payment_intent_client_secret", null), map("orderable", refOf(orderable)));
        order.put("ref_number", digits(10));
        return pay(s, order, price + num(oa.get("fee")), oa.get("konbini_payment_fee"));
    }

    static Map<String, Object> ticketOrder(FestivalServer s, Req r) {
        Map<String, Object> category = s.get("ticket_orderable_category", r.bs("category_id"));
        Map<String, Object> ca = attrs(category);
        acceptance(category);
        long fee = num(ca.get("fee"));
        long total = 0;
        List<String> items = new ArrayList<>();
        for (Object o : list(r.b("items"))) {
            Map<String, Object> orderable = s.get("ticket_orderable", str(((Map<?, ?>) o).get("orderable_id")));
            if (!str(category.get("id")).equals(relId(orderable, "category"))) throw new Fail(422, "the item is not in this category");
            long price = num(attrs(orderable).get("price"));
            total += price;
            items.add(refOf(s.create("ticket_order_item", str(r.user.get("id")), map("price", price, "fee", 0, "ref_number", digits(10)),
                    map("orderable", refOf(orderable)))));
        }
        if (items.isEmpty()) throw new Fail(422, "no items");
        Map<String, Object> order = s.create("ticket_order", str(r.user.get("id")), map("title", ca.get("title"), "price", total + fee, "fee", fee,
                "konbini_payment_fee", null, "status", "init", "ref_number", digits(10), "created_at", now(), "expire_at", null,
                "stripe_payment_intent_id", null, "stripe_payment_intent_client_secret", null, "voucher_url", null,
                "payment_method_type", r.b("payment_method_type"), "payment_method_id", null),
                map("items", items, "category", refOf(category)));
        return pay(s, order, total + fee, ca.get("konbini_payment_fee"));
    }

    /** A merch or shop order made from one of the user's carts; the cart is used up. */
    static Map<String, Object> cartOrder(FestivalServer s, Req r, String type) {
        boolean merch = "merch_order".equals(type);
        String cartType = merch ? "cart" : "shop_cart";
        Map<String, Object> cart = BackendRoutes.mine(s, r, cartType, r.bs("cart_id"));
        List<Map<String, Object>> cartItems = s.followAll(cart, "items");
        if (cartItems.isEmpty()) throw new Fail(422, "the cart is empty");
        Map<String, Object> ca = attrs(cart);
        String owner = str(r.user.get("id"));
        long total = 0;
        List<String> items = new ArrayList<>();
        for (Map<String, Object> item : cartItems) {
            Map<String, Object> ia = attrs(item);
            total += num(ia.get("price"));
            items.add(refOf(s.create(merch ? "merch_order_item" : "shop_order_item", owner, map("quantity", ia.get("quantity"), "price", ia.get("price")),
                    map("orderable", relRefs(item, "orderable").get(0)))));
            s.delete(item);
        }
        long fee = num(ca.get("fee")) + num(ca.get("shipping_fee"));
        Map<String, Object> a;
        Map<String, Object> rels = map("customer", "user:" + owner, "cart", null, "items", items);
        if (merch) {
            Map<String, Object> address = new LinkedHashMap<>(attrs(BackendRoutes.address(s, r.user)));
            String ref = digits(10); // the order sheet's QR code carries the order's URL, which staff scan at the pickup
            a = map("group", ca.get("group"), "title", "Merch order", "price", total + fee, "fee", ca.get("fee"), "konbini_payment_fee", null,
                    "shipping_fee", ca.get("shipping_fee"), "url", s.url() + "merch_orders/" + ref, "status", "init", "message", null, "created_at", now(),
                    "reference_number", ref, "voucher_url", null, "stripe_payment_intent_id", null, "stripe_payment_intent_client_secret", null,
                    "carrier", null, "tracking_code", null, "address", address, "customer_address", address);
            rels.put("pickup_date", relId(cart, "pickup_date") == null ? null : "pickup_date:" + relId(cart, "pickup_date"));
        } else {
            Map<String, Object> shop = s.follow(cart, "shop");
            Map<String, Object> sa = shop == null ? map() : attrs(shop);
            String ref = digits(10); // as a merch order's: a QR-type shop's order sheet shows the order's URL as its QR code
            a = map("title", sa.get("title"), "price", total + fee, "fee", ca.get("fee"), "konbini_payment_fee", null, "url", s.url() + "shop_orders/" + ref,
                    "status", "init", "created_at", now(), "updated_at", now(), "status_updated_at", now(), "reference_number", ref,
                    "stripe_payment_intent_id", null, "stripe_payment_intent_client_secret", null, "voucher_url", null,
                    "duration", sa.get("duration"), "total_duration", sa.get("duration"), "total_duration_min", sa.get("duration_min"));
            rels.put("shop", shop == null ? null : refOf(shop));
        }
        Map<String, Object> order = s.create(type, owner, a, rels);
        if (merch) s.delete(cart);
        else setRel(cart, "items", List.of()); // the shop cart screen reloads its cart after an order: it stays, emptied
        attrs(order).put("payment_method_type", r.b("payment_method_type"));
        return pay(s, order, total + fee, ca.get("konbini_payment_fee"));
    }

    /** One reservation order from {ticket_id, party_id, orderable_id, quantity, payment_method_type, payment_method_id}. */
    static Map<String, Object> reservationOrder(FestivalServer s, Req r, Map<String, Object> p, String batch, Object priority) {
        Map<String, Object> orderable = s.get("reservation_orderable", str(p.get("orderable_id")));
        Map<String, Object> reservation = s.follow(orderable, "reservation");
        if (p.get("ticket_id") != null) BackendRoutes.mine(s, r, "ticket", str(p.get("ticket_id")));
        acceptance(reservation);
        long quantity = p.get("quantity") == null ? 1 : num(p.get("quantity"));
        if (orderable.get("stock") != null) {
            if (num(orderable.get("stock")) < quantity) throw new Fail(422, "sold out");
            orderable.put("stock", num(orderable.get("stock")) - quantity);
        }
        long price = num(attrs(orderable).get("price")) * quantity;
        long fee = num(attrs(orderable).get("fee"));
        Map<String, Object> order = s.create("reservation_order", str(r.user.get("id")), map("batch_id", batch, "party_id", p.get("party_id"),
                "number", digits(8), "status", "init", "quantity", quantity, "priority", priority == null ? 1L : priority, "created_at", now(),
                "expire_at", null, "price", price, "fee", fee, "konbini_payment_fee", null, "voucher_url", null,
                "payment_method_type", p.get("payment_method_type"), "payment_method_id", p.get("payment_method_id"),
                "stripe_payment_intent_id", null, "stripe_payment_intent_client_secret", null),
                map("orderable", refOf(orderable), "ticket", p.get("ticket_id") == null ? null : "ticket:" + str(p.get("ticket_id"))));
        if (reservation != null && List.of("lottery", "lottery_by_date").contains(str(attrs(reservation).get("distribution_method")))) {
            BackendRoutes.status(s, order, "applied");
            return order;
        }
        return pay(s, order, price + fee, attrs(orderable).get("konbini_payment_fee"));
    }

    /** A free order takes effect now; others wait for payment through a new payment intent. */
    static Map<String, Object> pay(FestivalServer s, Map<String, Object> order, long amount, Object konbiniFee) {
        order.put("amount", amount);
        order.put("konbini_fee", konbiniFee == null ? 0L : konbiniFee);
        if (amount <= 0) {
            BackendRoutes.fulfil(s, order);
            return order;
        }
        BackendRoutes.status(s, order, "waiting_for_payment");
        return newIntent(s, order);
    }

    /** A new (unpaid) Stripe payment intent for the order; konbini orders also get their voucher. */
    static Map<String, Object> newIntent(FestivalServer s, Map<String, Object> order) {
        Map<String, Object> a = attrs(order);
        if (!"waiting_for_payment".equals(a.get("status"))) throw new Fail(422, "the order is " + a.get("status"));
        String id = secret("pi_");
        s.table("_payment_intent").put(id, map("id", id, "type", "_payment_intent", "status", "requires_payment_method",
                "amount", order.get("amount"), "order_type", order.get("type"), "order_id", order.get("id")));
        a.put("stripe_payment_intent_id", id);
        a.put("stripe_payment_intent_client_secret", id + "_secret_" + secret(""));
        boolean konbini = "konbini".equals(a.get("payment_method_type"));
        a.put("konbini_payment_fee", konbini ? order.get("konbini_fee") : null);
        // Real Stripe gives a konbini voucher as the hosted_voucher_url in the intent's
        // next_action, a page that Stripe hosts once the intent is confirmed. This stub confirms
        // nothing and points the voucher at a path on its own server instead.
        a.put("voucher_url", konbini ? s.url() + "_konbini/" + id : null);
        if (konbini) a.put("expire_at", num(a.get("created_at")) + 3 * 24 * 3600); // pay within three days of the order (epoch seconds, as its other dates)
        s.touch(order);
        return order;
    }

    static void changeMethod(FestivalServer s, Map<String, Object> order, String method) {
        attrs(order).put("payment_method_type", method);
        newIntent(s, order);
    }

    static Map<String, Object> cancel(FestivalServer s, Map<String, Object> order) {
        String st = str(attrs(order).get("status"));
        if (List.of("completed", "purchased", "published", "canceled").contains(st)) throw new Fail(422, "the order is " + st);
        Map<String, Object> orderable = s.follow(order, "orderable");
        if (orderable != null && orderable.get("stock") != null) orderable.put("stock", num(orderable.get("stock")) + num(attrs(order).get("quantity")));
        BackendRoutes.status(s, order, "canceled");
        return order;
    }

    /** Orders are taken only between acceptance_start_at and acceptance_finish_at where these are set. */
    private static void acceptance(Map<String, Object> res) {
        if (res == null) return;
        Object start = attrs(res).get("acceptance_start_at");
        Object finish = attrs(res).get("acceptance_finish_at");
        if (start instanceof Number && now() < ((Number) start).longValue()) throw new Fail(422, "orders are not accepted yet");
        if (finish instanceof Number && now() > ((Number) finish).longValue()) throw new Fail(422, "orders are closed");
        if (Objects.equals(attrs(res).get("unavailable"), true)) throw new Fail(422, "not available");
    }
}
