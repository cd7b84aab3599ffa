package app.di;

import app.persistence.DestinationTagRepository;
import com.telretec.triple.persistence.room.TripleDatabase;
import d20.c_2;
import d20.d_2;

/**
 * Needs only the TripleDatabase, like the other repository factories here.
 */
public final class DestinationTagRepositoryFactory implements d_2 {
  public static DestinationTagRepository provideDestinationTagRepository(TripleDatabase database) {
    return c_2.c(DatabaseModule.instance.provideDestinationTagRepository(database));
  }
}
