// Stand-in for the Zhuge analytics SDK (not served here): keeps the tracked events in memory
// instead of sending them to the analytics service.
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZhugeSDK {

    /** One tracked event: its name and its properties (empty when none were given). */
    public static class Event {
        public final String name;
        public final JSONObject properties;

        Event(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    private final List<Event> mEvents = new ArrayList<>();
    private boolean mInited;

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mInited = true;
    }

    public boolean isInited() {
        return mInited;
    }

    public void track(Context context, String eventName) {
        track(context, eventName, new JSONObject());
    }

    public synchronized void track(Context context, String eventName, JSONObject properties) {
        mEvents.add(new Event(eventName, properties == null ? new JSONObject() : properties));
    }

    public synchronized List<Event> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(mEvents));
    }
}
