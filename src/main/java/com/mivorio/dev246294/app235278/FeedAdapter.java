/*
 * Builds each feed row. ArrayAdapter fills the title view with Entry.toString(), and getView adds
 * the date and asks the shared icon loader for the row icon. The loader delivers the icon later
 * through a callback that holds the ImageView and the row position.
 */
package com.mivorio.dev246294.app235278;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the feed: title, published date and the row icon.
 */
final class FeedAdapter extends ArrayAdapter<FeedAdapter.Entry> {
    /** One entry of the Atom feed. */
    static final class Entry {
        final String title;
        final String link;
        final String published;

        Entry(String title, String link, String published) {
            this.title = title;
            this.link = link;
            this.published = published;
        }

        @Override
        public String toString() {
            return title;
        }
    }

    /**
     * This is the same list passed to the constructor, not a copy. The activity returns it for
     * retention, so it outlives this adapter across a recreation.
     */
    final ArrayList<Entry> entries;
    private final ActivityIconLoader iconLoader;

    FeedAdapter(Context context, int layoutId, ArrayList<Entry> entries, ActivityIconLoader iconLoader) {
        super(context, layoutId, R.id.title, entries);
        this.entries = entries;
        this.iconLoader = iconLoader;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        // Example: "2015-03-02T10:00:00Z" shows as "2015-03-02". A null value or one of ten or
        // fewer characters is passed through unchanged.
        String published = getItem(position).published;
        // Only the date part of the Atom timestamp is shown.
        ((TextView) row.findViewById(R.id.published)).setText(
                published != null && published.length() > 10 ? published.substring(0, 10) : published);
        ImageView icon = row.findViewById(R.id.icon);
        // Recycled row views are reused for other positions, so the tag records which position
        // this ImageView shows now. The callback is given the same position.
        icon.setTag(position);
        // Every row asks for icon index 0 of the loader's icon array.
        iconLoader.loadIcon(0, new ImageViewCallback(icon, position));
        return row;
    }
}
