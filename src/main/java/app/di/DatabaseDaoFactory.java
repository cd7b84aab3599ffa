/*
 * Returns the GeotagDao that DatabaseModule takes from the database object; a null result throws
 * NullPointerException.
 */
package app.di;

import app.dao.GeotagDao;
import com.telretec.triple.persistence.room.TripleDatabase;
import dagger.internal.Preconditions;

public final class DatabaseDaoFactory {
  public static GeotagDao provideDatabaseDao(TripleDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideGeotagDao(database));
  }
}
