package cards.injection

import app.startup.AppStartupTask

interface StartupTaskProvider {
    /**
     * A Set, so equal tasks appear only once in the result.
     */
    fun getStartupTasks(): Set<AppStartupTask>
}
