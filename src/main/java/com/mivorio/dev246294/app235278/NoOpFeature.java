package com.mivorio.dev246294.app235278;

import android.app.Activity;

/**
 * Feature that is never active and releases nothing.
 */
public final class NoOpFeature extends FeatureBase {
    /**
     * Both overloads report inactive, so callers never treat this feature as running. release has
     * nothing to free.
     */
    @Override
    protected final boolean isActive() {
        return false;
    }

    @Override
    protected final boolean isActive(final Activity activity) {
        return false;
    }

    @Override
    protected final void release() {
    }
}
