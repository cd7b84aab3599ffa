package app.di;

import api.AttachmentRepository;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

public final class RetrofitServiceProvider3 implements d_2 {
  /**
   * AttachmentRepository is built from the Retrofit alone, like the other service providers.
   */
  public static AttachmentRepository provide(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideAttachmentRepository(retrofit));
  }
}
