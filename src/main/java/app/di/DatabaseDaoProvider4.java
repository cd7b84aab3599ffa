package app.di;

import app.dao.TripDao;
import com.telretec.triple.persistence.room.TripleDatabase;
import d20.c_2;
import d20.d_2;

public final class DatabaseDaoProvider4 implements d_2 {
  /**
   * TripDao is obtained from the given database, not a new one.
   */
  public static TripDao provide(TripleDatabase database) {
    return c_2.c(DatabaseModule.INSTANCE.provideTripDao(database));
  }
}
