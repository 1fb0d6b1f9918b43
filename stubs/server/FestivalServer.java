// Stands in for the festival backend that the app's Retrofit services under app/api talk to (the
// per-tenant base URL), and, under the same host, for the ticket SDK's host (/api/..., /img/...),
// the Spotify Web API (/spotify/) and the Apple Music API (/apple-music/); see OtherHosts.
package server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mockwebserver3.Dispatcher;
import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;
import okhttp3.HttpUrl;

/**
 * It loads a festival from the JSON files of a folder (each file maps resource types to resources,
 * see stubs/server-data/README.md; "{server}/" in a string stands for this server's URL), keeps it
 * in memory and answers the endpoints the app calls in the JSON:API envelope the app decodes ({data, included, meta}); what a request changes, later
 * requests see. Non-2xx answers carry the APIError body. Payments go through a Stripe stand-in that
 * answers unpaid: only {@link #markPaid} (a test's own call) settles a payment intent.
 *
 * Start: {@code java server.FestivalServer [dataFolder] [port]}; in-process: {@link #start}.
 */
public final class FestivalServer extends Dispatcher {

    /** A request as the handlers see it. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final HttpUrl url;
        public final RecordedRequest raw;
        public final Map<String, Object> body;
        public final String bodyText;
        public Map<String, Object> user;
        public String token;

        Req(RecordedRequest raw, String path, Map<String, Object> body, String bodyText) {
            this.raw = raw;
            this.method = raw.getMethod();
            this.path = path;
            this.url = raw.getRequestUrl();
            this.body = body;
            this.bodyText = bodyText;
        }

        public String p(String name) { return params.get(name); }

        public String q(String name) { return url == null ? null : url.queryParameter(name); }

        public List<String> qs(String name) { return url == null ? List.of() : url.queryParameterValues(name); }

        public Object b(String key) { return body == null ? null : body.get(key); }

        public String bs(String key) { Object v = b(key); return v == null ? null : str(v); }
    }

    /** A non-2xx answer. */
    public static final class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer with its own status and content type. */
    public static final class Raw {
        final int code;
        final String contentType;
        final byte[] body;

        public Raw(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }
    }

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean auth;
        final Handler handler;

        Route(String method, String template, boolean auth, Handler handler) {
            this.method = method;
            this.auth = auth;
            this.handler = handler;
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(template);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    // Polymorphic `included` lists: the types each base class of app/api/IncludedSchemas decodes.
    static final Set<String> TIMETABLE_INC = Set.of("artist", "stage", "stage_category", "festival_date");
    static final Set<String> ARTIST_INC = Set.of("link", "music_video", "artist");
    static final Set<String> SPOT_INC = Set.of("spot_category", "ground_overlay", "area");
    static final Set<String> HOME_INC = Set.of("news", "special_news", "menu", "headline", "banner",
            "social_media_account", "sponsor", "merch", "media", "photo", "shop");
    static final Set<String> RES_INC = Set.of("reservation", "reservation_category", "reservation_orderable",
            "area", "timetable", "slot", "lane", "pickup_date", "pickup_date_category", "merch", "merch_orderable",
            "merch_order_item", "cart_item", "shop", "shop_orderable", "shop_order_item", "shop_cart_item");
    static final Set<String> TICKET_INC = Set.of("ticket", "ticket_type", "ticket_type_category", "festival_date",
            "area", "party");
    static final Set<String> TORD_INC = Set.of("ticket_orderable", "ticket_orderable_category",
            "ticket_order_item", "ticket_type", "ticket_type_category");
    static final Set<String> COIN_INC = Set.of("coin_order", "coin_orderable", "coin_orderable_category");
    static final Set<String> RALLY_INC = Set.of("quest", "reward_type");
    static final Set<String> NONE = Set.of();

    static final Moshi MOSHI = new Moshi.Builder().build();
    static final JsonAdapter<Object> JSON = MOSHI.adapter(Object.class).serializeNulls();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** type -> id -> resource {id, type, attributes, relationships, ...hidden keys}. */
    final Map<String, LinkedHashMap<String, Map<String, Object>>> db = new LinkedHashMap<>();
    final Map<String, Long> modified = new HashMap<>();
    /** Bearer token -> user id. */
    final Map<String, String> tokens = new HashMap<>();
    /** Identifier (email or phone number) -> the last verification code sent to it. */
    final Map<String, String> codes = new HashMap<>();
    String lastCode;
    private final List<Route> routes = new ArrayList<>();
    private final MockWebServer server = new MockWebServer();
    String baseUrl = "http://localhost/";

    public FestivalServer(File dataFolder) throws IOException {
        load(dataFolder);
        BackendRoutes.register(this);
        OtherHosts.register(this);
    }

    // ---------------------------------------------------------------------------------------------
    // Start and test hooks

    /** Starts a server on localhost; port 0 picks a free one. */
    public static FestivalServer start(File dataFolder, int port) throws IOException {
        FestivalServer s = new FestivalServer(dataFolder);
        s.server.setDispatcher(s);
        s.server.start(InetAddress.getByName("localhost"), port);
        s.baseUrl = s.server.url("/").toString();
        return s;
    }

    /** The server's root URL, ending in "/": the tenants' base URL and the ticket SDK's host. */
    public String url() { return baseUrl; }

    /** Stops the server (named so as not to clash with Dispatcher.shutdown). */
    public void stop() throws IOException { server.shutdown(); }

    /** The last verification code sent to an e-mail address or phone number (what the SMS/mail would carry). */
    public synchronized String verificationCode(String identifier) { return codes.get(identifier); }

    /** The verification code sent last, to whomever (the start host's {code}). */
    public synchronized String lastVerificationCode() { return lastCode; }

    /** The Stripe payment intent id an order carries, e.g. ("coin_order", "1"). */
    public synchronized String paymentIntentOf(String type, String id) {
        Map<String, Object> order = find(type, id);
        return order == null ? null : str(attrs(order).get("stripe_payment_intent_id"));
    }

    /** Marks a Stripe payment intent paid (a test's own call) and fulfils the order it belongs to. */
    public synchronized void markPaid(String paymentIntentId) {
        Map<String, Object> intent = find("_payment_intent", paymentIntentId);
        if (intent == null) throw new IllegalArgumentException("no payment intent " + paymentIntentId);
        // The intent turns "succeeded" only through this test call, with no card and no confirm
        // step. In Stripe, an intent succeeds only after it is confirmed with a payment method.
        intent.put("status", "succeeded");
        Map<String, Object> order = find(str(intent.get("order_type")), str(intent.get("order_id")));
        if (order != null) BackendRoutes.fulfil(this, order);
    }

    public static void main(String[] args) throws Exception {
        File folder = new File(args.length > 0 ? args[0] : "stubs/server-data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        FestivalServer s = start(folder, port);
        System.out.println("Festival server on " + s.url() + " (data " + folder.getAbsolutePath() + ")");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------------------------------------
    // Loading

    @SuppressWarnings("unchecked")
    private void load(File folder) throws IOException {
        File[] files = folder.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IOException("no data folder " + folder);
        Arrays.sort(files);
        long now = now();
        List<Map<String, Object>> docs = new ArrayList<>();
        for (File f : files) docs.add((Map<String, Object>) normalize(JSON.fromJson(Files.readString(f.toPath()))));
        // The data's dates move by whole days so that the first festival day is the day after the
        // server starts (as "{server}/" stands for its URL): every act still lies ahead.
        long firstDay = Long.MAX_VALUE;
        for (Map<String, Object> doc : docs) {
            for (Object d : list(doc.get("festival_date"))) {
                Object start = attrs((Map<String, Object>) d).get("start_at");
                if (start instanceof Number) firstDay = Math.min(firstDay, ((Number) start).longValue() / 86400);
            }
        }
        long shift = firstDay == Long.MAX_VALUE ? 0 : (System.currentTimeMillis() / 86400000 + 1 - firstDay) * 86400;
        for (Map<String, Object> doc : docs) {
            for (Map.Entry<String, Object> e : doc.entrySet()) {
                for (Object o : (List<Object>) e.getValue()) {
                    Map<String, Object> res = (Map<String, Object>) o;
                    res.put("type", e.getKey());
                    res.putIfAbsent("attributes", new LinkedHashMap<>());
                    Object rel = res.remove("rel");
                    if (rel != null) {
                        Map<String, Object> rels = new LinkedHashMap<>();
                        for (Map.Entry<String, Object> r : ((Map<String, Object>) rel).entrySet()) {
                            rels.put(r.getKey(), linkage(r.getValue()));
                        }
                        res.put("relationships", rels);
                    }
                    for (Map.Entry<String, Object> a : attrs(res).entrySet()) {
                        if (a.getKey().endsWith("_at") && a.getValue() instanceof Number) a.setValue(((Number) a.getValue()).longValue() + shift);
                    }
                    Object updated = attrs(res).get("updated_at");
                    res.putIfAbsent("updated", updated instanceof Number ? ((Number) updated).longValue() : now);
                    table(e.getKey()).put(str(res.get("id")), res);
                }
                modified.put(e.getKey(), now);
            }
        }
        for (Map<String, Object> u : all("user")) {
            for (Object t : list(u.get("tokens"))) tokens.put(str(t), str(u.get("id")));
        }
    }

    /** Moshi reads every number as a double: whole ones become longs so they are written back as integers. */
    @SuppressWarnings("unchecked")
    static Object normalize(Object o) {
        if (o instanceof Double) {
            double d = (Double) o;
            return d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15 ? (Object) (long) d : o;
        }
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) m.put(e.getKey(), normalize(e.getValue()));
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<Object>) o) l.add(normalize(x));
            return l;
        }
        return o;
    }

    // ---------------------------------------------------------------------------------------------
    // Store

    LinkedHashMap<String, Map<String, Object>> table(String type) {
        return db.computeIfAbsent(type, k -> new LinkedHashMap<>());
    }

    List<Map<String, Object>> all(String type) { return new ArrayList<>(table(type).values()); }

    Map<String, Object> find(String type, String id) { return type == null || id == null ? null : table(type).get(id); }

    Map<String, Object> get(String type, String id) {
        Map<String, Object> res = find(type, id);
        if (res == null) throw new Fail(404, type + " " + id + " not found");
        return res;
    }

    /** A resource of type whose attribute (or hidden key) has the value. */
    Map<String, Object> findBy(String type, String key, Object value) {
        for (Map<String, Object> res : table(type).values()) {
            Object v = res.containsKey(key) ? res.get(key) : attrs(res).get(key);
            if (v != null && str(v).equals(str(value))) return res;
        }
        return null;
    }

    List<Map<String, Object>> owned(String type, Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> res : table(type).values()) {
            if (Objects.equals(str(res.get("owner")), str(r.user.get("id")))) out.add(res);
        }
        return out;
    }

    Map<String, Object> ownedOne(String type, Req r) {
        Map<String, Object> res = get(type, r.p("id"));
        if (!Objects.equals(str(res.get("owner")), str(r.user.get("id")))) throw new Fail(404, type + " " + r.p("id") + " not found");
        return res;
    }

    /** Adds a resource; rels values are "type:id", lists of them, or null. */
    Map<String, Object> create(String type, String owner, Map<String, Object> attributes, Map<String, Object> rels) {
        long max = 0;
        for (String id : table(type).keySet()) {
            try { max = Math.max(max, Long.parseLong(id)); } catch (NumberFormatException ignored) { }
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("id", String.valueOf(max + 1));
        res.put("type", type);
        res.put("attributes", attributes);
        if (rels != null) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : rels.entrySet()) out.put(e.getKey(), linkage(e.getValue()));
            res.put("relationships", out);
        }
        if (owner != null) res.put("owner", owner);
        table(type).put(str(res.get("id")), res);
        touch(res);
        return res;
    }

    void delete(Map<String, Object> res) {
        table(str(res.get("type"))).remove(str(res.get("id")));
        modified.put(str(res.get("type")), now());
    }

    /** Records a change: since= and last_modified_at see it. */
    Map<String, Object> touch(Map<String, Object> res) {
        long now = now();
        res.put("updated", now);
        // The app takes a list only when its stamp (whole seconds) is later than the last one: each change gets a later stamp.
        modified.merge(str(res.get("type")), now, (last, n) -> Math.max(n, last + 1));
        return res;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> attrs(Map<String, Object> res) {
        return (Map<String, Object>) res.computeIfAbsent("attributes", k -> new LinkedHashMap<>());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> rels(Map<String, Object> res) {
        return (Map<String, Object>) res.computeIfAbsent("relationships", k -> new LinkedHashMap<>());
    }

    /** "type:id" -> {"data": {"id", "type"}}; a list -> {"data": [...]}; null -> {"data": null}. */
    static Map<String, Object> linkage(Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (value instanceof Map && ((Map<?, ?>) value).containsKey("data")) {
            m.put("data", ((Map<?, ?>) value).get("data"));
        } else if (value instanceof Collection) {
            List<Object> l = new ArrayList<>();
            for (Object o : (Collection<?>) value) l.add(ref(str(o)));
            m.put("data", l);
        } else {
            m.put("data", value == null ? null : ref(str(value)));
        }
        return m;
    }

    static Map<String, Object> ref(String typeColonId) {
        int i = typeColonId.indexOf(':');
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", typeColonId.substring(i + 1));
        m.put("type", typeColonId.substring(0, i));
        return m;
    }

    static void setRel(Map<String, Object> res, String name, Object value) { rels(res).put(name, linkage(value)); }

    /** The linked resource ids of a relationship, as "type:id". */
    @SuppressWarnings("unchecked")
    static List<String> relRefs(Map<String, Object> res, String name) {
        List<String> out = new ArrayList<>();
        Object rel = res.get("relationships") instanceof Map ? ((Map<String, Object>) res.get("relationships")).get(name) : null;
        if (!(rel instanceof Map)) return out;
        Object data = ((Map<String, Object>) rel).get("data");
        for (Object d : data instanceof List ? (List<Object>) data : data == null ? List.of() : List.of(data)) {
            Map<String, Object> l = (Map<String, Object>) d;
            out.add(l.get("type") + ":" + l.get("id"));
        }
        return out;
    }

    static String relId(Map<String, Object> res, String name) {
        List<String> refs = relRefs(res, name);
        return refs.isEmpty() ? null : refs.get(0).substring(refs.get(0).indexOf(':') + 1);
    }

    Map<String, Object> follow(Map<String, Object> res, String name) {
        List<String> refs = relRefs(res, name);
        if (refs.isEmpty()) return null;
        Map<String, Object> l = ref(refs.get(0));
        return find(str(l.get("type")), str(l.get("id")));
    }

    List<Map<String, Object>> followAll(Map<String, Object> res, String name) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String s : relRefs(res, name)) {
            Map<String, Object> l = ref(s);
            Map<String, Object> x = find(str(l.get("type")), str(l.get("id")));
            if (x != null) out.add(x);
        }
        return out;
    }

    static String refOf(Map<String, Object> res) { return res.get("type") + ":" + res.get("id"); }

    // ---------------------------------------------------------------------------------------------
    // Envelope

    /** What a resource looks like on the wire: id, type, attributes, relationships; hidden keys stay here. */
    Map<String, Object> out(Map<String, Object> res) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", res.get("id"));
        m.put("type", res.get("type"));
        m.put("attributes", BackendRoutes.computed(this, res));
        if (res.get("relationships") != null) m.put("relationships", res.get("relationships"));
        return m;
    }

    /** {data, included?, meta?}: inc null leaves out `included`, meta null leaves out `meta`. */
    @SuppressWarnings("unchecked")
    Map<String, Object> env(Object data, Set<String> inc, Map<String, Object> meta) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Map<String, Object>> roots = data instanceof List ? (List<Map<String, Object>>) data
                : data == null ? List.of() : List.of((Map<String, Object>) data);
        if (data instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> res : roots) l.add(out(res));
            m.put("data", l);
        } else {
            m.put("data", data == null ? null : out((Map<String, Object>) data));
        }
        if (inc != null) m.put("included", included(roots, inc));
        if (meta != null) m.put("meta", meta);
        return m;
    }

    /** The resources reachable from roots through relationships (3 steps) whose type the base class decodes. */
    List<Object> included(List<Map<String, Object>> roots, Set<String> inc) {
        Set<String> seen = new HashSet<>();
        for (Map<String, Object> r : roots) seen.add(refOf(r));
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> frontier = new ArrayList<>(roots);
        for (int depth = 0; depth < 3 && !frontier.isEmpty(); depth++) {
            List<Map<String, Object>> next = new ArrayList<>();
            for (Map<String, Object> res : frontier) {
                Object rels = res.get("relationships");
                if (!(rels instanceof Map)) continue;
                for (Object name : ((Map<?, ?>) rels).keySet()) {
                    for (Map<String, Object> x : followAll(res, str(name))) {
                        if (seen.add(refOf(x))) {
                            next.add(x);
                            if (inc.contains(str(x.get("type")))) out.add(out(x));
                        }
                    }
                }
            }
            frontier = next;
        }
        return out;
    }

    /** {last_modified_at} for the given types, plus any extra entries. */
    Map<String, Object> meta(String... types) {
        Map<String, Object> m = new LinkedHashMap<>();
        long last = 0;
        for (String t : types) last = Math.max(last, modified.getOrDefault(t, 0L));
        m.put("last_modified_at", last == 0 ? null : last);
        return m;
    }

    /** {"data": [resources of type]} for a meta entry. */
    Map<String, Object> metaList(String type) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> res : sorted(all(type))) l.add(out(res));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", l);
        return m;
    }

    /** A list answer: applies since= and page= where sent, orders by priority. */
    Map<String, Object> list(Req r, List<Map<String, Object>> items, Set<String> inc, Map<String, Object> meta) {
        List<Map<String, Object>> l = new ArrayList<>();
        String since = r.q("since");
        for (Map<String, Object> res : items) {
            if (since == null || ((Number) res.getOrDefault("updated", 0L)).longValue() >= Long.parseLong(since)) l.add(res);
        }
        l = sorted(l);
        String page = r.q("page");
        if (page != null && meta != null) {
            int per = r.q("per") != null ? Integer.parseInt(r.q("per")) : 20;
            int current = Math.max(1, Integer.parseInt(page));
            int pages = Math.max(1, (l.size() + per - 1) / per);
            l = l.subList(Math.min(l.size(), (current - 1) * per), Math.min(l.size(), current * per));
            Map<String, Object> paging = new LinkedHashMap<>();
            paging.put("limit_value", per);
            paging.put("total_pages", pages);
            paging.put("current_page", current);
            meta.put("paging", paging);
        }
        return env(l, inc, meta);
    }

    static List<Map<String, Object>> sorted(List<Map<String, Object>> l) {
        List<Map<String, Object>> s = new ArrayList<>(l);
        s.sort(Comparator.comparingLong(res -> {
            Object p = attrs(res).get("priority");
            return p instanceof Number ? ((Number) p).longValue() : 0L;
        }));
        return s;
    }

    // ---------------------------------------------------------------------------------------------
    // Routing

    public void on(String method, String template, boolean auth, Handler handler) {
        routes.add(new Route(method, template, auth, handler));
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath() == null ? "/" : request.getPath();
        int q = path.indexOf('?');
        path = (q < 0 ? path : path.substring(0, q)).replaceAll("/+", "/").replaceAll("^/", "").replaceAll("/$", "");
        String text = request.getBody().readUtf8();
        try {
            Map<String, Object> body = parseBody(text);
            Req r = new Req(request, path, body, text);
            boolean pathSeen = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!m.matches()) continue;
                pathSeen = true;
                if (!route.method.equals(request.getMethod())) continue;
                for (int i = 0; i < route.names.size(); i++) r.params.put(route.names.get(i), m.group(i + 1));
                synchronized (this) {
                    authenticate(r, route.auth);
                    return respond(200, route.handler.handle(r));
                }
            }
            throw new Fail(pathSeen ? 405 : 404, "no endpoint " + request.getMethod() + " /" + path);
        } catch (Fail f) {
            return error(f.code, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return error(500, String.valueOf(e));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> parseBody(String text) throws IOException {
        String t = text.trim();
        if (!t.startsWith("{")) return null;
        try {
            return (Map<String, Object>) normalize(JSON.fromJson(t));
        } catch (com.squareup.moshi.JsonDataException | com.squareup.moshi.JsonEncodingException e) {
            throw new Fail(400, "malformed JSON body");
        }
    }

    private void authenticate(Req r, boolean required) {
        String header = r.raw.getHeader("Authorization");
        if (header != null && header.startsWith("Bearer ")) {
            r.token = header.substring(7).trim();
            String userId = tokens.get(r.token);
            if (userId != null) r.user = find("user", userId);
        }
        if (required && r.user == null) throw new Fail(401, "sign-in required");
    }

    MockResponse respond(int code, Object result) {
        if (result instanceof Raw) {
            Raw raw = (Raw) result;
            MockResponse res = new MockResponse().setResponseCode(raw.code);
            if (raw.contentType != null) res.setHeader("Content-Type", raw.contentType);
            return raw.body == null ? res : res.setBody(new okio.Buffer().write(raw.body));
        }
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(JSON.toJson(result).replace("{server}/", baseUrl));
    }

    /** The APIError body: {"data": {"id": "", "type": "error", "attributes": {code, messages}}}. */
    MockResponse error(int code, String message) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("code", code);
        attributes.put("messages", List.of(message == null ? "error" : message));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", "");
        data.put("type", "error");
        data.put("attributes", attributes);
        return respond(code, Map.of("data", data));
    }

    // ---------------------------------------------------------------------------------------------
    // Small helpers

    static long now() { return System.currentTimeMillis() / 1000; }

    static String str(Object o) {
        if (o == null) return null;
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    static long num(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        if (o == null || str(o).isEmpty()) return 0;
        return (long) Double.parseDouble(str(o));
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) { return o instanceof List ? (List<Object>) o : new ArrayList<>(); }

    static String secret(String prefix) {
        StringBuilder b = new StringBuilder(prefix);
        for (int i = 0; i < 24; i++) b.append("abcdefghijklmnopqrstuvwxyz0123456789".charAt(RANDOM.nextInt(36)));
        return b.toString();
    }

    static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    /** An ordered map from key, value pairs (values may be null). */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Set<String> set(Collection<String> c) { return new LinkedHashSet<>(c); }

    static byte[] utf8(String s) { return s.getBytes(StandardCharsets.UTF_8); }
}
