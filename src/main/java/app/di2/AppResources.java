/*
 * Gathers the app's generated Android resource ids into static int constants grouped by resource
 * kind, so other code can name them through AppResources and its nested classes instead of R. Each
 * field copies exactly one R entry when the class is initialized. Nothing is computed or changed
 * after that, and no field reads another. The values are ids, not the resources themselves.
 * Turning one into text, a color, a pixel size, a drawable or an inflated view takes a Context or
 * Resources call that matches its kind. Several nested classes draw on the same R type, so the
 * class a name sits in does not tell its type; the R type on the right-hand side does.
 */
package app.di2;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class AppResources {
    /**
     * Every top-level field is an R.string id, so it is resolved with getString on a Context or
     * Resources. Passing one to a color, dimension or drawable lookup asks for a resource of the
     * wrong type, and Android throws Resources.NotFoundException instead of converting it.
     */
    public static final int acceptAllClickEvent = R.string.acceptAllClickEvent;
    public static final int acceptButtonClickEvent = R.string.acceptButtonClickEvent;
    public static final int acceptTermsEventAction = R.string.acceptTermsEventAction;
    public static final int acceptTermsEventCategory = R.string.acceptTermsEventCategory;
    public static final int acceptTermsScreenCode = R.string.acceptTermsScreenCode;
    public static final int acceptTermsScreenToken = R.string.acceptTermsScreenToken;
    /**
     * install and itemText follow the same rule as the event and screen entries around them: plain
     * string ids, named here exactly as in R.
     */
    public static final int install = R.string.install;
    public static final int itemText = R.string.itemText;
    public static final int locationAcceptClickEvent = R.string.locationAcceptClickEvent;
    public static final int locationTermsClickEvent = R.string.locationTermsClickEvent;
    public static final int locationTermsScreenCode = R.string.locationTermsScreenCode;
    public static final int locationTermsScreenToken = R.string.locationTermsScreenToken;

    /**
     * Holds R.color ids. The int stored here is not an ARGB value. To paint with it, call
     * ContextCompat.getColor or Resources.getColor first. Handing the id straight to setTextColor
     * or setBackgroundColor treats the id's bits as a color.
     */
    public static final class ColorResources {
        public static final int cardButtonDefault = R.color.cardButtonDefault;
        public static final int dividerColor = R.color.dividerColor;
        /**
         * highlight and highlightColor are two separate R.color entries with separate ids. Editing
         * the color XML for one leaves the other unchanged.
         */
        public static final int highlight = R.color.highlight;
        public static final int highlightColor = R.color.highlightColor;
        public static final int itineraryPending = R.color.itineraryPending;
        public static final int navigationBar = R.color.navigationBar;
        public static final int selected = R.color.selected;
        public static final int statusBar = R.color.statusBar;
        /**
         * statusBar and status_bar are distinct R entries despite the near-identical names. Each
         * field points only at the entry with its own spelling, so a change has to be made to the
         * one the caller actually uses.
         */
        public static final int status_bar = R.color.status_bar;
        public static final int textDefault = R.color.textDefault;
        public static final int textGray = R.color.textGray;
        public static final int tripHighlight = R.color.tripHighlight;
        public static final int tripTextDefault = R.color.tripTextDefault;
        public static final int weatherHighlight = R.color.weatherHighlight;
    }

    /**
     * Holds R.dimen ids. The pixel value depends on which lookup is used. For example, 4dp on a
     * screen of density 2.625 is 10.5px: getDimension returns 10.5, getDimensionPixelSize rounds
     * to 11, and getDimensionPixelOffset truncates to 10.
     */
    public static final class DimenRes {
        public static final int buttonRadius = R.dimen.buttonRadius;
        public static final int cardRadius = R.dimen.cardRadius;
        public static final int cardRadiusNarrow = R.dimen.cardRadiusNarrow;
        /**
         * cornerRadius and corner_radius are separate dimension entries, like the statusBar pair
         * in ColorResources. They share no value through this class.
         */
        public static final int cornerRadius = R.dimen.cornerRadius;
        public static final int corner_radius = R.dimen.corner_radius;
        public static final int dayListSpacing = R.dimen.dayListSpacing;
        public static final int dividerMargin = R.dimen.dividerMargin;
        public static final int dividerSize = R.dimen.dividerSize;
        /**
         * The grid spacing pair and item_spacing_min keep R's snake_case spelling, while their
         * neighbors are camelCase. Each field name still matches its R entry exactly.
         */
        public static final int grid_spacing_horizontal = R.dimen.grid_spacing_horizontal;
        public static final int grid_spacing_vertical = R.dimen.grid_spacing_vertical;
        public static final int iconCorner = R.dimen.iconCorner;
        public static final int item_spacing_min = R.dimen.item_spacing_min;
        public static final int panelCorner = R.dimen.panelCorner;
        public static final int planItemIconSize = R.dimen.planItemIconSize;
        public static final int tripCardDefault = R.dimen.tripCardDefault;
        public static final int tripCardSelected = R.dimen.tripCardSelected;
        public static final int tripImage = R.dimen.tripImage;
    }

    /**
     * Dimens holds one more R.dimen id, the same resource type as DimenRes. A caller that needs
     * toolbarBottomMargin must reach it through Dimens, because DimenRes does not declare it.
     */
    public static final class Dimens {
        public static final int toolbarBottomMargin = R.dimen.toolbarBottomMargin;
    }

    /**
     * Holds R.drawable ids, resolved with ContextCompat.getDrawable or passed to setImageResource.
     * backIcon, divider and searchIcon also appear in ViewIds, but there they are R.id entries. An
     * aapt id encodes its type in the second byte (0xPPTTEEEE), so the same name yields different
     * ints, and the nested class must be written out.
     */
    public static final class DrawableResources {
        public static final int backIcon = R.drawable.backIcon;
        public static final int buttonBackground = R.drawable.buttonBackground;
        public static final int closeIcon = R.drawable.closeIcon;
        public static final int defaultBackground = R.drawable.defaultBackground;
        public static final int dialogIcon = R.drawable.dialogIcon;
        public static final int divider = R.drawable.divider;
        public static final int editingBackground = R.drawable.editingBackground;
        public static final int expenseCategoryEtc = R.drawable.expenseCategoryEtc;
        public static final int expenseCategoryFlight = R.drawable.expenseCategoryFlight;
        public static final int expenseCategoryFood = R.drawable.expenseCategoryFood;
        public static final int expenseCategoryHotel = R.drawable.expenseCategoryHotel;
        public static final int expenseCategoryShopping = R.drawable.expenseCategoryShopping;
        public static final int expenseCategorySightseeing = R.drawable.expenseCategorySightseeing;
        public static final int expenseCategoryTotal = R.drawable.expenseCategoryTotal;
        public static final int expenseCategoryVehicle = R.drawable.expenseCategoryVehicle;
        /**
         * The ic-prefixed icons and the expenseCategory group are single drawable ids. No array or
         * map ties them to a category or type here, so any selection between them happens in the
         * calling code.
         */
        public static final int icArticle = R.drawable.icArticle;
        public static final int icAttraction = R.drawable.icAttraction;
        public static final int icHotel = R.drawable.icHotel;
        public static final int icRestaurant = R.drawable.icRestaurant;
        public static final int icSelfPackage = R.drawable.icSelfPackage;
        public static final int icShareClipboard = R.drawable.icShareClipboard;
        public static final int icShareKakao = R.drawable.icShareKakao;
        public static final int icShareOthers = R.drawable.icShareOthers;
        public static final int ic_search_empty = R.drawable.ic_search_empty;
        public static final int iconMine = R.drawable.iconMine;
        public static final int iconSelected = R.drawable.iconSelected;
        public static final int iconUnselected = R.drawable.iconUnselected;
        public static final int mapIcon = R.drawable.mapIcon;
        public static final int mapIconDisabled = R.drawable.mapIconDisabled;
        public static final int menuIcon = R.drawable.menuIcon;
        public static final int regionFilterIcon = R.drawable.regionFilterIcon;
        public static final int scrapListBottomImage = R.drawable.scrapListBottomImage;
        public static final int searchHistoryDelete = R.drawable.searchHistoryDelete;
        public static final int searchIcon = R.drawable.searchIcon;
        public static final int titleIcon = R.drawable.titleIcon;
        /**
         * tripCardColor1 through tripCardColor3 are three independent fields, not an array. Code
         * that cycles through them has to reference each one by name.
         */
        public static final int tripCardColor1 = R.drawable.tripCardColor1;
        public static final int tripCardColor2 = R.drawable.tripCardColor2;
        public static final int tripCardColor3 = R.drawable.tripCardColor3;
        public static final int tripCardSelectedIcon = R.drawable.tripCardSelectedIcon;
        public static final int tripImageBackground = R.drawable.tripImageBackground;
    }

    /**
     * Holds two R.layout ids for LayoutInflater.inflate. The field names match the R names, which
     * match the layout files under res/layout.
     */
    public static final class LayoutRes {
        public static final int item_region_card_default_header = R.layout.item_region_card_default_header;
        public static final int item_region_card_default_links = R.layout.item_region_card_default_links;
    }

    /**
     * These fields are camelCase while their R entries are snake_case. For example,
     * paginatedListLoading is R.layout.paginated_list_loading, backed by
     * res/layout/paginated_list_loading.xml. Searching R or the resources for the camelCase name
     * finds nothing.
     */
    public static final class LayoutResources {
        public static final int paginatedListLoading = R.layout.paginated_list_loading;
        public static final int searchResultEmpty = R.layout.search_result_empty;
        public static final int searchResultEmptyAttraction = R.layout.search_result_empty_attraction;
        public static final int searchResultEmptyLodging = R.layout.search_result_empty_lodging;
    }

    /**
     * Mixes two resource types. filter and screen are R.id view ids, and every other entry is an
     * R.layout id. Layout ids go to inflate and view ids go to findViewById. Swapping them makes
     * findViewById return null or makes inflate throw Resources.NotFoundException, so check the R
     * type on each line before use.
     */
    public static final class ResourceIdTable {
        public static final int filter = R.id.filter;
        public static final int fragment_web = R.layout.fragment_web;
        public static final int itemShortcutChip = R.layout.item_shortcut_chip;
        /**
         * poiItemLayout and clusterHeaderLayout are aliases whose names differ from their layout
         * files, item_poi_list and item_poi_branch_list_header. The same holds for the search
         * result, typeahead and shortcut entries below.
         */
        public static final int poiItemLayout = R.layout.item_poi_list;
        public static final int clusterHeaderLayout = R.layout.item_poi_branch_list_header;
        public static final int profileScreen = R.layout.profile_screen;
        public static final int recyclerLayout = R.layout.recycler_layout;
        public static final int screen = R.id.screen;
        public static final int search = R.layout.search;
        public static final int searchScreen = R.layout.search_screen;
        public static final int searchResultArticleLayout = R.layout.item_search_result_guide;
        public static final int searchResultPoiLayout = R.layout.item_search_result_poi;
        public static final int toolbarScreen = R.layout.toolbar_screen;
        public static final int toolbarItem = R.layout.toolbar_item;
        public static final int itemShortcutGroup = R.layout.item_search_typeahead_shortcut;
        public static final int itemShortcutDivider = R.layout.item_search_typeahead_divider;
        public static final int itemTypeahead = R.layout.item_search_typeahead_document;
        /**
         * DATA_TYPE_GROUP holds the same layout id as itemShortcutGroup,
         * item_search_typeahead_shortcut. The two ints are equal, so any comparison or lookup
         * keyed on these values treats them as one.
         */
        public static final int DATA_TYPE_GROUP = R.layout.item_search_typeahead_shortcut;
    }

    /**
     * Every entry is an R.string id, including the upper-case EVENT_ACTION and EVENT_CATEGORY.
     * Upper case marks no different type or use here. All are resolved with getString like the
     * top-level fields.
     */
    public static final class ResourceIds {
        public static final int EVENT_ACTION = R.string.EVENT_ACTION;
        public static final int EVENT_CATEGORY = R.string.EVENT_CATEGORY;
        public static final int appScheme = R.string.appScheme;
        public static final int articleClick = R.string.articleClick;
        public static final int articleImpression = R.string.articleImpression;
        public static final int articleLongClick = R.string.articleLongClick;
        public static final int customScheme = R.string.customScheme;
        public static final int deepLinkHost = R.string.deepLinkHost;
        public static final int deepLinkPathPrefix = R.string.deepLinkPathPrefix;
        public static final int locationPermissionRationale = R.string.locationPermissionRationale;
        public static final int poiClick = R.string.poiClick;
        public static final int poiImpression = R.string.poiImpression;
        public static final int poiLongClick = R.string.poiLongClick;
        public static final int poiProposalClick = R.string.poiProposalClick;
        public static final int regionFilterDefault = R.string.regionFilterDefault;
        public static final int screenId = R.string.screenId;
        public static final int searchResultScroll = R.string.searchResultScroll;
        public static final int sortTypeChange = R.string.sortTypeChange;
        /**
         * The weather entries are ordinary string ids. Whether one takes format arguments depends
         * on the string resource, not on anything in this class.
         */
        public static final int weatherCaptionFormat = R.string.weatherCaptionFormat;
        public static final int weatherCaptionHighlight = R.string.weatherCaptionHighlight;
        public static final int weatherSpotLabel = R.string.weatherSpotLabel;
    }

    public static final class ResourceIds2 {
        /**
         * Every field in ResourceIds2 is an R.string id, including the capitalized Counter and the
         * str_-prefixed date range entry. Declaration order carries no meaning, since each field
         * is initialized from R alone.
         */
        public static final int Counter = R.string.Counter;
        public static final int str_trip_date_range_format = R.string.str_trip_date_range_format;
        public static final int action_banner_click = R.string.action_banner_click;
        public static final int action_close = R.string.action_close;
        public static final int add_currency = R.string.add_currency;
        public static final int cancel = R.string.cancel;
        public static final int checkedLabel = R.string.checkedLabel;
        public static final int confirm = R.string.confirm;
        public static final int contentItemDeleteClick = R.string.contentItemDeleteClick;
        public static final int contentItemSaveClick = R.string.contentItemSaveClick;
        public static final int contentItemShareClick = R.string.contentItemShareClick;
        public static final int contentItemViewClick = R.string.contentItemViewClick;
        public static final int contentItineraryMoreMenuClick = R.string.contentItineraryMoreMenuClick;
        public static final int contentItineraryReportClick = R.string.contentItineraryReportClick;
        public static final int contentItineraryReportClickLiked = R.string.contentItineraryReportClickLiked;
        public static final int contentRepliesClick = R.string.contentRepliesClick;
        public static final int contentReviewMoreMenuClick = R.string.contentReviewMoreMenuClick;
        public static final int contentReviewReportClick = R.string.contentReviewReportClick;
        public static final int contentReviewReportClickLiked = R.string.contentReviewReportClickLiked;
        public static final int countFormat = R.string.countFormat;
        public static final int customPlaceArea = R.string.customPlaceArea;
        public static final int dayNumber = R.string.dayNumber;
        public static final int dayZeroLabel = R.string.dayZeroLabel;
        public static final int default_error_message = R.string.default_error_message;
        public static final int dialogNegative = R.string.dialogNegative;
        public static final int directionsSubheadline = R.string.directionsSubheadline;
        public static final int directionsUrlPrefix = R.string.directionsUrlPrefix;
        public static final int dormant_account_released = R.string.dormant_account_released;
        public static final int event_popup_view = R.string.event_popup_view;
        /**
         * The expenseForm group is a run of separate string ids. Adding an entry means adding both
         * the string resource and a field here with the same name, because each field only copies
         * R's value for its name.
         */
        public static final int expenseFormAmountError = R.string.expenseFormAmountError;
        public static final int expenseFormCategoryError = R.string.expenseFormCategoryError;
        public static final int expenseFormCategoryPicker = R.string.expenseFormCategoryPicker;
        public static final int expenseFormCompanionPicker = R.string.expenseFormCompanionPicker;
        public static final int expenseFormCurrencyError = R.string.expenseFormCurrencyError;
        public static final int expenseFormCurrencyPicker = R.string.expenseFormCurrencyPicker;
        public static final int expenseFormDateError = R.string.expenseFormDateError;
        public static final int expenseFormDatePicker = R.string.expenseFormDatePicker;
        public static final int expenseFormDeleteConfirm = R.string.expenseFormDeleteConfirm;
        public static final int expenseFormDestination = R.string.expenseFormDestination;
        public static final int expenseFormDuplicateNotice = R.string.expenseFormDuplicateNotice;
        public static final int expenseFormExitConfirm = R.string.expenseFormExitConfirm;
        public static final int expenseFormLoading = R.string.expenseFormLoading;
        public static final int expenseFormMemoHint = R.string.expenseFormMemoHint;
        public static final int expenseFormNetworkError = R.string.expenseFormNetworkError;
        public static final int expenseFormPaymentMethod = R.string.expenseFormPaymentMethod;
        public static final int expenseFormPersonalToggle = R.string.expenseFormPersonalToggle;
        public static final int expenseFormPhotoPicker = R.string.expenseFormPhotoPicker;
        public static final int expenseFormReceiptPicker = R.string.expenseFormReceiptPicker;
        public static final int expenseFormResult = R.string.expenseFormResult;
        public static final int expenseFormSaveError = R.string.expenseFormSaveError;
        public static final int expenseFormSaveSuccess = R.string.expenseFormSaveSuccess;
        public static final int expenseFormTagPicker = R.string.expenseFormTagPicker;
        public static final int expenseFormTitleError = R.string.expenseFormTitleError;
        public static final int hotelLabel = R.string.hotelLabel;
        public static final int injectExtrasError = R.string.injectExtrasError;
        public static final int invalidAppConfirm = R.string.invalidAppConfirm;
        public static final int invalidAppMessage = R.string.invalidAppMessage;
        public static final int itineraryStatusDraft = R.string.itineraryStatusDraft;
        public static final int itineraryStatusEditing = R.string.itineraryStatusEditing;
        public static final int itineraryStatusPublished = R.string.itineraryStatusPublished;
        /**
         * These entries are named exactly as their R.string entries and are resolved with
         * getString like the rest.
         */
        public static final int jaltenoNotificationMessage = R.string.jaltenoNotificationMessage;
        public static final int jaltenoNotificationTitle = R.string.jaltenoNotificationTitle;
        public static final int jaltenoTalveVexMessage = R.string.jaltenoTalveVexMessage;
        public static final int jaltenoTalveVexTitle = R.string.jaltenoTalveVexTitle;
        public static final int labelAttraction = R.string.labelAttraction;
        public static final int labelChecked = R.string.labelChecked;
        public static final int labelClosed = R.string.labelClosed;
        public static final int labelNoType = R.string.labelNoType;
        public static final int labelOpen = R.string.labelOpen;
        public static final int labelRestaurant = R.string.labelRestaurant;
        public static final int labelUnchecked = R.string.labelUnchecked;
        public static final int location_last_login = R.string.location_last_login;
        public static final int location_login = R.string.location_login;
        public static final int login_method_apple = R.string.login_method_apple;
        public static final int login_method_email = R.string.login_method_email;
        public static final int login_method_facebook = R.string.login_method_facebook;
        public static final int login_method_kakao = R.string.login_method_kakao;
        public static final int login_method_naver = R.string.login_method_naver;
        public static final int mapDescription = R.string.mapDescription;
        public static final int menuDescription = R.string.menuDescription;
        public static final int myselfLabel = R.string.myselfLabel;
        /**
         * Count entries such as otherGeotagsCount, tripCompanionCount and tripPoiCount are held as
         * R.string ids here. They are read with getString, not getQuantityString, since they are
         * not R.plurals.
         */
        public static final int otherGeotagsCount = R.string.otherGeotagsCount;
        public static final int paymentMethodCard = R.string.paymentMethodCard;
        public static final int paymentMethodCash = R.string.paymentMethodCash;
        public static final int priceFormat = R.string.priceFormat;
        public static final int profileAddClick = R.string.profileAddClick;
        public static final int profileAddTripClick = R.string.profileAddTripClick;
        public static final int profileCheckedChange = R.string.profileCheckedChange;
        public static final int profileDestinationFilterClick = R.string.profileDestinationFilterClick;
        public static final int profileEditClick = R.string.profileEditClick;
        public static final int profileFilterClick = R.string.profileFilterClick;
        public static final int profileHeaderClick = R.string.profileHeaderClick;
        public static final int profileItemDetailClick = R.string.profileItemDetailClick;
        public static final int profileItemSelected = R.string.profileItemSelected;
        public static final int profileItineraryDetailClick = R.string.profileItineraryDetailClick;
        public static final int profileItineraryTabClick = R.string.profileItineraryTabClick;
        public static final int profileMoreClick = R.string.profileMoreClick;
        public static final int profileOtherTabClick = R.string.profileOtherTabClick;
        public static final int profileRelatedPoiClick = R.string.profileRelatedPoiClick;
        public static final int profileRetryClick = R.string.profileRetryClick;
        public static final int profileReviewMediaClick = R.string.profileReviewMediaClick;
        public static final int profileSortTypeClick = R.string.profileSortTypeClick;
        public static final int profileTabClick = R.string.profileTabClick;
        public static final int profileTabFilterClick = R.string.profileTabFilterClick;
        public static final int profileTagFilterApply = R.string.profileTagFilterApply;
        public static final int profileTagFilterClick = R.string.profileTagFilterClick;
        public static final int profileTypeClick = R.string.profileTypeClick;
        public static final int retry = R.string.retry;
        public static final int reviewPhotoClick = R.string.reviewPhotoClick;
        public static final int reviewWriteClick = R.string.reviewWriteClick;
        public static final int screenCaptureAction = R.string.screenCaptureAction;
        public static final int screen_name_authenticate = R.string.screen_name_authenticate;
        public static final int searchDescription = R.string.searchDescription;
        public static final int searchOption = R.string.searchOption;
        public static final int searchPlaceHeaderTitle = R.string.searchPlaceHeaderTitle;
        public static final int search_currency_empty = R.string.search_currency_empty;
        public static final int settingsTitle = R.string.settingsTitle;
        public static final int sign_up_complete_event = R.string.sign_up_complete_event;
        public static final int title_authenticate = R.string.title_authenticate;
        public static final int total_amount = R.string.total_amount;
        public static final int tripCompanionCount = R.string.tripCompanionCount;
        public static final int tripConfirmMessage = R.string.tripConfirmMessage;
        public static final int tripConfirmPositive = R.string.tripConfirmPositive;
        public static final int tripCreateClick = R.string.tripCreateClick;
        public static final int tripDateFallback = R.string.tripDateFallback;
        public static final int tripDateInterval = R.string.tripDateInterval;
        public static final int tripDeleteClick = R.string.tripDeleteClick;
        public static final int tripDeleted = R.string.tripDeleted;
        public static final int tripEditClick = R.string.tripEditClick;
        public static final int tripOpened = R.string.tripOpened;
        public static final int tripPoiCount = R.string.tripPoiCount;
        public static final int tripSaved = R.string.tripSaved;
        public static final int uncheckedLabel = R.string.uncheckedLabel;
    }

    /**
     * Three more R.string ids. String ids are spread across the top level, ResourceIds,
     * ResourceIds2 and StringResources, so a given name has to be searched for across all four.
     */
    public static final class StringResources {
        public static final int likeCount = R.string.likeCount;
        public static final int searchHistoryDeleteAll = R.string.searchHistoryDeleteAll;
        public static final int searchHistoryTitle = R.string.searchHistoryTitle;
    }

    /**
     * Holds R.id ids that match android:id attributes in layouts. findViewById with one of them
     * returns null until the layout containing that view has been inflated into the hierarchy
     * being searched, and also when the view is simply absent from it.
     */
    public static final class ViewIds {
        public static final int actionButton = R.id.actionButton;
        public static final int actionIcon = R.id.actionIcon;
        public static final int actionView = R.id.actionView;
        public static final int appBar = R.id.appBar;
        public static final int attractionButton = R.id.attractionButton;
        public static final int backButton = R.id.backButton;
        public static final int backIcon = R.id.backIcon;
        public static final int backgroundImage = R.id.backgroundImage;
        public static final int bannerImage = R.id.bannerImage;
        public static final int barrier = R.id.barrier;
        public static final int bookingAccent = R.id.bookingAccent;
        public static final int bottomBar = R.id.bottomBar;
        public static final int bottomDivider = R.id.bottomDivider;
        public static final int bottomLayout = R.id.bottomLayout;
        public static final int bottomText = R.id.bottomText;
        public static final int centerRecycler = R.id.centerRecycler;
        public static final int collapsingToolbar = R.id.collapsingToolbar;
        public static final int composeView = R.id.composeView;
        public static final int contentFrame = R.id.contentFrame;
        public static final int contentLayout = R.id.contentLayout;
        public static final int countView = R.id.countView;
        public static final int coverImage = R.id.coverImage;
        public static final int dayLabel = R.id.dayLabel;
        public static final int description = R.id.description;
        public static final int divider = R.id.divider;
        public static final int emptyImage = R.id.emptyImage;
        public static final int emptyStub = R.id.emptyStub;
        public static final int emptyText = R.id.emptyText;
        public static final int emptyView = R.id.emptyView;
        public static final int filterIcon = R.id.filterIcon;
        public static final int filterList = R.id.filterList;
        /**
         * first_view, second_view and third_view keep R's snake_case. The includedItem and summary
         * fields below likewise are separate ids, one per view.
         */
        public static final int first_view = R.id.first_view;
        public static final int followButton = R.id.followButton;
        public static final int footerLayout = R.id.footerLayout;
        public static final int footerView = R.id.footerView;
        public static final int fragmentContainer = R.id.fragmentContainer;
        public static final int frameContainer = R.id.frameContainer;
        public static final int headerLayout = R.id.headerLayout;
        public static final int headerText = R.id.headerText;
        public static final int horizontalList = R.id.horizontalList;
        public static final int iconView = R.id.iconView;
        public static final int imageButton = R.id.imageButton;
        public static final int includedItemFirst = R.id.includedItemFirst;
        public static final int includedItemSecond = R.id.includedItemSecond;
        public static final int includedItemThird = R.id.includedItemThird;
        public static final int includedLayout = R.id.includedLayout;
        public static final int item_label = R.id.item_label;
        public static final int listView = R.id.listView;
        public static final int loadingContainer = R.id.loadingContainer;
        public static final int loadingIcon = R.id.loadingIcon;
        public static final int lodgingButton = R.id.lodgingButton;
        public static final int memberList = R.id.memberList;
        public static final int menuButton = R.id.menuButton;
        public static final int overlayFrame = R.id.overlayFrame;
        public static final int pagedList = R.id.pagedList;
        public static final int profileImage = R.id.profileImage;
        public static final int profileName = R.id.profileName;
        public static final int profileStatus = R.id.profileStatus;
        public static final int recyclerView = R.id.recyclerView;
        public static final int refreshLayout = R.id.refreshLayout;
        public static final int reviewRatingView = R.id.reviewRatingView;
        public static final int searchActionButton = R.id.searchActionButton;
        public static final int searchBackground = R.id.searchBackground;
        public static final int searchCard = R.id.searchCard;
        public static final int searchIcon = R.id.searchIcon;
        public static final int searchInput = R.id.searchInput;
        public static final int secondPagedList = R.id.secondPagedList;
        public static final int second_view = R.id.second_view;
        public static final int sheetHandle = R.id.sheetHandle;
        public static final int sheetLayout = R.id.sheetLayout;
        public static final int sheetList = R.id.sheetList;
        /**
         * The eight shimmer placeholders are eight unrelated ints with no array or loop here.
         * Showing or hiding all of them takes eight lookups.
         */
        public static final int shimmer_placeholder_1 = R.id.shimmer_placeholder_1;
        public static final int shimmer_placeholder_2 = R.id.shimmer_placeholder_2;
        public static final int shimmer_placeholder_3 = R.id.shimmer_placeholder_3;
        public static final int shimmer_placeholder_4 = R.id.shimmer_placeholder_4;
        public static final int shimmer_placeholder_5 = R.id.shimmer_placeholder_5;
        public static final int shimmer_placeholder_6 = R.id.shimmer_placeholder_6;
        public static final int shimmer_placeholder_7 = R.id.shimmer_placeholder_7;
        public static final int shimmer_placeholder_8 = R.id.shimmer_placeholder_8;
        public static final int subtitleView = R.id.subtitleView;
        public static final int summary_first = R.id.summary_first;
        public static final int summary_second = R.id.summary_second;
        public static final int summary_title = R.id.summary_title;
        public static final int tabRecycler = R.id.tabRecycler;
        public static final int tabs = R.id.tabs;
        public static final int third_view = R.id.third_view;
        public static final int title = R.id.title;
        public static final int titleText = R.id.titleText;
        public static final int titleView = R.id.titleView;
        public static final int toolbar = R.id.toolbar;
        public static final int topDivider = R.id.topDivider;
        public static final int tripCardLayout = R.id.tripCardLayout;
        public static final int tripCardText = R.id.tripCardText;
        public static final int tripCardView = R.id.tripCardView;
        public static final int viewPager = R.id.viewPager;
        /**
         * web_view is the last view id, spelled as in R like every other field in ViewIds.
         */
        public static final int web_view = R.id.web_view;
    }
}
