/*
 * Builds the EventLogger through UserActionModule from the UserActionRepository and a
 * CoroutineScope; TriphomeViewModelFactory takes this EventLogger, and null throws
 * NullPointerException.
 */
package app.di;

import app.logic.EventLogger;
import app.persistence.UserActionRepository;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

public final class PlaceRepositoryFactory {
  public static EventLogger providePlaceRepository(UserActionRepository userActionDao,
      CoroutineScope coroutineScope) {
    return Preconditions.checkNotNullFromProvides(UserActionModule.INSTANCE.userActionLogger(userActionDao, coroutineScope));
  }
}
