package app.di

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

object SchedulerModule {
    /**
     * Each call returns whatever Dispatchers.IO yields, and nothing is cached here.
     */
    fun provideScheduler(): CoroutineDispatcher = Dispatchers.IO
}
