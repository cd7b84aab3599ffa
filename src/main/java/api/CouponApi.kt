package api

/**
 * Built by NetworkModule.provideCouponApi; nothing in the sources calls a request of it.
 */
interface CouponApi
