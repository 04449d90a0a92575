package com.mivorio.dev246294.app235278;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * DrawableCache kept in memory. The loader thread writes while the main thread reads.
 */
final class MemoryDrawableCache implements DrawableCache {
    private final Map<Integer, Drawable> icons = new HashMap<Integer, Drawable>();

    @Override
    public synchronized boolean hasIcon(int id) {
        return icons.containsKey(id);
    }

    @Override
    public synchronized void putIcon(int id, Drawable icon) {
        icons.put(id, icon);
    }

    @Override
    public synchronized Drawable getIcon(int id) {
        return icons.get(id);
    }
}
