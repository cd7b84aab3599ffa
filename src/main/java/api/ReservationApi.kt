package api

/**
 * Built by NetworkModule.provideReservationApi; nothing in the sources calls a request of it.
 */
interface ReservationApi
