package app.di;

import api.InquiryApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * InquiryApi comes from NetworkModule using the given Retrofit.
 */
public final class InquiryApiFactory implements d_2 {
  public static InquiryApi provideInquiryApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideInquiryApi(retrofit));
  }
}
