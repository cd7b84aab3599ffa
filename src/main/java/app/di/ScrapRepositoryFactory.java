package app.di;

import app.persistence.ScrapRepository;
import com.telretec.triple.persistence.room.TripleDatabase;
import d20.c_2;
import d20.d_2;

/**
 * Needs only the TripleDatabase; DatabaseModule.provideScrapRepository builds it.
 */
public final class ScrapRepositoryFactory implements d_2 {
  public static ScrapRepository provideScrapRepository(TripleDatabase database) {
    return c_2.c(DatabaseModule.instance.provideScrapRepository(database));
  }
}
