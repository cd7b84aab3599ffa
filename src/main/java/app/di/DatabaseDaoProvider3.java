package app.di;

import app.persistence.RegionZoneRepository;
import com.telretec.triple.persistence.room.TripleDatabase;
import d20.c_2;
import d20.d_2;

public final class DatabaseDaoProvider3 implements d_2 {
  /**
   * The repository is created over the supplied database instance.
   */
  public static RegionZoneRepository provide(TripleDatabase database) {
    return c_2.c(DatabaseModule.INSTANCE.provideRegionZoneRepository(database));
  }
}
