package app.logic;

import api.ScrapApi;
import d20.d_2;

public final class ServiceFactory implements d_2 {
  /**
   * Arguments go to the constructor in this order: userLogic first, then scrapApi.
   */
  public static ScrapLogic create(UserLogic userLogic, ScrapApi scrapApi) {
    return new ScrapLogic(userLogic, scrapApi);
  }
}
