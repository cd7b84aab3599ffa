package com.telretec.triple;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding2.HomeFragmentBinding;
import app.binding2.FormFieldBinding;
import app.binding2.DividerItemBinding;
import app.binding2.ClickableItemBinding;
import binding.TripJoinedDialogBinding;
import binding.ArticleListGroupBinding;
import binding.ChecklistGroupBinding;
import app.binding2.EmptyTripsListBinding;
import app.binding2.PlaceDetailBinding;
import app.binding2.ContainerBinding;
import app.binding2.ChecklistItemMenuItemBinding;
import app.binding2.PlanSummaryBinding;
import app.binding2.BannerPagerBinding2;
import app.binding2.InventoryThumbnailBinding;
import app.binding2.InventoryDetailBinding;
import app.binding2.ClickableTextBinding2;
import app.binding2.ItemRowBinding;
import app.binding2.ScrollListBinding;
import app.binding2.ViewModelBinding2;
import app.binding2.ChecklistCategoryBinding;
import app.binding2.ClickableTextBinding4;
import app.binding2.BoldableTextBindingImpl;
import app.binding2.ItineraryListBindingImpl;
import app.binding2.ImageCardBinding2;
import app.binding2.PlaceCardBinding;
import app.binding2.ReviewListBinding;
import app.binding2.ActionBinding;
import app.binding2.LoungeReviewBinding;
import app.binding2.ImageItemBinding3;
import app.binding2.ChecklistRowBinding;
import app.binding2.SearchFieldBinding;
import app.binding2.ClickableTextBinding5;
import app.binding2.CollapsingSearchBinding;
import app.binding2.ClipDetailBinding2;
import app.binding2.RoundedImageBinding6;
import app.binding2.ContentActionBinding;
import app.binding2.LoungeItineraryBinding;
import app.binding2.ItemClickBinding;
import app.binding2.DateItemBinding2;
import app.binding2.BookingSummaryBinding;
import app.binding2.JoinableBinding;
import app.binding2.ItineraryPreferenceBinding;
import app.binding2.ClickableTextBinding6;
import app.binding2.TitleSubtitleBinding3;
import app.binding2.ContainerBinding2;
import app.binding2.LnbCircleBinding;
import app.binding2.TwoLabelBinding;
import app.binding2.TitleSubtitleBinding4;
import app.binding2.BookingTextBinding;
import app.binding2.ImageTextBinding7;
import app.binding2.ProfileScreenBinding;
import app.binding2.ToggleActionBinding;
import app.binding2.CountLabelBinding2;
import app.binding2.CardItemBinding5;
import app.binding2.ClickableCardBinding3;
import app.binding2.ViewPagerCardBinding;
import app.binding2.ServiceMainBinding;
import app.binding2.ItemDetailBinding5;
import app.binding2.ItemActionBinding2;
import app.binding2.FrameLinearBinding;

/**
 * Maps an integer id plus the tag on the view's root to a ViewDataBinding subclass. Ids 51..100
 * and 501..510 are handled by separate methods. Each case pairs exactly one layout name with one
 * binding class, and that pairing is recorded only in its case. To add an entry, use an id that is
 * unused within the range its method switches on. An id outside both ranges reaches no case and
 * only ever yields null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Layout ids 51..100: checks the root tag and creates the matching binding.
  private final ViewDataBinding createLayoutBinding(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // Every case block ends in a return or a throw, so no case falls through into the next. The
    // tag check runs before any constructor, so a binding is never built on a view whose tag
    // disagrees with the id. Java rejects duplicate case labels, so each id in 51..100 maps to
    // exactly one binding class.
    switch(layoutId) {
      case 51: {
        // The literal is on the left of equals, so a null tag compares false instead of throwing a
        // NullPointerException, and control reaches the throw below. A tag of any non-String type,
        // such as an Integer, also compares false. For example, id 51 with tag
        // "layout/fragment_dormant_account_0" yields a PlanSummaryBinding, while the same id with
        // "layout/fragment_dormant_account_1" throws.
        if ("layout/fragment_dormant_account_0".equals(tag)) {
          return new PlanSummaryBinding(bindingComponent, view);
        }
        // A recognised id with a wrong tag throws rather than returning null. A null result from
        // this method therefore always means the id is outside 51..100. The message embeds the
        // received value, so a null tag on id 51 reads "The tag for fragment_dormant_account is
        // invalid. Received: null".
        throw new IllegalArgumentException("The tag for fragment_dormant_account is invalid. Received: " + tag);
      }
      case 52: {
        // Same rule as above: the exact string "layout/fragment_download_plan_dialog_0" is
        // required. Null, a different suffix or a non-String tag throws, and nothing is
        // constructed.
        if ("layout/fragment_download_plan_dialog_0".equals(tag)) {
          return new ItemRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_download_plan_dialog is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/fragment_input_text_0".equals(tag)) {
          return new SearchFieldBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_input_text is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/fragment_itinerary_list_0".equals(tag)) {
          return new LoungeItineraryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_itinerary_list is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/fragment_join_trip_0".equals(tag)) {
          return new JoinableBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_join_trip is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/fragment_lnb_tooltip_0".equals(tag)) {
          return new LnbCircleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lnb_tooltip is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/fragment_main_menu_0".equals(tag)) {
          return new ProfileScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_menu is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/fragment_main_popup_dialog_0".equals(tag)) {
          return new ViewPagerCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_popup_dialog is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/fragment_media_viewer_0".equals(tag)) {
          return new HomeFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_media_viewer is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/fragment_my_trips_0".equals(tag)) {
          return new EmptyTripsListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_trips is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/fragment_new_user_popup_dialog_0".equals(tag)) {
          return new BannerPagerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_user_popup_dialog is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/fragment_purchase_histories_0".equals(tag)) {
          return new BoldableTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase_histories is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/fragment_review_list_0".equals(tag)) {
          return new LoungeReviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_review_list is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/fragment_search_result_0".equals(tag)) {
          return new CollapsingSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/fragment_select_itinerary_tag_0".equals(tag)) {
          return new ItineraryPreferenceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_itinerary_tag is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/fragment_self_package_benefit_0".equals(tag)) {
          return new ToggleActionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_self_package_benefit is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/fragment_service_main_0".equals(tag)) {
          return new ServiceMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_service_main is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/fragment_single_line_input_text_0".equals(tag)) {
          return new FormFieldBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_single_line_input_text is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/fragment_trip_joined_dialog_0".equals(tag)) {
          // This case builds a class from the binding package rather than app.binding2. Only the
          // imported name decides which class is created, so moving that class means changing its
          // import here.
          return new TripJoinedDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trip_joined_dialog is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/fragment_trip_plan_item_0".equals(tag)) {
          return new PlaceDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trip_plan_item is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/fragment_two_way_selection_0".equals(tag)) {
          return new ScrollListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_two_way_selection is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/fragment_user_itinerary_list_0".equals(tag)) {
          return new ItineraryListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_itinerary_list is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/fragment_user_review_list_0".equals(tag)) {
          return new ReviewListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_review_list is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/item_ad_clip_0".equals(tag)) {
          return new ClipDetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_clip is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/item_add_trip_plan_day_0".equals(tag)) {
          return new DateItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_add_trip_plan_day is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/item_amount_currency_0".equals(tag)) {
          return new TitleSubtitleBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_amount_currency is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/item_amount_currency_share_0".equals(tag)) {
          return new TitleSubtitleBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_amount_currency_share is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/item_amount_currency_share_top_0".equals(tag)) {
          return new CountLabelBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_amount_currency_share_top is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/item_article_list_article_0".equals(tag)) {
          return new ItemDetailBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_article_list_article is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/item_article_list_article_divider_0".equals(tag)) {
          return new DividerItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_article_list_article_divider is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/item_article_list_group_0".equals(tag)) {
          // Like the case for id 69, this binding comes from the binding package. The tag check
          // and the throw on mismatch are the same as for every other id.
          return new ArticleListGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_article_list_group is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/item_article_list_group_divider_0".equals(tag)) {
          return new ContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_article_list_group_divider is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/item_article_list_top_banner_0".equals(tag)) {
          return new InventoryThumbnailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_article_list_top_banner is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/item_article_tag_tab_layout_0".equals(tag)) {
          return new ViewModelBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_article_tag_tab_layout is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/item_attachment_0".equals(tag)) {
          return new ImageCardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_attachment is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/item_attachment_select_media_header_0".equals(tag)) {
          return new ImageItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_attachment_select_media_header is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/item_attachment_select_photo_header_0".equals(tag)) {
          return new RoundedImageBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_attachment_select_photo_header is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/item_booked_flight_0".equals(tag)) {
          return new BookingSummaryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_booked_flight is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/item_booked_flight_divider_0".equals(tag)) {
          return new ContainerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_booked_flight_divider is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/item_booked_flight_header_0".equals(tag)) {
          return new BookingTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_booked_flight_header is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/item_card_poi_on_map_0".equals(tag)) {
          return new CardItemBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_card_poi_on_map is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/item_checklist_add_category_0".equals(tag)) {
          return new ItemActionBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_checklist_add_category is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/item_checklist_add_item_0".equals(tag)) {
          return new ClickableItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_checklist_add_item is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/item_checklist_category_0".equals(tag)) {
          return new ChecklistGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_checklist_category is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/item_checklist_details_dialog_menu_0".equals(tag)) {
          return new ChecklistItemMenuItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_checklist_details_dialog_menu is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/item_checklist_item_0".equals(tag)) {
          return new InventoryDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_checklist_item is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/item_checklist_new_category_candidate_0".equals(tag)) {
          return new ChecklistCategoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_checklist_new_category_candidate is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/item_checklist_new_category_custom_0".equals(tag)) {
          return new PlaceCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_checklist_new_category_custom is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/item_checklist_new_item_candidate_0".equals(tag)) {
          return new ChecklistRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_checklist_new_item_candidate is invalid. Received: " + tag);
      }
      case 100: {
        if ("layout/item_checklist_new_item_custom_0".equals(tag)) {
          return new ContentActionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_checklist_new_item_custom is invalid. Received: " + tag);
      }
    }
    // Reached only for ids with no case, which means anything outside 51..100, such as 0, 50, 101
    // or 501. The caller gets null here, not an exception, so it must check the result before
    // using it.
    return null;
  }

  // Layout ids 501..510: checks the root tag and creates the matching binding.
  private final ViewDataBinding createTooltipBinding(DataBindingComponent bindingComponent,
      View view, int tooltipId, Object tag) {
    // This range, 501..510, does not overlap 51..100, so any id matches a case in at most one of
    // the two switches. As above, every case ends in a return or a throw, and the tag is checked
    // before a binding is constructed.
    switch(tooltipId) {
      case 501: {
        // The tag rule is the same as for layout ids: the expected string is "layout/" plus the
        // name in the error message plus "_0". A null or non-String tag compares false. For
        // example, id 510 with tag "layout/view_white_close_tooltip_0" returns a
        // FrameLinearBinding, and any other tag throws.
        if ("layout/view_search_poi_recommend_tooltip_0".equals(tag)) {
          return new ClickableTextBinding2(bindingComponent, view);
        }
        // A known tooltip id with a mismatched tag throws. Null from this method is reserved for
        // ids it does not handle.
        throw new IllegalArgumentException("The tag for view_search_poi_recommend_tooltip is invalid. Received: " + tag);
      }
      case 502: {
        if ("layout/view_service_main_create_trip_tooltip_0".equals(tag)) {
          return new ClickableTextBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_service_main_create_trip_tooltip is invalid. Received: " + tag);
      }
      case 503: {
        if ("layout/view_share_scraps_tooltip_0".equals(tag)) {
          return new ActionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_share_scraps_tooltip is invalid. Received: " + tag);
      }
      case 504: {
        if ("layout/view_trip_expenses_settle_tooltip_0".equals(tag)) {
          return new ClickableTextBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_trip_expenses_settle_tooltip is invalid. Received: " + tag);
      }
      case 505: {
        if ("layout/view_trip_home_feed_header_tooltip_0".equals(tag)) {
          return new ItemClickBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_trip_home_feed_header_tooltip is invalid. Received: " + tag);
      }
      case 506: {
        if ("layout/view_trip_plan_dialog_poi_tooltip_0".equals(tag)) {
          return new ClickableTextBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_trip_plan_dialog_poi_tooltip is invalid. Received: " + tag);
      }
      case 507: {
        if ("layout/view_trip_planning_lounge_tooltip_0".equals(tag)) {
          return new TwoLabelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_trip_planning_lounge_tooltip is invalid. Received: " + tag);
      }
      case 508: {
        if ("layout/view_trip_plans_permission_denied_info_tooltip_0".equals(tag)) {
          return new ImageTextBinding7(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_trip_plans_permission_denied_info_tooltip is invalid. Received: " + tag);
      }
      case 509: {
        if ("layout/view_trip_plans_sharing_tooltip_0".equals(tag)) {
          return new ClickableCardBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_trip_plans_sharing_tooltip is invalid. Received: " + tag);
      }
      case 510: {
        if ("layout/view_white_close_tooltip_0".equals(tag)) {
          return new FrameLinearBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_white_close_tooltip is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 501..510, including every id in 51..100. Those ids get null
    // here, not an exception.
    return null;
  }
}
