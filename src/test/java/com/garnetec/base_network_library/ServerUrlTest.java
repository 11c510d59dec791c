/*
 * Checks ServerUrl.resolve against the system property named by ServerUrl.PROPERTY. With the
 * property absent, URLs come back unchanged; with it set, scheme, host and port are swapped for
 * the property's while path and query stay.
 */
package com.garnetec.base_network_library;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

/** The server setting: unset, URLs stay as given; set, only scheme and host change. */
public class ServerUrlTest {

    /**
     * Read when JUnit builds each test instance, before any test changes the property, so restore
     * can put back the JVM's own value or its absence.
     */
    private final String before = System.getProperty(ServerUrl.PROPERTY);

    @After
    public void restore() {
        if (before == null) {
            System.clearProperty(ServerUrl.PROPERTY);
        } else {
            System.setProperty(ServerUrl.PROPERTY, before);
        }
    }

    @Test
    public void unsetKeepsTheGivenUrls() {
        System.clearProperty(ServerUrl.PROPERTY);
        assertEquals(BuildConfig.BASE_LWM_URL + "/client/api/v1/member",
                ServerUrl.resolve(BuildConfig.BASE_LWM_URL + "/client/api/v1/member"));
    }

    @Test
    public void setPointsBaseAndAbsoluteUrlsAtTheServerKeepingThePath() {
        System.setProperty(ServerUrl.PROPERTY, "http://127.0.0.1:8080/");
        // The property's trailing slash is not doubled: only the origin is swapped, and
        // /api/client/api/v1/member?x=1 is kept as is.
        assertEquals("http://127.0.0.1:8080/api/client/api/v1/member?x=1",
                ServerUrl.resolve("https://admin.partner-brand-cn.example/api/client/api/v1/member?x=1"));
        assertEquals("http://127.0.0.1:8080/api/v1/firmware/new",
                ServerUrl.resolve("https://ota.firmware-host.example/api/v1/firmware/new"));
        // A URL with no path resolves to the bare server origin, with no trailing slash.
        assertEquals("http://127.0.0.1:8080", ServerUrl.resolve("http://www.vendor-app.example"));
    }
}
