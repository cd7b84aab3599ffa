package com.telretec.triple;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding2.ImageGridBinding;
import app.binding2.WeatherItemBinding;
import app.binding2.LabelItemBinding;
import app.binding2.RoundedImageBinding;
import app.binding2.ThreeImageGridBinding;
import app.binding2.WeatherInfoBinding;
import app.binding2.TitleSuffixBinding;
import app.binding2.CardActionBinding2;
import app.binding2.ImageGridBinding2;
import app.binding2.ToolboxHeaderBinding;
import app.binding2.SuffixLabelBinding;
import app.binding2.RecyclerRowBinding;
import app.binding2.UserProfileBinding5;
import app.binding2.LikeButtonBinding;
import app.binding2.ToggleItemBinding;
import app.binding2.ImageCardBinding;
import app.binding2.TextLabelBinding2;
import app.binding2.ProductItemBinding2;
import app.binding2.ItemSummaryBinding;
import app.binding2.TitleInfoBinding;
import app.binding2.CardItemBinding2;
import app.binding2.ActionButtonBinding4;
import app.binding2.UserProfileBinding6;
import app.binding2.SingleTextBinding3;
import app.binding2.CardItemBinding3;
import app.binding2.ItineraryCardBinding;
import app.binding2.PriceInfoBinding;
import app.binding2.ItineraryItemBinding6;
import app.binding2.SingleButtonBinding2;
import app.binding2.SelectableButtonBinding;
import app.binding2.LabeledIconBinding;
import app.binding2.ImageItemBinding5;
import app.binding2.SelectablePlaceItemBinding;
import app.binding2.LabelBinding3;
import app.binding2.TextLabelBinding3;
import binding.HomeFeedUndefinedBinding;
import binding.PlanningMenuBinding;
import app.binding2.TwoTextBinding;
import app.binding2.ItemDetailBinding3;
import app.binding2.LoadingShimmerBinding;
import app.binding2.CaptionBinding2;
import app.binding2.PoiCardBinding6;
import app.binding2.CategoryBinding;
import app.binding2.TitleBinding7;
import app.binding2.ItemTextBinding2;
import app.binding2.ItemBinding3;
import app.binding2.DetailBinding3;
import app.binding2.ImageBinding;
import app.binding2.ExpenseCategoryDetailBinding;
import app.binding2.CountLabelBinding3;

/**
 * Resolves a data binding object from an internal layout id and the tag on the inflated root view.
 * Each case number must stay paired with its tag string. The binding class names do not mirror the
 * layout names: item_toolbox_geotag builds LikeButtonBinding and item_trip_home_tab builds
 * LoadingShimmerBinding. So only the tag text shows which layout a case serves.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for internal layout ids 401..450 after checking the root view's tag.
  private final ViewDataBinding createLayoutBinding5(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case accepts exactly one tag, "layout/<name>_0", and builds one binding class from the
    // given component and root view. Ids below 401 or above 450 match no case and fall through to
    // the null return at the end.
    switch(internalId) {
      case  401:  {
        // Calling equals on the literal keeps a null tag from raising NullPointerException. A null
        // or foreign tag is reported by the throw below instead, with "Received: null" in the
        // message for the null case.
        if ("layout/item_tool_weather_item_horizontal_0".equals(tag)) {
          return new WeatherItemBinding(component, view);
        }
        // A mismatched tag means the view did not come from this layout, so the binding
        // constructor could look up views that are not there. Failing here names both the expected
        // layout and the tag actually seen.
        throw new IllegalArgumentException("The tag for item_tool_weather_item_horizontal is invalid. Received: " + tag);
      }
      case  402:  {
        // The horizontal and vertical weather items share a name prefix but build different
        // binding classes. Swapping ids 401 and 402 would bind each view against the other's
        // class.
        if ("layout/item_tool_weather_item_vertical_0".equals(tag)) {
          return new WeatherInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tool_weather_item_vertical is invalid. Received: " + tag);
      }
      case  403:  {
        if ("layout/item_tool_weather_source_0".equals(tag)) {
          return new ToolboxHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tool_weather_source is invalid. Received: " + tag);
      }
      case  404:  {
        if ("layout/item_toolbox_geotag_0".equals(tag)) {
          return new LikeButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_toolbox_geotag is invalid. Received: " + tag);
      }
      case  405:  {
        if ("layout/item_trip_expense_0".equals(tag)) {
          return new ProductItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_expense is invalid. Received: " + tag);
      }
      case  406:  {
        if ("layout/item_trip_expense_button_0".equals(tag)) {
          return new ActionButtonBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_expense_button is invalid. Received: " + tag);
      }
      case  407:  {
        if ("layout/item_trip_expense_category_0".equals(tag)) {
          return new SelectableButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_expense_category is invalid. Received: " + tag);
      }
      case  408:  {
        if ("layout/item_trip_expense_category_amount_0".equals(tag)) {
          return new ItineraryCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_expense_category_amount is invalid. Received: " + tag);
      }
      case  409:  {
        if ("layout/item_trip_expense_category_detail_0".equals(tag)) {
          return new LabelBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_expense_category_detail is invalid. Received: " + tag);
      }
      case  410:  {
        if ("layout/item_trip_expense_category_detail_currency_0".equals(tag)) {
          return new TwoTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_expense_category_detail_currency is invalid. Received: " + tag);
      }
      case  411:  {
        if ("layout/item_trip_expense_category_detail_label_0".equals(tag)) {
          return new PoiCardBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_expense_category_detail_label is invalid. Received: " + tag);
      }
      case  412:  {
        // The comparison is exact, so this tag does not match the longer "_summary_with_label_0"
        // tag handled by case 413, even though one name is a prefix of the other. The same holds
        // for 405 and 406, 424 and 425, and 433 and 434.
        if ("layout/item_trip_expense_category_detail_summary_0".equals(tag)) {
          return new ItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_expense_category_detail_summary is invalid. Received: " + tag);
      }
      case  413:  {
        if ("layout/item_trip_expense_category_detail_summary_with_label_0".equals(tag)) {
          return new ExpenseCategoryDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_expense_category_detail_summary_with_label is invalid. Received: " + tag);
      }
      case  414:  {
        if ("layout/item_trip_expense_category_share_amount_0".equals(tag)) {
          return new LabelItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_expense_category_share_amount is invalid. Received: " + tag);
      }
      case  415:  {
        if ("layout/item_trip_expense_category_share_total_amount_0".equals(tag)) {
          return new TitleSuffixBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_expense_category_share_total_amount is invalid. Received: " + tag);
      }
      case  416:  {
        if ("layout/item_trip_expense_category_total_amount_0".equals(tag)) {
          return new SuffixLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_expense_category_total_amount is invalid. Received: " + tag);
      }
      case  417:  {
        if ("layout/item_trip_expense_companion_0".equals(tag)) {
          return new ToggleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_expense_companion is invalid. Received: " + tag);
      }
      case  418:  {
        if ("layout/item_trip_expense_settle_from_to_0".equals(tag)) {
          return new ItemSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_expense_settle_from_to is invalid. Received: " + tag);
      }
      case  419:  {
        if ("layout/item_trip_expense_settle_personal_0".equals(tag)) {
          return new UserProfileBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_expense_settle_personal is invalid. Received: " + tag);
      }
      case  420:  {
        if ("layout/item_trip_expense_settle_share_expense_0".equals(tag)) {
          return new PriceInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_expense_settle_share_expense is invalid. Received: " + tag);
      }
      case  421:  {
        if ("layout/item_trip_expense_settle_share_label_0".equals(tag)) {
          return new LabeledIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_expense_settle_share_label is invalid. Received: " + tag);
      }
      case  422:  {
        if ("layout/item_trip_expense_settle_share_title_0".equals(tag)) {
          return new TextLabelBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_expense_settle_share_title is invalid. Received: " + tag);
      }
      case  423:  {
        if ("layout/item_trip_expense_settle_share_transfer_0".equals(tag)) {
          return new ItemDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_expense_settle_share_transfer is invalid. Received: " + tag);
      }
      case  424:  {
        if ("layout/item_trip_expense_share_0".equals(tag)) {
          return new CategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_expense_share is invalid. Received: " + tag);
      }
      case  425:  {
        if ("layout/item_trip_expense_share_title_0".equals(tag)) {
          return new DetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_expense_share_title is invalid. Received: " + tag);
      }
      case  426:  {
        if ("layout/item_trip_expense_title_0".equals(tag)) {
          return new CountLabelBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_expense_title is invalid. Received: " + tag);
      }
      case  427:  {
        if ("layout/item_trip_home_ad_banner_0".equals(tag)) {
          return new RoundedImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_home_ad_banner is invalid. Received: " + tag);
      }
      case  428:  {
        if ("layout/item_trip_home_feed_ad_feed_0".equals(tag)) {
          return new CardActionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_home_feed_ad_feed is invalid. Received: " + tag);
      }
      case  429:  {
        if ("layout/item_trip_home_feed_bundle_0".equals(tag)) {
          return new RecyclerRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_home_feed_bundle is invalid. Received: " + tag);
      }
      case  430:  {
        if ("layout/item_trip_home_feed_bundle_feed_0".equals(tag)) {
          return new ImageCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_home_feed_bundle_feed is invalid. Received: " + tag);
      }
      case  431:  {
        if ("layout/item_trip_home_feed_header_0".equals(tag)) {
          return new TitleInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_home_feed_header is invalid. Received: " + tag);
      }
      case  432:  {
        if ("layout/item_trip_home_feed_item_tag_0".equals(tag)) {
          return new SingleTextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_home_feed_item_tag is invalid. Received: " + tag);
      }
      case  433:  {
        if ("layout/item_trip_home_feed_single_0".equals(tag)) {
          return new ItineraryItemBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_home_feed_single is invalid. Received: " + tag);
      }
      case  434:  {
        if ("layout/item_trip_home_feed_single_image_0".equals(tag)) {
          return new ImageItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_home_feed_single_image is invalid. Received: " + tag);
      }
      case  435:  {
        // HomeFeedUndefinedBinding comes from the binding package rather than app.binding2, but it
        // is checked and constructed the same way as the other cases.
        if ("layout/item_trip_home_feed_undefined_0".equals(tag)) {
          return new HomeFeedUndefinedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_home_feed_undefined is invalid. Received: " + tag);
      }
      case  436:  {
        if ("layout/item_trip_home_tab_0".equals(tag)) {
          return new LoadingShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_home_tab is invalid. Received: " + tag);
      }
      case  437:  {
        if ("layout/item_trip_home_tab_region_0".equals(tag)) {
          return new TitleBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_home_tab_region is invalid. Received: " + tag);
      }
      case  438:  {
        // The four image cell layouts, ids 438 to 441, each build their own binding class. The
        // type number in the tag, not the class name, decides which one is built.
        if ("layout/item_trip_image_cell_type_1_0".equals(tag)) {
          return new ImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_image_cell_type_1 is invalid. Received: " + tag);
      }
      case  439:  {
        if ("layout/item_trip_image_cell_type_2_0".equals(tag)) {
          return new ImageGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_image_cell_type_2 is invalid. Received: " + tag);
      }
      case  440:  {
        if ("layout/item_trip_image_cell_type_3_0".equals(tag)) {
          return new ThreeImageGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_image_cell_type_3 is invalid. Received: " + tag);
      }
      case  441:  {
        if ("layout/item_trip_image_cell_type_4_0".equals(tag)) {
          return new ImageGridBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_image_cell_type_4 is invalid. Received: " + tag);
      }
      case  442:  {
        if ("layout/item_trip_member_list_0".equals(tag)) {
          return new UserProfileBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_member_list is invalid. Received: " + tag);
      }
      case  443:  {
        if ("layout/item_trip_plan_day_0".equals(tag)) {
          return new TextLabelBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_plan_day is invalid. Received: " + tag);
      }
      case  444:  {
        if ("layout/item_trip_plan_self_package_air_0".equals(tag)) {
          return new CardItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_plan_self_package_air is invalid. Received: " + tag);
      }
      case  445:  {
        if ("layout/item_trip_plan_self_package_hotel_0".equals(tag)) {
          return new CardItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_plan_self_package_hotel is invalid. Received: " + tag);
      }
      case  446:  {
        if ("layout/item_trip_plan_self_package_more_0".equals(tag)) {
          return new SingleButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_plan_self_package_more is invalid. Received: " + tag);
      }
      case  447:  {
        if ("layout/item_trip_plan_self_package_tna_0".equals(tag)) {
          return new SelectablePlaceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_plan_self_package_tna is invalid. Received: " + tag);
      }
      case  448:  {
        // PlanningMenuBinding also comes from the binding package. Its case follows the same
        // one-tag rule as the rest.
        if ("layout/item_trip_planning_menu_0".equals(tag)) {
          return new PlanningMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_planning_menu is invalid. Received: " + tag);
      }
      case  449:  {
        if ("layout/item_trip_plans_share_dialog_0".equals(tag)) {
          return new CaptionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_plans_share_dialog is invalid. Received: " + tag);
      }
      case  450:  {
        if ("layout/item_trips_to_add_plans_label_0".equals(tag)) {
          return new ItemTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trips_to_add_plans_label is invalid. Received: " + tag);
      }
    }
    // This is reached only for ids outside 401..450. Every id inside the range either returns a
    // binding or throws. Callers should treat null as "not handled here", which is distinct from a
    // failed tag check.
    return null;
  }
}
