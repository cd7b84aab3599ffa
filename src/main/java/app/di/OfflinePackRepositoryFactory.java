package app.di;

import app.persistence.OfflinePackRepository;
import com.telretec.triple.persistence.room.TripleDatabase;
import d20.c_2;
import d20.d_2;

/**
 * Needs only the TripleDatabase; DatabaseModule.provideOfflinePackRepository builds it.
 */
public final class OfflinePackRepositoryFactory implements d_2 {
  public static OfflinePackRepository provideOfflinePackRepository(TripleDatabase database) {
    return c_2.c(DatabaseModule.instance.provideOfflinePackRepository(database));
  }
}
