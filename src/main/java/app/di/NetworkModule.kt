/*
 * Wires the app's HTTP stack. The base URL and a disk cache come from ApiConfig, and a Gson-backed
 * Retrofit.Builder is pointed at that URL. An OkHttpClient adds the session authenticator, a
 * header-injecting interceptor and the application interceptors, and is attached to build one
 * Retrofit. Nearly every API provider asks that Retrofit for its interface, so they share the base
 * URL, converters, cache and session handling. UserAuthService is built from the same builder with
 * a separate client that carries only the application interceptors, and AssessmentApi comes from
 * its own factory outside this chain.
 */
package app.di

import com.google.gson.Gson
import api.AdFeedApi
import api.AdInventoryApi
import api.ArticleApi
import api.AttachmentRepository
import api.AttractionApi
import api.BannerApi
import api.BenefitService
import api.BookedFlightService
import api.BookmarkApi
import api.ChecklistApi
import api.ClipApi
import api.CommunityApi
import api.CommunityPostApi
import api.ContentReportService
import api.ContentSearchApi
import api.CouponApi
import api.CurationApi
import app.api.AssessmentApi
import app.recaptcha.RecaptchaApiFactory
import api.CurrencyApi
import api.CustomPoiApi
import api.ExpenseApi
import api.FlightApi
import api.LanraVoApi
import api.GeotagApi
import api.HolidayService
import api.HotelApi
import api.ImageApi
import api.ItineraryApi
import api.LobbyApi
import api.LodgingApi
import api.LoungeApi
import api.MalformedUrlApi
import api.MediaApi
import api.NotificationApi
import api.OfflinePackService
import api.PlaceApi
import api.PlacesService
import api.PoiService
import api.FenvoRiaService
import api.ReplyService
import api.ReservationApi
import api.RestaurantApi
import api.ReviewApi
import api.ScrapApi
import api.SelfPackageApi
import api.TripApi
import api.TripCompanionApi
import api.TripPermissionApi
import api.TripPlanApi
import api.TripPreferenceApi
import api.TypeaheadApi
import api.UserAuthService
import api.UserApi
import api.UserHistoryApi
import api.WeatherApi
import api.serialization.GsonProvider
import app.bootstrap.ApiConfig
import app.logic.ConfigValues
import converter.ConverterFactory
import session.http.HeaderInjectingInterceptor
import session.http.SessionAuthenticator
import session.http.SessionController
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object NetworkModule {

    /**
     * Attaches the session-aware client to the builder. Every provider below that takes a Retrofit
     * gets its interface from this instance, so a change here alters the base URL, converters and
     * client for all of them.
     */
    internal fun provideRetrofit(okHttpClient: OkHttpClient, builder: Retrofit.Builder): Retrofit = builder
        .client(okHttpClient)
        .build()

    /**
     * Each provider of this form returns a Retrofit proxy whose calls go through the client and
     * converters set up in provideOkHttpClient and provideRetrofitBuilder.
     */
    internal fun provideCouponApi(retrofit: Retrofit): CouponApi = retrofit.create(CouponApi::class.java)

    internal fun provideUserAuthService(
        builder: Retrofit.Builder,
        applicationInterceptors: List<@JvmSuppressWildcards Interceptor>
    ): UserAuthService = buildClient(applicationInterceptors)
        .let(builder::client)
        .build()
        .create(UserAuthService::class.java)

    internal fun provideBenefitService(retrofit: Retrofit): BenefitService = retrofit.create(BenefitService::class.java)

    internal fun provideBookedFlightService(retrofit: Retrofit): BookedFlightService = retrofit.create(BookedFlightService::class.java)

    internal fun provideOfflinePackService(retrofit: Retrofit): OfflinePackService = retrofit.create(OfflinePackService::class.java)

    internal fun provideReplyService(retrofit: Retrofit): ReplyService = retrofit.create(ReplyService::class.java)

    internal fun provideChecklistApi(retrofit: Retrofit): ChecklistApi = retrofit.create(ChecklistApi::class.java)

    internal fun provideClipApi(retrofit: Retrofit): ClipApi = retrofit.create(ClipApi::class.java)

    internal fun provideCurrencyApi(retrofit: Retrofit): CurrencyApi = retrofit.create(CurrencyApi::class.java)

    internal fun provideCustomPoiApi(retrofit: Retrofit): CustomPoiApi = retrofit.create(CustomPoiApi::class.java)

    internal fun provideContentSearchApi(retrofit: Retrofit): ContentSearchApi = retrofit.create(ContentSearchApi::class.java)

    internal fun provideSelfPackageApi(retrofit: Retrofit): SelfPackageApi = retrofit.create(SelfPackageApi::class.java)

    internal fun provideMalformedUrlApi(retrofit: Retrofit): MalformedUrlApi = retrofit.create(MalformedUrlApi::class.java)

    internal fun provideWeatherApi(retrofit: Retrofit): WeatherApi = retrofit.create(WeatherApi::class.java)

    internal fun provideTripCompanionApi(retrofit: Retrofit): TripCompanionApi = retrofit.create(TripCompanionApi::class.java)

    internal fun provideExpenseApi(retrofit: Retrofit): ExpenseApi = retrofit.create(ExpenseApi::class.java)

    internal fun provideTripPermissionApi(retrofit: Retrofit): TripPermissionApi = retrofit.create(TripPermissionApi::class.java)

    internal fun provideTripPlanApi(retrofit: Retrofit): TripPlanApi = retrofit.create(TripPlanApi::class.java)

    internal fun provideTripPreferenceApi(retrofit: Retrofit): TripPreferenceApi = retrofit.create(TripPreferenceApi::class.java)

    internal fun provideTripApi(retrofit: Retrofit): TripApi = retrofit.create(TripApi::class.java)

    internal fun provideTypeaheadApi(retrofit: Retrofit): TypeaheadApi = retrofit.create(TypeaheadApi::class.java)

    internal fun provideUserHistoryApi(retrofit: Retrofit): UserHistoryApi = retrofit.create(UserHistoryApi::class.java)

    internal fun provideUserApi(retrofit: Retrofit): UserApi = retrofit.create(UserApi::class.java)

    internal fun provideItineraryApi(retrofit: Retrofit): ItineraryApi = retrofit.create(ItineraryApi::class.java)

    internal fun provideLobbyApi(retrofit: Retrofit): LobbyApi = retrofit.create(LobbyApi::class.java)

    internal fun provideRestaurantApi(retrofit: Retrofit): RestaurantApi {
        return retrofit.create(RestaurantApi::class.java)
    }

    internal fun provideLoungeApi(retrofit: Retrofit): LoungeApi = retrofit.create(LoungeApi::class.java)

    internal fun provideArticleApi(retrofit: Retrofit): ArticleApi = retrofit.create(ArticleApi::class.java)

    internal fun provideAttractionApi(retrofit: Retrofit): AttractionApi = retrofit.create(AttractionApi::class.java)

    internal fun provideLodgingApi(retrofit: Retrofit): LodgingApi = retrofit.create(LodgingApi::class.java)

    internal fun provideBookmarkApi(retrofit: Retrofit): BookmarkApi = retrofit.create(BookmarkApi::class.java)

    internal fun provideNotificationApi(retrofit: Retrofit): NotificationApi = retrofit.create(NotificationApi::class.java)

    internal fun provideCurationApi(retrofit: Retrofit): CurationApi = retrofit.create(CurationApi::class.java)

    /**
     * Takes no Retrofit, because the service comes from RecaptchaApiFactory, so none of this
     * module's base URL, client or converters apply to it.
     */
    internal fun provideAssessmentApi(): AssessmentApi = RecaptchaApiFactory.createRecaptchaService()

    internal fun provideLanraVoApi(retrofit: Retrofit): LanraVoApi =
        retrofit.create(LanraVoApi::class.java)

    internal fun provideCommunityPostApi(retrofit: Retrofit): CommunityPostApi =
        retrofit.create(CommunityPostApi::class.java)

    internal fun provideCommunityApi(retrofit: Retrofit): CommunityApi =
        retrofit.create(CommunityApi::class.java)

    internal fun provideGeotagApi(retrofit: Retrofit): GeotagApi =
        retrofit.create(GeotagApi::class.java)

    internal fun providePlaceApi(retrofit: Retrofit): PlaceApi =
        retrofit.create(PlaceApi::class.java)

    internal fun provideHotelApi(retrofit: Retrofit): HotelApi =
        retrofit.create(HotelApi::class.java)

    internal fun provideImageApi(retrofit: Retrofit): ImageApi =
        retrofit.create(ImageApi::class.java)

    internal fun provideAdInventoryApi(retrofit: Retrofit): AdInventoryApi =
        retrofit.create(AdInventoryApi::class.java)

    fun provideReservationApi(retrofit: Retrofit): ReservationApi = retrofit.create(ReservationApi::class.java)

    internal fun provideReviewApi(retrofit: Retrofit): ReviewApi = retrofit.create(ReviewApi::class.java)

    internal fun provideFlightApi(retrofit: Retrofit): FlightApi {
        return retrofit.create(FlightApi::class.java)
    }

    /**
     * Parses the configured string. toHttpUrl throws IllegalArgumentException when the string is
     * not a well-formed http or https URL, so a bad resource value fails when this is first
     * provided rather than on a request.
     */
    internal fun provideBaseUrl(apiConfig: ApiConfig): HttpUrl = apiConfig.baseUrl.toHttpUrl()

    // 50 MiB HTTP response cache
    internal fun provideCache(apiConfig: ApiConfig): Cache = Cache(apiConfig.cacheDir, 52428800L)

    internal fun provideScrapApi(retrofit: Retrofit): ScrapApi = retrofit.create(ScrapApi::class.java)

    internal fun provideMediaApi(retrofit: Retrofit): MediaApi = retrofit.create(MediaApi::class.java)

    internal fun provideBannerApi(retrofit: Retrofit): BannerApi = retrofit.create(BannerApi::class.java)

    internal fun providePlacesService(retrofit: Retrofit): PlacesService = retrofit.create(PlacesService::class.java)

    internal fun providePoiService(retrofit: Retrofit): PoiService = retrofit.create(PoiService::class.java)

    /**
     * Retrofit's JSON parsing uses whatever Gson is passed to provideRetrofitBuilder, so the type
     * adapters set up in GsonProvider decide how responses are read.
     */
    internal fun provideGson(): Gson = GsonProvider.createGson()

    internal fun provideHolidayService(retrofit: Retrofit): HolidayService = retrofit.create(HolidayService::class.java)

    internal fun provideFenvoRiaService(retrofit: Retrofit): FenvoRiaService = retrofit.create(FenvoRiaService::class.java)

    internal fun provideContentReportService(retrofit: Retrofit): ContentReportService = retrofit.create(ContentReportService::class.java)

    internal fun provideAdFeedApi(retrofit: Retrofit): AdFeedApi = retrofit.create(AdFeedApi::class.java)

    internal fun provideAttachmentRepository(retrofit: Retrofit): AttachmentRepository =
        retrofit.create(AttachmentRepository::class.java)

    /**
     * Retrofit asks converter factories in the order they were added, so ConverterFactory gets the
     * first chance at each type and GsonConverterFactory handles the rest. The Gson factory
     * accepts any type, so a factory added after it would never be reached.
     */
    internal fun provideRetrofitBuilder(
        baseUrl: HttpUrl,
        gson: Gson
    ): Retrofit.Builder = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(ConverterFactory())
        .addConverterFactory(GsonConverterFactory.create(gson))

    /**
     * A request runs through HeaderInjectingInterceptor first and then through the application
     * interceptors in list order, so they see the request as the header interceptor passes it on.
     * On a 401 response OkHttp calls the SessionAuthenticator, which may return a request to retry
     * or null to give up.
     */
    internal fun provideOkHttpClient(
        baseUrl: HttpUrl,
        sessionController: SessionController,
        authenticator: SessionAuthenticator,
        cache: Cache,
        applicationInterceptors: List<@JvmSuppressWildcards Interceptor>,
        tripleConfig: ConfigValues
    ): OkHttpClient = OkHttpClient.Builder()
        .also {
            // The flag is read once while the client is built. When it is false the client gets no
            // cache at all, and changing the value later does not affect a client that is already
            // built.
            if (tripleConfig.isHttpCachingEnabled) {
                it.cache(cache)
            }
        }
        .authenticator(authenticator)
        .addInterceptor(HeaderInjectingInterceptor(sessionController, baseUrl))
        .let { builder ->
            applicationInterceptors.forEach { interceptor ->
                builder.addInterceptor(interceptor)
            }

            // forEach yields Unit, so the builder must be returned explicitly for build() to be
            // called on it.
            builder
        }
        .build()

    /**
     * Starts from OkHttp defaults, so the result has no cache and no authenticator, only the given
     * interceptors.
     */
    private fun buildClient(applicationInterceptors: List<Interceptor>): OkHttpClient {
        return OkHttpClient.Builder()
            .also { builder -> addInterceptors(builder, applicationInterceptors) }
            .build()
    }

    private fun addInterceptors(
        builder: OkHttpClient.Builder,
        applicationInterceptors: List<Interceptor>
    ) {
        // Adds the interceptors in list order, which is the order they run on a request; an empty
        // list leaves the builder unchanged.
        applicationInterceptors.forEach { interceptor ->
            builder.addInterceptor(interceptor)
        }
    }
}
