/*
 * Provides the two preference stores, AppDataStore and GrowthDataStore, each as one instance per
 * application built on the application context.
 */
package app.di

import android.content.Context
import app.growth.AppDataStore
import app.growth.GrowthDataStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PreferenceModule {

    /**
     * As a singleton, every consumer, including the DeviceLogic provider, reads and writes the
     * same AppDataStore.
     */
    @Provides
    @Singleton
    fun provideAppDataStore(
        @ApplicationContext context: Context
    ): AppDataStore = AppDataStore(context)

    @Provides
    @Singleton
    fun provideLocalStore(
        @ApplicationContext context: Context
    ): GrowthDataStore = GrowthDataStore(context)
}
