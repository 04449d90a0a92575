package com.mivorio.dev246294.app235278;

/**
 * Lazy holder of the Analytics tracker singleton.
 */
final class TrackerHolder {
    /**
     * The JVM initialises this class on first use, so the instance is created lazily and only
     * once.
     */
    public static final AnalyticsTracker instance = new AnalyticsTracker();
}
