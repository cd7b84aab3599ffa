/*
 * Pairs the latest and installed version strings that SettingsRepository.appVersions emits.
 */
package com.telretec.triple.feature.settings

data class AppVersions(
    val latest: String,
    val installed: String,
)
