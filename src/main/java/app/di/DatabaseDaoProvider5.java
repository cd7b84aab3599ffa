package app.di;

import app.dao.TripSummaryDao;
import com.telretec.triple.persistence.room.TripleDatabase;
import d20.c_2;
import d20.d_2;

public final class DatabaseDaoProvider5 implements d_2 {
  /**
   * TripSummaryDao is taken from the supplied database instance.
   */
  public static TripSummaryDao provide(TripleDatabase database) {
    return c_2.c(DatabaseModule.INSTANCE.provideTripSummaryDao(database));
  }
}
