/*
 * Wires the app's Android entry points to instances from a tree of InstanceGraph objects. The
 * application graph sits at the root, and each activity, fragment, view model, service, worker or
 * card set gets a child graph made from its parent's graph with its Android object bound in. A
 * lower component is made only by a builder's setters followed by build, so each build makes a
 * fresh component and graph; nothing here caches them. Injection either hands the whole target to
 * injectMembers or, for StartActivity and the push service, sets named fields one by one through
 * injector helpers. View models hang off the application graph and cards off the activity graph,
 * while the retained component holds no graph of its own.
 */
package app.di2;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import analytics2.AnalyticsEventSender;
import app.config.Destination;
import app.fcm.inject.FcmServiceFieldInjector;
import app.helper.Navigator;
import app.logic.DeviceLogic;
import app.logic.NotificationLogic;
import app.startup.AppInitializer;
import app.startup.AppStartupTask;
import card.TripLinkRouter;
import cards.injection.Component;
import com.telretec.triple.SotoApplication;
import com.telretec.triple.integration.fcm.FirebaseMessagingService;
import com.telretec.triple.receiver.AwarenessFenceReceiver;
import com.telretec.triple.receiver.IntentChooserResultReceiver;
import com.telretec.triple.receiver.NotificationRejectReceiver;
import com.telretec.triple.receiver.ShareResultReceiver;
import com.telretec.triple.view.BaseActivityMembersInjector;
import com.telretec.triple.view.StartActivity;
import com.telretec.triple.view.StartActivityFieldInjector;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import events.EventSink;
import permission2.PermissionChecker;

/**
 * The singleton component that BaseApplication creates (Hilt's SingletonC), with the components
 * below it as Hilt nests them: retained (per activity, survives recreation) -> activity ->
 * fragment, view model (under retained), service, and the card component. Hilt's managers reach
 * them through the application (GeneratedComponentManager) and the builder entry points each one
 * implements; the bases then cast them to their injector interfaces. Instances come from an
 * InstanceGraph per component, built from the app/di modules and constructors.
 */
public final class AppComponent extends SingletonComponentBase {

  /** The app/di modules whose functions provide what constructors can't build. */
  private static final Class<?>[] MODULES = {
      app.di.AnalyticsConfigModule.class, app.di.AnalyticsModule.class,
      app.di.AppConfigModule.class, app.di.AppInitializeModule.class, app.di.AppModule.class,
      app.di.AppStartModule.class, app.di.ApplicationModule.class, app.di.AuthProvider.class,
      app.di.ContentWritingModule.class, app.di.CoroutineScopeModule.class, app.di.DeepLinkRouter.class,
      app.di.DatabaseModule.class, app.di.ErrorMessageModule.class,
      app.di.EventModule.class, app.di.LifecycleModule.class, app.di.MediaModule.class,
      app.di.NetworkModule.class, app.di.OfflineStateModule.class, app.di.PrefModule.class,
      app.di.PreferenceModule.class, app.di.RepositoryModule.class, app.di.S3ServiceProvider.class,
      app.di.SchedulerModule.class, app.di.ServiceFactory.class,
      app.di.TalveVexModule.class, app.di.UiProvider.class, app.di.UserActionModule.class,
      app.di.BindsModule.class, app.di.RemoteConfigManager.class, app.di.UiModule.class,
  };

  /** Modules of the activity and fragment components (they take the activity or fragment). */
  private static final Class<?>[] ACTIVITY_MODULES = {
      app.planning.factory.PlanningComponentFactory.class, app.di.ErrorUiProvider.class,
      app.di.ActivityModule.class, app.di.ServiceModule.class};

  /**
   * Kept apart from ACTIVITY_MODULES so that these functions appear only in fragment graphs, where
   * a Fragment is bound for them.
   */
  private static final Class<?>[] FRAGMENT_MODULES = {app.di.FragmentModule.class};

  /**
   * The root graph. Every other graph in this file descends from it, either through the activity
   * graph (fragments, cards) or directly (activities, view models, services, workers).
   */
  final InstanceGraph graph;

  AppComponent(Application application) {
    // A null parent makes this graph the root. The application is bound under both Application and
    // Context, so a constructor that asks for either type gets this same object.
    graph = new InstanceGraph(null, MODULES).bind(application, Application.class, Context.class);
  }

  @Override
  public void configure(SotoApplication application) {
    // Android creates the application itself, so its dependencies can only be filled into its
    // members, from the root graph.
    graph.injectMembers(application);
  }

  @Override
  public Set<AppInitializer> getAppInitializers() {
    // Asks the root graph for the set of AppInitializer contributions rather than for one binding,
    // so several modules can each add initializers.
    return graph.setOf(AppInitializer.class);
  }

  @Override
  public Set<AppStartupTask> getStartupTasks() {
    // The same pattern for AppStartupTask: the result is a set, gathered from every contribution
    // of that type.
    return graph.setOf(AppStartupTask.class);
  }

  @Override
  public EventSink getEventSink() {
    // A single binding from the root graph; every caller of this method shares what the root
    // yields for EventSink.
    return graph.get(EventSink.class);
  }

  /**
   * WorkManager's worker factory (StartUpWorkManagerInitializer): a worker is built through its
   * constructor with the app's instances and its own Context and WorkerParameters.
   */
  @Override
  public WorkerFactory getWorkerFactory() {
    // A new factory object is made on each call. It holds only a reference to the root graph, so
    // workers can be given any app-level instance.
    return new WorkerFactory() {
      @Override
      public ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters parameters) {
        try {
          // Each worker gets a fresh child graph that binds its own Context and WorkerParameters,
          // so one worker's values do not reach another's; create then builds the named class
          // through its constructor. Example: for a worker whose constructor takes (Context,
          // WorkerParameters, SomeRepository), the first two come from these binds and the third
          // from the root graph.
          return (ListenableWorker) new InstanceGraph(graph).bind(context, Context.class)
              .bind(parameters, WorkerParameters.class).create(Class.forName(workerClassName));
        } catch (ClassNotFoundException e) {
          // An unknown class name yields null, and WorkManager then falls back to its default
          // factory, which builds the worker by reflection.
          return null;
        }
      }
    };
  }

  @Override
  public void inject(AwarenessFenceReceiver receiver) {
    // Broadcast receivers get no component of their own. Their members, here and in the three
    // methods below, come straight from the root graph.
    graph.injectMembers(receiver);
  }

  @Override
  public void inject(IntentChooserResultReceiver receiver) {
    graph.injectMembers(receiver);
  }

  @Override
  public void inject(NotificationRejectReceiver receiver) {
    graph.injectMembers(receiver);
  }

  @Override
  public void inject(ShareResultReceiver receiver) {
    graph.injectMembers(receiver);
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // No value is contributed for this Hilt flag, so Hilt's own default decides how fragments
    // resolve getContext.
    return Collections.emptySet();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Returns a new builder each time. The component it builds is the parent that each activity
    // component of that activity hangs under.
    return new ActivityRetainedComponentBuilder() {
      @Override
      public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        // The holder is accepted and not stored. View models get their SavedStateHandle through
        // ViewModelComponent.Builder instead, and this builder needs nothing else before build.
        return this;
      }

      @Override
      public dagger.hilt.android.components.ActivityRetainedComponent build() {
        // The retained component carries no graph; it only links the activity components it builds
        // back to this application component.
        return new RetainedComponent(AppComponent.this);
      }
    };
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilder() {
      // Set by service() before build(). If build runs first, the ServiceComponent constructor
      // calls getClass on null and throws NullPointerException.
      private Service service;

      @Override
      public ServiceComponentBuilder service(Service service) {
        this.service = service;
        return this;
      }

      @Override
      public dagger.hilt.android.components.ServiceComponent build() {
        // One component and one child graph per build, so each service instance gets its own
        // bindings.
        return new ServiceComponent(AppComponent.this, service);
      }
    };
  }

  /** Hilt's ActivityRetainedC: kept in the activity's ViewModelStore across recreation. */
  static final class RetainedComponent extends RetainedComponentBase {
    /**
     * Read by ActivityComponent, as the parent graph for activities, and by
     * getViewModelComponentBuilder, as the parent graph for view models.
     */
    final AppComponent app;
    /**
     * One per retained component and handed to Hilt, which signals through it when the retained
     * scope is cleared.
     */
    final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    RetainedComponent(AppComponent app) {
      this.app = app;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder() {
        // Set by activity() before build(). With none set, the ActivityComponent constructor
        // throws at activity.getClass().
        private Activity activity;

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
          this.activity = activity;
          return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityComponent build() {
          return new ActivityComponent(RetainedComponent.this, activity);
        }
      };
    }
  }

  /** Hilt's ActivityC: injects the screens. */
  static final class ActivityComponent extends ActivityComponentBase {
    /**
     * Kept so that this component can reach retained.app.graph, the parent used for the view model
     * components it builds.
     */
    final RetainedComponent retained;
    /**
     * A child of the application graph; the retained component adds no layer in between.
     */
    final InstanceGraph graph;

    ActivityComponent(RetainedComponent retained, Activity activity) {
      this.retained = retained;
      // The activity is bound under every type a constructor or member might ask for, from
      // Activity up to its own concrete class. It is bound under Context here as well, beside the
      // application bound under Context in the root.
      graph = new InstanceGraph(retained.app.graph, ACTIVITY_MODULES).bind(activity, Activity.class,
          ComponentActivity.class, FragmentActivity.class, AppCompatActivity.class, activity.getClass(),
          Context.class);
    }

    @Override
    public void inject(StartActivity target) {
      // StartActivity's fields are set through named setters rather than injectMembers. The shared
      // base-activity fields come first, then StartActivity's own; each value is looked up in this
      // activity graph.
      BaseActivityMembersInjector.injectErrorHandler(target, graph.get(app.di.ErrorHandler.class));
      BaseActivityMembersInjector.injectAnalytics(target, graph.get(app.logic.AnalyticsTracker.class));
      BaseActivityMembersInjector.injectErrorMessages(target, graph.get(app.logic.ErrorMessageResolver.class));
      BaseActivityMembersInjector.injectOfflineLogic(target, graph.get(app.logic.OfflineLogic.class));
      BaseActivityMembersInjector.injectRetryWhenNetworkError(target, graph.get(app.helper.RetryWhenNetworkError.class));
      BaseActivityMembersInjector.injectScreenResolutionEventLogger(target, graph.get(app.screen.ScreenResolutionTracker.class));
      BaseActivityMembersInjector.injectTripleResources(target, graph.get(app.logic.RemoteStringResolver.class));
      BaseActivityMembersInjector.injectNavigator(target, graph.get(Navigator.class));
      BaseActivityMembersInjector.injectContext(target, graph.get(Context.class));
      BaseActivityMembersInjector.injectAppLogic(target, graph.get(app.logic.AppLogic.class));
      BaseActivityMembersInjector.injectAppUpdateLogic(target, graph.get(app.logic.InfoMapper.class));
      BaseActivityMembersInjector.injectAuthenticateEventBus(target, graph.get(app.event.AccountEventBus.class));
      // A lambda, not an instance: PermissionChecker is looked up in the graph each time the
      // activity calls the provider, not at injection time.
      BaseActivityMembersInjector.injectProvider(target, () -> graph.get(PermissionChecker.class));
      StartActivityFieldInjector.injectUserLogic(target, graph.get(app.logic.UserLogic.class));
      StartActivityFieldInjector.injectAuthenticateLogic(target, graph.get(app.logic.AuthenticateLogic.class));
      StartActivityFieldInjector.injectDeepLinkLogic(target, graph.get(deeplink.DeepLinkLogic.class));
      StartActivityFieldInjector.injectPlayServiceGuard(target, graph.get(app.helper.PlayServiceGuard.class));
      StartActivityFieldInjector.injectNotificationLogic(target, graph.get(NotificationLogic.class));
      StartActivityFieldInjector.injectGrowthLogic(target, graph.get(app.logic.GrowthLogic.class));
      StartActivityFieldInjector.injectConfigValues(target, graph.get(app.logic.ConfigValues.class));
      StartActivityFieldInjector.injectAbTestingExperimentLogger(target, graph.get(app.logic.AbTestingExperimentLogger.class));
      // This is the last of StartActivity's own fields; a field added to StartActivity's injector
      // needs its own line here.
      StartActivityFieldInjector.injectPermitLauncher(target, graph.get(permission.PermitLauncher.class));
    }

      @Override
      public void onAccountActivityReady(com.telretec.triple.feature.account.AccountActivity target) {
        // The remaining activities are filled whole by injectMembers. The bodies are alike, and
        // the method names differ only to match the injector interfaces that these methods
        // override.
        graph.injectMembers(target);
      }

      @Override
      public void injectActivity(com.telretec.triple.feature.authentication.presentation.UserVerificationWebActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectActivity(com.telretec.triple.feature.booking.BookedFlightsActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectActivity(com.telretec.triple.feature.clip.detail.ClipActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectActivity(com.telretec.triple.feature.clip.list.ClipListActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.feature.community.presentation.activity.CommunityActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.feature.community.presentation.activity.CommunityPostDetailActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.feature.community.presentation.activity.CommunityPostFormActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.feature.community.presentation.activity.CommunityReplyDetailActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.feature.community.presentation.activity.CommunitySearchActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.feature.community.presentation.activity.CommunitySearchResultActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.feature.curation.FeaturedListActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.feature.currency.SearchCurrencyActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.feature.expenses.TripExpenseFormActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.feature.expenses.TripExpensesActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.feature.expenses.TripExpensesCategoryActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.feature.expenses.TripExpensesCategoryDetailActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.feature.expenses.TripExpensesSettleActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectEncourageLocationPermissionActivity(com.telretec.triple.feature.lanravo.EncourageLocationPermissionActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectLanraVoActivity(com.telretec.triple.feature.lanravo.LanraVoActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectUnavailableLanraVoActivity(com.telretec.triple.feature.lanravo.UnavailableLanraVoActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectInvitationCodeActivity(com.telretec.triple.feature.invitation.InvitationCodeActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectItineraryEditorActivity(com.telretec.triple.feature.itinerary.ItineraryEditorActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectItineraryItemFormActivity(com.telretec.triple.feature.itinerary.ItineraryItemFormActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectMediaPickerActivity(com.telretec.triple.feature.localmedia.MediaPickerActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectItineraryDetailWebActivity(com.telretec.triple.feature.lounge.ItineraryDetailWebActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectSelectTripToShareActivity(com.telretec.triple.feature.lounge.SelectTripToShareActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectZenraVikActivity(com.telretec.triple.feature.zenravik.ZenraVikActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectNotificationListActivity(com.telretec.triple.feature.notification.NotificationListActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.feature.password.ResetPasswordActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.feature.profile.ProfileEditActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.feature.scrap.list.ScrapListActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.feature.scrap.whole.WholeScrapActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.feature.searchpoi.list.SearchPoiListActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.feature.searchpoi.map.SearchPoiMapActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.feature.settings.SettingsActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.feature.triphome.TripHomeActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectAcceptTerms(com.telretec.triple.view.AcceptTermsActivity target) {
        // Two overloads share this name, and Java picks one by the argument's static type:
        // AcceptTermsActivity here, AcceptTermsOfLocationActivity below.
        graph.injectMembers(target);
      }

      @Override
      public void injectAcceptTerms(com.telretec.triple.view.AcceptTermsOfLocationActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.AddCustomPoiActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectAirWebActivity(com.telretec.triple.view.AirWebActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectAppPermissionGuideActivity(com.telretec.triple.view.AppPermissionGuideActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectArticleDetailActivity(com.telretec.triple.view.ArticleDetailActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectArticleList(com.telretec.triple.view.ArticleListActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectAttractionDetail(com.telretec.triple.view.AttractionDetailActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.AttractionListActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectBilling(com.telretec.triple.view.BillingActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.ChecklistActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectCommonReportActivity(com.telretec.triple.view.CommonReportActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.ConfirmUnregisterActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.DispatchActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectFlightScheduleDetailActivity(com.telretec.triple.view.FlightScheduleDetailActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.FlightScheduleFormActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectForgotPasswordActivity(com.telretec.triple.view.ForgotPasswordActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectHotelWebActivity(com.telretec.triple.view.HotelWebActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.LinkExternalContentsWebViewActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectLoungeActivity(com.telretec.triple.view.LoungeActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectMaps(com.telretec.triple.view.MapsActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.MediaViewerActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectMileageActivity(com.telretec.triple.view.MileageActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectMyActivity(com.telretec.triple.view.MyActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.OfferWallWebActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.OfflinePackageListActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectOfflinePackageViewActivity(com.telretec.triple.view.OfflinePackageViewActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectOutlinkWebViewActivity(com.telretec.triple.view.OutlinkWebViewActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectPhotoPicker(com.telretec.triple.view.PhotoPickerActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.PlacePickerActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectPlanRecommendationsBridgeActivity(com.telretec.triple.view.PlanRecommendationsBridgeActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectPoiOtherBranchList(com.telretec.triple.view.PoiOtherBranchListActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.PoiProposalActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectRegisterActivity(com.telretec.triple.view.RegisterActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectResourceThanksListActivity(com.telretec.triple.view.ResourceThanksListActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.RestaurantDetailActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.RestaurantListActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.ReviewDetailActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.ReviewFormActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.ReviewListActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.RouterBridgeActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.SearchActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectSearchAirlineActivity(com.telretec.triple.view.SearchAirlineActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.SearchAirportActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectSearchResult(com.telretec.triple.view.SearchResultActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectSelectSchedule(com.telretec.triple.view.SelectScheduleActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectSelectTripToApplyActivity(com.telretec.triple.view.SelectTripToApplyActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectSelectedPoiAddToTripPlanActivity(com.telretec.triple.view.SelectedPoiAddToTripPlanActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.SentEmailForPasswordResetActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectSignInViaEmail(com.telretec.triple.view.SignInViaEmailActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.SignUpViaEmailActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.SignUpViaEmailAuthenticationActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectSignUpViaEmailPasswordActivity(com.telretec.triple.view.SignUpViaEmailPasswordActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectSmsVerification(com.telretec.triple.view.SmsVerificationActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.ThanksListActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectToolboxActivity(com.telretec.triple.view.ToolboxActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectTourWebActivity(com.telretec.triple.view.TourWebActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectTripMemberList(com.telretec.triple.view.TripMemberListActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.TalveVexActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectTripPreferenceActivity(com.telretec.triple.view.TripPreferenceActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectTripSchedule(com.telretec.triple.view.TripScheduleActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(com.telretec.triple.view.TripleWebActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectUserProfileActivity(com.telretec.triple.view.UserProfileActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectVerifyEmailActivity(com.telretec.triple.view.VerifyEmailActivity target) {
        graph.injectMembers(target);
      }

      @Override
      public void injectWebBridgeActivity(com.telretec.triple.view.WebBridgeActivity target) {
        graph.injectMembers(target);
      }

    @Override
    public Component.Builder builder() {
      // Cards are built under this activity's graph. The builder makes a child of it and binds the
      // screen's values into that child.
      return new CardComponent.Builder(graph);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // A new factory object per call. It combines the key map, which decides which classes Hilt
      // builds, with a builder that makes one ViewModelComponent per view model.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          getViewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // The same static map for every activity; it holds no per-activity state.
      return ViewModelComponent.KEYS;
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // The parent is the application graph, not this activity's. No view model can therefore be
      // handed the activity or anything bound only in the activity graph, which matters because a
      // view model outlives activity recreation.
      return new ViewModelComponent.Builder(retained.app.graph);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder() {
        // Set by fragment() before build(). The FragmentComponent constructor calls getClass on
        // it, so building without one throws.
        private Fragment fragment;

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
          this.fragment = fragment;
          return this;
        }

        @Override
        public dagger.hilt.android.components.FragmentComponent build() {
          // One component and one child graph per build, so two fragments of the same class do not
          // share fragment bindings.
          return new FragmentComponent(ActivityComponent.this, fragment);
        }
      };
    }
  }

  /** Hilt's FragmentC: injects the fragments and dialogs. */
  static final class FragmentComponent extends FragmentComponentBase {
    /**
     * Kept so that getHiltInternalFactoryFactory can hand off to the activity's factory.
     */
    final ActivityComponent activity;
    final InstanceGraph graph;

    FragmentComponent(ActivityComponent activity, Fragment fragment) {
      this.activity = activity;
      // A child of the activity graph, so fragments can be given activity-level and app-level
      // instances plus their own bindings. The fragment is bound only under Fragment and its own
      // concrete class, and FRAGMENT_MODULES apply only here.
      graph = new InstanceGraph(activity.graph, FRAGMENT_MODULES).bind(fragment, Fragment.class, fragment.getClass());
    }

      @Override
      public void injectFragment(com.telretec.triple.feature.authentication.presentation.VerificationGuideFragment target) {
        // Fragments and dialogs are filled whole from this fragment graph, the same way in each
        // method below.
        graph.injectMembers(target);
      }

      @Override
      public void injectItineraryFragment(com.telretec.triple.feature.itinerary.SelectItineraryTagFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(jalteno.marketing.InduceMarketingDialog target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.checklist.UserReviewListFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.checklist.UserItineraryListFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.servicemain.ServiceMainFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.mainmenu.MainMenuFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.dialog.TripScheduleFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.dialog.InduceLocationPermissionDialog target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.fenvivex.FenviVexDialogFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.lnb2.LnbTooltipDialogFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(memo.InputTextDialog target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(memo.MemoDialogFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.feature.trip.MyTripsFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(talvevex.SelfPackagePopupFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.dialog.AcceptTermsOfLocationDialogFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.dialog.AddTripPlansDialogFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.dialog.AppGuideDialogFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.dialog.ChecklistDetailDialog target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.dialog.DatePickerDialogFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.dialog.DormantAccountDialog target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.dialog.DualListDialogFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.dialog.ExpenseCurrencyDialogFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.dialog.InventoryBannerFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.dialog.InventoryDialogFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.dialog.ItemSelectDialog target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.dialog.LocationFilterFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.dialog.LoungeGuideDialog target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.dialog.PurchaseHistoriesDialogFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.dialog.ReferralItemDialogFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.dialog.SelectFlightScheduleFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.dialog.SelectTripForCommunityDialogFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.dialog.SelectableItemDialog target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.dialog.TripJoinableFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.dialog.TripJoinedDialogFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.dialog.TripPlanItemDialogFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.checklist.AuthenticateFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.media.viewer.DeepLinkMediaViewerFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.media.viewer.MediaViewerFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.checklist.ArticleListFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.checklist.ChecklistAddCategoryFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.checklist.ChecklistAddItemFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(fragment.ChecklistRecommendationsFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.checklist.ItineraryListFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.checklist.PlaceSearchFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.checklist.ReviewListFragment target) {
        graph.injectMembers(target);
      }

      @Override
      public void inject(app.checklist.SearchResultFragment target) {
        graph.injectMembers(target);
      }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse their activity's view model factory, so fragment view models get the same
      // KEYS and the same application-graph parent.
      return activity.getHiltInternalFactoryFactory();
    }
  }

  /**
   * Hilt's ViewModelC: one per view model. Every view model class counts as a Hilt one, so the
   * factory builds each here (its SavedStateHandle bound) rather than by the default reflection.
   */
  static final class ViewModelComponent extends ViewModelComponentBase {
    /**
     * Claims every ViewModel subclass without listing any: containsKey answers by type, and the
     * entry set is empty. Example: containsKey(SomeViewModel.class) is true and
     * containsKey(String.class) is false. A key that is not a Class is rejected before the cast,
     * and get of any key returns null because AbstractMap.get walks the empty entry set.
     */
    static final Map<Class<?>, Boolean> KEYS = new AbstractMap<Class<?>, Boolean>() {
      @Override
      public boolean containsKey(Object key) {
        return key instanceof Class && ViewModel.class.isAssignableFrom((Class<?>) key);
      }

      @Override
      public Set<Map.Entry<Class<?>, Boolean>> entrySet() {
        // Empty, so size() is 0 and iteration yields nothing; only containsKey carries the answer.
        return Collections.emptySet();
      }
    };

    /**
     * One child graph per view model, holding that view model's handle and lifecycle.
     */
    final InstanceGraph graph;

    ViewModelComponent(InstanceGraph parent, SavedStateHandle handle, ViewModelLifecycle lifecycle) {
      // A child of the graph handed in by the builder, which is the application graph when built
      // from ActivityComponent. This view model's SavedStateHandle and lifecycle are bound in as
      // the builder received them.
      graph = new InstanceGraph(parent).bind(handle, SavedStateHandle.class)
          .bind(lifecycle, ViewModelLifecycle.class);
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      return new AbstractMap<Class<?>, Provider<ViewModel>>() {
        @Override
        public Provider<ViewModel> get(Object key) {
          // Each call to the returned provider runs graph.create, which makes a new view model;
          // the ViewModelStore keeps the one that is made. For a class outside KEYS, the map
          // returns null instead of a provider.
          return containsKey(key) ? () -> (ViewModel) graph.create((Class<?>) key) : null;
        }

        @Override
        public boolean containsKey(Object key) {
          // Uses the same rule as KEYS, so both maps agree on which classes count.
          return KEYS.containsKey(key);
        }

        @Override
        public Set<Map.Entry<Class<?>, Provider<ViewModel>>> entrySet() {
          // Empty for the same reason as in KEYS; lookups go through get and containsKey only.
          return Collections.emptySet();
        }
      };
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty, so no view model is built through assisted injection; each one comes from
      // graph.create.
      return Collections.emptyMap();
    }

    static final class Builder implements ViewModelComponentBuilder {
      private final InstanceGraph parent;
      /**
       * Both stay null until their setters are called, and build passes them on as they are.
       */
      private SavedStateHandle handle;
      private ViewModelLifecycle lifecycle;

      Builder(InstanceGraph parent) {
        this.parent = parent;
      }

      @Override
      public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.handle = handle;
        return this;
      }

      @Override
      public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        this.lifecycle = lifecycle;
        return this;
      }

      @Override
      public dagger.hilt.android.components.ViewModelComponent build() {
        // A new component per build, so each view model gets its own graph even when two view
        // models share a class.
        return new ViewModelComponent(parent, handle, lifecycle);
      }
    }
  }

  /** Hilt's ServiceC: the push service. */
  static final class ServiceComponent extends ServiceComponentBase {
    final InstanceGraph graph;

    ServiceComponent(AppComponent app, Service service) {
      // A child of the root graph, with the service bound under Service and under its own concrete
      // class.
      graph = new InstanceGraph(app.graph).bind(service, Service.class, service.getClass());
    }

    @Override
    public void inject(FirebaseMessagingService target) {
      // The push service gets its two fields through named setters, each value looked up in this
      // service graph.
      FcmServiceFieldInjector.setDeviceLogic(target, graph.get(DeviceLogic.class));
      FcmServiceFieldInjector.setMessageHandler(target, graph.get(NotificationLogic.class));
    }
  }

  /** The card component (FenvoRiaFactory): the screen's destination, scope, sender and router. */
  static final class CardComponent extends CardComponentBase {
    /**
     * Shared with the Builder that made it: values bound on that Builder land in this same graph.
     */
    final InstanceGraph graph;

    CardComponent(InstanceGraph graph) {
      this.graph = graph;
    }

    @Override
    public void visitScrapJalteno(app.syvonia.FenvoRiaScrapJalteno card) {
      // Each visit fills a card's injected members from this graph. That is how the card
      // interfaces mapped in BindsModule reach the cards, alongside the screen values bound by the
      // builder.
      graph.injectMembers(card);
    }

    @Override
    public void visitOffline(app.syvonia.FenvoRiaOffline card) {
      graph.injectMembers(card);
    }

    @Override
    public void visitInvitation(app.syvonia.FenvoRiaInvitation card) {
      graph.injectMembers(card);
    }

    @Override
    public void visitContent(app.syvonia.FenvoRiaItem card) {
      graph.injectMembers(card);
    }

    @Override
    public void visitLanraVoBanner(app.syvonia.FenvoRiaLanraVoBanner card) {
      graph.injectMembers(card);
    }

    @Override
    public void visitReview2(app.syvonia.FenvoRiaReview2 card) {
      graph.injectMembers(card);
    }

    @Override
    public void visitReview(app.syvonia.FenvoRiaReview card) {
      graph.injectMembers(card);
    }

    @Override
    public void visitSingleAd(app.syvonia.FenvoRiaSingleAd card) {
      graph.injectMembers(card);
    }

    /**
     * This FenvoRiaItem comes from the fenvoria package and is a different class from the
     * app.syvonia.FenvoRiaItem that visitContent takes.
     */
    @Override
    public void visitItem(fenvoria.FenvoRiaItem card) {
      graph.injectMembers(card);
    }

    @Override
    public void visitDirections(app.syvonia.FenvoRiaDirections card) {
      graph.injectMembers(card);
    }

    @Override
    public void visitSignatureBanner(app.syvonia.FenvoRiaSignatureBanner card) {
      graph.injectMembers(card);
    }

    static final class Builder implements Component.Builder {
      private final InstanceGraph graph;

      Builder(InstanceGraph parent) {
        // The child graph is made when the builder is, so every setter below binds into it, and
        // build hands over this same graph.
        graph = new InstanceGraph(parent);
      }

      @Override
      public Component build() {
        // Calling build twice gives two components over the one graph, so a bind made after the
        // first build is seen by both.
        return new CardComponent(graph);
      }

      @Override
      public Component.Builder setDestination(Destination destination) {
        // Each setter returns this so that the calls can be chained. A type whose setter is never
        // called gets no binding in this graph.
        graph.bind(destination, Destination.class);
        return this;
      }

      @Override
      public Component.Builder setExternalScope(kotlinx.coroutines.CoroutineScope externalScope) {
        // The scope is bound under the plain CoroutineScope type with no qualifier, so a card
        // asking for a CoroutineScope gets the screen's scope.
        graph.bind(externalScope, kotlinx.coroutines.CoroutineScope.class);
        return this;
      }

      @Override
      public Component.Builder setUserInteraction(AnalyticsEventSender userInteraction) {
        graph.bind(userInteraction, AnalyticsEventSender.class);
        return this;
      }

      @Override
      public Component.Builder setCardLinkResolver(TripLinkRouter cardLinkResolver) {
        // The router is bound under TripLinkRouter, the type cards name when they ask for it.
        graph.bind(cardLinkResolver, TripLinkRouter.class);
        return this;
      }
    }
  }
}
