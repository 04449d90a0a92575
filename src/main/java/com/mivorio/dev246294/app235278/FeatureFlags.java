/*
 * Looks a feature up by name and asks it whether it is on. With an Activity context it calls the
 * Activity overload of isActive, otherwise the no-argument one.
 */
package com.mivorio.dev246294.app235278;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers whether a named feature is on. Unknown names are off.
 */
final class FeatureFlags {
    private final Map<String, FeatureBase> features = new HashMap<String, FeatureBase>();

    FeatureFlags() {
        features.put("button_grid", new NoOpFeature());
    }

    boolean isEnabled(Context context, String name) {
        FeatureBase feature = features.get(name);
        if (feature == null) {
            return false;
        }
        // The test passes an application context, so "button_grid" goes through isActive() there.
        return (context instanceof Activity) ? feature.isActive((Activity) context) : feature.isActive();
    }
}
