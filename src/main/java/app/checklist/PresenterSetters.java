package app.checklist;

import app.logic.ChecklistLogic;
import app.logic.RegionLogic;

public final class PresenterSetters {

  public static void setPresenterOptions(ChecklistRecommendationFragment fragment, ChecklistLogic checklistLogic) {
    fragment.checklistLogic = checklistLogic;
  }

  public static void setPresenterConfig(ChecklistRecommendationFragment fragment, RegionLogic regionLogic) {
    // The RegionLogic is stored in router.
    fragment.router = regionLogic;
  }
}
