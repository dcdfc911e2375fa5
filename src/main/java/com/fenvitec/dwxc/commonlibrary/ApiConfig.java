package com.fenvitec.dwxc.commonlibrary;

/**
 * The two back-end hosts. Both end with "/" and are read from settings (system properties), so a
 * run points them at the stand-in back end on this machine; the environment picker may still
 * overwrite them at run time.
 */
public class ApiConfig {
    /**
     * The old gateway (paths without /v1), used by NetWorkManager and RequestClient.mOldApi.
     */
    public static String BASE_URL = System.getProperty("api.baseUrl", "http://127.0.0.1:18085/");
    /**
     * The experience-store gateway (/v1/... paths), used by NewNetWorkManager and RequestClient.mApi.
     */
    public static String EXPERIENCE_STORE_URL = System.getProperty("api.experienceStoreUrl", "http://127.0.0.1:18112/");
    /**
     * The host of the start-up advert (RequestClient.mOldOnLingApi); the old gateway unless set.
     */
    public static String ADVERT_URL = System.getProperty("api.advertUrl", BASE_URL);
}
