/*
 * Returns the object MediaModule.provideMediaUploader builds from the context and the MediaApi
 * that HotelApiFactory creates; null throws NullPointerException.
 */
package app.di;

import android.content.Context;

import api.MediaApi;
import cloudinary.CloudinaryLogic;
import dagger.internal.Preconditions;

public final class ExperimentFactory {
  public static CloudinaryLogic provideExperiment(Context context, MediaApi mediaApi) {
    return Preconditions.checkNotNullFromProvides(MediaModule.INSTANCE.provideMediaUploader(context, mediaApi));
  }
}
