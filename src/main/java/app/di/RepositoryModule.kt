/*
 * Provides one SelfPackageRepository for the whole app, wrapping the SelfPackageApi that Hilt
 * injects, so every consumer shares that repository.
 */
package app.di

import api.SelfPackageApi
import app.random.SelfPackageRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    @Provides
    @Singleton
    fun provideRepository(api: SelfPackageApi): SelfPackageRepository {
        return SelfPackageRepository(api)
    }
}
