/*
 * Lists live Activities by reading the framework's internal ActivityThread records through
 * reflection, keeping only those that belong to the given Application.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.app.Activity;
import android.app.Application;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityUtil {

    /**
     * 取应用当前持有的全部 Activity（从 ActivityThread 的记录里读），读不到时返回空列表
     */
    public static List<Activity> getActivitiesByApplication(Application application) {
        List<Activity> list = new ArrayList<>();
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Method current = threadClass.getMethod("currentActivityThread");
            Object thread = current.invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            // mActivities is a private field, so setAccessible is needed before it can be read.
            activitiesField.setAccessible(true);
            Map<?, ?> records = (Map<?, ?>) activitiesField.get(thread);
            if (records == null) {
                return list;
            }
            for (Object record : records.values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                // Records whose activity is null are skipped, and the identity check drops
                // activities belonging to another Application object.
                if (activity != null && activity.getApplication() == application) {
                    list.add(activity);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing field, ends the scan; activities already collected
            // are still returned.
            e.printStackTrace();
        }
        return list;
    }
}
