package app.di;

import app.persistence.CardRepository;
import com.telretec.triple.persistence.room.TripleDatabase;
import d20.c_2;
import d20.d_2;

/**
 * Needs only the TripleDatabase; DatabaseModule.provideCardRepository builds it.
 */
public final class CardRepositoryFactory implements d_2 {
  public static CardRepository provideCardRepository(TripleDatabase database) {
    return c_2.c(DatabaseModule.instance.provideCardRepository(database));
  }
}
