/*
 * Creates the InquiryApi service from the shared Retrofit through NetworkModule; null throws
 * NullPointerException.
 */
package app.di;

import api.InquiryApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class InquiryApiFactory {
  public static InquiryApi provideInquiryApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideInquiryApi(retrofit));
  }
}
