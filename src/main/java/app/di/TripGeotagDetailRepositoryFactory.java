package app.di;

import app.persistence.TripGeotagDetailRepository;
import com.telretec.triple.persistence.room.TripleDatabase;
import d20.c_2;
import d20.d_2;

/**
 * Needs only the TripleDatabase; this differs from TripGeotagRepositoryFactory, which returns a
 * TripGeotagRepository.
 */
public final class TripGeotagDetailRepositoryFactory implements d_2 {
  public static TripGeotagDetailRepository provideTripGeotagDetailRepository(TripleDatabase database) {
    return c_2.c(DatabaseModule.instance.provideTripGeotagDetailRepository(database));
  }
}
