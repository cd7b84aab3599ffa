/*
 * Opens the app's Room database file triple.db with a fixed chain of schema migrations, and hands
 * out its DAOs, either wrapped in a repository or as they are. provideDatabase must run first,
 * since every other factory takes the built database as its argument. Nothing is cached here: each
 * call to provideDatabase builds a new database object and each repository factory a new
 * repository, so callers decide what is shared.
 */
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
 * As a Kotlin object it is created once, on first access, and the migration array is built at that
 * time.
 */
object DatabaseModule {

    // Schema migrations handed to the database builder, oldest first
    private val migrations = arrayOf<androidx.room.migration.Migration>(
        Migration1To2,
        Migration2To3,
        Migration7To8,
        Migration8To9,
        Migration9To10,
        Migration10To11,
        Migration11To12,
        Migration12To13,
        Migration13To14,
        Migration14To15,
        Migration15To16,
        Migration16To17,
        Migration17To18,
        Migration18To19,
        Migration19To20,
        Migration20To21,
        Migration21To22,
        Migration22To23,
        Migration23To24,
        Migration24To25,
        Migration25To26,
        Migration26To27,
        Migration27To28
    )

    /**
     * Room chains the registered migrations by their start and end versions to reach the version
     * declared on TripleDatabase. For example, if that version is 28, a file at version 9 runs
     * 9To10 and each later step up to 27To28 in turn. No fallback is set on the builder, so a file
     * version that no chain reaches makes Room throw when the database is opened. The build call
     * itself does not open the file.
     */
    fun provideDatabase(
        context: Context
    ): TripleDatabase {
        // The spread operator passes each migration as its own argument. The steps 3To4 to 6To7
        // are in no source, so an install at schema 3 to 6 cannot be upgraded; a new schema
        // version is added by appending its step at the end of the array.
        return androidx.room.Room.databaseBuilder(context, TripleDatabase::class.java, "triple.db")
            .addMigrations(*migrations)
            .build()
    }

    /**
     * Each repository factory passes one DAO from the given database into a new repository, and
     * the pairing of DAO to repository is set only here.
     */
    fun provideDestinationTagRepository(sotoDatabase: TripleDatabase): DestinationTagRepository = DestinationTagRepository(sotoDatabase.placeLinkDao())

    fun provideTypedObjectRepository(sotoDatabase: TripleDatabase): TypedObjectRepository = TypedObjectRepository(sotoDatabase.tripItemDao())

    fun provideOfflinePackRepository(sotoDatabase: TripleDatabase): OfflinePackRepository = OfflinePackRepository(sotoDatabase.regionDao())

    fun provideCardRepository(sotoDatabase: TripleDatabase): CardRepository = CardRepository(sotoDatabase.cardDao())

    fun provideScrapRepository(sotoDatabase: TripleDatabase): ScrapRepository = ScrapRepository(sotoDatabase.objectDao())

    fun provideTripGeotagRepository(sotoDatabase: TripleDatabase): TripGeotagRepository = TripGeotagRepository(sotoDatabase.noteDao())

    fun provideTripGeotagDetailRepository(sotoDatabase: TripleDatabase): TripGeotagDetailRepository = TripGeotagDetailRepository(sotoDatabase.geotagLinkDao())

    /**
     * The Geotag, GeotagImage, GeotagMedia, Trip and TripSummary factories return the DAO itself,
     * with no repository around it.
     */
    fun provideGeotagDao(sotoDatabase: TripleDatabase): GeotagDao = sotoDatabase.geotagDao()

    fun provideGeotagImageDao(sotoDatabase: TripleDatabase): GeotagImageDao = sotoDatabase.geotagImageDao()

    fun provideGeotagMediaDao(sotoDatabase: TripleDatabase): GeotagMediaDao = sotoDatabase.geotagMediaDao()

    fun provideRegionZoneRepository(sotoDatabase: TripleDatabase): RegionZoneRepository = RegionZoneRepository(sotoDatabase.regionZoneDao())

    fun provideTripDao(sotoDatabase: TripleDatabase): TripDao = sotoDatabase.tripDao()

    fun provideTripSummaryDao(sotoDatabase: TripleDatabase): TripSummaryDao = sotoDatabase.tripSummaryDao()

    fun provideUserActionRepository(sotoDatabase: TripleDatabase): UserActionRepository = UserActionRepository(sotoDatabase.namedObjectDao())
}
