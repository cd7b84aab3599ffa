/*
 * Obtains the TripSummaryDao from the given database through DatabaseModule; a null result raises
 * NullPointerException via Dagger's Preconditions.
 */
package app.di;

import app.dao.TripSummaryDao;
import com.telretec.triple.persistence.room.TripleDatabase;
import dagger.internal.Preconditions;

public final class DatabaseDaoProvider5 {
  public static TripSummaryDao provide(TripleDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideTripSummaryDao(database));
  }
}
