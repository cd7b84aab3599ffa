/*
 * Supplies the one DeviceLogic for the app, built from the application context, the resources, the
 * app data store, the permission checker and the version provider, each resolved by Hilt.
 */
package app.di

import android.content.Context
import android.content.res.Resources
import app.config2.VersionProvider
import app.growth.AppDataStore
import app.logic.DeviceLogic
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import permission2.PermissionChecker

@InstallIn(SingletonComponent::class)
@Module
object AppStartModule {

    @Provides
    @Singleton
    fun provideAppStartLogic(
        @ApplicationContext context: Context,
        resources: Resources,
        appDataStore: AppDataStore,
        permissionLogic: PermissionChecker,
        appVersionManager: VersionProvider
    ): DeviceLogic {
        // Named arguments tie each dependency to its constructor parameter, so reordering the
        // constructor's parameters cannot silently swap them.
        return DeviceLogic(
            context = context,
            resources = resources,
            appDataStore = appDataStore,
            permissionLogic = permissionLogic,
            appVersionManager = appVersionManager
        )
    }
}
