/*
 * Turns a layout resource id and an inflated root view into the matching generated
 * ViewDataBinding, and answers the reverse lookups the data binding runtime asks of a mapper. A
 * static SparseIntArray, filled once by populateIdMap and fillIdMap, converts each known resource
 * id into an index from 1 to 510. getDataBinder divides that index into blocks of fifty and hands
 * it to one of eleven private helpers, each of which compares the root view's tag with a fixed
 * literal and then either builds the binding or throws. getLayoutId and convertBrIdToString read
 * two nested lookup tables, and collectDependencies lists five more mappers to use alongside this
 * one.
 */
package com.telretec.triple;

import android.util.SparseIntArray;
import android.view.View;
import android.util.SparseArray;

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
import app.binding2.HomeFragmentBinding;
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
import app.binding2.GeotagChipBindingImpl;
import app.binding2.LoadingCountBinding;
import app.binding2.ActionLinkBinding3;
import app.binding2.RangeSeekBarBinding2;
import app.binding2.StatusTextBinding;
import app.binding2.FiveTextBindingImpl;
import app.binding2.CardListBinding2Impl;
import app.binding2.ShimmerBinding;
import binding.ArticleListGroupBinding;
import app.binding2.ContentBinding5Impl;
import app.binding2.NumericInputBindingImpl;
import app.binding2.WeatherBindingImpl;
import app.binding2.CaptionBindingImpl;
import app.binding2.DualFieldBindingImpl;
import app.binding2.ListItemBinding5Impl;
import app.binding2.DividerBinding7Impl;
import app.binding2.ItemBinding4Impl;
import app.binding2.ViewTextBindingBaseImpl;
import app.binding2.AirlineBindingBaseImpl;
import app.binding2.SingleTextBindingImpl;
import app.binding2.PlaceInfoBinding3;
import app.binding2.BoldTextBinding;
import app.binding2.SelectableTextBinding;
import app.binding2.RoundedImageBinding3;
import app.binding2.ThumbnailItemBinding;
import app.binding2.ClickableImageBinding;
import app.binding2.ButtonTextBinding;
import app.binding2.FrameButtonBinding;
import app.binding2.FrameTextBinding;
import app.binding2.ItemActionBinding3;
import app.binding2.ItemSearchBindingImpl;
import app.binding2.LoadingButtonBinding2;
import app.binding2.ActionCardBinding2;
import app.binding2.ActionRowBinding;
import app.binding2.AirRecommendationCardBinding;
import app.binding2.CardBodyBinding;
import app.binding2.BannerCardBindingImpl;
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
import app.binding2.ReviewRatingBinding2;
import app.binding2.ReviewItemBinding2;
import app.binding2.ReviewItemBinding3;
import app.binding2.MediaThumbnailBinding2;
import app.binding2.LayoutLoungeListItemBinding;
import app.binding2.CardTitleBinding;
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
import app.binding2.ImageGridBinding;
import app.binding2.WeatherItemBinding;
import app.binding2.LabelItemBinding;
import app.binding2.RoundedImageBinding;
import app.binding2.ThreeImageGridBinding;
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
import app.binding2.TripCardBinding7;
import app.binding2.ItemInfoBinding2;
import app.binding2.CheckableItemBinding2;
import app.binding2.ImageButtonBinding;
import app.binding2.DrawableCountBinding;
import app.binding2.ItemCounterBinding;
import app.binding2.ItineraryReviewBinding2;
import app.binding2.DetailHeaderBinding;
import app.binding2.EventInfoBinding;
import app.binding2.UserProfileBinding3;
import app.binding2.SortFilterBinding;
import app.binding2.EmptyPagerBinding;
import app.binding2.MapPoiListBinding;
import app.binding2.PoiMapBinding;
import app.binding2.PlaceInfoBinding;
import app.binding2.PanelBinding2;
import app.binding2.PlanActionBinding;
import app.binding2.TitleBinding5;
import app.binding2.ProductInfoBinding;
import app.binding2.ExpandableItemBinding;
import app.binding2.TextLabelBinding;
import app.binding2.TripHomeBinding3;
import app.binding2.CoordinatorScreenBinding;
import app.binding2.LocalNavigationBarBinding2;
import app.binding2.ReviewItemBinding7;
import app.binding2.LoungeItemBinding;
import app.binding2.CardBinding;
import app.binding2.LoadingItemBinding;
import app.binding2.ToggleTextBinding;
import app.binding2.ToggleRowBinding;
import app.binding2.SortOptionBinding;
import app.binding2.ListContainerBinding;
import app.binding2.LocalMediaItemBinding3;
import app.binding2.ConstraintIconBinding;
import app.di2.ResourceIdTable;
import app.binding2.ScheduleDetailBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper from an internal layout number plus an inflated root view to the matching ViewDataBinding
 * subclass. The number selects the layout, and the root view's tag selects and checks the exact
 * class.
 *
 * Maps a numeric key together with a view tag to the binding class for one layout. Each key in the
 * range handled below is paired with exactly one tag and one binding class.
 *
 * Maps layout ids to ViewDataBinding subclasses for the data binding runtime. It extends the
 * androidx DataBinderMapper base class.
 *
 * Data-binding mapper for this package. It looks up a small integer index for each layout resource
 * id in idMap, and populateIdMap fills that map.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Index 1, the first value of block 0. populateIdMap stores resourceIdLowerA under this value,
   * so getDataBinder computes (1 - 1) / 50 = 0 and calls createBinding, whose first case checks
   * for the activity_accept_terms tag. These constants are static final int literals, which is
   * what lets them serve as case labels; a non-constant value would not compile as a switch label.
   * The value must stay above 0, because idMap reports 0 for any resource id that was never put,
   * and getDataBinder treats 0 as "not handled here".
   */
  private static final int LAYOUT_ACTIVITYACCEPTTERMS = 1;

  /**
   * Index 2, paired with resourceIdLowerB in populateIdMap and with the tag
   * layout/activity_accept_terms_of_location_0 in createBinding. The constant, the idMap value and
   * the case label are three places that must hold the same number; changing only one of them
   * sends the layout to a case whose tag check throws an IllegalArgumentException naming a
   * different layout.
   */
  private static final int LAYOUT_ACTIVITYACCEPTTERMSOFLOCATION = 2;

  private static final int LAYOUT_ACTIVITYADDMYPLACE = 3;

  /**
   * Index 4 follows 3 directly even though the idMap keys jump from resourceIdLowerC to
   * resourceIdLowerH; the index sequence, not the order of ResourceIdTable fields, is what the
   * switch cases depend on. Changing this value means changing the put of resourceIdLowerH in
   * populateIdMap to the same number, otherwise getDataBinder reaches a different case and the tag
   * check there throws for activity_authenticate_sign_in_via_email.
   */
  private static final int LAYOUT_ACTIVITYAUTHENTICATESIGNINVIAEMAIL = 4;

  private static final int LAYOUT_ACTIVITYBOOKEDFLIGHTS = 5;

  /**
   * Index 6 for activity_checklist, which builds DetailActivityBinding. The class name and the
   * layout name do not echo each other, so the tag literal in the case is the only written link
   * between this index, the layout it serves and the binding it produces; searching for the tag
   * text is the dependable way to trace it.
   */
  private static final int LAYOUT_ACTIVITYCHECKLIST = 6;

  private static final int LAYOUT_ACTIVITYCLIP = 7;

  private static final int LAYOUT_ACTIVITYCOMMONREPORT = 8;

  private static final int LAYOUT_ACTIVITYCOMMUNITY = 9;

  /**
   * Index 10, for activity_community_post_detail. getDataBinder computes (10 - 1) / 50 = 0, so it
   * stays in block 0 like every index from 1 to 50, because integer division truncates 9 / 50 to
   * 0. The case built from this constant returns ReplyListBinding, and it accepts only the one tag
   * string written there.
   */
  private static final int LAYOUT_ACTIVITYCOMMUNITYPOSTDETAIL = 10;

  private static final int LAYOUT_ACTIVITYCOMMUNITYPOSTFORM = 11;

  private static final int LAYOUT_ACTIVITYCOMMUNITYSEARCHRESULT = 12;

  /**
   * Index 13, activity_encourage_location_permission, builds LottieToolbarBinding. Like every
   * constant in this list it is private and used only as a case label in createBinding; no other
   * code reads it, so its name can change freely while the number must stay matched with
   * populateIdMap.
   */
  private static final int LAYOUT_ACTIVITYENCOURAGELOCATIONPERMISSION = 13;

  private static final int LAYOUT_ACTIVITYFEATUREDLIST = 14;

  /**
   * Index 15 pairs with resourceIdLowerV in populateIdMap and with the tag
   * layout/activity_flight_schedule_detail_0. The three must agree: the map turns the resource id
   * into 15, the switch picks the case labelled with this constant, and the tag check confirms the
   * inflated view really came from that layout before PlaceDetailBinding3 is built.
   */
  private static final int LAYOUT_ACTIVITYFLIGHTSCHEDULEDETAIL = 15;

  private static final int LAYOUT_ACTIVITYFLIGHTSCHEDULEFORM = 16;

  private static final int LAYOUT_ACTIVITYITINERARYEDITOR = 17;

  private static final int LAYOUT_ACTIVITYITINERARYITEMFORM = 18;

  /**
   * Index 19 for activity_lounge. If two of these constants ever shared a value, createBinding
   * would stop compiling, because duplicate case labels are a compile error in Java; so uniqueness
   * inside this block is checked by the compiler, while agreement with populateIdMap is not and
   * has to be kept by hand.
   */
  private static final int LAYOUT_ACTIVITYLOUNGE = 19;

  private static final int LAYOUT_ACTIVITYMAPS = 20;

  /**
   * Index 21 for activity_nol_web, built as WebContentBinding. The gap in idMap keys between
   * resourceIdUpperC and resourceIdUpperG for indices 20 and 21 has no effect here; only the
   * integer stored under each key is read during dispatch.
   */
  private static final int LAYOUT_ACTIVITYNOLWEB = 21;

  private static final int LAYOUT_ACTIVITYPOILIST = 22;

  private static final int LAYOUT_ACTIVITYPOIPROPOSAL = 23;

  /**
   * Index 24, activity_register_profile_form, built as SearchBarBinding3. As in every case of
   * createBinding, the binding receives the same DataBindingComponent and root View that
   * getDataBinder was given, and the mapper itself does nothing to the new object after its
   * constructor returns.
   */
  private static final int LAYOUT_ACTIVITYREGISTERPROFILEFORM = 24;

  private static final int LAYOUT_ACTIVITYREPLYDETAIL = 25;

  private static final int LAYOUT_ACTIVITYREVIEWDETAIL = 26;

  /**
   * Index 27, activity_review_form, builds ReviewDetailBinding2, while index 26,
   * activity_review_detail, builds ReviewDetailBinding. Two neighbouring layouts get two distinct
   * classes, and a view from one passed with the other's resource id throws rather than receiving
   * the wrong binding.
   */
  private static final int LAYOUT_ACTIVITYREVIEWFORM = 27;

  private static final int LAYOUT_ACTIVITYSEARCHAIRLINE = 28;

  private static final int LAYOUT_ACTIVITYSEARCHAIRPORT = 29;

  /**
   * Index 30 closes the activity_search_ group and is followed by 31, which idMap reaches through
   * resourceIdLowerC0 rather than a letter-only field. The numbering continues across that change
   * in naming; dispatch never looks at what the ResourceIdTable field is called, only at which
   * integer it is stored under.
   */
  private static final int LAYOUT_ACTIVITYSEARCHPOIMAP = 30;

  private static final int LAYOUT_ACTIVITYSIGNUPVIAEMAIL = 31;

  private static final int LAYOUT_ACTIVITYSIGNUPVIAEMAILAUTHENTICATION = 32;

  /**
   * Index 33 for activity_sign_up_via_email_password, built as LoginFormBinding. The three sign-up
   * layouts occupy 31, 32 and 33 and have tags that share a long prefix, so each case compares the
   * full string; a prefix match would not be enough to tell them apart.
   */
  private static final int LAYOUT_ACTIVITYSIGNUPVIAEMAILPASSWORD = 33;

  private static final int LAYOUT_ACTIVITYSMSVERIFICATION = 34;

  /**
   * Index 35 for activity_toolbox; (35 - 1) / 50 = 0 keeps it in createBinding. The case creates
   * PlaceListBinding for the tag layout/activity_toolbox_0 and throws for any other tag, including
   * a tag from another resource directory, since only the exact literal is accepted and no
   * directory prefix is stripped.
   */
  private static final int LAYOUT_ACTIVITYTOOLBOX = 35;

  private static final int LAYOUT_ACTIVITYTRIPEXPENSEFORM = 36;

  private static final int LAYOUT_ACTIVITYTRIPEXPENSES = 37;

  /**
   * Index 38, activity_trip_expenses_category, builds CoordinatorItineraryBinding. The trip
   * expense activities run from 36 to 40, and populateIdMap fills them from resourceIdLowerH0
   * through resourceIdLowerL0 in the same order, so reading that method next to these constants
   * shows the pairing line by line.
   */
  private static final int LAYOUT_ACTIVITYTRIPEXPENSESCATEGORY = 38;

  private static final int LAYOUT_ACTIVITYTRIPEXPENSESCATEGORYDETAIL = 39;

  /**
   * Index 40, activity_trip_expenses_settle, builds PageDetailBinding. It is the last of the trip
   * expense activity screens; the following index, 41, belongs to activity_trip_home.
   */
  private static final int LAYOUT_ACTIVITYTRIPEXPENSESSETTLE = 40;

  private static final int LAYOUT_ACTIVITYTRIPHOME = 41;

  /**
   * Index 42 is the only block 0 entry whose case accepts two tags. InnerLayoutIdLookup maps both
   * layout/activity_trip_planning_0 and layout-sw600dp/activity_trip_planning_0 to
   * resourceIdLowerO0, idMap turns that into 42, and the case then chooses TalveVexFragmentBinding
   * or TalveVexBinding by the exact tag on the root view.
   */
  private static final int LAYOUT_ACTIVITYTRIPPLANNING = 42;

  private static final int LAYOUT_ACTIVITYTRIPPREFERENCE = 43;

  private static final int LAYOUT_ACTIVITYTRIPWEB = 44;

  /**
   * Index 45. The constant's name does not match the layout named in its tag; only the number and
   * the tag literal take part in dispatch, so the tag string, not this name, decides which
   * inflated view the case accepts and which binding class it builds.
   */
  private static final int LAYOUT_ACTIVITYUNAVAILABLEGEOCHAT = 45;

  /**
   * Index 46 starts the fragment_ layouts in this block. The idMap keys jump from
   * resourceIdLowerS0 to resourceIdLowerZ0 between 45 and 46, which does not matter: the indices
   * stay contiguous, so the block arithmetic keeps every one of 1 through 50 inside createBinding.
   */
  private static final int LAYOUT_FRAGMENTAUTHENTICATE = 46;

  private static final int LAYOUT_FRAGMENTCHECKELISTADDLISTTEMPLATE = 47;

  /**
   * Index 48 for fragment_checkelist_recommendations, built as ToolbarRecyclerBinding. The
   * spelling inside the tag must be copied exactly as it stands, because the comparison is
   * character for character and InnerLayoutIdLookup uses the same string as its key.
   */
  private static final int LAYOUT_FRAGMENTCHECKELISTRECOMMENDATIONS = 48;

  private static final int LAYOUT_FRAGMENTCHECKLISTDETAIL = 49;

  /**
   * Index 50 is the last value that maps to block 0: (50 - 1) / 50 = 0, while 51 gives (51 - 1) /
   * 50 = 1 and goes to createLayoutBinding. A layout numbered 51 or more needs its case in the
   * helper that owns that block, not in createBinding, or getDataBinder would never reach it.
   */
  private static final int LAYOUT_FRAGMENTDIALOGTRIPEXPENSECURRENCY = 50;

  /**
   * 510 is only the initial capacity. A SparseIntArray grows past it, so adding more entries never
   * fails; it only costs a reallocation. get on a missing key returns 0 by default, and no layout
   * constant uses 0.
   */
  // Maps layout resource ids to the mapper's internal layout indices.
  private static final SparseIntArray idMap = new SparseIntArray(510);

  static {
    // Static initializers run in textual order, so this block runs after idMap
    // is created above. Moving the block before that field would make both calls see a null array.
    // The block runs once, when the class is initialized, before any mapper instance exists.
    populateIdMap();
    // fillIdMap stores the 501 to 510 entries after populateIdMap has stored 1 to 500. If the same
    // resource id were ever put twice, SparseIntArray.put keeps the later value, so an entry in
    // fillIdMap would override one from populateIdMap; with distinct keys the order of the two
    // calls makes no difference to any lookup.
    fillIdMap();
  }

  // Creates the binding for the layouts numbered 1 to 50, checking the view's tag first.
  private final ViewDataBinding createBinding(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // internalId has already passed through idMap and the block test in getDataBinder, so only
    // values 1 through 50 arrive here. Each case compares the tag and then returns or throws, so
    // no case ever falls through to the next label; a value with no case drops out of the switch
    // to the return at the end.
    switch (internalId) {
      // Trace: the runtime asks for resourceIdLowerA, idMap gives 1, and (1 - 1) / 50 = 0 routes
      // here. If the root view's tag is the string layout/activity_accept_terms_0, the binding is
      // built. The literal sits on the left of equals, so a tag of another type, or with other
      // text, simply compares false instead of raising an exception.
      case  LAYOUT_ACTIVITYACCEPTTERMS: {
        if ("layout/activity_accept_terms_0".equals(tag)) {
          return new FilterSettingsBinding(component, view);
        }
        // Reached only when the index is right but the tag is not, for example a view inflated
        // from another layout passed with this layout's resource id. The message appends the tag
        // by string concatenation, so a non-String tag is shown through its toString.
        // getDataBinder has already thrown for a null tag, so this line never reports null.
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
      // Index 7, activity_clip, yields RecyclerLayoutBinding2. The class must offer a constructor
      // taking a DataBindingComponent and a View, and must be a ViewDataBinding subtype, because
      // the method's declared return type is ViewDataBinding; swapping in a class that is neither
      // would stop this file compiling.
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
      // Index 14, activity_featured_list, returns CoordinatorBinding, while index 25 returns
      // CoordinatorBinding2 for activity_reply_detail. Similar class names do not mean related
      // layouts here: each case is matched only by its number and tag, and this mapper shares no
      // state between the bindings it creates.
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
      // Index 20 for activity_maps builds MapBinding. Every call creates a new binding object and
      // the mapper keeps no cache, so inflating the same layout twice gives two independent
      // bindings over two different root views.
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
      // Index 28, activity_search_airline, is one of the few block 0 cases whose binding class
      // name ends in Impl. The mapper treats it exactly like the others: one tag, one constructor
      // call with the component and view, and one throw when the tag differs.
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
      // Index 36 for activity_trip_expense_form creates TripExpenseBinding. A layout variant added
      // under another resource directory would need its own equals test in the matching case, as
      // index 42 has, and its own entry in InnerLayoutIdLookup pointing at the same resource id.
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
      // Index 41, activity_trip_home, builds TripHomeBinding. It is the last single-tag case
      // before the two-tag case at 42, which shows how a resource with more than one directory
      // variant gets a second equals test placed ahead of the throw.
      case  LAYOUT_ACTIVITYTRIPHOME: {
        if ("layout/activity_trip_home_0".equals(tag)) {
          return new TripHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trip_home is invalid. Received: " + tag);
      }
      // The default directory variant is checked first. Both checks read the same tag, and at most
      // one literal can equal it, so the order of the two if statements changes nothing about
      // which binding comes back; it only changes how many comparisons run before a match.
      case  LAYOUT_ACTIVITYTRIPPLANNING: {
        if ("layout/activity_trip_planning_0".equals(tag)) {
          return new TalveVexFragmentBinding(component, view);
        }
        // Matches the tag written into the layout-sw600dp copy of activity_trip_planning, which
        // Android selects on screens whose smallest width is at least 600dp. That copy gets
        // TalveVexBinding instead of TalveVexFragmentBinding, so a caller expecting one of these
        // two classes has to cope with receiving either, depending on the device.
        if ("layout-sw600dp/activity_trip_planning_0".equals(tag)) {
          return new TalveVexBinding(component, view);
        }
        // Reached when the tag matches neither variant. The message names only
        // activity_trip_planning without a directory, so the received tag printed after it is what
        // shows which variant, if any, the view actually came from.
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
      // Index 45 builds ProfileBinding only for the exact tag written here; the tag and the
      // message name the same layout, and both differ from the wording of the constant used as the
      // label.
      case  LAYOUT_ACTIVITYUNAVAILABLEGEOCHAT: {
        if ("layout/activity_unavailable_lanravo_0".equals(tag)) {
          return new ProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_unavailable_lanravo is invalid. Received: " + tag);
      }
      // Index 46, fragment_authenticate, returns InventoryItemBinding3. Fragment layouts share
      // this path with the activity layouts; the mapper makes no distinction between them beyond
      // the index each one is given in populateIdMap.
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
      // Index 50, the last case in this method. fragment_dialog_trip_expense_currency builds
      // CurrencyInputBinding; as with every other case, the literal must match the tag on the root
      // character for character, including the directory prefix and the trailing _0.
      case  LAYOUT_FRAGMENTDIALOGTRIPEXPENSECURRENCY: {
        if ("layout/fragment_dialog_trip_expense_currency_0".equals(tag)) {
          return new CurrencyInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_trip_expense_currency is invalid. Received: " + tag);
      }
    }
    // Reached only for an index from 1 to 50 that has no case above. getDataBinder returns this
    // null unchanged, which tells its caller that this mapper produced no binding for the layout.
    return null;
  }

/**
 * Maps an integer id plus the tag on the view's root to a ViewDataBinding subclass. Ids 51..100
 * and 501..510 are handled by separate methods. Each case pairs exactly one layout name with one
 * binding class, and that pairing is recorded only in its case. To add an entry, use an id that is
 * unused within the range its method switches on. An id outside both ranges reaches no case and
 * only ever yields null.
 */
  // Layout ids 51..100: checks the root tag and creates the matching binding.
  private final ViewDataBinding createLayoutBinding(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // layoutId here is the idMap index, not a resource id; getDataBinder routes 51 to 100 here
    // because (51 - 1) / 50 and (100 - 1) / 50 both equal 1. The labels are plain int literals
    // rather than named constants, so each number must be kept equal by hand to the value put in
    // populateIdMap for the matching resource.
    switch(layoutId) {
      // Trace: populateIdMap puts resourceIdUpperF0 under 51, InnerLayoutIdLookup maps
      // layout/fragment_dormant_account_0 to that same field, and this case builds
      // PlanSummaryBinding when the root tag is that string.
      case 51: {
        if ("layout/fragment_dormant_account_0".equals(tag)) {
          return new PlanSummaryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dormant_account is invalid. Received: " + tag);
      }
      case 52: {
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
      // Index 55, fragment_join_trip, creates JoinableBinding. The component parameter is named
      // bindingComponent in this method and component or root in others, but every helper passes
      // it straight to the binding constructor without reading it.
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
      // Index 60, fragment_my_trips. (60 - 1) / 50 = 1, so the block test in getDataBinder
      // guarantees this method sees it. A mistyped label such as 600 would leave index 60 with no
      // case here, and this method would quietly return null for the layout instead of a binding.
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
      // Index 66 for fragment_self_package_benefit returns ToggleActionBinding. Each case body is
      // wrapped in braces, which scopes any local variable a future case might declare to that
      // case alone; the return and throw inside are what actually end it.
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
      case 69: {
        if ("layout/fragment_trip_joined_dialog_0".equals(tag)) {
          // FiveTextBinding.inflate (TripJoinedDialogFragment) casts the result, so this case must
          // build a FiveTextBinding subclass.
          return new FiveTextBindingImpl(bindingComponent, view);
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
      // Index 72, fragment_user_itinerary_list, builds ItineraryListBindingImpl. Every case in
      // this method either returns or throws before its closing brace, so no break is needed and
      // none of the cases can fall into the next.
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
      // Index 76 starts three item_amount_currency layouts at 76, 77 and 78. Their tags differ
      // only by a suffix, so the full literal comparison matters: item_amount_currency_share_0
      // does not equal item_amount_currency_0, and a view from one passed with the index of
      // another throws rather than building the wrong class.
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
      // Index 80, item_article_list_article_divider, builds DividerBinding7Impl. The divider and
      // the article row at 79 come from separate layout files and therefore have separate indices,
      // tags and binding classes.
      case 80: {
        if ("layout/item_article_list_article_divider_0".equals(tag)) {
          return new DividerBinding7Impl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_article_list_article_divider is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/item_article_list_group_0".equals(tag)) {
          // This binding comes from the binding package rather than app.binding2. The tag check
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
      // Index 88 begins the booked flight rows: the flight item here, its divider at 89 and its
      // header at 90 each have their own tag and binding class. A view inflated from one of them
      // cannot be bound as another through this mapper, because the tag check would throw.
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
      // Index 93, item_checklist_add_item, creates CardListBinding2Impl. The checklist item
      // layouts run from 92 here through 101 in createLayoutBinding2, crossing the block boundary;
      // that split is purely arithmetic, (100 - 1) / 50 = 1 versus (101 - 1) / 50 = 2.
      case 93: {
        if ("layout/item_checklist_add_item_0".equals(tag)) {
          return new CardListBinding2Impl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_checklist_add_item is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/item_checklist_category_0".equals(tag)) {
          return new CaptionBindingImpl(bindingComponent, view);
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
      // Index 100 is the last value owned by this method. Its neighbour 101 lives in
      // createLayoutBinding2, so moving a case across that boundary without also moving it to the
      // right helper would make it unreachable.
      case 100: {
        if ("layout/item_checklist_new_item_custom_0".equals(tag)) {
          return new ContentActionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_checklist_new_item_custom is invalid. Received: " + tag);
      }
    }
    // Returned for an index from 51 to 100 with no case here; getDataBinder passes the null
    // straight back to its caller.
    return null;
  }

  // Layout ids 501..510: checks the root tag and creates the matching binding.
  private final ViewDataBinding createTooltipBinding(DataBindingComponent bindingComponent,
      View view, int tooltipId, Object tag) {
    // getDataBinder sends every index from 501 to 550 here, since (501 - 1) / 50 = 10 and (550 -
    // 1) / 50 = 10, and idMap holds 501 to 510. The method sits between the 51 to 100 and 101 to
    // 150 helpers in the source, but position in the file plays no part in dispatch; only the
    // block number does.
    switch(tooltipId) {
      // Trace: fillIdMap stores resourceIdLowerGa under 501, InnerLayoutIdLookup maps
      // layout/view_search_poi_recommend_tooltip_0 to that field, and a root view carrying that
      // tag yields ClickableTextBinding2.
      case 501: {
        if ("layout/view_search_poi_recommend_tooltip_0".equals(tag)) {
          return new ClickableTextBinding2(bindingComponent, view);
        }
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
      // Index 504, view_trip_expenses_settle_tooltip, returns ClickableTextBinding5. Four of the
      // ten tooltip cases build a ClickableTextBinding class with a different numeric suffix;
      // those suffixes belong to the class names only and have no relation to the index.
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
      // Index 507 returns TwoLabelBinding for view_trip_planning_lounge_tooltip. An index from 511
      // to 550 would also compute block 10 and come to this method, find no case and return null.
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
      // Index 510 is the highest value idMap holds. It equals the 510 given as the
      // SparseIntArray's initial capacity, but that capacity only sizes storage and sets no upper
      // bound on the indices.
      case 510: {
        if ("layout/view_white_close_tooltip_0".equals(tag)) {
          return new FrameLinearBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_white_close_tooltip is invalid. Received: " + tag);
      }
    }
    // Reached for a block 10 index without a case, such as a value from 511 to 550 added to
    // fillIdMap with no case here.
    return null;
  }

/**
 * The mapper goes from an integer layout id to a binding instance. The id and the tag string in
 * each case must name the same layout; if they drift apart, every inflation of that layout throws
 * at runtime.
 */
// Checks the root tag of the inflated layout and creates its binding for layout ids 101 to 150.
private final ViewDataBinding createLayoutBinding2(DataBindingComponent root, View view, int layoutId, Object tag) {
// Indices 101 to 150, since (101 - 1) / 50 = 2 and (150 - 1) / 50 = 2. The first parameter is
// named root although it is the DataBindingComponent; it is passed to each constructor in the same
// position as in the other helpers, with the view second.
switch(layoutId) {
// Trace: populateIdMap stores resourceIdUpperS1 under 101, the first value of block 2, and a root
// tagged layout/item_checklist_recommendation_item_0 yields ChecklistItemBinding3.
case 101 : {
// The single-line form behaves like the braced forms used elsewhere: when equals is true the
// return exits, otherwise control continues to the throw on the next line. Adding a second
// statement to this if would require braces, or the extra statement would run unconditionally.
if ("layout/item_checklist_recommendation_item_0".equals(tag)) return new ChecklistItemBinding3(root, view);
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
// Index 105 builds ItemSummaryBinding2. The community layouts fill 105 to 116 here, listed in
// alphabetical order of their names, the same order their puts follow in populateIdMap, which is
// how one index can be found quickly in all three places.
case 105 : {
if ("layout/item_community_geo_chat_room_0".equals(tag)) return new ItemSummaryBinding2(root, view);
throw new IllegalArgumentException("The tag for item_community_geo_chat_room is invalid. Received: " + tag);
}
case 106 : {
if ("layout/item_community_header_filter_0".equals(tag)) return new ItemBinding4Impl(root, view);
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
// Index 109, item_community_post_detail_body, creates TripSnapshotItemBinding. Class names in this
// block rarely reflect the layout, so tracing which layout a binding serves is done by the tag
// string, not by the class.
case 109 : {
if ("layout/item_community_post_detail_body_0".equals(tag)) return new TripSnapshotItemBinding(root, view);
throw new IllegalArgumentException("The tag for item_community_post_detail_body is invalid. Received: " + tag);
}
case 110 : {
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
// Index 118 begins a run of day planning layouts that build DayPlanningItemBinding classes with
// suffixes 6, none, 2, 3 and 4 for indices 118 to 122. The suffix order does not follow the index
// order, so each case has to be read on its own.
case 118 : {
if ("layout/item_day_planning_flight_schedule_0".equals(tag)) return new DayPlanningItemBinding6(root, view);
throw new IllegalArgumentException("The tag for item_day_planning_flight_schedule is invalid. Received: " + tag);
}
case 119 : {
if ("layout/item_day_planning_memo_0".equals(tag)) return new DayPlanningItemBinding(root, view);
throw new IllegalArgumentException("The tag for item_day_planning_memo is invalid. Received: " + tag);
}
case 120 : {
if ("layout/item_day_planning_my_hotel_0".equals(tag)) return new DayPlanningItemBinding2(root, view);
throw new IllegalArgumentException("The tag for item_day_planning_my_hotel is invalid. Received: " + tag);
}
case 121 : {
if ("layout/item_day_planning_my_place_0".equals(tag)) return new DayPlanningItemBinding3(root, view);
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
// Index 125, item_day_planning_share_header, builds GeotagInfoBinding. The share layouts at 124 to
// 127 are ordinary single-tag cases; nothing about them changes how the mapper creates their
// bindings.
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
// Index 133 for item_featured_list_item builds FeaturedItemBinding2. (133 - 1) / 50 = 2, so it is
// reached only through this method.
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
// Index 142, item_itinerary_editor_day_button_item, builds ItineraryMemoBinding, and 143, the
// plural day_buttons layout, builds ItineraryListBinding2. The tags differ by a single word, so
// the whole-string comparison is the only thing keeping the two apart.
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
// Index 150 closes block 2; the next item_itinerary_editor layout, index 151, is handled by
// createBinding2.
case 150 : {
if ("layout/item_itinerary_editor_day_item_poi_0".equals(tag)) return new ItineraryDayItemBinding(root, view);
throw new IllegalArgumentException("The tag for item_itinerary_editor_day_item_poi is invalid. Received: " + tag);
}
}
// Null for a block 2 index with no case; getDataBinder returns it to the caller as is.
return null;
}

/**
 * Turns an internal layout id plus the root view's tag into the matching ViewDataBinding subclass.
 * A tag that does not match is never silently accepted: a known id with a wrong tag throws, and an
 * id with no case returns null.
 */
  // Creates the binding for layout ids 151 to 200 after checking the root view's tag.
  private final ViewDataBinding createBinding2(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Indices 151 to 200. Unlike most helpers, this method names each binding class by its full
    // app.binding2 path instead of using the imports, which compiles to the same class reference.
    // One case reaches into a different package, databinding, for its class.
    switch(internalId) {
      // Trace: populateIdMap stores resourceIdUpperR2 under 151, (151 - 1) / 50 = 3, and a root
      // tagged layout/item_itinerary_editor_day_item_product_0 yields ItineraryDayItemBinding2.
      case  151:  {
        if ("layout/item_itinerary_editor_day_item_product_0".equals(tag)) {
          return new app.binding2.ItineraryDayItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_itinerary_editor_day_item_product is invalid. Received: " + tag);
      }
      case  152:  {
        if ("layout/item_itinerary_editor_day_option_0".equals(tag)) {
          return new app.binding2.ItineraryDayItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_itinerary_editor_day_option is invalid. Received: " + tag);
      }
      // Index 153 builds a class whose name starts with Abstract, yet it is created with new from
      // another package, so it cannot be an abstract class and its two-argument constructor must
      // be public, or this line would not compile.
      case  153:  {
        if ("layout/item_itinerary_editor_image_0".equals(tag)) {
          return new app.binding2.AbstractItineraryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_itinerary_editor_image is invalid. Received: " + tag);
      }
      case  154:  {
        if ("layout/item_itinerary_editor_title_0".equals(tag)) {
          return new app.binding2.ItineraryStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_itinerary_editor_title is invalid. Received: " + tag);
      }
      case  155:  {
        if ("layout/item_itinerary_featured_add_button_0".equals(tag)) {
          return new app.binding2.ItineraryHeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_itinerary_featured_add_button is invalid. Received: " + tag);
      }
      case  156:  {
        if ("layout/item_itinerary_featured_image_0".equals(tag)) {
          return new app.binding2.ItineraryItemBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for item_itinerary_featured_image is invalid. Received: " + tag);
      }
      case  157:  {
        if ("layout/item_itinerary_item_form_add_button_0".equals(tag)) {
          return new app.binding2.ItineraryTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_itinerary_item_form_add_button is invalid. Received: " + tag);
      }
      case  158:  {
        if ("layout/item_itinerary_item_form_image_0".equals(tag)) {
          return new app.binding2.MediaItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_itinerary_item_form_image is invalid. Received: " + tag);
      }
      case  159:  {
        if ("layout/item_itinerary_region_tag_0".equals(tag)) {
          return new app.binding2.SelectableCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_itinerary_region_tag is invalid. Received: " + tag);
      }
      case  160:  {
        if ("layout/item_itinerary_tag_0".equals(tag)) {
          return new app.binding2.SingleTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_itinerary_tag is invalid. Received: " + tag);
      }
      case  161:  {
        if ("layout/item_link_external_content_0".equals(tag)) {
          return new app.binding2.PoiCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_link_external_content is invalid. Received: " + tag);
      }
      case  162:  {
        if ("layout/item_lnb_0".equals(tag)) {
          return new app.binding2.CardSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lnb is invalid. Received: " + tag);
      }
      case  163:  {
        if ("layout/item_lounge_itinerary_0".equals(tag)) {
          return new app.binding2.LoungeDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_itinerary is invalid. Received: " + tag);
      }
      case  164:  {
        if ("layout/item_lounge_itinerary_header_filter_0".equals(tag)) {
          return new app.binding2.TagChipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_itinerary_header_filter is invalid. Received: " + tag);
      }
      case  165:  {
        if ("layout/item_lounge_itinerary_image_0".equals(tag)) {
          return new app.binding2.ItemImageBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_itinerary_image is invalid. Received: " + tag);
      }
      case  166:  {
        if ("layout/item_lounge_list_itinerary_tag_0".equals(tag)) {
          return new app.binding2.AbstractStringBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_list_itinerary_tag is invalid. Received: " + tag);
      }
      // Index 167, item_lounge_review, is the case whose binding comes from the databinding
      // package instead of app.binding2. The full path on the new expression selects it; no import
      // is declared for it.
      case  167:  {
        if ("layout/item_lounge_review_0".equals(tag)) {
          return new databinding.LoungeListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_review is invalid. Received: " + tag);
      }
      case  168:  {
        if ("layout/item_lounge_review_header_filter_0".equals(tag)) {
          return new app.binding2.ItineraryLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_review_header_filter is invalid. Received: " + tag);
      }
      case  169:  {
        if ("layout/item_main_event_popup_0".equals(tag)) {
          return new app.binding2.InventoryItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_event_popup is invalid. Received: " + tag);
      }
      case  170:  {
        if ("layout/item_main_menu_history_default_0".equals(tag)) {
          return new app.binding2.ItineraryDayHeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_menu_history_default is invalid. Received: " + tag);
      }
      case  171:  {
        if ("layout/item_main_menu_inventory_item_0".equals(tag)) {
          return new app.binding2.InventoryImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_menu_inventory_item is invalid. Received: " + tag);
      }
      case  172:  {
        if ("layout/item_main_menu_sub_item_0".equals(tag)) {
          return new app.binding2.ActionButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_menu_sub_item is invalid. Received: " + tag);
      }
      case  173:  {
        if ("layout/item_main_menu_trip_0".equals(tag)) {
          return new app.binding2.TripCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_menu_trip is invalid. Received: " + tag);
      }
      case  174:  {
        if ("layout/item_media_bucket_0".equals(tag)) {
          return new app.binding2.SectionHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_bucket is invalid. Received: " + tag);
      }
      case  175:  {
        if ("layout/item_media_grid_viewer_0".equals(tag)) {
          return new app.binding2.ImageOverlayBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_grid_viewer is invalid. Received: " + tag);
      }
      // Index 176 starts the item_media_modular layouts, which run to 184. The image variants come
      // first and the video variants follow at 182 to 184, each with its own tag and class.
      case  176:  {
        if ("layout/item_media_modular_type_1_0".equals(tag)) {
          return new app.binding2.MediaImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_modular_type_1 is invalid. Received: " + tag);
      }
      case  177:  {
        if ("layout/item_media_modular_type_1_fix_width_0".equals(tag)) {
          return new app.binding2.MediaImageBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_modular_type_1_fix_width is invalid. Received: " + tag);
      }
      case  178:  {
        if ("layout/item_media_modular_type_2_0".equals(tag)) {
          return new app.binding2.MediaPairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_modular_type_2 is invalid. Received: " + tag);
      }
      case  179:  {
        if ("layout/item_media_modular_type_3_0".equals(tag)) {
          return new app.binding2.AbstractMediaListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_modular_type_3 is invalid. Received: " + tag);
      }
      case  180:  {
        if ("layout/item_media_modular_type_4_0".equals(tag)) {
          return new app.binding2.MediaGridBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_modular_type_4 is invalid. Received: " + tag);
      }
      case  181:  {
        if ("layout/item_media_modular_type_more_0".equals(tag)) {
          return new app.binding2.ItineraryMediaGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_modular_type_more is invalid. Received: " + tag);
      }
      case  182:  {
        if ("layout/item_media_modular_video_type_1_0".equals(tag)) {
          return new app.binding2.MediaItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_modular_video_type_1 is invalid. Received: " + tag);
      }
      case  183:  {
        if ("layout/item_media_modular_video_type_2_0".equals(tag)) {
          return new app.binding2.MediaPairBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_modular_video_type_2 is invalid. Received: " + tag);
      }
      case  184:  {
        if ("layout/item_media_modular_video_type_more_0".equals(tag)) {
          return new app.binding2.MediaStripBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_modular_video_type_more is invalid. Received: " + tag);
      }
      // Index 185 starts the media picker rows: camera here, header at 186, media at 187 and more
      // at 188. Each row builds a different class, chosen only by the tag on that row's root view.
      case  185:  {
        if ("layout/item_media_picker_camera_0".equals(tag)) {
          return new app.binding2.LocalMediaItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_picker_camera is invalid. Received: " + tag);
      }
      case  186:  {
        if ("layout/item_media_picker_header_0".equals(tag)) {
          return new app.binding2.LocalMediaBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_picker_header is invalid. Received: " + tag);
      }
      case  187:  {
        if ("layout/item_media_picker_media_0".equals(tag)) {
          return new app.binding2.PhotoPickItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_picker_media is invalid. Received: " + tag);
      }
      case  188:  {
        if ("layout/item_media_picker_more_0".equals(tag)) {
          return new app.binding2.LocalMediaItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_picker_more is invalid. Received: " + tag);
      }
      case  189:  {
        if ("layout/item_memo_attachment_0".equals(tag)) {
          return new app.binding2.ClickableImageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_memo_attachment is invalid. Received: " + tag);
      }
      case  190:  {
        if ("layout/item_memo_photo_0".equals(tag)) {
          return new app.binding2.PhotoFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_memo_photo is invalid. Received: " + tag);
      }
      case  191:  {
        if ("layout/item_memo_photo_share_0".equals(tag)) {
          return new app.binding2.PhotoImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_memo_photo_share is invalid. Received: " + tag);
      }
      case  192:  {
        if ("layout/item_memo_upload_photo_0".equals(tag)) {
          return new app.binding2.RoundedImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_memo_upload_photo is invalid. Received: " + tag);
      }
      // Index 193: populateIdMap stores it under ResourceIdTable.itemMyPlaceTypeLayout, the one
      // key not named in the resourceId pattern. The field name has no effect on dispatch; (193 -
      // 1) / 50 = 3 brings it here, and the tag layout/item_my_place_type_0 yields
      // DocumentTypeRadioBinding.
      case  193:  {
        if ("layout/item_my_place_type_0".equals(tag)) {
          return new app.binding2.DocumentTypeRadioBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_place_type is invalid. Received: " + tag);
      }
      case  194:  {
        if ("layout/item_my_trips_create_trip_button_0".equals(tag)) {
          return new app.binding2.ImageTextBinding8Impl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_trips_create_trip_button is invalid. Received: " + tag);
      }
      case  195:  {
        if ("layout/item_my_trips_label_0".equals(tag)) {
          return new app.binding2.TitleTextBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_trips_label is invalid. Received: " + tag);
      }
      case  196:  {
        if ("layout/item_my_trips_trip_0".equals(tag)) {
          return new app.binding2.TripCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_trips_trip is invalid. Received: " + tag);
      }
      case  197:  {
        if ("layout/item_notification_0".equals(tag)) {
          return new app.binding2.NotificationItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
      }
      case  198:  {
        if ("layout/item_offline_package_categorized_region_0".equals(tag)) {
          return new app.binding2.ItemClickableCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_offline_package_categorized_region is invalid. Received: " + tag);
      }
      case  199:  {
        if ("layout/item_offline_package_header_0".equals(tag)) {
          return new app.binding2.ItemCountBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_offline_package_header is invalid. Received: " + tag);
      }
      // Index 200 is the top of block 3: (200 - 1) / 50 = 3, while 201 gives 4 and goes to
      // createBinding3.
      case  200:  {
        if ("layout/item_offline_package_region_0".equals(tag)) {
          return new app.binding2.ContentDownloadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_offline_package_region is invalid. Received: " + tag);
      }
    }
    // Null for any block 3 index without a case.
    return null;
  }

   /**
    * Creates the binding for indices 201 to 250 after checking the root view's tag. The case
    * bodies here have no braces and no break: each ends in a return or a throw, which is the only
    * thing stopping control from running on into the next case label.
    */
   private final ViewDataBinding createBinding3(DataBindingComponent component, View view, int viewId, Object tag) {
      // viewId is the idMap index despite its name; getDataBinder sends the indices whose (index -
      // 1) / 50 equals 4, that is 201 through 250.
      switch (viewId) {
            // Trace: populateIdMap stores resourceIdUpperR3 under 201; a root tagged
            // layout/item_onboarding_pages_0 yields DetailInfoBinding2.
            case  201:
                if ("layout/item_onboarding_pages_0".equals(tag)) {
                    return new DetailInfoBinding2(component, view);
                }
                // The throw both reports the mismatch and ends the case. Without it, control would
                // continue into case 202 and test a second tag against the same view, possibly
                // building a binding for the wrong layout.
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
                    return new GeotagChipBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_poi_filter_geotag_list is invalid. Received: " + tag);
            case  208:
                if ("layout/item_poi_filter_range_list_0".equals(tag)) {
                    return new RangeSeekBarBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_poi_filter_range_list is invalid. Received: " + tag);
            // Index 209, item_poi_list, builds PoiPilotAdItemBinding. The item_poi_ layouts occupy
            // 206 to 226 in one continuous run, each case checking its own tag.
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
            case  218:
                if ("layout/item_poi_proposal_address_0".equals(tag)) {
                    return new MapInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_poi_proposal_address is invalid. Received: " + tag);
            // Index 218 for item_poi_proposal_address. The proposal form rows sit at 218 to 225,
            // each with its own class, and all follow the same return-or-throw shape without
            // braces.
            case  219:
                if ("layout/item_poi_proposal_category_0".equals(tag)) {
                    return new DocumentTypeCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_poi_proposal_category is invalid. Received: " + tag);
            case  220:
                if ("layout/item_poi_proposal_comment_0".equals(tag)) {
                    return new DualFieldBindingImpl(component, view);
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
            // Index 231, item_post_reply_child_reply, builds ReplyItemBindingImpl, while 235,
            // item_post_reply_reply, builds ReplyItemBinding. The two class names differ only by
            // Impl; the tags decide which one a view receives.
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
            // Index 242 for the image_extended region card layout. The item_region_card_ layouts
            // run from 239 to 290 and are split between this method and createLayoutBinding3 by
            // number alone.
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
            // Index 250 closes block 4; index 251, the next region card layout, belongs to
            // createLayoutBinding3.
            case  250:
                if ("layout/item_region_card_default_actions_item_vertical_list_0".equals(tag)) {
                    return new ActionLinkBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_actions_item_vertical_list is invalid. Received: " + tag);
      }
      // Null for a block 4 index without a case.
      return null;
  }

/**
 * Builds data binding objects from layout ids through the DataBinderMapper contract. The method
 * shown covers only ids 251 to 300 and returns null for any other id, so its caller must either
 * route other ids elsewhere or treat null as "not handled here".
 */
    // Creates the binding for layout ids 251 to 300 after checking the root view's tag.
    private final ViewDataBinding createLayoutBinding3(
            DataBindingComponent component, View view, int layoutId, Object tag) {
        // Indices 251 to 300: (251 - 1) / 50 = 5 and (300 - 1) / 50 = 5. Braces wrap each case
        // body here, and as in every helper, each body ends in return or throw.
        switch(layoutId) {
            // Trace: populateIdMap stores resourceIdUpperP4 under 251, and the tag
            // layout/item_region_card_default_actions_links_0 yields LinkItemBinding.
            case 251: {
                if ("layout/item_region_card_default_actions_links_0".equals(tag)) {
                    return new LinkItemBinding(component, view);
                }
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
            // Index 258, item_region_card_default_itinerary, builds RegionListBinding2, whereas
            // index 270, the pois_tile layout, builds RegionListBinding. Numeric suffixes on class
            // names carry no ordering meaning for dispatch.
            case 258: {
                if ("layout/item_region_card_default_itinerary_0".equals(tag)) {
                    return new RegionListBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_default_itinerary is invalid. Received: " + tag);
            }
            case 259: {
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
            // Index 264 sits among the per-item POI layouts at 263 to 267: double_list, extended,
            // normal, rating and tile, each with its own class. The container layouts that hold
            // them have separate indices and classes.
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
            // Index 270 for item_region_card_default_pois_tile. Like every case in this block it
            // returns a new object on each call, so a layout inflated repeatedly receives a new
            // binding each time.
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
            // Index 277 for item_region_card_directions, the first region card layout outside the
            // default_ family. Tags are compared as whole strings, so the shared item_region_card_
            // prefix gives no partial matching.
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
            // Index 284, item_region_card_offline, builds ItemHomeCardBinding through the usual
            // two-argument constructor.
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
            // Index 288, item_region_card_signature_banner, builds BannerCardBindingImpl.
            // Impl-suffixed classes appear scattered across the blocks with no positional rule and
            // are created the same way as the rest.
            case 288: {
                if ("layout/item_region_card_signature_banner_0".equals(tag)) {
                    return new BannerCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_card_signature_banner is invalid. Received: " + tag);
            }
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
            // Index 300 closes block 5 with item_review; the review detail layouts that follow
            // start at 301 in bindingForLayoutId.
            case 300: {
                if ("layout/item_review_0".equals(tag)) {
                    return new ReviewItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_review is invalid. Received: " + tag);
            }
        }
        // Null for a block 5 index with no case.
        return null;
    }

  /**
   * Creates the binding for indices 301 to 350, block 6 by (index - 1) / 50, after checking the
   * root view's tag. Its id parameter is already the idMap index, not a resource id.
   */
  private final ViewDataBinding bindingForLayoutId(DataBindingComponent bindingComponent, View view, int id,
      Object tag) {
    switch(id) {
      // Trace: populateIdMap stores resourceIdUpperO5 under 301; a root tagged
      // layout/item_review_detail_blind_0 yields ReviewRatingBinding2.
      case 301: {
        if ("layout/item_review_detail_blind_0".equals(tag)) {
          return new ReviewRatingBinding2(bindingComponent, view);
        }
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
      // Index 307 names app.binding2.ItemTitleBinding by its full path while the other cases here
      // use imported simple names. Either form compiles to the same class reference.
      case 307: {
        if ("layout/item_search_expand_button_0".equals(tag)) {
          return new app.binding2.ItemTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_expand_button is invalid. Received: " + tag);
      }
      case 308: {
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
      // Index 316, item_search_keyword_label, builds ViewTitleBinding. The item_search_ layouts
      // run from 307 to 338, and several pairs, such as a list and its expand_button, have tags
      // differing only in a suffix.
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
      // Index 320 builds ViewTextBindingBaseImpl for item_search_poi_map_label. The class is
      // instantiated with new, so despite Base in its name it must be concrete and publicly
      // constructible.
      case 320: {
        if ("layout/item_search_poi_map_label_0".equals(tag)) {
          return new ViewTextBindingBaseImpl(bindingComponent, view);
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
      // Index 328, item_search_result_airline, builds AirlineBinding2, and index 333,
      // item_search_suggest_airline, builds AirlineBindingBaseImpl: two airline rows, two tags,
      // two different classes.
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
          return new AirlineBindingBaseImpl(bindingComponent, view);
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
      // Index 343, item_select_trip_label, builds ContentHeaderBinding2; the select trip rows at
      // 342 to 346 each check their own tag.
      case 343: {
        if ("layout/item_select_trip_label_0".equals(tag)) {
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
      // Index 350 closes block 6; item_service_main_card_unknown at 351 belongs to
      // createLayoutBinding4.
      case 350: {
        if ("layout/item_service_main_ad_clip_card_0".equals(tag)) {
          return new UserCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_main_ad_clip_card is invalid. Received: " + tag);
      }
    }
    // Null for a block 6 index with no case.
    return null;
  }

/**
 * Picks the generated binding class for an inflated layout from its layout id and the tag on its
 * root view. The id selects the layout and the tag has to confirm it before any binding is built.
 */
  // Maps layout ids 351 through 400 to their generated binding classes and throws
  // when a tag does not match the expected layout.
  private final ViewDataBinding createLayoutBinding4(DataBindingComponent bindingComponent,
      View view, int viewId, Object tag) {
    // viewId holds an index from 351 to 400, block 7. Most of these are item_service_main_
    // layouts, including many skeleton rows that build Shimmer classes.
    switch(viewId) {
      // Trace: populateIdMap stores resourceIdUpperN6 under 351; a root tagged
      // layout/item_service_main_card_unknown_0 yields DividerBinding.
      case 351: {
        if ("layout/item_service_main_card_unknown_0".equals(tag)) {
          return new DividerBinding(bindingComponent, view);
        }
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
      // Index 355 is the first skeleton layout in this block and builds ShimmerLoadingBinding.
      // Skeleton and content layouts get separate indices, so a section and its skeleton never
      // share a case.
      case 355: {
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
      // Index 362 and 363 are the footer link text and footer links layouts, which build
      // SummaryBinding3 and FlowBinding2 respectively.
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
      // Index 371, item_service_main_popular_itinerary_header. The popular itinerary layouts at
      // 370 to 374 include two skeleton variants whose tags differ only by _1 and _2 before the
      // trailing _0.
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
      // Index 378 for item_service_main_post_curation builds SectionListBinding; 354 and 356 build
      // SectionListBinding2 and SectionListBinding3 for the clips and community layouts.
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
      // Index 388 for item_service_main_recommendations builds SectionBinding2; 386 and 375 build
      // SectionBinding7 and SectionBinding9. The section classes are spread across the block in no
      // numeric order.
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
      // Index 397, item_tool_currency, builds NumericInputBindingImpl; the item_tool_ layouts fill
      // 397 to 400 here and continue at 401 to 403 in the next helper.
      case 397: {
        if ("layout/item_tool_currency_0".equals(tag)) {
          return new NumericInputBindingImpl(bindingComponent, view);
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
      // Index 400 is the last of block 7: (400 - 1) / 50 = 7. Like index 42, its case accepts two
      // tags, because InnerLayoutIdLookup maps both the default and layout-sw360dp variants of
      // item_tool_weather to resourceIdUpperK7.
      case 400: {
        if ("layout/item_tool_weather_0".equals(tag)) {
          return new ToolboxWeatherBinding(bindingComponent, view);
        }
        // Matches the copy of item_tool_weather in the layout-sw360dp directory, which Android
        // selects on screens whose smallest width is at least 360dp. That copy gets
        // WeatherToolboxBinding rather than ToolboxWeatherBinding.
        if ("layout-sw360dp/item_tool_weather_0".equals(tag)) {
          return new WeatherToolboxBinding(bindingComponent, view);
        }
        // Reached when the tag matches neither directory variant.
        throw new IllegalArgumentException("The tag for item_tool_weather is invalid. Received: " + tag);
      }
    }
    // Null for a block 7 index with no case.
    return null;
  }

/**
 * Resolves a data binding object from an internal layout id and the tag on the inflated root view.
 * Each case number must stay paired with its tag string. The binding class names do not mirror the
 * layout names: item_toolbox_geotag builds LikeButtonBinding and item_trip_home_tab builds
 * LoadingShimmerBinding. So only the tag text shows which layout a case serves.
 */
  // Creates the binding for internal layout ids 401..450 after checking the root view's tag.
  private final ViewDataBinding createLayoutBinding5(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId runs 401 to 450 here, block 8. After the toolbox layouts at 401 to 404, the cases
    // are mostly trip expense and trip home layouts.
    switch(internalId) {
      // Trace: populateIdMap stores resourceIdUpperL7 under 401; a root tagged
      // layout/item_tool_weather_item_horizontal_0 yields WeatherItemBinding, and the vertical
      // variant at 402 yields WeatherBindingImpl.
      case  401:  {
        if ("layout/item_tool_weather_item_horizontal_0".equals(tag)) {
          return new WeatherItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tool_weather_item_horizontal is invalid. Received: " + tag);
      }
      case  402:  {
        if ("layout/item_tool_weather_item_vertical_0".equals(tag)) {
          return new WeatherBindingImpl(component, view);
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
      // Index 406, item_trip_expense_button, builds ActionButtonBinding4. The item_trip_expense
      // layouts fill 405 to 426, the longest run of related layouts in this block.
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
          return new PlaceInfoBinding3(component, view);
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
      // Index 415 builds SingleTextBindingImpl for the category share total amount row; 416 builds
      // SuffixLabelBinding for the category total amount row. The two tags differ by the word
      // share, which the whole-string comparison keeps distinct.
      case  415:  {
        if ("layout/item_trip_expense_category_share_total_amount_0".equals(tag)) {
          return new SingleTextBindingImpl(component, view);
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
      // Index 421 for item_trip_expense_settle_share_label builds LabeledIconBinding; the settle
      // rows span 418 to 423.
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
      // Index 428, item_trip_home_feed_ad_feed, starts the trip home feed layouts at 428 to 435.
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
        // ListItemBinding5Impl is checked and constructed the same way as the other cases.
        if ("layout/item_trip_home_feed_undefined_0".equals(tag)) {
          return new ListItemBinding5Impl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_home_feed_undefined is invalid. Received: " + tag);
      }
      case  436:  {
        if ("layout/item_trip_home_tab_0".equals(tag)) {
          return new LoadingShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_home_tab is invalid. Received: " + tag);
      }
      // Index 437, item_trip_home_tab_region, builds TitleBinding7.
      case  437:  {
        if ("layout/item_trip_home_tab_region_0".equals(tag)) {
          return new TitleBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_home_tab_region is invalid. Received: " + tag);
      }
      case  438:  {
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
      // Index 443 for item_trip_plan_day builds TextLabelBinding2; the self package layouts follow
      // at 444 to 447.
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
        // ContentBinding5Impl follows the same one-tag rule as the rest.
        if ("layout/item_trip_planning_menu_0".equals(tag)) {
          return new ContentBinding5Impl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_planning_menu is invalid. Received: " + tag);
      }
      case  449:  {
        if ("layout/item_trip_plans_share_dialog_0".equals(tag)) {
          return new CaptionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_plans_share_dialog is invalid. Received: " + tag);
      }
      // Index 450 closes block 8; the next trips_to_add_plans layout, index 451, is in
      // createBinding451To500.
      case  450:  {
        if ("layout/item_trips_to_add_plans_label_0".equals(tag)) {
          return new ItemTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trips_to_add_plans_label is invalid. Received: " + tag);
      }
    }
    // Null for a block 8 index with no case.
    return null;
  }

/**
 * Maps a layout index and the tag on an inflated root view to the matching binding class. The
 * method shown covers only indices 451 to 500. Each index has one fixed tag string, or two at
 * index 468, and a tag mismatch is an error rather than a miss.
 */
    // layoutId is the mapper's own layout index, not a resource ID
    private final ViewDataBinding createBinding451To500(DataBindingComponent component, View view,
            int layoutId, Object tag) {
        // Reached for (layoutId - 1) / 50 = 9, so 451 through 500. Besides the two-tag case at
        // 468, this block holds index 480, whose binding takes an array of views.
        switch(layoutId) {
            // Trace: populateIdMap stores resourceIdUpperK8 under 451; a root tagged
            // layout/item_trips_to_add_plans_trip_0 yields TripCardBinding7.
            case 451: {
                if ("layout/item_trips_to_add_plans_trip_0".equals(tag)) {
                    return new TripCardBinding7(component, view);
                }
                throw new IllegalArgumentException("The tag for item_trips_to_add_plans_trip is invalid. Received: " + tag);
            }
            case 452: {
                if ("layout/item_two_way_item_first_0".equals(tag)) {
                    return new BoldTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_two_way_item_first is invalid. Received: " + tag);
            }
            case 453: {
                if ("layout/item_two_way_item_second_0".equals(tag)) {
                    return new SelectableTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_two_way_item_second is invalid. Received: " + tag);
            }
            // Index 454, item_upload_photo, builds RoundedImageBinding3.
            case 454: {
                if ("layout/item_upload_photo_0".equals(tag)) {
                    return new RoundedImageBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_upload_photo is invalid. Received: " + tag);
            }
            case 456: {
                if ("layout/item_upload_photo_picker_button_0".equals(tag)) {
                    return new ThumbnailItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_upload_photo_picker_button is invalid. Received: " + tag);
            }
            case 457: {
                if ("layout/layout_day_planning_item_bottom_memo_0".equals(tag)) {
                    return new ItemInfoBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_day_planning_item_bottom_memo is invalid. Received: " + tag);
            }
            case 458: {
                if ("layout/layout_day_planning_item_distance_0".equals(tag)) {
                    return new CheckableItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_day_planning_item_distance is invalid. Received: " + tag);
            }
            case 459: {
                if ("layout/layout_day_planning_item_edit_buttons_0".equals(tag)) {
                    return new ImageButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_day_planning_item_edit_buttons is invalid. Received: " + tag);
            }
            case 460: {
                if ("layout/layout_day_planning_item_review_buttons_0".equals(tag)) {
                    return new DrawableCountBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_day_planning_item_review_buttons is invalid. Received: " + tag);
            }
            case 461: {
                if ("layout/layout_item_toolbox_0".equals(tag)) {
                    return new ItemCounterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_toolbox is invalid. Received: " + tag);
            }
            case 462: {
                if ("layout/layout_itinerary_editor_day_item_review_0".equals(tag)) {
                    return new ItineraryReviewBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_itinerary_editor_day_item_review is invalid. Received: " + tag);
            }
            case 463: {
                if ("layout/layout_lounge_itinerary_tab_appbar_0".equals(tag)) {
                    return new DetailHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_lounge_itinerary_tab_appbar is invalid. Received: " + tag);
            }
            // Index 464, layout_lounge_list_item_bottom, builds EventInfoBinding, and 465 builds
            // UserProfileBinding3 for layout_lounge_list_item_user_profile.
            case 464: {
                if ("layout/layout_lounge_list_item_bottom_0".equals(tag)) {
                    return new EventInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_lounge_list_item_bottom is invalid. Received: " + tag);
            }
            case 465: {
                if ("layout/layout_lounge_list_item_user_profile_0".equals(tag)) {
                    return new UserProfileBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_lounge_list_item_user_profile is invalid. Received: " + tag);
            }
            case 466: {
                if ("layout/layout_lounge_review_tab_appbar_0".equals(tag)) {
                    return new SortFilterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_lounge_review_tab_appbar is invalid. Received: " + tag);
            }
            case 467: {
                if ("layout/layout_map_poi_pager_0".equals(tag)) {
                    return new EmptyPagerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_map_poi_pager is invalid. Received: " + tag);
            }
            // Index 468: InnerLayoutIdLookup maps both the layout and layout-sw600dp variants of
            // layout_planning_map_poi_pager to resourceIdLowerD9, and populateIdMap stores that
            // under 468, so either view lands on this case.
            case 468: {
                // The sw600dp variant is tested first here, the reverse of the order at index 42.
                // Since one tag can equal at most one literal, the order has no effect on the
                // result. It yields PoiMapBinding.
                if ("layout-sw600dp/layout_planning_map_poi_pager_0".equals(tag)) {
                    return new PoiMapBinding(component, view);
                }
                // The default directory variant yields MapPoiListBinding, a different class from
                // the sw600dp one, so callers may receive either depending on which resource the
                // inflater chose.
                if ("layout/layout_planning_map_poi_pager_0".equals(tag)) {
                    return new MapPoiListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_planning_map_poi_pager is invalid. Received: " + tag);
            }
            // Index 469, layout_region_card_community, names its class by the full app.binding2
            // path, as 470 and 492 do; the effect is the same as an imported simple name.
            case 469: {
                if ("layout/layout_region_card_community_0".equals(tag)) {
                    return new app.binding2.SectionListBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_region_card_community is invalid. Received: " + tag);
            }
            case 470: {
                if ("layout/layout_region_card_geo_chat_0".equals(tag)) {
                    return new app.binding2.TitleSwitchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_region_card_geo_chat is invalid. Received: " + tag);
            }
            case 471: {
                if ("layout/layout_reply_input_0".equals(tag)) {
                    return new PlaceInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_reply_input is invalid. Received: " + tag);
            }
            case 472: {
                if ("layout/layout_service_main_recommendations_item_row_skeleton_0".equals(tag)) {
                    return new PanelBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_service_main_recommendations_item_row_skeleton is invalid. Received: " + tag);
            }
            case 473: {
                if ("layout/layout_service_main_retry_0".equals(tag)) {
                    return new PlanActionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_service_main_retry is invalid. Received: " + tag);
            }
            case 474: {
                if ("layout/layout_service_main_section_header_0".equals(tag)) {
                    return new TitleBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_service_main_section_header is invalid. Received: " + tag);
            }
            case 476: {
                if ("layout/layout_tool_time_zone_0".equals(tag)) {
                    return new ProductInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_tool_time_zone is invalid. Received: " + tag);
            }
            case 477: {
                if ("layout/layout_trip_day_title_0".equals(tag)) {
                    return new ExpandableItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_trip_day_title is invalid. Received: " + tag);
            }
            case 478: {
                if ("layout/layout_trip_expense_requirement_label_0".equals(tag)) {
                    return new TextLabelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_trip_expense_requirement_label is invalid. Received: " + tag);
            }
            case 479: {
                if ("layout/layout_trip_home_bottom_sheet_0".equals(tag)) {
                    return new TripHomeBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_trip_home_bottom_sheet is invalid. Received: " + tag);
            }
            // Index 480 is also the only index the View[] overload of getDataBinder handles. Both
            // paths produce a ScheduleDetailBinding, so a layout_trip_planning_toolbar view gets
            // the same class whichever entry point is used.
            case 480: {
                if ("layout/layout_trip_planning_toolbar_0".equals(tag)) {
                    // ScheduleDetailBinding's constructor takes an array of root views, so the
                    // single root received here is wrapped in a one-element array; the View[]
                    // overload passes its array through unchanged.
                    return new ScheduleDetailBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for layout_trip_planning_toolbar is invalid. Received: " + tag);
            }
            case 481: {
                if ("layout/layout_triple_login_0".equals(tag)) {
                    return new CoordinatorScreenBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_triple_login is invalid. Received: " + tag);
            }
            case 482: {
                if ("layout/layout_with_lnb_0".equals(tag)) {
                    return new LocalNavigationBarBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_with_lnb is invalid. Received: " + tag);
            }
            case 483: {
                if ("layout/review_detail_resource_0".equals(tag)) {
                    return new ReviewItemBinding7(component, view);
                }
                throw new IllegalArgumentException("The tag for review_detail_resource is invalid. Received: " + tag);
            }
            case 484: {
                if ("layout/view_community_chatroom_tooltip_0".equals(tag)) {
                    return new ButtonTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_community_chatroom_tooltip is invalid. Received: " + tag);
            }
            case 485: {
                if ("layout/view_community_form_trip_changed_tooltip_0".equals(tag)) {
                    return new FrameButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_community_form_trip_changed_tooltip is invalid. Received: " + tag);
            }
            case 486: {
                if ("layout/view_empty_lounge_contents_0".equals(tag)) {
                    return new LoungeItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_lounge_contents is invalid. Received: " + tag);
            }
            case 488: {
                if ("layout/view_empty_pois_on_map_0".equals(tag)) {
                    return new CardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_pois_on_map is invalid. Received: " + tag);
            }
            case 489: {
                if ("layout/view_empty_search_flight_0".equals(tag)) {
                    return new LoadingItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_search_flight is invalid. Received: " + tag);
            }
            // Index 490, view_empty_user_itineraries, builds ToggleTextBinding; the view_empty_
            // layouts sit between 486 and 492.
            case 490: {
                if ("layout/view_empty_user_itineraries_0".equals(tag)) {
                    return new ToggleTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_user_itineraries is invalid. Received: " + tag);
            }
            case 491: {
                if ("layout/view_empty_user_reviews_0".equals(tag)) {
                    return new ToggleRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_user_reviews is invalid. Received: " + tag);
            }
            case 492: {
                if ("layout/view_empty_user_trips_0".equals(tag)) {
                    return new app.binding2.ChecklistItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_user_trips is invalid. Received: " + tag);
            }
            case 493: {
                if ("layout/view_header_search_result_0".equals(tag)) {
                    return new SortOptionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_header_search_result is invalid. Received: " + tag);
            }
            case 494: {
                if ("layout/view_local_navigation_bar_0".equals(tag)) {
                    return new ListContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_local_navigation_bar is invalid. Received: " + tag);
            }
            case 495: {
                if ("layout/view_paging_media_picker_0".equals(tag)) {
                    return new LocalMediaItemBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for view_paging_media_picker is invalid. Received: " + tag);
            }
            case 496: {
                if ("layout/view_poi_list_filter_tooltip_0".equals(tag)) {
                    return new FrameTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_poi_list_filter_tooltip is invalid. Received: " + tag);
            }
            case 497: {
                if ("layout/view_poi_list_map_tooltip_0".equals(tag)) {
                    return new ItemActionBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for view_poi_list_map_tooltip is invalid. Received: " + tag);
            }
            case 498: {
                if ("layout/view_post_reply_image_modular_0".equals(tag)) {
                    return new ConstraintIconBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_post_reply_image_modular is invalid. Received: " + tag);
            }
            case 499: {
                if ("layout/view_region_card_link_tiny_ellipsizing_0".equals(tag)) {
                    return new ClickableImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_region_card_link_tiny_ellipsizing is invalid. Received: " + tag);
            }
            // Index 500 is the top of block 9: (500 - 1) / 50 = 9, while 501 gives 10 and goes to
            // createTooltipBinding.
            case 500: {
                if ("layout/view_review_list_recent_trip_tooltip_0".equals(tag)) {
                    return new ItemSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_review_list_recent_trip_tooltip is invalid. Received: " + tag);
            }
        }
        // Null for a block 9 index with no case.
        return null;
    }

  /**
   * Puts 500 entries into idMap, one per line, with values 1 through 500 in ascending order. It
   * runs once, from the static initializer; keys are read from ResourceIdTable, and the stored
   * values are the indices every case label in this class is written against.
   */
  private static void populateIdMap() {
    // Trace: resourceIdLowerA maps to 1, getDataBinder computes block 0, and createBinding's case
    // for LAYOUT_ACTIVITYACCEPTTERMS checks for the activity_accept_terms tag.
    idMap.put(ResourceIdTable.resourceIdLowerA, 1);
    idMap.put(ResourceIdTable.resourceIdLowerB, 2);
    idMap.put(ResourceIdTable.resourceIdLowerC, 3);
    idMap.put(ResourceIdTable.resourceIdLowerH, 4);
    idMap.put(ResourceIdTable.resourceIdLowerJ, 5);
    idMap.put(ResourceIdTable.resourceIdLowerK, 6);
    idMap.put(ResourceIdTable.resourceIdLowerL, 7);
    idMap.put(ResourceIdTable.resourceIdLowerM, 8);
    idMap.put(ResourceIdTable.resourceIdLowerO, 9);
    idMap.put(ResourceIdTable.resourceIdLowerP, 10);
    idMap.put(ResourceIdTable.resourceIdLowerQ, 11);
    idMap.put(ResourceIdTable.resourceIdLowerR, 12);
    idMap.put(ResourceIdTable.resourceIdLowerT, 13);
    idMap.put(ResourceIdTable.resourceIdLowerU, 14);
    idMap.put(ResourceIdTable.resourceIdLowerV, 15);
    idMap.put(ResourceIdTable.resourceIdLowerW, 16);
    idMap.put(ResourceIdTable.resourceIdLowerY, 17);
    idMap.put(ResourceIdTable.resourceIdLowerZ, 18);
    idMap.put(ResourceIdTable.resourceIdUpperB, 19);
    idMap.put(ResourceIdTable.resourceIdUpperC, 20);
    idMap.put(ResourceIdTable.resourceIdUpperG, 21);
    idMap.put(ResourceIdTable.resourceIdUpperM, 22);
    idMap.put(ResourceIdTable.resourceIdUpperN, 23);
    idMap.put(ResourceIdTable.resourceIdUpperO, 24);
    idMap.put(ResourceIdTable.resourceIdUpperP, 25);
    idMap.put(ResourceIdTable.resourceIdUpperQ, 26);
    idMap.put(ResourceIdTable.resourceIdUpperR, 27);
    idMap.put(ResourceIdTable.resourceIdUpperT, 28);
    idMap.put(ResourceIdTable.resourceIdUpperU, 29);
    idMap.put(ResourceIdTable.resourceIdUpperV, 30);
    idMap.put(ResourceIdTable.resourceIdLowerC0, 31);
    idMap.put(ResourceIdTable.resourceIdLowerD0, 32);
    idMap.put(ResourceIdTable.resourceIdLowerE0, 33);
    idMap.put(ResourceIdTable.resourceIdLowerF0, 34);
    idMap.put(ResourceIdTable.resourceIdLowerG0, 35);
    idMap.put(ResourceIdTable.resourceIdLowerH0, 36);
    idMap.put(ResourceIdTable.resourceIdLowerI0, 37);
    idMap.put(ResourceIdTable.resourceIdLowerJ0, 38);
    idMap.put(ResourceIdTable.resourceIdLowerK0, 39);
    idMap.put(ResourceIdTable.resourceIdLowerL0, 40);
    idMap.put(ResourceIdTable.resourceIdLowerM0, 41);
    idMap.put(ResourceIdTable.resourceIdLowerO0, 42);
    idMap.put(ResourceIdTable.resourceIdLowerP0, 43);
    idMap.put(ResourceIdTable.resourceIdLowerR0, 44);
    idMap.put(ResourceIdTable.resourceIdLowerS0, 45);
    idMap.put(ResourceIdTable.resourceIdLowerZ0, 46);
    idMap.put(ResourceIdTable.resourceIdUpperA0, 47);
    idMap.put(ResourceIdTable.resourceIdUpperB0, 48);
    idMap.put(ResourceIdTable.resourceIdUpperC0, 49);
    // Value 50 is the last index of block 0; the next value, 51, is the first one
    // createLayoutBinding handles.
    idMap.put(ResourceIdTable.resourceIdUpperE0, 50);
    // resourceIdUpperF0 to 51: (51 - 1) / 50 = 1, so fragment_dormant_account is built in
    // createLayoutBinding.
    idMap.put(ResourceIdTable.resourceIdUpperF0, 51);
    idMap.put(ResourceIdTable.resourceIdUpperG0, 52);
    idMap.put(ResourceIdTable.resourceIdUpperL0, 53);
    idMap.put(ResourceIdTable.resourceIdUpperM0, 54);
    idMap.put(ResourceIdTable.resourceIdUpperN0, 55);
    idMap.put(ResourceIdTable.resourceIdUpperO0, 56);
    idMap.put(ResourceIdTable.resourceIdUpperQ0, 57);
    idMap.put(ResourceIdTable.resourceIdUpperR0, 58);
    idMap.put(ResourceIdTable.resourceIdUpperS0, 59);
    idMap.put(ResourceIdTable.resourceIdUpperU0, 60);
    idMap.put(ResourceIdTable.resourceIdUpperV0, 61);
    idMap.put(ResourceIdTable.resourceIdUpperY0, 62);
    idMap.put(ResourceIdTable.resourceIdLowerA1, 63);
    idMap.put(ResourceIdTable.resourceIdLowerB1, 64);
    idMap.put(ResourceIdTable.resourceIdLowerD1, 65);
    idMap.put(ResourceIdTable.resourceIdLowerH1, 66);
    idMap.put(ResourceIdTable.resourceIdLowerI1, 67);
    idMap.put(ResourceIdTable.resourceIdLowerJ1, 68);
    idMap.put(ResourceIdTable.resourceIdLowerK1, 69);
    idMap.put(ResourceIdTable.resourceIdLowerL1, 70);
    idMap.put(ResourceIdTable.resourceIdLowerN1, 71);
    idMap.put(ResourceIdTable.resourceIdLowerO1, 72);
    idMap.put(ResourceIdTable.resourceIdLowerP1, 73);
    idMap.put(ResourceIdTable.resourceIdLowerR1, 74);
    idMap.put(ResourceIdTable.resourceIdLowerS1, 75);
    idMap.put(ResourceIdTable.resourceIdLowerT1, 76);
    idMap.put(ResourceIdTable.resourceIdLowerU1, 77);
    idMap.put(ResourceIdTable.resourceIdLowerV1, 78);
    idMap.put(ResourceIdTable.resourceIdLowerW1, 79);
    idMap.put(ResourceIdTable.resourceIdLowerX1, 80);
    idMap.put(ResourceIdTable.resourceIdLowerY1, 81);
    idMap.put(ResourceIdTable.resourceIdLowerZ1, 82);
    idMap.put(ResourceIdTable.resourceIdUpperA1, 83);
    idMap.put(ResourceIdTable.resourceIdUpperB1, 84);
    idMap.put(ResourceIdTable.resourceIdUpperC1, 85);
    idMap.put(ResourceIdTable.resourceIdUpperD1, 86);
    idMap.put(ResourceIdTable.resourceIdUpperE1, 87);
    idMap.put(ResourceIdTable.resourceIdUpperF1, 88);
    idMap.put(ResourceIdTable.resourceIdUpperG1, 89);
    idMap.put(ResourceIdTable.resourceIdUpperH1, 90);
    idMap.put(ResourceIdTable.resourceIdUpperI1, 91);
    idMap.put(ResourceIdTable.resourceIdUpperJ1, 92);
    idMap.put(ResourceIdTable.resourceIdUpperK1, 93);
    idMap.put(ResourceIdTable.resourceIdUpperL1, 94);
    idMap.put(ResourceIdTable.resourceIdUpperM1, 95);
    idMap.put(ResourceIdTable.resourceIdUpperN1, 96);
    idMap.put(ResourceIdTable.resourceIdUpperO1, 97);
    idMap.put(ResourceIdTable.resourceIdUpperP1, 98);
    idMap.put(ResourceIdTable.resourceIdUpperQ1, 99);
    idMap.put(ResourceIdTable.resourceIdUpperR1, 100);
    // resourceIdUpperR1 on the line above gets 100 and resourceIdUpperS1 here gets 101; they
    // straddle the boundary between createLayoutBinding and createLayoutBinding2, since (100 - 1)
    // / 50 = 1 and (101 - 1) / 50 = 2.
    idMap.put(ResourceIdTable.resourceIdUpperS1, 101);
    idMap.put(ResourceIdTable.resourceIdUpperT1, 102);
    idMap.put(ResourceIdTable.resourceIdUpperU1, 103);
    idMap.put(ResourceIdTable.resourceIdUpperV1, 104);
    idMap.put(ResourceIdTable.resourceIdUpperW1, 105);
    idMap.put(ResourceIdTable.resourceIdUpperX1, 106);
    idMap.put(ResourceIdTable.resourceIdUpperY1, 107);
    idMap.put(ResourceIdTable.resourceIdUpperZ1, 108);
    idMap.put(ResourceIdTable.resourceIdLowerA2, 109);
    idMap.put(ResourceIdTable.resourceIdLowerB2, 110);
    idMap.put(ResourceIdTable.resourceIdLowerC2, 111);
    idMap.put(ResourceIdTable.resourceIdLowerD2, 112);
    idMap.put(ResourceIdTable.resourceIdLowerE2, 113);
    idMap.put(ResourceIdTable.resourceIdLowerF2, 114);
    idMap.put(ResourceIdTable.resourceIdLowerG2, 115);
    idMap.put(ResourceIdTable.resourceIdLowerH2, 116);
    idMap.put(ResourceIdTable.resourceIdLowerI2, 117);
    idMap.put(ResourceIdTable.resourceIdLowerJ2, 118);
    idMap.put(ResourceIdTable.resourceIdLowerK2, 119);
    idMap.put(ResourceIdTable.resourceIdLowerL2, 120);
    idMap.put(ResourceIdTable.resourceIdLowerM2, 121);
    idMap.put(ResourceIdTable.resourceIdLowerN2, 122);
    idMap.put(ResourceIdTable.resourceIdLowerO2, 123);
    idMap.put(ResourceIdTable.resourceIdLowerP2, 124);
    idMap.put(ResourceIdTable.resourceIdLowerQ2, 125);
    idMap.put(ResourceIdTable.resourceIdLowerR2, 126);
    idMap.put(ResourceIdTable.resourceIdLowerS2, 127);
    idMap.put(ResourceIdTable.resourceIdLowerT2, 128);
    idMap.put(ResourceIdTable.resourceIdLowerU2, 129);
    idMap.put(ResourceIdTable.resourceIdLowerV2, 130);
    idMap.put(ResourceIdTable.resourceIdLowerW2, 131);
    idMap.put(ResourceIdTable.resourceIdLowerY2, 132);
    idMap.put(ResourceIdTable.resourceIdLowerZ2, 133);
    idMap.put(ResourceIdTable.resourceIdUpperA2, 134);
    idMap.put(ResourceIdTable.resourceIdUpperB2, 135);
    idMap.put(ResourceIdTable.resourceIdUpperC2, 136);
    idMap.put(ResourceIdTable.resourceIdUpperD2, 137);
    idMap.put(ResourceIdTable.resourceIdUpperE2, 138);
    idMap.put(ResourceIdTable.resourceIdUpperF2, 139);
    idMap.put(ResourceIdTable.resourceIdUpperG2, 140);
    idMap.put(ResourceIdTable.resourceIdUpperH2, 141);
    idMap.put(ResourceIdTable.resourceIdUpperI2, 142);
    idMap.put(ResourceIdTable.resourceIdUpperJ2, 143);
    idMap.put(ResourceIdTable.resourceIdUpperK2, 144);
    idMap.put(ResourceIdTable.resourceIdUpperL2, 145);
    idMap.put(ResourceIdTable.resourceIdUpperM2, 146);
    idMap.put(ResourceIdTable.resourceIdUpperN2, 147);
    idMap.put(ResourceIdTable.resourceIdUpperO2, 148);
    idMap.put(ResourceIdTable.resourceIdUpperP2, 149);
    // Value 150 for resourceIdUpperQ2 ends block 2; 151 on the next line starts createBinding2's
    // range.
    idMap.put(ResourceIdTable.resourceIdUpperQ2, 150);
    idMap.put(ResourceIdTable.resourceIdUpperR2, 151);
    idMap.put(ResourceIdTable.resourceIdUpperS2, 152);
    idMap.put(ResourceIdTable.resourceIdUpperT2, 153);
    idMap.put(ResourceIdTable.resourceIdUpperU2, 154);
    idMap.put(ResourceIdTable.resourceIdUpperV2, 155);
    idMap.put(ResourceIdTable.resourceIdUpperW2, 156);
    idMap.put(ResourceIdTable.resourceIdUpperX2, 157);
    idMap.put(ResourceIdTable.resourceIdUpperY2, 158);
    idMap.put(ResourceIdTable.resourceIdUpperZ2, 159);
    idMap.put(ResourceIdTable.resourceIdLowerA3, 160);
    idMap.put(ResourceIdTable.resourceIdLowerB3, 161);
    idMap.put(ResourceIdTable.resourceIdLowerC3, 162);
    idMap.put(ResourceIdTable.resourceIdLowerD3, 163);
    idMap.put(ResourceIdTable.resourceIdLowerE3, 164);
    idMap.put(ResourceIdTable.resourceIdLowerF3, 165);
    idMap.put(ResourceIdTable.resourceIdLowerG3, 166);
    idMap.put(ResourceIdTable.resourceIdLowerH3, 167);
    idMap.put(ResourceIdTable.resourceIdLowerI3, 168);
    idMap.put(ResourceIdTable.resourceIdLowerJ3, 169);
    idMap.put(ResourceIdTable.resourceIdLowerK3, 170);
    idMap.put(ResourceIdTable.resourceIdLowerL3, 171);
    idMap.put(ResourceIdTable.resourceIdLowerM3, 172);
    idMap.put(ResourceIdTable.resourceIdLowerN3, 173);
    idMap.put(ResourceIdTable.resourceIdLowerO3, 174);
    idMap.put(ResourceIdTable.resourceIdLowerP3, 175);
    idMap.put(ResourceIdTable.resourceIdLowerQ3, 176);
    idMap.put(ResourceIdTable.resourceIdLowerR3, 177);
    idMap.put(ResourceIdTable.resourceIdLowerS3, 178);
    idMap.put(ResourceIdTable.resourceIdLowerT3, 179);
    idMap.put(ResourceIdTable.resourceIdLowerU3, 180);
    idMap.put(ResourceIdTable.resourceIdLowerV3, 181);
    idMap.put(ResourceIdTable.resourceIdLowerW3, 182);
    idMap.put(ResourceIdTable.resourceIdLowerX3, 183);
    idMap.put(ResourceIdTable.resourceIdLowerY3, 184);
    idMap.put(ResourceIdTable.resourceIdLowerZ3, 185);
    idMap.put(ResourceIdTable.resourceIdUpperA3, 186);
    idMap.put(ResourceIdTable.resourceIdUpperB3, 187);
    idMap.put(ResourceIdTable.resourceIdUpperC3, 188);
    idMap.put(ResourceIdTable.resourceIdUpperF3, 189);
    idMap.put(ResourceIdTable.resourceIdUpperG3, 190);
    idMap.put(ResourceIdTable.resourceIdUpperH3, 191);
    idMap.put(ResourceIdTable.resourceIdUpperI3, 192);
    // The same kind of put as its neighbours; only the ResourceIdTable field is named differently.
    // InnerLayoutIdLookup uses the same field for layout/item_my_place_type_0, keeping the two
    // tables in step.
    idMap.put(ResourceIdTable.itemMyPlaceTypeLayout, 193);
    idMap.put(ResourceIdTable.resourceIdUpperK3, 194);
    idMap.put(ResourceIdTable.resourceIdUpperL3, 195);
    idMap.put(ResourceIdTable.resourceIdUpperM3, 196);
    idMap.put(ResourceIdTable.resourceIdUpperN3, 197);
    idMap.put(ResourceIdTable.resourceIdUpperO3, 198);
    idMap.put(ResourceIdTable.resourceIdUpperP3, 199);
    // Value 200 ends block 3; 201 on the next line is the first index createBinding3 handles.
    idMap.put(ResourceIdTable.resourceIdUpperQ3, 200);
    idMap.put(ResourceIdTable.resourceIdUpperR3, 201);
    idMap.put(ResourceIdTable.resourceIdUpperS3, 202);
    idMap.put(ResourceIdTable.resourceIdUpperT3, 203);
    idMap.put(ResourceIdTable.resourceIdUpperU3, 204);
    idMap.put(ResourceIdTable.resourceIdUpperV3, 205);
    idMap.put(ResourceIdTable.resourceIdUpperW3, 206);
    idMap.put(ResourceIdTable.resourceIdUpperX3, 207);
    idMap.put(ResourceIdTable.resourceIdUpperY3, 208);
    idMap.put(ResourceIdTable.resourceIdUpperZ3, 209);
    idMap.put(ResourceIdTable.resourceIdLowerA4, 210);
    idMap.put(ResourceIdTable.resourceIdLowerB4, 211);
    idMap.put(ResourceIdTable.resourceIdLowerC4, 212);
    idMap.put(ResourceIdTable.resourceIdLowerD4, 213);
    idMap.put(ResourceIdTable.resourceIdLowerE4, 214);
    idMap.put(ResourceIdTable.resourceIdLowerF4, 215);
    idMap.put(ResourceIdTable.resourceIdLowerG4, 216);
    idMap.put(ResourceIdTable.resourceIdLowerH4, 217);
    idMap.put(ResourceIdTable.resourceIdLowerI4, 218);
    idMap.put(ResourceIdTable.resourceIdLowerJ4, 219);
    idMap.put(ResourceIdTable.resourceIdLowerK4, 220);
    idMap.put(ResourceIdTable.resourceIdLowerL4, 221);
    idMap.put(ResourceIdTable.resourceIdLowerM4, 222);
    idMap.put(ResourceIdTable.resourceIdLowerN4, 223);
    idMap.put(ResourceIdTable.resourceIdLowerO4, 224);
    idMap.put(ResourceIdTable.resourceIdLowerP4, 225);
    idMap.put(ResourceIdTable.resourceIdLowerQ4, 226);
    idMap.put(ResourceIdTable.resourceIdLowerR4, 227);
    idMap.put(ResourceIdTable.resourceIdLowerS4, 228);
    idMap.put(ResourceIdTable.resourceIdLowerT4, 229);
    idMap.put(ResourceIdTable.resourceIdLowerU4, 230);
    idMap.put(ResourceIdTable.resourceIdLowerV4, 231);
    idMap.put(ResourceIdTable.resourceIdLowerW4, 232);
    idMap.put(ResourceIdTable.resourceIdLowerX4, 233);
    idMap.put(ResourceIdTable.resourceIdLowerY4, 234);
    idMap.put(ResourceIdTable.resourceIdLowerZ4, 235);
    idMap.put(ResourceIdTable.resourceIdUpperA4, 236);
    idMap.put(ResourceIdTable.resourceIdUpperB4, 237);
    idMap.put(ResourceIdTable.resourceIdUpperC4, 238);
    idMap.put(ResourceIdTable.resourceIdUpperD4, 239);
    idMap.put(ResourceIdTable.resourceIdUpperE4, 240);
    idMap.put(ResourceIdTable.resourceIdUpperF4, 241);
    idMap.put(ResourceIdTable.resourceIdUpperG4, 242);
    idMap.put(ResourceIdTable.resourceIdUpperH4, 243);
    idMap.put(ResourceIdTable.resourceIdUpperI4, 244);
    idMap.put(ResourceIdTable.resourceIdUpperJ4, 245);
    idMap.put(ResourceIdTable.resourceIdUpperK4, 246);
    idMap.put(ResourceIdTable.resourceIdUpperL4, 247);
    idMap.put(ResourceIdTable.resourceIdUpperM4, 248);
    idMap.put(ResourceIdTable.resourceIdUpperN4, 249);
    // Value 250 ends block 4 and 251 on the next line begins createLayoutBinding3.
    idMap.put(ResourceIdTable.resourceIdUpperO4, 250);
    idMap.put(ResourceIdTable.resourceIdUpperP4, 251);
    idMap.put(ResourceIdTable.resourceIdUpperQ4, 252);
    idMap.put(ResourceIdTable.resourceIdUpperR4, 253);
    idMap.put(ResourceIdTable.resourceIdUpperS4, 254);
    idMap.put(ResourceIdTable.resourceIdUpperT4, 255);
    idMap.put(ResourceIdTable.resourceIdUpperU4, 256);
    idMap.put(ResourceIdTable.resourceIdUpperV4, 257);
    idMap.put(ResourceIdTable.resourceIdUpperW4, 258);
    idMap.put(ResourceIdTable.resourceIdUpperX4, 259);
    idMap.put(ResourceIdTable.resourceIdUpperY4, 260);
    idMap.put(ResourceIdTable.resourceIdUpperZ4, 261);
    idMap.put(ResourceIdTable.resourceIdLowerA5, 262);
    idMap.put(ResourceIdTable.resourceIdLowerB5, 263);
    idMap.put(ResourceIdTable.resourceIdLowerC5, 264);
    idMap.put(ResourceIdTable.resourceIdLowerD5, 265);
    idMap.put(ResourceIdTable.resourceIdLowerE5, 266);
    idMap.put(ResourceIdTable.resourceIdLowerF5, 267);
    idMap.put(ResourceIdTable.resourceIdLowerG5, 268);
    idMap.put(ResourceIdTable.resourceIdLowerH5, 269);
    idMap.put(ResourceIdTable.resourceIdLowerI5, 270);
    idMap.put(ResourceIdTable.resourceIdLowerJ5, 271);
    idMap.put(ResourceIdTable.resourceIdLowerK5, 272);
    idMap.put(ResourceIdTable.resourceIdLowerL5, 273);
    idMap.put(ResourceIdTable.resourceIdLowerM5, 274);
    idMap.put(ResourceIdTable.resourceIdLowerN5, 275);
    idMap.put(ResourceIdTable.resourceIdLowerO5, 276);
    idMap.put(ResourceIdTable.resourceIdLowerP5, 277);
    idMap.put(ResourceIdTable.resourceIdLowerR5, 278);
    idMap.put(ResourceIdTable.resourceIdLowerS5, 279);
    idMap.put(ResourceIdTable.resourceIdLowerT5, 280);
    idMap.put(ResourceIdTable.resourceIdLowerU5, 281);
    idMap.put(ResourceIdTable.resourceIdLowerV5, 282);
    idMap.put(ResourceIdTable.resourceIdLowerW5, 283);
    idMap.put(ResourceIdTable.resourceIdLowerX5, 284);
    idMap.put(ResourceIdTable.resourceIdLowerY5, 285);
    idMap.put(ResourceIdTable.resourceIdLowerZ5, 286);
    idMap.put(ResourceIdTable.resourceIdUpperA5, 287);
    idMap.put(ResourceIdTable.resourceIdUpperB5, 288);
    idMap.put(ResourceIdTable.resourceIdUpperC5, 289);
    idMap.put(ResourceIdTable.resourceIdUpperD5, 290);
    idMap.put(ResourceIdTable.resourceIdUpperE5, 291);
    idMap.put(ResourceIdTable.resourceIdUpperF5, 292);
    idMap.put(ResourceIdTable.resourceIdUpperG5, 293);
    idMap.put(ResourceIdTable.resourceIdUpperH5, 294);
    idMap.put(ResourceIdTable.resourceIdUpperI5, 295);
    idMap.put(ResourceIdTable.resourceIdUpperJ5, 296);
    idMap.put(ResourceIdTable.resourceIdUpperK5, 297);
    idMap.put(ResourceIdTable.resourceIdUpperL5, 298);
    idMap.put(ResourceIdTable.resourceIdUpperM5, 299);
    // Value 300 ends block 5; bindingForLayoutId starts at 301.
    idMap.put(ResourceIdTable.resourceIdUpperN5, 300);
    idMap.put(ResourceIdTable.resourceIdUpperO5, 301);
    idMap.put(ResourceIdTable.resourceIdUpperP5, 302);
    idMap.put(ResourceIdTable.resourceIdUpperQ5, 303);
    idMap.put(ResourceIdTable.resourceIdUpperR5, 304);
    idMap.put(ResourceIdTable.resourceIdUpperS5, 305);
    idMap.put(ResourceIdTable.resourceIdUpperT5, 306);
    idMap.put(ResourceIdTable.resourceIdUpperU5, 307);
    idMap.put(ResourceIdTable.resourceIdUpperV5, 308);
    idMap.put(ResourceIdTable.resourceIdUpperW5, 309);
    idMap.put(ResourceIdTable.resourceIdUpperX5, 310);
    idMap.put(ResourceIdTable.resourceIdUpperY5, 311);
    idMap.put(ResourceIdTable.resourceIdUpperZ5, 312);
    idMap.put(ResourceIdTable.resourceIdLowerA6, 313);
    idMap.put(ResourceIdTable.resourceIdLowerB6, 314);
    idMap.put(ResourceIdTable.resourceIdLowerC6, 315);
    idMap.put(ResourceIdTable.resourceIdLowerD6, 316);
    idMap.put(ResourceIdTable.resourceIdLowerE6, 317);
    idMap.put(ResourceIdTable.resourceIdLowerF6, 318);
    idMap.put(ResourceIdTable.resourceIdLowerG6, 319);
    idMap.put(ResourceIdTable.resourceIdLowerH6, 320);
    idMap.put(ResourceIdTable.resourceIdLowerI6, 321);
    idMap.put(ResourceIdTable.resourceIdLowerJ6, 322);
    idMap.put(ResourceIdTable.resourceIdLowerK6, 323);
    idMap.put(ResourceIdTable.resourceIdLowerL6, 324);
    idMap.put(ResourceIdTable.resourceIdLowerM6, 325);
    idMap.put(ResourceIdTable.resourceIdLowerN6, 326);
    idMap.put(ResourceIdTable.resourceIdLowerO6, 327);
    idMap.put(ResourceIdTable.resourceIdLowerP6, 328);
    idMap.put(ResourceIdTable.resourceIdLowerQ6, 329);
    idMap.put(ResourceIdTable.resourceIdLowerR6, 330);
    idMap.put(ResourceIdTable.resourceIdLowerS6, 331);
    idMap.put(ResourceIdTable.resourceIdLowerT6, 332);
    idMap.put(ResourceIdTable.resourceIdLowerU6, 333);
    idMap.put(ResourceIdTable.resourceIdLowerV6, 334);
    idMap.put(ResourceIdTable.resourceIdLowerW6, 335);
    idMap.put(ResourceIdTable.resourceIdLowerX6, 336);
    idMap.put(ResourceIdTable.resourceIdLowerZ6, 337);
    idMap.put(ResourceIdTable.resourceIdUpperA6, 338);
    idMap.put(ResourceIdTable.resourceIdUpperB6, 339);
    idMap.put(ResourceIdTable.resourceIdUpperC6, 340);
    idMap.put(ResourceIdTable.resourceIdUpperD6, 341);
    idMap.put(ResourceIdTable.resourceIdUpperE6, 342);
    idMap.put(ResourceIdTable.resourceIdUpperF6, 343);
    idMap.put(ResourceIdTable.resourceIdUpperG6, 344);
    idMap.put(ResourceIdTable.resourceIdUpperH6, 345);
    idMap.put(ResourceIdTable.resourceIdUpperI6, 346);
    idMap.put(ResourceIdTable.resourceIdUpperJ6, 347);
    idMap.put(ResourceIdTable.resourceIdUpperK6, 348);
    idMap.put(ResourceIdTable.resourceIdUpperL6, 349);
    // Value 350 ends block 6; createLayoutBinding4 starts at 351.
    idMap.put(ResourceIdTable.resourceIdUpperM6, 350);
    idMap.put(ResourceIdTable.resourceIdUpperN6, 351);
    idMap.put(ResourceIdTable.resourceIdUpperO6, 352);
    idMap.put(ResourceIdTable.resourceIdUpperP6, 353);
    idMap.put(ResourceIdTable.resourceIdUpperQ6, 354);
    idMap.put(ResourceIdTable.resourceIdUpperR6, 355);
    idMap.put(ResourceIdTable.resourceIdUpperS6, 356);
    idMap.put(ResourceIdTable.resourceIdUpperT6, 357);
    idMap.put(ResourceIdTable.resourceIdUpperU6, 358);
    idMap.put(ResourceIdTable.resourceIdUpperV6, 359);
    idMap.put(ResourceIdTable.resourceIdUpperW6, 360);
    idMap.put(ResourceIdTable.resourceIdUpperX6, 361);
    idMap.put(ResourceIdTable.resourceIdUpperY6, 362);
    idMap.put(ResourceIdTable.resourceIdUpperZ6, 363);
    idMap.put(ResourceIdTable.resourceIdLowerA7, 364);
    idMap.put(ResourceIdTable.resourceIdLowerB7, 365);
    idMap.put(ResourceIdTable.resourceIdLowerC7, 366);
    idMap.put(ResourceIdTable.resourceIdLowerD7, 367);
    idMap.put(ResourceIdTable.resourceIdLowerE7, 368);
    idMap.put(ResourceIdTable.resourceIdLowerF7, 369);
    idMap.put(ResourceIdTable.resourceIdLowerG7, 370);
    idMap.put(ResourceIdTable.resourceIdLowerH7, 371);
    idMap.put(ResourceIdTable.resourceIdLowerI7, 372);
    idMap.put(ResourceIdTable.resourceIdLowerJ7, 373);
    idMap.put(ResourceIdTable.resourceIdLowerK7, 374);
    idMap.put(ResourceIdTable.resourceIdLowerL7, 375);
    idMap.put(ResourceIdTable.resourceIdLowerM7, 376);
    idMap.put(ResourceIdTable.resourceIdLowerN7, 377);
    idMap.put(ResourceIdTable.resourceIdLowerO7, 378);
    idMap.put(ResourceIdTable.resourceIdLowerP7, 379);
    idMap.put(ResourceIdTable.resourceIdLowerQ7, 380);
    idMap.put(ResourceIdTable.resourceIdLowerR7, 381);
    idMap.put(ResourceIdTable.resourceIdLowerS7, 382);
    idMap.put(ResourceIdTable.resourceIdLowerT7, 383);
    idMap.put(ResourceIdTable.resourceIdLowerU7, 384);
    idMap.put(ResourceIdTable.resourceIdLowerV7, 385);
    idMap.put(ResourceIdTable.resourceIdLowerW7, 386);
    idMap.put(ResourceIdTable.resourceIdLowerX7, 387);
    idMap.put(ResourceIdTable.resourceIdLowerY7, 388);
    idMap.put(ResourceIdTable.resourceIdLowerZ7, 389);
    idMap.put(ResourceIdTable.resourceIdUpperA7, 390);
    idMap.put(ResourceIdTable.resourceIdUpperB7, 391);
    idMap.put(ResourceIdTable.resourceIdUpperC7, 392);
    idMap.put(ResourceIdTable.resourceIdUpperD7, 393);
    idMap.put(ResourceIdTable.resourceIdUpperE7, 394);
    idMap.put(ResourceIdTable.resourceIdUpperF7, 395);
    idMap.put(ResourceIdTable.resourceIdUpperG7, 396);
    idMap.put(ResourceIdTable.resourceIdUpperH7, 397);
    idMap.put(ResourceIdTable.resourceIdUpperI7, 398);
    idMap.put(ResourceIdTable.resourceIdUpperJ7, 399);
    // resourceIdUpperK7 gets 400, the index whose case accepts both the default and layout-sw360dp
    // variants of item_tool_weather.
    idMap.put(ResourceIdTable.resourceIdUpperK7, 400);
    idMap.put(ResourceIdTable.resourceIdUpperL7, 401);
    idMap.put(ResourceIdTable.resourceIdUpperM7, 402);
    idMap.put(ResourceIdTable.resourceIdUpperN7, 403);
    idMap.put(ResourceIdTable.resourceIdUpperO7, 404);
    idMap.put(ResourceIdTable.resourceIdUpperP7, 405);
    idMap.put(ResourceIdTable.resourceIdUpperQ7, 406);
    idMap.put(ResourceIdTable.resourceIdUpperR7, 407);
    idMap.put(ResourceIdTable.resourceIdUpperS7, 408);
    idMap.put(ResourceIdTable.resourceIdUpperT7, 409);
    idMap.put(ResourceIdTable.resourceIdUpperU7, 410);
    idMap.put(ResourceIdTable.resourceIdUpperV7, 411);
    idMap.put(ResourceIdTable.resourceIdUpperW7, 412);
    idMap.put(ResourceIdTable.resourceIdUpperX7, 413);
    idMap.put(ResourceIdTable.resourceIdUpperY7, 414);
    idMap.put(ResourceIdTable.resourceIdUpperZ7, 415);
    idMap.put(ResourceIdTable.resourceIdLowerA8, 416);
    idMap.put(ResourceIdTable.resourceIdLowerB8, 417);
    idMap.put(ResourceIdTable.resourceIdLowerC8, 418);
    idMap.put(ResourceIdTable.resourceIdLowerD8, 419);
    idMap.put(ResourceIdTable.resourceIdLowerE8, 420);
    idMap.put(ResourceIdTable.resourceIdLowerF8, 421);
    idMap.put(ResourceIdTable.resourceIdLowerG8, 422);
    idMap.put(ResourceIdTable.resourceIdLowerH8, 423);
    idMap.put(ResourceIdTable.resourceIdLowerI8, 424);
    idMap.put(ResourceIdTable.resourceIdLowerJ8, 425);
    idMap.put(ResourceIdTable.resourceIdLowerK8, 426);
    idMap.put(ResourceIdTable.resourceIdLowerL8, 427);
    idMap.put(ResourceIdTable.resourceIdLowerM8, 428);
    idMap.put(ResourceIdTable.resourceIdLowerN8, 429);
    idMap.put(ResourceIdTable.resourceIdLowerO8, 430);
    idMap.put(ResourceIdTable.resourceIdLowerP8, 431);
    idMap.put(ResourceIdTable.resourceIdLowerQ8, 432);
    idMap.put(ResourceIdTable.resourceIdLowerR8, 433);
    idMap.put(ResourceIdTable.resourceIdLowerS8, 434);
    idMap.put(ResourceIdTable.resourceIdLowerT8, 435);
    idMap.put(ResourceIdTable.resourceIdLowerU8, 436);
    idMap.put(ResourceIdTable.resourceIdLowerV8, 437);
    idMap.put(ResourceIdTable.resourceIdLowerW8, 438);
    idMap.put(ResourceIdTable.resourceIdLowerX8, 439);
    idMap.put(ResourceIdTable.resourceIdLowerY8, 440);
    idMap.put(ResourceIdTable.resourceIdLowerZ8, 441);
    idMap.put(ResourceIdTable.resourceIdUpperA8, 442);
    idMap.put(ResourceIdTable.resourceIdUpperB8, 443);
    idMap.put(ResourceIdTable.resourceIdUpperC8, 444);
    idMap.put(ResourceIdTable.resourceIdUpperD8, 445);
    idMap.put(ResourceIdTable.resourceIdUpperE8, 446);
    idMap.put(ResourceIdTable.resourceIdUpperF8, 447);
    idMap.put(ResourceIdTable.resourceIdUpperG8, 448);
    idMap.put(ResourceIdTable.resourceIdUpperH8, 449);
    // Value 450 ends block 8; createBinding451To500 starts at 451.
    idMap.put(ResourceIdTable.resourceIdUpperJ8, 450);
    idMap.put(ResourceIdTable.resourceIdUpperK8, 451);
    idMap.put(ResourceIdTable.resourceIdUpperL8, 452);
    idMap.put(ResourceIdTable.resourceIdUpperM8, 453);
    idMap.put(ResourceIdTable.resourceIdUpperN8, 454);
    idMap.put(ResourceIdTable.resourceIdUpperO8, 455);
    idMap.put(ResourceIdTable.resourceIdUpperP8, 456);
    idMap.put(ResourceIdTable.resourceIdUpperR8, 457);
    idMap.put(ResourceIdTable.resourceIdUpperS8, 458);
    idMap.put(ResourceIdTable.resourceIdUpperT8, 459);
    idMap.put(ResourceIdTable.resourceIdUpperU8, 460);
    idMap.put(ResourceIdTable.resourceIdUpperV8, 461);
    idMap.put(ResourceIdTable.resourceIdUpperW8, 462);
    idMap.put(ResourceIdTable.resourceIdUpperY8, 463);
    idMap.put(ResourceIdTable.resourceIdUpperZ8, 464);
    idMap.put(ResourceIdTable.resourceIdLowerA9, 465);
    idMap.put(ResourceIdTable.resourceIdLowerB9, 466);
    idMap.put(ResourceIdTable.resourceIdLowerC9, 467);
    // resourceIdLowerD9 gets 468, the index whose case accepts two directory variants of
    // layout_planning_map_poi_pager.
    idMap.put(ResourceIdTable.resourceIdLowerD9, 468);
    idMap.put(ResourceIdTable.resourceIdLowerE9, 469);
    idMap.put(ResourceIdTable.resourceIdLowerF9, 470);
    idMap.put(ResourceIdTable.resourceIdLowerG9, 471);
    idMap.put(ResourceIdTable.resourceIdLowerH9, 472);
    idMap.put(ResourceIdTable.resourceIdLowerI9, 473);
    idMap.put(ResourceIdTable.resourceIdLowerJ9, 474);
    idMap.put(ResourceIdTable.resourceIdLowerK9, 475);
    idMap.put(ResourceIdTable.resourceIdLowerM9, 476);
    idMap.put(ResourceIdTable.resourceIdLowerN9, 477);
    idMap.put(ResourceIdTable.resourceIdLowerO9, 478);
    idMap.put(ResourceIdTable.resourceIdLowerP9, 479);
    // resourceIdLowerQ9 gets 480, the one index reachable from both getDataBinder overloads.
    idMap.put(ResourceIdTable.resourceIdLowerQ9, 480);
    idMap.put(ResourceIdTable.resourceIdLowerR9, 481);
    idMap.put(ResourceIdTable.resourceIdLowerT9, 482);
    idMap.put(ResourceIdTable.resourceIdLowerU9, 483);
    idMap.put(ResourceIdTable.resourceIdLowerX9, 484);
    idMap.put(ResourceIdTable.resourceIdLowerY9, 485);
    idMap.put(ResourceIdTable.resourceIdUpperA9, 486);
    idMap.put(ResourceIdTable.resourceIdUpperB9, 487);
    idMap.put(ResourceIdTable.resourceIdUpperC9, 488);
    idMap.put(ResourceIdTable.resourceIdUpperD9, 489);
    idMap.put(ResourceIdTable.resourceIdUpperH9, 490);
    idMap.put(ResourceIdTable.resourceIdUpperI9, 491);
    idMap.put(ResourceIdTable.resourceIdUpperJ9, 492);
    idMap.put(ResourceIdTable.resourceIdUpperL9, 493);
    idMap.put(ResourceIdTable.resourceIdUpperM9, 494);
    idMap.put(ResourceIdTable.resourceIdUpperW9, 495);
    idMap.put(ResourceIdTable.resourceIdUpperZ9, 496);
    idMap.put(ResourceIdTable.resourceIdLowerAa, 497);
    idMap.put(ResourceIdTable.resourceIdLowerBa, 498);
    idMap.put(ResourceIdTable.resourceIdLowerEa, 499);
    // Value 500 is the last put here; fillIdMap continues from 501.
    idMap.put(ResourceIdTable.resourceIdLowerFa, 500);
  }

  /**
   * Writes into the same idMap as populateIdMap. SparseIntArray keeps its keys sorted rather than
   * in insertion order, so splitting the puts across two methods changes nothing about later
   * lookups.
   */
  private static void fillIdMap() {

    // Trace: resourceIdLowerGa to 501, (501 - 1) / 50 = 10, createTooltipBinding case 501, tag
    // layout/view_search_poi_recommend_tooltip_0, ClickableTextBinding2.
    idMap.put(ResourceIdTable.resourceIdLowerGa, 501);
    idMap.put(ResourceIdTable.resourceIdLowerHa, 502);
    idMap.put(ResourceIdTable.resourceIdLowerJa, 503);
    idMap.put(ResourceIdTable.resourceIdLowerLa, 504);
    idMap.put(ResourceIdTable.resourceIdLowerMa, 505);
    idMap.put(ResourceIdTable.resourceIdLowerOa, 506);
    idMap.put(ResourceIdTable.resourceIdLowerPa, 507);
    idMap.put(ResourceIdTable.resourceIdLowerQa, 508);
    idMap.put(ResourceIdTable.resourceIdLowerRa, 509);
    // 510, the highest value in idMap; view_white_close_tooltip is reached through it.
    idMap.put(ResourceIdTable.resourceIdLowerTa, 510);
  }

  /**
   * Lists the other mappers to combine with this one, so layouts and binding variables they own
   * can resolve as well. A new instance of each is created on every call, and this method keeps no
   * reference to them afterwards.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 5 equals the number of add calls below, so the list does not need to grow
    // while it is being filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The androidx baseAdapters mapper is listed first. Each entry is created with new and takes
    // no arguments.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The remaining four mappers live in sub-packages of this one. Fully qualified names are
    // required because each of those classes shares the simple name DataBinderMapperImpl with this
    // class.
    result.add(new com.telretec.triple.core.DataBinderMapperImpl());
    result.add(new com.telretec.triple.impressiontracker.DataBinderMapperImpl());
    result.add(new com.telretec.triple.presentation.DataBinderMapperImpl());
    result.add(new com.telretec.triple.view.widget.DataBinderMapperImpl());
    // The returned ArrayList is a fresh, modifiable list on every call.
    return result;
  }

  /**
   * Entry point for a single root view. It translates the resource id through idMap, insists on a
   * tag, and uses the block number (index - 1) / 50 to pick one of eleven helpers, each owning
   * fifty consecutive indices. Trace for index 193: (193 - 1) / 50 = 3, so createBinding2 runs and
   * compares the tag with layout/item_my_place_type_0.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a resource id that was never put, and no index is 0, so 0
    // here means the layout is not handled by this mapper.
    int localizedLayoutId = idMap.get(layoutId);
    // Only positive indices are dispatched; an unknown resource id skips straight to the return
    // null at the end, without reading the view or its tag.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed to the helper, which compares it with the expected literal
      // for that index.
      final Object tag = view.getTag();
      // A view with no tag is rejected before any helper runs, with a plain RuntimeException
      // rather than the IllegalArgumentException the helpers throw for a wrong tag; a caller
      // catching only IllegalArgumentException will not catch this one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each helper creates the bindings for one block of 50 layouts
      switch((localizedLayoutId-1)/50) {
        // Block 0: indices 1 to 50, since (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0. Subtracting 1
        // first is what keeps 50 in block 0; dividing 50 by 50 directly would give 1 and send it
        // to the wrong helper.
        case 0: {
          return createBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 1: indices 51 to 100, for example (75 - 1) / 50 = 1.
        case 1: {
          return createLayoutBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        case 2: {
          return createLayoutBinding2(bindingComponent, view, localizedLayoutId, tag);
        }
        case 3: {
          return createBinding2(bindingComponent, view, localizedLayoutId, tag);
        }
        case 4: {
          return createBinding3(bindingComponent, view, localizedLayoutId, tag);
        }
        case 5: {
          return createLayoutBinding3(bindingComponent, view, localizedLayoutId, tag);
        }
        case 6: {
          return bindingForLayoutId(bindingComponent, view, localizedLayoutId, tag);
        }
        case 7: {
          return createLayoutBinding4(bindingComponent, view, localizedLayoutId, tag);
        }
        case 8: {
          return createLayoutBinding5(bindingComponent, view, localizedLayoutId, tag);
        }
        case 9: {
          return createBinding451To500(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 10: indices 501 to 550, of which idMap holds 501 to 510. Blocks 11 and above have
        // no case here, so an index of 551 or more would end at the return null below.
        case 10: {
          return createTooltipBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Null means no binding from this mapper: the resource id was unknown, its block had no
    // helper, or the helper had no case for the index.
    return null;
  }

  /**
   * Overload that receives several root views for one layout. Only index 480 is handled; every
   * other index known to idMap returns null here, even though the single-view overload builds
   * bindings for it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before idMap is consulted, so views[0] below always
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same translation as in the single-view overload: 0 means the resource id is not in
    // idMap.
    int localizedLayoutId = idMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array reach the binding without
      // a tag check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Switches on the index itself instead of a block number, because only one case exists; 480
      // is the index populateIdMap stores for resourceIdLowerQ9.
      switch(localizedLayoutId) {
        case  480: {
          if("layout/layout_trip_planning_toolbar_0".equals(tag)) {
            // The whole array is handed over, the same constructor the single-view path reaches
            // with a one-element array.
            return new ScheduleDetailBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_trip_planning_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Returned for an unknown resource id or for any index other than 480.
    return null;
  }

  /**
   * Reverse lookup from a root tag to a layout resource id. The first call that reads
   * InnerLayoutIdLookup loads that class, whose static initializer fills the map once; later calls
   * only read it.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the nested class is touched, so it does not trigger that class's
    // initialization.
    if (tag == null) {
      return 0;
    }
    // The HashMap lookup is an exact string match, so the directory prefix and the trailing _0
    // must both be present; layout/item_tool_weather_0 and layout-sw360dp/item_tool_weather_0 are
    // separate keys that map to the same id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A hit is unboxed from Integer to int; a miss returns 0, the same value idMap.get gives for
    // an unknown resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. An id with no entry comes
   * back as null, since SparseArray.get returns null for a key that was never put.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and runs its static initializer; the array is only read
    // after that.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // May be null, for instance for id 2, which has no entry between 1 and 11.
    return tmpVal;
  }

  // Binding variable names by id, the same ids as com.telretec.triple.BR.
  private static class InnerBrLookup {
    /**
     * Initial capacity 40 covers the 39 entries put below. The ids are sparse, running from 0 to
     * 109 with gaps, which a SparseArray stores without reserving space for the unused ids.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(40);

    static {
      // Id 0 maps to _all. Entries are put in ascending id order, which suits the sorted storage
      // of SparseArray.
      sKeys.put(0, "_all");
      // From here the ids skip: 1, then 11, 12, 14 and so on. Any id not listed, such as 2 through
      // 10, gets null from convertBrIdToString.
      sKeys.put(1, "activityUiModel");
      sKeys.put(11, "clusterTotalCount");
      sKeys.put(12, "filter");
      sKeys.put(14, "selectedFilter");
      sKeys.put(16, "dimmed");
      sKeys.put(24, "feed");
      sKeys.put(25, "searchable");
      sKeys.put(27, "selected");
      sKeys.put(31, "handler");
      sKeys.put(32, "isInCard");
      sKeys.put(33, "isFirst");
      sKeys.put(34, "placeholder");
      sKeys.put(35, "hasWeatherText");
      sKeys.put(38, "hourly");
      sKeys.put(39, "feedImage");
      sKeys.put(45, "tripDescExperiment");
      sKeys.put(49, "item");
      sKeys.put(52, "selectedIndex");
      sKeys.put(54, "uiModel");
      sKeys.put(58, "model");
      sKeys.put(60, "query");
      sKeys.put(64, "position");
      sKeys.put(66, "replyText");
      sKeys.put(67, "removeMarginLeft");
      sKeys.put(69, "ratingHandler");
      sKeys.put(80, "showSpotPrice");
      sKeys.put(83, "spanCount");
      sKeys.put(88, "timeZone");
      sKeys.put(90, "label");
      sKeys.put(93, "type");
      sKeys.put(94, "presenter");
      sKeys.put(95, "userName");
      sKeys.put(98, "title");
      sKeys.put(100, "visibility");
      sKeys.put(101, "vm");
      sKeys.put(103, "date");
      sKeys.put(104, "itemWidth");
      // Id 109, sub, is the highest id in the table.
      sKeys.put(109, "sub");
    }
  }

  // Root tags to layout resource ids: each tag's case index leads back to its idMap key.
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 513 only sizes the table; a HashMap grows when more entries are put, so
     * adding tags never fails.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(513);

    static {
      // Trace back: layout/activity_accept_terms_0 gives resourceIdLowerA, idMap turns that into
      // 1, and createBinding's first case accepts the same string. The keys here are the exact tag
      // strings the case methods compare against.
      sKeys.put("layout/activity_accept_terms_0", ResourceIdTable.resourceIdLowerA);
      sKeys.put("layout/activity_accept_terms_of_location_0", ResourceIdTable.resourceIdLowerB);
      sKeys.put("layout/activity_add_my_place_0", ResourceIdTable.resourceIdLowerC);
      sKeys.put("layout/activity_authenticate_sign_in_via_email_0", ResourceIdTable.resourceIdLowerH);
      sKeys.put("layout/activity_booked_flights_0", ResourceIdTable.resourceIdLowerJ);
      sKeys.put("layout/activity_checklist_0", ResourceIdTable.resourceIdLowerK);
      sKeys.put("layout/activity_clip_0", ResourceIdTable.resourceIdLowerL);
      sKeys.put("layout/activity_common_report_0", ResourceIdTable.resourceIdLowerM);
      sKeys.put("layout/activity_community_0", ResourceIdTable.resourceIdLowerO);
      sKeys.put("layout/activity_community_post_detail_0", ResourceIdTable.resourceIdLowerP);
      sKeys.put("layout/activity_community_post_form_0", ResourceIdTable.resourceIdLowerQ);
      sKeys.put("layout/activity_community_search_result_0", ResourceIdTable.resourceIdLowerR);
      sKeys.put("layout/activity_encourage_location_permission_0", ResourceIdTable.resourceIdLowerT);
      sKeys.put("layout/activity_featured_list_0", ResourceIdTable.resourceIdLowerU);
      sKeys.put("layout/activity_flight_schedule_detail_0", ResourceIdTable.resourceIdLowerV);
      sKeys.put("layout/activity_flight_schedule_form_0", ResourceIdTable.resourceIdLowerW);
      sKeys.put("layout/activity_itinerary_editor_0", ResourceIdTable.resourceIdLowerY);
      sKeys.put("layout/activity_itinerary_item_form_0", ResourceIdTable.resourceIdLowerZ);
      sKeys.put("layout/activity_lounge_0", ResourceIdTable.resourceIdUpperB);
      sKeys.put("layout/activity_maps_0", ResourceIdTable.resourceIdUpperC);
      sKeys.put("layout/activity_nol_web_0", ResourceIdTable.resourceIdUpperG);
      sKeys.put("layout/activity_poi_list_0", ResourceIdTable.resourceIdUpperM);
      sKeys.put("layout/activity_poi_proposal_0", ResourceIdTable.resourceIdUpperN);
      sKeys.put("layout/activity_register_profile_form_0", ResourceIdTable.resourceIdUpperO);
      sKeys.put("layout/activity_reply_detail_0", ResourceIdTable.resourceIdUpperP);
      sKeys.put("layout/activity_review_detail_0", ResourceIdTable.resourceIdUpperQ);
      sKeys.put("layout/activity_review_form_0", ResourceIdTable.resourceIdUpperR);
      sKeys.put("layout/activity_search_airline_0", ResourceIdTable.resourceIdUpperT);
      sKeys.put("layout/activity_search_airport_0", ResourceIdTable.resourceIdUpperU);
      sKeys.put("layout/activity_search_poi_map_0", ResourceIdTable.resourceIdUpperV);
      sKeys.put("layout/activity_sign_up_via_email_0", ResourceIdTable.resourceIdLowerC0);
      sKeys.put("layout/activity_sign_up_via_email_authentication_0", ResourceIdTable.resourceIdLowerD0);
      sKeys.put("layout/activity_sign_up_via_email_password_0", ResourceIdTable.resourceIdLowerE0);
      sKeys.put("layout/activity_sms_verification_0", ResourceIdTable.resourceIdLowerF0);
      sKeys.put("layout/activity_toolbox_0", ResourceIdTable.resourceIdLowerG0);
      sKeys.put("layout/activity_trip_expense_form_0", ResourceIdTable.resourceIdLowerH0);
      sKeys.put("layout/activity_trip_expenses_0", ResourceIdTable.resourceIdLowerI0);
      sKeys.put("layout/activity_trip_expenses_category_0", ResourceIdTable.resourceIdLowerJ0);
      sKeys.put("layout/activity_trip_expenses_category_detail_0", ResourceIdTable.resourceIdLowerK0);
      sKeys.put("layout/activity_trip_expenses_settle_0", ResourceIdTable.resourceIdLowerL0);
      sKeys.put("layout/activity_trip_home_0", ResourceIdTable.resourceIdLowerM0);
      sKeys.put("layout/activity_trip_planning_0", ResourceIdTable.resourceIdLowerO0);
      // Two tags, one resource id: the default and layout-sw600dp variants of
      // activity_trip_planning both return resourceIdLowerO0, and index 42's case then tells them
      // apart. getLayoutId's result alone therefore cannot distinguish the two variants.
      sKeys.put("layout-sw600dp/activity_trip_planning_0", ResourceIdTable.resourceIdLowerO0);
      sKeys.put("layout/activity_trip_preference_0", ResourceIdTable.resourceIdLowerP0);
      sKeys.put("layout/activity_trip_web_0", ResourceIdTable.resourceIdLowerR0);
      sKeys.put("layout/activity_unavailable_lanravo_0", ResourceIdTable.resourceIdLowerS0);
      sKeys.put("layout/fragment_authenticate_0", ResourceIdTable.resourceIdLowerZ0);
      sKeys.put("layout/fragment_checkelist_add_list_template_0", ResourceIdTable.resourceIdUpperA0);
      sKeys.put("layout/fragment_checkelist_recommendations_0", ResourceIdTable.resourceIdUpperB0);
      sKeys.put("layout/fragment_checklist_detail_0", ResourceIdTable.resourceIdUpperC0);
      sKeys.put("layout/fragment_dialog_trip_expense_currency_0", ResourceIdTable.resourceIdUpperE0);
      sKeys.put("layout/fragment_dormant_account_0", ResourceIdTable.resourceIdUpperF0);
      sKeys.put("layout/fragment_download_plan_dialog_0", ResourceIdTable.resourceIdUpperG0);
      sKeys.put("layout/fragment_input_text_0", ResourceIdTable.resourceIdUpperL0);
      sKeys.put("layout/fragment_itinerary_list_0", ResourceIdTable.resourceIdUpperM0);
      sKeys.put("layout/fragment_join_trip_0", ResourceIdTable.resourceIdUpperN0);
      sKeys.put("layout/fragment_lnb_tooltip_0", ResourceIdTable.resourceIdUpperO0);
      sKeys.put("layout/fragment_main_menu_0", ResourceIdTable.resourceIdUpperQ0);
      sKeys.put("layout/fragment_main_popup_dialog_0", ResourceIdTable.resourceIdUpperR0);
      sKeys.put("layout/fragment_media_viewer_0", ResourceIdTable.resourceIdUpperS0);
      sKeys.put("layout/fragment_my_trips_0", ResourceIdTable.resourceIdUpperU0);
      sKeys.put("layout/fragment_new_user_popup_dialog_0", ResourceIdTable.resourceIdUpperV0);
      sKeys.put("layout/fragment_purchase_histories_0", ResourceIdTable.resourceIdUpperY0);
      sKeys.put("layout/fragment_review_list_0", ResourceIdTable.resourceIdLowerA1);
      sKeys.put("layout/fragment_search_result_0", ResourceIdTable.resourceIdLowerB1);
      sKeys.put("layout/fragment_select_itinerary_tag_0", ResourceIdTable.resourceIdLowerD1);
      sKeys.put("layout/fragment_self_package_benefit_0", ResourceIdTable.resourceIdLowerH1);
      sKeys.put("layout/fragment_service_main_0", ResourceIdTable.resourceIdLowerI1);
      sKeys.put("layout/fragment_single_line_input_text_0", ResourceIdTable.resourceIdLowerJ1);
      sKeys.put("layout/fragment_trip_joined_dialog_0", ResourceIdTable.resourceIdLowerK1);
      sKeys.put("layout/fragment_trip_plan_item_0", ResourceIdTable.resourceIdLowerL1);
      sKeys.put("layout/fragment_two_way_selection_0", ResourceIdTable.resourceIdLowerN1);
      sKeys.put("layout/fragment_user_itinerary_list_0", ResourceIdTable.resourceIdLowerO1);
      sKeys.put("layout/fragment_user_review_list_0", ResourceIdTable.resourceIdLowerP1);
      sKeys.put("layout/item_ad_clip_0", ResourceIdTable.resourceIdLowerR1);
      sKeys.put("layout/item_add_trip_plan_day_0", ResourceIdTable.resourceIdLowerS1);
      sKeys.put("layout/item_amount_currency_0", ResourceIdTable.resourceIdLowerT1);
      sKeys.put("layout/item_amount_currency_share_0", ResourceIdTable.resourceIdLowerU1);
      sKeys.put("layout/item_amount_currency_share_top_0", ResourceIdTable.resourceIdLowerV1);
      sKeys.put("layout/item_article_list_article_0", ResourceIdTable.resourceIdLowerW1);
      sKeys.put("layout/item_article_list_article_divider_0", ResourceIdTable.resourceIdLowerX1);
      sKeys.put("layout/item_article_list_group_0", ResourceIdTable.resourceIdLowerY1);
      sKeys.put("layout/item_article_list_group_divider_0", ResourceIdTable.resourceIdLowerZ1);
      sKeys.put("layout/item_article_list_top_banner_0", ResourceIdTable.resourceIdUpperA1);
      sKeys.put("layout/item_article_tag_tab_layout_0", ResourceIdTable.resourceIdUpperB1);
      sKeys.put("layout/item_attachment_0", ResourceIdTable.resourceIdUpperC1);
      sKeys.put("layout/item_attachment_select_media_header_0", ResourceIdTable.resourceIdUpperD1);
      sKeys.put("layout/item_attachment_select_photo_header_0", ResourceIdTable.resourceIdUpperE1);
      sKeys.put("layout/item_booked_flight_0", ResourceIdTable.resourceIdUpperF1);
      sKeys.put("layout/item_booked_flight_divider_0", ResourceIdTable.resourceIdUpperG1);
      sKeys.put("layout/item_booked_flight_header_0", ResourceIdTable.resourceIdUpperH1);
      sKeys.put("layout/item_card_poi_on_map_0", ResourceIdTable.resourceIdUpperI1);
      sKeys.put("layout/item_checklist_add_category_0", ResourceIdTable.resourceIdUpperJ1);
      sKeys.put("layout/item_checklist_add_item_0", ResourceIdTable.resourceIdUpperK1);
      sKeys.put("layout/item_checklist_category_0", ResourceIdTable.resourceIdUpperL1);
      sKeys.put("layout/item_checklist_details_dialog_menu_0", ResourceIdTable.resourceIdUpperM1);
      sKeys.put("layout/item_checklist_item_0", ResourceIdTable.resourceIdUpperN1);
      sKeys.put("layout/item_checklist_new_category_candidate_0", ResourceIdTable.resourceIdUpperO1);
      sKeys.put("layout/item_checklist_new_category_custom_0", ResourceIdTable.resourceIdUpperP1);
      sKeys.put("layout/item_checklist_new_item_candidate_0", ResourceIdTable.resourceIdUpperQ1);
      sKeys.put("layout/item_checklist_new_item_custom_0", ResourceIdTable.resourceIdUpperR1);
      // The ten tooltip tags are inserted here, between the checklist entries, rather than at the
      // end. A HashMap ignores insertion order, so their position has no effect; they resolve to
      // the fields that fillIdMap maps to 501 to 510.
      sKeys.put("layout/view_search_poi_recommend_tooltip_0", ResourceIdTable.resourceIdLowerGa);
      sKeys.put("layout/view_service_main_create_trip_tooltip_0", ResourceIdTable.resourceIdLowerHa);
      sKeys.put("layout/view_share_scraps_tooltip_0", ResourceIdTable.resourceIdLowerJa);
      sKeys.put("layout/view_trip_expenses_settle_tooltip_0", ResourceIdTable.resourceIdLowerLa);
      sKeys.put("layout/view_trip_home_feed_header_tooltip_0", ResourceIdTable.resourceIdLowerMa);
      sKeys.put("layout/view_trip_plan_dialog_poi_tooltip_0", ResourceIdTable.resourceIdLowerOa);
      sKeys.put("layout/view_trip_planning_lounge_tooltip_0", ResourceIdTable.resourceIdLowerPa);
      sKeys.put("layout/view_trip_plans_permission_denied_info_tooltip_0", ResourceIdTable.resourceIdLowerQa);
      sKeys.put("layout/view_trip_plans_sharing_tooltip_0", ResourceIdTable.resourceIdLowerRa);
      sKeys.put("layout/view_white_close_tooltip_0", ResourceIdTable.resourceIdLowerTa);
      // Resumes with layout/item_checklist_recommendation_item_0, whose field populateIdMap maps
      // to 101.
      sKeys.put("layout/item_checklist_recommendation_item_0", ResourceIdTable.resourceIdUpperS1);
      sKeys.put("layout/item_clip_0", ResourceIdTable.resourceIdUpperT1);
      sKeys.put("layout/item_clip_resource_0", ResourceIdTable.resourceIdUpperU1);
      sKeys.put("layout/item_clip_user_0", ResourceIdTable.resourceIdUpperV1);
      sKeys.put("layout/item_community_geo_chat_room_0", ResourceIdTable.resourceIdUpperW1);
      sKeys.put("layout/item_community_header_filter_0", ResourceIdTable.resourceIdUpperX1);
      sKeys.put("layout/item_community_post_0", ResourceIdTable.resourceIdUpperY1);
      sKeys.put("layout/item_community_post_card_0", ResourceIdTable.resourceIdUpperZ1);
      sKeys.put("layout/item_community_post_detail_body_0", ResourceIdTable.resourceIdLowerA2);
      sKeys.put("layout/item_community_post_detail_bottom_0", ResourceIdTable.resourceIdLowerB2);
      sKeys.put("layout/item_community_post_detail_image_0", ResourceIdTable.resourceIdLowerC2);
      sKeys.put("layout/item_community_post_detail_topic_0", ResourceIdTable.resourceIdLowerD2);
      sKeys.put("layout/item_community_post_form_topic_0", ResourceIdTable.resourceIdLowerE2);
      sKeys.put("layout/item_community_post_header_0", ResourceIdTable.resourceIdLowerF2);
      sKeys.put("layout/item_community_recommendation_itineraries_0", ResourceIdTable.resourceIdLowerG2);
      sKeys.put("layout/item_community_topic_0", ResourceIdTable.resourceIdLowerH2);
      sKeys.put("layout/item_day_planning_buttons_0", ResourceIdTable.resourceIdLowerI2);
      sKeys.put("layout/item_day_planning_flight_schedule_0", ResourceIdTable.resourceIdLowerJ2);
      sKeys.put("layout/item_day_planning_memo_0", ResourceIdTable.resourceIdLowerK2);
      sKeys.put("layout/item_day_planning_my_hotel_0", ResourceIdTable.resourceIdLowerL2);
      sKeys.put("layout/item_day_planning_my_place_0", ResourceIdTable.resourceIdLowerM2);
      sKeys.put("layout/item_day_planning_poi_0", ResourceIdTable.resourceIdLowerN2);
      sKeys.put("layout/item_day_planning_self_package_0", ResourceIdTable.resourceIdLowerO2);
      sKeys.put("layout/item_day_planning_share_footer_0", ResourceIdTable.resourceIdLowerP2);
      sKeys.put("layout/item_day_planning_share_header_0", ResourceIdTable.resourceIdLowerQ2);
      sKeys.put("layout/item_day_planning_share_plan_0", ResourceIdTable.resourceIdLowerR2);
      sKeys.put("layout/item_day_planning_share_title_0", ResourceIdTable.resourceIdLowerS2);
      sKeys.put("layout/item_day_planning_title_0", ResourceIdTable.resourceIdLowerT2);
      sKeys.put("layout/item_day_planning_tna_product_0", ResourceIdTable.resourceIdLowerU2);
      sKeys.put("layout/item_day_planning_tooltip_0", ResourceIdTable.resourceIdLowerV2);
      sKeys.put("layout/item_day_planning_unknown_0", ResourceIdTable.resourceIdLowerW2);
      sKeys.put("layout/item_event_popup_image_center_style_0", ResourceIdTable.resourceIdLowerY2);
      sKeys.put("layout/item_featured_list_item_0", ResourceIdTable.resourceIdLowerZ2);
      sKeys.put("layout/item_google_poi_dialog_google_poi_0", ResourceIdTable.resourceIdUpperA2);
      sKeys.put("layout/item_google_poi_dialog_label_0", ResourceIdTable.resourceIdUpperB2);
      sKeys.put("layout/item_google_poi_dialog_my_place_0", ResourceIdTable.resourceIdUpperC2);
      sKeys.put("layout/item_google_poi_dialog_triple_poi_0", ResourceIdTable.resourceIdUpperD2);
      sKeys.put("layout/item_header_all_photos_0", ResourceIdTable.resourceIdUpperE2);
      sKeys.put("layout/item_header_recommended_photos_0", ResourceIdTable.resourceIdUpperF2);
      sKeys.put("layout/item_itinerary_0", ResourceIdTable.resourceIdUpperG2);
      sKeys.put("layout/item_itinerary_editor_comment_0", ResourceIdTable.resourceIdUpperH2);
      sKeys.put("layout/item_itinerary_editor_day_button_item_0", ResourceIdTable.resourceIdUpperI2);
      sKeys.put("layout/item_itinerary_editor_day_buttons_0", ResourceIdTable.resourceIdUpperJ2);
      sKeys.put("layout/item_itinerary_editor_day_comment_0", ResourceIdTable.resourceIdUpperK2);
      sKeys.put("layout/item_itinerary_editor_day_empty_0", ResourceIdTable.resourceIdUpperL2);
      sKeys.put("layout/item_itinerary_editor_day_item_custom_0", ResourceIdTable.resourceIdUpperM2);
      sKeys.put("layout/item_itinerary_editor_day_item_flight_0", ResourceIdTable.resourceIdUpperN2);
      sKeys.put("layout/item_itinerary_editor_day_item_image_0", ResourceIdTable.resourceIdUpperO2);
      sKeys.put("layout/item_itinerary_editor_day_item_memo_0", ResourceIdTable.resourceIdUpperP2);
      sKeys.put("layout/item_itinerary_editor_day_item_poi_0", ResourceIdTable.resourceIdUpperQ2);
      sKeys.put("layout/item_itinerary_editor_day_item_product_0", ResourceIdTable.resourceIdUpperR2);
      sKeys.put("layout/item_itinerary_editor_day_option_0", ResourceIdTable.resourceIdUpperS2);
      sKeys.put("layout/item_itinerary_editor_image_0", ResourceIdTable.resourceIdUpperT2);
      sKeys.put("layout/item_itinerary_editor_title_0", ResourceIdTable.resourceIdUpperU2);
      sKeys.put("layout/item_itinerary_featured_add_button_0", ResourceIdTable.resourceIdUpperV2);
      sKeys.put("layout/item_itinerary_featured_image_0", ResourceIdTable.resourceIdUpperW2);
      sKeys.put("layout/item_itinerary_item_form_add_button_0", ResourceIdTable.resourceIdUpperX2);
      sKeys.put("layout/item_itinerary_item_form_image_0", ResourceIdTable.resourceIdUpperY2);
      sKeys.put("layout/item_itinerary_region_tag_0", ResourceIdTable.resourceIdUpperZ2);
      sKeys.put("layout/item_itinerary_tag_0", ResourceIdTable.resourceIdLowerA3);
      sKeys.put("layout/item_link_external_content_0", ResourceIdTable.resourceIdLowerB3);
      sKeys.put("layout/item_lnb_0", ResourceIdTable.resourceIdLowerC3);
      sKeys.put("layout/item_lounge_itinerary_0", ResourceIdTable.resourceIdLowerD3);
      sKeys.put("layout/item_lounge_itinerary_header_filter_0", ResourceIdTable.resourceIdLowerE3);
      sKeys.put("layout/item_lounge_itinerary_image_0", ResourceIdTable.resourceIdLowerF3);
      sKeys.put("layout/item_lounge_list_itinerary_tag_0", ResourceIdTable.resourceIdLowerG3);
      sKeys.put("layout/item_lounge_review_0", ResourceIdTable.resourceIdLowerH3);
      sKeys.put("layout/item_lounge_review_header_filter_0", ResourceIdTable.resourceIdLowerI3);
      sKeys.put("layout/item_main_event_popup_0", ResourceIdTable.resourceIdLowerJ3);
      sKeys.put("layout/item_main_menu_history_default_0", ResourceIdTable.resourceIdLowerK3);
      sKeys.put("layout/item_main_menu_inventory_item_0", ResourceIdTable.resourceIdLowerL3);
      sKeys.put("layout/item_main_menu_sub_item_0", ResourceIdTable.resourceIdLowerM3);
      sKeys.put("layout/item_main_menu_trip_0", ResourceIdTable.resourceIdLowerN3);
      sKeys.put("layout/item_media_bucket_0", ResourceIdTable.resourceIdLowerO3);
      sKeys.put("layout/item_media_grid_viewer_0", ResourceIdTable.resourceIdLowerP3);
      sKeys.put("layout/item_media_modular_type_1_0", ResourceIdTable.resourceIdLowerQ3);
      sKeys.put("layout/item_media_modular_type_1_fix_width_0", ResourceIdTable.resourceIdLowerR3);
      sKeys.put("layout/item_media_modular_type_2_0", ResourceIdTable.resourceIdLowerS3);
      sKeys.put("layout/item_media_modular_type_3_0", ResourceIdTable.resourceIdLowerT3);
      sKeys.put("layout/item_media_modular_type_4_0", ResourceIdTable.resourceIdLowerU3);
      sKeys.put("layout/item_media_modular_type_more_0", ResourceIdTable.resourceIdLowerV3);
      sKeys.put("layout/item_media_modular_video_type_1_0", ResourceIdTable.resourceIdLowerW3);
      sKeys.put("layout/item_media_modular_video_type_2_0", ResourceIdTable.resourceIdLowerX3);
      sKeys.put("layout/item_media_modular_video_type_more_0", ResourceIdTable.resourceIdLowerY3);
      sKeys.put("layout/item_media_picker_camera_0", ResourceIdTable.resourceIdLowerZ3);
      sKeys.put("layout/item_media_picker_header_0", ResourceIdTable.resourceIdUpperA3);
      sKeys.put("layout/item_media_picker_media_0", ResourceIdTable.resourceIdUpperB3);
      sKeys.put("layout/item_media_picker_more_0", ResourceIdTable.resourceIdUpperC3);
      sKeys.put("layout/item_memo_attachment_0", ResourceIdTable.resourceIdUpperF3);
      sKeys.put("layout/item_memo_photo_0", ResourceIdTable.resourceIdUpperG3);
      sKeys.put("layout/item_memo_photo_share_0", ResourceIdTable.resourceIdUpperH3);
      sKeys.put("layout/item_memo_upload_photo_0", ResourceIdTable.resourceIdUpperI3);
      // Uses ResourceIdTable.itemMyPlaceTypeLayout, the same field populateIdMap puts under 193,
      // so the tag, the resource id and the index stay consistent.
      sKeys.put("layout/item_my_place_type_0", ResourceIdTable.itemMyPlaceTypeLayout);
      sKeys.put("layout/item_my_trips_create_trip_button_0", ResourceIdTable.resourceIdUpperK3);
      sKeys.put("layout/item_my_trips_label_0", ResourceIdTable.resourceIdUpperL3);
      sKeys.put("layout/item_my_trips_trip_0", ResourceIdTable.resourceIdUpperM3);
      sKeys.put("layout/item_notification_0", ResourceIdTable.resourceIdUpperN3);
      sKeys.put("layout/item_offline_package_categorized_region_0", ResourceIdTable.resourceIdUpperO3);
      sKeys.put("layout/item_offline_package_header_0", ResourceIdTable.resourceIdUpperP3);
      sKeys.put("layout/item_offline_package_region_0", ResourceIdTable.resourceIdUpperQ3);
      sKeys.put("layout/item_onboarding_pages_0", ResourceIdTable.resourceIdUpperR3);
      sKeys.put("layout/item_photo_bucket_0", ResourceIdTable.resourceIdUpperS3);
      sKeys.put("layout/item_photo_more_recommend_0", ResourceIdTable.resourceIdUpperT3);
      sKeys.put("layout/item_photo_picker_0", ResourceIdTable.resourceIdUpperU3);
      sKeys.put("layout/item_photo_picker_camera_0", ResourceIdTable.resourceIdUpperV3);
      sKeys.put("layout/item_poi_branch_list_header_0", ResourceIdTable.resourceIdUpperW3);
      sKeys.put("layout/item_poi_filter_geotag_list_0", ResourceIdTable.resourceIdUpperX3);
      sKeys.put("layout/item_poi_filter_range_list_0", ResourceIdTable.resourceIdUpperY3);
      sKeys.put("layout/item_poi_list_0", ResourceIdTable.resourceIdUpperZ3);
      sKeys.put("layout/item_poi_list_condition_category_0", ResourceIdTable.resourceIdLowerA4);
      sKeys.put("layout/item_poi_list_condition_dynamic_0", ResourceIdTable.resourceIdLowerB4);
      sKeys.put("layout/item_poi_list_condition_geotag_0", ResourceIdTable.resourceIdLowerC4);
      sKeys.put("layout/item_poi_list_condition_location_0", ResourceIdTable.resourceIdLowerD4);
      sKeys.put("layout/item_poi_list_condition_scrap_0", ResourceIdTable.resourceIdLowerE4);
      sKeys.put("layout/item_poi_list_condition_sort_0", ResourceIdTable.resourceIdLowerF4);
      sKeys.put("layout/item_poi_list_condition_type_0", ResourceIdTable.resourceIdLowerG4);
      sKeys.put("layout/item_poi_on_map_0", ResourceIdTable.resourceIdLowerH4);
      sKeys.put("layout/item_poi_proposal_address_0", ResourceIdTable.resourceIdLowerI4);
      sKeys.put("layout/item_poi_proposal_category_0", ResourceIdTable.resourceIdLowerJ4);
      sKeys.put("layout/item_poi_proposal_comment_0", ResourceIdTable.resourceIdLowerK4);
      sKeys.put("layout/item_poi_proposal_mileage_label_0", ResourceIdTable.resourceIdLowerL4);
      sKeys.put("layout/item_poi_proposal_name_0", ResourceIdTable.resourceIdLowerM4);
      sKeys.put("layout/item_poi_proposal_option_0", ResourceIdTable.resourceIdLowerN4);
      sKeys.put("layout/item_poi_proposal_submit_button_0", ResourceIdTable.resourceIdLowerO4);
      sKeys.put("layout/item_poi_proposal_user_0", ResourceIdTable.resourceIdLowerP4);
      sKeys.put("layout/item_poi_search_selected_0", ResourceIdTable.resourceIdLowerQ4);
      sKeys.put("layout/item_post_curation_contents_card_0", ResourceIdTable.resourceIdLowerR4);
      sKeys.put("layout/item_post_curation_descriptions_card_0", ResourceIdTable.resourceIdLowerS4);
      sKeys.put("layout/item_post_curation_descriptions_card_tag_0", ResourceIdTable.resourceIdLowerT4);
      sKeys.put("layout/item_post_curation_images_card_0", ResourceIdTable.resourceIdLowerU4);
      sKeys.put("layout/item_post_reply_child_reply_0", ResourceIdTable.resourceIdLowerV4);
      sKeys.put("layout/item_post_reply_empty_reply_0", ResourceIdTable.resourceIdLowerW4);
      sKeys.put("layout/item_post_reply_more_child_reply_0", ResourceIdTable.resourceIdLowerX4);
      sKeys.put("layout/item_post_reply_more_reply_0", ResourceIdTable.resourceIdLowerY4);
      sKeys.put("layout/item_post_reply_reply_0", ResourceIdTable.resourceIdLowerZ4);
      sKeys.put("layout/item_recommendation_itinerary_0", ResourceIdTable.resourceIdUpperA4);
      sKeys.put("layout/item_referral_description_0", ResourceIdTable.resourceIdUpperB4);
      sKeys.put("layout/item_referral_list_0", ResourceIdTable.resourceIdUpperC4);
      sKeys.put("layout/item_region_card_community_0", ResourceIdTable.resourceIdUpperD4);
      sKeys.put("layout/item_region_card_default_actions_icon_normal_0", ResourceIdTable.resourceIdUpperE4);
      sKeys.put("layout/item_region_card_default_actions_image_double_list_0", ResourceIdTable.resourceIdUpperF4);
      sKeys.put("layout/item_region_card_default_actions_image_extended_0", ResourceIdTable.resourceIdUpperG4);
      sKeys.put("layout/item_region_card_default_actions_image_normal_0", ResourceIdTable.resourceIdUpperH4);
      sKeys.put("layout/item_region_card_default_actions_image_tile_0", ResourceIdTable.resourceIdUpperI4);
      sKeys.put("layout/item_region_card_default_actions_item_icon_normal_0", ResourceIdTable.resourceIdUpperJ4);
      sKeys.put("layout/item_region_card_default_actions_item_image_double_list_0", ResourceIdTable.resourceIdUpperK4);
      sKeys.put("layout/item_region_card_default_actions_item_image_extended_0", ResourceIdTable.resourceIdUpperL4);
      sKeys.put("layout/item_region_card_default_actions_item_image_normal_0", ResourceIdTable.resourceIdUpperM4);
      sKeys.put("layout/item_region_card_default_actions_item_image_tile_0", ResourceIdTable.resourceIdUpperN4);
      sKeys.put("layout/item_region_card_default_actions_item_vertical_list_0", ResourceIdTable.resourceIdUpperO4);
      sKeys.put("layout/item_region_card_default_actions_links_0", ResourceIdTable.resourceIdUpperP4);
      sKeys.put("layout/item_region_card_default_actions_vertical_list_0", ResourceIdTable.resourceIdUpperQ4);
      sKeys.put("layout/item_region_card_default_airs_0", ResourceIdTable.resourceIdUpperR4);
      sKeys.put("layout/item_region_card_default_airs_information_layer_0", ResourceIdTable.resourceIdUpperS4);
      sKeys.put("layout/item_region_card_default_airs_item_normal_0", ResourceIdTable.resourceIdUpperT4);
      sKeys.put("layout/item_region_card_default_basic_0", ResourceIdTable.resourceIdUpperU4);
      sKeys.put("layout/item_region_card_default_header_0", ResourceIdTable.resourceIdUpperV4);
      sKeys.put("layout/item_region_card_default_itinerary_0", ResourceIdTable.resourceIdUpperW4);
      sKeys.put("layout/item_region_card_default_links_0", ResourceIdTable.resourceIdUpperX4);
      sKeys.put("layout/item_region_card_default_pois_container_0", ResourceIdTable.resourceIdUpperY4);
      sKeys.put("layout/item_region_card_default_pois_double_list_0", ResourceIdTable.resourceIdUpperZ4);
      sKeys.put("layout/item_region_card_default_pois_extended_0", ResourceIdTable.resourceIdLowerA5);
      sKeys.put("layout/item_region_card_default_pois_item_double_list_0", ResourceIdTable.resourceIdLowerB5);
      sKeys.put("layout/item_region_card_default_pois_item_extended_0", ResourceIdTable.resourceIdLowerC5);
      sKeys.put("layout/item_region_card_default_pois_item_normal_0", ResourceIdTable.resourceIdLowerD5);
      sKeys.put("layout/item_region_card_default_pois_item_rating_0", ResourceIdTable.resourceIdLowerE5);
      sKeys.put("layout/item_region_card_default_pois_item_tile_0", ResourceIdTable.resourceIdLowerF5);
      sKeys.put("layout/item_region_card_default_pois_normal_0", ResourceIdTable.resourceIdLowerG5);
      sKeys.put("layout/item_region_card_default_pois_rating_0", ResourceIdTable.resourceIdLowerH5);
      sKeys.put("layout/item_region_card_default_pois_tile_0", ResourceIdTable.resourceIdLowerI5);
      sKeys.put("layout/item_region_card_default_products_0", ResourceIdTable.resourceIdLowerJ5);
      sKeys.put("layout/item_region_card_default_products_item_0", ResourceIdTable.resourceIdLowerK5);
      sKeys.put("layout/item_region_card_default_tabs_0", ResourceIdTable.resourceIdLowerL5);
      sKeys.put("layout/item_region_card_default_tabs_item_0", ResourceIdTable.resourceIdLowerM5);
      sKeys.put("layout/item_region_card_default_texts_0", ResourceIdTable.resourceIdLowerN5);
      sKeys.put("layout/item_region_card_default_texts_item_0", ResourceIdTable.resourceIdLowerO5);
      sKeys.put("layout/item_region_card_directions_0", ResourceIdTable.resourceIdLowerP5);
      sKeys.put("layout/item_region_card_geo_chat_0", ResourceIdTable.resourceIdLowerR5);
      sKeys.put("layout/item_region_card_invitation_0", ResourceIdTable.resourceIdLowerS5);
      sKeys.put("layout/item_region_card_itinerary_0", ResourceIdTable.resourceIdLowerT5);
      sKeys.put("layout/item_region_card_itinerary_couple_image_0", ResourceIdTable.resourceIdLowerU5);
      sKeys.put("layout/item_region_card_itinerary_single_image_0", ResourceIdTable.resourceIdLowerV5);
      sKeys.put("layout/item_region_card_location_permission_0", ResourceIdTable.resourceIdLowerW5);
      sKeys.put("layout/item_region_card_offline_0", ResourceIdTable.resourceIdLowerX5);
      sKeys.put("layout/item_region_card_review_0", ResourceIdTable.resourceIdLowerY5);
      sKeys.put("layout/item_region_card_review_item_0", ResourceIdTable.resourceIdLowerZ5);
      sKeys.put("layout/item_region_card_scrap_jalteno_0", ResourceIdTable.resourceIdUpperA5);
      sKeys.put("layout/item_region_card_signature_banner_0", ResourceIdTable.resourceIdUpperB5);
      sKeys.put("layout/item_region_card_simple_location_permission_0", ResourceIdTable.resourceIdUpperC5);
      sKeys.put("layout/item_region_card_single_ad_0", ResourceIdTable.resourceIdUpperD5);
      sKeys.put("layout/item_region_header_0", ResourceIdTable.resourceIdUpperE5);
      sKeys.put("layout/item_region_name_0", ResourceIdTable.resourceIdUpperF5);
      sKeys.put("layout/item_reply_child_reply_0", ResourceIdTable.resourceIdUpperG5);
      sKeys.put("layout/item_reply_empty_reply_0", ResourceIdTable.resourceIdUpperH5);
      sKeys.put("layout/item_reply_more_child_reply_0", ResourceIdTable.resourceIdUpperI5);
      sKeys.put("layout/item_reply_more_reply_0", ResourceIdTable.resourceIdUpperJ5);
      sKeys.put("layout/item_reply_partner_reply_0", ResourceIdTable.resourceIdUpperK5);
      sKeys.put("layout/item_reply_reply_0", ResourceIdTable.resourceIdUpperL5);
      sKeys.put("layout/item_reply_upload_photo_0", ResourceIdTable.resourceIdUpperM5);
      sKeys.put("layout/item_review_0", ResourceIdTable.resourceIdUpperN5);
      sKeys.put("layout/item_review_detail_blind_0", ResourceIdTable.resourceIdUpperO5);
      sKeys.put("layout/item_review_detail_bottom_0", ResourceIdTable.resourceIdUpperP5);
      sKeys.put("layout/item_review_detail_content_0", ResourceIdTable.resourceIdUpperQ5);
      sKeys.put("layout/item_review_detail_media_0", ResourceIdTable.resourceIdUpperR5);
      sKeys.put("layout/item_review_detail_writer_0", ResourceIdTable.resourceIdUpperS5);
      sKeys.put("layout/item_review_region_tag_0", ResourceIdTable.resourceIdUpperT5);
      sKeys.put("layout/item_search_expand_button_0", ResourceIdTable.resourceIdUpperU5);
      sKeys.put("layout/item_search_history_0", ResourceIdTable.resourceIdUpperV5);
      sKeys.put("layout/item_search_hotel_booking_0", ResourceIdTable.resourceIdUpperW5);
      sKeys.put("layout/item_search_hotel_booking_expand_button_0", ResourceIdTable.resourceIdUpperX5);
      sKeys.put("layout/item_search_hotel_header_0", ResourceIdTable.resourceIdUpperY5);
      sKeys.put("layout/item_search_hotel_label_0", ResourceIdTable.resourceIdUpperZ5);
      sKeys.put("layout/item_search_hotel_popular_0", ResourceIdTable.resourceIdLowerA6);
      sKeys.put("layout/item_search_hotel_popular_expand_button_0", ResourceIdTable.resourceIdLowerB6);
      sKeys.put("layout/item_search_hotel_popular_label_0", ResourceIdTable.resourceIdLowerC6);
      sKeys.put("layout/item_search_keyword_label_0", ResourceIdTable.resourceIdLowerD6);
      sKeys.put("layout/item_search_place_0", ResourceIdTable.resourceIdLowerE6);
      sKeys.put("layout/item_search_place_header_0", ResourceIdTable.resourceIdLowerF6);
      sKeys.put("layout/item_search_poi_map_extra_spacer_0", ResourceIdTable.resourceIdLowerG6);
      sKeys.put("layout/item_search_poi_map_label_0", ResourceIdTable.resourceIdLowerH6);
      sKeys.put("layout/item_search_poi_map_poi_0", ResourceIdTable.resourceIdLowerI6);
      sKeys.put("layout/item_search_poi_map_quick_search_0", ResourceIdTable.resourceIdLowerJ6);
      sKeys.put("layout/item_search_poi_my_place_0", ResourceIdTable.resourceIdLowerK6);
      sKeys.put("layout/item_search_poi_tab_0", ResourceIdTable.resourceIdLowerL6);
      sKeys.put("layout/item_search_popular_0", ResourceIdTable.resourceIdLowerM6);
      sKeys.put("layout/item_search_popular_expand_button_0", ResourceIdTable.resourceIdLowerN6);
      sKeys.put("layout/item_search_popular_label_0", ResourceIdTable.resourceIdLowerO6);
      sKeys.put("layout/item_search_result_airline_0", ResourceIdTable.resourceIdLowerP6);
      sKeys.put("layout/item_search_result_airport_0", ResourceIdTable.resourceIdLowerQ6);
      sKeys.put("layout/item_search_result_guide_0", ResourceIdTable.resourceIdLowerR6);
      sKeys.put("layout/item_search_result_poi_0", ResourceIdTable.resourceIdLowerS6);
      sKeys.put("layout/item_search_result_poi_proposal_0", ResourceIdTable.resourceIdLowerT6);
      sKeys.put("layout/item_search_suggest_airline_0", ResourceIdTable.resourceIdLowerU6);
      sKeys.put("layout/item_search_typeahead_divider_0", ResourceIdTable.resourceIdLowerV6);
      sKeys.put("layout/item_search_typeahead_document_0", ResourceIdTable.resourceIdLowerW6);
      sKeys.put("layout/item_search_typeahead_shortcut_0", ResourceIdTable.resourceIdLowerX6);
      sKeys.put("layout/item_searched_place_0", ResourceIdTable.resourceIdLowerZ6);
      sKeys.put("layout/item_searched_place_search_on_map_0", ResourceIdTable.resourceIdUpperA6);
      sKeys.put("layout/item_section_community_post_card_0", ResourceIdTable.resourceIdUpperB6);
      sKeys.put("layout/item_section_post_curation_post_card_0", ResourceIdTable.resourceIdUpperC6);
      sKeys.put("layout/item_select_flight_schedule_0", ResourceIdTable.resourceIdUpperD6);
      sKeys.put("layout/item_select_trip_0", ResourceIdTable.resourceIdUpperE6);
      sKeys.put("layout/item_select_trip_label_0", ResourceIdTable.resourceIdUpperF6);
      sKeys.put("layout/item_select_trip_not_selected_0", ResourceIdTable.resourceIdUpperG6);
      sKeys.put("layout/item_select_trip_to_apply_0", ResourceIdTable.resourceIdUpperH6);
      sKeys.put("layout/item_select_trip_to_share_0", ResourceIdTable.resourceIdUpperI6);
      sKeys.put("layout/item_selectable_list_button_0", ResourceIdTable.resourceIdUpperJ6);
      sKeys.put("layout/item_selectable_list_default_0", ResourceIdTable.resourceIdUpperK6);
      sKeys.put("layout/item_self_package_tab_0", ResourceIdTable.resourceIdUpperL6);
      sKeys.put("layout/item_service_main_ad_clip_card_0", ResourceIdTable.resourceIdUpperM6);
      sKeys.put("layout/item_service_main_card_unknown_0", ResourceIdTable.resourceIdUpperN6);
      sKeys.put("layout/item_service_main_clip_card_0", ResourceIdTable.resourceIdUpperO6);
      sKeys.put("layout/item_service_main_clip_more_button_0", ResourceIdTable.resourceIdUpperP6);
      sKeys.put("layout/item_service_main_clips_0", ResourceIdTable.resourceIdUpperQ6);
      sKeys.put("layout/item_service_main_clips_skeleton_0", ResourceIdTable.resourceIdUpperR6);
      sKeys.put("layout/item_service_main_community_0", ResourceIdTable.resourceIdUpperS6);
      sKeys.put("layout/item_service_main_community_skeleton_0", ResourceIdTable.resourceIdUpperT6);
      sKeys.put("layout/item_service_main_company_information_0", ResourceIdTable.resourceIdUpperU6);
      sKeys.put("layout/item_service_main_featured_banner_0", ResourceIdTable.resourceIdUpperV6);
      sKeys.put("layout/item_service_main_featured_banner_item_0", ResourceIdTable.resourceIdUpperW6);
      sKeys.put("layout/item_service_main_featured_banner_skeleton_0", ResourceIdTable.resourceIdUpperX6);
      sKeys.put("layout/item_service_main_footer_link_text_0", ResourceIdTable.resourceIdUpperY6);
      sKeys.put("layout/item_service_main_footer_links_0", ResourceIdTable.resourceIdUpperZ6);
      sKeys.put("layout/item_service_main_header_0", ResourceIdTable.resourceIdLowerA7);
      sKeys.put("layout/item_service_main_image_banner_0", ResourceIdTable.resourceIdLowerB7);
      sKeys.put("layout/item_service_main_magazine_post_0", ResourceIdTable.resourceIdLowerC7);
      sKeys.put("layout/item_service_main_magazines_0", ResourceIdTable.resourceIdLowerD7);
      sKeys.put("layout/item_service_main_magazines_skeleton_0", ResourceIdTable.resourceIdLowerE7);
      sKeys.put("layout/item_service_main_notice_0", ResourceIdTable.resourceIdLowerF7);
      sKeys.put("layout/item_service_main_popular_itinerary_footer_0", ResourceIdTable.resourceIdLowerG7);
      sKeys.put("layout/item_service_main_popular_itinerary_header_0", ResourceIdTable.resourceIdLowerH7);
      sKeys.put("layout/item_service_main_popular_itinerary_item_0", ResourceIdTable.resourceIdLowerI7);
      sKeys.put("layout/item_service_main_popular_itinerary_skeleton_1_0", ResourceIdTable.resourceIdLowerJ7);
      sKeys.put("layout/item_service_main_popular_itinerary_skeleton_2_0", ResourceIdTable.resourceIdLowerK7);
      sKeys.put("layout/item_service_main_popular_pois_0", ResourceIdTable.resourceIdLowerL7);
      sKeys.put("layout/item_service_main_popular_pois_item_0", ResourceIdTable.resourceIdLowerM7);
      sKeys.put("layout/item_service_main_popular_pois_skeleton_0", ResourceIdTable.resourceIdLowerN7);
      sKeys.put("layout/item_service_main_post_curation_0", ResourceIdTable.resourceIdLowerO7);
      sKeys.put("layout/item_service_main_post_curation_skeleton_0", ResourceIdTable.resourceIdLowerP7);
      sKeys.put("layout/item_service_main_products_0", ResourceIdTable.resourceIdLowerQ7);
      sKeys.put("layout/item_service_main_products_item_0", ResourceIdTable.resourceIdLowerR7);
      sKeys.put("layout/item_service_main_products_skeleton_0", ResourceIdTable.resourceIdLowerS7);
      sKeys.put("layout/item_service_main_quick_menu_item_0", ResourceIdTable.resourceIdLowerT7);
      sKeys.put("layout/item_service_main_quick_menu_skeleton_0", ResourceIdTable.resourceIdLowerU7);
      sKeys.put("layout/item_service_main_recommendation_region_0", ResourceIdTable.resourceIdLowerV7);
      sKeys.put("layout/item_service_main_recommendation_regions_0", ResourceIdTable.resourceIdLowerW7);
      sKeys.put("layout/item_service_main_recommendation_regions_skeleton_0", ResourceIdTable.resourceIdLowerX7);
      sKeys.put("layout/item_service_main_recommendations_0", ResourceIdTable.resourceIdLowerY7);
      sKeys.put("layout/item_service_main_recommendations_item_0", ResourceIdTable.resourceIdLowerZ7);
      sKeys.put("layout/item_service_main_recommendations_skeleton_0", ResourceIdTable.resourceIdUpperA7);
      sKeys.put("layout/item_service_main_section_tab_0", ResourceIdTable.resourceIdUpperB7);
      sKeys.put("layout/item_service_main_sections_skeleton_0", ResourceIdTable.resourceIdUpperC7);
      sKeys.put("layout/item_service_main_square_inventory_0", ResourceIdTable.resourceIdUpperD7);
      sKeys.put("layout/item_service_main_square_inventory_item_0", ResourceIdTable.resourceIdUpperE7);
      sKeys.put("layout/item_service_main_trip_player_add_item_0", ResourceIdTable.resourceIdUpperF7);
      sKeys.put("layout/item_service_main_trip_player_item_0", ResourceIdTable.resourceIdUpperG7);
      sKeys.put("layout/item_tool_currency_0", ResourceIdTable.resourceIdUpperH7);
      sKeys.put("layout/item_tool_time_zone_0", ResourceIdTable.resourceIdUpperI7);
      sKeys.put("layout/item_tool_translation_0", ResourceIdTable.resourceIdUpperJ7);
      sKeys.put("layout/item_tool_weather_0", ResourceIdTable.resourceIdUpperK7);
      // Second tag for resourceIdUpperK7; the layout-sw360dp variant resolves to the same id as
      // the default one above, and index 400's case picks the binding by tag.
      sKeys.put("layout-sw360dp/item_tool_weather_0", ResourceIdTable.resourceIdUpperK7);
      sKeys.put("layout/item_tool_weather_item_horizontal_0", ResourceIdTable.resourceIdUpperL7);
      sKeys.put("layout/item_tool_weather_item_vertical_0", ResourceIdTable.resourceIdUpperM7);
      sKeys.put("layout/item_tool_weather_source_0", ResourceIdTable.resourceIdUpperN7);
      sKeys.put("layout/item_toolbox_geotag_0", ResourceIdTable.resourceIdUpperO7);
      sKeys.put("layout/item_trip_expense_0", ResourceIdTable.resourceIdUpperP7);
      sKeys.put("layout/item_trip_expense_button_0", ResourceIdTable.resourceIdUpperQ7);
      sKeys.put("layout/item_trip_expense_category_0", ResourceIdTable.resourceIdUpperR7);
      sKeys.put("layout/item_trip_expense_category_amount_0", ResourceIdTable.resourceIdUpperS7);
      sKeys.put("layout/item_trip_expense_category_detail_0", ResourceIdTable.resourceIdUpperT7);
      sKeys.put("layout/item_trip_expense_category_detail_currency_0", ResourceIdTable.resourceIdUpperU7);
      sKeys.put("layout/item_trip_expense_category_detail_label_0", ResourceIdTable.resourceIdUpperV7);
      sKeys.put("layout/item_trip_expense_category_detail_summary_0", ResourceIdTable.resourceIdUpperW7);
      sKeys.put("layout/item_trip_expense_category_detail_summary_with_label_0", ResourceIdTable.resourceIdUpperX7);
      sKeys.put("layout/item_trip_expense_category_share_amount_0", ResourceIdTable.resourceIdUpperY7);
      sKeys.put("layout/item_trip_expense_category_share_total_amount_0", ResourceIdTable.resourceIdUpperZ7);
      sKeys.put("layout/item_trip_expense_category_total_amount_0", ResourceIdTable.resourceIdLowerA8);
      sKeys.put("layout/item_trip_expense_companion_0", ResourceIdTable.resourceIdLowerB8);
      sKeys.put("layout/item_trip_expense_settle_from_to_0", ResourceIdTable.resourceIdLowerC8);
      sKeys.put("layout/item_trip_expense_settle_personal_0", ResourceIdTable.resourceIdLowerD8);
      sKeys.put("layout/item_trip_expense_settle_share_expense_0", ResourceIdTable.resourceIdLowerE8);
      sKeys.put("layout/item_trip_expense_settle_share_label_0", ResourceIdTable.resourceIdLowerF8);
      sKeys.put("layout/item_trip_expense_settle_share_title_0", ResourceIdTable.resourceIdLowerG8);
      sKeys.put("layout/item_trip_expense_settle_share_transfer_0", ResourceIdTable.resourceIdLowerH8);
      sKeys.put("layout/item_trip_expense_share_0", ResourceIdTable.resourceIdLowerI8);
      sKeys.put("layout/item_trip_expense_share_title_0", ResourceIdTable.resourceIdLowerJ8);
      sKeys.put("layout/item_trip_expense_title_0", ResourceIdTable.resourceIdLowerK8);
      sKeys.put("layout/item_trip_home_ad_banner_0", ResourceIdTable.resourceIdLowerL8);
      sKeys.put("layout/item_trip_home_feed_ad_feed_0", ResourceIdTable.resourceIdLowerM8);
      sKeys.put("layout/item_trip_home_feed_bundle_0", ResourceIdTable.resourceIdLowerN8);
      sKeys.put("layout/item_trip_home_feed_bundle_feed_0", ResourceIdTable.resourceIdLowerO8);
      sKeys.put("layout/item_trip_home_feed_header_0", ResourceIdTable.resourceIdLowerP8);
      sKeys.put("layout/item_trip_home_feed_item_tag_0", ResourceIdTable.resourceIdLowerQ8);
      sKeys.put("layout/item_trip_home_feed_single_0", ResourceIdTable.resourceIdLowerR8);
      sKeys.put("layout/item_trip_home_feed_single_image_0", ResourceIdTable.resourceIdLowerS8);
      sKeys.put("layout/item_trip_home_feed_undefined_0", ResourceIdTable.resourceIdLowerT8);
      sKeys.put("layout/item_trip_home_tab_0", ResourceIdTable.resourceIdLowerU8);
      sKeys.put("layout/item_trip_home_tab_region_0", ResourceIdTable.resourceIdLowerV8);
      sKeys.put("layout/item_trip_image_cell_type_1_0", ResourceIdTable.resourceIdLowerW8);
      sKeys.put("layout/item_trip_image_cell_type_2_0", ResourceIdTable.resourceIdLowerX8);
      sKeys.put("layout/item_trip_image_cell_type_3_0", ResourceIdTable.resourceIdLowerY8);
      sKeys.put("layout/item_trip_image_cell_type_4_0", ResourceIdTable.resourceIdLowerZ8);
      sKeys.put("layout/item_trip_member_list_0", ResourceIdTable.resourceIdUpperA8);
      sKeys.put("layout/item_trip_plan_day_0", ResourceIdTable.resourceIdUpperB8);
      sKeys.put("layout/item_trip_plan_self_package_air_0", ResourceIdTable.resourceIdUpperC8);
      sKeys.put("layout/item_trip_plan_self_package_hotel_0", ResourceIdTable.resourceIdUpperD8);
      sKeys.put("layout/item_trip_plan_self_package_more_0", ResourceIdTable.resourceIdUpperE8);
      sKeys.put("layout/item_trip_plan_self_package_tna_0", ResourceIdTable.resourceIdUpperF8);
      sKeys.put("layout/item_trip_planning_menu_0", ResourceIdTable.resourceIdUpperG8);
      sKeys.put("layout/item_trip_plans_share_dialog_0", ResourceIdTable.resourceIdUpperH8);
      sKeys.put("layout/item_trips_to_add_plans_label_0", ResourceIdTable.resourceIdUpperJ8);
      sKeys.put("layout/item_trips_to_add_plans_trip_0", ResourceIdTable.resourceIdUpperK8);
      sKeys.put("layout/item_two_way_item_first_0", ResourceIdTable.resourceIdUpperL8);
      sKeys.put("layout/item_two_way_item_second_0", ResourceIdTable.resourceIdUpperM8);
      sKeys.put("layout/item_upload_photo_0", ResourceIdTable.resourceIdUpperN8);
      sKeys.put("layout/item_upload_photo_picker_0", ResourceIdTable.resourceIdUpperO8);
      sKeys.put("layout/item_upload_photo_picker_button_0", ResourceIdTable.resourceIdUpperP8);
      sKeys.put("layout/layout_day_planning_item_bottom_memo_0", ResourceIdTable.resourceIdUpperR8);
      sKeys.put("layout/layout_day_planning_item_distance_0", ResourceIdTable.resourceIdUpperS8);
      sKeys.put("layout/layout_day_planning_item_edit_buttons_0", ResourceIdTable.resourceIdUpperT8);
      sKeys.put("layout/layout_day_planning_item_review_buttons_0", ResourceIdTable.resourceIdUpperU8);
      sKeys.put("layout/layout_item_toolbox_0", ResourceIdTable.resourceIdUpperV8);
      sKeys.put("layout/layout_itinerary_editor_day_item_review_0", ResourceIdTable.resourceIdUpperW8);
      sKeys.put("layout/layout_lounge_itinerary_tab_appbar_0", ResourceIdTable.resourceIdUpperY8);
      sKeys.put("layout/layout_lounge_list_item_bottom_0", ResourceIdTable.resourceIdUpperZ8);
      sKeys.put("layout/layout_lounge_list_item_user_profile_0", ResourceIdTable.resourceIdLowerA9);
      sKeys.put("layout/layout_lounge_review_tab_appbar_0", ResourceIdTable.resourceIdLowerB9);
      sKeys.put("layout/layout_map_poi_pager_0", ResourceIdTable.resourceIdLowerC9);
      // Both directory variants of layout_planning_map_poi_pager resolve to resourceIdLowerD9. The
      // sw600dp entry is put first, matching the order of the checks in index 468's case, though
      // neither order affects a HashMap.
      sKeys.put("layout-sw600dp/layout_planning_map_poi_pager_0", ResourceIdTable.resourceIdLowerD9);
      sKeys.put("layout/layout_planning_map_poi_pager_0", ResourceIdTable.resourceIdLowerD9);
      sKeys.put("layout/layout_region_card_community_0", ResourceIdTable.resourceIdLowerE9);
      sKeys.put("layout/layout_region_card_geo_chat_0", ResourceIdTable.resourceIdLowerF9);
      sKeys.put("layout/layout_reply_input_0", ResourceIdTable.resourceIdLowerG9);
      sKeys.put("layout/layout_service_main_recommendations_item_row_skeleton_0", ResourceIdTable.resourceIdLowerH9);
      sKeys.put("layout/layout_service_main_retry_0", ResourceIdTable.resourceIdLowerI9);
      sKeys.put("layout/layout_service_main_section_header_0", ResourceIdTable.resourceIdLowerJ9);
      sKeys.put("layout/layout_skeleton_0", ResourceIdTable.resourceIdLowerK9);
      sKeys.put("layout/layout_tool_time_zone_0", ResourceIdTable.resourceIdLowerM9);
      sKeys.put("layout/layout_trip_day_title_0", ResourceIdTable.resourceIdLowerN9);
      sKeys.put("layout/layout_trip_expense_requirement_label_0", ResourceIdTable.resourceIdLowerO9);
      sKeys.put("layout/layout_trip_home_bottom_sheet_0", ResourceIdTable.resourceIdLowerP9);
      // layout/layout_trip_planning_toolbar_0 resolves to resourceIdLowerQ9, index 480, the one
      // layout both getDataBinder overloads can build.
      sKeys.put("layout/layout_trip_planning_toolbar_0", ResourceIdTable.resourceIdLowerQ9);
      sKeys.put("layout/layout_triple_login_0", ResourceIdTable.resourceIdLowerR9);
      sKeys.put("layout/layout_with_lnb_0", ResourceIdTable.resourceIdLowerT9);
      sKeys.put("layout/review_detail_resource_0", ResourceIdTable.resourceIdLowerU9);
      sKeys.put("layout/view_community_chatroom_tooltip_0", ResourceIdTable.resourceIdLowerX9);
      sKeys.put("layout/view_community_form_trip_changed_tooltip_0", ResourceIdTable.resourceIdLowerY9);
      sKeys.put("layout/view_empty_lounge_contents_0", ResourceIdTable.resourceIdUpperA9);
      sKeys.put("layout/view_empty_offline_package_list_0", ResourceIdTable.resourceIdUpperB9);
      sKeys.put("layout/view_empty_pois_on_map_0", ResourceIdTable.resourceIdUpperC9);
      sKeys.put("layout/view_empty_search_flight_0", ResourceIdTable.resourceIdUpperD9);
      sKeys.put("layout/view_empty_user_itineraries_0", ResourceIdTable.resourceIdUpperH9);
      sKeys.put("layout/view_empty_user_reviews_0", ResourceIdTable.resourceIdUpperI9);
      sKeys.put("layout/view_empty_user_trips_0", ResourceIdTable.resourceIdUpperJ9);
      sKeys.put("layout/view_header_search_result_0", ResourceIdTable.resourceIdUpperL9);
      sKeys.put("layout/view_local_navigation_bar_0", ResourceIdTable.resourceIdUpperM9);
      sKeys.put("layout/view_paging_media_picker_0", ResourceIdTable.resourceIdUpperW9);
      sKeys.put("layout/view_poi_list_filter_tooltip_0", ResourceIdTable.resourceIdUpperZ9);
      sKeys.put("layout/view_poi_list_map_tooltip_0", ResourceIdTable.resourceIdLowerAa);
      sKeys.put("layout/view_post_reply_image_modular_0", ResourceIdTable.resourceIdLowerBa);
      sKeys.put("layout/view_region_card_link_tiny_ellipsizing_0", ResourceIdTable.resourceIdLowerEa);
      // The last entry resolves to resourceIdLowerFa, the field populateIdMap maps to 500, the top
      // of the createBinding451To500 range.
      sKeys.put("layout/view_review_list_recent_trip_tooltip_0", ResourceIdTable.resourceIdLowerFa);
    }
  }
}
