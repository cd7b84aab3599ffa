package com.telretec.triple;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding2.ActionRowBinding;
import app.binding2.AirRecommendationCardBinding;
import app.binding2.CardBodyBinding;
import app.binding2.ClickableCardBinding2;
import app.binding2.ClickableTextBinding7;
import app.binding2.CardItemBinding4;
import app.binding2.IconBinding;
import app.binding2.ImageTextBinding3;
import app.binding2.ItemCountBinding;
import app.binding2.ItemHomeCardBinding;
import app.binding2.ItemUserReviewBinding;
import app.binding2.LinkItemBinding;
import app.binding2.LinkPairBinding;
import app.binding2.LinkTextBinding;
import app.binding2.LoadingButtonBinding;
import app.binding2.LoadingTextBinding;
import app.binding2.PlaceCardBinding2;
import app.binding2.PlaceCardBinding3;
import app.binding2.PoiCardBinding3;
import app.binding2.PoiDetailBinding2;
import app.binding2.PoiImageBinding;
import app.binding2.PoiImageBinding2;
import app.binding2.PoiItemBinding;
import app.binding2.PoiItemBinding2;
import app.binding2.PoiRatingBinding;
import app.binding2.ProductCardBinding;
import app.binding2.ProductItemBinding3;
import app.binding2.ProfileItemBinding3;
import app.binding2.RecyclerLoadingBinding;
import app.binding2.FenvoRiaBinding;
import app.binding2.FenvoRiaBinding2;
import app.binding2.FenvoRiaBinding3;
import app.binding2.FenvoRiaBinding5;
import app.binding2.FenvoRiaBinding7;
import app.binding2.FenvoRiaBinding8;
import app.binding2.FenvoRiaDefaultBinding;
import app.binding2.FenvoRiaWithLinksBinding;
import app.binding2.RegionContainerBinding;
import app.binding2.RegionListBinding;
import app.binding2.RegionListBinding2;
import app.binding2.ReviewItemBinding;
import app.binding2.ReviewItemBinding5;
import app.binding2.RoundedStrokeImageBinding;
import app.binding2.SectionBodyBinding;
import app.binding2.ShareOptionsBinding;
import app.binding2.SimpleConstraintBinding;
import app.binding2.StrokeTextBinding;
import app.binding2.TabItemBinding;
import app.binding2.TagFlowBinding2;
import app.binding2.TextCardBinding3;

/**
 * Builds data binding objects from layout ids through the DataBinderMapper contract. The method
 * shown covers only ids 251 to 300 and returns null for any other id, so its caller must either
 * route other ids elsewhere or treat null as "not handled here".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Creates the binding for layout ids 251 to 300 after checking the root view's tag.
    private final ViewDataBinding createLayoutBinding3(
            DataBindingComponent component, View view, int layoutId, Object tag) {
        // Each case is a closed block that either returns or throws, so no id falls through into
        // the next one. The id alone chooses the binding class, and the tag check only confirms
        // the view matches that id. Binding class names do not follow the layout names: id 251
        // builds LinkItemBinding for item_region_card_default_actions_links. Moving a case label
        // or swapping two constructors therefore still compiles, but pairs a layout with the wrong
        // binding.
        switch(layoutId) {
            case 251: {
                // The string literal is the receiver of equals, so a null tag never causes a
                // NullPointerException here. A null tag is simply unequal and reaches the
                // exception below, which then reports "Received: null". The match is exact and
                // case-sensitive, so only this one tag, ending in _0, is accepted for id 251.
                if ("layout/item_region_card_default_actions_links_0".equals(tag)) {
                    return new LinkItemBinding(component, view);
                }
                // A tag that does not match stops construction here instead of binding a view
                // whose tag names a different layout. The message drops the "layout/" prefix and
                // the "_0" suffix from the expected name but prints the received tag unchanged.
                // For example, id 251 given "layout/item_region_card_default_links_0" (the tag for
                // id 259) reports "The tag for item_region_card_default_actions_links is invalid.
                // Received: layout/item_region_card_default_links_0".
                throw new IllegalArgumentException("The tag for item_region_card_default_actions_links is invalid. Received: " + tag);
            }
            case 252: {
                if ("layout/item_region_card_default_actions_vertical_list_0".equals(tag)) {
                    return new FenvoRiaBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_actions_vertical_list is invalid. Received: " + tag);
            }
            case 253: {
                if ("layout/item_region_card_default_airs_0".equals(tag)) {
                    return new FenvoRiaDefaultBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_airs is invalid. Received: " + tag);
            }
            case 254: {
                if ("layout/item_region_card_default_airs_information_layer_0".equals(tag)) {
                    return new ActionRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_airs_information_layer is invalid. Received: " + tag);
            }
            case 255: {
                if ("layout/item_region_card_default_airs_item_normal_0".equals(tag)) {
                    return new AirRecommendationCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_airs_item_normal is invalid. Received: " + tag);
            }
            case 256: {
                if ("layout/item_region_card_default_basic_0".equals(tag)) {
                    return new FenvoRiaWithLinksBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_basic is invalid. Received: " + tag);
            }
            case 257: {
                if ("layout/item_region_card_default_header_0".equals(tag)) {
                    return new CardBodyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_header is invalid. Received: " + tag);
            }
            case 258: {
                if ("layout/item_region_card_default_itinerary_0".equals(tag)) {
                    return new RegionListBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_itinerary is invalid. Received: " + tag);
            }
            case 259: {
                // This tag reads like a shortened form of the tag for id 251, but equals compares
                // the whole string. Neither tag is accepted for the other id, even though one name
                // is contained in the other.
                if ("layout/item_region_card_default_links_0".equals(tag)) {
                    return new LinkPairBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_links is invalid. Received: " + tag);
            }
            case 260: {
                if ("layout/item_region_card_default_pois_container_0".equals(tag)) {
                    return new RecyclerLoadingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_pois_container is invalid. Received: " + tag);
            }
            case 261: {
                // Ids 261 and 263 have tags that differ only by the "_item" segment. A view from
                // one layout passed with the other id throws instead of being bound to the
                // neighbouring binding class.
                if ("layout/item_region_card_default_pois_double_list_0".equals(tag)) {
                    return new FenvoRiaBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_pois_double_list is invalid. Received: " + tag);
            }
            case 262: {
                if ("layout/item_region_card_default_pois_extended_0".equals(tag)) {
                    return new FenvoRiaBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_pois_extended is invalid. Received: " + tag);
            }
            case 263: {
                if ("layout/item_region_card_default_pois_item_double_list_0".equals(tag)) {
                    return new PoiImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_pois_item_double_list is invalid. Received: " + tag);
            }
            case 264: {
                if ("layout/item_region_card_default_pois_item_extended_0".equals(tag)) {
                    return new PoiItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_pois_item_extended is invalid. Received: " + tag);
            }
            case 265: {
                if ("layout/item_region_card_default_pois_item_normal_0".equals(tag)) {
                    return new PoiItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_pois_item_normal is invalid. Received: " + tag);
            }
            case 266: {
                if ("layout/item_region_card_default_pois_item_rating_0".equals(tag)) {
                    return new PoiRatingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_pois_item_rating is invalid. Received: " + tag);
            }
            case 267: {
                if ("layout/item_region_card_default_pois_item_tile_0".equals(tag)) {
                    return new PoiImageBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_pois_item_tile is invalid. Received: " + tag);
            }
            case 268: {
                if ("layout/item_region_card_default_pois_normal_0".equals(tag)) {
                    return new RegionContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_pois_normal is invalid. Received: " + tag);
            }
            case 269: {
                if ("layout/item_region_card_default_pois_rating_0".equals(tag)) {
                    return new FenvoRiaBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_pois_rating is invalid. Received: " + tag);
            }
            case 270: {
                if ("layout/item_region_card_default_pois_tile_0".equals(tag)) {
                    return new RegionListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_pois_tile is invalid. Received: " + tag);
            }
            case 271: {
                if ("layout/item_region_card_default_products_0".equals(tag)) {
                    return new FenvoRiaBinding7(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_products is invalid. Received: " + tag);
            }
            case 272: {
                if ("layout/item_region_card_default_products_item_0".equals(tag)) {
                    return new ProductItemBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_products_item is invalid. Received: " + tag);
            }
            case 273: {
                if ("layout/item_region_card_default_tabs_0".equals(tag)) {
                    return new FenvoRiaBinding8(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_tabs is invalid. Received: " + tag);
            }
            case 274: {
                if ("layout/item_region_card_default_tabs_item_0".equals(tag)) {
                    return new TabItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_tabs_item is invalid. Received: " + tag);
            }
            case 275: {
                if ("layout/item_region_card_default_texts_0".equals(tag)) {
                    return new TagFlowBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_texts is invalid. Received: " + tag);
            }
            case 276: {
                if ("layout/item_region_card_default_texts_item_0".equals(tag)) {
                    return new LinkTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_texts_item is invalid. Received: " + tag);
            }
            case 277: {
                if ("layout/item_region_card_directions_0".equals(tag)) {
                    return new PoiDetailBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_directions is invalid. Received: " + tag);
            }
            case 278: {
                if ("layout/item_region_card_geo_chat_0".equals(tag)) {
                    return new TextCardBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_geo_chat is invalid. Received: " + tag);
            }
            case 279: {
                if ("layout/item_region_card_invitation_0".equals(tag)) {
                    return new ShareOptionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_invitation is invalid. Received: " + tag);
            }
            case 280: {
                if ("layout/item_region_card_itinerary_0".equals(tag)) {
                    return new CardItemBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_itinerary is invalid. Received: " + tag);
            }
            case 281: {
                if ("layout/item_region_card_itinerary_couple_image_0".equals(tag)) {
                    return new ProductCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_itinerary_couple_image is invalid. Received: " + tag);
            }
            case 282: {
                if ("layout/item_region_card_itinerary_single_image_0".equals(tag)) {
                    return new PlaceCardBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_itinerary_single_image is invalid. Received: " + tag);
            }
            case 283: {
                if ("layout/item_region_card_location_permission_0".equals(tag)) {
                    return new ClickableTextBinding7(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_location_permission is invalid. Received: " + tag);
            }
            case 284: {
                if ("layout/item_region_card_offline_0".equals(tag)) {
                    return new ItemHomeCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_offline is invalid. Received: " + tag);
            }
            case 285: {
                if ("layout/item_region_card_review_0".equals(tag)) {
                    return new PlaceCardBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_review is invalid. Received: " + tag);
            }
            case 286: {
                if ("layout/item_region_card_review_item_0".equals(tag)) {
                    return new IconBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_review_item is invalid. Received: " + tag);
            }
            case 287: {
                if ("layout/item_region_card_scrap_jalteno_0".equals(tag)) {
                    return new ItemCountBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_scrap_jalteno is invalid. Received: " + tag);
            }
            case 288: {
                if ("layout/item_region_card_signature_banner_0".equals(tag)) {
                    return new ClickableCardBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_signature_banner is invalid. Received: " + tag);
            }
            // The layout names change group from this id on, but the rule is the same as above:
            // the id chooses the class, and the tag must match that id exactly.
            case 289: {
                if ("layout/item_region_card_simple_location_permission_0".equals(tag)) {
                    return new SectionBodyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_simple_location_permission is invalid. Received: " + tag);
            }
            case 290: {
                if ("layout/item_region_card_single_ad_0".equals(tag)) {
                    return new PoiCardBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_single_ad is invalid. Received: " + tag);
            }
            case 291: {
                if ("layout/item_region_header_0".equals(tag)) {
                    return new ImageTextBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_header is invalid. Received: " + tag);
            }
            case 292: {
                if ("layout/item_region_name_0".equals(tag)) {
                    return new StrokeTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_name is invalid. Received: " + tag);
            }
            case 293: {
                if ("layout/item_reply_child_reply_0".equals(tag)) {
                    return new ReviewItemBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for item_reply_child_reply is invalid. Received: " + tag);
            }
            case 294: {
                if ("layout/item_reply_empty_reply_0".equals(tag)) {
                    return new SimpleConstraintBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_reply_empty_reply is invalid. Received: " + tag);
            }
            case 295: {
                if ("layout/item_reply_more_child_reply_0".equals(tag)) {
                    return new LoadingButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_reply_more_child_reply is invalid. Received: " + tag);
            }
            case 296: {
                if ("layout/item_reply_more_reply_0".equals(tag)) {
                    return new LoadingTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_reply_more_reply is invalid. Received: " + tag);
            }
            case 297: {
                if ("layout/item_reply_partner_reply_0".equals(tag)) {
                    return new ItemUserReviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_reply_partner_reply is invalid. Received: " + tag);
            }
            case 298: {
                if ("layout/item_reply_reply_0".equals(tag)) {
                    return new ProfileItemBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_reply_reply is invalid. Received: " + tag);
            }
            case 299: {
                if ("layout/item_reply_upload_photo_0".equals(tag)) {
                    return new RoundedStrokeImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_reply_upload_photo is invalid. Received: " + tag);
            }
            // This is the highest id in the range. An id of 301 or above, like an id below 251,
            // matches no case and falls through to the null return.
            case 300: {
                if ("layout/item_review_0".equals(tag)) {
                    return new ReviewItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_review is invalid. Received: " + tag);
            }
        }
        // This line is reached only when layoutId is outside 251 to 300, because every id inside
        // the range returns or throws within its own case. The tag is never examined on this path,
        // so a null result says nothing about whether the tag was valid, and an unknown id paired
        // with a bad tag does not throw.
        return null;
    }

}
