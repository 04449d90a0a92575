package com.mivorio.dev246294.app235278;

/**
 * One-time start of the app's optional modules.
 */
final class AppInit {
    private static boolean initialized = false;

    static synchronized void initialize() {
        if (!initialized) {
            initialized = true;
            ModuleRegistry.warmUp();
        }
    }
}
