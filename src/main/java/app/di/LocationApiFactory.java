package app.di;

import api.FileDownloadApi;
import d20.c_2;
import d20.d_2;

/**
 * Unlike the other API factories it takes no Retrofit; S3ServiceProvider supplies it.
 */
public final class LocationApiFactory implements d_2 {
  public static FileDownloadApi provideLocationApi() {
    return c_2.c(S3ServiceProvider.INSTANCE.provideS3Api());
  }
}
