/*
 * Builds a ScrapLogic on each call from the UserLogic and ScrapApi passed to its constructor.
 */
package app.logic;

import api.ScrapApi;

public final class ServiceFactory {
  public static ScrapLogic create(UserLogic userLogic, ScrapApi scrapApi) {
    return new ScrapLogic(userLogic, scrapApi);
  }
}
