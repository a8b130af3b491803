// Stand-in for the shop backend (shared/backend.md): an HTTP server on loopback, state in memory, products and
// drop-off stations from shop.json (rproduct lists the products for its city only); it also keeps the sign-in
// accounts and ID tokens of the Firebase Auth stand-in (auth/signin, auth/idp, auth/token).
package com.solvatec.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Unlike Firebase Auth, whose ID tokens are signed JWTs that expire after an hour, this server
 * hands out random UUIDs as ID tokens and keeps each one valid until a logout of its account
 * removes it.
 */
public class ShopStubServer {
    private static final long PAY_WITHIN_MS = 24L * 60 * 60 * 1000;
    private static HttpServer server;
    private static ShopStubServer shop;

    private final Gson gson = new Gson();
    private final SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    private final SimpleDateFormat shown = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.ENGLISH);
    private final String base;
    private final JsonObject rates;
    private final String city;
    private final JsonArray products = new JsonArray(), stations;
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int lastAddress, lastOrder, status;

    static class Account {
        String uid = UUID.randomUUID().toString().replace("-", ""), refresh = UUID.randomUUID().toString();
        String provider, email, password, name, phone, fcmToken;
        boolean customer;
        List<JsonObject> addresses = new ArrayList<>();
    }

    static class Order {
        JsonObject req;
        Account owner;
        String number, key = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        String paymentStatus, confirmed = "", proof = "", paymentDate;
        Date created = new Date(), expire;
        int total;
    }

    private ShopStubServer(String base) {
        this.base = base;
        JsonObject shop = JsonParser.parseReader(new InputStreamReader(
                ShopStubServer.class.getResourceAsStream("shop.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        rates = shop.getAsJsonObject("agency_rate_per_m3");
        city = shop.get("city").getAsString();
        stations = shop.getAsJsonArray("stations");
        for (JsonElement e : shop.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            int price = p.get("product_price_base").getAsInt();
            int cut = price * p.get("product_discount_percent").getAsInt() / 100;
            p.addProperty("product_price_discount", price - cut);
            p.addProperty("product_discount_rupiah", cut);
            p.addProperty("product_images", base + "img/" + p.get("product_unique_key").getAsString() + ".png");
            products.add(p);
        }
    }

    /** Starts the server once per JVM on the port of `solvatec.api.url`; does nothing if that port is taken. */
    public static synchronized void ensureRunning() {
        if (server != null) return;
        String url = System.getProperty("solvatec.api.url", "http://127.0.0.1:2000/");
        try {
            final HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(url).getPort()), 0);
            shop = new ShopStubServer(url);
            s.createContext("/", shop::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "shop-stub");
                t.setDaemon(true);
                return t;
            }));
            // The server's dispatcher thread takes its daemon flag from the thread that starts it.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (BindException e) {
            // already served on this port (another class loader or a separate server)
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** For tests (the app only speaks HTTP): the push token an account last sent to wfcmtoken, or null. */
    public static String pushTokenOf(String email) {
        if (shop == null) throw new IllegalStateException("The stub server on this port runs outside this JVM");
        synchronized (shop) {
            for (Account a : shop.accounts) {
                if (email.equalsIgnoreCase(a.email)) return a.fcmToken;
            }
        }
        return null;
    }

    public static void main(String[] args) throws InterruptedException {
        ensureRunning();
        if (server == null) {
            System.out.println("Port of " + System.getProperty("solvatec.api.url", "http://127.0.0.1:2000/") + " is taken");
            return;
        }
        System.out.println("Shop stub server on " + server.getAddress());
        Thread.currentThread().join();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json";
        status = 200;
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] body = readAll(ex.getRequestBody());
            if (files.containsKey(path) || path.startsWith("img/")) {
                out = path.startsWith("img/") ? image(path) : files.get(path);
                type = URLConnection.guessContentTypeFromName(path);
            } else {
                Map<String, String> p = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), p);
                String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                JsonObject json = null;
                if (ct.startsWith("application/json")) {
                    json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                    p.put("token", s(json, "token"));
                } else if (ct.startsWith("multipart/")) {
                    multipart(ct, body, p);
                } else {
                    form(new String(body, StandardCharsets.UTF_8), p);
                }
                out = gson.toJson(route(path, p, json)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            out = gson.toJson(msg(400, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        if (out == null) {
            status = 404;
            out = new byte[0];
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    private Object route(String path, Map<String, String> p, JsonObject json) {
        switch (path) {
            case "rproduct": return page(city.equals(p.get("city")) ? products : new JsonArray(), "product_unique_key", p);
            case "rdos": return page(stations, "DOS_id", p);
            case "rsearchproduct": {
                JsonArray hits = new JsonArray();
                for (JsonElement e : products) {
                    if (s(e.getAsJsonObject(), "product_name").toLowerCase().contains(p.get("query").toLowerCase())) hits.add(e);
                }
                return page(hits, "product_unique_key", new HashMap<String, String>());
            }
            case "rshipping": {
                JsonElement rate = rates.get(p.get("agency_id"));
                if (rate == null) return msg(404, "Unknown agency");
                JsonObject d = new JsonObject();
                d.addProperty("agency_id", p.get("agency_id"));
                d.addProperty("total_volume", Double.parseDouble(p.get("total_volume")));
                d.addProperty("total_shipping_price", (int) Math.ceil(Double.parseDouble(p.get("total_volume")) * rate.getAsDouble()));
                return ok(200, d);
            }
            case "auth/signin":
                for (Account a : accounts) {
                    if ("password".equals(a.provider) && a.email.equalsIgnoreCase(p.get("email")) && a.password.equals(p.get("password"))) {
                        return user(a);
                    }
                }
                return msg(400, "INVALID_LOGIN_CREDENTIALS");
            case "auth/idp": {
                // Unlike Firebase Auth, which verifies the identity provider's credential, this
                // signs in whoever names a provider and an email, and creates the account on first
                // use with no further check.
                for (Account a : accounts) {
                    if (a.provider.equals(p.get("provider")) && a.email.equalsIgnoreCase(p.get("email"))) return user(a);
                }
                Account a = new Account();
                a.provider = p.get("provider");
                a.email = p.get("email");
                a.name = p.get("name");
                accounts.add(a);
                return user(a);
            }
            case "auth/token":
                for (Account a : accounts) {
                    if (a.refresh.equals(p.get("refresh_token"))) {
                        JsonObject t = new JsonObject();
                        t.addProperty("token", UUID.randomUUID().toString());
                        tokens.put(t.get("token").getAsString(), a);
                        return t;
                    }
                }
                return msg(401, "INVALID_REFRESH_TOKEN");
            case "wcustomer": {
                if ("socialmedia".equals(p.get("login_method"))) {
                    for (Account a : accounts) {
                        if (a.uid.equals(p.get("user_uid"))) {
                            a.customer = true;
                            return msg(201, "Customer registered");
                        }
                    }
                    return msg(404, "Unknown user");
                }
                String problem = taken(null, p.get("customer_email"), p.get("customer_phone"));
                if (problem != null) return msg(409, problem);
                Account a = new Account();
                a.provider = "password";
                a.customer = true;
                a.name = required(p, "customer_name");
                a.phone = required(p, "customer_phone");
                a.email = required(p, "customer_email");
                a.password = required(p, "customer_password");
                accounts.add(a);
                return msg(201, "Customer registered");
            }
        }
        Account me = tokens.get(p.get("token"));
        if (me == null) return msg(401, "Invalid token");
        switch (path) {
            case "login": return me.customer ? msg(201, "Login success") : msg(401, "Not a customer");
            case "logout":
                tokens.values().removeIf(a -> a == me);
                return msg(201, "Logged out");
            case "rprofile": {
                JsonObject d = new JsonObject();
                d.addProperty("user_email", me.email);
                d.addProperty("user_name", me.name);
                d.addProperty("user_phone", me.phone);
                return ok(200, d);
            }
            case "v2/wprofile": {
                String problem = taken(me, p.get("customer_email"), required(p, "customer_phone"));
                if (problem != null) return msg(409, problem);
                me.phone = p.get("customer_phone");
                if (p.containsKey("customer_name")) me.name = p.get("customer_name");
                if (p.containsKey("customer_email")) me.email = p.get("customer_email");
                if (p.containsKey("customer_password")) me.password = p.get("customer_password");
                return msg(200, "Profile updated");
            }
            case "wfcmtoken":
                me.fcmToken = required(p, "fcm_token");
                return msg(201, "Token saved");
            case "raddress": return ok(200, me.addresses.isEmpty() ? null : me.addresses);
            case "waddress": {
                JsonObject a = address(new JsonObject(), p);
                a.addProperty("addr_id", String.valueOf(++lastAddress));
                me.addresses.add(a);
                return msg(201, "Address saved");
            }
            case "wupaddress":
            case "wdeladdress":
                for (JsonObject a : me.addresses) {
                    if (s(a, "addr_id").equals(p.get("address_id"))) {
                        if (path.equals("wdeladdress")) me.addresses.remove(a);
                        else address(a, p);
                        return msg(200, path.equals("wdeladdress") ? "Address deleted" : "Address updated");
                    }
                }
                return msg(404, "Unknown address");
            case "worder":
            case "v2/worder": return order(me, json);
            case "rordercustomer": {
                JsonArray list = new JsonArray();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    if (orders.get(i).owner == me) list.add(json(orders.get(i), false));
                }
                return list.size() == 0 ? ok(200, null) : page(list, "order_key", p);
            }
            default:
                if (!path.matches("rdetordercustomer|wcancelorder|wtransferproof")) return msg(404, "No such endpoint: " + path);
        }
        Order o = null;
        String ref = p.containsKey("order_key") ? p.get("order_key") : p.get("order_number");
        for (Order each : orders) {
            if (each.owner == me && (each.number.equals(ref) || each.key.equals(ref))) o = each;
        }
        if (o == null) return msg(404, "Unknown order");
        if (path.equals("rdetordercustomer")) {
            JsonArray d = new JsonArray();
            d.add(json(o, true));
            return ok(200, d);
        }
        if (path.equals("wcancelorder")) {
            o.paymentStatus = "cancel";
            return msg(200, "Order cancelled");
        }
        if (!p.containsKey("file:transproof")) return msg(400, "No transfer proof");
        String name = p.get("file:transproof");
        files.put("proof/" + o.key + "/" + name, p.get("bytes:transproof").getBytes(StandardCharsets.ISO_8859_1));
        try {
            o.proof = base + "proof/" + o.key + "/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        o.confirmed = "false";
        o.paymentDate = full.format(new Date());
        return msg(200, "Transfer proof uploaded");
    }

    private Object order(Account me, JsonObject req) {
        if (req == null || !req.has("product") || req.getAsJsonArray("product").size() == 0) return msg(400, "No products");
        Order o = new Order();
        o.req = req;
        o.owner = me;
        o.number = "SLV" + new SimpleDateFormat("yyMMdd", Locale.ENGLISH).format(o.created) + String.format("%04d", ++lastOrder);
        for (JsonElement e : req.getAsJsonArray("product")) {
            o.total += n(e.getAsJsonObject(), "price_diskon") * n(e.getAsJsonObject(), "qty");
        }
        o.total += n(req, "pm_shipping") + n(req, "pm_total_adm");
        o.paymentStatus = req.has("pm_status") ? s(req, "pm_status") : "pending";
        if (o.paymentStatus.equals("capture") || o.paymentStatus.equals("success")) o.confirmed = "true";
        o.paymentDate = s(req, "pm_date");
        o.expire = new Date(o.created.getTime() + PAY_WITHIN_MS);
        try {
            if (!s(req, "mid_expire_time").isEmpty()) o.expire = full.parse(s(req, "mid_expire_time"));
        } catch (ParseException e) {
            // keeps the default payment window
        }
        orders.add(o);
        JsonObject d = new JsonObject();
        d.addProperty("order_number", o.number);
        d.addProperty("order_key", o.key);
        return ok(201, d);
    }

    private JsonObject json(Order o, boolean detail) {
        JsonObject j = new JsonObject(), pickup = new JsonObject(), pay = detail ? new JsonObject() : j;
        String ps = o.paymentStatus.equals("pending") && o.confirmed.isEmpty() && new Date().after(o.expire) ? "expire" : o.paymentStatus;
        j.addProperty("order_key", o.key);
        j.addProperty("order_number", o.number);
        j.addProperty("order_owner", o.owner.uid);
        j.addProperty("order_receiver", s(o.req, "order_receiver"));
        j.addProperty("order_created", full.format(o.created));
        j.addProperty("order_total", o.total);
        j.addProperty("order_type", s(o.req, "order_type"));
        j.addProperty("order_status", ps.equals("cancel") ? "cancelled" : ps.equals("expire") ? "expired"
                : o.confirmed.equals("true") ? "paid" : "new");
        pickup.addProperty("address", s(o.req, "pickup_address"));
        pickup.addProperty("city", s(o.req, "city_name"));
        pickup.addProperty("region", s(o.req, "region_name"));
        pickup.addProperty("date", s(o.req, "pickup_date"));
        pickup.addProperty("time", s(o.req, "pickup_time"));
        j.add("data_pickup", pickup);
        pay.addProperty("payment_status", ps);
        pay.addProperty("payment_confirmed", o.confirmed);
        pay.addProperty("payment_date", o.paymentDate);
        if (!detail) {
            j.addProperty("expire_time", shown.format(o.expire));
            return j;
        }
        j.addProperty("status_completed", 0);
        j.addProperty("status_canceled", ps.equals("cancel") ? 1 : 0);
        pay.addProperty("total", o.total);
        pay.addProperty("administration", n(o.req, "pm_total_adm"));
        pay.addProperty("shipping", n(o.req, "pm_shipping"));
        pay.addProperty("payment_expire", shown.format(o.expire));
        pay.addProperty("payment_expire_nonformated", full.format(o.expire));
        pay.addProperty("payment_type", s(o.req, "pm_type"));
        pay.addProperty("payment_vendor", s(o.req, "pm_vendor"));
        pay.addProperty("payment_transfer_proof", o.proof);
        j.add("data_payment", pay);
        JsonArray items = new JsonArray();
        for (JsonElement e : o.req.getAsJsonArray("product")) {
            JsonObject in = e.getAsJsonObject(), item = new JsonObject();
            item.addProperty("Products_ObjId", s(in, "product_id"));
            item.addProperty("Products_name", s(in, "name"));
            item.addProperty("Products_price", n(in, "price"));
            item.addProperty("Products_price_diskon", n(in, "price_diskon"));
            item.addProperty("Products_price_diskon_persen", n(in, "price_diskon_persen"));
            item.addProperty("Products_qty", n(in, "qty"));
            item.addProperty("Products_subTotal", n(in, "price_diskon") * n(in, "qty"));
            items.add(item);
        }
        j.add("data_product", items);
        return j;
    }

    private JsonObject address(JsonObject a, Map<String, String> p) {
        a.addProperty("addr_name", p.get("address_name"));
        a.addProperty("addr_receiver", p.get("receiver_name"));
        a.addProperty("addr_full_address", p.get("full_address"));
        a.addProperty("addr_long", p.get("long"));
        a.addProperty("addr_lat", p.get("lat"));
        a.addProperty("addr_city_id", p.get("city_id"));
        a.addProperty("addr_city_name", p.get("city_name"));
        a.addProperty("addr_region_id", p.get("region_id"));
        a.addProperty("addr_region_name", p.get("region_name"));
        return a;
    }

    /** Why another account already has this email (password sign-in) or phone, or null. */
    private String taken(Account me, String email, String phone) {
        for (Account a : accounts) {
            if (a == me) continue;
            if (email != null && "password".equals(a.provider) && email.equalsIgnoreCase(a.email)) {
                return "The user with the provided email address already exists";
            }
            if (phone != null && phone.equals(a.phone)) return "The user with the provided phone number already exists";
        }
        return null;
    }

    private JsonObject user(Account a) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", a.uid);
        u.addProperty("provider", a.provider);
        u.addProperty("email", a.email);
        u.addProperty("name", a.name);
        u.addProperty("phone", a.phone);
        u.addProperty("refresh_token", a.refresh);
        return u;
    }

    /** One page after the item whose key is `offset` (from the start when none matches), at most `limit` items. */
    private JsonObject page(JsonArray all, String key, Map<String, String> p) {
        String offset = p.containsKey("offset") ? p.get("offset") : "";
        int limit = p.containsKey("limit") ? Integer.parseInt(p.get("limit")) : all.size(), from = 0;
        for (int i = 0; i < all.size(); i++) {
            if (s(all.get(i).getAsJsonObject(), key).equals(offset)) from = i + 1;
        }
        JsonArray data = new JsonArray();
        for (int i = from; i < all.size() && data.size() < limit; i++) data.add(all.get(i));
        JsonObject o = ok(200, data);
        o.addProperty("last_key", data.size() == 0 ? offset : s(data.get(data.size() - 1).getAsJsonObject(), key));
        o.addProperty("num_of_data", data.size());
        o.addProperty("total_data", all.size());
        return o;
    }

    private JsonObject msg(int code, String message) {
        status = code;
        JsonObject o = new JsonObject();
        o.addProperty("success", code < 300);
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private JsonObject ok(int code, Object data) {
        JsonObject o = msg(code, "OK");
        o.add("data", gson.toJsonTree(data));
        return o;
    }

    private byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new Color(path.hashCode() & 0xffffff));
        g.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    /** Text parts go into p; a file part named N gives "file:N" (its file name) and "bytes:N" (ISO-8859-1 text). */
    private static void multipart(String contentType, byte[] body, Map<String, String> p) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), value = part.substring(split + 4, part.length() - 2);
            String name = attribute(head, "name"), file = attribute(head, "filename");
            if (file == null) {
                p.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                p.put("file:" + name, file);
                p.put("bytes:" + name, value);
            }
        }
    }

    private static String attribute(String head, String name) {
        Matcher m = Pattern.compile("; " + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static void form(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) return;
        try {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String required(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null || v.isEmpty()) throw new IllegalArgumentException(name + " is required");
        return v;
    }

    private static String s(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int n(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
        return out.toByteArray();
    }
}
