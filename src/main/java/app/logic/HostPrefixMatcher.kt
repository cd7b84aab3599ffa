package app.logic

class HostPrefixMatcher(
    private val host: String
) : UrlPolicy {
    override val baseUrl: String
        get() = host

    override fun isAllowedUrl(url: String): Boolean {
        // Plain string prefix test, with no URL parsing or normalisation.
        return url.startsWith(baseUrl)
    }
}
