/*
 * Exposes the app's Room database as an abstract RoomDatabase subclass whose fourteen abstract
 * methods each hand out one DAO, leaving their implementations to Room. Callers get a DAO from a
 * database instance and run queries through it, so all DAOs taken from one instance share that
 * instance's connection and transactions.
 */
package com.telretec.triple.persistence.room

import androidx.room.RoomDatabase
import app.dao.CardDao
import app.dao.GeotagDao
import app.dao.GeotagImageDao
import app.dao.GeotagLinkDao
import app.dao.GeotagMediaDao
import app.dao.NamedObjectDao
import app.dao.NoteDao
import app.dao.ObjectDao
import app.dao.PlaceLinkDao
import app.dao.RegionDao
import app.dao.RegionZoneDao
import app.dao.TripDao
import app.dao.TripItemDao
import app.dao.TripSummaryDao

abstract class TripleDatabase : RoomDatabase() {

    abstract fun placeLinkDao(): PlaceLinkDao

    abstract fun tripItemDao(): TripItemDao

    abstract fun regionDao(): RegionDao

    abstract fun cardDao(): CardDao

    abstract fun objectDao(): ObjectDao

    abstract fun noteDao(): NoteDao

    abstract fun geotagLinkDao(): GeotagLinkDao

    abstract fun geotagDao(): GeotagDao

    abstract fun geotagImageDao(): GeotagImageDao

    abstract fun geotagMediaDao(): GeotagMediaDao

    abstract fun regionZoneDao(): RegionZoneDao

    abstract fun tripDao(): TripDao

    abstract fun tripSummaryDao(): TripSummaryDao

    abstract fun namedObjectDao(): NamedObjectDao
}
