/*
 * Stand-in back end (not the real service): the experience paths whose answers join records of several paths.
 * A banner query answers the banners of the type sent (catalogue "appbanners"), where the catalogue has any.
 * A booking of a course or an event (addBookingOrder), or of a venue (appType 3) from the first to the last day
 * sent, keeps an appointment of the user, unpaid, with the course's, event's or venue's name, picture, store and
 * price, and answers its order number; the user's appointments
 * (catalogue "appointments" names the accounts that already hold some, by phone) are listed by state, the
 * next one not yet begun shows on the experience tab (myHomeBookedQuery), one is read by its id
 * (myAppointmentParticularsQuery), cancelled by its order number and deleted by its id; paid with one of the
 * user's course cards (payBookingOrder with a cardId), the card gives one visit. getOrderPaymentStatus
 * tells whether the user has booked an item: not (0), unpaid (1, with its order) or paid (3).
 * Courses and events (catalogue "courses", "events") take place the number of days from today their record
 * names (inDays) at its hours: their lists give those from the day sent on (to the end day sent), of the store or
 * with the name sent; a course's or event's detail gives its start and end as instants of its day, and each
 * reads as booked (isPurchase) for a user who holds a paid appointment of it. The events of a booking type
 * (all for type 0) are listed, and one is read by its id, as booking items (so are the courses and events the
 * shop's search finds); the group courses (type 2) by their day;
 * an event's share (type 4) names it and links its page.
 * The experience orders (/orderBooking/list, listChef) are the generic lists of the tab sent: the bookings by
 * their kind (orderType), the chef orders by their state; a catalogue order is cancelled as a kept copy, and an
 * order the user deleted is no longer theirs.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

class ExperienceLogic {

    private static final String APPOINTMENTS = "appointments";
    private static final String CARDS = "mycoursecards";
    private static final String DELETED_ORDERS = "orderbooking/deleted";
    private static final String VENUES = "experience/storefield/storefieldquery";
    /** The order states of a tab: the bookings' by orderType (私人定制 chefs 1, 厨艺培养 skills 3, 活动 the others), the chef orders' by orderStatus (全部, 未开始, 已完成, 已取消). */
    private static final String[][] ORDER_TABS = {{"orderType", "1", "3", "!1|3"}, {"orderStatus", "", "0|1", "3", "5"}};

    private final StandInServer server;
    private final DataStore store;

    ExperienceLogic(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    /** The answer of an experience path that needs more than the generic rules, or null. */
    StandInServer.Answer handle(StandInServer.Req q) {
        if (q.route == null) {
            return null;
        }
        String path = q.route.template();
        if (q.user != null) {
            held(q.user);
        }
        switch (path) {
            case "/v1/experience/reserved/wholeCourseQuery":
            case "/v1/experience/course/recommendCourseQuery":
                return StandInServer.Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, scheduled(q, "courses"))));
            case "/v1/experience/reserved/wholeReservedQuery":
            case "/v1/experience/activity/recommendActivityQuery":
                return StandInServer.Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, scheduled(q, "events"))));
            case "/v1/experience/reserved/wholeCourseInfoQuery/{reservedId}/{userId}":
            case "/v1/experience/reserved/wholeReservedInfoQuery/{wholeId}/{userId}": {
                boolean course = path.contains("Course");
                JsonObject e = store.catalogueById(course ? "courses" : "events", q.num(course ? "reservedId" : "wholeId", -1));
                if (e == null) {
                    return StandInServer.Answer.fail(500, course ? "课程不存在" : "活动不存在");
                }
                JsonObject d = dated(e, q.str("userId"));
                if (!course) {
                    d.add("startTime", d.get("dateTime"));
                    d.add("endTime", d.get("endDateTime"));
                    d.add("deadlineTime", d.get("dateTime"));
                }
                return StandInServer.Answer.ok(BeanShapes.object(q.route, d, null, new JsonObject()));
            }
            case "/appIndexExperience/activityBookingList": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject e : scheduled(q, "events")) {
                    if (q.num("bookingType", 0) == 0 || e.get("bookingType").getAsLong() == q.num("bookingType", 0)) {
                        rows.add(booking(e));
                    }
                }
                return StandInServer.Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, rows)));
            }
            case "/appIndexExperience/groupCourseBookingList":
            case "/appIndexExperience/groupCourseBookingRecommendList": {
                // the group courses (booking type 2) of the day sent whose name holds the keyword; all of them recommended
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject e : scheduled(q, "events")) {
                    if (e.get("bookingType").getAsInt() == 2 && (q.str("bookingDate") == null || e.getAsJsonArray("dateList").get(0).getAsString().equals(q.str("bookingDate")))
                            && (q.str("keyword") == null || e.get("name").getAsString().contains(q.str("keyword")))) {
                        rows.add(booking(e));
                    }
                }
                return StandInServer.Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, rows)));
            }
            case "/booking/info/{bookingId}": {
                JsonObject e = store.catalogueById("events", q.num("bookingId", -1));
                return e == null ? StandInServer.Answer.fail(500, "活动不存在")
                        : StandInServer.Answer.ok(BeanShapes.object(q.route, booking(dated(e, null)), null, new JsonObject()));
            }
            case "/share/share": {
                // a booking item's share (type 4): its name, description and picture, and the link of its page
                JsonObject e = "4".equals(q.str("type")) ? store.catalogueById("events", q.num("id", -1)) : null;
                if (e == null) {
                    return null;
                }
                JsonObject o = new JsonObject();
                o.add("name", e.get("name"));
                o.add("describe", e.get("activityDesc"));
                o.add("pic", e.get("activityCover"));
                o.addProperty("url", server.baseUrl() + "H5/booking.html?id=" + e.get("id").getAsString());
                return StandInServer.Answer.ok(o);
            }
            case "/appIndexExperience/icon/{type}":
                // the shop's icon grid (type 3) and its slide grid (type 4) hold icons of their own
                return StandInServer.Answer.ok(BeanShapes.list(q.route.type, named("shopicons", "type", q.str("type"))));
            case "/v1/experience/store/storeQuery":
                return StandInServer.Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, named("experiencestores", "storeName", q.str("storeName")))));
            case "/appIndexExperience/experienceStoreList":
                // the shop's store list (ShopActivity), by the keyword it sends as "ketword"
                return StandInServer.Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, rows(named("experiencestores", "storeName", q.str("ketword")), true))));
            case "/appIndexExperience/module": {
                // the shop's modules; the 烹饪文化 block (type 13) holds the group courses that its 更多 (CookingCultureActivity) lists
                List<JsonObject> modules = new ArrayList<>();
                for (JsonObject m : store.catalogue("experiencemodules")) {
                    if (m.get("moduleType").getAsInt() == 13) {
                        m = m.deepCopy();
                        JsonArray courses = new JsonArray();
                        for (JsonObject e : scheduled(q, "events")) {
                            if (e.get("bookingType").getAsInt() == 2) {
                                courses.add(booking(e));
                            }
                        }
                        m.add("indexBookingList", courses);
                    }
                    modules.add(m);
                }
                return StandInServer.Answer.ok(BeanShapes.list(q.route.type, modules));
            }
            case "/appIndexExperience/productFlow": {
                // the flow's goods (the generic answer) under the section title the catalogue keeps for it
                StandInServer.Answer a = server.generic.handle(q);
                if (a.data.isJsonObject()) {
                    a.data.getAsJsonObject().add("moudleTitle", store.catalogue("experienceflow").get(0).get("moudleTitle"));
                }
                return a;
            }
            case "/v1/passport/chef/chefListQuery":
                return StandInServer.Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, named("lecturers", "username", q.str("username")))));
            case "/appIndexExperience/search": {
                JsonObject o = new JsonObject();
                // the courses and events on their days, with their counts and state as the event lists give them
                List<JsonObject> courses = new ArrayList<>();
                List<JsonObject> events = new ArrayList<>();
                named("courses", "name", q.str("keyword")).forEach(e -> courses.add(booking(dated(e, null))));
                named("events", "name", q.str("keyword")).forEach(e -> events.add(booking(dated(e, null))));
                o.add("courseList", GenericLogic.array(GenericLogic.page(q, booked(courses))));
                o.add("activityList", GenericLogic.array(GenericLogic.page(q, booked(events))));
                o.add("storeList", GenericLogic.array(GenericLogic.page(q, rows(named("experiencestores", "storeName", q.str("keyword")), true))));
                o.add("chefList", GenericLogic.array(GenericLogic.page(q, rows(named("chefintention", "name", q.str("keyword")), false))));
                return StandInServer.Answer.ok(BeanShapes.object(q.route.type, o, null, new JsonObject()));
            }
            case "/appIndexExperience/moduleMoreDiscountProductList": {
                JsonObject m = store.catalogueById("experiencemodules", q.num("moduleId", -1));
                if (m == null) {
                    return null;
                }
                List<JsonObject> goods = new ArrayList<>();
                m.getAsJsonArray("indexProductList").forEach(e -> goods.add(e.getAsJsonObject()));
                JsonObject o = new JsonObject();
                o.add("moduleTitle", m.get("moduleTitle"));
                o.add("discountProductList", GenericLogic.array(GenericLogic.page(q, goods)));
                return StandInServer.Answer.ok(BeanShapes.object(q.route.type, o, null, new JsonObject()));
            }
            case "/v1/order/appointment/findUserPhone": {
                if (q.user == null) {
                    return null;
                }
                JsonObject o = new JsonObject();
                o.add("name", q.user.get("nickName"));
                o.add("phone", q.user.get("phone"));
                return StandInServer.Answer.ok(o);
            }
            case "/v1/experience/coursecard/courseCardQuery": {
                JsonObject o = new JsonObject();
                o.addProperty("total", q.user == null ? "0" : String.valueOf(cards(q.user, "1").size()));
                o.add("serviceTypeList", GenericLogic.array(GenericLogic.page(q, store.catalogue("coursecards"))));
                return StandInServer.Answer.ok(o);
            }
            case "/v1/passport/courseCard/courseCardQuery/{userId}/{status}":
                return q.user == null ? null : StandInServer.Answer.ok(BeanShapes.list(q.route.type, cards(q.user, q.str("status"))));
            case "/appIndex/moduleMoreOtherList":
                return q.num("moduleId", 0) == 0 ? more(q) : null;
            case "/v1/experience/home/appBannerQuery":
                return banners(q);
            case "/v1/experience/home/myHomeBookedQuery/{userId}": {
                JsonObject next = null;
                for (JsonObject a : appointments(q.str("userId"))) {
                    if (a.get("status").getAsInt() == 1 && (next == null || a.get("reservedSTime").getAsString().compareTo(next.get("reservedSTime").getAsString()) < 0)) {
                        next = a;
                    }
                }
                return StandInServer.Answer.ok(next == null ? JsonNull.INSTANCE : BeanShapes.object(q.route.type, next, null, new JsonObject()));
            }
            case "/v1/order/appointment/myAppointmentQuery":
                return StandInServer.Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, listed(q))));
            case "/v1/order/appointment/myAppointmentParticularsQuery/{orderId}": {
                JsonObject a = store.get(APPOINTMENTS, q.num("orderId", -1));
                return a == null ? StandInServer.Answer.fail(500, "预约不存在") : StandInServer.Answer.ok(BeanShapes.object(q.route.type, particulars(a), null, new JsonObject()));
            }
            case "/v1/order/order/cancelTheReservation":
                for (JsonObject a : appointments(q.str("userId"))) {
                    if (a.get("orderNumber").getAsString().equals(q.str("orderNumber")) && a.get("status").getAsInt() == 1) {
                        a.addProperty("status", 4);
                        return StandInServer.Answer.ok(new JsonPrimitive(1));
                    }
                }
                return StandInServer.Answer.fail(500, "该预约不可取消");
            case "/v1/order/order/deleteBookingOrder/{orderId}":
                return store.delete(APPOINTMENTS, q.num("orderId", -1)) ? StandInServer.Answer.ok(new JsonObject())
                        : StandInServer.Answer.fail(500, "预约不存在");
            case "/v1/order/order/addBookingOrder":
                return book(q);
            case "/v1/order/order/payBookingOrder":
                // with a course card (the booking form's card payment); else the pay screen's, which stays unpaid
                return q.num("cardId", 0) > 0 ? payByCard(q) : null;
            case "/orderBooking/list":
            case "/orderBooking/listChef":
                return StandInServer.Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, orders(q))));
            case "/orderBooking/cancelOrder/{id}":
                // a catalogue order is cancelled as a kept copy (the generic cancel sets its state)
                for (String kind : new String[]{"orderbooking/list", "orderbooking/listchef"}) {
                    if (store.catalogueById(kind, q.num("id", -1)) != null) {
                        store.keep("orderbooking", store.catalogueById(kind, q.num("id", -1)));
                    }
                }
                return null;
            case "/orderBooking/delete/{type}/{id}": {
                // a catalogue order (every user's) is gone for the user who deletes it
                JsonObject gone = new JsonObject();
                gone.addProperty("orderId", q.num("id", -1));
                gone.addProperty("userId", q.user == null ? -1 : q.user.get("id").getAsLong());
                store.insert(DELETED_ORDERS, gone);
                return server.generic.handle(q);
            }
            case "/v1/order/order/getOrderPaymentStatus/{createBy}/{id}": {
                JsonObject o = new JsonObject();
                o.addProperty("paymentStatus", 0);
                for (JsonObject a : appointments(q.str("createBy"))) {
                    if (a.get("reservedId").getAsLong() == q.num("id", -1) && a.get("status").getAsInt() != 4) {
                        o.addProperty("paymentStatus", a.get("isSucceed").getAsInt() == 2 ? 3 : 1);
                        o.add("orderNumber", a.get("orderNumber"));
                        o.add("price", a.get("price"));
                        o.add("createDate", a.get("createDate"));
                    }
                }
                return StandInServer.Answer.ok(o);
            }
            default:
                return null;
        }
    }

    /** The courses or events of the request's days (from startTime, to endTime where sent), store and name. */
    private List<JsonObject> scheduled(StandInServer.Req q, String kind) {
        String from = day(q.str("startTime"));
        String to = day(q.str("endTime"));
        String name = q.str("name");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.catalogue(kind)) {
            JsonObject d = dated(r, q.str("userId") != null ? q.str("userId") : q.user == null ? null : q.user.get("id").getAsString());
            String day = d.getAsJsonArray("dateList").get(0).getAsString();
            if ((from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)
                    && (name == null || d.get("name").getAsString().contains(name))
                    && (q.num("storeId", -1) < 0 || d.get("storeId").getAsLong() == q.num("storeId", -1))
                    && (q.str("storeName") == null || q.str("storeName").isEmpty() || d.get("storeName").getAsString().equals(q.str("storeName")))) {
                out.add(d);
            }
        }
        return out;
    }

    /** The day of a date as the app sends it ("2026-1-5", "2026-01-05 00:00:00"), as yyyy-MM-dd; null where none is sent. */
    private static String day(String sent) {
        if (sent == null || sent.isEmpty()) {
            return null;
        }
        String[] ymd = sent.split(" ")[0].split("-");
        return String.format("%s-%02d-%02d", ymd[0], Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
    }

    /** A course or event on its day (today and inDays), booked or not by the user. */
    JsonObject dated(JsonObject r, String userId) {
        JsonObject d = r.deepCopy();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DATE, r.get("inDays").getAsInt());
        String[] hm = r.get("startTime").getAsString().split(":");
        c.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        c.set(java.util.Calendar.MINUTE, Integer.parseInt(hm[1]));
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        long ms = c.getTimeInMillis();
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        String hours = r.get("startTime").getAsString() + "-" + r.get("endTime").getAsString();
        JsonArray dates = new JsonArray();
        dates.add(day);
        d.add("dateList", dates);
        d.addProperty("dateTime", ms);
        d.addProperty("endDateTime", ms);
        d.addProperty("reservedSTime", day + " " + r.get("startTime").getAsString());
        d.addProperty("period", new java.text.SimpleDateFormat("MM月dd日").format(c.getTime()) + " " + hours);
        if (d.has("reserved")) {
            d.getAsJsonObject("reserved").addProperty("dateTime", ms);
        }
        for (JsonElement e : d.has("reservedList") ? d.getAsJsonArray("reservedList") : new JsonArray()) {
            e.getAsJsonObject().addProperty("dateTime", ms);
        }
        for (JsonObject a : userId == null ? new ArrayList<JsonObject>() : appointments(userId)) {
            if (a.get("reservedId").getAsLong() == r.get("reservedId").getAsLong() && a.get("isSucceed").getAsInt() == 2 && a.get("status").getAsInt() != 4) {
                d.addProperty("isPurchase", 1);
            }
        }
        return d;
    }

    /**
     * The experience tab's "more" lists, asked for with no module (moduleId 0): the stores near the position
     * sent (DoorShopActivity), else the chefs a user can book (LecturerActivity), as a module's more-list rows.
     */
    private StandInServer.Answer more(StandInServer.Req q) {
        boolean stores = q.str("position") != null && q.str("position").contains(",");
        List<JsonObject> rows = rows(store.catalogue(stores ? "experiencestores" : "chefintention"), stores);
        JsonObject o = new JsonObject();
        o.add("moduleMoreContentList", GenericLogic.array(GenericLogic.page(q, rows)));
        return StandInServer.Answer.ok(BeanShapes.object(q.route.type, o, null, new JsonObject()));
    }

    /** Stores or chefs as the rows of a list of places and people (id, name, picture, introduction). */
    private static List<JsonObject> rows(List<JsonObject> records, boolean stores) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : records) {
            JsonObject row = new JsonObject();
            row.addProperty("id", r.get("id").getAsInt());
            row.add("name", r.get(stores ? "storeName" : "name"));
            row.add("pic", r.get(stores ? "pictureUrl" : "pic"));
            row.add("introduction", r.get(stores ? "content" : "chefProfile"));
            row.add(stores ? "address" : "activityTag", r.get(stores ? "address" : "goodAtRecipes"));
            row.add("phone", r.get("phone"));
            rows.add(row);
        }
        return rows;
    }

    /** An event on its day as a booking item (a row of EventActivity's tabs, and its detail): picture, store, counts, state. */
    private static JsonObject booking(JsonObject e) {
        e.add("picRectangle", e.get("activityCover"));
        e.add("bigPic", e.get("imgs"));
        e.addProperty("storeAddress", e.get("city").getAsString() + e.get("county").getAsString() + e.get("address").getAsString());
        e.add("storePhone", e.get("phone"));
        e.add("bookingNum", e.get("count"));
        e.add("signUpNum", e.get("number"));
        e.addProperty("bookingStatus", e.get("isOverdue").getAsInt() == 2 ? "2" : "1");
        e.add("deadlineTime", e.get("reservedSTime"));
        e.add("signUpTime", e.get("period"));
        return e;
    }

    /** Courses or events as the rows of a search's booking lists (their picture and price). */
    private static List<JsonObject> booked(List<JsonObject> records) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : records) {
            JsonObject row = r.deepCopy();
            row.add("pic", r.get("activityCover"));
            row.add("price", r.get("amount"));
            rows.add(row);
        }
        return rows;
    }

    /** The user's experience orders of the tab sent (the generic list's), less those the user deleted. */
    private List<JsonObject> orders(StandInServer.Req q) {
        List<JsonObject> rows = server.generic.items(q, GenericLogic.collection(q.route));
        String[] tabs = ORDER_TABS[q.path.endsWith("Chef") ? 1 : 0];
        int tab = (int) q.num("type", 0);
        String states = tab > 0 && tab < tabs.length ? tabs[tab] : "";
        boolean others = states.startsWith("!");
        List<String> named = java.util.Arrays.asList(states.replace("!", "").split("\\|"));
        rows.removeIf(o -> !states.isEmpty() && others == named.contains(o.has(tabs[0]) ? o.get(tabs[0]).getAsString() : ""));
        long user = q.user == null ? -1 : q.user.get("id").getAsLong();
        for (JsonObject gone : store.all(DELETED_ORDERS)) {
            rows.removeIf(o -> gone.get("userId").getAsLong() == user && o.get("id").getAsLong() == gone.get("orderId").getAsLong());
        }
        return rows;
    }

    /** A booking paid with one of the user's course cards that has visits left: the card gives one, the booking is paid (by card). */
    private StandInServer.Answer payByCard(StandInServer.Req q) {
        JsonObject card = store.get(CARDS, q.num("cardId", -1));
        if (q.user == null || card == null || !card.get("userId").getAsString().equals(q.user.get("id").getAsString())
                || card.get("status").getAsInt() != 1) {
            return StandInServer.Answer.fail(500, "课程卡不可用");
        }
        for (JsonObject a : appointments(q.user.get("id").getAsString())) {
            if (a.get("orderNumber").getAsString().equals(q.str("orderNumber")) && a.get("isSucceed").getAsInt() == 0) {
                int left = card.get("courseCardNum").getAsInt() - 1;
                card.addProperty("courseCardNum", String.valueOf(left));
                card.addProperty("status", left > 0 ? 1 : 2);
                a.addProperty("isSucceed", 2);
                a.addProperty("payType", 1);
                return StandInServer.Answer.ok(new JsonObject());
            }
        }
        return StandInServer.Answer.fail(500, "预约不存在");
    }

    /** The course cards of the user (their copies of those catalogue "mycoursecards" names their phone for) in the state sent. */
    private List<JsonObject> cards(JsonObject user, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.all(CARDS)) {
            if (c.get("userId").getAsString().equals(user.get("id").getAsString()) && c.get("status").getAsString().equals(status)) {
                out.add(c);
            }
        }
        return out;
    }

    /** The records of the kind whose field holds the word sent (all where none is sent). */
    private List<JsonObject> named(String kind, String field, String word) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.catalogue(kind)) {
            if (word == null || word.isEmpty() || r.has(field) && r.get(field).getAsString().contains(word)) {
                out.add(r);
            }
        }
        return out;
    }

    /** The banners of the type sent, where the catalogue keeps banners of that type; else the generic answer. */
    private StandInServer.Answer banners(StandInServer.Req q) {
        List<JsonObject> typed = new ArrayList<>();
        for (JsonObject b : store.catalogue("appbanners")) {
            if (b.get("type").getAsString().equals(q.str("type"))) {
                typed.add(b);
            }
        }
        if (typed.isEmpty()) {
            return null;
        }
        JsonArray a = new JsonArray();
        for (JsonObject b : typed) {
            a.add(BeanShapes.object(q.route, b, null, new JsonObject()));
        }
        return StandInServer.Answer.ok(a);
    }

    /** An appointment as its detail reads it: the order (its day as instants), what was booked and the store. */
    private static JsonObject particulars(JsonObject a) {
        JsonObject d = new JsonObject();
        JsonObject order = a.deepCopy();
        try {
            java.text.SimpleDateFormat at = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
            order.addProperty("startTime", String.valueOf(at.parse(a.get("reservedSTime").getAsString()).getTime()));
            // a venue's last day; a course or event is on one day
            order.addProperty("endTime", String.valueOf(at.parse(a.get(a.has("reservedETime") ? "reservedETime" : "reservedSTime").getAsString()).getTime()));
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        JsonObject reserved = new JsonObject();
        reserved.add("img", a.get("img"));
        reserved.add("name", a.get("name"));
        reserved.add("reservedDate", a.get("reservedSTime"));
        d.add("order", order);
        d.add("reserved", reserved);
        d.add("store", a.deepCopy());
        return d;
    }

    /** The appointments of a user (the id sent), newest first. */
    private List<JsonObject> appointments(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.all(APPOINTMENTS)) {
            if (a.get("userId").getAsString().equals(userId)) {
                out.add(a);
            }
        }
        return out;
    }

    /** The user's appointments in the state sent: isSucceed 0 unpaid; status 1 paid and not begun, else that status. */
    private List<JsonObject> listed(StandInServer.Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : appointments(q.str("userId"))) {
            String paid = q.str("isSucceed");
            long status = q.num("status", -1);
            if ((paid == null || a.get("isSucceed").getAsString().equals(paid))
                    && (status < 0 || a.get("status").getAsLong() == status && (status != 1 || a.get("isSucceed").getAsInt() == 2))) {
                out.add(a);
            }
        }
        return out;
    }

    /**
     * A new appointment of the course or event of the id sent, or of the venue (appType 3) over the days sent,
     * unpaid; answers its order number.
     */
    private StandInServer.Answer book(StandInServer.Req q) {
        long id = q.num("reservedId", -1);
        boolean venue = q.num("appType", 0) == 3;
        JsonObject item = venue ? store.catalogueById(VENUES, id) : store.catalogueById("courses", id);
        int type = venue ? 3 : item == null ? 2 : 1;
        item = item == null && !venue ? store.catalogueById("events", id) : item;
        if (item == null || q.user == null) {
            return StandInServer.Answer.fail(500, "预约项目不存在");
        }
        if (venue && (day(q.str("startTime")) == null || day(q.str("endTime")) == null)) {
            return StandInServer.Answer.fail(500, "请选择预约日期");
        }
        item = venue ? venue(item, day(q.str("startTime")), day(q.str("endTime"))) : dated(item, null);
        JsonObject a = new JsonObject();
        a.addProperty("userId", q.user.get("id").getAsString());
        a.addProperty("reservedId", id);
        a.addProperty("type", type);
        for (String k : new String[]{"name", "storeName", "address", "city", "county", "phone", "latitude", "longitude", "period"}) {
            a.add(k, item.has(k) ? item.get(k) : new JsonPrimitive(""));
        }
        a.add("img", item.get("activityCover"));
        a.add("price", item.get("amount"));
        a.addProperty("reservedSTime", item.get("reservedSTime").getAsString());
        if (venue) {
            a.add("reservedETime", item.get("reservedETime"));
        }
        a.addProperty("isSucceed", 0);
        a.addProperty("status", 1);
        a.addProperty("payType", 0);
        a.addProperty("createDate", System.currentTimeMillis());
        JsonObject saved = store.insert(APPOINTMENTS, a);
        saved.addProperty("orderNumber", "BK" + saved.get("id").getAsString());
        return StandInServer.Answer.ok(saved.get("orderNumber"));
    }

    /**
     * A venue booked from the first to the last day sent, as the booked item of a course or event: its name, store,
     * picture and price, and its first and last day at its hours (the times of day of its createTime and modifyTime).
     */
    private static JsonObject venue(JsonObject f, String from, String to) {
        java.text.SimpleDateFormat hm = new java.text.SimpleDateFormat("HH:mm");
        String opens = hm.format(new java.util.Date(f.get("createTime").getAsLong()));
        String closes = hm.format(new java.util.Date(f.get("modifyTime").getAsLong()));
        JsonObject v = new JsonObject();
        String[][] fields = {{"name", "storeFieldName"}, {"storeName", "storeName"}, {"address", "storeAddress"}, {"city", "storeCity"},
                {"county", "storeCounty"}, {"phone", "phone"}, {"latitude", "latitude"}, {"longitude", "longitude"},
                {"activityCover", "pictureUrl"}, {"amount", "siteCost"}};
        for (String[] k : fields) {
            if (f.has(k[1])) {
                v.add(k[0], f.get(k[1]));
            }
        }
        v.addProperty("reservedSTime", from + " " + opens);
        v.addProperty("reservedETime", to + " " + closes);
        v.addProperty("period", from + "~" + to + " " + opens + "-" + closes);
        return v;
    }

    /** The appointments and course cards the catalogue keeps for this account become the user's own, once. */
    private void held(JsonObject user) {
        synchronized (user) {
            if (user.has("heldAppointments")) {
                return;
            }
            user.addProperty("heldAppointments", true);
        }
        for (JsonObject c : store.catalogue(CARDS)) {
            if (c.getAsJsonArray("userPhones").contains(user.get("phone"))) {
                JsonObject card = c.deepCopy();
                card.remove("userPhones");
                card.remove("id");
                card.addProperty("userId", user.get("id").getAsString());
                store.insert(CARDS, card);
            }
        }
        for (JsonObject c : store.catalogue(APPOINTMENTS)) {
            if (c.getAsJsonArray("userPhones").contains(user.get("phone"))) {
                JsonObject a = c.deepCopy();
                a.remove("userPhones");
                a.remove("id");
                a.addProperty("userId", user.get("id").getAsString());
                if (!a.has("reservedSTime")) {
                    // one not yet begun: on its course's or event's day
                    JsonObject item = dated(store.catalogueById(a.get("type").getAsInt() == 1 ? "courses" : "events", a.get("reservedId").getAsLong()), null);
                    a.add("reservedSTime", item.get("reservedSTime"));
                    a.add("period", item.get("period"));
                }
                JsonObject saved = store.insert(APPOINTMENTS, a);
                saved.addProperty("orderNumber", "BK" + saved.get("id").getAsString());
            }
        }
    }
}
