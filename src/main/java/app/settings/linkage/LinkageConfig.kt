/*
 * Hosts and a login base URL, which LinkageUrlBuilder joins into linkage page addresses.
 */
package app.settings.linkage

interface LinkageConfig {

    val pointHost: String
    val loginBaseUrl: String
    val webHost: String
    val authHost: String
}
