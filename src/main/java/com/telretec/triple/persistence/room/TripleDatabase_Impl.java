package com.telretec.triple.persistence.room;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;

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
 * DAO of each kind. The table list is repeated in a(), b(), g(), h() and f(). A table added or
 * renamed in one of them must be changed in all five, with the same spelling.
 */
public final class TripleDatabase_Impl extends TripleDatabase {
  /**
   * Each field caches one DAO, built on first use by its getter below. volatile is required by the
   * double-checked locking there: without it a thread could see a non-null reference to a DAO
   * whose constructor has not finished running.
   */
  private volatile NoteDao autosaveContent;

  private volatile CardDao fenvoRiaOption;

  private volatile GeotagDao trip;

  private volatile TripDao toolWeatherSpot;

  private volatile TripSummaryDao tripDestinationHistory;

  private volatile NamedObjectDao articleTag;

  private volatile ObjectDao userAction;

  private volatile RegionDao searchPoiHistory;

  private volatile GeotagLinkDao toolbox;

  private volatile GeotagImageDao scrap;

  private volatile TripItemDao searchHistory;

  private volatile PlaceLinkDao offlinePack;

  private volatile RegionZoneDao toolLanguageCode;

  private volatile GeotagMediaDao toolCurrencyCode;

  @Override
  @NonNull
  protected l9.h_2 i(@NonNull e9.g_2 config) {
    final e9.t_2 _openCallback = new e9.t_2(config, new e9.t_2.b_2(28) {
      // Creates every table and index and records the schema identity hash
      @Override
      public void a(@NonNull final l9.g_2 _db) {
        // IF NOT EXISTS lets these statements run against a file that already holds some of the
        // tables without failing.
        _db.x("CREATE TABLE IF NOT EXISTS `offlinePack` (`regionId` TEXT NOT NULL, `name` TEXT, `downloadUrl` TEXT, `signature` TEXT, `size` INTEGER NOT NULL, `createdAt` INTEGER, `updateAt` INTEGER, `downloadStatus` TEXT NOT NULL, `region_image_url` TEXT, `region_area_names` TEXT, `version` INTEGER, PRIMARY KEY(`regionId`))");
        // With a three-column key, the same query text can be stored once per trip and geotag
        // pair. Inserting it again for that pair hits the key.
        _db.x("CREATE TABLE IF NOT EXISTS `searchHistory` (`tripId` TEXT NOT NULL, `geotagId` TEXT NOT NULL, `query` TEXT NOT NULL, `createdAt` INTEGER, PRIMARY KEY(`tripId`, `geotagId`, `query`))");
        _db.x("CREATE TABLE IF NOT EXISTS `searchPoiHistory` (`tripId` TEXT NOT NULL, `geotagId` TEXT NOT NULL, `poiRegionId` TEXT, `poiId` TEXT NOT NULL, `documentType` TEXT, `imageUrl` TEXT, `name` TEXT, `comment` TEXT, `description` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `myHotelId` TEXT, `createdAt` INTEGER, PRIMARY KEY(`tripId`, `geotagId`, `poiId`))");
        // Each (regionId, tripId, cardType, name) combination holds at most one row. Only value
        // may be NULL.
        _db.x("CREATE TABLE IF NOT EXISTS `fenvoRiaOption` (`regionId` TEXT NOT NULL, `tripId` TEXT NOT NULL, `cardType` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`regionId`, `tripId`, `cardType`, `name`))");
        _db.x("CREATE TABLE IF NOT EXISTS `user_action` (`name` TEXT NOT NULL, `region_id` TEXT, `trip_id` TEXT, `object_type` TEXT, `object_id` TEXT, `created_at` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // The five index names and their column orders must match the set built for user_action in
        // g(), including the order of columns inside each index.
        _db.x("CREATE INDEX IF NOT EXISTS `index_user_action_name_id` ON `user_action` (`name`, `id`)");
        _db.x("CREATE INDEX IF NOT EXISTS `index_user_action_name_region_id` ON `user_action` (`name`, `region_id`)");
        _db.x("CREATE INDEX IF NOT EXISTS `index_user_action_name_object_id_region_id` ON `user_action` (`name`, `object_id`, `region_id`)");
        _db.x("CREATE INDEX IF NOT EXISTS `index_user_action_name_trip_id_region_id` ON `user_action` (`name`, `trip_id`, `region_id`)");
        _db.x("CREATE INDEX IF NOT EXISTS `index_user_action_name_created_at` ON `user_action` (`name`, `created_at`)");
        _db.x("CREATE TABLE IF NOT EXISTS `autosave_content` (`type` TEXT NOT NULL, `object_id` TEXT NOT NULL, `metadata` TEXT, `created_at` INTEGER NOT NULL, PRIMARY KEY(`type`, `object_id`))");
        _db.x("CREATE TABLE IF NOT EXISTS `toolbox` (`regionId` TEXT NOT NULL, `toolStatusList` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`regionId`))");
        _db.x("CREATE TABLE IF NOT EXISTS `trip` (`tripId` TEXT NOT NULL, `zoneId` TEXT, `regionId` TEXT, `startDate` TEXT, `endDate` TEXT, PRIMARY KEY(`tripId`))");
        _db.x("CREATE TABLE IF NOT EXISTS `scrap` (`objectId` TEXT NOT NULL, `hasComment` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`objectId`))");
        // The toolCurrencyCode, toolLanguageCode and toolWeatherSpot tables are keyed by (tripId,
        // geotagId). Each holds one row per pair, and inserting again for the same pair collides
        // with the key.
        _db.x("CREATE TABLE IF NOT EXISTS `toolCurrencyCode` (`tripId` TEXT NOT NULL, `geotagId` TEXT NOT NULL, `baseCurrencyCode` TEXT NOT NULL, `targetCurrencyCode` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`tripId`, `geotagId`))");
        _db.x("CREATE TABLE IF NOT EXISTS `toolLanguageCode` (`tripId` TEXT NOT NULL, `geotagId` TEXT NOT NULL, `languageCode` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`tripId`, `geotagId`))");
        _db.x("CREATE TABLE IF NOT EXISTS `toolWeatherSpot` (`tripId` TEXT NOT NULL, `geotagId` TEXT NOT NULL, `spotCode` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`tripId`, `geotagId`))");
        // Unlike the three tool tables, the key here is tripId alone. A trip therefore holds at
        // most one row in this table, whatever its geotagId. g() lists geotagId with key position
        // 0 to match.
        _db.x("CREATE TABLE IF NOT EXISTS `tripDestinationHistory` (`tripId` TEXT NOT NULL, `geotagId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`tripId`))");
        _db.x("CREATE TABLE IF NOT EXISTS `article_tag` (`id` TEXT NOT NULL, `destination_id` TEXT NOT NULL, `name` TEXT NOT NULL, `article_latest_updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`, `destination_id`))");
        // Created after the entity tables, so the hash row is written only once every statement
        // above has run without throwing.
        _db.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps room_master_table at one row, so running this
        // again overwrites the hash instead of adding a row. The hash text must equal the first
        // hash string passed to the e9.t_2 constructor below, so change both together or neither.
        _db.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c166f4f7a034cbdcfe5261c719ee045')");
      }

      // Drops every table, then notifies the registered callbacks
      @Override
      public void b(@NonNull final l9.g_2 _db) {
        // No table declares a foreign key, and every foreign-key set in g() is empty, so the drop
        // order does not matter. IF EXISTS keeps a missing table from failing the drop.
        _db.x("DROP TABLE IF EXISTS `offlinePack`");
        _db.x("DROP TABLE IF EXISTS `searchHistory`");
        _db.x("DROP TABLE IF EXISTS `searchPoiHistory`");
        _db.x("DROP TABLE IF EXISTS `fenvoRiaOption`");
        _db.x("DROP TABLE IF EXISTS `user_action`");
        _db.x("DROP TABLE IF EXISTS `autosave_content`");
        _db.x("DROP TABLE IF EXISTS `toolbox`");
        _db.x("DROP TABLE IF EXISTS `trip`");
        _db.x("DROP TABLE IF EXISTS `scrap`");
        _db.x("DROP TABLE IF EXISTS `toolCurrencyCode`");
        _db.x("DROP TABLE IF EXISTS `toolLanguageCode`");
        _db.x("DROP TABLE IF EXISTS `toolWeatherSpot`");
        _db.x("DROP TABLE IF EXISTS `tripDestinationHistory`");
        _db.x("DROP TABLE IF EXISTS `article_tag`");
        // When h is null the loop is skipped. Otherwise its size is read once, before iterating.
        if (TripleDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = TripleDatabase_Impl.this.h.size(); _i < _size; _i++) {
            TripleDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(@NonNull final l9.g_2 _db) {
        if (TripleDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = TripleDatabase_Impl.this.h.size(); _i < _size; _i++) {
            TripleDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      // Keeps the opened database, sets up invalidation tracking and notifies the callbacks
      @Override
      public void d(@NonNull final l9.g_2 _db) {
        // Assigned first, so a already holds _db when x(_db) and the calls in the loop below run.
        TripleDatabase_Impl.this.a = _db;
        TripleDatabase_Impl.this.x(_db);
        if (TripleDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = TripleDatabase_Impl.this.h.size(); _i < _size; _i++) {
            TripleDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(@NonNull final l9.g_2 _db) {
      }

      @Override
      public void f(@NonNull final l9.g_2 _db) {
        g9.b_2.b(_db);
      }

      // Compares each table found on disk with the expected schema
      @Override
      @NonNull
      public e9.t_2.c_2 g(@NonNull final l9.g_2 _db) {
        // Capacities match the column count. With the default load factor, 11 rounds up to 16
        // buckets with a threshold of 12, so all 11 puts fit without a resize.
        final HashMap<String, g9.f_2.a_2> _columnsOfflinePack = new HashMap<String, g9.f_2.a_2>(11);
        // Each entry repeats what the CREATE TABLE above declares for that column. For example,
        // regionId is TEXT NOT NULL and the only key column, and is listed as "TEXT", true, 1.
        // size is INTEGER NOT NULL but not a key, hence true, 0.
        _columnsOfflinePack.put("regionId", new g9.f_2.a_2("regionId", "TEXT", true, 1, null, 1));
        _columnsOfflinePack.put("name", new g9.f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsOfflinePack.put("downloadUrl", new g9.f_2.a_2("downloadUrl", "TEXT", false, 0, null, 1));
        _columnsOfflinePack.put("signature", new g9.f_2.a_2("signature", "TEXT", false, 0, null, 1));
        _columnsOfflinePack.put("size", new g9.f_2.a_2("size", "INTEGER", true, 0, null, 1));
        _columnsOfflinePack.put("createdAt", new g9.f_2.a_2("createdAt", "INTEGER", false, 0, null, 1));
        _columnsOfflinePack.put("updateAt", new g9.f_2.a_2("updateAt", "INTEGER", false, 0, null, 1));
        _columnsOfflinePack.put("downloadStatus", new g9.f_2.a_2("downloadStatus", "TEXT", true, 0, null, 1));
        _columnsOfflinePack.put("region_image_url", new g9.f_2.a_2("region_image_url", "TEXT", false, 0, null, 1));
        _columnsOfflinePack.put("region_area_names", new g9.f_2.a_2("region_area_names", "TEXT", false, 0, null, 1));
        _columnsOfflinePack.put("version", new g9.f_2.a_2("version", "INTEGER", false, 0, null, 1));
        final HashSet<g9.f_2.c_2> _foreignKeysOfflinePack = new HashSet<g9.f_2.c_2>(0);
        final HashSet<g9.f_2.e_2> _indicesOfflinePack = new HashSet<g9.f_2.e_2>(0);
        final g9.f_2 _infoOfflinePack = new g9.f_2("offlinePack", _columnsOfflinePack, _foreignKeysOfflinePack, _indicesOfflinePack);
        final g9.f_2 _existingOfflinePack = g9.f_2.a(_db, "offlinePack");
        // Tables are checked one at a time and the method returns on the first mismatch. The
        // message names only that table and its entity class, and later tables are not compared.
        if (!_infoOfflinePack.equals(_existingOfflinePack)) {
          return new e9.t_2.c_2(false, "offlinePack(com.telretec.triple.persistence.room.entity.OfflinePackEntity).\n"
                  + " Expected:\n" + _infoOfflinePack + "\n"
                  + " Found:\n" + _existingOfflinePack);
        }
        final HashMap<String, g9.f_2.a_2> _columnsSearchHistory = new HashMap<String, g9.f_2.a_2>(4);
        _columnsSearchHistory.put("tripId", new g9.f_2.a_2("tripId", "TEXT", true, 1, null, 1));
        _columnsSearchHistory.put("geotagId", new g9.f_2.a_2("geotagId", "TEXT", true, 2, null, 1));
        _columnsSearchHistory.put("query", new g9.f_2.a_2("query", "TEXT", true, 3, null, 1));
        _columnsSearchHistory.put("createdAt", new g9.f_2.a_2("createdAt", "INTEGER", false, 0, null, 1));
        final HashSet<g9.f_2.c_2> _foreignKeysSearchHistory = new HashSet<g9.f_2.c_2>(0);
        final HashSet<g9.f_2.e_2> _indicesSearchHistory = new HashSet<g9.f_2.e_2>(0);
        final g9.f_2 _infoSearchHistory = new g9.f_2("searchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final g9.f_2 _existingSearchHistory = g9.f_2.a(_db, "searchHistory");
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          return new e9.t_2.c_2(false, "searchHistory(com.telretec.triple.persistence.room.entity.SearchHistoryEntity).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // Capacity 13 rounds up to 16 buckets whose threshold is 12, so the thirteenth put
        // triggers one resize. The map contents are unaffected.
        final HashMap<String, g9.f_2.a_2> _columnsSearchPoiHistory = new HashMap<String, g9.f_2.a_2>(13);
        _columnsSearchPoiHistory.put("tripId", new g9.f_2.a_2("tripId", "TEXT", true, 1, null, 1));
        _columnsSearchPoiHistory.put("geotagId", new g9.f_2.a_2("geotagId", "TEXT", true, 2, null, 1));
        _columnsSearchPoiHistory.put("poiRegionId", new g9.f_2.a_2("poiRegionId", "TEXT", false, 0, null, 1));
        // The number in each entry follows the order of PRIMARY KEY(`tripId`, `geotagId`,
        // `poiId`), not the column order. poiId is the fourth column but the third key column,
        // hence 3.
        _columnsSearchPoiHistory.put("poiId", new g9.f_2.a_2("poiId", "TEXT", true, 3, null, 1));
        _columnsSearchPoiHistory.put("documentType", new g9.f_2.a_2("documentType", "TEXT", false, 0, null, 1));
        _columnsSearchPoiHistory.put("imageUrl", new g9.f_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
        _columnsSearchPoiHistory.put("name", new g9.f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsSearchPoiHistory.put("comment", new g9.f_2.a_2("comment", "TEXT", false, 0, null, 1));
        _columnsSearchPoiHistory.put("description", new g9.f_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsSearchPoiHistory.put("latitude", new g9.f_2.a_2("latitude", "REAL", true, 0, null, 1));
        _columnsSearchPoiHistory.put("longitude", new g9.f_2.a_2("longitude", "REAL", true, 0, null, 1));
        _columnsSearchPoiHistory.put("myHotelId", new g9.f_2.a_2("myHotelId", "TEXT", false, 0, null, 1));
        _columnsSearchPoiHistory.put("createdAt", new g9.f_2.a_2("createdAt", "INTEGER", false, 0, null, 1));
        final HashSet<g9.f_2.c_2> _foreignKeysSearchPoiHistory = new HashSet<g9.f_2.c_2>(0);
        final HashSet<g9.f_2.e_2> _indicesSearchPoiHistory = new HashSet<g9.f_2.e_2>(0);
        final g9.f_2 _infoSearchPoiHistory = new g9.f_2("searchPoiHistory", _columnsSearchPoiHistory, _foreignKeysSearchPoiHistory, _indicesSearchPoiHistory);
        final g9.f_2 _existingSearchPoiHistory = g9.f_2.a(_db, "searchPoiHistory");
        if (!_infoSearchPoiHistory.equals(_existingSearchPoiHistory)) {
          return new e9.t_2.c_2(false, "searchPoiHistory(com.telretec.triple.persistence.room.entity.SearchPoiHistoryEntity).\n"
                  + " Expected:\n" + _infoSearchPoiHistory + "\n"
                  + " Found:\n" + _existingSearchPoiHistory);
        }
        final HashMap<String, g9.f_2.a_2> _columnsFenvoRiaOption = new HashMap<String, g9.f_2.a_2>(5);
        _columnsFenvoRiaOption.put("regionId", new g9.f_2.a_2("regionId", "TEXT", true, 1, null, 1));
        _columnsFenvoRiaOption.put("tripId", new g9.f_2.a_2("tripId", "TEXT", true, 2, null, 1));
        _columnsFenvoRiaOption.put("cardType", new g9.f_2.a_2("cardType", "TEXT", true, 3, null, 1));
        _columnsFenvoRiaOption.put("name", new g9.f_2.a_2("name", "TEXT", true, 4, null, 1));
        _columnsFenvoRiaOption.put("value", new g9.f_2.a_2("value", "TEXT", false, 0, null, 1));
        final HashSet<g9.f_2.c_2> _foreignKeysFenvoRiaOption = new HashSet<g9.f_2.c_2>(0);
        final HashSet<g9.f_2.e_2> _indicesFenvoRiaOption = new HashSet<g9.f_2.e_2>(0);
        final g9.f_2 _infoFenvoRiaOption = new g9.f_2("fenvoRiaOption", _columnsFenvoRiaOption, _foreignKeysFenvoRiaOption, _indicesFenvoRiaOption);
        final g9.f_2 _existingFenvoRiaOption = g9.f_2.a(_db, "fenvoRiaOption");
        if (!_infoFenvoRiaOption.equals(_existingFenvoRiaOption)) {
          return new e9.t_2.c_2(false, "fenvoRiaOption(com.telretec.triple.persistence.room.entity.FenvoRiaOptionEntity).\n"
                  + " Expected:\n" + _infoFenvoRiaOption + "\n"
                  + " Found:\n" + _existingFenvoRiaOption);
        }
        final HashMap<String, g9.f_2.a_2> _columnsUserAction = new HashMap<String, g9.f_2.a_2>(7);
        _columnsUserAction.put("name", new g9.f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsUserAction.put("region_id", new g9.f_2.a_2("region_id", "TEXT", false, 0, null, 1));
        _columnsUserAction.put("trip_id", new g9.f_2.a_2("trip_id", "TEXT", false, 0, null, 1));
        _columnsUserAction.put("object_type", new g9.f_2.a_2("object_type", "TEXT", false, 0, null, 1));
        _columnsUserAction.put("object_id", new g9.f_2.a_2("object_id", "TEXT", false, 0, null, 1));
        _columnsUserAction.put("created_at", new g9.f_2.a_2("created_at", "INTEGER", true, 0, null, 1));
        // Listed with false and key position 1. This matches the DDL, where id is the key but
        // carries no NOT NULL. Adding NOT NULL to that DDL means changing this entry too.
        _columnsUserAction.put("id", new g9.f_2.a_2("id", "INTEGER", false, 1, null, 1));
        final HashSet<g9.f_2.c_2> _foreignKeysUserAction = new HashSet<g9.f_2.c_2>(0);
        // Every index is created without UNIQUE. Each entry here carries false, its column list
        // and one "ASC" per column. The names and column order must equal the CREATE INDEX
        // statements in a().
        final HashSet<g9.f_2.e_2> _indicesUserAction = new HashSet<g9.f_2.e_2>(5);
        _indicesUserAction.add(new g9.f_2.e_2("index_user_action_name_id", false, Arrays.asList("name", "id"), Arrays.asList("ASC", "ASC")));
        _indicesUserAction.add(new g9.f_2.e_2("index_user_action_name_region_id", false, Arrays.asList("name", "region_id"), Arrays.asList("ASC", "ASC")));
        _indicesUserAction.add(new g9.f_2.e_2("index_user_action_name_object_id_region_id", false, Arrays.asList("name", "object_id", "region_id"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesUserAction.add(new g9.f_2.e_2("index_user_action_name_trip_id_region_id", false, Arrays.asList("name", "trip_id", "region_id"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesUserAction.add(new g9.f_2.e_2("index_user_action_name_created_at", false, Arrays.asList("name", "created_at"), Arrays.asList("ASC", "ASC")));
        final g9.f_2 _infoUserAction = new g9.f_2("user_action", _columnsUserAction, _foreignKeysUserAction, _indicesUserAction);
        final g9.f_2 _existingUserAction = g9.f_2.a(_db, "user_action");
        if (!_infoUserAction.equals(_existingUserAction)) {
          return new e9.t_2.c_2(false, "user_action(com.telretec.triple.persistence.room.entity.UserActionEntity).\n"
                  + " Expected:\n" + _infoUserAction + "\n"
                  + " Found:\n" + _existingUserAction);
        }
        final HashMap<String, g9.f_2.a_2> _columnsAutosaveContent = new HashMap<String, g9.f_2.a_2>(4);
        _columnsAutosaveContent.put("type", new g9.f_2.a_2("type", "TEXT", true, 1, null, 1));
        _columnsAutosaveContent.put("object_id", new g9.f_2.a_2("object_id", "TEXT", true, 2, null, 1));
        _columnsAutosaveContent.put("metadata", new g9.f_2.a_2("metadata", "TEXT", false, 0, null, 1));
        _columnsAutosaveContent.put("created_at", new g9.f_2.a_2("created_at", "INTEGER", true, 0, null, 1));
        final HashSet<g9.f_2.c_2> _foreignKeysAutosaveContent = new HashSet<g9.f_2.c_2>(0);
        final HashSet<g9.f_2.e_2> _indicesAutosaveContent = new HashSet<g9.f_2.e_2>(0);
        final g9.f_2 _infoAutosaveContent = new g9.f_2("autosave_content", _columnsAutosaveContent, _foreignKeysAutosaveContent, _indicesAutosaveContent);
        final g9.f_2 _existingAutosaveContent = g9.f_2.a(_db, "autosave_content");
        if (!_infoAutosaveContent.equals(_existingAutosaveContent)) {
          return new e9.t_2.c_2(false, "autosave_content(com.telretec.triple.persistence.room.entity.AutosaveContentEntity).\n"
                  + " Expected:\n" + _infoAutosaveContent + "\n"
                  + " Found:\n" + _existingAutosaveContent);
        }
        final HashMap<String, g9.f_2.a_2> _columnsToolbox = new HashMap<String, g9.f_2.a_2>(4);
        _columnsToolbox.put("regionId", new g9.f_2.a_2("regionId", "TEXT", true, 1, null, 1));
        _columnsToolbox.put("toolStatusList", new g9.f_2.a_2("toolStatusList", "TEXT", true, 0, null, 1));
        _columnsToolbox.put("updatedAt", new g9.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsToolbox.put("createdAt", new g9.f_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
        final HashSet<g9.f_2.c_2> _foreignKeysToolbox = new HashSet<g9.f_2.c_2>(0);
        final HashSet<g9.f_2.e_2> _indicesToolbox = new HashSet<g9.f_2.e_2>(0);
        final g9.f_2 _infoToolbox = new g9.f_2("toolbox", _columnsToolbox, _foreignKeysToolbox, _indicesToolbox);
        final g9.f_2 _existingToolbox = g9.f_2.a(_db, "toolbox");
        if (!_infoToolbox.equals(_existingToolbox)) {
          return new e9.t_2.c_2(false, "toolbox(com.telretec.triple.persistence.room.entity.ToolboxEntity).\n"
                  + " Expected:\n" + _infoToolbox + "\n"
                  + " Found:\n" + _existingToolbox);
        }
        final HashMap<String, g9.f_2.a_2> _columnsTrip = new HashMap<String, g9.f_2.a_2>(5);
        _columnsTrip.put("tripId", new g9.f_2.a_2("tripId", "TEXT", true, 1, null, 1));
        _columnsTrip.put("zoneId", new g9.f_2.a_2("zoneId", "TEXT", false, 0, null, 1));
        _columnsTrip.put("regionId", new g9.f_2.a_2("regionId", "TEXT", false, 0, null, 1));
        _columnsTrip.put("startDate", new g9.f_2.a_2("startDate", "TEXT", false, 0, null, 1));
        _columnsTrip.put("endDate", new g9.f_2.a_2("endDate", "TEXT", false, 0, null, 1));
        final HashSet<g9.f_2.c_2> _foreignKeysTrip = new HashSet<g9.f_2.c_2>(0);
        final HashSet<g9.f_2.e_2> _indicesTrip = new HashSet<g9.f_2.e_2>(0);
        final g9.f_2 _infoTrip = new g9.f_2("trip", _columnsTrip, _foreignKeysTrip, _indicesTrip);
        final g9.f_2 _existingTrip = g9.f_2.a(_db, "trip");
        if (!_infoTrip.equals(_existingTrip)) {
          return new e9.t_2.c_2(false, "trip(com.telretec.triple.persistence.room.entity.TripEntity).\n"
                  + " Expected:\n" + _infoTrip + "\n"
                  + " Found:\n" + _existingTrip);
        }
        final HashMap<String, g9.f_2.a_2> _columnsScrap = new HashMap<String, g9.f_2.a_2>(4);
        _columnsScrap.put("objectId", new g9.f_2.a_2("objectId", "TEXT", true, 1, null, 1));
        _columnsScrap.put("hasComment", new g9.f_2.a_2("hasComment", "INTEGER", true, 0, null, 1));
        _columnsScrap.put("updatedAt", new g9.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsScrap.put("createdAt", new g9.f_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
        final HashSet<g9.f_2.c_2> _foreignKeysScrap = new HashSet<g9.f_2.c_2>(0);
        final HashSet<g9.f_2.e_2> _indicesScrap = new HashSet<g9.f_2.e_2>(0);
        final g9.f_2 _infoScrap = new g9.f_2("scrap", _columnsScrap, _foreignKeysScrap, _indicesScrap);
        final g9.f_2 _existingScrap = g9.f_2.a(_db, "scrap");
        if (!_infoScrap.equals(_existingScrap)) {
          return new e9.t_2.c_2(false, "scrap(com.telretec.triple.persistence.room.entity.ScrapEntity).\n"
                  + " Expected:\n" + _infoScrap + "\n"
                  + " Found:\n" + _existingScrap);
        }
        final HashMap<String, g9.f_2.a_2> _columnsToolCurrencyCode = new HashMap<String, g9.f_2.a_2>(6);
        _columnsToolCurrencyCode.put("tripId", new g9.f_2.a_2("tripId", "TEXT", true, 1, null, 1));
        _columnsToolCurrencyCode.put("geotagId", new g9.f_2.a_2("geotagId", "TEXT", true, 2, null, 1));
        _columnsToolCurrencyCode.put("baseCurrencyCode", new g9.f_2.a_2("baseCurrencyCode", "TEXT", true, 0, null, 1));
        _columnsToolCurrencyCode.put("targetCurrencyCode", new g9.f_2.a_2("targetCurrencyCode", "TEXT", true, 0, null, 1));
        _columnsToolCurrencyCode.put("createdAt", new g9.f_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
        _columnsToolCurrencyCode.put("updatedAt", new g9.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet<g9.f_2.c_2> _foreignKeysToolCurrencyCode = new HashSet<g9.f_2.c_2>(0);
        final HashSet<g9.f_2.e_2> _indicesToolCurrencyCode = new HashSet<g9.f_2.e_2>(0);
        final g9.f_2 _infoToolCurrencyCode = new g9.f_2("toolCurrencyCode", _columnsToolCurrencyCode, _foreignKeysToolCurrencyCode, _indicesToolCurrencyCode);
        final g9.f_2 _existingToolCurrencyCode = g9.f_2.a(_db, "toolCurrencyCode");
        if (!_infoToolCurrencyCode.equals(_existingToolCurrencyCode)) {
          return new e9.t_2.c_2(false, "toolCurrencyCode(com.telretec.triple.persistence.room.entity.ToolCurrencyCodeEntity).\n"
                  + " Expected:\n" + _infoToolCurrencyCode + "\n"
                  + " Found:\n" + _existingToolCurrencyCode);
        }
        final HashMap<String, g9.f_2.a_2> _columnsToolLanguageCode = new HashMap<String, g9.f_2.a_2>(5);
        _columnsToolLanguageCode.put("tripId", new g9.f_2.a_2("tripId", "TEXT", true, 1, null, 1));
        _columnsToolLanguageCode.put("geotagId", new g9.f_2.a_2("geotagId", "TEXT", true, 2, null, 1));
        _columnsToolLanguageCode.put("languageCode", new g9.f_2.a_2("languageCode", "TEXT", true, 0, null, 1));
        _columnsToolLanguageCode.put("createdAt", new g9.f_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
        _columnsToolLanguageCode.put("updatedAt", new g9.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet<g9.f_2.c_2> _foreignKeysToolLanguageCode = new HashSet<g9.f_2.c_2>(0);
        final HashSet<g9.f_2.e_2> _indicesToolLanguageCode = new HashSet<g9.f_2.e_2>(0);
        final g9.f_2 _infoToolLanguageCode = new g9.f_2("toolLanguageCode", _columnsToolLanguageCode, _foreignKeysToolLanguageCode, _indicesToolLanguageCode);
        final g9.f_2 _existingToolLanguageCode = g9.f_2.a(_db, "toolLanguageCode");
        if (!_infoToolLanguageCode.equals(_existingToolLanguageCode)) {
          return new e9.t_2.c_2(false, "toolLanguageCode(com.telretec.triple.persistence.room.entity.ToolLanguageCodeEntity).\n"
                  + " Expected:\n" + _infoToolLanguageCode + "\n"
                  + " Found:\n" + _existingToolLanguageCode);
        }
        final HashMap<String, g9.f_2.a_2> _columnsToolWeatherSpot = new HashMap<String, g9.f_2.a_2>(5);
        _columnsToolWeatherSpot.put("tripId", new g9.f_2.a_2("tripId", "TEXT", true, 1, null, 1));
        _columnsToolWeatherSpot.put("geotagId", new g9.f_2.a_2("geotagId", "TEXT", true, 2, null, 1));
        _columnsToolWeatherSpot.put("spotCode", new g9.f_2.a_2("spotCode", "TEXT", true, 0, null, 1));
        _columnsToolWeatherSpot.put("createdAt", new g9.f_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
        _columnsToolWeatherSpot.put("updatedAt", new g9.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet<g9.f_2.c_2> _foreignKeysToolWeatherSpot = new HashSet<g9.f_2.c_2>(0);
        final HashSet<g9.f_2.e_2> _indicesToolWeatherSpot = new HashSet<g9.f_2.e_2>(0);
        final g9.f_2 _infoToolWeatherSpot = new g9.f_2("toolWeatherSpot", _columnsToolWeatherSpot, _foreignKeysToolWeatherSpot, _indicesToolWeatherSpot);
        final g9.f_2 _existingToolWeatherSpot = g9.f_2.a(_db, "toolWeatherSpot");
        if (!_infoToolWeatherSpot.equals(_existingToolWeatherSpot)) {
          return new e9.t_2.c_2(false, "toolWeatherSpot(com.telretec.triple.persistence.room.entity.ToolWeatherSpotEntity).\n"
                  + " Expected:\n" + _infoToolWeatherSpot + "\n"
                  + " Found:\n" + _existingToolWeatherSpot);
        }
        final HashMap<String, g9.f_2.a_2> _columnsTripDestinationHistory = new HashMap<String, g9.f_2.a_2>(4);
        _columnsTripDestinationHistory.put("tripId", new g9.f_2.a_2("tripId", "TEXT", true, 1, null, 1));
        // Key position 0, because this table's key is tripId alone.
        _columnsTripDestinationHistory.put("geotagId", new g9.f_2.a_2("geotagId", "TEXT", true, 0, null, 1));
        _columnsTripDestinationHistory.put("createdAt", new g9.f_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
        _columnsTripDestinationHistory.put("updatedAt", new g9.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet<g9.f_2.c_2> _foreignKeysTripDestinationHistory = new HashSet<g9.f_2.c_2>(0);
        final HashSet<g9.f_2.e_2> _indicesTripDestinationHistory = new HashSet<g9.f_2.e_2>(0);
        final g9.f_2 _infoTripDestinationHistory = new g9.f_2("tripDestinationHistory", _columnsTripDestinationHistory, _foreignKeysTripDestinationHistory, _indicesTripDestinationHistory);
        final g9.f_2 _existingTripDestinationHistory = g9.f_2.a(_db, "tripDestinationHistory");
        if (!_infoTripDestinationHistory.equals(_existingTripDestinationHistory)) {
          return new e9.t_2.c_2(false, "tripDestinationHistory(com.telretec.triple.persistence.room.entity.TripDestinationHistoryEntity).\n"
                  + " Expected:\n" + _infoTripDestinationHistory + "\n"
                  + " Found:\n" + _existingTripDestinationHistory);
        }
        final HashMap<String, g9.f_2.a_2> _columnsArticleTag = new HashMap<String, g9.f_2.a_2>(4);
        _columnsArticleTag.put("id", new g9.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsArticleTag.put("destination_id", new g9.f_2.a_2("destination_id", "TEXT", true, 2, null, 1));
        _columnsArticleTag.put("name", new g9.f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsArticleTag.put("article_latest_updated_at", new g9.f_2.a_2("article_latest_updated_at", "INTEGER", true, 0, null, 1));
        final HashSet<g9.f_2.c_2> _foreignKeysArticleTag = new HashSet<g9.f_2.c_2>(0);
        final HashSet<g9.f_2.e_2> _indicesArticleTag = new HashSet<g9.f_2.e_2>(0);
        final g9.f_2 _infoArticleTag = new g9.f_2("article_tag", _columnsArticleTag, _foreignKeysArticleTag, _indicesArticleTag);
        final g9.f_2 _existingArticleTag = g9.f_2.a(_db, "article_tag");
        if (!_infoArticleTag.equals(_existingArticleTag)) {
          return new e9.t_2.c_2(false, "article_tag(com.telretec.triple.persistence.room.entity.ArticleTagEntity).\n"
                  + " Expected:\n" + _infoArticleTag + "\n"
                  + " Found:\n" + _existingArticleTag);
        }
        // Reached only when all fourteen tables compared equal.
        return new e9.t_2.c_2(true, null);
      }
    }, "4c166f4f7a034cbdcfe5261c719ee045", "614c80b65760aad92e47206f7de59d03");
    final l9.h_2.b_2 _sqliteBuilder = l9.h_2.b_2.a(config.a)
        .d(config.b)
        .c(_openCallback)
        .b();
    final l9.h_2 _helper = config.c.a(_sqliteBuilder);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker h() {
    // Both maps stay empty because the schema defines no shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must equal the table names in the DDL exactly, including the mixed styles such
    // as `offlinePack` and `user_action`.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "offlinePack","searchHistory","searchPoiHistory","fenvoRiaOption","user_action","autosave_content","toolbox","trip","scrap","toolCurrencyCode","toolLanguageCode","toolWeatherSpot","tripDestinationHistory","article_tag");
  }

  // Deletes all rows in one transaction, then checkpoints the WAL and vacuums
  @Override
  public void f() {
    // The DELETEs sit inside try so that the finally block always runs j(), the checkpoint and the
    // VACUUM step, even when a DELETE throws. E() is reached only when every DELETE has succeeded.
    super.c();
    final l9.g_2 _db = super.o().getWritableDatabase();
    try {
      super.e();
      // The schema declares no foreign keys, so the order of these deletes carries no constraint.
      _db.x("DELETE FROM `offlinePack`");
      _db.x("DELETE FROM `searchHistory`");
      _db.x("DELETE FROM `searchPoiHistory`");
      _db.x("DELETE FROM `fenvoRiaOption`");
      _db.x("DELETE FROM `user_action`");
      _db.x("DELETE FROM `autosave_content`");
      _db.x("DELETE FROM `toolbox`");
      _db.x("DELETE FROM `trip`");
      _db.x("DELETE FROM `scrap`");
      _db.x("DELETE FROM `toolCurrencyCode`");
      _db.x("DELETE FROM `toolLanguageCode`");
      _db.x("DELETE FROM `toolWeatherSpot`");
      _db.x("DELETE FROM `tripDestinationHistory`");
      _db.x("DELETE FROM `article_tag`");
      super.E();
    } finally {
      super.j();
      _db.c1("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.o1()) {
        // SQLite rejects VACUUM inside an open transaction. That is why this step comes last,
        // after j() and the checkpoint, and runs only when o1() is false.
        _db.x("VACUUM");
      }
    }
  }

  /**
   * Keys are the DAO interfaces the getters return. Each value comes from the class the matching
   * getter builds: for example, RegionDao pairs with OfflinePackDao because regionDao() creates an
   * OfflinePackDao. If a getter's implementation class changes, the matching entry here must
   * change with it.
   */
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> r() {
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

  /**
   * No auto-migration specs exist, so a new empty set is returned on each call.
   */
  @Override
  @NonNull
  public Set<Class<? extends f9.a_2>> q() {
    final HashSet<Class<? extends f9.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends f9.a_2>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Always empty, and autoMigrationSpecsMap is not read.
   */
  @Override
  @NonNull
  public List<f9.b_2> k(
      @NonNull final Map<Class<? extends f9.a_2>, f9.a_2> autoMigrationSpecsMap) {
    final List<f9.b_2> _autoMigrations = new ArrayList<f9.b_2>();
    return _autoMigrations;
  }

  /**
   * Double-checked locking. The unsynchronized read serves every call after the first, and the
   * second null check inside the lock keeps two racing threads from each building a DAO. Every
   * getter locks on this, so the first creation of different DAOs is serialized.
   */
  @Override
  public PlaceLinkDao placeLinkDao() {
    if (offlinePack != null) {
      return offlinePack;
    } else {
      synchronized(this) {
        if(offlinePack == null) {
          offlinePack = new ArticleTagDao(this);
        }
        return offlinePack;
      }
    }
  }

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
