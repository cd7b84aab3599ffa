package app.config

/** Absent or invalid value defaults to [REGION]. */
enum class HubScope {
    REGION,
    HUB;

    companion object {
        /**
         * Matching ignores case, so "hub" and "Hub" both give HUB.
         */
        fun parse(raw: String?): HubScope = when (raw?.uppercase()) {
            "HUB" -> HUB
            "REGION" -> REGION
            else -> REGION
        }
    }
}
