/*
 * Wires user-action logging. AnalyticsLogListener is exposed as an Analytics.Agent under
 * @UserActionAgents, and EventLogger turns each logged action into a UserActionEntity that is
 * stored through UserActionRepository on the default application scope.
 */
package app.di

import analytics2.AnalyticsLogListener
import app.analytics3.Analytics as RequestTracker
import app.entity.UserActionEntity
import app.extension2.safelyLaunch
import app.logic.EventLogger
import app.persistence.UserActionRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(SingletonComponent::class)
object UserActionModule {

    @Provides
    @Singleton
    @UserActionAgents
    fun provideUserActionAgent(userActionAgent: AnalyticsLogListener): RequestTracker.Agent {
        return userActionAgent
    }

    @Provides
    @Singleton
    fun userActionLogger(
        repository: UserActionRepository,
        @DefaultScope applicationScope: CoroutineScope
    ): EventLogger {
        // log returns without waiting for storage. Building and inserting the entity run inside
        // the block handed to safelyLaunch, and the nullable ids are stored as given.
        return object : EventLogger {
            override fun log(
                name: String,
                regionId: String?,
                tripId: String?,
                objectType: String?,
                objectId: String?
            ) {
                applicationScope.safelyLaunch {
                    val entity = UserActionEntity(name, regionId, tripId, objectType, objectId)
                    repository.insert(entity)
                }
            }
        }
    }
}
