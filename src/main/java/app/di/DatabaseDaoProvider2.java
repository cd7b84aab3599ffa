/*
 * Gets the GeotagMediaDao from the given database via DatabaseModule; Dagger's Preconditions
 * throws NullPointerException if the module returns null.
 */
package app.di;

import app.dao.GeotagMediaDao;
import com.telretec.triple.persistence.room.TripleDatabase;
import dagger.internal.Preconditions;

public final class DatabaseDaoProvider2 {
  public static GeotagMediaDao provide(TripleDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideGeotagMediaDao(database));
  }
}
