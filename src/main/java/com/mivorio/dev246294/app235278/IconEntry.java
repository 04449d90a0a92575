package com.mivorio.dev246294.app235278;

/**
 * A queued icon request: the index in the icon array and who receives the drawable.
 */
final class IconEntry {
    final int index;
    final DrawableCallback callback;

    IconEntry(int index, DrawableCallback callback) {
        this.index = index;
        this.callback = callback;
    }
}
