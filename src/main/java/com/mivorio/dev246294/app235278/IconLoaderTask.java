package com.mivorio.dev246294.app235278;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

/**
 * Runs on the loader's thread: takes queued requests, reads each icon from the held array, caches
 * it and hands it to its callback on the main thread. When the queue is empty it puts a fresh,
 * unstarted thread in its place, so the next request starts one again.
 */
final class IconLoaderTask implements Runnable {
    private final ActivityIconLoader loader;

    IconLoaderTask(ActivityIconLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        while (true) {
            final IconEntry entry;
            synchronized (loader.iconList) {
                if (loader.iconList.isEmpty()) {
                    loader.loaderThread = new Thread(this);
                    return;
                }
                entry = loader.iconList.remove(0);
            }
            TypedArray icons = (loader.iconsRef != null) ? loader.iconsRef.get() : null;
            Context context = loader.contextRef.get();
            if (icons == null && context != null) {
                // The weakly held array was collected: obtain it again.
                icons = context.getResources().obtainTypedArray(loader.iconArrayId);
                loader.iconsRef = new WeakReference<TypedArray>(icons);
            }
            if (icons == null) {
                continue;
            }
            final Drawable icon = icons.getDrawable(entry.index);
            loader.iconSource.putIcon(entry.index, icon);
            loader.handler.post(new Runnable() {
                @Override
                public void run() {
                    entry.callback.onDrawableLoaded(icon);
                }
            });
        }
    }
}
