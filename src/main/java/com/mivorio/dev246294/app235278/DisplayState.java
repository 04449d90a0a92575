package com.mivorio.dev246294.app235278;

/**
 * What the feed screen shows.
 */
enum DisplayState {
    SHOW_YOUTUBE_CONTENT
}
