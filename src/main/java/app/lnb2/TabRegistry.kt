package app.lnb2

object TabRegistry {

    private val tabs = LinkedHashMap<Int, TabType>()

    fun register(key: Int, tabType: TabType) {
        tabs[key] = tabType
    }

    fun unregister(key: Int) {
        tabs.remove(key)
    }

    // Re-inserts the entry so that it becomes the most recent one.
    fun refresh(key: Int) {
        tabs[key]?.let {
            // Remove first: overwriting an existing key keeps its old insertion position, so
            // last() would not change.
            unregister(key)
            register(key, it)
        }
    }

    fun last(): TabType? {
        return tabs.values.lastOrNull()
    }
}
