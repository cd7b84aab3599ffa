package app.di

import android.content.Context
import api.MediaApi
import app.attachment.ImageUploaderFactory
import app.attachment.ParallelImageUploader
import app.logic.MediaLogic
import android.net.Uri
import com.cloudinary.android.Utils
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
     * Unscoped, so each request builds a new instance, and the cloud name (the host of the
     * manifest's CLOUDINARY_URL) is read once at build time.
     */
    @Provides
    fun provideMediaUploader(
        @ApplicationContext context: Context,
        mediaRestClient: MediaApi,
    ): CloudinaryLogic {
        return CloudinaryLogic(
            context = context,
            media = mediaRestClient,
            cloudName = Uri.parse(Utils.cloudinaryUrlFromContext(context).orEmpty()).host.orEmpty()
        )
    }

    /** The uploader of post and reply images (ImageUploaderFactory's spec), new for each request. */
    @Provides
    fun provideImageUploader(mediaLogic: MediaLogic): ParallelImageUploader = ImageUploaderFactory.createUploader(mediaLogic)
}
