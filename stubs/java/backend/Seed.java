// Stand-in for the app's recruitment backend (the original server can't be had).
// Seed: the reference data read from stubs/seed.json (areas, post types, industries, adverts, articles, pages).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Read-only reference data. */
final class Seed {
    /** A node of the area tree: GB/T 2260 code, name, approximate centre, level (1 province, 2 city, 3 district). */
    static final class Area {
        final String id, name;
        final Double lat, lng;
        final int step;
        final List<Area> children = new ArrayList<>();

        Area(String id, String name, Double lat, Double lng, int step) {
            this.id = id; this.name = name; this.lat = lat; this.lng = lng; this.step = step;
        }
    }

    final List<Area> provinces = new ArrayList<>();
    final Map<String, Area> areas = new HashMap<>();
    final List<Row> postTypes = new ArrayList<>(), industries = new ArrayList<>(),
            adverts = new ArrayList<>(), infos = new ArrayList<>();
    final Map<String, String> pages = new HashMap<>();
    final Path uploadDir;

    Seed(Path file) throws IOException {
        JsonObject root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : root.getAsJsonArray("areas")) provinces.add(area(e.getAsJsonObject(), 1));
        rows(root, "postTypes", postTypes);
        rows(root, "industries", industries);
        rows(root, "adverts", adverts);
        rows(root, "infos", infos);
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("pages").entrySet())
            pages.put(e.getKey(), e.getValue().getAsString());
        uploadDir = file.toAbsolutePath().getParent().resolve("upload");
    }

    private Area area(JsonObject o, int step) {
        Area a = new Area(o.get("id").getAsString(), o.get("name").getAsString(),
                o.has("lat") ? o.get("lat").getAsDouble() : null, o.has("lng") ? o.get("lng").getAsDouble() : null, step);
        areas.put(a.id, a);
        if (o.has("children"))
            for (JsonElement c : o.getAsJsonArray("children")) a.children.add(area(c.getAsJsonObject(), step + 1));
        return a;
    }

    private static void rows(JsonObject root, String key, List<Row> out) {
        for (JsonElement e : root.getAsJsonArray(key)) {
            Row r = new Row();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet())
                r.put(f.getKey(), f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : f.getValue().toString());
            out.add(r);
        }
    }

    String areaName(String id) {
        Area a = areas.get(id);
        return a == null ? "" : a.name;
    }

    String industryName(String id) {
        for (Row r : industries) if (r.g("id").equals(id)) return r.g("name");
        return "";
    }
}
