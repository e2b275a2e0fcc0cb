package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's back end, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers every path ServiceCall calls under /matri_seyyar/ws/, the photo upload at
 * /MFileUpload/UploadServlet and the image paths. Its store lives in memory, seeded from
 * stubs/seed.json; every reply is computed from the request and the store. Replies carry dates as
 * yyyy-MM-dd, request bodies dd/MM/yyyy. Start: java backend.StubServer PORT [STUBS_DIR].
 */
public class StubServer {
    static final String WS = "/matri_seyyar/ws/";
    static final DateTimeFormatter BODY_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    final Gson gson = new Gson();
    final Path dir;
    final Path uploads;
    final HttpServer http;
    public final Map<String, String> otps = new HashMap<>();
    /** The request lines (path and query) received since the last load, as an access log keeps them. */
    public final List<String> requests = new ArrayList<>();
    JsonObject seed;
    JsonArray users;
    final List<int[]> shortlists = new ArrayList<>(), interests = new ArrayList<>(), views = new ArrayList<>();

    public StubServer(int port, Path dir) throws IOException {
        this.dir = dir;
        this.uploads = Files.createTempDirectory("stub-uploads");
        load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                reply(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8), "text/plain");
            }
        });
        http.start();
    }

    public static void main(String[] args) throws IOException {
        new StubServer(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs"));
        System.out.println("stub server listening on 127.0.0.1:" + args[0]);
    }

    /** (Re)reads the seed data file: every record the server starts from. */
    public synchronized void load() throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(dir.resolve("seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        users = seed.getAsJsonArray("users");
        for (JsonElement user : users) {
            complete(user.getAsJsonObject());
        }
        shortlists.clear();
        interests.clear();
        views.clear();
        otps.clear();
        requests.clear();
    }

    public void stop() {
        http.stop(0);
    }

    synchronized void handle(HttpExchange ex) throws IOException {
        requests.add(ex.getRequestURI().toString());
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        if (path.startsWith("/images/") || path.startsWith("/uploads/")) {
            Path file = (path.startsWith("/images/") ? dir.resolve("images") : uploads).resolve(Paths.get(path).getFileName().toString());
            if (Files.exists(file)) {
                reply(ex, 200, Files.readAllBytes(file), "image/*");
            } else {
                reply(ex, 404, new byte[0], "text/plain");
            }
            return;
        }
        if (path.equals("/MFileUpload/UploadServlet")) {
            upload(ex);
            return;
        }
        if (!path.startsWith(WS)) {
            reply(ex, 404, new byte[0], "text/plain");
            return;
        }
        String op = path.substring(WS.length());
        // the request body; the URL-encoded ones ServiceCall sends are decoded
        String raw = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        String body = raw.startsWith("{") || raw.startsWith("[") ? raw : decode(raw);
        switch (op) {
            case "userlogin":
            case "userloginwithout": {
                // the credentials come as a form in the POST body, never in the URL
                Map<String, String> form = query(raw);
                JsonObject user = find(form.get("username"));
                boolean ok = user != null && form.get("password") != null && form.get("password").equals(str(user, "Password"))
                        && (op.equals("userloginwithout") || num(user, "Active") == 1);
                info(ex, !ok, ok ? list(user).toString() : "Invalid username or password");
                return;
            }
            case "getactiveuser":
            case "getuserbyid": {
                JsonObject user = byId(Integer.parseInt(q.getOrDefault("id", q.get("info"))));
                boolean ok = user != null && (op.equals("getuserbyid") || num(user, "Active") == 1);
                info(ex, !ok, ok ? list(user).toString() : "No such user");
                return;
            }
            case "adduser": {
                JsonObject user = dates(JsonParser.parseString(body).getAsJsonObject());
                if (find(str(user, "ContactNumber")) != null) {
                    text(ex, "Contact Number Already Taken");
                    return;
                }
                int id = 0;
                for (JsonElement u : users) {
                    id = Math.max(id, num(u.getAsJsonObject(), "Id"));
                }
                user.addProperty("Id", id + 1);
                if (user.get("Active") == null || user.get("Active").isJsonNull()) {
                    user.addProperty("Active", 1);
                }
                users.add(complete(user));
                text(ex, String.valueOf(id + 1));
                return;
            }
            case "updateuser": {
                JsonObject posted = dates(JsonParser.parseString(body).getAsJsonObject());
                JsonObject user = byId(num(posted, "Id"));
                for (Map.Entry<String, JsonElement> field : posted.entrySet()) {
                    if (!field.getValue().isJsonNull() && !field.getKey().endsWith("Details")) {
                        user.add(field.getKey(), field.getValue());
                    }
                }
                text(ex, list(complete(user)).toString());
                return;
            }
            case "updateEmail": {
                JsonObject posted = JsonParser.parseString(body).getAsJsonObject();
                byId(num(posted, "Id")).addProperty("Email", str(posted, "Email"));
                text(ex, "true");
                return;
            }
            case "updatePersonalimagestatus":
                for (JsonElement img : JsonParser.parseString(body).getAsJsonArray()) {
                    JsonObject user = byId(num(img.getAsJsonObject(), "UserRefId"));
                    user.addProperty("ImageUrl", str(img.getAsJsonObject(), "ImageUrl"));
                    user.remove("imageDetails");
                    complete(user);
                }
                text(ex, "true");
                return;
            case "deluser":
                for (JsonElement posted : JsonParser.parseString(body).getAsJsonArray()) {
                    byId(num(posted.getAsJsonObject(), "Id")).addProperty("Active", num(posted.getAsJsonObject(), "Active"));
                }
                text(ex, "true");
                return;
            case "updatepayment": {
                JsonObject posted = JsonParser.parseString(body).getAsJsonObject();
                JsonObject user = posted.has("Id") ? byId(num(posted, "Id")) : find(str(posted, "ContactNumber"));
                user.addProperty("paymentId", str(posted, "paymentId"));
                JsonObject receipt = new JsonObject();
                receipt.addProperty("Id", seed.getAsJsonArray("receipts").size() + 1);
                receipt.addProperty("UserRefId", num(user, "Id"));
                receipt.addProperty("paymentId", str(posted, "paymentId"));
                receipt.addProperty("Active", 1);
                receipt.addProperty("CreatedDate", LocalDate.now().toString());
                seed.getAsJsonArray("receipts").add(receipt);
                text(ex, "true");
                return;
            }
            case "regularsearch":
            case "getallactivenocontact": {
                JsonObject criteria = JsonParser.parseString(body).getAsJsonArray().get(0).getAsJsonObject();
                JsonArray found = new JsonArray();
                for (JsonElement u : users) {
                    JsonObject user = u.getAsJsonObject();
                    if (matches(user, criteria)) {
                        JsonObject copy = user.deepCopy();
                        if (op.equals("getallactivenocontact")) {
                            copy.remove("ContactNumber");
                        }
                        found.add(copy);
                    }
                }
                text(ex, found.toString());
                return;
            }
            case "getallactiveuserbycaste": {
                JsonArray found = new JsonArray();
                for (JsonElement u : users) {
                    JsonObject user = u.getAsJsonObject();
                    if (num(user, "Active") == 1 && !String.valueOf(num(user, "Id")).equals(q.get("id"))
                            && !str(user, "Gender").equalsIgnoreCase(q.get("gender"))
                            && (q.get("caste") == null || q.get("caste").equalsIgnoreCase(str(user, "Caste")))) {
                        found.add(user);
                    }
                }
                info(ex, false, found.toString());
                return;
            }
            case "getactiveshortlist":
                info(ex, false, related(shortlists, Integer.parseInt(q.get("companyid")), false).toString());
                return;
            case "getactiveinterest":
                info(ex, false, related(interests, Integer.parseInt(q.get("companyid")), false).toString());
                return;
            case "getinterestedby":
                info(ex, false, related(interests, Integer.parseInt(q.get("companyid")), true).toString());
                return;
            case "getactiveviews":
                info(ex, false, related(views, Integer.parseInt(q.get("companyid")), false).toString());
                return;
            case "getviewdby":
                info(ex, false, related(views, Integer.parseInt(q.get("companyid")), true).toString());
                return;
            case "addshortlist":
                text(ex, String.valueOf(record(shortlists, body)));
                return;
            case "addinterest":
                text(ex, String.valueOf(record(interests, body)));
                return;
            case "addviews": {
                String posted = ex.getRequestHeaders().getFirst("info") != null ? ex.getRequestHeaders().getFirst("info")
                        : q.get("info") != null ? q.get("info") : body;
                boolean ok = record(views, posted);
                info(ex, !ok, String.valueOf(ok));
                return;
            }
            case "forgotpassword": {
                JsonObject user = find(q.get("info"));
                if (user == null) {
                    text(ex, "No profile found for " + q.get("info"));
                } else {
                    System.out.println("[stub sms] to " + str(user, "ContactNumber") + ": your password is " + str(user, "Password"));
                    text(ex, "Your password has been sent to your registered contact number");
                }
                return;
            }
            case "sendotp": {
                String code = String.format("%04d", new Random().nextInt(10000));
                otps.put(q.get("info"), code);
                System.out.println("[stub sms] to " + q.get("info") + ": your OTP is " + code);
                info(ex, false, "OTP sent to " + q.get("info"));
                return;
            }
            case "verifyotp": {
                boolean ok = q.get("otp") != null && q.get("otp").equals(otps.get(q.get("mobnum")));
                if (ok) {
                    otps.remove(q.get("mobnum"));
                }
                info(ex, !ok, ok ? "OTP verified" : "Invalid OTP");
                return;
            }
            case "getnotification":
                info(ex, false, seed.get("notifications").toString());
                return;
            case "getcmpydetails":
                info(ex, false, seed.get("company").toString());
                return;
            case "getadsbyuser":
                text(ex, byUser("ads", q.get("info")).toString());
                return;
            case "checkoffer": {
                JsonArray offers = byUser("offers", q.get("info"));
                info(ex, offers.size() == 0, offers.toString());
                return;
            }
            case "getadviewsbyuser":
                text(ex, byUser("adviews", q.get("info")).toString());
                return;
            case "getreedembyuser":
                text(ex, byUser("redeems", q.get("info")).toString());
                return;
            case "getactivereceipt": {
                JsonArray active = new JsonArray();
                for (JsonElement r : seed.getAsJsonArray("receipts")) {
                    if (num(r.getAsJsonObject(), "Active") == 1) {
                        active.add(r);
                    }
                }
                info(ex, false, active.toString());
                return;
            }
            case "getsubscribebyuser": {
                JsonElement found = JsonNull.INSTANCE;
                for (JsonElement s : seed.getAsJsonArray("subscriptions")) {
                    if (String.valueOf(num(s.getAsJsonObject(), "user_refid")).equals(ex.getRequestHeaders().getFirst("info"))
                            && num(s.getAsJsonObject(), "active") == 1) {
                        found = s;
                    }
                }
                text(ex, found.toString());
                return;
            }
            default:
                reply(ex, 404, ("unknown call " + op).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    /** Saves the file part of a multipart/form-data post and answers where it is served. */
    void upload(HttpExchange ex) throws IOException {
        byte[] data = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(data, StandardCharsets.ISO_8859_1);
        int headerEnd = text.indexOf("\r\n\r\n");
        int nameAt = text.indexOf("filename=\"");
        String name = nameAt < 0 ? "photo" : text.substring(nameAt + 10, text.indexOf('"', nameAt + 10));
        int end = text.indexOf("\r\n" + new String(boundary, StandardCharsets.ISO_8859_1), headerEnd);
        String saved = System.currentTimeMillis() + "_" + Paths.get(name).getFileName().toString().replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(uploads.resolve(saved), java.util.Arrays.copyOfRange(data, headerEnd + 4, end));
        JsonObject answer = new JsonObject();
        answer.addProperty("uploaded", true);
        answer.addProperty("filename", "/uploads/" + saved);
        text(ex, answer.toString());
    }

    /** The opposite gender and every criterion that is not "Any"; ages are worked out from DOB. */
    boolean matches(JsonObject user, JsonObject c) {
        if (num(user, "Active") != 1 || str(user, "Gender").equalsIgnoreCase(str(c, "Gender"))) {
            return false;
        }
        String[][] pairs = {{"MaritalStatus", "MaritalStatus"}, {"MotherTongue", "MotherTongue"}, {"Caste", "Caste"},
                {"SubCaste", "SubCaste"}, {"Education", "Qualification"}, {"Income", "Income"}, {"Profession", "Job"},
                {"Diet", "Diet"}, {"Nativity", "Nativity"}};
        for (String[] pair : pairs) {
            String wanted = str(c, pair[0]);
            if (!wanted.isEmpty() && !wanted.equals("Any") && !wanted.equalsIgnoreCase(str(user, pair[1]))) {
                return false;
            }
        }
        int age = Period.between(LocalDate.parse(str(user, "DOB")), LocalDate.now()).getYears();
        String from = str(c, "FromAge"), to = str(c, "ToAge");
        return (from.isEmpty() || from.equals("Any") || age >= Integer.parseInt(from))
                && (to.isEmpty() || to.equals("Any") || age <= Integer.parseInt(to));
    }

    /** Keeps a Shortlist record (Userrefid picks Shortuserid) once; false when either user is unknown. */
    boolean record(List<int[]> records, String json) {
        JsonObject s = JsonParser.parseString(json).getAsJsonObject();
        int from = num(s, "Userrefid"), to = num(s, "Shortuserid");
        if (byId(from) == null || byId(to) == null) {
            return false;
        }
        for (int[] r : records) {
            if (r[0] == from && r[1] == to) {
                return true;
            }
        }
        records.add(new int[]{from, to});
        return true;
    }

    /** Active users that id picked (or, reversed, that picked id). */
    JsonArray related(List<int[]> records, int id, boolean reversed) {
        JsonArray found = new JsonArray();
        for (int[] r : records) {
            JsonObject other = byId(reversed ? r[0] : r[1]);
            if ((reversed ? r[1] : r[0]) == id && num(other, "Active") == 1) {
                found.add(other);
            }
        }
        return found;
    }

    JsonArray byUser(String table, String id) {
        JsonArray found = new JsonArray();
        for (JsonElement r : seed.getAsJsonArray(table)) {
            if (String.valueOf(num(r.getAsJsonObject(), "UserRefId")).equals(id)) {
                found.add(r);
            }
        }
        return found;
    }

    /** Gives a user the astrology and image rows the app reads at index 0, kept in step with its fields. */
    JsonObject complete(JsonObject user) {
        JsonObject astro = new JsonObject();
        astro.addProperty("UserRefId", num(user, "Id"));
        for (String f : new String[]{"Caste", "SubCaste", "Star", "Laknam", "RaasiMoonSign", "Padam", "Gothram", "Dasa", "Balance"}) {
            astro.addProperty(f, str(user, f));
        }
        JsonArray astroRows = new JsonArray();
        astroRows.add(astro);
        user.add("astrologyDetails", astroRows);
        if (!user.has("imageDetails")) {
            JsonObject img = new JsonObject();
            img.addProperty("Id", num(user, "Id"));
            img.addProperty("UserRefId", num(user, "Id"));
            img.addProperty("ImageUrl", user.has("ImageUrl") ? str(user, "ImageUrl")
                    : "/images/" + (str(user, "Gender").equalsIgnoreCase("female") ? "female" : "male") + ".png");
            img.addProperty("ImgActive", 1);
            JsonArray images = new JsonArray();
            images.add(img);
            user.add("imageDetails", images);
        }
        return user;
    }

    /** Request bodies carry dd/MM/yyyy dates; the store and the replies keep yyyy-MM-dd. */
    JsonObject dates(JsonObject user) {
        for (Map.Entry<String, JsonElement> field : user.entrySet()) {
            JsonElement v = field.getValue();
            if (v.isJsonPrimitive() && v.getAsString().matches("\\d{2}/\\d{2}/\\d{4}")) {
                field.setValue(new com.google.gson.JsonPrimitive(LocalDate.parse(v.getAsString(), BODY_DATE).toString()));
            }
        }
        return user;
    }

    JsonObject find(String login) {
        for (JsonElement u : users) {
            JsonObject user = u.getAsJsonObject();
            if (login != null && (login.equalsIgnoreCase(str(user, "Email")) || login.equals(str(user, "ContactNumber")))) {
                return user;
            }
        }
        return null;
    }

    JsonObject byId(int id) {
        for (JsonElement u : users) {
            if (num(u.getAsJsonObject(), "Id") == id) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonArray list(JsonObject user) {
        JsonArray array = new JsonArray();
        array.add(user);
        return array;
    }

    static String str(JsonObject o, String key) {
        return o.get(key) == null || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static int num(JsonObject o, String key) {
        return o == null || o.get(key) == null || o.get(key).isJsonNull() ? -1 : o.get(key).getAsInt();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
                }
            }
        }
        return q;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    void info(HttpExchange ex, boolean isError, String output) throws IOException {
        JsonObject info = new JsonObject();
        info.addProperty("IsError", isError);
        info.addProperty("Output", output);
        reply(ex, 200, gson.toJson(info).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    static void text(HttpExchange ex, String text) throws IOException {
        reply(ex, 200, text.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
    }

    static void reply(HttpExchange ex, int status, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
