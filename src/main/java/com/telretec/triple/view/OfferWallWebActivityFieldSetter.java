/*
 * Assigns sixteen injected services to fields of a TripleWebActivityBase, with one static setter
 * per field. Because the parameter is the base type, the same setters fill any subclass instance,
 * including an OfferWallWebActivity. No setter reads state or checks its argument, so the calls
 * can come in any order and a null is stored as given.
 */
package com.telretec.triple.view;

import permission.PermitLauncher;

import app.featuretoggle.FeatureToggleGateway;
import app.event.ConnectivityMonitor;
import app.event.RouteEventBus;
import app.logic.AuthenticateLogic;
import app.logic.ContentLogic;
import app.logic.GeotagLogic;
import app.logic.LocationLogic;
import app.logic.LoungeApi;
import app.logic.ReferralLogic;
import app.logic.ReplyLogic;
import app.logic.ReviewLogic;
import app.logic.ScrapLogic;
import app.logic.TripLogic;
import app.logic.UrlPolicy;
import app.poi.dialog.PoiDialogFactory;

public final class OfferWallWebActivityFieldSetter {
  public static void injectFirstService(TripleWebActivityBase instance,
      AuthenticateLogic firstService) {
    instance.authenticateLogic = firstService;
  }

  /**
   * The ConnectivityMonitor is held in the connectivityEvent field.
   */
  public static void injectSecondService(TripleWebActivityBase instance,
      ConnectivityMonitor secondService) {
    instance.connectivityEvent = secondService;
  }

  /**
   * A ContentLogic goes into the field named placeLogic.
   */
  public static void injectThirdService(TripleWebActivityBase instance,
      ContentLogic thirdService) {
    instance.placeLogic = thirdService;
  }

  public static void injectFourthService(TripleWebActivityBase instance,
      FeatureToggleGateway fourthService) {
    instance.featureToggleGateway = fourthService;
  }

  /**
   * geotagLogic receives a GeotagLogic, matching the field of the same name that
   * GenericActivityFieldSetter fills on BaseMapActivity.
   */
  public static void injectFifthService(TripleWebActivityBase instance,
      GeotagLogic fifthService) {
    instance.geotagLogic = fifthService;
  }

  public static void injectSixthService(TripleWebActivityBase instance,
      PoiDialogFactory sixthService) {
    // The PoiDialogFactory is stored in fenviVexDialogFactory.
    instance.fenviVexDialogFactory = sixthService;
  }

  /**
   * The UrlPolicy is stored as hostProvider, the same field name WebBridgeActivityFieldSetter
   * fills on WebBridgeActivity.
   */
  public static void injectSeventhService(TripleWebActivityBase instance,
      UrlPolicy seventhService) {
    instance.hostProvider = seventhService;
  }

  public static void injectEighthService(TripleWebActivityBase instance,
      LocationLogic eighthService) {
    instance.locationLogic = eighthService;
  }

  /**
   * The LoungeApi is held in loungeLogic.
   */
  public static void injectNinthService(TripleWebActivityBase instance, LoungeApi ninthService) {
    instance.loungeLogic = ninthService;
  }

  public static void injectTenthService(TripleWebActivityBase instance,
      PermitLauncher tenthService) {
    instance.permitLauncher = tenthService;
  }

  public static void injectEleventhService(TripleWebActivityBase instance,
      ReferralLogic eleventhService) {
    instance.referralLogic = eleventhService;
  }

  public static void injectTwelfthService(TripleWebActivityBase instance,
      ReplyLogic twelfthService) {
    // The ReplyLogic goes into replyLogic; the ordinal in each setter's name only numbers the
    // setters and implies no required call order.
    instance.replyLogic = twelfthService;
  }

  public static void injectThirteenthService(TripleWebActivityBase instance,
      ReviewLogic thirteenthService) {
    instance.reviewLogic = thirteenthService;
  }

  public static void injectFourteenthService(TripleWebActivityBase instance,
      ScrapLogic fourteenthService) {
    instance.scrapLogic = fourteenthService;
  }

  public static void injectFifteenthService(TripleWebActivityBase instance,
      TripLogic fifteenthService) {
    instance.tripLogic = fifteenthService;
  }

  /**
   * The RouteEventBus fills the tripleWebEventBus field.
   */
  public static void injectSixteenthService(TripleWebActivityBase instance,
      RouteEventBus sixteenthService) {
    instance.tripleWebEventBus = sixteenthService;
  }
}
