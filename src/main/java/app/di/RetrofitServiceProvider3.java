/*
 * AttachmentRepository is produced from the given Retrofit by NetworkModule, like the API services
 * here; a null result throws NullPointerException.
 */
package app.di;

import api.AttachmentRepository;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider3 {
  public static AttachmentRepository provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAttachmentRepository$triple(retrofit));
  }
}
