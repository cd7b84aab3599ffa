/*
 * Creates each preference class once for the application. Each is built from the application
 * context, so no activity is held, and each return type is inferred from its constructor call.
 */
package app.di

import android.content.Context
import com.telretec.triple.pref.InventoryPref
import com.telretec.triple.pref.MiscPref
import com.telretec.triple.pref.SessionPref
import com.telretec.triple.pref.TooltipPref
import com.telretec.triple.pref.UserPref
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PrefModule {

    /**
     * The return types are inferred, so changing the class a provider constructs also changes the
     * bound type, and every injection site must then match it.
     */
    @Provides
    @Singleton
    fun provideInventoryPref(@ApplicationContext context: Context) = InventoryPref(context)

    @Provides
    @Singleton
    fun provideMiscPref(@ApplicationContext context: Context) = MiscPref(context)

    @Provides
    @Singleton
    fun provideSessionPref(@ApplicationContext context: Context) = SessionPref(context)

    @Provides
    @Singleton
    fun provideTooltipPref(@ApplicationContext context: Context) = TooltipPref(context)

    @Provides
    @Singleton
    fun provideUserPref(@ApplicationContext context: Context) = UserPref(context)
}
