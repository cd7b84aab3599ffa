/*
 * Derives a latitude and longitude offset for a position and applies it to an Android Location.
 * calculateOffset shifts the input so it is measured from 35° latitude and 105° longitude. It runs
 * the two private series functions on that shifted pair, then scales their results into degrees
 * using the constants a and ee and the sine and cosine of the latitude. offsetLocation adds those
 * two values to a copy of the location. The object keeps no mutable state, so calls may come in
 * any order.
 */
package com.telretec.triple.util

import android.location.Location
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object CoordinateConverter {
    
    private const val a = 6378137.0
    private const val ee = 0.00669342162296594323
    
    /**
     * Calculate offset values for given latitude and longitude,
     * returned as [latitude offset, longitude offset]
     */
    fun calculateOffset(lat: Double, lng: Double): DoubleArray {
        val pi = PI
        // x is the longitude and y the latitude in degrees past 105 and 35, and both transforms
        // take them in (x, y) order.
        val x = lng - 105.0
        val y = lat - 35.0
        
        val dLng = transformLng(x, y)
        val dLat = transformLat(x, y)
        
        val radLat = lat / 180.0 * pi
        val magic = sin(radLat)
        val magic2 = 1 - ee * magic * magic
        val sqrtMagic = sqrt(magic2)
        
        // The divisor contains cos(radLat), so the same raw value gives a larger longitude offset
        // further from the equator, and it grows very large near 90 degrees.
        val deltaLng = (dLng * 180.0) / ((a / sqrtMagic) * cos(radLat) * pi)
        val deltaLat = (dLat * 180.0) / ((a * (1 - ee) / (magic2 * sqrtMagic)) * pi)
        
        return doubleArrayOf(deltaLat, deltaLng)
    }
    
    /**
     * Adds a quadratic in x and y, a square-root term in |x| and three groups of sine terms; only
     * the first sine group uses x, and the longer-period groups use y.
     */
    private fun transformLat(x: Double, y: Double): Double {
        val pi = PI
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * pi) + 20.0 * sin(2.0 * x * pi)) * 2.0 / 3.0
        ret += (20.0 * sin(y * pi) + 40.0 * sin(y / 3.0 * pi)) * 2.0 / 3.0
        ret += (160.0 * sin(y / 12.0 * pi) + 320 * sin(y * pi / 30.0)) * 2.0 / 3.0
        return ret
    }
    
    /**
     * Follows the same pattern as transformLat with different coefficients, but every sine group
     * here is driven by x.
     */
    private fun transformLng(x: Double, y: Double): Double {
        val pi = PI
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * pi) + 20.0 * sin(2.0 * x * pi)) * 2.0 / 3.0
        ret += (20.0 * sin(x * pi) + 40.0 * sin(x / 3.0 * pi)) * 2.0 / 3.0
        ret += (150.0 * sin(x / 12.0 * pi) + 300.0 * sin(x / 30.0 * pi)) * 2.0 / 3.0
        return ret
    }

    /**
     * Returns a copy of the location with the offsets from [calculateOffset]
     * added to its latitude and longitude
     */
    fun offsetLocation(location: Location): Location {
        // The Location copy constructor duplicates the fix, so the caller's object keeps its
        // coordinates and only the copy is shifted.
        val result = Location(location)
        
        // Add the calculated offsets to latitude and longitude
        val offset = calculateOffset(location.getLatitude(), location.getLongitude())
        result.setLatitude(location.getLatitude() + offset[0])  // latitude offset
        result.setLongitude(location.getLongitude() + offset[1]) // longitude offset
        
        return result
    }
}
