package com.mivorio.dev246294.app235278;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * DrawableCallback implementation for ImageViews.
 * <p>
 * It sets a loaded drawable on an ImageView whose tag still matches.
 * </p>
 */
public final class ImageViewCallback implements DrawableCallback {
    /**
     * A soft reference lets the view be collected while a load is pending. A late drawable is then
     * dropped.
     */
    private final SoftReference<ImageView> imageViewRef;
    private final int expectedTag;

    /**
     * Prepare callback for the specified view and expected tag value.
     */
    public ImageViewCallback(ImageView view, int tagValue) {
        this.imageViewRef = new SoftReference<ImageView>(view);
        this.expectedTag = tagValue;
    }

    /**
     * Sets the drawable on the view if it is still alive and still tagged with the expected value.
     */
    @Override
    public final void onDrawableLoaded(Drawable d) {
        final ImageView view = imageViewRef.get();
        if (view != null) {
            final Object tag = view.getTag();
            // The tag check guards recycled rows. A view rebound to another item carries a
            // different tag and ignores the old drawable.
            if (tag != null && tag instanceof Integer) {
                int i = (Integer) tag;
                // Load the image only if the view's tag still matches.
                if (i == expectedTag) {
                    // Clearing the tag stops a second callback with the same value from replacing
                    // the image again.
                    view.setTag(null);
                    view.setImageDrawable(d);
                }
            }
        }
    }
}
