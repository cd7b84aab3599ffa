/*
 * Writes ChecklistLogic and RegionLogic into a ChecklistRecommendationsFragment. That type comes
 * from the fragment package, not this one, so the fields it writes must be public.
 */
package app.checklist;

import fragment.ChecklistRecommendationsFragment;

import app.logic.ChecklistLogic;
import app.logic.RegionLogic;

public final class ChecklistRecommendationsSetters {

  public static void setChecklistLogic(ChecklistRecommendationsFragment fragment, ChecklistLogic checklistLogic) {
    fragment.checklistLogic = checklistLogic;
  }

  public static void setRegionLogic(ChecklistRecommendationsFragment fragment, RegionLogic regionLogic) {
    fragment.regionLogic = regionLogic;
  }
}
