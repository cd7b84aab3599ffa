package app.logic

class HostPrefixMatcher(
    private val host: String
) : UrlPolicy {
    override val baseUrl: String
        get() = host

    override fun isAllowedUrl(url: String): Boolean {
        // String prefix test ending at a URL boundary, with no URL parsing or normalisation.
        return url.startsWith(baseUrl) &&
            (baseUrl.endsWith("/") || url.length == baseUrl.length || url[baseUrl.length] in "/?#")
    }
}
