package app.di;

import app.logic.EventLogger;
import app.persistence.UserActionRepository;
import d20.c_2;
import d20.d_2;
import e70.p0_2;

/**
 * The logger receives both the DAO and the coroutine scope, in that order.
 */
public final class PlaceRepositoryFactory implements d_2 {
  public static EventLogger providePlaceRepository(UserActionRepository userActionDao,
      p0_2 coroutineScope) {
    return c_2.c(UserActionModule.INSTANCE.provideUserActionLogger(userActionDao, coroutineScope));
  }
}
