package app.di;

import app.persistence.TripGeotagRepository;
import com.telretec.triple.persistence.room.TripleDatabase;
import d20.c_2;
import d20.d_2;

/**
 * Needs only the TripleDatabase, like the other repository factories;
 * DatabaseModule.provideTripGeotagRepository builds it.
 */
public final class TripGeotagRepositoryFactory implements d_2 {
  public static TripGeotagRepository provideTripGeotagRepository(TripleDatabase database) {
    return c_2.c(DatabaseModule.instance.provideTripGeotagRepository(database));
  }
}
