/*
 * Stand-in back end (not the real service): puts a record into the shape of the type the calling
 * interface reads. When the app's bean class is on the class path its fields decide the keys (taken
 * from the record by name, with a few synonyms: name/title, pic, price, description, contentUrl);
 * strings, numbers, lists and nested beans the record lacks get empty values, so the app's code
 * finds no nulls where it expects a value, except the texts the app parses (a colour gets a colour;
 * a time, date or post code stays null, as the app's checks expect). Without the class the record goes out as it is.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

class BeanShapes {

    private static final int MAX_DEPTH = 4;

    /** The words of a price of another meaning than the selling price (a member's, the struck original, a promotion's...). */
    private static final Pattern OTHER_PRICE = Pattern.compile("vip|member|original|market|line|old|exclusive|promotion|discount"
            + "|preferential|seckill|group|presale|preprice|deposit|trial|activity|exchange|expect|freight|rebate|reduc");

    /** The class named in the route table, or null when it is not on the class path. */
    static Class<?> load(String name) {
        if (name == null || name.isEmpty() || name.startsWith("List<")) {
            return null;
        }
        if (name.equals("String") || name.equals("Integer") || name.equals("Long") || name.equals("Double")) {
            return name.equals("String") ? String.class : Double.class;
        }
        try {
            return Class.forName(name, false, BeanShapes.class.getClassLoader());
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * The record in the shape of the named type; items fill the bean's top-level list fields (a page of
     * a list the caller reads through getList()).
     */
    static JsonElement object(String typeName, JsonObject record, List<JsonObject> items, JsonObject page) {
        Class<?> c = load(typeName);
        JsonObject src = record == null ? new JsonObject() : record.deepCopy();
        for (Map.Entry<String, JsonElement> e : page.entrySet()) {
            if (!src.has(e.getKey())) {
                src.add(e.getKey(), e.getValue());
            }
        }
        if (items != null) {
            JsonArray a = new JsonArray();
            items.forEach(a::add);
            if (c == null) {
                if (!src.has("list")) {
                    src.add("list", a);
                }
            } else {
                for (Field f : fields(c)) {
                    if (Collection.class.isAssignableFrom(f.getType()) && !src.has(name(f))) {
                        src.add(name(f), a);
                    }
                }
            }
        }
        return c == null ? src : shape(c, src, 0);
    }

    /** The record in the shapes of every type the route's callers read, the first type winning where they clash. */
    static JsonElement object(RouteTable.Route r, JsonObject record, List<JsonObject> items, JsonObject page) {
        JsonElement o = object(r.type, record, items, page);
        for (String other : r.shared) {
            JsonElement more = object(other, record, items, page);
            if (o.isJsonObject() && more.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : more.getAsJsonObject().entrySet()) {
                    if (!o.getAsJsonObject().has(e.getKey())) {
                        o.getAsJsonObject().add(e.getKey(), e.getValue());
                    }
                }
            }
        }
        return o;
    }

    /** The list fields of the named type: name -> the simple name of the element type. */
    static Map<String, String> lists(String typeName) {
        Map<String, String> out = new java.util.LinkedHashMap<>();
        Class<?> c = load(typeName);
        for (Field f : c == null || c == String.class || c == Double.class ? new java.util.ArrayList<Field>() : fields(c)) {
            Type e = Collection.class.isAssignableFrom(f.getType()) ? element(f.getGenericType()) : null;
            if (e instanceof Class) {
                out.put(name(f), ((Class<?>) e).getSimpleName());
            }
        }
        return out;
    }

    static JsonArray list(String typeName, List<JsonObject> items) {
        JsonArray a = new JsonArray();
        if (typeName.startsWith("List<")) {
            // a list of lists (records grouped, e.g. by day): one group
            if (!items.isEmpty()) {
                a.add(list(typeName.substring(5, typeName.length() - 1), items));
            }
            return a;
        }
        Class<?> c = load(typeName);
        for (JsonObject o : items) {
            if (c == String.class || c == Double.class) {
                // a list of names (or of ids)
                a.add(c == String.class ? o.get(o.has("name") ? "name" : "title") : o.get("id"));
            } else {
                a.add(c == null ? o : shape(c, o, 0));
            }
        }
        return a;
    }

    static JsonElement shape(Type type, JsonElement src, int depth) {
        Class<?> c = raw(type);
        if (src != null && src.isJsonNull()) {
            src = null;
        }
        if (c == String.class || c == CharSequence.class) {
            if (src != null && src.isJsonObject() && (src.getAsJsonObject().has("name") || src.getAsJsonObject().has("title"))) {
                // a record where a text is read (a hot word): its name
                return src.getAsJsonObject().get(src.getAsJsonObject().has("name") ? "name" : "title");
            }
            return src == null ? new JsonPrimitive("") : src.isJsonPrimitive() ? new JsonPrimitive(src.getAsString()) : new JsonPrimitive(src.toString());
        }
        if (c == boolean.class || c == Boolean.class) {
            return new JsonPrimitive(src != null && src.isJsonPrimitive() && (src.getAsString().equals("true") || src.getAsString().equals("1")));
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            if (c == char.class || c == Character.class) {
                return src == null ? new JsonPrimitive("") : src;
            }
            try {
                if (src != null && src.isJsonPrimitive() && src.getAsString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")) {
                    // a time the app reads as milliseconds
                    return new JsonPrimitive(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(src.getAsString()).getTime());
                }
                double d = src != null && src.isJsonPrimitive() ? Double.parseDouble(src.getAsString()) : 0;
                boolean whole = c == int.class || c == long.class || c == short.class || c == byte.class
                        || c == Integer.class || c == Long.class || c == Short.class || c == Byte.class;
                return whole ? new JsonPrimitive((long) d) : new JsonPrimitive(d);
            } catch (NumberFormatException | java.text.ParseException e) {
                return new JsonPrimitive(0);
            }
        }
        if (Collection.class.isAssignableFrom(c) || c.isArray()) {
            Type element = element(type);
            JsonArray a = new JsonArray();
            if (src != null && src.isJsonArray() && depth < MAX_DEPTH) {
                for (JsonElement e : src.getAsJsonArray()) {
                    a.add(element == null ? e : shape(element, e, depth + 1));
                }
            }
            return a;
        }
        if (Map.class.isAssignableFrom(c)) {
            return src != null && src.isJsonObject() ? src : new JsonObject();
        }
        if (c == Object.class || c.isEnum() || c.isInterface() || c.getName().startsWith("java.") || c.getName().startsWith("android.")) {
            return src == null ? JsonNull.INSTANCE : src;
        }
        if (depth >= MAX_DEPTH) {
            return src == null ? JsonNull.INSTANCE : src;
        }
        JsonObject from = src != null && src.isJsonObject() ? src.getAsJsonObject() : new JsonObject();
        JsonObject o = new JsonObject();
        for (Field f : fields(c)) {
            JsonElement v = pick(from, name(f), f.getType());
            o.add(name(f), v == null && f.getType() == String.class ? absent(name(f)) : shape(f.getGenericType(), v, depth + 1));
        }
        return o;
    }

    /**
     * A text the record lacks: "", but where the app parses it a value it can read: a colour (Color.parseColor), and
     * null for a time, date or post code (the app's checks read null as absent, "" is cut or parsed and fails) and for
     * a video (a goods page shows any video that is not null) and an activity type (a goods in no activity shows its
     * price, not an activity's).
     */
    private static JsonElement absent(String field) {
        String lower = field.toLowerCase(Locale.ROOT);
        if (lower.contains("color") || lower.contains("colour")) {
            return new JsonPrimitive("#FFFFFF");
        }
        if (lower.endsWith("time") || lower.endsWith("date") || lower.endsWith("postcode") || lower.equals("activitytype")
                || lower.endsWith("video") && !lower.startsWith("is") && !lower.startsWith("has")) {
            return JsonNull.INSTANCE;
        }
        return new JsonPrimitive("");
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> list = new java.util.ArrayList<>();
        try {
            for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                        list.add(f);
                    }
                }
            }
        } catch (Throwable e) {
            // a field of a type that can't be loaded here: shape what was read
        }
        return list;
    }

    private static String name(Field f) {
        SerializedName s = f.getAnnotation(SerializedName.class);
        return s != null ? s.value() : f.getName();
    }

    private static Class<?> raw(Type t) {
        if (t instanceof Class) {
            return (Class<?>) t;
        }
        if (t instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) t).getRawType();
        }
        if (t instanceof GenericArrayType) {
            return Object[].class;
        }
        return Object.class;
    }

    private static Type element(Type t) {
        if (t instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) t).getActualTypeArguments();
            return args.length == 1 ? args[0] : null;
        }
        if (t instanceof Class && ((Class<?>) t).isArray()) {
            return ((Class<?>) t).getComponentType();
        }
        return null;
    }

    /** The record's value for a field: same key, same key in other case, then a synonym. */
    private static JsonElement pick(JsonObject src, String field, Class<?> type) {
        if (src.has(field)) {
            return src.get(field);
        }
        String lower = field.toLowerCase(Locale.ROOT);
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            if (e.getKey().toLowerCase(Locale.ROOT).equals(lower)) {
                return e.getValue();
            }
        }
        if (type != String.class && !type.isPrimitive() && !Number.class.isAssignableFrom(type)) {
            return null;
        }
        String[] synonyms;
        if (lower.contains("url") && (lower.contains("content") || lower.contains("link") || lower.contains("h5") || lower.contains("jump"))) {
            synonyms = new String[]{"contentUrl"};
        } else if (lower.contains("pic") || lower.contains("img") || lower.contains("image") || lower.contains("cover")
                || lower.contains("logo") || lower.contains("icon") || lower.contains("photo") || lower.contains("avatar")) {
            synonyms = new String[]{"pic"};
        } else if (lower.endsWith("name") || lower.endsWith("title")) {
            // a shop's name is the record's store where it names one (a goods' shopName), else its own name
            synonyms = lower.contains("shop") || lower.contains("store") ? new String[]{"storeName", "name", "title"} : new String[]{"name", "title"};
        } else if (!lower.startsWith("is") && (lower.endsWith("price") || lower.contains("amount") || lower.contains("money"))
                && !OTHER_PRICE.matcher(lower).find()) {
            // another bean's name for the same price (salePrice, productPrice, payAmount...); a price of another
            // meaning is the record's own (a goods' vipPrice, originalPrice), absent where the record lacks it
            synonyms = new String[]{"price", "amount"};
        } else if (type == String.class && (lower.contains("desc") || lower.contains("intro") || lower.contains("content") || lower.contains("detail"))) {
            synonyms = new String[]{"description"};
        } else {
            return null;
        }
        for (String s : synonyms) {
            if (src.has(s)) {
                return src.get(s);
            }
        }
        return null;
    }
}
