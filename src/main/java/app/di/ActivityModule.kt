package app.di

import android.app.Activity
import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped
import app.poi.dialog.PoiDialogFactory
import permission.PermitLauncher

@Module
@InstallIn(ActivityComponent::class)
object ActivityModule {

    /**
     * The cast throws if the activity context is not an Activity; each activity gets its own
     * launcher.
     */
    @Provides
    @ActivityScoped
    fun provideActivityNavigator(
        @ActivityContext context: Context
    ): PermitLauncher {
        return PermitLauncher(context as Activity)
    }

    /** Its dialogs need the activity (the factory casts the context to AppCompatActivity). */
    @Provides
    fun providePoiDialogFactory(@ActivityContext context: Context): PoiDialogFactory {
        return PoiDialogFactory(context)
    }
}
