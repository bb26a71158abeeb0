// Stand-in for the app's recruitment backend (the original server can't be had).
// Row: one record (person, company, post, application, favourite, reference item) as string fields.
package backend;

import java.util.LinkedHashMap;

/** A record of string fields; missing fields read as "". */
final class Row extends LinkedHashMap<String, String> {
    private static final long serialVersionUID = 1L;

    String g(String key) {
        String v = get(key);
        return v == null ? "" : v;
    }

    static Row of(String... keysAndValues) {
        Row r = new Row();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) r.put(keysAndValues[i], keysAndValues[i + 1]);
        return r;
    }
}
