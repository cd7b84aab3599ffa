package app.di;

import app.persistence.TypedObjectRepository;
import com.telretec.triple.persistence.room.TripleDatabase;
import d20.c_2;
import d20.d_2;

/**
 * Needs only the TripleDatabase, like the other repository factories here.
 */
public final class TypedObjectRepositoryFactory implements d_2 {
  public static TypedObjectRepository provideTypedObjectRepository(TripleDatabase database) {
    return c_2.c(DatabaseModule.instance.provideTypedObjectRepository(database));
  }
}
