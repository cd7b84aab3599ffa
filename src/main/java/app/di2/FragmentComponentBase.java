package app.di2;

import app.servicemain.FragmentInjector;

import com.telretec.triple.feature.authentication.presentation.AuthenticationFragmentInjector;
import com.telretec.triple.feature.itinerary.ItineraryFragmentComponent;

import fenvivex.FenviVexComponent;
import lnb.LnbInjector;
import app.mainmenu.FragmentInjector2;
import memo.MemoComponent;
import memo.MemoListener;
import trip.TripInjector;
import talvevex.TalveVexBinder;

import app.dialog.AcceptTermsOfLocationComponent;
import app.dialog.AddTripPlansComponent;
import app.dialog.AppGuideComponent;
import app.dialog.ChecklistDetailComponent;
import app.dialog.DormantAccountComponent;
import app.dialog.DualListComponent;
import app.dialog.ExpenseCurrencyComponent;
import app.dialog.DialogCallback;
import app.dialog.InventoryDialogComponent;
import app.dialog.ItemSelectComponent;
import app.dialog.LocationFilterComponent;
import app.dialog.LoungeGuideComponent;
import app.dialog.PurchaseHistoriesComponent;
import app.dialog.SelectFlightScheduleComponent;
import app.dialog.SelectTripForCommunityComponent;
import app.dialog.SelectableItemComponent;
import app.dialog.TripJoinableComponent;
import app.dialog.TripJoinedComponent;
import app.dialog.TripPlanItemComponent;
import app.dialog.TripScheduleComponent;
import app.dialog.ReferralItemComponent;
import app.dialog.DatePickerComponent;
import app.dialog.InventoryBannerComponent;

import app.checklist.ArticleListFragmentInjector;
import app.checklist.AuthenticateFragmentInjector;
import app.checklist.ChecklistAddCategoryFragmentInjector;
import app.checklist.ChecklistAddItemFragmentInjector;
import app.checklist.ChecklistRecommendationsFragmentInjector;
import app.checklist.ItineraryListFragmentInjector;
import app.checklist.PlaceSearchFragmentInjector;
import app.checklist.ReviewListFragmentInjector;
import app.checklist.SearchResultFragmentInjector;

import app.media.viewer.ViewerComponent;
import app.media.viewer.ViewerInjector;

/**
 * Two different FragmentInjector types are implemented here. The bare name refers to the
 * imported app.servicemain one, so fragment.FragmentInjector must stay fully qualified.
 * Importing a second type with the same simple name does not compile. The
 * same limit applies to any interface added later whose simple name clashes with one already
 * imported. Methods shared by the many dialog interfaces need compatible return types, or this
 * class stops compiling.
 */
public abstract class FragmentComponentBase implements
    AuthenticationFragmentInjector,
    jalteno.marketing.InduceMarketingDialogInjector,
    FenviVexComponent,
    fragment.FragmentInjector,
    ItineraryFragmentComponent,
    LnbInjector,
    FragmentInjector,
    FragmentInjector2,
    MemoComponent,
    MemoListener,
    TripInjector,
    TalveVexBinder,
    AcceptTermsOfLocationComponent,
    AddTripPlansComponent,
    AppGuideComponent,
    ChecklistDetailComponent,
    DatePickerComponent,
    DormantAccountComponent,
    DualListComponent,
    ExpenseCurrencyComponent,
    InventoryBannerComponent,
    InventoryDialogComponent,
    ItemSelectComponent,
    DialogCallback,
    LocationFilterComponent,
    LoungeGuideComponent,
    TripScheduleComponent,
    PurchaseHistoriesComponent,
    ReferralItemComponent,
    SelectFlightScheduleComponent,
    SelectTripForCommunityComponent,
    SelectableItemComponent,
    TripJoinableComponent,
    TripJoinedComponent,
    TripPlanItemComponent,
    app.dialog.InduceLocationPermissionComponent,
    ArticleListFragmentInjector,
    AuthenticateFragmentInjector,
    ChecklistAddCategoryFragmentInjector,
    ChecklistAddItemFragmentInjector,
    ChecklistRecommendationsFragmentInjector,
    ItineraryListFragmentInjector,
    PlaceSearchFragmentInjector,
    ReviewListFragmentInjector,
    SearchResultFragmentInjector,
    ViewerComponent,
    ViewerInjector,
    dagger.hilt.android.components.FragmentComponent,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
    app.checklist.UserReviewListFragmentInjector,
    app.checklist.UserItineraryListFragmentInjector,
    dagger.hilt.internal.GeneratedComponent {
}
