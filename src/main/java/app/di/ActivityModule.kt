/*
 * Supplies objects that live as long as one activity: a shared permission launcher, a dialog
 * factory built anew for each injection, and the web-bridge command handlers. The handler method
 * uses @ElementsIntoSet, so its fifteen handlers are added to the Set<ZenraVikHandler> that Hilt
 * assembles from every contribution rather than replacing it. Hilt builds each handler itself, so
 * each must be injectable within the activity component.
 */
package app.di

import android.app.Activity
import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped
import dagger.multibindings.ElementsIntoSet
import app.zenravik.bridge.AppsFlyerAction
import app.zenravik.bridge.BackKeyAction
import app.zenravik.bridge.BrazeAttributeAction
import app.zenravik.bridge.BrazeEventAction
import app.zenravik.bridge.CloseWebViewAction
import app.zenravik.bridge.FacebookEventAction
import app.zenravik.bridge.KakaoAdAction
import app.zenravik.bridge.NolAppInfoAction
import app.zenravik.bridge.OpenInAppBrowserHandler
import app.zenravik.bridge.OpenWebViewHandler
import app.zenravik.bridge.RefreshNolUserInfoHandler
import app.zenravik.bridge.SetSwipeBackHandler
import app.zenravik.bridge.SignInHandler
import app.zenravik.bridge.SignOutHandler
import app.zenravik.bridge.WithdrawHandler
import app.zenravik.bridge.ZenraVikHandler
import app.poi.dialog.PoiDialogFactory
import permission.PermitLauncher

@Module
@InstallIn(ActivityComponent::class)
object ActivityModule {

    @Provides
    @ActivityScoped
    fun provideActivityNavigator(
        @ActivityContext context: Context
    ): PermitLauncher {
        // Under ActivityComponent the @ActivityContext is the activity itself, so this cast holds
        // and gives the launcher the Activity type it needs.
        return PermitLauncher(context as Activity)
    }

    /** Its dialogs need the activity (the factory casts the context to AppCompatActivity). */
    @Provides
    fun providePoiDialogFactory(@ActivityContext context: Context): PoiDialogFactory {
        return PoiDialogFactory(context)
    }

    /** The commands a partner web page (ZenraVikActivity) may send to the app, each handled by its own action. */
    @Provides
    @ElementsIntoSet
    fun provideZenraVikHandlers(
        backKey: BackKeyAction, close: CloseWebViewAction, swipeBack: SetSwipeBackHandler, appInfo: NolAppInfoAction,
        signIn: SignInHandler, signOut: SignOutHandler, refreshUser: RefreshNolUserInfoHandler, withdraw: WithdrawHandler,
        openWebView: OpenWebViewHandler, openInAppBrowser: OpenInAppBrowserHandler, appsFlyer: AppsFlyerAction,
        facebook: FacebookEventAction, kakaoAd: KakaoAdAction, brazeEvent: BrazeEventAction, brazeAttribute: BrazeAttributeAction,
    ): Set<ZenraVikHandler> = setOf(backKey, close, swipeBack, appInfo, signIn, signOut, refreshUser, withdraw, openWebView,
        openInAppBrowser, appsFlyer, facebook, kakaoAd, brazeEvent, brazeAttribute)
}
