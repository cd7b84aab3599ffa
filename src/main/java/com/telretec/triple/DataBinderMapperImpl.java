package com.telretec.triple;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding2.FilterSettingsBinding;
import app.binding2.ToolbarLayoutBinding;
import app.binding2.PlaceDetailBinding2;
import app.binding2.InputTextFormBinding;
import app.binding2.BookingFragmentBinding;
import app.binding2.DetailActivityBinding;
import app.binding2.ChecklistMenuBinding;
import app.binding2.RecyclerLayoutBinding2;
import app.binding2.SpecificationFormBinding;
import app.binding2.ToolbarShimmerBinding;
import app.binding2.ReplyListBinding;
import app.binding2.UserProfileBinding;
import app.binding2.CoordinatorListBinding;
import app.binding2.LottieToolbarBinding;
import app.binding2.CoordinatorBinding;
import app.binding2.PlaceDetailBinding3;
import app.binding2.FlightScheduleFormBinding2;
import app.binding2.ItineraryDetailBinding;
import app.binding2.ItineraryReviewBinding;
import app.binding2.TabBarBinding;
import app.binding2.MapBinding;
import app.binding2.WebContentBinding;
import app.binding2.InventoryBinding;
import app.binding2.CollapsingHeaderBinding;
import app.binding2.SearchBarBinding3;
import app.binding2.CoordinatorBinding2;
import app.binding2.ReviewDetailBinding;
import app.binding2.ReviewDetailBinding2;
import app.binding2.FlightSearchBindingImpl;
import app.binding2.SearchFlightBinding;
import app.binding2.HomeScreenBinding;
import app.binding2.InputTextBinding3;
import app.binding2.InputTextBinding2;
import app.binding2.LoginFormBinding;
import app.binding2.PhoneInputBinding;
import app.binding2.PlaceListBinding;
import app.binding2.TripExpenseBinding;
import app.binding2.ItineraryDetailBinding2;
import app.binding2.CoordinatorItineraryBinding;
import app.binding2.AppBarBinding2;
import app.binding2.PageDetailBinding;
import app.binding2.TripHomeBinding;
import app.binding2.TalveVexFragmentBinding;
import app.binding2.TalveVexBinding;
import app.binding2.ChipGroupBinding;
import app.binding2.AppBarWebBinding;
import app.binding2.ProfileBinding;
import app.binding2.InventoryItemBinding3;
import app.binding2.ListToolbarBinding;
import app.binding2.ToolbarRecyclerBinding;
import app.binding2.CurrencyInputBinding;

/**
 * Mapper from an internal layout number plus an inflated root view to the matching ViewDataBinding
 * subclass. The number selects the layout, and the root view's tag selects and checks the exact
 * class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * These values are the case labels in createBinding, so they must stay compile-time constants
   * and pairwise distinct, because a duplicate label will not compile. The switch does not need
   * them contiguous. Changing a value changes which case an id stored elsewhere reaches.
   */
  private static final int LAYOUT_ACTIVITYACCEPTTERMS = 1;

  private static final int LAYOUT_ACTIVITYACCEPTTERMSOFLOCATION = 2;

  private static final int LAYOUT_ACTIVITYADDMYPLACE = 3;

  private static final int LAYOUT_ACTIVITYAUTHENTICATESIGNINVIAEMAIL = 4;

  private static final int LAYOUT_ACTIVITYBOOKEDFLIGHTS = 5;

  private static final int LAYOUT_ACTIVITYCHECKLIST = 6;

  private static final int LAYOUT_ACTIVITYCLIP = 7;

  private static final int LAYOUT_ACTIVITYCOMMONREPORT = 8;

  private static final int LAYOUT_ACTIVITYCOMMUNITY = 9;

  private static final int LAYOUT_ACTIVITYCOMMUNITYPOSTDETAIL = 10;

  private static final int LAYOUT_ACTIVITYCOMMUNITYPOSTFORM = 11;

  private static final int LAYOUT_ACTIVITYCOMMUNITYSEARCHRESULT = 12;

  private static final int LAYOUT_ACTIVITYENCOURAGELOCATIONPERMISSION = 13;

  private static final int LAYOUT_ACTIVITYFEATUREDLIST = 14;

  private static final int LAYOUT_ACTIVITYFLIGHTSCHEDULEDETAIL = 15;

  private static final int LAYOUT_ACTIVITYFLIGHTSCHEDULEFORM = 16;

  private static final int LAYOUT_ACTIVITYITINERARYEDITOR = 17;

  private static final int LAYOUT_ACTIVITYITINERARYITEMFORM = 18;

  private static final int LAYOUT_ACTIVITYLOUNGE = 19;

  private static final int LAYOUT_ACTIVITYMAPS = 20;

  private static final int LAYOUT_ACTIVITYNOLWEB = 21;

  private static final int LAYOUT_ACTIVITYPOILIST = 22;

  private static final int LAYOUT_ACTIVITYPOIPROPOSAL = 23;

  private static final int LAYOUT_ACTIVITYREGISTERPROFILEFORM = 24;

  private static final int LAYOUT_ACTIVITYREPLYDETAIL = 25;

  private static final int LAYOUT_ACTIVITYREVIEWDETAIL = 26;

  private static final int LAYOUT_ACTIVITYREVIEWFORM = 27;

  private static final int LAYOUT_ACTIVITYSEARCHAIRLINE = 28;

  private static final int LAYOUT_ACTIVITYSEARCHAIRPORT = 29;

  private static final int LAYOUT_ACTIVITYSEARCHPOIMAP = 30;

  private static final int LAYOUT_ACTIVITYSIGNUPVIAEMAIL = 31;

  private static final int LAYOUT_ACTIVITYSIGNUPVIAEMAILAUTHENTICATION = 32;

  private static final int LAYOUT_ACTIVITYSIGNUPVIAEMAILPASSWORD = 33;

  private static final int LAYOUT_ACTIVITYSMSVERIFICATION = 34;

  private static final int LAYOUT_ACTIVITYTOOLBOX = 35;

  private static final int LAYOUT_ACTIVITYTRIPEXPENSEFORM = 36;

  private static final int LAYOUT_ACTIVITYTRIPEXPENSES = 37;

  private static final int LAYOUT_ACTIVITYTRIPEXPENSESCATEGORY = 38;

  private static final int LAYOUT_ACTIVITYTRIPEXPENSESCATEGORYDETAIL = 39;

  private static final int LAYOUT_ACTIVITYTRIPEXPENSESSETTLE = 40;

  private static final int LAYOUT_ACTIVITYTRIPHOME = 41;

  private static final int LAYOUT_ACTIVITYTRIPPLANNING = 42;

  private static final int LAYOUT_ACTIVITYTRIPPREFERENCE = 43;

  private static final int LAYOUT_ACTIVITYTRIPWEB = 44;

  private static final int LAYOUT_ACTIVITYUNAVAILABLEGEOCHAT = 45;

  /**
   * The fragment layouts continue the same number space as the activity layouts, 46 to 50 after 1
   * to 45. A new constant must avoid every value already used in both groups.
   */
  private static final int LAYOUT_FRAGMENTAUTHENTICATE = 46;

  private static final int LAYOUT_FRAGMENTCHECKELISTADDLISTTEMPLATE = 47;

  private static final int LAYOUT_FRAGMENTCHECKELISTRECOMMENDATIONS = 48;

  private static final int LAYOUT_FRAGMENTCHECKLISTDETAIL = 49;

  private static final int LAYOUT_FRAGMENTDIALOGTRIPEXPENSECURRENCY = 50;

  /**
   * 510 is only the initial capacity. A SparseIntArray grows past it, so adding more entries never
   * fails; it only costs a reallocation. get on a missing key returns 0 by default, and no layout
   * constant uses 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(510);

  static {
    // Static initializers run in textual order, so this block runs after INTERNAL_LAYOUT_ID_LOOKUP
    // is created above. Moving the block before that field would make both calls see a null array.
    // The block runs once, when the class is initialized, before any mapper instance exists.
    populateIdMap();
    fillIdMap();
  }

  // Creates the binding for the layouts numbered 1 to 50, checking the view's tag first.
  private final ViewDataBinding createBinding(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Each case accepts only the tag strings listed for that layout and throws for anything else.
    // A view inflated from a different layout than the number claims therefore fails loudly
    // instead of being bound to the wrong class. The component argument is passed unchanged to
    // every binding constructor and is not read here.
    switch (internalId) {
      case  LAYOUT_ACTIVITYACCEPTTERMS: {
        // The literal is the receiver of equals, so a null tag is compared rather than
        // dereferenced and falls through to the IllegalArgumentException below. The match is
        // exact: folder prefix, layout name and the trailing "_0" must all agree. Renaming the
        // layout file, or moving it to a qualified folder, without changing this string makes
        // every binding of it throw.
        if ("layout/activity_accept_terms_0".equals(tag)) {
          return new FilterSettingsBinding(component, view);
        }
        // The message names the layout and echoes the received tag. An untagged root view prints
        // "null", which tells it apart from a view tagged for some other layout.
        throw new IllegalArgumentException("The tag for activity_accept_terms is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCEPTTERMSOFLOCATION: {
        if ("layout/activity_accept_terms_of_location_0".equals(tag)) {
          return new ToolbarLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_accept_terms_of_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDMYPLACE: {
        if ("layout/activity_add_my_place_0".equals(tag)) {
          return new PlaceDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_my_place is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHENTICATESIGNINVIAEMAIL: {
        if ("layout/activity_authenticate_sign_in_via_email_0".equals(tag)) {
          return new InputTextFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_authenticate_sign_in_via_email is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOOKEDFLIGHTS: {
        if ("layout/activity_booked_flights_0".equals(tag)) {
          return new BookingFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_booked_flights is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKLIST: {
        if ("layout/activity_checklist_0".equals(tag)) {
          return new DetailActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_checklist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLIP: {
        if ("layout/activity_clip_0".equals(tag)) {
          return new RecyclerLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMONREPORT: {
        if ("layout/activity_common_report_0".equals(tag)) {
          return new SpecificationFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNITY: {
        if ("layout/activity_community_0".equals(tag)) {
          return new ToolbarShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_community is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNITYPOSTDETAIL: {
        if ("layout/activity_community_post_detail_0".equals(tag)) {
          return new ReplyListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_community_post_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNITYPOSTFORM: {
        if ("layout/activity_community_post_form_0".equals(tag)) {
          return new UserProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_community_post_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNITYSEARCHRESULT: {
        if ("layout/activity_community_search_result_0".equals(tag)) {
          return new CoordinatorListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_community_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENCOURAGELOCATIONPERMISSION: {
        if ("layout/activity_encourage_location_permission_0".equals(tag)) {
          return new LottieToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_encourage_location_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEATUREDLIST: {
        if ("layout/activity_featured_list_0".equals(tag)) {
          return new CoordinatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_featured_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFLIGHTSCHEDULEDETAIL: {
        if ("layout/activity_flight_schedule_detail_0".equals(tag)) {
          return new PlaceDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_flight_schedule_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFLIGHTSCHEDULEFORM: {
        if ("layout/activity_flight_schedule_form_0".equals(tag)) {
          return new FlightScheduleFormBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_flight_schedule_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYITINERARYEDITOR: {
        if ("layout/activity_itinerary_editor_0".equals(tag)) {
          return new ItineraryDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_itinerary_editor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYITINERARYITEMFORM: {
        if ("layout/activity_itinerary_item_form_0".equals(tag)) {
          return new ItineraryReviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_itinerary_item_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOUNGE: {
        if ("layout/activity_lounge_0".equals(tag)) {
          return new TabBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lounge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAPS: {
        if ("layout/activity_maps_0".equals(tag)) {
          return new MapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_maps is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOLWEB: {
        if ("layout/activity_nol_web_0".equals(tag)) {
          return new WebContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nol_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOILIST: {
        if ("layout/activity_poi_list_0".equals(tag)) {
          return new InventoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_poi_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOIPROPOSAL: {
        if ("layout/activity_poi_proposal_0".equals(tag)) {
          return new CollapsingHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_poi_proposal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTERPROFILEFORM: {
        if ("layout/activity_register_profile_form_0".equals(tag)) {
          return new SearchBarBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_profile_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPLYDETAIL: {
        if ("layout/activity_reply_detail_0".equals(tag)) {
          return new CoordinatorBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reply_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREVIEWDETAIL: {
        if ("layout/activity_review_detail_0".equals(tag)) {
          return new ReviewDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_review_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREVIEWFORM: {
        if ("layout/activity_review_form_0".equals(tag)) {
          return new ReviewDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_review_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHAIRLINE: {
        if ("layout/activity_search_airline_0".equals(tag)) {
          return new FlightSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_airline is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHAIRPORT: {
        if ("layout/activity_search_airport_0".equals(tag)) {
          return new SearchFlightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_airport is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHPOIMAP: {
        if ("layout/activity_search_poi_map_0".equals(tag)) {
          return new HomeScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_poi_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNUPVIAEMAIL: {
        if ("layout/activity_sign_up_via_email_0".equals(tag)) {
          return new InputTextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up_via_email is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNUPVIAEMAILAUTHENTICATION: {
        if ("layout/activity_sign_up_via_email_authentication_0".equals(tag)) {
          return new InputTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up_via_email_authentication is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNUPVIAEMAILPASSWORD: {
        if ("layout/activity_sign_up_via_email_password_0".equals(tag)) {
          return new LoginFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up_via_email_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMSVERIFICATION: {
        if ("layout/activity_sms_verification_0".equals(tag)) {
          return new PhoneInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sms_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOOLBOX: {
        if ("layout/activity_toolbox_0".equals(tag)) {
          return new PlaceListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_toolbox is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRIPEXPENSEFORM: {
        if ("layout/activity_trip_expense_form_0".equals(tag)) {
          return new TripExpenseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trip_expense_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRIPEXPENSES: {
        if ("layout/activity_trip_expenses_0".equals(tag)) {
          return new ItineraryDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trip_expenses is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRIPEXPENSESCATEGORY: {
        if ("layout/activity_trip_expenses_category_0".equals(tag)) {
          return new CoordinatorItineraryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trip_expenses_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRIPEXPENSESCATEGORYDETAIL: {
        if ("layout/activity_trip_expenses_category_detail_0".equals(tag)) {
          return new AppBarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trip_expenses_category_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRIPEXPENSESSETTLE: {
        if ("layout/activity_trip_expenses_settle_0".equals(tag)) {
          return new PageDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trip_expenses_settle is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRIPHOME: {
        if ("layout/activity_trip_home_0".equals(tag)) {
          return new TripHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trip_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRIPPLANNING: {
        if ("layout/activity_trip_planning_0".equals(tag)) {
          return new TalveVexFragmentBinding(component, view);
        }
        // A second tag is accepted for the same layout number. The "layout-sw600dp" folder holds
        // the variant Android picks when the smallest screen width is at least 600dp, and that
        // variant gets its own binding class. Both tags arrive with constant 42, so here the tag,
        // not the number, decides which class is built. Adding another configuration variant of
        // this layout needs one more check like this before the throw.
        if ("layout-sw600dp/activity_trip_planning_0".equals(tag)) {
          return new TalveVexBinding(component, view);
        }
        // This is reached when the tag matches neither the default folder nor the sw600dp variant,
        // including a null tag.
        throw new IllegalArgumentException("The tag for activity_trip_planning is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRIPPREFERENCE: {
        if ("layout/activity_trip_preference_0".equals(tag)) {
          return new ChipGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trip_preference is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRIPWEB: {
        if ("layout/activity_trip_web_0".equals(tag)) {
          return new AppBarWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trip_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUNAVAILABLEGEOCHAT: {
        if ("layout/activity_unavailable_lanravo_0".equals(tag)) {
          return new ProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_unavailable_lanravo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTHENTICATE: {
        if ("layout/fragment_authenticate_0".equals(tag)) {
          return new InventoryItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_authenticate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKELISTADDLISTTEMPLATE: {
        if ("layout/fragment_checkelist_add_list_template_0".equals(tag)) {
          return new ListToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checkelist_add_list_template is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKELISTRECOMMENDATIONS: {
        if ("layout/fragment_checkelist_recommendations_0".equals(tag)) {
          return new ToolbarRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checkelist_recommendations is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKLISTDETAIL: {
        if ("layout/fragment_checklist_detail_0".equals(tag)) {
          return new ChecklistMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checklist_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIALOGTRIPEXPENSECURRENCY: {
        if ("layout/fragment_dialog_trip_expense_currency_0".equals(tag)) {
          return new CurrencyInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_trip_expense_currency is invalid. Received: " + tag);
      }
    }
    // This is reached only when internalId is none of the fifty constants, for example 0 or 51.
    // The caller then gets null rather than an exception, so it has to check for null. An id that
    // matches a case never gets here, because every case either returns or throws.
    return null;
  }
}
