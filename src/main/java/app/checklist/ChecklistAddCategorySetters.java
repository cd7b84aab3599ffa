/*
 * Writes the single ChecklistLogic dependency into a ChecklistAddCategoryFragment, replacing any
 * earlier value.
 */
package app.checklist;

import app.logic.ChecklistLogic;

public final class ChecklistAddCategorySetters {

  public static void setChecklistLogic(ChecklistAddCategoryFragment fragment, ChecklistLogic checklistLogic) {
    fragment.checklistLogic = checklistLogic;
  }
}
