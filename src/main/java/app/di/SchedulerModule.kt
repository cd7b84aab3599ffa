package app.di

import e70.g1_2
import e70.l0_2

object SchedulerModule {
    /**
     * Each call returns whatever g1_2.b() yields, and nothing is cached here.
     */
    fun provideScheduler(): l0_2 = g1_2.b()
}
