package com.telretec.triple;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding2.PoiPilotAdItemBinding;
import app.binding2.TextInputBinding;
import app.binding2.ReplyItemBinding;
import app.binding2.LinkCardBinding;
import app.binding2.SelectableItemBinding;
import app.binding2.PlanEditorBinding;
import app.binding2.UserItineraryCardBinding;
import app.binding2.LinkCardBinding2;
import app.binding2.ItemSelectableTextBinding;
import app.binding2.ItemActionBinding;
import app.binding2.ItemTextBinding;
import app.binding2.ActionLinkBinding2;
import app.binding2.ClickableTextBinding3;
import app.binding2.EditTextFormBinding;
import app.binding2.BoldLabelBinding;
import app.binding2.CountLabelBinding;
import app.binding2.DocumentItemBinding2;
import app.binding2.RegionInfoBinding;
import app.binding2.DetailInfoBinding2;
import app.binding2.SelectableTextBinding2;
import app.binding2.CurationPostBinding;
import app.binding2.LinkSectionBinding;
import app.binding2.ItemCardBinding;
import app.binding2.ChipItemBinding;
import app.binding2.PostCurationCardBinding;
import app.binding2.FenvoRiaListBinding;
import app.binding2.SquareImageBinding;
import app.binding2.ImageTextBinding4;
import app.binding2.TextOnlyBinding2;
import app.binding2.FenvoRiaBinding4;
import app.binding2.PhotoPickItemBinding2;
import app.binding2.PoiCardBinding5;
import app.binding2.PostCurationCardBinding2;
import app.binding2.FenvoRiaWithActionsBinding;
import app.binding2.SquareImageBindingImpl;
import app.binding2.MapInfoBindingImpl;
import app.binding2.ReplyItemBindingImpl;
import app.binding2.FenvoRiaBinding6;
import app.binding2.CountTextBinding;
import app.binding2.DocumentTypeCardBinding;
import app.binding2.SimpleLayoutBinding;
import app.binding2.ActionLinkCardBinding;
import app.binding2.GeotagBinding;
import app.binding2.EditTextBinding;
import app.binding2.LoadingCountBinding;
import app.binding2.ActionLinkBinding3;
import app.binding2.RangeSeekBarBinding2;
import app.binding2.StatusTextBinding;
import app.binding2.LoadingButtonBinding2;
import app.binding2.ActionCardBinding2;

/**
 * Maps a numeric key together with a view tag to the binding class for one layout. Each key in the
 * range handled below is paired with exactly one tag and one binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Handles keys 201 through 250 only. For a key in that range it returns a new binding or
    * throws; for any other key it returns null. The component and view are passed to the binding
    * constructor unchanged.
    */
   private final ViewDataBinding createBinding3(DataBindingComponent component, View view, int viewId, Object tag) {
      // Every case ends in a return or a throw, so no case falls through into the next. A new case
      // must keep that shape, or it will run the next case's tag check.
      switch (viewId) {
            // The tag expected for each key is "layout/" plus the layout name plus "_0". Key 201
            // accepts only "layout/item_onboarding_pages_0".
            case  201:
                // The literal is the receiver of equals, so a null tag does not throw
                // NullPointerException here. It compares unequal and reaches the
                // IllegalArgumentException below. A tag that is not a String also compares
                // unequal, because String.equals only matches another String.
                if ("layout/item_onboarding_pages_0".equals(tag)) {
                    // The binding is built only after the tag matches, so a mismatched tag never
                    // leads to a partly set-up binding.
                    return new DetailInfoBinding2(component, view);
                }
                // The message names the layout expected for this key and shows the received tag
                // through string concatenation. A null tag appears as "null" rather than causing a
                // second exception.
                throw new IllegalArgumentException("The tag for item_onboarding_pages is invalid. Received: " + tag);
            case  202:
                if ("layout/item_photo_bucket_0".equals(tag)) {
                    return new ItemCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_photo_bucket is invalid. Received: " + tag);
            case  203:
                if ("layout/item_photo_more_recommend_0".equals(tag)) {
                    return new SquareImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_photo_more_recommend is invalid. Received: " + tag);
            case  204:
                if ("layout/item_photo_picker_0".equals(tag)) {
                    return new PhotoPickItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_photo_picker is invalid. Received: " + tag);
            // Key 205 builds SquareImageBindingImpl, while key 203 builds SquareImageBinding.
            // These are separate classes, so swapping the two keys would give a caller the wrong
            // type.
            case  205:
                if ("layout/item_photo_picker_camera_0".equals(tag)) {
                    return new SquareImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_photo_picker_camera is invalid. Received: " + tag);
            case  206:
                if ("layout/item_poi_branch_list_header_0".equals(tag)) {
                    return new CountTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_poi_branch_list_header is invalid. Received: " + tag);
            case  207:
                if ("layout/item_poi_filter_geotag_list_0".equals(tag)) {
                    return new GeotagBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_poi_filter_geotag_list is invalid. Received: " + tag);
            case  208:
                if ("layout/item_poi_filter_range_list_0".equals(tag)) {
                    return new RangeSeekBarBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_poi_filter_range_list is invalid. Received: " + tag);
            // Keys 209 through 216 all have tags starting with "item_poi_list". Each key still
            // matches only its own full tag, so a shared prefix is not enough.
            case  209:
                if ("layout/item_poi_list_0".equals(tag)) {
                    return new PoiPilotAdItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_poi_list is invalid. Received: " + tag);
            case  210:
                if ("layout/item_poi_list_condition_category_0".equals(tag)) {
                    return new SelectableItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_poi_list_condition_category is invalid. Received: " + tag);
            case  211:
                if ("layout/item_poi_list_condition_dynamic_0".equals(tag)) {
                    return new ItemSelectableTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_poi_list_condition_dynamic is invalid. Received: " + tag);
            case  212:
                if ("layout/item_poi_list_condition_geotag_0".equals(tag)) {
                    return new ClickableTextBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_poi_list_condition_geotag is invalid. Received: " + tag);
            case  213:
                if ("layout/item_poi_list_condition_location_0".equals(tag)) {
                    return new CountLabelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_poi_list_condition_location is invalid. Received: " + tag);
            case  214:
                if ("layout/item_poi_list_condition_scrap_0".equals(tag)) {
                    return new SelectableTextBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_poi_list_condition_scrap is invalid. Received: " + tag);
            case  215:
                if ("layout/item_poi_list_condition_sort_0".equals(tag)) {
                    return new ChipItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_poi_list_condition_sort is invalid. Received: " + tag);
            case  216:
                if ("layout/item_poi_list_condition_type_0".equals(tag)) {
                    return new ImageTextBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for item_poi_list_condition_type is invalid. Received: " + tag);
            case  217:
                if ("layout/item_poi_on_map_0".equals(tag)) {
                    return new PoiCardBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for item_poi_on_map is invalid. Received: " + tag);
            // Key 218 builds MapInfoBindingImpl for the proposal address tag. Any caller that
            // casts the result must cast to that class, not to another proposal binding.
            case  218:
                if ("layout/item_poi_proposal_address_0".equals(tag)) {
                    return new MapInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_poi_proposal_address is invalid. Received: " + tag);
            case  219:
                if ("layout/item_poi_proposal_category_0".equals(tag)) {
                    return new DocumentTypeCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_poi_proposal_category is invalid. Received: " + tag);
            case  220:
                if ("layout/item_poi_proposal_comment_0".equals(tag)) {
                    return new EditTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_poi_proposal_comment is invalid. Received: " + tag);
            case  221:
                if ("layout/item_poi_proposal_mileage_label_0".equals(tag)) {
                    return new StatusTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_poi_proposal_mileage_label is invalid. Received: " + tag);
            case  222:
                if ("layout/item_poi_proposal_name_0".equals(tag)) {
                    return new TextInputBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_poi_proposal_name is invalid. Received: " + tag);
            case  223:
                if ("layout/item_poi_proposal_option_0".equals(tag)) {
                    return new PlanEditorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_poi_proposal_option is invalid. Received: " + tag);
            case  224:
                if ("layout/item_poi_proposal_submit_button_0".equals(tag)) {
                    return new ItemActionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_poi_proposal_submit_button is invalid. Received: " + tag);
            case  225:
                if ("layout/item_poi_proposal_user_0".equals(tag)) {
                    return new EditTextFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_poi_proposal_user is invalid. Received: " + tag);
            case  226:
                if ("layout/item_poi_search_selected_0".equals(tag)) {
                    return new DocumentItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_poi_search_selected is invalid. Received: " + tag);
            case  227:
                if ("layout/item_post_curation_contents_card_0".equals(tag)) {
                    return new CurationPostBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_post_curation_contents_card is invalid. Received: " + tag);
            case  228:
                if ("layout/item_post_curation_descriptions_card_0".equals(tag)) {
                    return new PostCurationCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_post_curation_descriptions_card is invalid. Received: " + tag);
            case  229:
                if ("layout/item_post_curation_descriptions_card_tag_0".equals(tag)) {
                    return new TextOnlyBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_post_curation_descriptions_card_tag is invalid. Received: " + tag);
            case  230:
                if ("layout/item_post_curation_images_card_0".equals(tag)) {
                    return new PostCurationCardBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_post_curation_images_card is invalid. Received: " + tag);
            // Key 231 builds ReplyItemBindingImpl, and key 235 builds ReplyItemBinding. If a
            // caller casts the result to the class it expects, changing either key's class would
            // make that cast fail at run time.
            case  231:
                if ("layout/item_post_reply_child_reply_0".equals(tag)) {
                    return new ReplyItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_post_reply_child_reply is invalid. Received: " + tag);
            case  232:
                if ("layout/item_post_reply_empty_reply_0".equals(tag)) {
                    return new SimpleLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_post_reply_empty_reply is invalid. Received: " + tag);
            case  233:
                if ("layout/item_post_reply_more_child_reply_0".equals(tag)) {
                    return new LoadingCountBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_post_reply_more_child_reply is invalid. Received: " + tag);
            case  234:
                if ("layout/item_post_reply_more_reply_0".equals(tag)) {
                    return new LoadingButtonBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_post_reply_more_reply is invalid. Received: " + tag);
            case  235:
                if ("layout/item_post_reply_reply_0".equals(tag)) {
                    return new ReplyItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_post_reply_reply is invalid. Received: " + tag);
            case  236:
                if ("layout/item_recommendation_itinerary_0".equals(tag)) {
                    return new UserItineraryCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_recommendation_itinerary is invalid. Received: " + tag);
            case  237:
                if ("layout/item_referral_description_0".equals(tag)) {
                    return new ItemTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_referral_description is invalid. Received: " + tag);
            case  238:
                if ("layout/item_referral_list_0".equals(tag)) {
                    return new BoldLabelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_referral_list is invalid. Received: " + tag);
            case  239:
                if ("layout/item_region_card_community_0".equals(tag)) {
                    return new RegionInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_community is invalid. Received: " + tag);
            // Keys 240 through 250 all have tags starting with "item_region_card_default_actions".
            // Each key accepts only its own exact suffix, for example "_icon_normal_0" here and
            // "_item_icon_normal_0" at key 245.
            case  240:
                if ("layout/item_region_card_default_actions_icon_normal_0".equals(tag)) {
                    return new LinkSectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_actions_icon_normal is invalid. Received: " + tag);
            // The image_double_list layout at key 241 and the item_image_double_list layout at key
            // 246 are different tags. They build FenvoRiaListBinding and ActionLinkBinding3
            // respectively.
            case  241:
                if ("layout/item_region_card_default_actions_image_double_list_0".equals(tag)) {
                    return new FenvoRiaListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_actions_image_double_list is invalid. Received: " + tag);
            case  242:
                if ("layout/item_region_card_default_actions_image_extended_0".equals(tag)) {
                    return new FenvoRiaBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_actions_image_extended is invalid. Received: " + tag);
            case  243:
                if ("layout/item_region_card_default_actions_image_normal_0".equals(tag)) {
                    return new FenvoRiaWithActionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_actions_image_normal is invalid. Received: " + tag);
            case  244:
                if ("layout/item_region_card_default_actions_image_tile_0".equals(tag)) {
                    return new FenvoRiaBinding6(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_actions_image_tile is invalid. Received: " + tag);
            case  245:
                if ("layout/item_region_card_default_actions_item_icon_normal_0".equals(tag)) {
                    return new ActionLinkCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_actions_item_icon_normal is invalid. Received: " + tag);
            case  246:
                if ("layout/item_region_card_default_actions_item_image_double_list_0".equals(tag)) {
                    return new ActionLinkBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_actions_item_image_double_list is invalid. Received: " + tag);
            case  247:
                if ("layout/item_region_card_default_actions_item_image_extended_0".equals(tag)) {
                    return new ActionCardBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_actions_item_image_extended is invalid. Received: " + tag);
            case  248:
                if ("layout/item_region_card_default_actions_item_image_normal_0".equals(tag)) {
                    return new LinkCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_actions_item_image_normal is invalid. Received: " + tag);
            case  249:
                if ("layout/item_region_card_default_actions_item_image_tile_0".equals(tag)) {
                    return new LinkCardBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_actions_item_image_tile is invalid. Received: " + tag);
            // Key 250 is the highest key this method handles. Any larger key skips the switch and
            // returns null below.
            case  250:
                if ("layout/item_region_card_default_actions_item_vertical_list_0".equals(tag)) {
                    return new ActionLinkBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_actions_item_vertical_list is invalid. Received: " + tag);
      }
      // Returning null instead of throwing tells the caller that this key is outside this method's
      // range. An unknown key therefore gives null, while a known key with a wrong tag throws
      // IllegalArgumentException.
      return null;
  }

}
