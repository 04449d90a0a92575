/*
 * Checks for, stores and fetches drawables keyed by an integer icon index.
 */
package com.mivorio.dev246294.app235278;

import android.graphics.drawable.Drawable;

/**
 * Cache interface for Drawables.
 */
public interface DrawableCache {
    boolean hasIcon(int id);

    void putIcon(int id, Drawable icon);

    Drawable getIcon(int id);
}
