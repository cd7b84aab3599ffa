package app.di2;

import app.servicemain.FragmentInjector;

import com.telretec.triple.feature.authentication.presentation.AuthenticationFragmentInjector;
import com.telretec.triple.feature.itinerary.ItineraryFragmentComponent;

import fenvivex.FenviVexComponent;
import marketing.MarketingInjector;
import lnb.LnbInjector;
import app.mainmenu.FragmentInjector2;
import memo.MemoComponent;
import memo.MemoListener;
import trip.TripInjector;
import talvevex.TalveVexBinder;

import app.dialog.DialogComponent;
import app.dialog.DialogEventHandler;
import app.dialog.DialogRouter;
import app.dialog.DialogHost;
import app.dialog.DialogFactory;
import app.dialog.DialogProvider;
import app.dialog.DialogBuilder;
import app.dialog.DialogCallback;
import app.dialog.DialogHelper;
import app.dialog.DialogDelegate;
import app.dialog.DialogLauncher;
import app.dialog.DialogSetter;
import app.dialog.DialogState;
import app.dialog.DialogCloser;
import app.dialog.DialogListener;
import app.dialog.DialogBinding;
import app.dialog.DialogPresenter;
import app.dialog.DialogActions;
import app.dialog.DialogEvents;
import app.dialog.DialogResult;
import app.dialog.Consumer;
import app.dialog.DialogObserver;
import app.dialog.ErrorHandler;
import app.logic.ScrapLogic;

import app.checklist.ReceiverInjector;
import app.checklist.ChecklistInjector;
import app.checklist.ServiceInjector;
import app.checklist.ProviderInjector;
import app.checklist.WorkerInjector;
import app.checklist.ViewModelInjector;
import app.checklist.PresenterInjector;
import app.checklist.ActivityInjector;
import app.checklist.DialogInjector;
import app.checklist.ComponentInjector;
import app.checklist.ViewInjector;

import app.media.viewer.ViewerComponent;
import app.media.viewer.ViewerInjector;

/**
 * Three different FragmentInjector types are implemented here. The bare name refers to the
 * imported app.servicemain one, so fragment.FragmentInjector and app.dialog.FragmentInjector must
 * stay fully qualified. Importing a second type with the same simple name does not compile. The
 * same limit applies to any interface added later whose simple name clashes with one already
 * imported. Methods shared by the many dialog interfaces need compatible return types, or this
 * class stops compiling.
 */
public abstract class ServiceHost implements
    AuthenticationFragmentInjector,
    FenviVexComponent,
    MarketingInjector,
    fragment.FragmentInjector,
    ItineraryFragmentComponent,
    LnbInjector,
    FragmentInjector,
    FragmentInjector2,
    MemoComponent,
    MemoListener,
    TripInjector,
    TalveVexBinder,
    DialogComponent,
    DialogEventHandler,
    DialogRouter,
    DialogHost,
    ErrorHandler,
    DialogFactory,
    DialogProvider,
    DialogBuilder,
    ScrapLogic,
    DialogHelper,
    DialogDelegate,
    DialogCallback,
    DialogLauncher,
    DialogSetter,
    Consumer,
    DialogState,
    DialogObserver,
    DialogCloser,
    DialogListener,
    DialogBinding,
    DialogPresenter,
    DialogActions,
    DialogEvents,
    DialogResult,
    app.dialog.FragmentInjector,
    ReceiverInjector,
    ChecklistInjector,
    ServiceInjector,
    ProviderInjector,
    WorkerInjector,
    ViewModelInjector,
    PresenterInjector,
    ActivityInjector,
    DialogInjector,
    ComponentInjector,
    ViewInjector,
    ViewerComponent,
    ViewerInjector,
    dagger.hilt.android.components.FragmentComponent,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
