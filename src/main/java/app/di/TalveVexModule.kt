package app.di

import talvevex.TalveVexRepository
import talvevex.TripPlanDataSourceImpl

object TalveVexModule {

    /**
     * TalveVexViewModel's repository: TripPlanDataSourceImpl, which hands each call to the logic
     * singletons it is built from.
     */
    fun provideTalveVexRepository(repository: TripPlanDataSourceImpl): TalveVexRepository = repository
}
