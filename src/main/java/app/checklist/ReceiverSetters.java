package app.checklist;

import app.logic.ContentLogic;
import app.logic.DeviceLogic;
import app.logic.InventoryLogic;
import app.logic.ScrapLogic;

/**
 * Setters for ArticleListFragment fields. Each overwrites one field, with no null check.
 */
public final class ReceiverSetters {

  public static void setDayLogic(ArticleListFragment fragment, ContentLogic dayLogic) {
    fragment.dayLogic = dayLogic;
  }

  public static void setLogic(ArticleListFragment fragment, DeviceLogic logic) {
    // The DeviceLogic goes into logic, and the ContentLogic goes into dayLogic.
    fragment.logic = logic;
  }

  public static void setInventoryLogic(ArticleListFragment fragment, InventoryLogic inventoryLogic) {
    fragment.inventoryLogic = inventoryLogic;
  }

  public static void setScrapLogic(ArticleListFragment fragment, ScrapLogic scrapLogic) {
    fragment.scrapLogic = scrapLogic;
  }
}
