package com.telretec.triple;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding2.ToggleChipBinding;
import app.binding2.DayPlanningItemBinding;
import app.binding2.ItemImageBinding;
import app.binding2.ItineraryBinding;
import app.binding2.PostItemBinding;
import app.binding2.DayPlanningItemBinding2;
import app.binding2.FeaturedItemBinding2;
import app.binding2.ItineraryEditorDayItemBinding;
import app.binding2.PostItemBinding2;
import app.binding2.DayPlanningItemBinding3;
import app.binding2.PlanningSummaryBinding;
import app.binding2.ItineraryItemBinding3;
import app.binding2.TripSnapshotItemBinding;
import app.binding2.DayPlanningItemBinding4;
import app.binding2.DayPlanningHeaderBinding;
import app.binding2.MediaThumbnailBinding;
import app.binding2.DateItemBinding;
import app.binding2.ItineraryDayHeaderBinding;
import app.binding2.DocumentItemBinding;
import app.binding2.ItineraryMemoItemBinding;
import app.binding2.ImageRowBinding;
import app.binding2.ThumbnailBinding2;
import app.binding2.DocumentItemBinding3;
import app.binding2.ItineraryDayItemBinding;
import app.binding2.TopicTagFlowBinding;
import app.binding2.GeotagInfoBinding;
import app.binding2.SimpleTextBinding;
import app.binding2.TagNameBinding;
import app.binding2.ProductInfoBinding3;
import app.binding2.SingleTextBinding4;
import app.binding2.ChecklistItemBinding3;
import app.binding2.CheckboxItemBinding;
import app.binding2.TitleTextBinding5;
import app.binding2.LoungeListItemBinding;
import app.binding2.ClipDetailBinding4;
import app.binding2.ClipDetailSectionBinding;
import app.binding2.DateCountBinding;
import app.binding2.ButtonTextBinding2;
import app.binding2.ClipDetailItemBinding;
import app.binding2.TopicTagItemBinding;
import app.binding2.DayPlanningItemBinding5;
import app.binding2.ItineraryMemoBinding;
import app.binding2.ClipDetailItemBinding2;
import app.binding2.ActionPanelBinding;
import app.binding2.TextRowBinding;
import app.binding2.ItineraryListBinding2;
import app.binding2.ItemSummaryBinding2;
import app.binding2.DayPlanningItemBinding6;
import app.binding2.DayPlanningItemBinding7;
import app.binding2.ItineraryItemBinding9;

/**
 * The mapper goes from an integer layout id to a binding instance. The id and the tag string in
 * each case must name the same layout; if they drift apart, every inflation of that layout throws
 * at runtime.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

// Checks the root tag of the inflated layout and creates its binding for layout ids 101 to 150.
private final ViewDataBinding createLayoutBinding2(DataBindingComponent root, View view, int layoutId, Object tag) {
// Every case either returns a binding or throws, so none falls through into the next case even
// without break statements. Ids outside 101 to 150 match no case and skip to the null return. Case
// labels must stay unique, because Java rejects duplicate labels in a switch.
switch(layoutId) {
// The literal sits on the left of equals, so a null tag compares false and reaches the throw
// below. The error then reports "Received: null" instead of raising a NullPointerException. Every
// case in this switch relies on the same ordering.
case 101 : {
if ("layout/item_checklist_recommendation_item_0".equals(tag)) return new ChecklistItemBinding3(root, view);
// A tag mismatch throws instead of returning null, so a view whose root tag belongs to another
// layout is never bound with this class. The message drops the "layout/" prefix and the "_0"
// suffix. For example, id 102 accepts only "layout/item_clip_0", and a root tagged
// "layout/item_clip_1" or "layout/item_clip_resource_0" throws here.
throw new IllegalArgumentException("The tag for item_checklist_recommendation_item is invalid. Received: " + tag);
}
case 102 : {
if ("layout/item_clip_0".equals(tag)) return new ClipDetailBinding4(root, view);
throw new IllegalArgumentException("The tag for item_clip is invalid. Received: " + tag);
}
case 103 : {
if ("layout/item_clip_resource_0".equals(tag)) return new ClipDetailItemBinding(root, view);
throw new IllegalArgumentException("The tag for item_clip_resource is invalid. Received: " + tag);
}
case 104 : {
if ("layout/item_clip_user_0".equals(tag)) return new ClipDetailItemBinding2(root, view);
throw new IllegalArgumentException("The tag for item_clip_user is invalid. Received: " + tag);
}
case 105 : {
if ("layout/item_community_geo_chat_room_0".equals(tag)) return new ItemSummaryBinding2(root, view);
throw new IllegalArgumentException("The tag for item_community_geo_chat_room is invalid. Received: " + tag);
}
case 106 : {
if ("layout/item_community_header_filter_0".equals(tag)) return new ToggleChipBinding(root, view);
throw new IllegalArgumentException("The tag for item_community_header_filter is invalid. Received: " + tag);
}
case 107 : {
if ("layout/item_community_post_0".equals(tag)) return new PostItemBinding(root, view);
throw new IllegalArgumentException("The tag for item_community_post is invalid. Received: " + tag);
}
case 108 : {
if ("layout/item_community_post_card_0".equals(tag)) return new PostItemBinding2(root, view);
throw new IllegalArgumentException("The tag for item_community_post_card is invalid. Received: " + tag);
}
case 109 : {
if ("layout/item_community_post_detail_body_0".equals(tag)) return new TripSnapshotItemBinding(root, view);
throw new IllegalArgumentException("The tag for item_community_post_detail_body is invalid. Received: " + tag);
}
case 110 : {
// Each case checks only the "_0" form of its tag. A root carrying any other suffix for the same
// layout fails the check and throws.
if ("layout/item_community_post_detail_bottom_0".equals(tag)) return new DateItemBinding(root, view);
throw new IllegalArgumentException("The tag for item_community_post_detail_bottom is invalid. Received: " + tag);
}
case 111 : {
if ("layout/item_community_post_detail_image_0".equals(tag)) return new ImageRowBinding(root, view);
throw new IllegalArgumentException("The tag for item_community_post_detail_image is invalid. Received: " + tag);
}
case 112 : {
if ("layout/item_community_post_detail_topic_0".equals(tag)) return new TopicTagFlowBinding(root, view);
throw new IllegalArgumentException("The tag for item_community_post_detail_topic is invalid. Received: " + tag);
}
case 113 : {
if ("layout/item_community_post_form_topic_0".equals(tag)) return new TagNameBinding(root, view);
throw new IllegalArgumentException("The tag for item_community_post_form_topic is invalid. Received: " + tag);
}
case 114 : {
if ("layout/item_community_post_header_0".equals(tag)) return new CheckboxItemBinding(root, view);
// The day-planning ids 118 to 131 use seven numbered DayPlanningItemBinding classes mixed with
// unrelated class names. Each tag pairs with exactly one class, and the numbers in the class names
// do not follow the id order.
throw new IllegalArgumentException("The tag for item_community_post_header is invalid. Received: " + tag);
}
case 115 : {
if ("layout/item_community_recommendation_itineraries_0".equals(tag)) return new ClipDetailSectionBinding(root, view);
throw new IllegalArgumentException("The tag for item_community_recommendation_itineraries is invalid. Received: " + tag);
}
case 116 : {
if ("layout/item_community_topic_0".equals(tag)) return new TopicTagItemBinding(root, view);
throw new IllegalArgumentException("The tag for item_community_topic is invalid. Received: " + tag);
}
case 117 : {
if ("layout/item_day_planning_buttons_0".equals(tag)) return new ActionPanelBinding(root, view);
throw new IllegalArgumentException("The tag for item_day_planning_buttons is invalid. Received: " + tag);
}
case 118 : {
if ("layout/item_day_planning_flight_schedule_0".equals(tag)) return new DayPlanningItemBinding6(root, view);
throw new IllegalArgumentException("The tag for item_day_planning_flight_schedule is invalid. Received: " + tag);
}
case 119 : {
if ("layout/item_day_planning_memo_0".equals(tag)) return new DayPlanningItemBinding(root, view);
throw new IllegalArgumentException("The tag for item_day_planning_memo is invalid. Received: " + tag);
}
// Binding class names do not follow layout names. Here item_itinerary pairs with
// LoungeListItemBinding, and at id 145 item_itinerary_editor_day_empty pairs with
// ItineraryBinding. The id and tag string decide the pairing, so moving a class to another case
// binds that layout with a different class without any compile error.
case 120 : {
if ("layout/item_day_planning_my_hotel_0".equals(tag)) return new DayPlanningItemBinding2(root, view);
throw new IllegalArgumentException("The tag for item_day_planning_my_hotel is invalid. Received: " + tag);
}
case 121 : {
if ("layout/item_day_planning_my_place_0".equals(tag)) return new DayPlanningItemBinding3(root, view);
// Ids 146 to 150 are the editor day item variants (custom, flight, image, memo, poi), each with
// its own binding class. A layout shared by two variants would need two ids, since one id returns
// only one class.
throw new IllegalArgumentException("The tag for item_day_planning_my_place is invalid. Received: " + tag);
}
case 122 : {
if ("layout/item_day_planning_poi_0".equals(tag)) return new DayPlanningItemBinding4(root, view);
throw new IllegalArgumentException("The tag for item_day_planning_poi is invalid. Received: " + tag);
}
case 123 : {
if ("layout/item_day_planning_self_package_0".equals(tag)) return new ItineraryDayHeaderBinding(root, view);
throw new IllegalArgumentException("The tag for item_day_planning_self_package is invalid. Received: " + tag);
}
case 124 : {
if ("layout/item_day_planning_share_footer_0".equals(tag)) return new ThumbnailBinding2(root, view);
throw new IllegalArgumentException("The tag for item_day_planning_share_footer is invalid. Received: " + tag);
}
case 125 : {
if ("layout/item_day_planning_share_header_0".equals(tag)) return new GeotagInfoBinding(root, view);
throw new IllegalArgumentException("The tag for item_day_planning_share_header is invalid. Received: " + tag);
}
case 126 : {
if ("layout/item_day_planning_share_plan_0".equals(tag)) return new ProductInfoBinding3(root, view);
throw new IllegalArgumentException("The tag for item_day_planning_share_plan is invalid. Received: " + tag);
}
case 127 : {
if ("layout/item_day_planning_share_title_0".equals(tag)) return new TitleTextBinding5(root, view);
throw new IllegalArgumentException("The tag for item_day_planning_share_title is invalid. Received: " + tag);
}
case 128 : {
if ("layout/item_day_planning_title_0".equals(tag)) return new DateCountBinding(root, view);
throw new IllegalArgumentException("The tag for item_day_planning_title is invalid. Received: " + tag);
}
case 129 : {
if ("layout/item_day_planning_tna_product_0".equals(tag)) return new DayPlanningItemBinding5(root, view);
throw new IllegalArgumentException("The tag for item_day_planning_tna_product is invalid. Received: " + tag);
}
case 130 : {
if ("layout/item_day_planning_tooltip_0".equals(tag)) return new TextRowBinding(root, view);
throw new IllegalArgumentException("The tag for item_day_planning_tooltip is invalid. Received: " + tag);
}
case 131 : {
if ("layout/item_day_planning_unknown_0".equals(tag)) return new DayPlanningItemBinding7(root, view);
throw new IllegalArgumentException("The tag for item_day_planning_unknown is invalid. Received: " + tag);
}
case 132 : {
if ("layout/item_event_popup_image_center_style_0".equals(tag)) return new ItemImageBinding(root, view);
throw new IllegalArgumentException("The tag for item_event_popup_image_center_style is invalid. Received: " + tag);
}
case 133 : {
if ("layout/item_featured_list_item_0".equals(tag)) return new FeaturedItemBinding2(root, view);
throw new IllegalArgumentException("The tag for item_featured_list_item is invalid. Received: " + tag);
}
case 134 : {
if ("layout/item_google_poi_dialog_google_poi_0".equals(tag)) return new PlanningSummaryBinding(root, view);
throw new IllegalArgumentException("The tag for item_google_poi_dialog_google_poi is invalid. Received: " + tag);
}
case 135 : {
if ("layout/item_google_poi_dialog_label_0".equals(tag)) return new DayPlanningHeaderBinding(root, view);
throw new IllegalArgumentException("The tag for item_google_poi_dialog_label is invalid. Received: " + tag);
}
case 136 : {
if ("layout/item_google_poi_dialog_my_place_0".equals(tag)) return new DocumentItemBinding(root, view);
throw new IllegalArgumentException("The tag for item_google_poi_dialog_my_place is invalid. Received: " + tag);
}
case 137 : {
if ("layout/item_google_poi_dialog_triple_poi_0".equals(tag)) return new DocumentItemBinding3(root, view);
throw new IllegalArgumentException("The tag for item_google_poi_dialog_triple_poi is invalid. Received: " + tag);
}
case 138 : {
if ("layout/item_header_all_photos_0".equals(tag)) return new SimpleTextBinding(root, view);
throw new IllegalArgumentException("The tag for item_header_all_photos is invalid. Received: " + tag);
}
case 139 : {
if ("layout/item_header_recommended_photos_0".equals(tag)) return new SingleTextBinding4(root, view);
throw new IllegalArgumentException("The tag for item_header_recommended_photos is invalid. Received: " + tag);
}
case 140 : {
if ("layout/item_itinerary_0".equals(tag)) return new LoungeListItemBinding(root, view);
throw new IllegalArgumentException("The tag for item_itinerary is invalid. Received: " + tag);
}
case 141 : {
if ("layout/item_itinerary_editor_comment_0".equals(tag)) return new ButtonTextBinding2(root, view);
throw new IllegalArgumentException("The tag for item_itinerary_editor_comment is invalid. Received: " + tag);
}
case 142 : {
if ("layout/item_itinerary_editor_day_button_item_0".equals(tag)) return new ItineraryMemoBinding(root, view);
throw new IllegalArgumentException("The tag for item_itinerary_editor_day_button_item is invalid. Received: " + tag);
}
case 143 : {
if ("layout/item_itinerary_editor_day_buttons_0".equals(tag)) return new ItineraryListBinding2(root, view);
throw new IllegalArgumentException("The tag for item_itinerary_editor_day_buttons is invalid. Received: " + tag);
}
case 144 : {
if ("layout/item_itinerary_editor_day_comment_0".equals(tag)) return new ItineraryItemBinding9(root, view);
throw new IllegalArgumentException("The tag for item_itinerary_editor_day_comment is invalid. Received: " + tag);
}
case 145 : {
if ("layout/item_itinerary_editor_day_empty_0".equals(tag)) return new ItineraryBinding(root, view);
throw new IllegalArgumentException("The tag for item_itinerary_editor_day_empty is invalid. Received: " + tag);
}
case 146 : {
if ("layout/item_itinerary_editor_day_item_custom_0".equals(tag)) return new ItineraryEditorDayItemBinding(root, view);
throw new IllegalArgumentException("The tag for item_itinerary_editor_day_item_custom is invalid. Received: " + tag);
}
case 147 : {
if ("layout/item_itinerary_editor_day_item_flight_0".equals(tag)) return new ItineraryItemBinding3(root, view);
throw new IllegalArgumentException("The tag for item_itinerary_editor_day_item_flight is invalid. Received: " + tag);
}
case 148 : {
if ("layout/item_itinerary_editor_day_item_image_0".equals(tag)) return new MediaThumbnailBinding(root, view);
throw new IllegalArgumentException("The tag for item_itinerary_editor_day_item_image is invalid. Received: " + tag);
}
case 149 : {
if ("layout/item_itinerary_editor_day_item_memo_0".equals(tag)) return new ItineraryMemoItemBinding(root, view);
throw new IllegalArgumentException("The tag for item_itinerary_editor_day_item_memo is invalid. Received: " + tag);
}
case 150 : {
if ("layout/item_itinerary_editor_day_item_poi_0".equals(tag)) return new ItineraryDayItemBinding(root, view);
throw new IllegalArgumentException("The tag for item_itinerary_editor_day_item_poi is invalid. Received: " + tag);
}
}
// Reached only when layoutId is below 101 or above 150. A mismatched tag inside the range never
// gets here, because its case throws. Callers must therefore read null as "id not covered by this
// method", not as a bad tag.
return null;
}

}
