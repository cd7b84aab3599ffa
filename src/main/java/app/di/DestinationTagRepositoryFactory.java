/*
 * Derives the DestinationTagRepository from the database object through DatabaseModule; a null
 * result from the module throws NullPointerException instead of being injected.
 */
package app.di;

import app.persistence.DestinationTagRepository;
import com.telretec.triple.persistence.room.TripleDatabase;
import dagger.internal.Preconditions;

public final class DestinationTagRepositoryFactory {
  public static DestinationTagRepository provideDestinationTagRepository(TripleDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDestinationTagRepository(database));
  }
}
