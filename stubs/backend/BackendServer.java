/*
 * Stand-in for the app's backend (https://backend.example), not the real service: a small HTTP
 * server on 127.0.0.1 that keeps accounts, plan clients, installments, payments, requests and the
 * catalogue in memory and computes each answer of the endpoints the app calls from that state.
 * Seed data: stubs/backend/backend-data.json. Uses only the JDK and Gson.
 */
package backend;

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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

public class BackendServer {

    public static final String[] TABLES = {"Ads", "Plans", "PlanItems", "Benefits", "Promotions", "Branches", "Categories", "Rubros"};

    /** Access tokens issued by /token and the account each one stands for. */
    public static class Session {
        public final JsonObject account;
        public long expires;

        Session(JsonObject account, long expires) {
            this.account = account;
            this.expires = expires;
        }
    }

    public final List<JsonObject> accounts = new ArrayList<>();
    public final List<JsonObject> clients = new ArrayList<>();
    public final List<JsonObject> cuotas = new ArrayList<>();
    public final List<JsonObject> payments = new ArrayList<>();
    public final List<JsonObject> forms = new ArrayList<>();
    public final List<JsonObject> contacts = new ArrayList<>();
    public final List<JsonObject> logs = new ArrayList<>();
    public final List<JsonObject> ratings = new ArrayList<>();
    public final List<JsonObject> pushTokens = new ArrayList<>();
    public final List<JsonObject> discounts = new ArrayList<>();
    /** Catalogue rows by table name (see TABLES). */
    public final Map<String, List<JsonObject>> catalogue = new LinkedHashMap<>();
    public String rulesBody;
    /** Login tokens from /api/account/login and sms tokens, usable as the password of /token. */
    public final Map<String, JsonObject> loginTokens = new HashMap<>();
    public final Map<String, Session> sessions = new HashMap<>();
    public long tokenSeconds = 24 * 60 * 60;

    private interface Endpoint {
        JsonElement handle(Call call) throws Failure;
    }

    private static class Call {
        String body;
        JsonObject json = new JsonObject();
        Map<String, String> query = new HashMap<>();
        JsonObject account;

        String str(String key) {
            return BackendServer.str(json, key);
        }
    }

    private static class Failure extends Exception {
        final int status;
        final JsonObject body = new JsonObject();

        Failure(int status, String key, String message) {
            super(message);
            this.status = status;
            body.addProperty(key, message);
        }
    }

    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public static BackendServer start() throws IOException {
        return start(new String(Files.readAllBytes(Paths.get("stubs/backend/backend-data.json")), StandardCharsets.UTF_8));
    }

    public static BackendServer start(String dataJson) throws IOException {
        return new BackendServer(JsonParser.parseString(dataJson).getAsJsonObject());
    }

    private BackendServer(JsonObject data) throws IOException {
        rows(data, "Accounts", accounts);
        rows(data, "Clients", clients);
        rows(data, "Cuotas", cuotas);
        rows(data, "Payments", payments);
        JsonObject cat = data.has("Catalogue") ? data.getAsJsonObject("Catalogue") : new JsonObject();
        for (String table : TABLES) {
            catalogue.put(table, rows(cat, table, new ArrayList<JsonObject>()));
        }
        rulesBody = str(data, "RulesBody");

        endpoints.put("POST /token", this::token);
        endpoints.put("POST /api/account/login", this::firstLogin);
        endpoints.put("POST /api/account/register", this::register);
        endpoints.put("POST /api/account/update", this::update);
        endpoints.put("POST /api/account/requestsmscode", this::requestSmsCode);
        endpoints.put("POST /api/account/validatesms", this::validateSms);
        endpoints.put("POST /api/account/recoverpassword", this::recoverPassword);
        endpoints.put("GET /api/account/getuserinfov2", this::userInfo);
        endpoints.put("POST /api/account/updateemail", this::updateEmail);
        endpoints.put("POST /api/account/completerating", this::completeRating);
        endpoints.put("POST /api/account/getpoints", this::points);
        endpoints.put("POST /api/account/getcuotas", this::getCuotas);
        endpoints.put("POST /api/payment", this::payment);
        endpoints.put("POST /api/account/generatediscount", this::generateDiscount);
        endpoints.put("POST /api/form", c -> store(c, forms, "Solicitud recibida"));
        endpoints.put("POST /api/contact", this::contact);
        endpoints.put("POST /api/cloudmsg/add", this::addPushToken);
        endpoints.put("POST /api/applog", c -> store(c, logs, "Registro guardado"));
        endpoints.put("GET /api/sincro/get", this::sincro);

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/img/")) {
                out = png(path.substring(5));
                type = "image/png";
            } else {
                String key = ex.getRequestMethod() + " " + path.toLowerCase(Locale.US).replaceAll("/+$", "");
                Endpoint endpoint = endpoints.get(key);
                if (endpoint == null) {
                    throw new Failure(404, "Message", "No se encontró el recurso " + key);
                }
                Call call = new Call();
                call.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                if (call.body.trim().startsWith("{")) {
                    call.json = JsonParser.parseString(call.body).getAsJsonObject();
                }
                String rawQuery = ex.getRequestURI().getRawQuery();
                if (rawQuery != null) {
                    call.query = decodeForm(rawQuery);
                }
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if (auth != null && key.contains(" /api/")) {
                    call.account = authenticate(auth);
                }
                out = new Gson().toJson(endpoint.handle(call)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Failure f) {
            status = f.status;
            out = f.body.toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 400;
            JsonObject body = new JsonObject();
            body.addProperty("Message", "Solicitud inválida: " + e.getMessage());
            out = body.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private JsonObject authenticate(String header) throws Failure {
        String[] parts = header.trim().split("\\s+", 2);
        Session session = parts.length == 2 && parts[0].equalsIgnoreCase("bearer") ? sessions.get(parts[1]) : null;
        if (session == null || session.expires <= System.currentTimeMillis()) {
            throw new Failure(401, "Message", "Authorization has been denied for this request.");
        }
        return session.account;
    }

    private static JsonObject user(Call call) throws Failure {
        if (call.account == null) {
            throw new Failure(401, "Message", "Authorization has been denied for this request.");
        }
        return call.account;
    }

    // ---- account and session ----

    private JsonElement token(Call call) throws Failure {
        Map<String, String> p = new HashMap<>();
        if (call.body.trim().startsWith("{")) {
            JsonObject params = call.json.has("mParams") ? call.json.getAsJsonObject("mParams") : call.json;
            for (String k : params.keySet()) {
                p.put(k, str(params, k));
            }
        } else {
            p = decodeForm(call.body);
        }
        if (!"password".equals(p.get("grant_type"))) {
            throw oauth("unsupported_grant_type", "El tipo de autorización debe ser password.");
        }
        JsonObject account = find(p.get("username"));
        String password = p.get("password");
        if (account == null || password == null
                || !(password.equals(str(account, "Password")) || loginTokens.get(password) == account)) {
            throw oauth("invalid_grant", "El usuario o la contraseña son incorrectos.");
        }
        String token = newToken();
        long now = System.currentTimeMillis();
        long expires = now + tokenSeconds * 1000;
        sessions.put(token, new Session(account, expires));
        JsonObject r = new JsonObject();
        r.addProperty("access_token", token);
        r.addProperty("token_type", "bearer");
        r.addProperty("expires_in", tokenSeconds);
        r.addProperty("userName", str(account, "DocumentNumber"));
        r.addProperty(".issued", httpDate(now));
        r.addProperty(".expires", httpDate(expires));
        return r;
    }

    private JsonElement firstLogin(Call call) throws Failure {
        String userName = call.str("UserName");
        String password = call.str("Password");
        JsonObject account = find(userName);
        if (account == null || password == null) {
            throw new Failure(400, "Message", "El usuario o la contraseña son incorrectos.");
        }
        String document = str(account, "DocumentNumber");
        if (!password.equals(str(account, "Password"))) {
            JsonObject client = document.equals(userName) ? first(clients, "DocumentNumber", document) : null;
            if (client == null || !password.equals(str(client, "NroSocio"))) {
                throw new Failure(400, "Message", "El usuario o la contraseña son incorrectos.");
            }
            account.addProperty("ClientId", str(client, "ClientId"));
            account.addProperty("NroSocio", password);
        }
        String token = newToken();
        loginTokens.put(token, account);
        JsonObject r = new JsonObject();
        r.addProperty("User", document);
        r.addProperty("Token", token);
        return r;
    }

    private JsonElement register(Call call) throws Failure {
        String document = call.str("DocumentNumber");
        String phone = call.str("PhoneNumber");
        if (isEmpty(document) || isEmpty(phone) || isEmpty(call.str("Password"))) {
            throw new Failure(400, "Message", "Documento, teléfono y contraseña son obligatorios.");
        }
        if (first(accounts, "DocumentNumber", document) != null || first(accounts, "PhoneNumber", phone) != null) {
            throw new Failure(400, "Message", "Ya existe una cuenta con ese documento o teléfono.");
        }
        JsonObject account = new JsonObject();
        for (String k : new String[]{"DocumentNumber", "PhoneNumber", "Password", "Name", "LastName", "Email", "BirthDate", "Imei", "Plataform"}) {
            copy(call.json, k, account, k);
        }
        account.addProperty("PendingRating", false);
        account.addProperty("SurveyDone", false);
        account.add("Points", new JsonArray());
        account.add("Notifications", new JsonArray());
        accounts.add(account);
        return message("Cuenta creada para " + document + ".");
    }

    private JsonElement update(Call call) throws Failure {
        JsonObject account = user(call);
        for (String k : new String[]{"DocumentNumber", "PhoneNumber"}) {
            JsonObject other = first(accounts, k, call.str(k));
            if (other != null && other != account) {
                throw new Failure(400, "Message", "Ya existe otra cuenta con ese " + k + ".");
            }
        }
        String[][] keys = {{"PhoneNumber", "PhoneNumber"}, {"Name", "Name"}, {"FirstLastName", "LastName"}, {"DocumentNumber", "DocumentNumber"},
                {"BirthDate", "BirthDate"}, {"Email", "Email"}, {"Plataform", "Plataform"}, {"Imei", "Imei"}};
        for (String[] k : keys) {
            copy(call.json, k[0], account, k[1]);
        }
        return message("Datos actualizados.");
    }

    private JsonElement requestSmsCode(Call call) throws Failure {
        JsonObject account = call.account != null ? call.account : first(accounts, "PhoneNumber", call.str("PhoneNumber"));
        if (account == null) {
            throw new Failure(400, "Message", "No existe una cuenta con ese teléfono.");
        }
        account.addProperty("SmsCode", String.format("%06d", random.nextInt(1000000)));
        return message("Se generó un código para el teléfono " + str(account, "PhoneNumber") + ".");
    }

    private JsonElement validateSms(Call call) throws Failure {
        String code = call.str("Code");
        JsonObject account = call.account != null ? call.account : first(accounts, "SmsCode", code);
        if (account == null || code == null || !code.equals(str(account, "SmsCode"))) {
            throw new Failure(400, "Message", "El código ingresado no es válido.");
        }
        account.remove("SmsCode");
        String token = newToken();
        loginTokens.put(token, account);
        JsonObject r = new JsonObject();
        r.addProperty("sms_token", token);
        return r;
    }

    private JsonElement recoverPassword(Call call) throws Failure {
        String mail = call.json.has("Mail") ? call.str("Mail") : call.str("UserName");
        for (JsonObject account : accounts) {
            if (mail != null && mail.trim().equalsIgnoreCase(str(account, "Email"))) {
                return message("Enviamos las instrucciones para recuperar la contraseña a " + str(account, "Email") + ".");
            }
        }
        throw new Failure(400, "Message", "No existe una cuenta con el correo " + mail + ".");
    }

    private JsonElement userInfo(Call call) throws Failure {
        JsonObject account = user(call);
        JsonObject r = new JsonObject();
        for (String k : new String[]{"Name", "LastName", "DocumentNumber", "NroSocio", "ClientId", "Email", "PhoneNumber", "ImageUrl"}) {
            copy(account, k, r, k);
        }
        r.addProperty("PendingRating", bool(account, "PendingRating"));
        r.addProperty("SurveyDone", bool(account, "SurveyDone"));
        String clientId = str(account, "ClientId");
        for (JsonObject payment : payments) {
            if (clientId != null && clientId.equals(str(payment, "ClientId"))) {
                r.addProperty("LastPayment", str(payment, "Date"));
            }
        }
        boolean upToDate = true;
        Date today = new Date();
        for (JsonObject cuota : cuotas) {
            if (clientId != null && clientId.equals(str(cuota, "ClientId")) && !bool(cuota, "Paid")
                    && parseDay(str(cuota, "_FechaVencimiento")).before(today)) {
                upToDate = false;
            }
        }
        r.addProperty("IsUpToDate", upToDate);
        r.addProperty("Points", String.valueOf(pointTotal(account)));
        JsonArray notifications = new JsonArray();
        if (account.has("Notifications")) {
            for (JsonElement e : account.getAsJsonArray("Notifications")) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                if (n.has("ExtraData") && n.get("ExtraData").isJsonObject()) {
                    n.addProperty("ExtraData", n.get("ExtraData").toString());
                }
                notifications.add(n);
            }
        }
        r.add("Notifications", notifications);
        r.addProperty("LastUpdate", new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(today));
        return r;
    }

    private JsonElement updateEmail(Call call) throws Failure {
        JsonObject account = user(call);
        String email = call.str("Email");
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Failure(400, "Message", "El correo electrónico no es válido.");
        }
        account.addProperty("Email", email.trim());
        return message("Correo actualizado: " + email.trim() + ".");
    }

    private JsonElement completeRating(Call call) throws Failure {
        JsonObject account = user(call);
        JsonObject rating = call.json.deepCopy();
        rating.addProperty("User", str(account, "DocumentNumber"));
        ratings.add(rating);
        account.addProperty("PendingRating", false);
        return message("Gracias por calificar nuestro servicio.");
    }

    private JsonElement points(Call call) throws Failure {
        JsonObject account = user(call);
        JsonObject r = new JsonObject();
        r.add("Points", account.has("Points") ? account.get("Points").deepCopy() : new JsonArray());
        return r;
    }

    // ---- installments and payments ----

    private JsonElement getCuotas(Call call) throws Failure {
        JsonObject account = user(call);
        String service = call.str("TipoServicio");
        JsonArray list = new JsonArray();
        Map<String, Integer> accumulated = new HashMap<>();
        for (JsonObject cuota : unpaid(account)) {
            if (!str(cuota, "TipoServicio").equals(service)) {
                continue;
            }
            JsonObject c = cuota.deepCopy();
            c.remove("ClientId");
            c.remove("TipoServicio");
            c.remove("Paid");
            String group = str(c, "_nroCarnet") + ";" + str(c, "_codigo") + ";" + str(c, "_nro_producto");
            int total = accumulated.getOrDefault(group, 0) + c.get("_total").getAsInt();
            accumulated.put(group, total);
            c.addProperty("_totalAcumulado", total);
            list.add(c);
        }
        JsonObject r = new JsonObject();
        r.add("cuotas", list);
        return r;
    }

    private JsonElement payment(Call call) throws Failure {
        JsonObject account = user(call);
        List<JsonObject> own = unpaid(account);
        List<JsonObject> selected = new ArrayList<>();
        JsonArray ids = call.json.has("CuotasPagar") ? call.json.getAsJsonArray("CuotasPagar") : new JsonArray();
        for (JsonElement id : ids) {
            JsonObject cuota = first(own, "_idUnicoCuota", id.getAsString());
            if (cuota == null) {
                throw new Failure(400, "Message", "La cuota " + id + " no existe o ya fue pagada.");
            }
            selected.add(cuota);
        }
        if (selected.isEmpty()) {
            throw new Failure(400, "Message", "Debe indicar al menos una cuota.");
        }
        int total = 0;
        for (JsonObject cuota : selected) {
            cuota.addProperty("Paid", true);
            total += cuota.get("_total").getAsInt();
        }
        int next = 1;
        for (JsonObject p : payments) {
            next = Math.max(next, Integer.parseInt(str(p, "Id")) + 1);
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("Id", String.valueOf(next));
        payment.addProperty("ClientId", str(account, "ClientId"));
        payment.addProperty("User", str(account, "DocumentNumber"));
        payment.addProperty("Date", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()));
        copy(call.json, "TipoServicio", payment, "TipoServicio");
        copy(call.json, "_nro_producto", payment, "_nro_producto");
        payment.add("CuotasPagar", ids.deepCopy());
        payment.addProperty("Total", total);
        payments.add(payment);
        JsonObject r = new JsonObject();
        r.addProperty("Id", String.valueOf(next));
        return r;
    }

    private List<JsonObject> unpaid(JsonObject account) {
        List<JsonObject> list = new ArrayList<>();
        String clientId = str(account, "ClientId");
        for (JsonObject cuota : cuotas) {
            if (clientId != null && clientId.equals(str(cuota, "ClientId")) && !bool(cuota, "Paid")) {
                list.add(cuota);
            }
        }
        return list;
    }

    // ---- promotions, requests, catalogue ----

    private JsonElement generateDiscount(Call call) throws Failure {
        JsonObject account = user(call);
        String promotionId = call.str("PromotionId");
        JsonObject promotion = first(catalogue.get("Promotions"), "Id", promotionId);
        JsonObject r = new JsonObject();
        if (promotion == null || bool(promotion, "Deleted")) {
            r.addProperty("Success", false);
            r.addProperty("Code", "La promoción " + promotionId + " no está disponible.");
            return r;
        }
        String code = "P" + promotionId + "-" + newToken().substring(0, 6).toUpperCase(Locale.US);
        JsonObject discount = new JsonObject();
        discount.addProperty("User", str(account, "DocumentNumber"));
        discount.addProperty("PromotionId", promotionId);
        discount.addProperty("Code", code);
        discounts.add(discount);
        r.addProperty("Success", true);
        r.addProperty("Code", code);
        return r;
    }

    private JsonElement store(Call call, List<JsonObject> list, String what) {
        JsonObject row = call.json.deepCopy();
        if (call.account != null) {
            row.addProperty("User", str(call.account, "DocumentNumber"));
        }
        row.addProperty("Received", stamp(new Date()));
        list.add(row);
        return message(what + " (N° " + list.size() + ").");
    }

    private JsonElement contact(Call call) {
        if (call.account != null && !isEmpty(call.str("AppAccess"))) {
            call.account.addProperty("SurveyDone", true);
        }
        return store(call, contacts, "Mensaje recibido");
    }

    private JsonElement addPushToken(Call call) {
        String token = call.str("Token");
        pushTokens.remove(first(pushTokens, "Token", token));
        return store(call, pushTokens, "Dispositivo registrado");
    }

    private JsonElement sincro(Call call) {
        String since = call.query.get("lastUpdate");
        String newest = since;
        JsonObject r = new JsonObject();
        for (String table : TABLES) {
            JsonArray rows = new JsonArray();
            for (JsonObject row : catalogue.get(table)) {
                String updated = str(row, "UpdateDate");
                if (since == null || (updated != null && updated.compareTo(since) > 0)) {
                    rows.add(row.deepCopy());
                }
                if (updated != null && (newest == null || updated.compareTo(newest) > 0)) {
                    newest = updated;
                }
            }
            r.add(table, rows);
        }
        r.addProperty("RulesBody", rulesBody);
        r.addProperty("LastUpdate", newest);
        return r;
    }

    // ---- helpers ----

    private JsonObject find(String userName) {
        JsonObject account = first(accounts, "DocumentNumber", userName);
        return account != null ? account : first(accounts, "PhoneNumber", userName);
    }

    private static JsonObject first(List<JsonObject> list, String key, String value) {
        for (JsonObject row : list) {
            if (value != null && value.equals(str(row, key))) {
                return row;
            }
        }
        return null;
    }

    private static List<JsonObject> rows(JsonObject data, String key, List<JsonObject> into) {
        if (data.has(key)) {
            for (JsonElement e : data.getAsJsonArray(key)) {
                into.add(e.getAsJsonObject());
            }
        }
        return into;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static void copy(JsonObject from, String fromKey, JsonObject to, String toKey) {
        if (from != null && from.has(fromKey) && !from.get(fromKey).isJsonNull()) {
            to.add(toKey, from.get(fromKey).deepCopy());
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int pointTotal(JsonObject account) {
        int total = 0;
        if (account.has("Points")) {
            for (JsonElement e : account.getAsJsonArray("Points")) {
                JsonObject p = e.getAsJsonObject();
                if (!bool(p, "Used") && !bool(p, "Deleted")) {
                    total += p.get("GeneratedPoints").getAsInt();
                }
            }
        }
        return total;
    }

    private static JsonObject message(String text) {
        JsonObject r = new JsonObject();
        r.addProperty("Message", text);
        return r;
    }

    private static Failure oauth(String error, String description) {
        Failure f = new Failure(400, "error", error);
        f.body.addProperty("error_description", description);
        return f;
    }

    private String newToken() {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < 32) {
            sb.append(Integer.toString(random.nextInt(36), 36));
        }
        return sb.toString();
    }

    private static Map<String, String> decodeForm(String text) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String httpDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    private static String stamp(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date);
    }

    /** End of the given day ("dd/MM/yyyy"): an installment is overdue only after its due day. */
    private static Date parseDay(String day) {
        try {
            return new Date(new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(day).getTime() + 24 * 60 * 60 * 1000L);
        } catch (ParseException e) {
            throw new IllegalArgumentException("fecha inválida " + day);
        }
    }

    /** A solid square in a colour taken from the image name, for every "~/img/<name>" the data names. */
    private static byte[] png(String name) throws IOException {
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.55f, 0.8f);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64 * 64; i++) {
            image.setRGB(i % 64, i / 64, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
