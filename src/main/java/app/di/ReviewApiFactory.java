package app.di;

import api.FlightApi;
import d20.c_2;
import d20.d_2;
import retrofit2.Retrofit;

/**
 * FlightApi is obtained from the given Retrofit through NetworkModule.provideFlightApi.
 */
public final class ReviewApiFactory implements d_2 {
  public static FlightApi provideReviewApi(Retrofit retrofit) {
    return c_2.c(NetworkModule.INSTANCE.provideFlightApi(retrofit));
  }
}
