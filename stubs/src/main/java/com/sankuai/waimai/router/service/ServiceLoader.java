// Stand-in for WMRouter's ServiceLoader (the runtime is not served): implementations put under an
// interface and a key by the generated ServiceInit_* classes, which the generated ServiceLoaderInit
// calls once on the first load.
package com.sankuai.waimai.router.service;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServiceLoader<I> {

    private static final Map<Class<?>, ServiceLoader<?>> SERVICES = new HashMap<>();
    private static boolean sInitDone;

    private final Map<String, Class<?>> mImpls = new LinkedHashMap<>();
    private final Map<String, Boolean> mSingleton = new HashMap<>();
    private final Map<String, Object> mInstances = new HashMap<>();

    /** Called by the generated ServiceInit_* classes. */
    public static synchronized void put(Class<?> interfaceClass, String key, Class<?> implementClass, boolean singleton) {
        ServiceLoader<?> loader = SERVICES.get(interfaceClass);
        if (loader == null) {
            loader = new ServiceLoader<>();
            SERVICES.put(interfaceClass, loader);
        }
        loader.mImpls.put(key, implementClass);
        loader.mSingleton.put(key, singleton);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ServiceLoader<T> load(Class<T> interfaceClass) {
        if (!sInitDone) {
            sInitDone = true;
            try {
                Class.forName("com.sankuai.waimai.router.generated.ServiceLoaderInit")
                        .getMethod("init").invoke(null);
            } catch (Exception e) {
                Log.w("Router", "ServiceLoaderInit failed", e);
            }
        }
        ServiceLoader<T> loader = (ServiceLoader<T>) SERVICES.get(interfaceClass);
        if (loader == null) {
            loader = new ServiceLoader<>();
            SERVICES.put(interfaceClass, loader);
        }
        return loader;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends I> T get(String key) {
        Class<?> cls = mImpls.get(key);
        if (cls == null) {
            return null;
        }
        Object instance = mInstances.get(key);
        if (instance == null) {
            try {
                // The instance is built only through the no-argument constructor in this stub.
                // WMRouter can also build it through a static provider method that is annotated
                // for that purpose.
                instance = cls.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                Log.w("Router", "cannot create " + cls, e);
                return null;
            }
            if (Boolean.TRUE.equals(mSingleton.get(key))) {
                mInstances.put(key, instance);
            }
        }
        return (T) instance;
    }

    public synchronized <T extends I> List<T> getAll() {
        List<T> list = new ArrayList<>();
        for (String key : new ArrayList<>(mImpls.keySet())) {
            T t = get(key);
            if (t != null) {
                list.add(t);
            }
        }
        return list;
    }
}
