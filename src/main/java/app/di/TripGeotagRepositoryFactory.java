/*
 * Derives the TripGeotagRepository from the database object through DatabaseModule; a null result
 * from the module throws NullPointerException instead of being injected.
 */
package app.di;

import app.persistence.TripGeotagRepository;
import com.telretec.triple.persistence.room.TripleDatabase;
import dagger.internal.Preconditions;

public final class TripGeotagRepositoryFactory {
  public static TripGeotagRepository provideTripGeotagRepository(TripleDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideTripGeotagRepository(database));
  }
}
