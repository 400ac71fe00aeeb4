/*
 * MisService: a stand-in for the housing mission's MIS web service that the app talks to.
 *
 * This is NOT the real service. It was written from the app's own requests and the replies the
 * app reads, and does that work for real on a small seed data set (stubs/mis/seed.json) loaded
 * at start: logins with a one-time password, the lists behind the
 * app's spinners, and the photo records with their review status (P pending, A approved,
 * R rejected). Review itself happens in the MIS portal, so the seed holds records already
 * reviewed. All state is kept in memory while it runs; each start loads the seed afresh.
 *
 * It serves plain http on 127.0.0.1 (port 8086 by default), using only the JDK's
 * com.sun.net.httpserver and org.json. Requests are JSON in a POST body (the three list requests
 * without a body are answered for any method); replies are JSON, or the bare text null where
 * nothing matches. The Authorization header is not checked. The SMS with the OTP is stood in for
 * by a line on System.out.
 *
 * Run: java -cp <classes>:<org.json> mis.MisService   (from the project root)
 */
package mis;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class MisService {

    /** Keys a photo record carries that /photostatus filters on. */
    private static final String[] FILTER_KEYS = {"State_Code", "District_Code", "City_Code", "ComponentType",
            "Annexure_ID", "LocationCode", "Construction_Type", "Construction_Stage", "TowerNo"};
    /** Fields of a photo record in a /photostatus reply. */
    private static final String[] PHOTO_FIELDS = {"Record_ID", "Image1", "Image2", "Status", "State_Code",
            "District_Code", "City_Code", "Annexure_ID", "ComponentType", "LocationCode", "TowerNo",
            "Construction_Type", "Construction_Stage"};
    /** Codes an /uploadphoto request must carry (besides Image1 and Image2). */
    private static final String[] UPLOAD_CODES = {"userID", "ComponentType", "State_Code", "District_Code",
            "City_Code", "Fin_Years", "Quarter_ID", "Annexure_ID", "LocationCode", "TowerNo",
            "Construction_Type", "Construction_Stage"};
    private static final String NULL = "null";

    private final HttpServer server;
    private final JSONObject seed;
    private final JSONArray photos;
    private final Map<String, String> pendingOtp = new HashMap<>();
    private final Map<String, String> lastOtp = new HashMap<>();
    private final Random random = new SecureRandom();

    private MisService(HttpServer server, JSONObject seed) throws JSONException {
        this.server = server;
        this.seed = seed;
        this.photos = seed.getJSONArray("photos");
    }

    /** Loads the seed file afresh and starts serving on 127.0.0.1:port. */
    public static MisService start(int port, Path seedFile) throws IOException {
        MisService mis;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        try {
            String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
            mis = new MisService(server, new JSONObject(text));
        } catch (JSONException e) {
            server.stop(0);
            throw new IOException("bad seed file " + seedFile + ": " + e.getMessage(), e);
        }
        server.createContext("/", mis::handle);
        server.start();
        return mis;
    }

    public void stop() {
        server.stop(0);
    }

    /** The OTP last made for that user (what the SMS would have carried), or null if none. */
    public synchronized String otpFor(String userID) {
        return lastOtp.get(userID);
    }

    /** The photo record stored under that Record_ID, as the service keeps it, or null if none. */
    public synchronized JSONObject photo(String recordID) throws JSONException {
        return find(photos, "Record_ID", recordID);
    }

    public static void main(String[] args) throws IOException {
        start(8086, Paths.get("stubs/mis/seed.json"));
        System.out.println("MIS stub: serving http://127.0.0.1:8086/ (stand-in, not the real service)");
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JSONObject request = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            reply = dispatch(exchange.getRequestURI().getPath(), request);
            if (reply == null) {
                code = 404;
                reply = message("0", "No such service: " + exchange.getRequestURI().getPath());
            }
        } catch (JSONException e) {
            code = 400;
            reply = message("0", "The request body is not a JSON object");
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The reply for a path, or null for an unknown path. */
    private synchronized String dispatch(String path, JSONObject q) throws JSONException {
        switch (path) {
            case "/mobileno": return mobileNo(q);
            case "/otpno": return otpNo(q);
            case "/userinfo": return userFields(q, "ContactPerson", "Address", "City_Name", "State_Name", "District_Name");
            case "/stateinfo": return userFields(q, "State_Name", "State_Code", "District_Name", "District_Code", "City_Name", "City_Code");
            case "/missioncomponent": return pick(list("components"), "Name", "Code");
            case "/financialyear": return pick(list("financialYears"), "ID", "Fin_Year");
            case "/quatermonth": return pick(list("quarters"), "FY_Quarter_ID", "Quarter");
            case "/anexureid": return projects(q);
            case "/anexurelocation": return locations(q);
            case "/Get_TowerNo": return towers(q);
            case "/constructiontype": return constructionTypes(q);
            case "/constructionstatus": return constructionStages(q);
            case "/photostatus": return photoStatus(q);
            case "/uploadphoto": return uploadPhoto(q);
            case "/updatephoto": return updatePhoto(q);
            default: return null;
        }
    }

    // ---- login ----

    private String mobileNo(JSONObject q) throws JSONException {
        String id = str(q, "userID");
        JSONObject user = find(list("users"), "userID", id);
        if (user == null) {
            return message("0", "Login ID " + id + " is not registered");
        }
        String mobile = str(q, "mobile");
        if (!user.getString("mobile").equals(mobile)) {
            return message("2", "Mobile number " + mobile + " is not the one registered for Login ID " + id);
        }
        String otp = String.format("%06d", random.nextInt(1_000_000));
        pendingOtp.put(id, otp);
        lastOtp.put(id, otp);
        System.out.println("MIS stub: OTP " + otp + " sent to mobile " + mobile);
        return message("1", "OTP sent to your registered mobile number");
    }

    private String otpNo(JSONObject q) throws JSONException {
        String id = str(q, "userID");
        String pending = pendingOtp.get(id);
        if (pending == null) {
            return message("0", "No OTP has been asked for this Login ID; please ask for one");
        }
        JSONObject user = find(list("users"), "userID", id);
        if (!pending.equals(str(q, "otp")) || !user.getString("mobile").equals(str(q, "mobile"))) {
            return message("2", "Wrong OTP");
        }
        pendingOtp.remove(id);
        return message("1", "OTP verified");
    }

    private String userFields(JSONObject q, String... fields) throws JSONException {
        JSONObject user = find(list("users"), "userID", str(q, "userID"));
        return user == null ? NULL : copy(user, fields).toString();
    }

    // ---- projects, locations, towers, construction types and stages ----

    private String projects(JSONObject q) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject p : objects(list("projects"))) {
            if (same(p, "ComponentType", q, "missComponent") && same(p, "State_Code", q, "statecode")
                    && same(p, "District_Code", q, "districtcode") && same(p, "City_Code", q, "citycode")
                    && same(p, "Fin_Year", q, "FinYear")) {
                out.put(copy(p, "Annexure_7B_ID", "Project_Name"));
            }
        }
        return orNull(out);
    }

    private String locations(JSONObject q) throws JSONException {
        JSONObject p = find(list("projects"), "Annexure_7B_ID", str(q, "annexureID"));
        if (p == null || !same(p, "ComponentType", q, "missComponent")) {
            return NULL;
        }
        return pick(p.getJSONArray("locations"), "LocationCode", "LocationName");
    }

    private String towers(JSONObject q) throws JSONException {
        Set<String> towers = new LinkedHashSet<>();
        for (JSONObject r : objects(photos)) {
            if (matches(r, q, "State_Code", "District_Code", "City_Code", "Annexure_ID")) {
                towers.add(r.getString("TowerNo"));
            }
        }
        JSONArray out = new JSONArray();
        for (String t : towers) {
            out.put(new JSONObject().put("TowerNo", t));
        }
        return orNull(out);
    }

    private String constructionTypes(JSONObject q) throws JSONException {
        JSONObject p = find(list("projects"), "Annexure_7B_ID", str(q, "Annexure_ID"));
        if (p == null || find(p.getJSONArray("locations"), "LocationCode", str(q, "LocationCode")) == null) {
            return NULL;
        }
        return pick(list("constructionTypes"), "AHP_ISSR_ID", "Construction_Type");
    }

    private String constructionStages(JSONObject q) throws JSONException {
        JSONObject type = find(list("constructionTypes"), "AHP_ISSR_ID", str(q, "Construction_Type"));
        if (type == null) {
            return NULL;
        }
        JSONArray out = new JSONArray();
        for (JSONObject s : objects(type.getJSONArray("stages"))) {
            out.put(new JSONObject().put("Completion_Code", s.getString("Completion_Code"))
                    .put("Construction_Type", s.getString("Stage")));
        }
        return orNull(out);
    }

    // ---- photo records ----

    private String photoStatus(JSONObject q) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject r : objects(photos)) {
            if (matches(r, q, FILTER_KEYS)) {
                out.put(copy(r, PHOTO_FIELDS));
            }
        }
        return orNull(out);
    }

    private String uploadPhoto(JSONObject q) throws JSONException {
        List<String> missing = new ArrayList<>();
        for (String k : UPLOAD_CODES) {
            if (str(q, k).isEmpty()) {
                missing.add(k);
            }
        }
        for (String k : new String[] {"Image1", "Image2"}) {
            if (str(q, k).isEmpty()) {
                missing.add(k);
            }
        }
        if (!missing.isEmpty()) {
            return message("0", "Photo not uploaded; missing: " + String.join(", ", missing));
        }
        int next = 1;
        for (JSONObject r : objects(photos)) {
            next = Math.max(next, Integer.parseInt(r.getString("Record_ID")) + 1);
        }
        JSONObject r = new JSONObject().put("Record_ID", String.valueOf(next)).put("Status", "P");
        for (String k : UPLOAD_CODES) {
            r.put(k, str(q, k));
        }
        for (String k : new String[] {"Image1", "Image2", "Latitude", "Longitude"}) {
            r.put(k, str(q, k));
        }
        photos.put(r);
        return message("1", "Photo uploaded as record " + next + "; it is pending review");
    }

    private String updatePhoto(JSONObject q) throws JSONException {
        String id = str(q, "Record_ID");
        JSONObject r = find(photos, "Record_ID", id);
        if (r == null) {
            return message("0", "No photo record " + id);
        }
        if (str(q, "Image1").isEmpty() || str(q, "Image2").isEmpty()) {
            return message("0", "Photo not updated; both Image1 and Image2 are needed");
        }
        for (String k : new String[] {"Image1", "Image2", "Latitude", "Longitude"}) {
            r.put(k, str(q, k));
        }
        r.put("Status", "P");
        return message("1", "Photo record " + id + " updated; it is pending review again");
    }

    // ---- helpers ----

    /** The value of a key as text, or "" when absent or JSON null. */
    private static String str(JSONObject o, String key) {
        Object v = o.opt(key);
        return v == null || v == JSONObject.NULL ? "" : v.toString();
    }

    /** True when row[rowKey] equals request[reqKey]; a key absent from the request never matches. */
    private static boolean same(JSONObject row, String rowKey, JSONObject request, String reqKey) {
        return request.has(reqKey) && str(row, rowKey).equals(str(request, reqKey));
    }

    /** True when the row matches every key the request carries; keys absent from the request match all. */
    private static boolean matches(JSONObject row, JSONObject request, String... keys) {
        for (String k : keys) {
            if (request.has(k) && request.opt(k) != JSONObject.NULL && !str(row, k).equals(str(request, k))) {
                return false;
            }
        }
        return true;
    }

    private JSONArray list(String name) throws JSONException {
        return seed.getJSONArray(name);
    }

    private static List<JSONObject> objects(JSONArray a) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            out.add(a.getJSONObject(i));
        }
        return out;
    }

    private static JSONObject find(JSONArray a, String key, String value) throws JSONException {
        for (JSONObject o : objects(a)) {
            if (str(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static JSONObject copy(JSONObject from, String... keys) throws JSONException {
        JSONObject out = new JSONObject();
        for (String k : keys) {
            out.put(k, str(from, k));
        }
        return out;
    }

    /** The rows cut down to the given keys, or null when there are none. */
    private static String pick(JSONArray rows, String... keys) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject o : objects(rows)) {
            out.put(copy(o, keys));
        }
        return orNull(out);
    }

    private static String orNull(JSONArray a) {
        return a.length() == 0 ? NULL : a.toString();
    }

    private static String message(String status, String response) {
        try {
            return new JSONObject().put("status", status).put("response", response).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
