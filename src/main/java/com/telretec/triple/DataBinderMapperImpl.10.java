package com.telretec.triple;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ItemTripsToAddPlansTripBindingImpl;
import binding.ItemTwoWayItemFirstBindingImpl;
import binding.ItemTwoWayItemSecondBindingImpl;
import binding.ItemUploadPhotoBindingImpl;
import binding.ItemUploadPhotoPickerBindingImpl;
import binding.ItemUploadPhotoPickerButtonBindingImpl;
import binding.LayoutDayPlanningItemBottomMemoBindingImpl;
import binding.LayoutDayPlanningItemDistanceBindingImpl;
import binding.LayoutDayPlanningItemEditButtonsBindingImpl;
import binding.LayoutDayPlanningItemReviewButtonsBindingImpl;
import binding.LayoutItemToolboxBindingImpl;
import binding.LayoutItineraryEditorDayItemReviewBindingImpl;
import binding.LayoutLoungeItineraryTabAppbarBindingImpl;
import binding.LayoutLoungeListItemBottomBindingImpl;
import binding.LayoutLoungeListItemUserProfileBindingImpl;
import binding.LayoutLoungeReviewTabAppbarBindingImpl;
import binding.LayoutMapPoiPagerBindingImpl;
import binding.LayoutPlanningMapPoiPagerBindingImpl;
import binding.LayoutPlanningMapPoiPagerBindingSw600dpImpl;
import binding.LayoutRegionCardCommunityBindingImpl;
import binding.LayoutRegionCardGeoChatBindingImpl;
import binding.LayoutReplyInputBindingImpl;
import binding.LayoutServiceMainRecommendationsItemRowSkeletonBindingImpl;
import binding.LayoutServiceMainRetryBindingImpl;
import binding.LayoutServiceMainSectionHeaderBindingImpl;
import binding.LayoutSkeletonBindingImpl;
import binding.LayoutToolTimeZoneBindingImpl;
import binding.LayoutTripDayTitleBindingImpl;
import binding.LayoutTripExpenseRequirementLabelBindingImpl;
import binding.LayoutTripHomeBottomSheetBindingImpl;
import binding.LayoutTripPlanningToolbarBindingImpl;
import binding.LayoutTripleLoginBindingImpl;
import binding.LayoutWithLnbBindingImpl;
import binding.ReviewDetailResourceBindingImpl;
import binding.ViewCommunityChatroomTooltipBindingImpl;
import binding.ViewCommunityFormTripChangedTooltipBindingImpl;
import binding.ViewEmptyLoungeContentsBindingImpl;
import binding.ViewEmptyOfflinePackageListBindingImpl;
import binding.ViewEmptyPoisOnMapBindingImpl;
import binding.ViewEmptySearchFlightBindingImpl;
import binding.ViewEmptyUserItinerariesBindingImpl;
import binding.ViewEmptyUserReviewsBindingImpl;
import binding.ViewEmptyUserTripsBindingImpl;
import binding.ViewHeaderSearchResultBindingImpl;
import binding.ViewLocalNavigationBarBindingImpl;
import binding.ViewPagingMediaPickerBindingImpl;
import binding.ViewPoiListFilterTooltipBindingImpl;
import binding.ViewPoiListMapTooltipBindingImpl;
import binding.ViewPostReplyImageModularBindingImpl;
import binding.ViewRegionCardLinkTinyEllipsizingBindingImpl;
import binding.ViewReviewListRecentTripTooltipBindingImpl;

/**
 * Maps a layout index and the tag on an inflated root view to the matching binding class. The
 * method shown covers only indices 451 to 500. Each index has one fixed tag string, or two at
 * index 468, and a tag mismatch is an error rather than a miss.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // layoutId is the mapper's own layout index, not a resource ID
    private final ViewDataBinding createBinding451To500(DataBindingComponent component, View view,
            int layoutId, Object tag) {
        // Every case block ends in a return or a throw, so no case falls through to the next. The
        // order of the cases has no effect; only the numbers have to match the indices used for
        // each layout. Renumbering a layout means changing its case label here to the same new
        // index.
        switch(layoutId) {
            case 451: {
                // The literal is the receiver of equals, so a null or non-String tag just compares
                // false and reaches the throw instead of raising a NullPointerException. The whole
                // string must match, including the folder prefix and the "_0" suffix. For example,
                // index 454 with tag "layout/item_upload_photo_0" builds
                // ItemUploadPhotoBindingImpl. The same tag with index 455 throws, because 455
                // expects "layout/item_upload_photo_picker_0".
                if ("layout/item_trips_to_add_plans_trip_0".equals(tag)) {
                    return new ItemTripsToAddPlansTripBindingImpl(component, view);
                }
                // A known index with the wrong tag is treated as a caller error and fails loudly.
                // The message carries the received tag, which prints "null" when the view had no
                // tag. IllegalArgumentException is unchecked, so it reaches the caller without any
                // declaration here.
                throw new IllegalArgumentException("The tag for item_trips_to_add_plans_trip is invalid. Received: " + tag);
            }
            case 452: {
                if ("layout/item_two_way_item_first_0".equals(tag)) {
                    return new ItemTwoWayItemFirstBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_two_way_item_first is invalid. Received: " + tag);
            }
            case 453: {
                if ("layout/item_two_way_item_second_0".equals(tag)) {
                    return new ItemTwoWayItemSecondBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_two_way_item_second is invalid. Received: " + tag);
            }
            case 454: {
                if ("layout/item_upload_photo_0".equals(tag)) {
                    return new ItemUploadPhotoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_upload_photo is invalid. Received: " + tag);
            }
            case 455: {
                if ("layout/item_upload_photo_picker_0".equals(tag)) {
                    return new ItemUploadPhotoPickerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_upload_photo_picker is invalid. Received: " + tag);
            }
            case 456: {
                if ("layout/item_upload_photo_picker_button_0".equals(tag)) {
                    return new ItemUploadPhotoPickerButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_upload_photo_picker_button is invalid. Received: " + tag);
            }
            case 457: {
                if ("layout/layout_day_planning_item_bottom_memo_0".equals(tag)) {
                    return new LayoutDayPlanningItemBottomMemoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_day_planning_item_bottom_memo is invalid. Received: " + tag);
            }
            case 458: {
                if ("layout/layout_day_planning_item_distance_0".equals(tag)) {
                    return new LayoutDayPlanningItemDistanceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_day_planning_item_distance is invalid. Received: " + tag);
            }
            case 459: {
                if ("layout/layout_day_planning_item_edit_buttons_0".equals(tag)) {
                    return new LayoutDayPlanningItemEditButtonsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_day_planning_item_edit_buttons is invalid. Received: " + tag);
            }
            case 460: {
                if ("layout/layout_day_planning_item_review_buttons_0".equals(tag)) {
                    return new LayoutDayPlanningItemReviewButtonsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_day_planning_item_review_buttons is invalid. Received: " + tag);
            }
            case 461: {
                if ("layout/layout_item_toolbox_0".equals(tag)) {
                    return new LayoutItemToolboxBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_toolbox is invalid. Received: " + tag);
            }
            case 462: {
                if ("layout/layout_itinerary_editor_day_item_review_0".equals(tag)) {
                    return new LayoutItineraryEditorDayItemReviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_itinerary_editor_day_item_review is invalid. Received: " + tag);
            }
            case 463: {
                if ("layout/layout_lounge_itinerary_tab_appbar_0".equals(tag)) {
                    return new LayoutLoungeItineraryTabAppbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_lounge_itinerary_tab_appbar is invalid. Received: " + tag);
            }
            case 464: {
                if ("layout/layout_lounge_list_item_bottom_0".equals(tag)) {
                    return new LayoutLoungeListItemBottomBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_lounge_list_item_bottom is invalid. Received: " + tag);
            }
            case 465: {
                if ("layout/layout_lounge_list_item_user_profile_0".equals(tag)) {
                    return new LayoutLoungeListItemUserProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_lounge_list_item_user_profile is invalid. Received: " + tag);
            }
            case 466: {
                if ("layout/layout_lounge_review_tab_appbar_0".equals(tag)) {
                    return new LayoutLoungeReviewTabAppbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_lounge_review_tab_appbar is invalid. Received: " + tag);
            }
            case 467: {
                if ("layout/layout_map_poi_pager_0".equals(tag)) {
                    return new LayoutMapPoiPagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_map_poi_pager is invalid. Received: " + tag);
            }
            case 468: {
                // Index 468 is the only one here with two accepted tags, and each tag gets its own
                // binding class. A root carrying the "layout-sw600dp/" prefix gets the Sw600dp
                // class; the plain "layout/" prefix gets the default one. The two strings differ,
                // so checking sw600dp first does not change the result. A further resource-folder
                // variant of this layout needs its own tag check before the throw.
                if ("layout-sw600dp/layout_planning_map_poi_pager_0".equals(tag)) {
                    return new LayoutPlanningMapPoiPagerBindingSw600dpImpl(component, view);
                }
                // Reached only when the tag is not the sw600dp one. If this check also fails,
                // neither variant applies and the shared message below names the layout without
                // saying which folder was expected.
                if ("layout/layout_planning_map_poi_pager_0".equals(tag)) {
                    return new LayoutPlanningMapPoiPagerBindingImpl(component, view);
                }
                // One message covers both variants of index 468, so the received tag is the only
                // clue to which folder the view came from.
                throw new IllegalArgumentException("The tag for layout_planning_map_poi_pager is invalid. Received: " + tag);
            }
            case 469: {
                if ("layout/layout_region_card_community_0".equals(tag)) {
                    return new LayoutRegionCardCommunityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_region_card_community is invalid. Received: " + tag);
            }
            case 470: {
                if ("layout/layout_region_card_geo_chat_0".equals(tag)) {
                    return new LayoutRegionCardGeoChatBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_region_card_geo_chat is invalid. Received: " + tag);
            }
            case 471: {
                if ("layout/layout_reply_input_0".equals(tag)) {
                    return new LayoutReplyInputBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_reply_input is invalid. Received: " + tag);
            }
            case 472: {
                if ("layout/layout_service_main_recommendations_item_row_skeleton_0".equals(tag)) {
                    return new LayoutServiceMainRecommendationsItemRowSkeletonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_service_main_recommendations_item_row_skeleton is invalid. Received: " + tag);
            }
            case 473: {
                if ("layout/layout_service_main_retry_0".equals(tag)) {
                    return new LayoutServiceMainRetryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_service_main_retry is invalid. Received: " + tag);
            }
            case 474: {
                if ("layout/layout_service_main_section_header_0".equals(tag)) {
                    return new LayoutServiceMainSectionHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_service_main_section_header is invalid. Received: " + tag);
            }
            case 475: {
                if ("layout/layout_skeleton_0".equals(tag)) {
                    return new LayoutSkeletonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_skeleton is invalid. Received: " + tag);
            }
            case 476: {
                if ("layout/layout_tool_time_zone_0".equals(tag)) {
                    return new LayoutToolTimeZoneBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_tool_time_zone is invalid. Received: " + tag);
            }
            case 477: {
                if ("layout/layout_trip_day_title_0".equals(tag)) {
                    return new LayoutTripDayTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_trip_day_title is invalid. Received: " + tag);
            }
            case 478: {
                if ("layout/layout_trip_expense_requirement_label_0".equals(tag)) {
                    return new LayoutTripExpenseRequirementLabelBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_trip_expense_requirement_label is invalid. Received: " + tag);
            }
            case 479: {
                if ("layout/layout_trip_home_bottom_sheet_0".equals(tag)) {
                    return new LayoutTripHomeBottomSheetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_trip_home_bottom_sheet is invalid. Received: " + tag);
            }
            case 480: {
                if ("layout/layout_trip_planning_toolbar_0".equals(tag)) {
                    // Unlike every other case here, this binding's constructor takes an array of
                    // root views. The single view is therefore wrapped in a one-element array;
                    // passing the bare view would not fit that constructor. Any other layout whose
                    // binding takes an array needs the same wrapping.
                    return new LayoutTripPlanningToolbarBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for layout_trip_planning_toolbar is invalid. Received: " + tag);
            }
            case 481: {
                if ("layout/layout_triple_login_0".equals(tag)) {
                    return new LayoutTripleLoginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_triple_login is invalid. Received: " + tag);
            }
            case 482: {
                if ("layout/layout_with_lnb_0".equals(tag)) {
                    return new LayoutWithLnbBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_with_lnb is invalid. Received: " + tag);
            }
            case 483: {
                if ("layout/review_detail_resource_0".equals(tag)) {
                    return new ReviewDetailResourceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for review_detail_resource is invalid. Received: " + tag);
            }
            case 484: {
                if ("layout/view_community_chatroom_tooltip_0".equals(tag)) {
                    return new ViewCommunityChatroomTooltipBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_community_chatroom_tooltip is invalid. Received: " + tag);
            }
            case 485: {
                if ("layout/view_community_form_trip_changed_tooltip_0".equals(tag)) {
                    return new ViewCommunityFormTripChangedTooltipBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_community_form_trip_changed_tooltip is invalid. Received: " + tag);
            }
            case 486: {
                if ("layout/view_empty_lounge_contents_0".equals(tag)) {
                    return new ViewEmptyLoungeContentsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_lounge_contents is invalid. Received: " + tag);
            }
            case 487: {
                if ("layout/view_empty_offline_package_list_0".equals(tag)) {
                    return new ViewEmptyOfflinePackageListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_offline_package_list is invalid. Received: " + tag);
            }
            case 488: {
                if ("layout/view_empty_pois_on_map_0".equals(tag)) {
                    return new ViewEmptyPoisOnMapBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_pois_on_map is invalid. Received: " + tag);
            }
            case 489: {
                if ("layout/view_empty_search_flight_0".equals(tag)) {
                    return new ViewEmptySearchFlightBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_search_flight is invalid. Received: " + tag);
            }
            case 490: {
                if ("layout/view_empty_user_itineraries_0".equals(tag)) {
                    return new ViewEmptyUserItinerariesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_user_itineraries is invalid. Received: " + tag);
            }
            case 491: {
                if ("layout/view_empty_user_reviews_0".equals(tag)) {
                    return new ViewEmptyUserReviewsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_user_reviews is invalid. Received: " + tag);
            }
            case 492: {
                if ("layout/view_empty_user_trips_0".equals(tag)) {
                    return new ViewEmptyUserTripsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_user_trips is invalid. Received: " + tag);
            }
            case 493: {
                if ("layout/view_header_search_result_0".equals(tag)) {
                    return new ViewHeaderSearchResultBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_header_search_result is invalid. Received: " + tag);
            }
            case 494: {
                if ("layout/view_local_navigation_bar_0".equals(tag)) {
                    return new ViewLocalNavigationBarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_local_navigation_bar is invalid. Received: " + tag);
            }
            case 495: {
                if ("layout/view_paging_media_picker_0".equals(tag)) {
                    return new ViewPagingMediaPickerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_paging_media_picker is invalid. Received: " + tag);
            }
            case 496: {
                if ("layout/view_poi_list_filter_tooltip_0".equals(tag)) {
                    return new ViewPoiListFilterTooltipBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_poi_list_filter_tooltip is invalid. Received: " + tag);
            }
            case 497: {
                if ("layout/view_poi_list_map_tooltip_0".equals(tag)) {
                    return new ViewPoiListMapTooltipBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_poi_list_map_tooltip is invalid. Received: " + tag);
            }
            case 498: {
                if ("layout/view_post_reply_image_modular_0".equals(tag)) {
                    return new ViewPostReplyImageModularBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_post_reply_image_modular is invalid. Received: " + tag);
            }
            case 499: {
                if ("layout/view_region_card_link_tiny_ellipsizing_0".equals(tag)) {
                    return new ViewRegionCardLinkTinyEllipsizingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_region_card_link_tiny_ellipsizing is invalid. Received: " + tag);
            }
            case 500: {
                if ("layout/view_review_list_recent_trip_tooltip_0".equals(tag)) {
                    return new ViewReviewListRecentTripTooltipBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_review_list_recent_trip_tooltip is invalid. Received: " + tag);
            }
        }
        // Indices outside 451 to 500 match no case and return null instead of throwing. Only an
        // index inside the range with a bad tag raises an exception. A null result therefore means
        // this method does not handle the index, and callers must check for it rather than use the
        // value directly.
        return null;
    }

}
