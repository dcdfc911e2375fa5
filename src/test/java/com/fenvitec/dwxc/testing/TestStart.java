package com.fenvitec.dwxc.testing;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Marks the start of each test, before Robolectric sets up its application (and runs the main looper
 * while doing so): the work an earlier test's screens scheduled is from now on that test's, and
 * {@link BackEnd} no longer delivers it. Robolectric finds this class through
 * META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
public final class TestStart implements TestEnvironmentLifecyclePlugin {

    /** The system property naming the test now running (shared by every class loader of the JVM). */
    static final String CURRENT = "standin.test.current";

    @Override
    public void onSetupApplicationState() {
        // counted in the property itself: each sandbox may load this class anew
        synchronized (System.getProperties()) {
            long last = Long.parseLong(System.getProperty(CURRENT, "0"));
            System.setProperty(CURRENT, Long.toString(last + 1));
        }
    }
}
