package com.telretec.triple;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding2.ActionButtonsBinding2;
import app.binding2.ArticleTextStyleBinding;
import app.binding2.ButtonItemBinding;
import app.binding2.ButtonRowBinding;
import app.binding2.ClipItemBinding;
import app.binding2.DividerBinding;
import app.binding2.FlowBinding2;
import app.binding2.ImagePricingBinding;
import app.binding2.ImageTextBinding;
import app.binding2.ImageTextItemBinding;
import app.binding2.InventoryItemImageBinding;
import app.binding2.ItemAnnouncementBinding;
import app.binding2.ItemShimmerBinding;
import app.binding2.ItemToolCurrencyBinding;
import app.binding2.ItineraryFeedItemBinding;
import app.binding2.ListSectionBinding;
import app.binding2.PostCurationImageBinding;
import app.binding2.PostCurationMapBinding;
import app.binding2.PostCurationSkeletonBinding;
import app.binding2.ProductCardBinding2;
import app.binding2.QuickMenuItemBinding;
import app.binding2.SectionBinding2;
import app.binding2.SectionBinding7;
import app.binding2.SectionBinding9;
import app.binding2.SectionContentBinding;
import app.binding2.SectionEntryItemBinding;
import app.binding2.SectionListBinding;
import app.binding2.SectionListBinding2;
import app.binding2.SectionListBinding3;
import app.binding2.SectionTabBinding;
import app.binding2.ShimmerBinding;
import app.binding2.ShimmerBinding2;
import app.binding2.ShimmerBinding3;
import app.binding2.ShimmerLayoutBinding;
import app.binding2.ShimmerLayoutBinding2;
import app.binding2.ShimmerLoadingBinding;
import app.binding2.ShimmerLoadingBinding2;
import app.binding2.ShimmerPlaceholderBinding;
import app.binding2.ShimmerPlaceholderBinding2;
import app.binding2.ShimmerPlaceholderBinding3;
import app.binding2.ShimmerRowBinding;
import app.binding2.SingleButtonBinding;
import app.binding2.SpacerBinding;
import app.binding2.SummaryBinding3;
import app.binding2.TextItemBinding;
import app.binding2.ToolboxSearchBinding;
import app.binding2.ToolboxTimeZoneBinding;
import app.binding2.ToolboxWeatherBinding;
import app.binding2.TripCardBinding5;
import app.binding2.TripListBinding;
import app.binding2.WeatherToolboxBinding;

/**
 * Picks the generated binding class for an inflated layout from its layout id and the tag on its
 * root view. The id selects the layout and the tag has to confirm it before any binding is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout ids 351 through 400 to their generated binding classes and throws
  // when a tag does not match the expected layout.
  private final ViewDataBinding createLayoutBinding4(DataBindingComponent bindingComponent,
      View view, int viewId, Object tag) {
    // Ids in this range follow the alphabetical order of their layout names: the
    // item_service_main_* layouts take 351 to 396 and the item_tool_* layouts take 397 to 400.
    // Every case either returns a binding or throws, so none falls through to the next case.
    switch(viewId) {
      // Each equals call is made on the string literal, so a null tag does not raise a
      // NullPointerException. It fails the match and reaches the throw, which reports "Received:
      // null".
      case 351: {
        // The match is exact and case-sensitive. It needs the "layout/" folder prefix, the layout
        // name and the "_0" suffix. A tag from any other resource folder or with any other suffix
        // is rejected.
        if ("layout/item_service_main_card_unknown_0".equals(tag)) {
          return new DividerBinding(bindingComponent, view);
        }
        // A known id with an unexpected tag is treated as an error and does not return null. This
        // keeps a mismatched view from being wrapped in a binding that expects a different layout.
        // The message gives the bare layout name, without the prefix or suffix.
        throw new IllegalArgumentException("The tag for item_service_main_card_unknown is invalid. Received: " + tag);
      }
      case 352: {
        if ("layout/item_service_main_clip_card_0".equals(tag)) {
          return new ClipItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_clip_card is invalid. Received: " + tag);
      }
      case 353: {
        if ("layout/item_service_main_clip_more_button_0".equals(tag)) {
          // Binding class names here do not follow the layout names:
          // item_service_main_clip_more_button is bound by PostCurationMapBinding. The pairing is
          // set only by this switch, so a class cannot be inferred from its layout name.
          return new PostCurationMapBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_clip_more_button is invalid. Received: " + tag);
      }
      case 354: {
        if ("layout/item_service_main_clips_0".equals(tag)) {
          return new SectionListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_clips is invalid. Received: " + tag);
      }
      case 355: {
        // The *_skeleton layouts each get their own binding class, even where two look alike. Two
        // skeleton layouts never share a class in this range.
        if ("layout/item_service_main_clips_skeleton_0".equals(tag)) {
          return new ShimmerLoadingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_clips_skeleton is invalid. Received: " + tag);
      }
      case 356: {
        if ("layout/item_service_main_community_0".equals(tag)) {
          return new SectionListBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_community is invalid. Received: " + tag);
      }
      case 357: {
        if ("layout/item_service_main_community_skeleton_0".equals(tag)) {
          return new ItemShimmerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_community_skeleton is invalid. Received: " + tag);
      }
      case 358: {
        if ("layout/item_service_main_company_information_0".equals(tag)) {
          return new TextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_company_information is invalid. Received: " + tag);
      }
      case 359: {
        if ("layout/item_service_main_featured_banner_0".equals(tag)) {
          return new TripListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_featured_banner is invalid. Received: " + tag);
      }
      case 360: {
        if ("layout/item_service_main_featured_banner_item_0".equals(tag)) {
          return new ArticleTextStyleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_featured_banner_item is invalid. Received: " + tag);
      }
      case 361: {
        if ("layout/item_service_main_featured_banner_skeleton_0".equals(tag)) {
          return new ShimmerPlaceholderBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_featured_banner_skeleton is invalid. Received: " + tag);
      }
      case 362: {
        if ("layout/item_service_main_footer_link_text_0".equals(tag)) {
          return new SummaryBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_footer_link_text is invalid. Received: " + tag);
      }
      case 363: {
        if ("layout/item_service_main_footer_links_0".equals(tag)) {
          return new FlowBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_footer_links is invalid. Received: " + tag);
      }
      case 364: {
        if ("layout/item_service_main_header_0".equals(tag)) {
          return new SpacerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_header is invalid. Received: " + tag);
      }
      case 365: {
        if ("layout/item_service_main_image_banner_0".equals(tag)) {
          return new ImageTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_image_banner is invalid. Received: " + tag);
      }
      case 366: {
        if ("layout/item_service_main_magazine_post_0".equals(tag)) {
          return new PostCurationImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_magazine_post is invalid. Received: " + tag);
      }
      case 367: {
        if ("layout/item_service_main_magazines_0".equals(tag)) {
          return new ActionButtonsBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_magazines is invalid. Received: " + tag);
      }
      case 368: {
        if ("layout/item_service_main_magazines_skeleton_0".equals(tag)) {
          return new ShimmerLoadingBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_magazines_skeleton is invalid. Received: " + tag);
      }
      case 369: {
        if ("layout/item_service_main_notice_0".equals(tag)) {
          return new ItemAnnouncementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_notice is invalid. Received: " + tag);
      }
      case 370: {
        if ("layout/item_service_main_popular_itinerary_footer_0".equals(tag)) {
          return new ButtonRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_popular_itinerary_footer is invalid. Received: " + tag);
      }
      case 371: {
        if ("layout/item_service_main_popular_itinerary_header_0".equals(tag)) {
          return new ButtonItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_popular_itinerary_header is invalid. Received: " + tag);
      }
      case 372: {
        if ("layout/item_service_main_popular_itinerary_item_0".equals(tag)) {
          return new ItineraryFeedItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_popular_itinerary_item is invalid. Received: " + tag);
      }
      case 373: {
        // The layout name itself ends in a number, so the tag carries two numeric parts. For
        // example, "layout/item_service_main_popular_itinerary_skeleton_1_0" is the layout
        // item_service_main_popular_itinerary_skeleton_1 followed by the "_0" suffix. Case 374 is
        // the same with _2.
        if ("layout/item_service_main_popular_itinerary_skeleton_1_0".equals(tag)) {
          return new ShimmerRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_popular_itinerary_skeleton_1 is invalid. Received: " + tag);
      }
      case 374: {
        if ("layout/item_service_main_popular_itinerary_skeleton_2_0".equals(tag)) {
          return new ShimmerBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_popular_itinerary_skeleton_2 is invalid. Received: " + tag);
      }
      case 375: {
        if ("layout/item_service_main_popular_pois_0".equals(tag)) {
          return new SectionBinding9(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_popular_pois is invalid. Received: " + tag);
      }
      case 376: {
        if ("layout/item_service_main_popular_pois_item_0".equals(tag)) {
          return new ImageTextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_popular_pois_item is invalid. Received: " + tag);
      }
      case 377: {
        if ("layout/item_service_main_popular_pois_skeleton_0".equals(tag)) {
          return new ShimmerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_popular_pois_skeleton is invalid. Received: " + tag);
      }
      case 378: {
        if ("layout/item_service_main_post_curation_0".equals(tag)) {
          return new SectionListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_post_curation is invalid. Received: " + tag);
      }
      case 379: {
        if ("layout/item_service_main_post_curation_skeleton_0".equals(tag)) {
          return new ShimmerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_post_curation_skeleton is invalid. Received: " + tag);
      }
      case 380: {
        if ("layout/item_service_main_products_0".equals(tag)) {
          return new SectionContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_products is invalid. Received: " + tag);
      }
      case 381: {
        if ("layout/item_service_main_products_item_0".equals(tag)) {
          return new SectionEntryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_products_item is invalid. Received: " + tag);
      }
      case 382: {
        if ("layout/item_service_main_products_skeleton_0".equals(tag)) {
          return new ShimmerLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_products_skeleton is invalid. Received: " + tag);
      }
      case 383: {
        if ("layout/item_service_main_quick_menu_item_0".equals(tag)) {
          return new QuickMenuItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_quick_menu_item is invalid. Received: " + tag);
      }
      case 384: {
        if ("layout/item_service_main_quick_menu_skeleton_0".equals(tag)) {
          return new ShimmerPlaceholderBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_quick_menu_skeleton is invalid. Received: " + tag);
      }
      case 385: {
        if ("layout/item_service_main_recommendation_region_0".equals(tag)) {
          return new ProductCardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_recommendation_region is invalid. Received: " + tag);
      }
      case 386: {
        if ("layout/item_service_main_recommendation_regions_0".equals(tag)) {
          return new SectionBinding7(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_recommendation_regions is invalid. Received: " + tag);
      }
      case 387: {
        if ("layout/item_service_main_recommendation_regions_skeleton_0".equals(tag)) {
          return new ShimmerLayoutBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_recommendation_regions_skeleton is invalid. Received: " + tag);
      }
      case 388: {
        if ("layout/item_service_main_recommendations_0".equals(tag)) {
          return new SectionBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_recommendations is invalid. Received: " + tag);
      }
      case 389: {
        if ("layout/item_service_main_recommendations_item_0".equals(tag)) {
          return new ImagePricingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_recommendations_item is invalid. Received: " + tag);
      }
      case 390: {
        if ("layout/item_service_main_recommendations_skeleton_0".equals(tag)) {
          return new PostCurationSkeletonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_recommendations_skeleton is invalid. Received: " + tag);
      }
      case 391: {
        if ("layout/item_service_main_section_tab_0".equals(tag)) {
          return new SectionTabBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_section_tab is invalid. Received: " + tag);
      }
      case 392: {
        if ("layout/item_service_main_sections_skeleton_0".equals(tag)) {
          return new ShimmerPlaceholderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_sections_skeleton is invalid. Received: " + tag);
      }
      case 393: {
        if ("layout/item_service_main_square_inventory_0".equals(tag)) {
          return new ListSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_square_inventory is invalid. Received: " + tag);
      }
      case 394: {
        if ("layout/item_service_main_square_inventory_item_0".equals(tag)) {
          return new InventoryItemImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_square_inventory_item is invalid. Received: " + tag);
      }
      case 395: {
        if ("layout/item_service_main_trip_player_add_item_0".equals(tag)) {
          return new SingleButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_trip_player_add_item is invalid. Received: " + tag);
      }
      case 396: {
        if ("layout/item_service_main_trip_player_item_0".equals(tag)) {
          return new TripCardBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_trip_player_item is invalid. Received: " + tag);
      }
      case 397: {
        // The item_tool_* layouts continue the same id sequence. Like the cases above, each of the
        // first three accepts only one tag.
        if ("layout/item_tool_currency_0".equals(tag)) {
          return new ItemToolCurrencyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_tool_currency is invalid. Received: " + tag);
      }
      case 398: {
        if ("layout/item_tool_time_zone_0".equals(tag)) {
          return new ToolboxTimeZoneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_tool_time_zone is invalid. Received: " + tag);
      }
      case 399: {
        if ("layout/item_tool_translation_0".equals(tag)) {
          return new ToolboxSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_tool_translation is invalid. Received: " + tag);
      }
      case 400: {
        // Only item_tool_weather has two accepted tags. The default "layout/" version gives a
        // ToolboxWeatherBinding and the "layout-sw360dp/" version gives a WeatherToolboxBinding.
        // The root tag is what shows which folder the view was inflated from, so callers must
        // treat the result as a ViewDataBinding and not assume either class.
        if ("layout/item_tool_weather_0".equals(tag)) {
          return new ToolboxWeatherBinding(bindingComponent, view);
        }
        // Both checks are exact matches that cannot both succeed, so their order does not change
        // the result. A tag from any other qualified folder, such as a different width bucket,
        // still reaches the throw below.
        if ("layout-sw360dp/item_tool_weather_0".equals(tag)) {
          return new WeatherToolboxBinding(bindingComponent, view);
        }
        // This one message covers both accepted variants and names neither folder. The Received
        // value is the only way to see which tag actually arrived.
        throw new IllegalArgumentException("The tag for item_tool_weather is invalid. Received: " + tag);
      }
    }
    // Any viewId outside 351 to 400 ends here with null and not an exception. The caller must
    // handle null as "not handled by this range".
    return null;
  }

}
