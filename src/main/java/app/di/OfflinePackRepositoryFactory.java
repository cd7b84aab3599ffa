/*
 * Derives the OfflinePackRepository from the database object through DatabaseModule; a null result
 * throws NullPointerException instead of being injected.
 */
package app.di;

import app.persistence.OfflinePackRepository;
import com.telretec.triple.persistence.room.TripleDatabase;
import dagger.internal.Preconditions;

public final class OfflinePackRepositoryFactory {
  public static OfflinePackRepository provideOfflinePackRepository(TripleDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideOfflinePackRepository(database));
  }
}
