package com.dratatia.singlescreen.util;

/** Request method names, as HttpURLConnection.setRequestMethod takes them. */
public class HTTPMethod {
    /**
     * ConfigUtil.request compares methods with equals, so the exact upper-case text matters.
     */
    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String PUT = "PUT";
    public static final String DELETE = "DELETE";
}
