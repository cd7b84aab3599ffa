package app.permission

/**
 * Fine location counts as precise; coarse only counts as approximate.
 */
enum class LocationPermissionState(
    val fineLocation: Boolean,
    private val coarseLocation: Boolean,
    val backgroundLocation: Boolean,
    val text: String,
) {
    PRECISE_ALWAYS(true, true, true, "authorizedAlways"),
    PRECISE_WHILE_USING(true, true, false, "authorizedWhenInUse"),
    APPROXIMATE_ALWAYS(false, true, true, "authorizedAlways_reduced"),
    APPROXIMATE_WHILE_USING(false, true, false, "authorizedWhenInUse_reduced"),
    DENIED(false, false, false, "denied"),
    ;

    /**
     * This is false only for DENIED, because every other state has coarseLocation set to true.
     */
    val hasAnyLocation: Boolean = fineLocation || coarseLocation

    companion object {
        fun fromPermissions(
            fineLocation: Boolean,
            coarseLocation: Boolean,
            backgroundLocation: Boolean,
        ): LocationPermissionState {
            // The first match wins. For example, fine=false, coarse=true, background=true gives
            // APPROXIMATE_ALWAYS. Fine without coarse still gives a precise state. Background
            // without fine or coarse gives DENIED.
            return when {
                // 권한의 우선순위가 정해진 상태! if 문 순서 조절 금지!!!
                fineLocation && backgroundLocation -> PRECISE_ALWAYS
                fineLocation -> PRECISE_WHILE_USING
                coarseLocation && backgroundLocation -> APPROXIMATE_ALWAYS
                coarseLocation -> APPROXIMATE_WHILE_USING
                else -> DENIED
            }
        }
    }
}
