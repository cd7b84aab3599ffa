package app.di;

import app.dao.GeotagDao;
import com.telretec.triple.persistence.room.TripleDatabase;
import d20.c_2;
import d20.d_2;

/**
 * DatabaseModule.provideGeotagDao takes the GeotagDao from the TripleDatabase.
 */
public final class DatabaseDaoFactory implements d_2 {
  public static GeotagDao provideDatabaseDao(TripleDatabase database) {
    return c_2.c(DatabaseModule.instance.provideGeotagDao(database));
  }
}
