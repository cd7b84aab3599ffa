/*
 * Returns the FileDownloadApi from a separate provider that takes no inputs, without the shared
 * Retrofit.
 */
package app.di;

import api.FileDownloadApi;
import dagger.internal.Preconditions;

public final class LocationApiFactory {
  public static FileDownloadApi provideLocationApi() {
    return Preconditions.checkNotNullFromProvides(S3ServiceProvider.INSTANCE.provideS3Api());
  }
}
