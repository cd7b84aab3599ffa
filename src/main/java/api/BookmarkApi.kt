package api

/**
 * Built by NetworkModule.provideBookmarkApi; nothing in the sources calls a request of it.
 */
interface BookmarkApi
