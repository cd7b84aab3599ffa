/*
 * Gives each activity its own PlayServiceGuard, created with the activity context and the fixed
 * value 9000 and reused for the rest of that activity's lifetime.
 */
package app.di

import android.content.Context
import app.helper.PlayServiceGuard
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped

@Module
@InstallIn(ActivityComponent::class)
object ServiceModule {

    @Provides
    @ActivityScoped
    fun provideServiceClient(
        @ActivityContext context: Context
    ): PlayServiceGuard {
        return PlayServiceGuard(context, 9000)
    }
}
