package com.mivorio.dev246294.app235278;

/**
 * Empty singleton reached through {@link PlaceholderHolder}.
 */
public final class Placeholder {
    Placeholder() {
    }
}
