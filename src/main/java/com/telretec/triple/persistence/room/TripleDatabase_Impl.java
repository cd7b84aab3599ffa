/*
 * Implements a Room database over fourteen tables, covering how a file on disk is built, checked
 * and reset, and how the data-access objects reach it. createOpenHelper() wraps a
 * RoomOpenHelper.Delegate and passes it to the configured SQLite helper factory. RoomOpenHelper
 * then calls the delegate's createAllTables(), dropAllTables(), onValidateSchema() and lifecycle
 * hooks as the file is opened. onOpen() stores the connection in mDatabase and binds the tracker
 * from createInvalidationTracker(), which watches the same table names. clearAllTables() empties
 * every table in one transaction. Each DAO accessor caches one instance in a volatile field, using
 * double-checked locking on this object.
 */
package com.telretec.triple.persistence.room;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.ArticleTagDao;
import app.dao.AutosaveContentDao;
import app.dao.CardDao;
import app.dao.GeotagDao;
import app.dao.GeotagImageDao;
import app.dao.GeotagLinkDao;
import app.dao.GeotagMediaDao;
import app.dao.NamedObjectDao;
import app.dao.NoteDao;
import app.dao.ObjectDao;
import app.dao.OfflinePackDao;
import app.dao.PlaceLinkDao;
import app.dao.FenvoRiaOptionDaoImpl;
import app.dao.RegionDao;
import app.dao.RegionZoneDao;
import app.dao.ScrapDaoImpl;
import app.dao.SearchHistoryDaoImpl;
import app.dao.SearchPoiHistoryDaoImpl;
import app.dao.ToolCurrencyCodeDaoImpl;
import app.dao.ToolLanguageCodeDaoImpl;
import app.dao.ToolWeatherSpotDaoImpl;
import app.dao.ToolboxDaoImpl;
import app.dao.TripDao;
import app.dao.TripDaoImpl;
import app.dao.TripDestinationHistoryDaoImpl;
import app.dao.TripItemDao;
import app.dao.TripSummaryDao;
import app.dao.UserActionDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete TripleDatabase that creates, drops, checks and clears fourteen tables and hands out one
 * DAO of each kind. The table list is repeated in createAllTables(), dropAllTables(), onValidateSchema(), createInvalidationTracker() and clearAllTables(). A table added or
 * renamed in one of them must be changed in all five, with the same spelling.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TripleDatabase_Impl extends TripleDatabase {
  // Holds the NoteDao that noteDao() builds as a SearchHistoryDaoImpl. It is null until the first
  // call and then reused for the life of this database. Being volatile, it shows a thread that
  // skips the lock the finished object rather than a partly built one.
  private volatile NoteDao autosaveContent;

  // Filled once by cardDao() with a FenvoRiaOptionDaoImpl.
  private volatile CardDao fenvoRiaOption;

  // Filled once by geotagDao() with a ToolCurrencyCodeDaoImpl.
  private volatile GeotagDao trip;

  // Filled once by tripDao() with a TripDaoImpl.
  private volatile TripDao toolWeatherSpot;

  // Filled once by tripSummaryDao() with a TripDestinationHistoryDaoImpl.
  private volatile TripSummaryDao tripDestinationHistory;

  // Filled once by namedObjectDao() with a UserActionDaoImpl.
  private volatile NamedObjectDao articleTag;

  // Filled once by objectDao() with a ScrapDaoImpl.
  private volatile ObjectDao userAction;

  // Filled once by regionDao() with an OfflinePackDao.
  private volatile RegionDao searchPoiHistory;

  // Filled once by geotagLinkDao() with a SearchPoiHistoryDaoImpl.
  private volatile GeotagLinkDao toolbox;

  // Filled once by geotagImageDao() with a ToolLanguageCodeDaoImpl.
  private volatile GeotagImageDao scrap;

  // Filled once by tripItemDao() with an AutosaveContentDao.
  private volatile TripItemDao searchHistory;

  // Filled once by placeLinkDao() with an ArticleTagDao.
  private volatile PlaceLinkDao offlinePack;

  // Filled once by regionZoneDao() with a ToolboxDaoImpl.
  private volatile RegionZoneDao toolLanguageCode;

  // Filled once by geotagMediaDao() with a ToolWeatherSpotDaoImpl.
  private volatile GeotagMediaDao toolCurrencyCode;

  // Builds the helper Room uses to reach the file. The delegate below supplies the schema steps,
  // and RoomOpenHelper decides which of them to run. config.sqliteOpenHelperFactory produces the
  // concrete helper. The delegate methods run later, when a connection is first requested, not
  // during this call.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // 28 is the schema version handed to RoomOpenHelper. The helper compares it with the version
    // stored in the file to decide whether to create, migrate or simply open it.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(28) {
      // Creates every table and index and records the schema identity hash
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // regionId alone is the key, so each region has at most one offlinePack row. Apart from
        // the key, size and downloadStatus are the only NOT NULL columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offlinePack` (`regionId` TEXT NOT NULL, `name` TEXT, `downloadUrl` TEXT, `signature` TEXT, `size` INTEGER NOT NULL, `createdAt` INTEGER, `updateAt` INTEGER, `downloadStatus` TEXT NOT NULL, `region_image_url` TEXT, `region_area_names` TEXT, `version` INTEGER, PRIMARY KEY(`regionId`))");
        // The three-part key stores a query once per tripId and geotagId pair. Saving "x" twice
        // for trip t1 and geotag g1 hits the same key, while "x" under geotag g2 makes a second
        // row. createdAt may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `searchHistory` (`tripId` TEXT NOT NULL, `geotagId` TEXT NOT NULL, `query` TEXT NOT NULL, `createdAt` INTEGER, PRIMARY KEY(`tripId`, `geotagId`, `query`))");
        // Keyed by tripId, geotagId and poiId, in that order, even though poiId is the fourth
        // column declared. latitude and longitude are REAL NOT NULL, so every row must carry
        // coordinates.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `searchPoiHistory` (`tripId` TEXT NOT NULL, `geotagId` TEXT NOT NULL, `poiRegionId` TEXT, `poiId` TEXT NOT NULL, `documentType` TEXT, `imageUrl` TEXT, `name` TEXT, `comment` TEXT, `description` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `myHotelId` TEXT, `createdAt` INTEGER, PRIMARY KEY(`tripId`, `geotagId`, `poiId`))");
        // The four-column key makes each name unique within one regionId, tripId and cardType
        // combination. value is the only column here that may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fenvoRiaOption` (`regionId` TEXT NOT NULL, `tripId` TEXT NOT NULL, `cardType` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`regionId`, `tripId`, `cardType`, `name`))");
        // id is INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL, so inserting null there lets
        // SQLite assign the next id. AUTOINCREMENT keeps SQLite from reusing the ids of deleted
        // rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_action` (`name` TEXT NOT NULL, `region_id` TEXT, `trip_id` TEXT, `object_type` TEXT, `object_id` TEXT, `created_at` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // The five index names and their column orders must match the set built for user_action in
        // onValidateSchema(), including the order of columns inside each index.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_action_name_id` ON `user_action` (`name`, `id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_action_name_region_id` ON `user_action` (`name`, `region_id`)");
        // All five indexes lead with name, so each can serve a lookup on name alone as well as on
        // its longer column prefix.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_action_name_object_id_region_id` ON `user_action` (`name`, `object_id`, `region_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_action_name_trip_id_region_id` ON `user_action` (`name`, `trip_id`, `region_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_action_name_created_at` ON `user_action` (`name`, `created_at`)");
        // One row per type and object_id pair. metadata may be null, but created_at may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `autosave_content` (`type` TEXT NOT NULL, `object_id` TEXT NOT NULL, `metadata` TEXT, `created_at` INTEGER NOT NULL, PRIMARY KEY(`type`, `object_id`))");
        // One row per regionId. The whole tool status list is kept as a single NOT NULL TEXT
        // value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `toolbox` (`regionId` TEXT NOT NULL, `toolStatusList` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`regionId`))");
        // One row per tripId. zoneId, regionId, startDate and endDate may all be null, and the two
        // dates are stored as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trip` (`tripId` TEXT NOT NULL, `zoneId` TEXT, `regionId` TEXT, `startDate` TEXT, `endDate` TEXT, PRIMARY KEY(`tripId`))");
        // Every column here, the key included, rejects null. hasComment is kept as an INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scrap` (`objectId` TEXT NOT NULL, `hasComment` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`objectId`))");
        // This table and the next two share the key (tripId, geotagId). Each trip and geotag pair
        // therefore keeps at most one currency pair, one language code and one weather spot.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `toolCurrencyCode` (`tripId` TEXT NOT NULL, `geotagId` TEXT NOT NULL, `baseCurrencyCode` TEXT NOT NULL, `targetCurrencyCode` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`tripId`, `geotagId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `toolLanguageCode` (`tripId` TEXT NOT NULL, `geotagId` TEXT NOT NULL, `languageCode` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`tripId`, `geotagId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `toolWeatherSpot` (`tripId` TEXT NOT NULL, `geotagId` TEXT NOT NULL, `spotCode` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`tripId`, `geotagId`))");
        // Unlike the three tool tables, the key here is tripId alone. A trip therefore holds at
        // most one row in this table, whatever its geotagId. onValidateSchema() lists geotagId with key position
        // 0 to match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tripDestinationHistory` (`tripId` TEXT NOT NULL, `geotagId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`tripId`))");
        // The key pairs id with destination_id, so the same id may appear once under each distinct
        // destination_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `article_tag` (`id` TEXT NOT NULL, `destination_id` TEXT NOT NULL, `name` TEXT NOT NULL, `article_latest_updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`, `destination_id`))");
        // room_master_table is not one of the fourteen tables, so dropAllTables(),
        // clearAllTables() and the invalidation tracker leave it untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps room_master_table at one row, so running this
        // again overwrites the hash instead of adding a row. The hash text must equal the first
        // hash string passed to the RoomOpenHelper constructor below, so change both together or neither.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c166f4f7a034cbdcfe5261c719ee045')");
      }

      // Drops every table, then notifies the registered callbacks
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // No table declares a foreign key, and every foreign-key set in onValidateSchema() is empty, so the drop
        // order does not matter. IF EXISTS keeps a missing table from failing the drop.
        _db.execSQL("DROP TABLE IF EXISTS `offlinePack`");
        // These drops cover the same fourteen names as createAllTables(). A table missing here
        // would survive the drop, and CREATE TABLE IF NOT EXISTS would then keep its old shape
        // rather than build the new one.
        _db.execSQL("DROP TABLE IF EXISTS `searchHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `searchPoiHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `fenvoRiaOption`");
        _db.execSQL("DROP TABLE IF EXISTS `user_action`");
        _db.execSQL("DROP TABLE IF EXISTS `autosave_content`");
        _db.execSQL("DROP TABLE IF EXISTS `toolbox`");
        _db.execSQL("DROP TABLE IF EXISTS `trip`");
        _db.execSQL("DROP TABLE IF EXISTS `scrap`");
        _db.execSQL("DROP TABLE IF EXISTS `toolCurrencyCode`");
        _db.execSQL("DROP TABLE IF EXISTS `toolLanguageCode`");
        _db.execSQL("DROP TABLE IF EXISTS `toolWeatherSpot`");
        _db.execSQL("DROP TABLE IF EXISTS `tripDestinationHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `article_tag`");
        // mCallbacks may be null, in which case no callback runs. The size is read once before the
        // loop. Each callback receives _db after every table above is gone.
        if (TripleDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = TripleDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            TripleDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Passes the connection to each registered callback's onCreate. RoomOpenHelper calls this
      // for a newly created file after createAllTables(), so the tables already exist when the
      // callbacks run.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        if (TripleDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = TripleDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            TripleDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Keeps the opened database, sets up invalidation tracking and notifies the callbacks
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // Assigned first, so mDatabase already holds _db when internalInitInvalidationTracker(_db) and the calls in the loop below run.
        TripleDatabase_Impl.this.mDatabase = _db;
        // Binds the tracker from createInvalidationTracker() to this connection, so writes to the
        // fourteen tables can be reported to observers. The callbacks below run afterwards, with
        // tracking already in place.
        TripleDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (TripleDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = TripleDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            TripleDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Does nothing once migrations finish.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      // Before any migration runs, removes the FTS sync triggers Room keeps in the file, so
      // migration SQL runs without them attached.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each table found on disk with the expected schema
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase _db) {
        // Each Column receives name, declared type, not-null flag, primary-key position and
        // default value. Position 0 marks a column outside the key, and 1 puts regionId first in
        // it. The HashMap size argument only sets initial capacity and does not affect the
        // comparison.
        final HashMap<String, TableInfo.Column> _columnsOfflinePack = new HashMap<String, TableInfo.Column>(11);
        _columnsOfflinePack.put("regionId", new TableInfo.Column("regionId", "TEXT", true, 1, null, 1));
        _columnsOfflinePack.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsOfflinePack.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, 1));
        _columnsOfflinePack.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, 1));
        _columnsOfflinePack.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsOfflinePack.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1));
        _columnsOfflinePack.put("updateAt", new TableInfo.Column("updateAt", "INTEGER", false, 0, null, 1));
        _columnsOfflinePack.put("downloadStatus", new TableInfo.Column("downloadStatus", "TEXT", true, 0, null, 1));
        _columnsOfflinePack.put("region_image_url", new TableInfo.Column("region_image_url", "TEXT", false, 0, null, 1));
        _columnsOfflinePack.put("region_area_names", new TableInfo.Column("region_area_names", "TEXT", false, 0, null, 1));
        _columnsOfflinePack.put("version", new TableInfo.Column("version", "INTEGER", false, 0, null, 1));
        // Empty foreign-key and index sets mean the table must have none of either. An index
        // present on disk but absent here would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflinePack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflinePack = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflinePack = new TableInfo("offlinePack", _columnsOfflinePack, _foreignKeysOfflinePack, _indicesOfflinePack);
        // read() inspects the schema actually present in _db. For a table that does not exist it
        // yields no columns, so the comparison below fails and the Found section is empty.
        final TableInfo _existingOfflinePack = TableInfo.read(_db, "offlinePack");
        // Checking stops at the first table that differs. The result names only that table, even
        // when later tables are also out of date, because those are never examined.
        if (!_infoOfflinePack.equals(_existingOfflinePack)) {
          // The message gives the table name, then its entity class in parentheses, then the
          // expected and found TableInfo descriptions on separate lines.
          return new RoomOpenHelper.ValidationResult(false, "offlinePack(com.telretec.triple.persistence.room.entity.OfflinePackEntity).\n"
                  + " Expected:\n" + _infoOfflinePack + "\n"
                  + " Found:\n" + _existingOfflinePack);
        }
        // Key positions 1, 2 and 3 follow PRIMARY KEY(tripId, geotagId, query) in
        // createAllTables(). Swapping two positions here would fail validation even though the
        // column names and types match.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsSearchHistory.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 1, null, 1));
        _columnsSearchHistory.put("geotagId", new TableInfo.Column("geotagId", "TEXT", true, 2, null, 1));
        _columnsSearchHistory.put("query", new TableInfo.Column("query", "TEXT", true, 3, null, 1));
        _columnsSearchHistory.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("searchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "searchHistory");
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "searchHistory(com.telretec.triple.persistence.room.entity.SearchHistoryEntity).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // poiId gets key position 3 though it is declared fourth, because positions follow the
        // PRIMARY KEY clause (tripId, geotagId, poiId) and not the order of columns.
        final HashMap<String, TableInfo.Column> _columnsSearchPoiHistory = new HashMap<String, TableInfo.Column>(13);
        _columnsSearchPoiHistory.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 1, null, 1));
        _columnsSearchPoiHistory.put("geotagId", new TableInfo.Column("geotagId", "TEXT", true, 2, null, 1));
        _columnsSearchPoiHistory.put("poiRegionId", new TableInfo.Column("poiRegionId", "TEXT", false, 0, null, 1));
        _columnsSearchPoiHistory.put("poiId", new TableInfo.Column("poiId", "TEXT", true, 3, null, 1));
        _columnsSearchPoiHistory.put("documentType", new TableInfo.Column("documentType", "TEXT", false, 0, null, 1));
        _columnsSearchPoiHistory.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsSearchPoiHistory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsSearchPoiHistory.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
        _columnsSearchPoiHistory.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsSearchPoiHistory.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsSearchPoiHistory.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsSearchPoiHistory.put("myHotelId", new TableInfo.Column("myHotelId", "TEXT", false, 0, null, 1));
        _columnsSearchPoiHistory.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchPoiHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchPoiHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchPoiHistory = new TableInfo("searchPoiHistory", _columnsSearchPoiHistory, _foreignKeysSearchPoiHistory, _indicesSearchPoiHistory);
        final TableInfo _existingSearchPoiHistory = TableInfo.read(_db, "searchPoiHistory");
        if (!_infoSearchPoiHistory.equals(_existingSearchPoiHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "searchPoiHistory(com.telretec.triple.persistence.room.entity.SearchPoiHistoryEntity).\n"
                  + " Expected:\n" + _infoSearchPoiHistory + "\n"
                  + " Found:\n" + _existingSearchPoiHistory);
        }
        // Positions 1 to 4 mirror PRIMARY KEY(regionId, tripId, cardType, name). value, at
        // position 0, is the only column flagged as nullable.
        final HashMap<String, TableInfo.Column> _columnsFenvoRiaOption = new HashMap<String, TableInfo.Column>(5);
        _columnsFenvoRiaOption.put("regionId", new TableInfo.Column("regionId", "TEXT", true, 1, null, 1));
        _columnsFenvoRiaOption.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 2, null, 1));
        _columnsFenvoRiaOption.put("cardType", new TableInfo.Column("cardType", "TEXT", true, 3, null, 1));
        _columnsFenvoRiaOption.put("name", new TableInfo.Column("name", "TEXT", true, 4, null, 1));
        _columnsFenvoRiaOption.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFenvoRiaOption = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFenvoRiaOption = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFenvoRiaOption = new TableInfo("fenvoRiaOption", _columnsFenvoRiaOption, _foreignKeysFenvoRiaOption, _indicesFenvoRiaOption);
        final TableInfo _existingFenvoRiaOption = TableInfo.read(_db, "fenvoRiaOption");
        if (!_infoFenvoRiaOption.equals(_existingFenvoRiaOption)) {
          return new RoomOpenHelper.ValidationResult(false, "fenvoRiaOption(com.telretec.triple.persistence.room.entity.FenvoRiaOptionEntity).\n"
                  + " Expected:\n" + _infoFenvoRiaOption + "\n"
                  + " Found:\n" + _existingFenvoRiaOption);
        }
        // name and created_at are the only columns declared NOT NULL in createAllTables(), so they
        // are the only ones flagged true here.
        final HashMap<String, TableInfo.Column> _columnsUserAction = new HashMap<String, TableInfo.Column>(7);
        _columnsUserAction.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsUserAction.put("region_id", new TableInfo.Column("region_id", "TEXT", false, 0, null, 1));
        _columnsUserAction.put("trip_id", new TableInfo.Column("trip_id", "TEXT", false, 0, null, 1));
        _columnsUserAction.put("object_type", new TableInfo.Column("object_type", "TEXT", false, 0, null, 1));
        _columnsUserAction.put("object_id", new TableInfo.Column("object_id", "TEXT", false, 0, null, 1));
        _columnsUserAction.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        // id is flagged not-null false because its CREATE TABLE line has no NOT NULL, and it gets
        // key position 1 as the INTEGER PRIMARY KEY. Both flags follow the declared SQL.
        _columnsUserAction.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserAction = new HashSet<TableInfo.ForeignKey>(0);
        // Every index is created without UNIQUE. Each entry here carries false, its column list
        // and one "ASC" per column. The names and column order must equal the CREATE INDEX
        // statements in createAllTables().
        final HashSet<TableInfo.Index> _indicesUserAction = new HashSet<TableInfo.Index>(5);
        _indicesUserAction.add(new TableInfo.Index("index_user_action_name_id", false, Arrays.asList("name", "id"), Arrays.asList("ASC", "ASC")));
        _indicesUserAction.add(new TableInfo.Index("index_user_action_name_region_id", false, Arrays.asList("name", "region_id"), Arrays.asList("ASC", "ASC")));
        _indicesUserAction.add(new TableInfo.Index("index_user_action_name_object_id_region_id", false, Arrays.asList("name", "object_id", "region_id"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesUserAction.add(new TableInfo.Index("index_user_action_name_trip_id_region_id", false, Arrays.asList("name", "trip_id", "region_id"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesUserAction.add(new TableInfo.Index("index_user_action_name_created_at", false, Arrays.asList("name", "created_at"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoUserAction = new TableInfo("user_action", _columnsUserAction, _foreignKeysUserAction, _indicesUserAction);
        final TableInfo _existingUserAction = TableInfo.read(_db, "user_action");
        if (!_infoUserAction.equals(_existingUserAction)) {
          return new RoomOpenHelper.ValidationResult(false, "user_action(com.telretec.triple.persistence.room.entity.UserActionEntity).\n"
                  + " Expected:\n" + _infoUserAction + "\n"
                  + " Found:\n" + _existingUserAction);
        }
        // type and object_id take positions 1 and 2, matching PRIMARY KEY(type, object_id).
        // metadata is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsAutosaveContent = new HashMap<String, TableInfo.Column>(4);
        _columnsAutosaveContent.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, 1));
        _columnsAutosaveContent.put("object_id", new TableInfo.Column("object_id", "TEXT", true, 2, null, 1));
        _columnsAutosaveContent.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, 1));
        _columnsAutosaveContent.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAutosaveContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAutosaveContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAutosaveContent = new TableInfo("autosave_content", _columnsAutosaveContent, _foreignKeysAutosaveContent, _indicesAutosaveContent);
        final TableInfo _existingAutosaveContent = TableInfo.read(_db, "autosave_content");
        if (!_infoAutosaveContent.equals(_existingAutosaveContent)) {
          return new RoomOpenHelper.ValidationResult(false, "autosave_content(com.telretec.triple.persistence.room.entity.AutosaveContentEntity).\n"
                  + " Expected:\n" + _infoAutosaveContent + "\n"
                  + " Found:\n" + _existingAutosaveContent);
        }
        // All four toolbox columns are declared NOT NULL, so each carries true, and only regionId
        // has a key position.
        final HashMap<String, TableInfo.Column> _columnsToolbox = new HashMap<String, TableInfo.Column>(4);
        _columnsToolbox.put("regionId", new TableInfo.Column("regionId", "TEXT", true, 1, null, 1));
        _columnsToolbox.put("toolStatusList", new TableInfo.Column("toolStatusList", "TEXT", true, 0, null, 1));
        _columnsToolbox.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsToolbox.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysToolbox = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesToolbox = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoToolbox = new TableInfo("toolbox", _columnsToolbox, _foreignKeysToolbox, _indicesToolbox);
        final TableInfo _existingToolbox = TableInfo.read(_db, "toolbox");
        if (!_infoToolbox.equals(_existingToolbox)) {
          return new RoomOpenHelper.ValidationResult(false, "toolbox(com.telretec.triple.persistence.room.entity.ToolboxEntity).\n"
                  + " Expected:\n" + _infoToolbox + "\n"
                  + " Found:\n" + _existingToolbox);
        }
        // Only tripId is not-null and keyed. The other four TEXT columns carry false and position
        // 0.
        final HashMap<String, TableInfo.Column> _columnsTrip = new HashMap<String, TableInfo.Column>(5);
        _columnsTrip.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 1, null, 1));
        _columnsTrip.put("zoneId", new TableInfo.Column("zoneId", "TEXT", false, 0, null, 1));
        _columnsTrip.put("regionId", new TableInfo.Column("regionId", "TEXT", false, 0, null, 1));
        _columnsTrip.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, 1));
        _columnsTrip.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrip = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrip = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrip = new TableInfo("trip", _columnsTrip, _foreignKeysTrip, _indicesTrip);
        final TableInfo _existingTrip = TableInfo.read(_db, "trip");
        if (!_infoTrip.equals(_existingTrip)) {
          return new RoomOpenHelper.ValidationResult(false, "trip(com.telretec.triple.persistence.room.entity.TripEntity).\n"
                  + " Expected:\n" + _infoTrip + "\n"
                  + " Found:\n" + _existingTrip);
        }
        // hasComment is expected as INTEGER, the type declared for it in createAllTables(). All
        // four columns are flagged not-null.
        final HashMap<String, TableInfo.Column> _columnsScrap = new HashMap<String, TableInfo.Column>(4);
        _columnsScrap.put("objectId", new TableInfo.Column("objectId", "TEXT", true, 1, null, 1));
        _columnsScrap.put("hasComment", new TableInfo.Column("hasComment", "INTEGER", true, 0, null, 1));
        _columnsScrap.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsScrap.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScrap = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScrap = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScrap = new TableInfo("scrap", _columnsScrap, _foreignKeysScrap, _indicesScrap);
        final TableInfo _existingScrap = TableInfo.read(_db, "scrap");
        if (!_infoScrap.equals(_existingScrap)) {
          return new RoomOpenHelper.ValidationResult(false, "scrap(com.telretec.triple.persistence.room.entity.ScrapEntity).\n"
                  + " Expected:\n" + _infoScrap + "\n"
                  + " Found:\n" + _existingScrap);
        }
        // The three tool tables repeat the (tripId, geotagId) key at positions 1 and 2 and differ
        // only in their value columns, all of which are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsToolCurrencyCode = new HashMap<String, TableInfo.Column>(6);
        _columnsToolCurrencyCode.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 1, null, 1));
        _columnsToolCurrencyCode.put("geotagId", new TableInfo.Column("geotagId", "TEXT", true, 2, null, 1));
        _columnsToolCurrencyCode.put("baseCurrencyCode", new TableInfo.Column("baseCurrencyCode", "TEXT", true, 0, null, 1));
        _columnsToolCurrencyCode.put("targetCurrencyCode", new TableInfo.Column("targetCurrencyCode", "TEXT", true, 0, null, 1));
        _columnsToolCurrencyCode.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsToolCurrencyCode.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysToolCurrencyCode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesToolCurrencyCode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoToolCurrencyCode = new TableInfo("toolCurrencyCode", _columnsToolCurrencyCode, _foreignKeysToolCurrencyCode, _indicesToolCurrencyCode);
        final TableInfo _existingToolCurrencyCode = TableInfo.read(_db, "toolCurrencyCode");
        if (!_infoToolCurrencyCode.equals(_existingToolCurrencyCode)) {
          return new RoomOpenHelper.ValidationResult(false, "toolCurrencyCode(com.telretec.triple.persistence.room.entity.ToolCurrencyCodeEntity).\n"
                  + " Expected:\n" + _infoToolCurrencyCode + "\n"
                  + " Found:\n" + _existingToolCurrencyCode);
        }
        final HashMap<String, TableInfo.Column> _columnsToolLanguageCode = new HashMap<String, TableInfo.Column>(5);
        _columnsToolLanguageCode.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 1, null, 1));
        _columnsToolLanguageCode.put("geotagId", new TableInfo.Column("geotagId", "TEXT", true, 2, null, 1));
        _columnsToolLanguageCode.put("languageCode", new TableInfo.Column("languageCode", "TEXT", true, 0, null, 1));
        _columnsToolLanguageCode.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsToolLanguageCode.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysToolLanguageCode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesToolLanguageCode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoToolLanguageCode = new TableInfo("toolLanguageCode", _columnsToolLanguageCode, _foreignKeysToolLanguageCode, _indicesToolLanguageCode);
        final TableInfo _existingToolLanguageCode = TableInfo.read(_db, "toolLanguageCode");
        if (!_infoToolLanguageCode.equals(_existingToolLanguageCode)) {
          return new RoomOpenHelper.ValidationResult(false, "toolLanguageCode(com.telretec.triple.persistence.room.entity.ToolLanguageCodeEntity).\n"
                  + " Expected:\n" + _infoToolLanguageCode + "\n"
                  + " Found:\n" + _existingToolLanguageCode);
        }
        final HashMap<String, TableInfo.Column> _columnsToolWeatherSpot = new HashMap<String, TableInfo.Column>(5);
        _columnsToolWeatherSpot.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 1, null, 1));
        _columnsToolWeatherSpot.put("geotagId", new TableInfo.Column("geotagId", "TEXT", true, 2, null, 1));
        _columnsToolWeatherSpot.put("spotCode", new TableInfo.Column("spotCode", "TEXT", true, 0, null, 1));
        _columnsToolWeatherSpot.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsToolWeatherSpot.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysToolWeatherSpot = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesToolWeatherSpot = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoToolWeatherSpot = new TableInfo("toolWeatherSpot", _columnsToolWeatherSpot, _foreignKeysToolWeatherSpot, _indicesToolWeatherSpot);
        final TableInfo _existingToolWeatherSpot = TableInfo.read(_db, "toolWeatherSpot");
        if (!_infoToolWeatherSpot.equals(_existingToolWeatherSpot)) {
          return new RoomOpenHelper.ValidationResult(false, "toolWeatherSpot(com.telretec.triple.persistence.room.entity.ToolWeatherSpotEntity).\n"
                  + " Expected:\n" + _infoToolWeatherSpot + "\n"
                  + " Found:\n" + _existingToolWeatherSpot);
        }
        // geotagId is still flagged not-null, as its CREATE TABLE line declares, even though it
        // lies outside the key.
        final HashMap<String, TableInfo.Column> _columnsTripDestinationHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsTripDestinationHistory.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 1, null, 1));
        _columnsTripDestinationHistory.put("geotagId", new TableInfo.Column("geotagId", "TEXT", true, 0, null, 1));
        _columnsTripDestinationHistory.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsTripDestinationHistory.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripDestinationHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTripDestinationHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTripDestinationHistory = new TableInfo("tripDestinationHistory", _columnsTripDestinationHistory, _foreignKeysTripDestinationHistory, _indicesTripDestinationHistory);
        final TableInfo _existingTripDestinationHistory = TableInfo.read(_db, "tripDestinationHistory");
        if (!_infoTripDestinationHistory.equals(_existingTripDestinationHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "tripDestinationHistory(com.telretec.triple.persistence.room.entity.TripDestinationHistoryEntity).\n"
                  + " Expected:\n" + _infoTripDestinationHistory + "\n"
                  + " Found:\n" + _existingTripDestinationHistory);
        }
        // destination_id sits at key position 2 after id, matching PRIMARY KEY(id,
        // destination_id).
        final HashMap<String, TableInfo.Column> _columnsArticleTag = new HashMap<String, TableInfo.Column>(4);
        _columnsArticleTag.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsArticleTag.put("destination_id", new TableInfo.Column("destination_id", "TEXT", true, 2, null, 1));
        _columnsArticleTag.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsArticleTag.put("article_latest_updated_at", new TableInfo.Column("article_latest_updated_at", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticleTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticleTag = new TableInfo("article_tag", _columnsArticleTag, _foreignKeysArticleTag, _indicesArticleTag);
        final TableInfo _existingArticleTag = TableInfo.read(_db, "article_tag");
        if (!_infoArticleTag.equals(_existingArticleTag)) {
          return new RoomOpenHelper.ValidationResult(false, "article_tag(com.telretec.triple.persistence.room.entity.ArticleTagEntity).\n"
                  + " Expected:\n" + _infoArticleTag + "\n"
                  + " Found:\n" + _existingArticleTag);
        }
        // Reached only when all fourteen tables matched, so a passing result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4c166f4f7a034cbdcfe5261c719ee045", "614c80b65760aad92e47206f7de59d03");
    // Gives the helper the app context, the file name from the configuration and the
    // RoomOpenHelper as its callback, so the delegate steps above run when the file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory held in the configuration decides which SupportSQLiteOpenHelper implementation
    // serves this database.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteBuilder);
    return _helper;
  }

  // Builds the tracker that onOpen() later binds to the connection. This schema has no shadow
  // tables or views, so both maps stay empty and the tracker watches only the fourteen table names
  // listed.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names must be spelled exactly as in the CREATE TABLE statements, because the tracker matches
    // tables by these strings.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "offlinePack","searchHistory","searchPoiHistory","fenvoRiaOption","user_action","autosave_content","toolbox","trip","scrap","toolCurrencyCode","toolLanguageCode","toolWeatherSpot","tripDestinationHistory","article_tag");
  }

  // Deletes all rows in one transaction, then checkpoints the WAL and vacuums
  @Override
  public void clearAllTables() {
    // The DELETEs sit inside try so that the finally block always runs endTransaction(), the checkpoint and the
    // VACUUM step, even when a DELETE throws. setTransactionSuccessful() is reached only when every DELETE has succeeded.
    super.assertNotMainThread();
    // Takes the writable connection from the helper built in createOpenHelper(). The DELETEs run
    // on it, while the transaction is managed through this database object.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starting the transaction through super keeps it on the same helper that _db came from, so
      // all fourteen DELETEs commit or roll back together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `offlinePack`");
      _db.execSQL("DELETE FROM `searchHistory`");
      _db.execSQL("DELETE FROM `searchPoiHistory`");
      _db.execSQL("DELETE FROM `fenvoRiaOption`");
      // DELETE removes the rows but leaves SQLite's AUTOINCREMENT counter for user_action in
      // place, so new ids continue after the highest id used before the clear.
      _db.execSQL("DELETE FROM `user_action`");
      _db.execSQL("DELETE FROM `autosave_content`");
      _db.execSQL("DELETE FROM `toolbox`");
      _db.execSQL("DELETE FROM `trip`");
      _db.execSQL("DELETE FROM `scrap`");
      _db.execSQL("DELETE FROM `toolCurrencyCode`");
      _db.execSQL("DELETE FROM `toolLanguageCode`");
      _db.execSQL("DELETE FROM `toolWeatherSpot`");
      _db.execSQL("DELETE FROM `tripDestinationHistory`");
      _db.execSQL("DELETE FROM `article_tag`");
      // Reached only after all fourteen DELETEs return. If any of them throws, this line is
      // skipped and endTransaction() rolls every table back.
      super.setTransactionSuccessful();
    } finally {
      // Commits when the transaction was marked successful and rolls back otherwise. Inside a
      // caller's transaction it closes only this inner level.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file. The cursor is closed
      // at once because its result row is never read.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // When clearAllTables() runs inside a transaction the caller already holds, inTransaction()
      // stays true here. The VACUUM is then skipped: rows are deleted, but the file is not
      // compacted.
      if (!_db.inTransaction()) {
        // SQLite rejects VACUUM inside an open transaction. That is why this step comes last,
        // after endTransaction() and the checkpoint, and runs only when inTransaction() is false.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports through its static
  // getRequiredConverters(). Each key is paired with the class its accessor below builds, for
  // example RegionDao with OfflinePackDao, which regionDao() creates. A new DAO needs an entry
  // here as well as an accessor.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RegionDao.class, OfflinePackDao.getRequiredConverters());
    _typeConvertersMap.put(NoteDao.class, SearchHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GeotagLinkDao.class, SearchPoiHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CardDao.class, FenvoRiaOptionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NamedObjectDao.class, UserActionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TripItemDao.class, AutosaveContentDao.getRequiredConverters());
    _typeConvertersMap.put(RegionZoneDao.class, ToolboxDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TripDao.class, TripDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ObjectDao.class, ScrapDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GeotagDao.class, ToolCurrencyCodeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GeotagImageDao.class, ToolLanguageCodeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GeotagMediaDao.class, ToolWeatherSpotDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TripSummaryDao.class, TripDestinationHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PlaceLinkDao.class, ArticleTagDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns a new empty set on every call, so this database requires no AutoMigrationSpec.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns a new empty list and ignores autoMigrationSpecsMap, so no automatic migration is
  // offered for any version step.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // The unsynchronized read returns the cached DAO without locking once it exists. The second null
  // test inside the lock stops two first callers from both building an ArticleTagDao. Because the
  // field is volatile, the reference read outside the lock is the fully built object. All fourteen
  // accessors lock on this same database instance.
  @Override
  public PlaceLinkDao placeLinkDao() {
    if (offlinePack != null) {
      return offlinePack;
    } else {
      synchronized(this) {
        // Checked again because another thread may have stored the DAO while this one waited for
        // the lock.
        if(offlinePack == null) {
          // Built with this database as its argument, so the DAO works against the same open
          // helper and transactions.
          offlinePack = new ArticleTagDao(this);
        }
        return offlinePack;
      }
    }
  }

  // Same lazy pattern for TripItemDao. The single AutosaveContentDao is kept in the field
  // searchHistory.
  @Override
  public TripItemDao tripItemDao() {
    if (searchHistory != null) {
      return searchHistory;
    } else {
      synchronized(this) {
        if(searchHistory == null) {
          searchHistory = new AutosaveContentDao(this);
        }
        return searchHistory;
      }
    }
  }

  // Stores its OfflinePackDao in searchPoiHistory. Only the first caller that finds the field null
  // under the lock constructs it.
  @Override
  public RegionDao regionDao() {
    if (searchPoiHistory != null) {
      return searchPoiHistory;
    } else {
      synchronized(this) {
        if(searchPoiHistory == null) {
          searchPoiHistory = new OfflinePackDao(this);
        }
        return searchPoiHistory;
      }
    }
  }

  // Returns the one FenvoRiaOptionDaoImpl kept in fenvoRiaOption, creating it under the lock on
  // first use.
  @Override
  public CardDao cardDao() {
    if (fenvoRiaOption != null) {
      return fenvoRiaOption;
    } else {
      synchronized(this) {
        if(fenvoRiaOption == null) {
          fenvoRiaOption = new FenvoRiaOptionDaoImpl(this);
        }
        return fenvoRiaOption;
      }
    }
  }

  // Builds a ScrapDaoImpl once and keeps it in userAction. Later calls return it without taking
  // the lock.
  @Override
  public ObjectDao objectDao() {
    if (userAction != null) {
      return userAction;
    } else {
      synchronized(this) {
        if(userAction == null) {
          userAction = new ScrapDaoImpl(this);
        }
        return userAction;
      }
    }
  }

  // Hands out the SearchHistoryDaoImpl cached in autosaveContent. A thread arriving while the
  // first build is under way waits on the lock, then finds the field already set.
  @Override
  public NoteDao noteDao() {
    if (autosaveContent != null) {
      return autosaveContent;
    } else {
      synchronized(this) {
        if(autosaveContent == null) {
          autosaveContent = new SearchHistoryDaoImpl(this);
        }
        return autosaveContent;
      }
    }
  }

  // Caches a SearchPoiHistoryDaoImpl in toolbox on the first call and returns that same object
  // afterwards.
  @Override
  public GeotagLinkDao geotagLinkDao() {
    if (toolbox != null) {
      return toolbox;
    } else {
      synchronized(this) {
        if(toolbox == null) {
          toolbox = new SearchPoiHistoryDaoImpl(this);
        }
        return toolbox;
      }
    }
  }

  // Caches a ToolCurrencyCodeDaoImpl in trip on the first call and returns that same object
  // afterwards.
  @Override
  public GeotagDao geotagDao() {
    if (trip != null) {
      return trip;
    } else {
      synchronized(this) {
        if(trip == null) {
          trip = new ToolCurrencyCodeDaoImpl(this);
        }
        return trip;
      }
    }
  }

  // Caches a ToolLanguageCodeDaoImpl in scrap on the first call and returns that same object
  // afterwards.
  @Override
  public GeotagImageDao geotagImageDao() {
    if (scrap != null) {
      return scrap;
    } else {
      synchronized(this) {
        if(scrap == null) {
          scrap = new ToolLanguageCodeDaoImpl(this);
        }
        return scrap;
      }
    }
  }

  // Caches a ToolWeatherSpotDaoImpl in toolCurrencyCode on the first call and returns that same
  // object afterwards.
  @Override
  public GeotagMediaDao geotagMediaDao() {
    if (toolCurrencyCode != null) {
      return toolCurrencyCode;
    } else {
      synchronized(this) {
        if(toolCurrencyCode == null) {
          toolCurrencyCode = new ToolWeatherSpotDaoImpl(this);
        }
        return toolCurrencyCode;
      }
    }
  }

  // Caches a ToolboxDaoImpl in toolLanguageCode on the first call and returns that same object
  // afterwards.
  @Override
  public RegionZoneDao regionZoneDao() {
    if (toolLanguageCode != null) {
      return toolLanguageCode;
    } else {
      synchronized(this) {
        if(toolLanguageCode == null) {
          toolLanguageCode = new ToolboxDaoImpl(this);
        }
        return toolLanguageCode;
      }
    }
  }

  // Caches a TripDaoImpl in toolWeatherSpot on the first call and returns that same object
  // afterwards.
  @Override
  public TripDao tripDao() {
    if (toolWeatherSpot != null) {
      return toolWeatherSpot;
    } else {
      synchronized(this) {
        if(toolWeatherSpot == null) {
          toolWeatherSpot = new TripDaoImpl(this);
        }
        return toolWeatherSpot;
      }
    }
  }

  // Caches a TripDestinationHistoryDaoImpl in tripDestinationHistory on the first call and returns
  // that same object afterwards.
  @Override
  public TripSummaryDao tripSummaryDao() {
    if (tripDestinationHistory != null) {
      return tripDestinationHistory;
    } else {
      synchronized(this) {
        if(tripDestinationHistory == null) {
          tripDestinationHistory = new TripDestinationHistoryDaoImpl(this);
        }
        return tripDestinationHistory;
      }
    }
  }

  // Caches a UserActionDaoImpl in articleTag on the first call and returns that same object
  // afterwards. It completes the fourteen accessors that share the lock on this instance.
  @Override
  public NamedObjectDao namedObjectDao() {
    if (articleTag != null) {
      return articleTag;
    } else {
      synchronized(this) {
        if(articleTag == null) {
          articleTag = new UserActionDaoImpl(this);
        }
        return articleTag;
      }
    }
  }
}
