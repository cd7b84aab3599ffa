/*
 * Builds the SelfPackageRepository through RepositoryModule from the SelfPackageApi that
 * ReservationApiFactory creates from Retrofit.
 */
package app.di;

import api.SelfPackageApi;
import app.random.SelfPackageRepository;
import dagger.internal.Preconditions;

public final class PushTokenFactory {
  public static SelfPackageRepository providePushToken(SelfPackageApi selfPackageApi) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideRepository(selfPackageApi));
  }
}
