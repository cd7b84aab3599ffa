/*
 * Equips a ReferralLogic with its share and referral templates, an error message resolver and
 * config values, using static setters that each assign one field of the instance. No setter
 * validates its argument, so the instance keeps whatever reference is passed, null included. When
 * a field is set more than once, the last call wins.
 */
package app.logic;

import app.logic2.InviteReferralLogic;
import app.logic2.ItemShareTemplate;
import app.logic2.LinkShareTemplate;
import app.logic2.PlaceShareTemplate;
import app.logic2.ShareDataLogic;
import app.logic2.ShareItemLogic;
import app.logic2.TextShareTemplate;
import app.logic2.TripReferralTemplate;
import app.logic2.TripShareTemplate;

public final class ProviderInjector {
  /**
   * The community post template is typed ShareDataLogic rather than one of the Template classes,
   * and the inlink template below is a ShareItemLogic.
   */
  public static void setCommunityPostReferralTemplate(ReferralLogic instance,
      ShareDataLogic communityPostReferralTemplate) {
    instance.communityPostReferralTemplate = communityPostReferralTemplate;
  }

  public static void setErrorMessages(ReferralLogic instance, ErrorMessageResolver errorMessages) {
    instance.errorMessages = errorMessages;
  }

  public static void setInlinkTemplate(ReferralLogic instance, ShareItemLogic inlinkTemplate) {
    instance.inlinkTemplate = inlinkTemplate;
  }

  public static void setInviteTemplate(ReferralLogic instance, InviteReferralLogic inviteTemplate) {
    instance.inviteTemplate = inviteTemplate;
  }

  /**
   * The itinerary template takes a PlaceShareTemplate, not an itinerary-specific type.
   */
  public static void setItineraryTemplate(ReferralLogic instance,
      PlaceShareTemplate itineraryTemplate) {
    instance.itineraryTemplate = itineraryTemplate;
  }

  public static void setLinkTemplate(ReferralLogic instance, TextShareTemplate linkTemplate) {
    instance.linkTemplate = linkTemplate;
  }

  public static void setReviewTemplate(ReferralLogic instance, ItemShareTemplate reviewTemplate) {
    instance.reviewTemplate = reviewTemplate;
  }

  /**
   * setGenericTemplate writes the field shareTemplate, not genericTemplate. It takes a
   * LinkShareTemplate, while setLinkTemplate above takes a TextShareTemplate.
   */
  public static void setGenericTemplate(ReferralLogic instance, LinkShareTemplate genericTemplate) {
    instance.shareTemplate = genericTemplate;
  }

  public static void setTripPlansSharingTemplate(ReferralLogic instance,
      TripShareTemplate tripPlansSharingTemplate) {
    instance.tripPlansSharingTemplate = tripPlansSharingTemplate;
  }

  public static void setTripTemplate(ReferralLogic instance,
      TripReferralTemplate tripTemplate) {
    instance.tripTemplate = tripTemplate;
  }

  public static void setTripleConfig(ReferralLogic instance, ConfigValues tripleConfig) {
    instance.tripleConfig = tripleConfig;
  }
}
