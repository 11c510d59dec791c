package com.garnetec.base_network_library;

/**
 * The run-time setting that points the app's server URLs somewhere else. When the Java system
 * property "app.server.url" (e.g. "http://127.0.0.1:8080") is set, the scheme and host of every
 * server URL are replaced by it and the path is kept, so BuildConfig's base URLs and the absolute
 * feedback and firmware URLs all reach that server. Unset, every URL stays as given.
 */
public final class ServerUrl {

    public static final String PROPERTY = "app.server.url";

    private ServerUrl() {
    }

    public static String resolve(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int pathStart = url.indexOf('/', scheme + 3);
        String path = pathStart < 0 ? "" : url.substring(pathStart);
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + path;
    }
}
