/*
 * Maps each interface that screens, view models and cards ask for onto the class that serves it.
 * Every function takes the implementation and returns that same object, typed as the interface.
 * AppComponent lists this object among the root graph's modules. A request for an interface
 * therefore yields whatever the graph builds for its implementation, shared or not as that class's
 * own construction decides; no function here makes or wraps an instance. Several interfaces named
 * Repository are served by classes named Interactor or Logic, and many interfaces live in other
 * packages than their implementations.
 */
package app.di

import com.telretec.triple.feature.main.domain.repository.FooterLinksRepository
import com.telretec.triple.feature.main.domain.repository.FooterLinksRepositoryImpl
import app.awareness.AwarenessFenceResolver
import app.awareness.LocationExitingKoreaFence
import app.awareness.SpeedBasedLocationListening
import app.awareness.TerminalGeoFence
import app.awareness.TimeSunsetAndSunriseFence
import app.awareness.TripPlanPoiGeoFence
import app.featuretoggle.DefaultFeatureToggleGateway
import app.featuretoggle.FeatureToggleGateway
import app.lanravo.permission.LanraVoPermissionChecker
import app.lanravo.permission.LanraVoPermissionCheckerImpl
import app.logic.LanraVoLogicImpl
import app.logic.LoungeApi
import app.logic.LoungeLogicImpl
import app.logic.LanraVoRepository
import app.itinerary.repository.ItineraryRepository
import app.place.search.PoiSearchApi
import app.poi.google.FenviVexRepository
import app.recaptcha4.RecaptchaRepositoryImpl
import app.remote.CategoryRepository
import app.remote.GeotagCategoryRepository
import app.remote.PostRepository
import app.remote.SearchKeywordRepository
import app.reply2.ReplyRepository
import app.reply2.ReplyRepositoryImpl
import app.security2.DeviceIntegrityCheckerImpl
import app.security2.IntegrityChecker
import app.settings.linkage.LinkageConfig
import app.settings.linkage.ResourceLinkageConfig
import app.syvonia.CardInteractionLogger
import app.syvonia.CardTargetNavigator
import app.syvonia.CommunityCardEventLogger
import app.syvonia.CommunityNavigationActions
import app.syvonia.FenvoRiaActions
import app.syvonia.FenvoRiaInvitation
import app.syvonia.FenvoRiaInvitationDataSource
import app.syvonia.FenvoRiaInvitationInteractor
import app.syvonia.FenvoRiaItem
import app.syvonia.FenvoRiaLanraVoBanner
import app.syvonia.FenvoRiaLocationPermissionInteractor
import app.syvonia.FenvoRiaNavigation
import app.syvonia.FenvoRiaNavigator
import app.syvonia.FenvoRiaOffline
import app.syvonia.FenvoRiaReview
import app.syvonia.FenvoRiaReviewDataSource
import app.syvonia.FenvoRiaScrapActions
import app.syvonia.FenvoRiaScrapDataSource
import app.syvonia.FenvoRiaScrapJalteno
import app.syvonia.FenvoRiaShareActions
import app.syvonia.FenvoRiaSignatureBanner
import app.syvonia.FenvoRiaSignatureBannerDataSource
import app.syvonia.FenvoRiaSignatureBannerLogger
import app.syvonia.FenvoRiaSingleAd
import app.syvonia.FenvoRiaSingleAdDataSource
import app.syvonia.FenvoRiaSingleAdEventLogger
import app.syvonia.FenvoRiaTripActions
import app.syvonia.InventoryItemNavigationHandler
import app.syvonia.OfflineCardActions
import app.syvonia.RegionOfflineDataSource
import app.toolbox.weather.ToolboxInteractor
import app.toolbox.weather.ToolboxInteractorImpl
import app.review.detail.ReviewDetailInteractor
import app.review.detail.ReviewDetailInteractorImpl
import com.telretec.triple.feature.account.AccountInteractor
import com.telretec.triple.feature.account.AccountInteractorImpl
import com.telretec.triple.feature.settings.SettingsInteractorImpl
import com.telretec.triple.feature.settings.SettingsRepository
import community.CommunityPostRepositoryImpl
import community.CommunityRepositoryImpl
import community.CommunitySearchRepositoryImpl
import community.ItineraryRepositoryImpl
import feed.data.FeedRepositoryImpl
import recaptcha2.RecaptchaClient2
import search.ServiceMainCommonInteractor
import search.ServiceMainCommonInteractorImpl
import search.ServiceMainContentInteractorImpl
import search.ServiceMainContentRepository
import search.ServiceMainInventoryInteractor
import search.ServiceMainInventoryInteractorImpl
import ui.activityresult.ActivityContracts
import ui.activityresult.ActivityContractsImpl

/**
 * The interfaces the screens, view models and cards inject, each bound to its one implementation
 * (Hilt's @Binds, which leaves no generated code behind). The implementation is built from its
 * constructor, in the component that can build it.
 */
object BindsModule {

    /**
     * Only the declared return type matters: it is the type a request must name to receive the
     * argument passed in.
     */
    fun bindFeatureToggleGateway(gateway: DefaultFeatureToggleGateway): FeatureToggleGateway = gateway

    fun bindActivityContracts(contracts: ActivityContractsImpl): ActivityContracts = contracts

    fun bindAccountInteractor(interactor: AccountInteractorImpl): AccountInteractor = interactor

    /**
     * This function and the next three serve app.remote interfaces with classes from the community
     * package.
     */
    fun bindCategoryRepository(repository: CommunityRepositoryImpl): CategoryRepository = repository

    fun bindGeotagCategoryRepository(repository: ItineraryRepositoryImpl): GeotagCategoryRepository = repository

    fun bindPostRepository(repository: CommunityPostRepositoryImpl): PostRepository = repository

    fun bindSearchKeywordRepository(repository: CommunitySearchRepositoryImpl): SearchKeywordRepository = repository

    /**
     * ItineraryRepository is served by FeedRepositoryImpl. community.ItineraryRepositoryImpl,
     * which the name suggests, stands behind GeotagCategoryRepository above instead.
     */
    fun bindItineraryRepository(repository: FeedRepositoryImpl): ItineraryRepository = repository

    fun bindLoungeLogic(logic: LoungeLogicImpl): LoungeApi = logic

    /**
     * PoiSearchApi, a search API type, is served by a class named as a repository,
     * FenviVexRepository from app.poi.google.
     */
    fun bindPoiSearchApi(repository: FenviVexRepository): PoiSearchApi = repository

    /**
     * The recaptcha client interface from recaptcha2 is served by RecaptchaRepositoryImpl from
     * app.recaptcha4, a class named as a repository.
     */
    fun bindRecaptchaClient(repository: RecaptchaRepositoryImpl): RecaptchaClient2 = repository

    fun bindLinkageConfig(config: ResourceLinkageConfig): LinkageConfig = config

    fun bindLanraVoPermissionChecker(checker: LanraVoPermissionCheckerImpl): LanraVoPermissionChecker = checker

    /**
     * LanraVoRepository is served by a class named Logic, LanraVoLogicImpl, so callers that ask
     * for the repository get that logic object.
     */
    fun bindLanraVoRepository(repository: LanraVoLogicImpl): LanraVoRepository = repository

    /**
     * Two different ReplyRepository interfaces exist. app.reply2.ReplyRepository is served here by
     * app.reply2.ReplyRepositoryImpl, and app.remote.ReplyRepository is served on the next
     * function by community.ReplyRepositoryImpl. The fully qualified names there keep the two
     * apart.
     */
    fun bindReplyRepository(repository: ReplyRepositoryImpl): ReplyRepository = repository

    fun bindPostReplyRepository(repository: community.ReplyRepositoryImpl): app.remote.ReplyRepository = repository

    fun bindCommonInteractor(interactor: ServiceMainCommonInteractorImpl): ServiceMainCommonInteractor = interactor

    /**
     * A Repository interface served by an Interactor class, as SettingsRepository is below;
     * callers see only the interface's members.
     */
    fun bindContentRepository(repository: ServiceMainContentInteractorImpl): ServiceMainContentRepository = repository

    fun bindInventoryInteractor(interactor: ServiceMainInventoryInteractorImpl): ServiceMainInventoryInteractor = interactor

    fun bindSettingsRepository(repository: SettingsInteractorImpl): SettingsRepository = repository

    fun bindFooterLinksRepository(repository: FooterLinksRepositoryImpl): FooterLinksRepository = repository

    fun bindToolboxInteractor(interactor: ToolboxInteractorImpl): ToolboxInteractor = interactor

    fun bindReviewDetailInteractor(interactor: ReviewDetailInteractorImpl): ReviewDetailInteractor = interactor

    fun bindIntegrityChecker(checker: DeviceIntegrityCheckerImpl): IntegrityChecker = checker

    // The fence resolvers AwarenessFenceReceiver asks in turn (a set binding: each method adds one).
    fun bindTerminalFence(fence: TerminalGeoFence): AwarenessFenceResolver = fence

    /**
     * Like the terminal fence above, each of these adds one member to the resolver set. A new
     * resolver joins by adding one more function of this shape that returns
     * AwarenessFenceResolver.
     */
    fun bindTripPlanPoiFence(fence: TripPlanPoiGeoFence): AwarenessFenceResolver = fence

    fun bindExitingKoreaFence(fence: LocationExitingKoreaFence): AwarenessFenceResolver = fence

    fun bindSunsetAndSunriseFence(fence: TimeSunsetAndSunriseFence): AwarenessFenceResolver = fence

    fun bindSpeedFence(fence: SpeedBasedLocationListening): AwarenessFenceResolver = fence

    /**
     * FenvoRiaSignatureBanner nests its data source, interactor and logger interfaces inside
     * itself. Each is served by a separate class, here and in the next two functions.
     */
    fun bindSignatureDataSource(
        dataSource: FenvoRiaSignatureBannerDataSource
    ): FenvoRiaSignatureBanner.SignatureDataSource = dataSource

    fun bindCardBannerInteractor(navigator: CardTargetNavigator): FenvoRiaSignatureBanner.CardBannerInteractor = navigator

    fun bindCardBannerEventLogger(
        logger: FenvoRiaSignatureBannerLogger
    ): FenvoRiaSignatureBanner.CardBannerEventLogger = logger

    /**
     * Only an interactor and a logger are mapped for the LanraVo banner, both served by classes
     * whose names start with Community.
     */
    fun bindLanraVoBannerInteractor(
        actions: CommunityNavigationActions
    ): FenvoRiaLanraVoBanner.LanraVoBannerInteractor = actions

    fun bindLanraVoBannerEventLogger(
        logger: CommunityCardEventLogger
    ): FenvoRiaLanraVoBanner.LanraVoBannerEventLogger = logger

    // The region cards the trip home shows: scrap inducement and offline package (their @Inject fields).
    fun bindScrapCountSource(dataSource: FenvoRiaScrapDataSource): FenvoRiaScrapJalteno.ScrapCountSource = dataSource

    /**
     * ScrapInteractor is served by FenvoRiaNavigator. That is a different class from
     * FenvoRiaNavigation, which serves the review card below.
     */
    fun bindScrapInteractor(navigator: FenvoRiaNavigator): FenvoRiaScrapJalteno.ScrapInteractor = navigator

    fun bindScrapEventLogger(logger: FenvoRiaScrapActions): FenvoRiaScrapJalteno.ScrapEventLogger = logger

    /**
     * The offline card takes the same three parts as the scrap card above: a data source, an
     * interactor and a logger.
     */
    fun bindOfflineDataSource(dataSource: RegionOfflineDataSource): FenvoRiaOffline.OfflineDataSource = dataSource

    fun bindOfflineInteractor(actions: OfflineCardActions): FenvoRiaOffline.OfflineInteractor = actions

    fun bindOfflineEventLogger(logger: CardInteractionLogger): FenvoRiaOffline.EventLogger = logger

    // The cards the client adds itself (single ad; location permission for an ongoing trip) and the invitation card.
    fun bindSingleAdInteractor(handler: InventoryItemNavigationHandler): FenvoRiaSingleAd.FenvoRiaSingleAdInteractor = handler

    /**
     * FenvoRiaSingleAd.DataSource and FenvoRiaReview.DataSource are separate interfaces with the
     * same simple name; the enclosing class tells them apart.
     */
    fun bindSingleAdDataSource(dataSource: FenvoRiaSingleAdDataSource): FenvoRiaSingleAd.DataSource = dataSource

    /**
     * Likewise, FenvoRiaOffline.EventLogger, FenvoRiaSingleAd.EventLogger and
     * FenvoRiaReview.EventLogger are three separate interfaces, each served by its own class.
     */
    fun bindSingleAdEventLogger(logger: FenvoRiaSingleAdEventLogger): FenvoRiaSingleAd.EventLogger = logger

    /**
     * The location-permission card's interfaces are nested in app.syvonia.FenvoRiaItem, the type
     * that the card component's visitContent fills. fenvoria.FenvoRiaItem is another class.
     */
    fun bindLocationPermissionInteractor(interactor: FenvoRiaLocationPermissionInteractor): FenvoRiaItem.FenvoRiaInteractor = interactor

    fun bindLocationPermissionEventLogger(logger: FenvoRiaActions): FenvoRiaItem.FenvoRiaEventLogger = logger

    /**
     * The invitation card's logger is FenvoRiaShareActions, a class named for actions rather than
     * for logging.
     */
    fun bindInvitationDataSource(dataSource: FenvoRiaInvitationDataSource): FenvoRiaInvitation.InvitationDataSource = dataSource

    fun bindInvitationInteractor(interactor: FenvoRiaInvitationInteractor): FenvoRiaInvitation.InvitationInteractor = interactor

    fun bindInvitationEventLogger(logger: FenvoRiaShareActions): FenvoRiaInvitation.InvitationEventLogger = logger

    // The review card (write a review / register the itinerary of the trip).
    fun bindReviewDataSource(dataSource: FenvoRiaReviewDataSource): FenvoRiaReview.DataSource = dataSource

    fun bindReviewInteractor(navigation: FenvoRiaNavigation): FenvoRiaReview.Interactor = navigation

    fun bindReviewEventLogger(logger: FenvoRiaTripActions): FenvoRiaReview.EventLogger = logger
}
