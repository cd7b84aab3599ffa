/*
 * Derives the CardRepository from the database object through DatabaseModule, so it needs
 * DatabaseFactory's type first; null throws NullPointerException.
 */
package app.di;

import app.persistence.CardRepository;
import com.telretec.triple.persistence.room.TripleDatabase;
import dagger.internal.Preconditions;

public final class CardRepositoryFactory {
  public static CardRepository provideCardRepository(TripleDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCardRepository(database));
  }
}
