package com.telretec.triple;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Turns an internal layout id plus the root view's tag into the matching ViewDataBinding subclass.
 * A tag that does not match is never silently accepted: a known id with a wrong tag throws, and an
 * id with no case returns null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 151 to 200 after checking the root view's tag.
  private final ViewDataBinding createBinding(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Every case ends in a return or a throw, so control never falls through into the next id's
    // tag check. A new case needs the same ending, or a mismatched tag would be tested against the
    // following layout's string and could build the wrong binding.
    switch(internalId) {
      // The id, the tag string and the binding class must change together. The class name does not
      // follow the layout name (here item_itinerary_editor_day_item_product builds
      // ItineraryDayItemBindingImpl2), so each case is the only place that ties the three
      // together. Renumbering ids or renaming a layout means editing the matching case by hand.
      case  151:  {
        // The literal is the receiver of equals, so a null tag gives false instead of a
        // NullPointerException and reaches the throw below, whose message then ends in "Received:
        // null". The match is exact and case-sensitive, so the "_0" suffix is part of it, and a
        // tag such as "layout/item_itinerary_editor_day_item_product" without the suffix is
        // rejected.
        if ("layout/item_itinerary_editor_day_item_product_0".equals(tag)) {
          return new bindings.ItineraryDayItemBindingImpl2(component, view);
        }
        // A tag that does not match means this view does not carry the tag expected for this id.
        // Throwing here stops a binding from being constructed over that view. The message names
        // the expected layout and echoes the received tag, so both sides show up in the stack
        // trace.
        throw new IllegalArgumentException("The tag for item_itinerary_editor_day_item_product is invalid. Received: " + tag);
      }
      case  152:  {
        if ("layout/item_itinerary_editor_day_option_0".equals(tag)) {
          return new bindings.ItineraryDayItemBindingImpl3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_itinerary_editor_day_option is invalid. Received: " + tag);
      }
      case  153:  {
        if ("layout/item_itinerary_editor_image_0".equals(tag)) {
          return new bindings.ItineraryDayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_itinerary_editor_image is invalid. Received: " + tag);
      }
      case  154:  {
        if ("layout/item_itinerary_editor_title_0".equals(tag)) {
          return new bindings.ItineraryStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_itinerary_editor_title is invalid. Received: " + tag);
      }
      case  155:  {
        if ("layout/item_itinerary_featured_add_button_0".equals(tag)) {
          return new bindings.ItineraryHeaderBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_itinerary_featured_add_button is invalid. Received: " + tag);
      }
      case  156:  {
        if ("layout/item_itinerary_featured_image_0".equals(tag)) {
          return new bindings.ItineraryItemBindingImpl8(component, view);
        }
        throw new IllegalArgumentException("The tag for item_itinerary_featured_image is invalid. Received: " + tag);
      }
      case  157:  {
        if ("layout/item_itinerary_item_form_add_button_0".equals(tag)) {
          return new bindings.ItineraryTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_itinerary_item_form_add_button is invalid. Received: " + tag);
      }
      case  158:  {
        if ("layout/item_itinerary_item_form_image_0".equals(tag)) {
          return new bindings.MediaItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_itinerary_item_form_image is invalid. Received: " + tag);
      }
      case  159:  {
        if ("layout/item_itinerary_region_tag_0".equals(tag)) {
          return new bindings.SelectableCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_itinerary_region_tag is invalid. Received: " + tag);
      }
      case  160:  {
        if ("layout/item_itinerary_tag_0".equals(tag)) {
          return new bindings.SingleTextBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_itinerary_tag is invalid. Received: " + tag);
      }
      case  161:  {
        if ("layout/item_link_external_content_0".equals(tag)) {
          return new bindings.PoiCardBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_link_external_content is invalid. Received: " + tag);
      }
      case  162:  {
        if ("layout/item_lnb_0".equals(tag)) {
          return new bindings.CardSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lnb is invalid. Received: " + tag);
      }
      case  163:  {
        if ("layout/item_lounge_itinerary_0".equals(tag)) {
          return new bindings.LoungeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_itinerary is invalid. Received: " + tag);
      }
      case  164:  {
        if ("layout/item_lounge_itinerary_header_filter_0".equals(tag)) {
          return new bindings.TagChipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_itinerary_header_filter is invalid. Received: " + tag);
      }
      case  165:  {
        if ("layout/item_lounge_itinerary_image_0".equals(tag)) {
          return new bindings.ItemImageBindingImpl3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_itinerary_image is invalid. Received: " + tag);
      }
      case  166:  {
        if ("layout/item_lounge_list_itinerary_tag_0".equals(tag)) {
          return new bindings.TextViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_list_itinerary_tag is invalid. Received: " + tag);
      }
      case  167:  {
        if ("layout/item_lounge_review_0".equals(tag)) {
          return new bindings.LoungeListItemBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_review is invalid. Received: " + tag);
      }
      case  168:  {
        if ("layout/item_lounge_review_header_filter_0".equals(tag)) {
          return new bindings.ItineraryLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_review_header_filter is invalid. Received: " + tag);
      }
      case  169:  {
        if ("layout/item_main_event_popup_0".equals(tag)) {
          return new bindings.InventoryItemBindingImpl5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_event_popup is invalid. Received: " + tag);
      }
      case  170:  {
        if ("layout/item_main_menu_history_default_0".equals(tag)) {
          return new bindings.ItineraryDayHeaderBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_menu_history_default is invalid. Received: " + tag);
      }
      case  171:  {
        if ("layout/item_main_menu_inventory_item_0".equals(tag)) {
          return new bindings.InventoryImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_menu_inventory_item is invalid. Received: " + tag);
      }
      case  172:  {
        if ("layout/item_main_menu_sub_item_0".equals(tag)) {
          return new bindings.ActionButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_menu_sub_item is invalid. Received: " + tag);
      }
      case  173:  {
        if ("layout/item_main_menu_trip_0".equals(tag)) {
          return new bindings.TripCardBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_menu_trip is invalid. Received: " + tag);
      }
      case  174:  {
        if ("layout/item_media_bucket_0".equals(tag)) {
          return new bindings.SectionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_bucket is invalid. Received: " + tag);
      }
      case  175:  {
        if ("layout/item_media_grid_viewer_0".equals(tag)) {
          return new bindings.ImageOverlayBindingImpl3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_grid_viewer is invalid. Received: " + tag);
      }
      case  176:  {
        if ("layout/item_media_modular_type_1_0".equals(tag)) {
          return new bindings.MediaImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_modular_type_1 is invalid. Received: " + tag);
      }
      case  177:  {
        if ("layout/item_media_modular_type_1_fix_width_0".equals(tag)) {
          return new bindings.MediaImageBindingImpl3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_modular_type_1_fix_width is invalid. Received: " + tag);
      }
      case  178:  {
        if ("layout/item_media_modular_type_2_0".equals(tag)) {
          return new bindings.MediaPairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_modular_type_2 is invalid. Received: " + tag);
      }
      case  179:  {
        if ("layout/item_media_modular_type_3_0".equals(tag)) {
          // This case and the one for 192 build classes from app.binding2 rather than bindings.
          // Moving or renaming either class means updating the fully qualified name here, because
          // there is no import to catch it.
          return new bindings.MediaGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_modular_type_3 is invalid. Received: " + tag);
      }
      case  180:  {
        if ("layout/item_media_modular_type_4_0".equals(tag)) {
          return new bindings.MediaGridBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_modular_type_4 is invalid. Received: " + tag);
      }
      case  181:  {
        if ("layout/item_media_modular_type_more_0".equals(tag)) {
          return new bindings.ItineraryMediaGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_modular_type_more is invalid. Received: " + tag);
      }
      case  182:  {
        if ("layout/item_media_modular_video_type_1_0".equals(tag)) {
          return new bindings.MediaItemBindingImpl4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_modular_video_type_1 is invalid. Received: " + tag);
      }
      case  183:  {
        if ("layout/item_media_modular_video_type_2_0".equals(tag)) {
          return new bindings.MediaPairBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_modular_video_type_2 is invalid. Received: " + tag);
      }
      case  184:  {
        if ("layout/item_media_modular_video_type_more_0".equals(tag)) {
          return new bindings.MediaStripBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_modular_video_type_more is invalid. Received: " + tag);
      }
      case  185:  {
        if ("layout/item_media_picker_camera_0".equals(tag)) {
          return new app.binding2.LocalMediaItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_picker_camera is invalid. Received: " + tag);
      }
      case  186:  {
        if ("layout/item_media_picker_header_0".equals(tag)) {
          return new bindings.LocalMediaBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_picker_header is invalid. Received: " + tag);
      }
      case  187:  {
        if ("layout/item_media_picker_media_0".equals(tag)) {
          return new bindings.PhotoPickItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_picker_media is invalid. Received: " + tag);
      }
      case  188:  {
        if ("layout/item_media_picker_more_0".equals(tag)) {
          return new bindings.LocalMediaItemBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_picker_more is invalid. Received: " + tag);
      }
      case  189:  {
        if ("layout/item_memo_attachment_0".equals(tag)) {
          return new bindings.ClickableImageBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_memo_attachment is invalid. Received: " + tag);
      }
      case  190:  {
        if ("layout/item_memo_photo_0".equals(tag)) {
          return new bindings.PhotoFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_memo_photo is invalid. Received: " + tag);
      }
      case  191:  {
        if ("layout/item_memo_photo_share_0".equals(tag)) {
          return new bindings.PhotoImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_memo_photo_share is invalid. Received: " + tag);
      }
      case  192:  {
        if ("layout/item_memo_upload_photo_0".equals(tag)) {
          return new app.binding2.RoundedImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_memo_upload_photo is invalid. Received: " + tag);
      }
      case  193:  {
        if ("layout/item_my_place_type_0".equals(tag)) {
          return new bindings.DocumentTypeRadioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_place_type is invalid. Received: " + tag);
      }
      case  194:  {
        if ("layout/item_my_trips_create_trip_button_0".equals(tag)) {
          return new bindings.ActionRowBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_trips_create_trip_button is invalid. Received: " + tag);
      }
      case  195:  {
        if ("layout/item_my_trips_label_0".equals(tag)) {
          return new bindings.TitleTextBindingImpl7(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_trips_label is invalid. Received: " + tag);
      }
      case  196:  {
        if ("layout/item_my_trips_trip_0".equals(tag)) {
          return new bindings.TripCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_trips_trip is invalid. Received: " + tag);
      }
      case  197:  {
        if ("layout/item_notification_0".equals(tag)) {
          return new bindings.NotificationItemBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
      }
      case  198:  {
        if ("layout/item_offline_package_categorized_region_0".equals(tag)) {
          return new bindings.ItemClickableCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_offline_package_categorized_region is invalid. Received: " + tag);
      }
      case  199:  {
        if ("layout/item_offline_package_header_0".equals(tag)) {
          return new bindings.ItemCountBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_offline_package_header is invalid. Received: " + tag);
      }
      case  200:  {
        if ("layout/item_offline_package_region_0".equals(tag)) {
          return new bindings.ContentDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_offline_package_region is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is outside 151 to 200, since every case in the switch either
    // returns or throws. A caller gets null for any other id, not an exception, so the caller must
    // check for null itself.
    return null;
  }

}
