package app.di;

import android.content.Context;

import api.MediaApi;
import cloudinary.CloudinaryLogic;
import d20.c_2;
import d20.d_2;

/**
 * Context and MediaApi go to provideMediaUploader; HotelApiFactory returns that MediaApi type.
 */
public final class ExperimentFactory implements d_2 {
  public static CloudinaryLogic provideExperiment(Context context, MediaApi mediaApi) {
    return c_2.c(MediaModule.instance.provideMediaUploader(context, mediaApi));
  }
}
