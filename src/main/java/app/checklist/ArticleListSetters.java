/*
 * Static setters that each write one dependency straight into an ArticleListFragment field,
 * replacing any earlier value. The fields must be visible to this package, and no setter checks
 * for null, so a null argument is stored as is.
 */
package app.checklist;

import app.logic.ContentLogic;
import app.logic.DeviceLogic;
import app.logic.InventoryLogic;
import app.logic.ScrapLogic;

public final class ArticleListSetters {

  public static void setContentLogic(ArticleListFragment fragment, ContentLogic contentLogic) {
    fragment.contentLogic = contentLogic;
  }

  public static void setDeviceLogic(ArticleListFragment fragment, DeviceLogic deviceLogic) {
    fragment.deviceLogic = deviceLogic;
  }

  public static void setInventoryLogic(ArticleListFragment fragment, InventoryLogic inventoryLogic) {
    fragment.inventoryLogic = inventoryLogic;
  }

  public static void setScrapLogic(ArticleListFragment fragment, ScrapLogic scrapLogic) {
    fragment.scrapLogic = scrapLogic;
  }
}
