/*
 * Calls the given callback for each true value and ignores false.
 */
package scrap.list.ui

class ScrapModeCollector(
    private val onFlagTrue: () -> Unit,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        if (value) onFlagTrue()
    }
}
