/*
 * Derives the TypedObjectRepository from the database object through DatabaseModule; a null result
 * from the module throws NullPointerException instead.
 */
package app.di;

import app.persistence.TypedObjectRepository;
import com.telretec.triple.persistence.room.TripleDatabase;
import dagger.internal.Preconditions;

public final class TypedObjectRepositoryFactory {
  public static TypedObjectRepository provideTypedObjectRepository(TripleDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideTypedObjectRepository(database));
  }
}
