package com.telretec.triple;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding2.ReviewRatingBinding2;
import app.binding2.ReviewItemBinding2;
import app.binding2.ReviewItemBinding3;
import app.binding2.MediaThumbnailBinding2;
import app.binding2.LayoutLoungeListItemBinding;
import app.binding2.CardTitleBinding;
import app.binding2.ItemTitleBinding;
import app.binding2.SearchItemBinding;
import app.binding2.ItineraryCardBinding2;
import app.binding2.TitleBinding6;
import app.binding2.ConstraintMediaBinding;
import app.binding2.TextCardBinding;
import app.binding2.PoiCardBinding;
import app.binding2.ClickableTextBinding;
import app.binding2.TextCardBinding2;
import app.binding2.ViewTitleBinding;
import app.binding2.PoiCardBinding4;
import app.binding2.ItemTagBinding;
import app.binding2.DividerBinding3;
import app.binding2.StatusLabelBinding;
import app.binding2.ReplyDetailBinding;
import app.binding2.BookmarkCardBinding;
import app.binding2.SectionBinding6;
import app.binding2.BoldTextBinding2;
import app.binding2.ActionCardBinding;
import app.binding2.ActionTextBinding;
import app.binding2.TextDescBinding;
import app.binding2.AirlineBinding2;
import app.binding2.AirportItemBinding;
import app.binding2.DocumentItemBinding4;
import app.binding2.ItemPlaceBinding;
import app.binding2.ItemRowBinding2;
import app.binding2.AirlineBinding3;
import app.binding2.EmptyStateBinding2;
import app.binding2.ItemDetailBinding4;
import app.binding2.ChipGroupBinding3;
import app.binding2.CaptionBinding3;
import app.binding2.ClickableCardBinding;
import app.binding2.CommunityPostBinding;
import app.binding2.PostCurationBottomBinding;
import app.binding2.ImageTextBinding2;
import app.binding2.TripCardBinding4;
import app.binding2.ContentHeaderBinding2;
import app.binding2.ItemImageBinding2;
import app.binding2.TripItemBinding;
import app.binding2.ItineraryStatusItemBinding;
import app.binding2.SelectableItemBinding3;
import app.binding2.BadgeBinding;
import app.binding2.SelectableRowBinding;
import app.binding2.UserCardBinding;

/**
 * Maps layout ids to ViewDataBinding subclasses for the data binding runtime. It extends the
 * androidx DataBinderMapper base class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the binding for one inflated layout, chosen by its int id. The root view's tag must
   * also name that layout. The bindingComponent and view are passed through to the binding
   * constructor unchanged. Returns null for ids this switch does not handle, and throws
   * IllegalArgumentException for a handled id whose tag does not match.
   */
  private final ViewDataBinding bindingForLayoutId(DataBindingComponent bindingComponent, View view, int id,
      Object tag) {
    // Each id maps to exactly one layout and one binding class, and the class names here often do
    // not echo the layout name (item_search_history builds SearchItemBinding,
    // item_search_poi_map_poi builds ReplyDetailBinding). This switch is the only place the
    // pairing is stated, so a new or moved case must keep the id, the tag string and the class in
    // step. Ids 301 to 350 run in the same alphabetical order as the layout names.
    switch(id) {
      // Every case has the same shape: compare the tag, return a new binding on a match, otherwise
      // throw. Each case body ends in a return or a throw, so no case falls through into the next
      // one.
      case 301: {
        // The constant is the receiver of equals, so a null tag gives false and reaches the throw
        // below instead of a NullPointerException. The match is exact: only the tag ending in "_0"
        // is accepted. A view carrying "layout/item_review_detail_blind_1", or a tag from another
        // layout, is rejected even though the id matched.
        if ("layout/item_review_detail_blind_0".equals(tag)) {
          return new ReviewRatingBinding2(bindingComponent, view);
        }
        // Throwing rather than returning null separates a known id with a wrong root tag from an
        // unknown id. Because the tag is checked before any constructor runs, a view inflated from
        // a different layout is never wrapped in this binding. The message names the layout
        // without the "layout/" prefix and the "_0" suffix and appends the received tag, which
        // prints "null" when no tag was set.
        throw new IllegalArgumentException("The tag for item_review_detail_blind is invalid. Received: " + tag);
      }
      case 302: {
        if ("layout/item_review_detail_bottom_0".equals(tag)) {
          return new ReviewItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_review_detail_bottom is invalid. Received: " + tag);
      }
      case 303: {
        if ("layout/item_review_detail_content_0".equals(tag)) {
          return new ReviewItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_review_detail_content is invalid. Received: " + tag);
      }
      case 304: {
        if ("layout/item_review_detail_media_0".equals(tag)) {
          return new MediaThumbnailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_review_detail_media is invalid. Received: " + tag);
      }
      case 305: {
        if ("layout/item_review_detail_writer_0".equals(tag)) {
          return new LayoutLoungeListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_review_detail_writer is invalid. Received: " + tag);
      }
      case 306: {
        if ("layout/item_review_region_tag_0".equals(tag)) {
          return new CardTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_review_region_tag is invalid. Received: " + tag);
      }
      case 307: {
        if ("layout/item_search_expand_button_0".equals(tag)) {
          return new ItemTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_expand_button is invalid. Received: " + tag);
      }
      case 308: {
        // For example, id 308 with tag "layout/item_search_history_0" returns a new
        // SearchItemBinding. Id 308 with tag "layout/item_search_place_0" throws, because that tag
        // belongs to id 317.
        if ("layout/item_search_history_0".equals(tag)) {
          return new SearchItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
      }
      case 309: {
        if ("layout/item_search_hotel_booking_0".equals(tag)) {
          return new ItineraryCardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_hotel_booking is invalid. Received: " + tag);
      }
      case 310: {
        if ("layout/item_search_hotel_booking_expand_button_0".equals(tag)) {
          return new TitleBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_hotel_booking_expand_button is invalid. Received: " + tag);
      }
      case 311: {
        if ("layout/item_search_hotel_header_0".equals(tag)) {
          return new ConstraintMediaBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_hotel_header is invalid. Received: " + tag);
      }
      case 312: {
        if ("layout/item_search_hotel_label_0".equals(tag)) {
          return new TextCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_hotel_label is invalid. Received: " + tag);
      }
      case 313: {
        if ("layout/item_search_hotel_popular_0".equals(tag)) {
          return new PoiCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_hotel_popular is invalid. Received: " + tag);
      }
      case 314: {
        if ("layout/item_search_hotel_popular_expand_button_0".equals(tag)) {
          return new ClickableTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_hotel_popular_expand_button is invalid. Received: " + tag);
      }
      case 315: {
        if ("layout/item_search_hotel_popular_label_0".equals(tag)) {
          return new TextCardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_hotel_popular_label is invalid. Received: " + tag);
      }
      case 316: {
        if ("layout/item_search_keyword_label_0".equals(tag)) {
          return new ViewTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_keyword_label is invalid. Received: " + tag);
      }
      case 317: {
        if ("layout/item_search_place_0".equals(tag)) {
          return new PoiCardBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_place is invalid. Received: " + tag);
      }
      case 318: {
        if ("layout/item_search_place_header_0".equals(tag)) {
          return new ItemTagBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_place_header is invalid. Received: " + tag);
      }
      case 319: {
        if ("layout/item_search_poi_map_extra_spacer_0".equals(tag)) {
          return new DividerBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_poi_map_extra_spacer is invalid. Received: " + tag);
      }
      case 320: {
        if ("layout/item_search_poi_map_label_0".equals(tag)) {
          return new StatusLabelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_poi_map_label is invalid. Received: " + tag);
      }
      case 321: {
        if ("layout/item_search_poi_map_poi_0".equals(tag)) {
          return new ReplyDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_poi_map_poi is invalid. Received: " + tag);
      }
      case 322: {
        if ("layout/item_search_poi_map_quick_search_0".equals(tag)) {
          return new BookmarkCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_poi_map_quick_search is invalid. Received: " + tag);
      }
      case 323: {
        if ("layout/item_search_poi_my_place_0".equals(tag)) {
          return new SectionBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_poi_my_place is invalid. Received: " + tag);
      }
      case 324: {
        if ("layout/item_search_poi_tab_0".equals(tag)) {
          return new BoldTextBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_poi_tab is invalid. Received: " + tag);
      }
      case 325: {
        if ("layout/item_search_popular_0".equals(tag)) {
          return new ActionCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_popular is invalid. Received: " + tag);
      }
      case 326: {
        if ("layout/item_search_popular_expand_button_0".equals(tag)) {
          return new ActionTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_popular_expand_button is invalid. Received: " + tag);
      }
      case 327: {
        if ("layout/item_search_popular_label_0".equals(tag)) {
          return new TextDescBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_popular_label is invalid. Received: " + tag);
      }
      case 328: {
        if ("layout/item_search_result_airline_0".equals(tag)) {
          return new AirlineBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_airline is invalid. Received: " + tag);
      }
      case 329: {
        if ("layout/item_search_result_airport_0".equals(tag)) {
          return new AirportItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_airport is invalid. Received: " + tag);
      }
      case 330: {
        if ("layout/item_search_result_guide_0".equals(tag)) {
          return new DocumentItemBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_guide is invalid. Received: " + tag);
      }
      case 331: {
        if ("layout/item_search_result_poi_0".equals(tag)) {
          return new ItemPlaceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_poi is invalid. Received: " + tag);
      }
      case 332: {
        if ("layout/item_search_result_poi_proposal_0".equals(tag)) {
          return new ItemRowBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_poi_proposal is invalid. Received: " + tag);
      }
      case 333: {
        if ("layout/item_search_suggest_airline_0".equals(tag)) {
          return new AirlineBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_suggest_airline is invalid. Received: " + tag);
      }
      case 334: {
        if ("layout/item_search_typeahead_divider_0".equals(tag)) {
          return new EmptyStateBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_typeahead_divider is invalid. Received: " + tag);
      }
      case 335: {
        if ("layout/item_search_typeahead_document_0".equals(tag)) {
          return new ItemDetailBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_typeahead_document is invalid. Received: " + tag);
      }
      case 336: {
        if ("layout/item_search_typeahead_shortcut_0".equals(tag)) {
          return new ChipGroupBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_typeahead_shortcut is invalid. Received: " + tag);
      }
      case 337: {
        if ("layout/item_searched_place_0".equals(tag)) {
          return new CaptionBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_searched_place is invalid. Received: " + tag);
      }
      case 338: {
        if ("layout/item_searched_place_search_on_map_0".equals(tag)) {
          return new ClickableCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_searched_place_search_on_map is invalid. Received: " + tag);
      }
      case 339: {
        if ("layout/item_section_community_post_card_0".equals(tag)) {
          return new CommunityPostBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_section_community_post_card is invalid. Received: " + tag);
      }
      case 340: {
        if ("layout/item_section_post_curation_post_card_0".equals(tag)) {
          return new PostCurationBottomBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_section_post_curation_post_card is invalid. Received: " + tag);
      }
      case 341: {
        if ("layout/item_select_flight_schedule_0".equals(tag)) {
          return new ImageTextBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_flight_schedule is invalid. Received: " + tag);
      }
      case 342: {
        if ("layout/item_select_trip_0".equals(tag)) {
          return new TripCardBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_trip is invalid. Received: " + tag);
      }
      case 343: {
        if ("layout/item_select_trip_label_0".equals(tag)) {
          // A spacer layout is bound by DividerBinding3. The binding class is chosen by this case
          // alone, not by any naming rule.
          return new ContentHeaderBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_trip_label is invalid. Received: " + tag);
      }
      case 344: {
        if ("layout/item_select_trip_not_selected_0".equals(tag)) {
          return new ItemImageBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_trip_not_selected is invalid. Received: " + tag);
      }
      case 345: {
        if ("layout/item_select_trip_to_apply_0".equals(tag)) {
          return new TripItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_trip_to_apply is invalid. Received: " + tag);
      }
      case 346: {
        if ("layout/item_select_trip_to_share_0".equals(tag)) {
          return new ItineraryStatusItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_trip_to_share is invalid. Received: " + tag);
      }
      case 347: {
        if ("layout/item_selectable_list_button_0".equals(tag)) {
          return new SelectableItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_selectable_list_button is invalid. Received: " + tag);
      }
      case 348: {
        if ("layout/item_selectable_list_default_0".equals(tag)) {
          return new BadgeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_selectable_list_default is invalid. Received: " + tag);
      }
      case 349: {
        if ("layout/item_self_package_tab_0".equals(tag)) {
          return new SelectableRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_self_package_tab is invalid. Received: " + tag);
      }
      // This is the last handled id. Any id above it reaches the null return after the switch.
      case 350: {
        if ("layout/item_service_main_ad_clip_card_0".equals(tag)) {
          return new UserCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_ad_clip_card is invalid. Received: " + tag);
      }
    }
    // Ids outside the handled range, 300 or 351 and up, fall through to here. No exception is
    // thrown for them, so callers must treat a null result as "no binding for this id" rather than
    // assume one was built.
    return null;
  }

}
