package app.di;

import app.dao.GeotagMediaDao;
import com.telretec.triple.persistence.room.TripleDatabase;
import d20.c_2;
import d20.d_2;

public final class DatabaseDaoProvider2 implements d_2 {
  /**
   * The GeotagMediaDao is taken from the given database instance.
   */
  public static GeotagMediaDao provide(TripleDatabase database) {
    return c_2.c(DatabaseModule.INSTANCE.provideGeotagMediaDao(database));
  }
}
