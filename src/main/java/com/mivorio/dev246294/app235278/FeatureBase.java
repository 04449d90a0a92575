package com.mivorio.dev246294.app235278;

import android.app.Activity;

/**
 * A feature that FeatureFlags can report on.
 */
public abstract class FeatureBase {
    protected abstract boolean isActive();

    protected abstract boolean isActive(Activity activity);

    protected abstract void release();
}
