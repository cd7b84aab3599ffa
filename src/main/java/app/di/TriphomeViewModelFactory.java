package app.di;

import app.logic.EventLogger;
import app.logic.TooltipLogic;
import app.helper.Navigator;
import com.telretec.triple.feature.triphome.TripHomeActionHandler;
import d20.c_2;
import d20.d_2;

/**
 * Navigator, tooltip logic and event logger go in that order to
 * UiProvider.createTripHomePresenter.
 */
public final class TriphomeViewModelFactory implements d_2 {
  public static TripHomeActionHandler provideTriphomeViewModel(Navigator navigator,
      TooltipLogic tooltipLogic, EventLogger eventLogger) {
    return c_2.c(UiProvider.INSTANCE.createTripHomePresenter(navigator, tooltipLogic, eventLogger));
  }
}
