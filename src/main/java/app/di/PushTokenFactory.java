package app.di;

import api.SelfPackageApi;
import app.random.SelfPackageRepository;
import d20.c_2;
import d20.d_2;

/**
 * Builds the repository over a SelfPackageApi, the type ReservationApiFactory returns.
 */
public final class PushTokenFactory implements d_2 {
  public static SelfPackageRepository providePushToken(SelfPackageApi selfPackageApi) {
    return c_2.c(RepositoryModule.instance.provideRepository(selfPackageApi));
  }
}
