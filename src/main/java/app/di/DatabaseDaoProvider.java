package app.di;

import app.dao.GeotagImageDao;
import com.telretec.triple.persistence.room.TripleDatabase;
import d20.c_2;
import d20.d_2;

public final class DatabaseDaoProvider implements d_2 {
  /**
   * The DAO comes from the supplied database; it does not open one itself.
   */
  public static GeotagImageDao provide(TripleDatabase database) {
    return c_2.c(DatabaseModule.INSTANCE.provideGeotagImageDao(database));
  }
}
