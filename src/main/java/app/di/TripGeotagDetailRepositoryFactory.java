/*
 * Derives the TripGeotagDetailRepository from the database object through DatabaseModule; a null
 * result from the module throws NullPointerException instead of being injected.
 */
package app.di;

import app.persistence.TripGeotagDetailRepository;
import com.telretec.triple.persistence.room.TripleDatabase;
import dagger.internal.Preconditions;

public final class TripGeotagDetailRepositoryFactory {
  public static TripGeotagDetailRepository provideTripGeotagDetailRepository(TripleDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideTripGeotagDetailRepository(database));
  }
}
