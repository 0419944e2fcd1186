// Stand-in for the app's backend, which cannot be had: one request to the stand-in server, with
// its parameters (query string and form body), its session and small helpers for the handlers.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import server.StandInServer.ApiError;

class Req {
    final Store store;
    final String method, path, contentType, base;
    final byte[] body;
    final Map<String, String> params = new HashMap<>();
    private Store.User me;

    Req(Store store, String method, String path, String query, byte[] body, String contentType, String base) {
        this.store = store;
        this.method = method;
        this.path = path;
        this.body = body;
        this.contentType = contentType;
        this.base = base;
        StandInServer.parseForm(query, params);
        if (body.length > 0 && (contentType == null || !contentType.startsWith("multipart/")))
            StandInServer.parseForm(new String(body, java.nio.charset.StandardCharsets.UTF_8), params);
    }

    /** The signed-in user of this request's sessionToken, else 401. */
    Store.User me() {
        if (me == null) {
            me = store.sessionUser(params.get("sessionToken"));
            if (me == null) throw new ApiError(401, "no valid sessionToken");
            me.lastOnline = System.currentTimeMillis();
        }
        return me;
    }

    /** The signed-in user if a valid session came with the request, else null. */
    Store.User meOrNull() {
        return store.sessionUser(params.get("sessionToken")) == null ? null : me();
    }

    boolean has(String k) {
        String v = params.get(k);
        return v != null && !v.isEmpty() && !v.equals("null");
    }

    String s(String k) { return has(k) ? params.get(k) : null; }

    String s(String k, String def) { return has(k) ? params.get(k) : def; }

    String need(String k) {
        if (!has(k)) throw new ApiError(400, "missing parameter " + k);
        return params.get(k);
    }

    long l(String k, long def) {
        try { return has(k) ? (long) Double.parseDouble(params.get(k)) : def; }
        catch (NumberFormatException e) { throw new ApiError(400, "bad number " + k); }
    }

    int i(String k, int def) { return (int) l(k, def); }

    double d(String k, double def) {
        try { return has(k) ? Double.parseDouble(params.get(k)) : def; }
        catch (NumberFormatException e) { throw new ApiError(400, "bad number " + k); }
    }

    boolean b(String k) {
        String v = params.get(k);
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    /** A list sent as one string: "3,7", "[3, 7]" or "3;7". */
    List<String> list(String k) {
        List<String> out = new ArrayList<>();
        if (!has(k)) return out;
        for (String p : params.get(k).split("[,;\\[\\]\"]"))
            if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    List<Long> ids(String k) {
        List<Long> out = new ArrayList<>();
        for (String p : list(k)) {
            try { out.add(Long.parseLong(p)); }
            catch (NumberFormatException e) { throw new ApiError(400, "bad id in " + k); }
        }
        return out;
    }

    /** A user by the id parameter k, else 404 (457 for a deleted one). */
    Store.User user(String k) {
        Store.User u = store.user(l(k, -1));
        if (u == null) throw new ApiError(404, "user not found");
        return u;
    }

    Store.Matching matching(String k) {
        Store.Matching m = store.matchings.get(l(k, -1));
        if (m == null) throw new ApiError(462, "matching not found");
        return m;
    }

    /** One page of a list, by the offset and limit parameters. */
    <T> List<T> page(List<T> all) {
        int offset = Math.max(0, i("offset", 0)), limit = i("limit", 0);
        if (offset >= all.size()) return new ArrayList<>();
        int end = limit > 0 ? Math.min(all.size(), offset + limit) : all.size();
        return new ArrayList<>(all.subList(offset, end));
    }

    /** The point a list is centred on: the parameters, else the city, else the user's own. */
    double[] point() {
        Store.User u = me();
        if (has("latitude") && has("longitude")) return new double[] {d("latitude", 0), d("longitude", 0), d("radius", u.radius)};
        if (has("cityId")) {
            Store.City c = store.cities.get(l("cityId", -1));
            if (c == null) throw new ApiError(404, "city not found");
            return new double[] {c.lat, c.lng, c.radius};
        }
        return new double[] {u.lat, u.lng, u.radius};
    }

    static Map<String, Object> ok() { return new StandInServer.J().p("success", true); }
}
