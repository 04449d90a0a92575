/*
 * Shows a YouTube feed in a pull-to-refresh list and gives the base class its feed URL, row
 * layout, list view, adapter and refresh hooks. onCreate finds and configures the list before
 * calling the base onCreate. Item clicks and long clicks are shifted by positionOffset to skip the
 * header row. The list's scroll state is saved and restored across recreation.
 */
package com.mivorio.dev246294.app235278;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Lists the entries of a YouTube feed.
 */
public class Youtube39110 extends YouTubeActivityBase implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	/**
	 * Static, so every instance shares one flags object.
	 */
	private static FeatureFlags featureFlags = new FeatureFlags();

	private PullToRefreshListView mPullRefreshListView;

	/**
	 * Becomes -1 in onCreate, so list position 1, the first row after the header, maps to item 0.
	 */
	private int positionOffset = 0;

	// 0: list rows, 1: cards
	private int layoutMode = 0;

	@Override
	protected final void setFeedAdapter(FeedAdapter adapter) {
		if (mPullRefreshListView != null) {
			ListView actualListView = mPullRefreshListView.getRefreshableView();
			if (actualListView != null) {
				actualListView.setAdapter(adapter);
			}
		}
	}

	@Override
	protected final String getFeedUrl() {
		return getString(R.string.Youtube39110_youtube_feed_url);
	}

	@Override
	protected final int getLayoutId() {
		// Card mode picks the card row layout; any other value falls back to the plain row.
		if (layoutMode == 1) {
			return R.layout.youtube_media_entry_row_card;
		}

		return R.layout.youtube_media_entry_row;
	}

	@Override
	protected final ListView getListView() {
		if (mPullRefreshListView != null) {
			return mPullRefreshListView.getRefreshableView();
		} else {
			return null;
		}
	}

	@Override
	protected final FeedAdapter getFeedAdapter() {
		FeedAdapter feedAdapter = null;

		if (mPullRefreshListView != null) {

			ListView actualListView = mPullRefreshListView.getRefreshableView();
			if (actualListView != null) {
				// ListView wraps its adapter in a HeaderViewListAdapter when headers or footers
				// are present, so the cast expects at least one; the wrapped adapter is the
				// FeedAdapter passed to setFeedAdapter.
				HeaderViewListAdapter headerRowAdapter = (HeaderViewListAdapter) actualListView.getAdapter();
				feedAdapter = (FeedAdapter) headerRowAdapter.getWrappedAdapter();
			}
		}

		return feedAdapter;
	}

	@Override
	protected final String getSectionName() {
		return "YouTube";
	}

	@Override
	protected final void beginRefresh() {
		if (mPullRefreshListView != null) {
			mPullRefreshListView.setRefreshing();
		}
	}

	@Override
	protected final void endRefresh() {
		if (mPullRefreshListView != null) {
			mPullRefreshListView.onRefreshComplete();
		}
	}

	DisplayState loadState = DisplayState.SHOW_YOUTUBE_CONTENT;

	@Override
	protected final boolean isGridEnabled() {
		return featureFlags.isEnabled(this, "button_grid");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout and list are set up before super.onCreate, so the list view already exists
		// for any hook called from there.
		setContentView(R.layout.youtube_list_youtube39110);

		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);

		// Runs once per instance, taking the offset from 0 to -1.
		positionOffset--; // correct for header row always present

		if (mPullRefreshListView != null) {
			// Set a listener to be invoked when the list should be refreshed.
			mPullRefreshListView.setOnRefreshListener(new RefreshListener(this));

			ListView listView = mPullRefreshListView.getRefreshableView();
			if (listView != null) {
				listView.setFooterDividersEnabled(false);

				// Row mode draws a two-pixel divider in the list divider color; card mode removes
				// dividers entirely.
				if (layoutMode == 0) {
					listView.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider_color)));
					listView.setDividerHeight(2);
				} else if (layoutMode == 1) {
					listView.setDivider(null);
					listView.setDividerHeight(0);
				}

				listView.setOnItemLongClickListener(this);
				listView.setOnItemClickListener(this);
			}

		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.youtube_list_options_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		openItem(positionOffset + position);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		showItemOptions(positionOffset + position);

		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}

	private Parcelable listState = null;

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Android calls this after onStart and before onResume, so the saved state is in place
		// when onResume applies it.
		listState = savedInstanceState.getParcelable("listState");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		if (listState != null) {
			if (mPullRefreshListView != null) {
				ListView actualListView = mPullRefreshListView.getRefreshableView();
				actualListView.onRestoreInstanceState(listState);
			}
			// Cleared after use so a later resume without a restore does not jump back to the old
			// position.
			listState = null;
		}

		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);

		if (mPullRefreshListView != null) {
			listState = mPullRefreshListView.getRefreshableView().onSaveInstanceState();
		}

		// The list's scroll state goes under "listState", the key onRestoreInstanceState reads
		// back.
		state.putParcelable("listState", listState);
	}
}
