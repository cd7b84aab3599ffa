/*
 * Robolectric tests of the Room database TripleDatabase, driven through the repositories that wrap
 * its DAOs and through its migration chain. Each test builds a database from a file name of its
 * own, writes through a repository or raw SQL, reads back through the same repository or a DAO,
 * and closes the database. The migration test has to finish and close the hand-made version 22
 * file before Room opens it, because Room decides which migrations to run from the version stored
 * in that file.
 */
package com.telretec.triple.persistence

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.database.ScrapEntry
import app.persistence.OfflinePackRepository
import app.persistence.ScrapRepository
import app.persistence.ToolLanguageCodeRepository
import app.persistence.TripDestinationHistoryRepository
import app.entity.OfflinePackEntity
import com.telretec.triple.persistence.room.TripleDatabase
import kotlinx.coroutines.runBlocking
import migrations.Migration22To23
import migrations.Migration23To24
import migrations.Migration24To25
import migrations.Migration25To26
import migrations.Migration26To27
import migrations.Migration27To28
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TripleDatabaseTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun repositoriesStoreAndReadThroughTheDaos() = runBlocking {
        // Room does not open the file at build time; it opens it on the first DAO call below, and
        // close at the end releases it.
        val db = Room.databaseBuilder(context, TripleDatabase::class.java, "store.db").build()
        val scraps = ScrapRepository(db.objectDao())
        scraps.insertAll(listOf(ScrapEntry("poi-1", true)))
        // The entry is built with its second argument true, and the test expects that to make both
        // isScraped and hasMemo true for the same id.
        assertTrue(scraps.isScraped("poi-1") && scraps.hasMemo("poi-1"))
        val history = TripDestinationHistoryRepository(db.tripSummaryDao())
        // Two saves for one trip: the find below must return the later geotag, g2, so a second
        // save replaces the first rather than adding beside it.
        history.save("trip-1", "g1"); history.save("trip-1", "g2")
        assertEquals("g2", history.find("trip-1")?.currentGeotagId)
        history.delete("trip-1")
        assertNull(history.find("trip-1"))
        val packs = OfflinePackRepository(db.regionDao())
        // The status is set on the entity that getOrCreate returns before it is inserted, so the
        // stored row carries COMPLETE when findByObjectId reads it back.
        packs.insert(packs.getOrCreate("r1").apply { status = OfflinePackEntity.DownloadStatus.COMPLETE })
        assertEquals(OfflinePackEntity.DownloadStatus.COMPLETE, packs.findByObjectId("r1")?.status)
        db.close()
    }

    @Test
    fun theLanguagePickedInTheToolboxIsStored() = runBlocking {
        val db = Room.databaseBuilder(context, TripleDatabase::class.java, "tools.db").build()
        val languages = ToolLanguageCodeRepository(db.geotagImageDao())
        // The language is keyed by both trip and geotag, and the find below reads it back with the
        // same pair.
        languages.save("trip-1", "g1", "ja")
        assertEquals("ja", languages.find("trip-1", "g1")?.languageCode)
        db.close()
    }

    @Test
    fun migrationsBringVersion22UpAndKeepTheNewestAutosave() = runBlocking {
        // getDatabasePath gives the file Room will look for under the name old.db; its directory
        // is created first because SQLite cannot create a file in a folder that does not exist.
        val file = context.getDatabasePath("old.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            // execSQL runs one statement per call, so the script is split on a semicolon followed
            // by a newline; for example "CREATE A;\nCREATE B;\n" yields "CREATE A", "CREATE B" and
            // a blank piece, which the filter drops.
            javaClass.classLoader!!.getResourceAsStream("schema22.sql")!!.bufferedReader().readText()
                .split(";\n").filter { it.isNotBlank() }.forEach { execSQL(it) }
            // Two rows with the same type and id, differing only in content and last column (1,
            // then 2); after migrating, the lookup must return "new".
            execSQL("INSERT INTO autosave_content VALUES ('memo','o1','old',1),('memo','o1','new',2)")
            // Setting version writes SQLite's user_version, which Room reads on open to choose the
            // migration steps from 22 onwards.
            version = 22
            close()
        }
        val db = Room.databaseBuilder(context, TripleDatabase::class.java, "old.db")
            .addMigrations(Migration22To23, Migration23To24, Migration24To25, Migration25To26, Migration26To27, Migration27To28).build()
        assertEquals("new", db.tripItemDao().findByTypeAndId("memo", "o1")?.metadata)
        assertEquals(0, db.tripDao().getAllTrips().size)
        db.close()
    }
}
