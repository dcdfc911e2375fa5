/*
 * Stand-in back end (not the real service): the route table, read from standin/routes.tsv (one row per
 * Retrofit method of the app: verb, path template, kind of data, the type the caller reads, envelope, caller,
 * and where the path's name does not tell them, the records it answers and the values it reads and writes).
 */
package standin;

import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class RouteTable {

    static class Route {
        String verb;
        String[] segments;
        /** LIST, OBJECT, ONE (one record, though the last word says list), ANY, STRING, INT, NUMBER, BOOL, BYTES or RAW (no envelope). */
        String kind;
        /** The type the caller reads (the element type for LIST), e.g. "com.x.Bean", "List<com.x.Bean>", "". */
        String type;
        String caller;
        /** The collection the path reads and writes (a catalogue key, e.g. "goods", "icons"), or "" when its name tells. */
        String records = "";
        /**
         * What the request's values mean where the name does not say, space-separated: on a read "field=sent>stored|stored"
         * (the records a sent value selects; "*" all of them), on a write "field=value" (set on the record named).
         */
        String[] values = new String[0];
        /** The types read by the other callers of the same verb, path and kind: the answer carries their fields too. */
        List<String> shared = new ArrayList<>();

        String template() {
            return "/" + String.join("/", segments);
        }
    }

    private final List<Route> routes = new ArrayList<>();

    static RouteTable load() {
        RouteTable t = new RouteTable();
        try (InputStream in = RouteTable.class.getResourceAsStream("/standin/routes.tsv")) {
            BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = r.readLine()) != null) {
                if (line.startsWith("#") || line.trim().isEmpty()) {
                    continue;
                }
                String[] c = line.split("\t", -1);
                Route route = new Route();
                route.verb = c[0];
                route.segments = split(c[1]);
                route.kind = c[2];
                route.type = c[3];
                route.caller = c.length > 5 ? c[5] : "";
                route.records = c.length > 6 ? c[6].trim() : "";
                route.values = c.length > 7 && !c[7].trim().isEmpty() ? c[7].trim().split("\\s+") : new String[0];
                for (Route o : t.routes) {
                    if (o.verb.equals(route.verb) && o.template().equals(route.template()) && o.kind.equals(route.kind)) {
                        o.shared.add(route.type);
                    }
                }
                t.routes.add(route);
            }
        } catch (IOException e) {
            throw new IllegalStateException("standin/routes.tsv", e);
        }
        return t;
    }

    static String[] split(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    /**
     * The route for this call, preferring the same verb, then the most literal segments, then a typed
     * answer over an untyped one (callers that read data untyped take any JSON); its path
     * variables are put into params. A GET sent with a body arrives as POST, so the other verb is the
     * fallback.
     */
    Route match(String verb, String path, JsonObject params) {
        String[] seg = split(path);
        Route best = null;
        int bestScore = -1;
        for (Route r : routes) {
            if (r.segments.length != seg.length) {
                continue;
            }
            int score = (r.verb.equals(verb) ? 1000 : 0) + (r.kind.equals("ANY") ? 0 : 1);
            boolean ok = true;
            for (int i = 0; i < seg.length && ok; i++) {
                String s = r.segments[i];
                if (s.startsWith("{")) {
                    continue;
                }
                if (s.equals(seg[i])) {
                    score += 10;
                } else {
                    ok = false;
                }
            }
            if (ok && score > bestScore) {
                best = r;
                bestScore = score;
            }
        }
        if (best != null) {
            for (int i = 0; i < seg.length; i++) {
                String s = best.segments[i];
                if (s.startsWith("{")) {
                    params.addProperty(s.substring(1, s.length() - 1), seg[i]);
                }
            }
        }
        return best;
    }
}
