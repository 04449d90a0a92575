/*
 * Serves icons by index. A cached drawable is handed to the callback at once; a miss is queued as
 * an IconEntry for a single background thread that runs IconLoaderTask on this instance. The
 * context and the icon TypedArray are held only through weak references, and recycleIcons and
 * reloadIcons release that array, reloading it from the same resource id.
 */
package com.mivorio.dev246294.app235278;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ActivityIconLoader {

    final DrawableCache iconSource;
    final ArrayList<IconEntry> iconList;
    /**
     * Created while the loader is constructed, so it is bound to the looper of the constructing
     * thread.
     */
    final Handler handler = new Handler();
    final IconLoaderTask loaderTask = new IconLoaderTask(this);
    WeakReference<Context> contextRef = null;
    WeakReference<TypedArray> iconsRef = null;
    int iconArrayId = 0;
    Thread loaderThread = new Thread(loaderTask);

    ActivityIconLoader(DrawableCache iconSource, Context context) {
        this.iconSource = iconSource;
        this.iconList = new ArrayList<IconEntry>();

        this.iconArrayId = R.array.activity_000_icons;
        contextRef = new WeakReference<Context>(context);
        Resources res = context.getResources();
        if (res != null) {
            iconsRef = new WeakReference<TypedArray>(res.obtainTypedArray(R.array.activity_000_icons));
        }
    }

    /**
     * Hands a cached icon over at once; otherwise queues the request for the loader thread, which
     * the first request starts.
     */
    public final void loadIcon(int index, DrawableCallback callback) {
        if (iconSource.hasIcon(index)) {
            callback.onDrawableLoaded(iconSource.getIcon(index));
            return;
        }
        // Adding under the list's own lock keeps concurrent callers from corrupting the queue.
        synchronized (iconList) {
            iconList.add(new IconEntry(index, callback));
            // A Thread can be started only once, so only a request that finds it still NEW starts
            // it.
            if (loaderThread.getState() == Thread.State.NEW) {
                loaderThread.start();
            }
        }
    }

    public final void recycleIcons() {
        if (iconsRef != null) {
            TypedArray icons = iconsRef.get();
            if (icons != null) {
                icons.recycle();
            }
        }
    }

    public final void reloadIcons(Resources res) {
        // The old array is recycled before a new one is obtained with the saved id, so only one
        // array is held at a time.
        recycleIcons();
        if (res != null) {
            iconsRef = new WeakReference<TypedArray>(res.obtainTypedArray(iconArrayId));
        }
    }

}
