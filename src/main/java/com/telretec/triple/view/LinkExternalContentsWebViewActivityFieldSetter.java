/*
 * Fills four dependency fields of a LinkExternalContentsWebViewActivity by direct assignment:
 * cardRestClient, referralLogic, scrapLogic and systemLogic. None of the setters depends on
 * another having run first.
 */
package com.telretec.triple.view;

import api.FenvoRiaService;

import app.logic.ReferralLogic;
import app.logic.ScrapLogic;
import app.logic.SystemLogic;

public final class LinkExternalContentsWebViewActivityFieldSetter {
  public static void injectFirstRepository(LinkExternalContentsWebViewActivity instance,
      FenvoRiaService firstRepository) {
    // The FenvoRiaService is stored in cardRestClient.
    instance.cardRestClient = firstRepository;
  }

  /**
   * Each setter writes one field and reads none, so a null argument is simply stored.
   */
  public static void injectSecondRepository(LinkExternalContentsWebViewActivity instance,
      ReferralLogic secondRepository) {
    instance.referralLogic = secondRepository;
  }

  public static void injectThirdRepository(LinkExternalContentsWebViewActivity instance,
      ScrapLogic thirdRepository) {
    instance.scrapLogic = thirdRepository;
  }

  public static void injectFourthRepository(LinkExternalContentsWebViewActivity instance,
      SystemLogic fourthRepository) {
    instance.systemLogic = fourthRepository;
  }
}
