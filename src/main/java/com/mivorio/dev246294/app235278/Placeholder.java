package com.mivorio.dev246294.app235278;

/**
 * Empty singleton reached through {@link PlaceholderHolder}.
 */
public final class Placeholder {
    private Placeholder() {
    }

    /**
     * The package-private constructor lets PlaceholderHolder create the single instance while the
     * no-argument one stays private.
     */
    Placeholder(byte unused) {
        this();
    }
}
