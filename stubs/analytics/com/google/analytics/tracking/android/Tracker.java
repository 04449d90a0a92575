/*
 * Stand-in for Google Analytics v2's Tracker (not served by any registry): each hit is logged and
 * queued with GAServiceManager, unless the app has opted out.
 */
package com.google.analytics.tracking.android;

public class Tracker {
    private final String trackingId;
    private boolean anonymizeIp;
    private String appVersion;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setAnonymizeIp(boolean anonymizeIp) {
        this.anonymizeIp = anonymizeIp;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void sendView(String screen) {
        send("view " + screen);
    }

    public void sendEvent(String category, String action, String label, Long value) {
        send("event " + category + "/" + action + "/" + label + "/" + value);
    }

    void send(String hit) {
        if (!GoogleAnalytics.appOptOut) {
            GAServiceManager.getInstance().queue(trackingId + " " + hit
                    + (appVersion != null ? " v" + appVersion : "") + (anonymizeIp ? " aip" : ""));
        }
    }
}
