package app.di;

import app.persistence.UserActionRepository;
import com.telretec.triple.persistence.room.TripleDatabase;
import d20.c_2;
import d20.d_2;

public final class DatabaseDaoProvider6 implements d_2 {
  /**
   * The repository is created over the supplied database instance.
   */
  public static UserActionRepository provide(TripleDatabase database) {
    return c_2.c(DatabaseModule.INSTANCE.provideUserActionRepository(database));
  }
}
