/*
 * Builds the TripHomeActionHandler through UiProvider from a Navigator, the TooltipLogic and the
 * EventLogger that PlaceRepositoryFactory returns, passed in that order; null throws
 * NullPointerException.
 */
package app.di;

import app.logic.EventLogger;
import app.logic.TooltipLogic;
import app.helper.Navigator;
import com.telretec.triple.feature.triphome.TripHomeActionHandler;
import dagger.internal.Preconditions;

public final class TriphomeViewModelFactory {
  public static TripHomeActionHandler provideTriphomeViewModel(Navigator navigator,
      TooltipLogic tooltipLogic, EventLogger eventLogger) {
    return Preconditions.checkNotNullFromProvides(UiProvider.INSTANCE.createTripHomePresenter(navigator, tooltipLogic, eventLogger));
  }
}
