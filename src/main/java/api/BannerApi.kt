package api

/**
 * Built by NetworkModule.provideBannerApi; nothing in the sources calls a request of it.
 */
interface BannerApi
