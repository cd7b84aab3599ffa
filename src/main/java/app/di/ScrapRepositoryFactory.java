/*
 * Derives the ScrapRepository from the database object through DatabaseModule; a null result
 * throws NullPointerException instead of being injected.
 */
package app.di;

import app.persistence.ScrapRepository;
import com.telretec.triple.persistence.room.TripleDatabase;
import dagger.internal.Preconditions;

public final class ScrapRepositoryFactory {
  public static ScrapRepository provideScrapRepository(TripleDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideScrapRepository(database));
  }
}
