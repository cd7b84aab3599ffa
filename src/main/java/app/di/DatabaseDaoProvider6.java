/*
 * Returns the UserActionRepository that DatabaseModule builds from the given database; as with the
 * sibling database providers, a null return throws NullPointerException.
 */
package app.di;

import app.persistence.UserActionRepository;
import com.telretec.triple.persistence.room.TripleDatabase;
import dagger.internal.Preconditions;

public final class DatabaseDaoProvider6 {
  public static UserActionRepository provide(TripleDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideUserActionRepository(database));
  }
}
