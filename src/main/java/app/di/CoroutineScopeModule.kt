/*
 * Provides two application-wide coroutine scopes, one on Dispatchers.IO and one on
 * Dispatchers.Default, told apart by the @IoScope and @DefaultScope qualifiers.
 */
package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
object CoroutineScopeModule {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope or its sibling children, and
     * nothing here cancels either scope.
     */
    @Provides
    @Singleton
    @IoScope
    fun provideIoScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Provides
    @Singleton
    @DefaultScope
    fun provideDefaultScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
