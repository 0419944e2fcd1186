// Stand-in for the app's backend, which cannot be had: cities, places and place categories from
// server/data.json, place search and place suggestions.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import server.StandInServer.ApiError;
import server.StandInServer.J;

class Places {

    static Object cities(Req r) {
        r.me();
        List<Object> out = new ArrayList<>();
        for (Store.City c : r.store.cities.values()) if (c.active || r.path.equals("city/all")) out.add(Views.city(r, c));
        return out;
    }

    static Object city(Req r) {
        r.me();
        Store.City c = r.store.cities.get(r.l("cityId", -1));
        if (c == null) throw new ApiError(404, "city not found");
        return Views.city(r, c);
    }

    /** The city that the position lies in (within the city's radius), else 469. */
    static Object validateCity(Req r) {
        r.me();
        double lat = r.d("latitude", 0), lng = r.d("longitude", 0);
        Store.City c = r.store.nearestCity(lat, lng);
        if (c == null || !c.active || Store.distance(lat, lng, c.lat, c.lng) > c.radius) throw new ApiError(469, "no city here");
        return Views.city(r, c);
    }

    static List<Store.Place> near(Req r, double[] pt) {
        List<Store.Place> out = new ArrayList<>();
        for (Store.Place p : r.store.places.values()) if (Users.near(pt, p.lat, p.lng)) out.add(p);
        out.sort(Comparator.comparingDouble(p -> Store.distance(pt[0], pt[1], p.lat, p.lng)));
        return out;
    }

    static List<Object> json(List<Store.Place> places) {
        List<Object> out = new ArrayList<>();
        for (Store.Place p : places) out.add(Views.place(p));
        return out;
    }

    static Object places(Req r) {
        List<Store.Place> out = near(r, r.point());
        if (r.has("cityId")) out.removeIf(p -> p.cityId != r.l("cityId", -1));
        return json(out);
    }

    /** The categories of a type (gastronomy, activity), each with the number of places near. */
    static Object categories(Req r) {
        String type = r.path.endsWith("gastronomy") ? "gastronomy" : r.s("type");
        boolean area = r.has("cityId") || r.has("latitude");
        List<Store.Place> places = area ? near(r, r.point()) : new ArrayList<>(r.store.places.values());
        if (!area) r.me();
        List<Object> out = new ArrayList<>();
        for (Store.Category c : r.store.categories) {
            if (type != null && !type.equals(c.type)) continue;
            int n = 0;
            for (Store.Place p : places) if (p.category.equals(c.id)) n++;
            out.add(new J().p("id", c.id).p("name", c.name).p("type", c.type).p("numberOfPlaces", n)
                    .f("selected", false).f("info", false));
        }
        return out;
    }

    static List<Store.Place> matching(Req r, List<Store.Place> from) {
        String q = r.s("query", "").toLowerCase();
        List<Store.Place> out = new ArrayList<>();
        for (Store.Place p : from)
            if ((p.name.toLowerCase().contains(q) || p.address.toLowerCase().contains(q) || p.city.toLowerCase().contains(q))
                    && out.size() < r.i("limit", 20))
                out.add(p);
        return out;
    }

    static Object placeSuggestions(Req r) { return json(matching(r, near(r, r.point()))); }

    /** The places as the Google place model (the Places service itself is not rebuilt). */
    static Object googlePlaceSuggestions(Req r) {
        List<Object> out = new ArrayList<>();
        for (Store.Place p : matching(r, near(r, r.point())))
            out.add(new J().p("id", p.googlePlaceId).p("placeId", p.googlePlaceId).p("timestamp", 0).p("locationName", p.name)
                    .p("locationTypes", p.category).p("locationAdress", p.address + ", " + p.city).p("locationRating", 0.0)
                    .p("locationUserRatingTotal", 0).p("latitude", p.lat).p("longitude", p.lng).p("locationPhoto", "")
                    .f("selected", false));
        return out;
    }

    static Object suggestPlace(Req r) {
        Store.User me = r.me();
        r.store.placeSuggestions.add(new String[] {String.valueOf(me.id), r.need("name"), r.s("street", ""), r.s("zipcode", ""),
                r.s("city", ""), r.s("country", ""), r.s("category", ""), r.s("contactPerson", ""), r.s("phone", ""), r.s("email", "")});
        return Req.ok();
    }
}
