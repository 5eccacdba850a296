/*
 * Holds the central service address and three school service addresses; setIp builds the school
 * addresses from one IP with fixed ports and saves them so they survive restarts.
 */
package com.peldalio.run;

import com.peldalio.run.util.MMKVUtils;

/**
 * Server addresses. baseUrl is the central service (client token, school list, school IP); the
 * school's own services (AU, API, CLUB) live on the school's IP and are kept in MMKVUtils under
 * rootUrl_AU, rootUrl_API and rootUrl_CLUB, which HttpRequest reads on every call.
 */
public class HttpConfig {

    public static final String baseUrl = "http://127.0.0.1:12010";

    /**
     * Read once, when the class loads; these stay empty until setIp has run at least once.
     */
    public static String rootUrl_AU = MMKVUtils.getString("rootUrl_AU", "");
    public static String rootUrl_API = MMKVUtils.getString("rootUrl_API", "");
    public static String rootUrl_CLUB = MMKVUtils.getString("rootUrl_CLUB", "");

    /** Points the school services at the given IP (from Setting/QueryOrgIp). */
    public static void setIp(String ip) {
        // For an IP x, AU is on port 12011 of x, API on 12012 and CLUB on 12013.
        rootUrl_AU = "http://" + ip + ":12011";
        rootUrl_API = "http://" + ip + ":12012";
        rootUrl_CLUB = "http://" + ip + ":12013";
        MMKVUtils.put("rootUrl_AU", rootUrl_AU);
        MMKVUtils.put("rootUrl_API", rootUrl_API);
        MMKVUtils.put("rootUrl_CLUB", rootUrl_CLUB);
    }
}
