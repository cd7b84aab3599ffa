/*
 * Obtains the TripDao from the given database through DatabaseModule, and throws
 * NullPointerException if the module returns null.
 */
package app.di;

import app.dao.TripDao;
import com.telretec.triple.persistence.room.TripleDatabase;
import dagger.internal.Preconditions;

public final class DatabaseDaoProvider4 {
  public static TripDao provide(TripleDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideTripDao(database));
  }
}
