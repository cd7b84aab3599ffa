/*
 * Binds the @AnalyticsConfig TextCipher to one KeystoreAesCipher, built from a fixed string and
 * shared by the whole application.
 */
package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import security.crypto.KeystoreAesCipher
import security.crypto.TextCipher

@Module
@InstallIn(SingletonComponent::class)
object AnalyticsConfigModule {

    @Provides
    @Singleton
    @AnalyticsConfig
    fun provideAnalyticsConfig(): TextCipher {
        return KeystoreAesCipher("com.telretec.triple")
    }
}
