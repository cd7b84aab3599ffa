/*
 * Writes the single ChecklistLogic dependency into a ChecklistAddItemFragment, overwriting any
 * earlier value.
 */
package app.checklist;

import app.logic.ChecklistLogic;

public final class ChecklistAddItemSetters {

  public static void setChecklistLogic(ChecklistAddItemFragment fragment, ChecklistLogic checklistLogic) {
    fragment.checklistLogic = checklistLogic;
  }
}
