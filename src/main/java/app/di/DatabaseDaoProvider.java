/*
 * Hands the given database to DatabaseModule to get its GeotagImageDao; a null return throws
 * NullPointerException instead of being injected.
 */
package app.di;

import app.dao.GeotagImageDao;
import com.telretec.triple.persistence.room.TripleDatabase;
import dagger.internal.Preconditions;

public final class DatabaseDaoProvider {
  public static GeotagImageDao provide(TripleDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideGeotagImageDao(database));
  }
}
