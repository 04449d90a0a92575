package com.mivorio.dev246294.app235278;

import android.graphics.drawable.Drawable;

/**
 * Receives a loaded drawable.
 */
public interface DrawableCallback {
    /**
     * Called with the loaded drawable. ImageViewCallback drops it if the view is gone or has been
     * retagged.
     */
    void onDrawableLoaded(Drawable d);
}
