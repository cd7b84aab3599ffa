package app.di

import android.content.Context
import api.MediaApi
import app.di2.ResourceIds2
import cloudinary.CloudinaryLogic
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(ViewModelComponent::class)
object MediaModule {

    /**
     * Unscoped, so each request builds a new instance, and the date pattern is read once at build
     * time.
     */
    @Provides
    fun provideMediaUploader(
        @ApplicationContext context: Context,
        mediaRestClient: MediaApi,
    ): CloudinaryLogic {
        return CloudinaryLogic(
            context = context,
            mediaRestClient = mediaRestClient,
            localizedDatePattern = context.getString(ResourceIds2.triple_upload_date_pattern)
        )
    }
}
