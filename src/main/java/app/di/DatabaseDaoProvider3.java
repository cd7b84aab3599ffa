/*
 * Returns the RegionZoneRepository that DatabaseModule derives from the given database; as with
 * the DAO providers beside it, a null result throws NullPointerException.
 */
package app.di;

import app.persistence.RegionZoneRepository;
import com.telretec.triple.persistence.room.TripleDatabase;
import dagger.internal.Preconditions;

public final class DatabaseDaoProvider3 {
  public static RegionZoneRepository provide(TripleDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideRegionZoneRepository(database));
  }
}
