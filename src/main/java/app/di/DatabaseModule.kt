package app.di

import android.content.Context
import com.telretec.triple.persistence.room.TripleDatabase
import app.dao.GeotagDao
import app.dao.GeotagImageDao
import app.dao.GeotagMediaDao
import app.dao.TripDao
import app.dao.TripSummaryDao
import migrations.Migration10To11
import migrations.Migration11To12
import migrations.Migration12To13
import migrations.Migration13To14
import migrations.Migration14To15
import migrations.Migration15To16
import migrations.Migration16To17
import migrations.Migration17To18
import migrations.Migration18To19
import migrations.Migration19To20
import migrations.Migration1To2
import migrations.Migration20To21
import migrations.Migration21To22
import migrations.Migration22To23
import migrations.Migration23To24
import migrations.Migration24To25
import migrations.Migration25To26
import migrations.Migration26To27
import migrations.Migration27To28
import migrations.Migration2To3
import migrations.Migration3To4
import migrations.Migration4To5
import migrations.Migration5To6
import migrations.Migration6To7
import migrations.Migration7To8
import migrations.Migration8To9
import migrations.Migration9To10
import app.persistence.CardRepository
import app.persistence.DestinationTagRepository
import app.persistence.OfflinePackRepository
import app.persistence.RegionZoneRepository
import app.persistence.ScrapRepository
import app.persistence.TripGeotagDetailRepository
import app.persistence.TripGeotagRepository
import app.persistence.TypedObjectRepository
import app.persistence.UserActionRepository

/**
 * Every DAO and repository provided here comes from the TripleDatabase passed in, so they all work
 * against that one instance.
 */
object DatabaseModule {

    // Schema migrations handed to the database builder, oldest first
    private val migrations = arrayOf<androidx.room.migration.Migration>(
        Migration1To2.instance,
        Migration2To3.instance,
        Migration3To4.instance,
        Migration4To5.instance,
        Migration5To6.instance,
        Migration6To7.instance,
        Migration7To8.instance,
        Migration8To9.instance,
        Migration9To10.instance,
        Migration10To11.instance,
        Migration11To12.instance,
        Migration12To13.instance,
        Migration13To14.instance,
        Migration14To15.instance,
        Migration15To16.instance,
        Migration16To17.instance,
        Migration17To18.instance,
        Migration18To19.instance,
        Migration19To20.instance,
        Migration20To21.instance,
        Migration21To22.instance,
        Migration22To23.instance,
        Migration23To24.instance,
        Migration24To25.instance,
        Migration25To26.instance,
        Migration26To27.instance,
        Migration27To28.instance
    )

    /**
     * The other providers in this object take the database returned here, so it has to be built
     * before any of them.
     */
    fun provideDatabase(
        context: Context
    ): TripleDatabase {
        // The spread operator passes each migration as its own argument. The chain must stay
        // gapless from 1To2 through 27To28, and a new schema version is added by appending its
        // step at the end of the array.
        return androidx.room.Room.databaseBuilder(context, TripleDatabase::class.java, "triple.db")
            .addMigrations(*migrations)
            .build()
    }

    /**
     * Each repository provider wraps the DAO fetched from the database. The geotag, trip and trip
     * summary providers below return the DAO unwrapped.
     */
    fun provideDestinationTagRepository(sotoDatabase: TripleDatabase): DestinationTagRepository = DestinationTagRepository(sotoDatabase.destinationTagDao())

    fun provideTypedObjectRepository(sotoDatabase: TripleDatabase): TypedObjectRepository = TypedObjectRepository(sotoDatabase.typedObjectDao())

    fun provideOfflinePackRepository(sotoDatabase: TripleDatabase): OfflinePackRepository = OfflinePackRepository(sotoDatabase.offlinePackDao())

    fun provideCardRepository(sotoDatabase: TripleDatabase): CardRepository = CardRepository(sotoDatabase.cardDao())

    fun provideScrapRepository(sotoDatabase: TripleDatabase): ScrapRepository = ScrapRepository(sotoDatabase.scrapDao())

    fun provideTripGeotagRepository(sotoDatabase: TripleDatabase): TripGeotagRepository = TripGeotagRepository(sotoDatabase.tripGeotagDao())

    fun provideTripGeotagDetailRepository(sotoDatabase: TripleDatabase): TripGeotagDetailRepository = TripGeotagDetailRepository(sotoDatabase.tripGeotagDetailDao())

    /**
     * Callers receive the DAO itself rather than a repository around it.
     */
    fun provideGeotagDao(sotoDatabase: TripleDatabase): GeotagDao = sotoDatabase.geotagDao()

    fun provideGeotagImageDao(sotoDatabase: TripleDatabase): GeotagImageDao = sotoDatabase.geotagImageDao()

    fun provideGeotagMediaDao(sotoDatabase: TripleDatabase): GeotagMediaDao = sotoDatabase.geotagMediaDao()

    fun provideRegionZoneRepository(sotoDatabase: TripleDatabase): RegionZoneRepository = RegionZoneRepository(sotoDatabase.regionZoneDao())

    fun provideTripDao(sotoDatabase: TripleDatabase): TripDao = sotoDatabase.tripDao()

    fun provideTripSummaryDao(sotoDatabase: TripleDatabase): TripSummaryDao = sotoDatabase.tripSummaryDao()

    fun provideUserActionRepository(sotoDatabase: TripleDatabase): UserActionRepository = UserActionRepository(sotoDatabase.userActionDao())
}
