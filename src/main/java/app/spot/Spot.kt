/*
 * Holds the data for one place shown in the app: ids, text, coordinates, review and scrap counts,
 * business hours and flags, plus an observable scraped flag and an observable formatted price that
 * data-binding layouts can watch. A few values are derived on read: the id to display, a LatLng
 * that is built once and reused, and whether counts or a summary should show. Equality and hashing
 * cover every constructor field, and the three fields in the class body are left out. The object
 * crosses process or component boundaries as a Parcelable. writeToParcel and SpotCreator must read
 * and write the fields in exactly the same order and encoding.
 */
package app.spot

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.extras.PoiTextFormatter
import com.google.android.gms.maps.model.LatLng
import com.telretec.triple.api.model.response.BusinessHour
import com.telretec.triple.api.model.response.Lodging
import com.telretec.triple.api.model.response.ReadableBusinessHour
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Only type, latitude and longitude are fixed once built, and the coordinates default to 0.0.
 * scraped and price are val references to mutable holders, so their contents change through
 * setScraped and setPrice rather than by reassignment.
 */
class Spot(
        val type: SpotType,
        var poiId: String? = null,
        var lodging: Lodging? = null,
        var myHotelId: String? = null,
        var customPoiId: String? = null,

        var image: String? = null,
        var name: String? = null,
        var comment: String? = null,
        var desc: String? = null,
        var regionId: String? = null,
        var regionName: String? = null,
        var category: String? = null,
        var area: String? = null,
        val latitude: Double = 0.toDouble(),
        val longitude: Double = 0.toDouble(),

        val scraped: ObservableBoolean = ObservableBoolean(),
        var starRating: Int? = null,
        val price: ObservableField<String> = ObservableField(),
        var businessHours: List<BusinessHour>? = null,
        var readableBusinessHours: List<ReadableBusinessHour>? = null,
        var hasProduct: Boolean = false,
        var reviewPoint: Float = 0f,
        var reviewsCount: Int = 0,
        var scrapsCount: Int = 0,

        var isEmphatic: Boolean = false,

        var label: String? = null,
        var customPoiHasCategory: Boolean = true,
        var vicinity: String? = null,
        var extraId: String? = null,
        var isPlanSpot: Boolean = false

) : Parcelable {

    /**
     * Kept out of equals, hashCode and the parcel, so a Spot rebuilt from a parcel always has
     * index 0.
     */
    @Transient
    var index = 0
    /**
     * Cache behind latLng; stays null until the first read and is not parceled, so it is rebuilt
     * lazily after unparceling.
     */
    @Transient
    private var latLngValue:  LatLng? = null

    /**
     * Like index, it is not compared or parceled, so every instance, including one rebuilt from a
     * parcel, starts as false.
     */
    @Transient
    val scrapPending: AtomicBoolean = AtomicBoolean(false)

    /**
     * Prefers poiId and falls back to customPoiId only when poiId is null; an empty poiId still
     * wins. Yields null when both are null.
     */
    val displayId: String?
        get() = poiId ?: customPoiId
    
    val latLng: LatLng
        get() {
            // The cache is safe to keep because latitude and longitude are val and cannot change
            // after construction.
            if (latLngValue == null) {
                latLngValue = LatLng(latitude, longitude)
            }
            return latLngValue!!
        }

    /** The review and scrap counts show only when at least one of them is above zero. */
    val isCountVisible: Boolean
        get() = reviewsCount > 0 || scrapsCount > 0

    /**
     * A poiId that is null or empty both count as having no POI id, unlike displayId, which only
     * checks for null.
     */
    fun hasPoiId(): Boolean {
        return !(poiId == null || poiId!!.isEmpty())
    }

    // True when there is a summary and either the review stats or the product/price info is missing
    fun isDisplayable(context: Context, price: ObservableField<String>): Boolean {
        // The price checked is the argument, not this spot's own price field. Example with a
        // non-empty summary: reviewPoint 4.5, hasProduct false and a null price gives true through
        // the second clause. With reviewPoint 4.5 and hasProduct true, both clauses fail and the
        // result is false.
        return (PoiTextFormatter.getSpotSummary(context, this).isNotEmpty()
                && (!(reviewPoint > 0f) && !(reviewsCount > 0) && !(scrapsCount > 0) || !(hasProduct || price.get() != null)))
    }

    fun setScraped(scraped: Boolean) {
        this.scraped.set(scraped)
    }

    fun setPrice(price: Int?) {
        if (price != null) {
            // Formats with the default locale's grouping separator, so 1234567 becomes "1,234,567"
            // under an English locale. A null argument clears the observable, and bound views see
            // the change either way.
            this.price.set(String.format(Locale.getDefault(), "%,d", price))
        } else {
            this.price.set(null)
        }
    }

    /**
     * Zero because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every constructor field in declaration order, and the observables are compared by
     * their current values. index, latLngValue and scrapPending are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Spot) return false

        if (type != other.type) return false
        if (poiId != other.poiId) return false
        if (lodging != other.lodging) return false
        if (myHotelId != other.myHotelId) return false
        if (customPoiId != other.customPoiId) return false
        if (image != other.image) return false
        if (name != other.name) return false
        if (comment != other.comment) return false
        if (desc != other.desc) return false
        if (regionId != other.regionId) return false
        if (regionName != other.regionName) return false
        if (category != other.category) return false
        if (area != other.area) return false
        // compareTo is used instead of == so that NaN equals NaN and 0.0 differs from -0.0, which
        // matches Double.hashCode below.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (scraped.get() != other.scraped.get()) return false
        if (starRating != other.starRating) return false
        if (price.get() != other.price.get()) return false
        if (businessHours != other.businessHours) return false
        if (readableBusinessHours != other.readableBusinessHours) return false
        if (hasProduct != other.hasProduct) return false
        if (reviewPoint.compareTo(other.reviewPoint) != 0) return false
        if (reviewsCount != other.reviewsCount) return false
        if (scrapsCount != other.scrapsCount) return false
        if (isEmphatic != other.isEmphatic) return false
        if (label != other.label) return false
        if (customPoiHasCategory != other.customPoiHasCategory) return false
        if (vicinity != other.vicinity) return false
        if (extraId != other.extraId) return false
        if (isPlanSpot != other.isPlanSpot) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal spots hash equally. Null fields add 0, and each
        // step multiplies by 31. The result changes whenever scraped, price or any var field
        // changes.
        var result = type.hashCode()
        result = 31 * result + (poiId?.hashCode() ?: 0)
        result = 31 * result + (lodging?.hashCode() ?: 0)
        result = 31 * result + (myHotelId?.hashCode() ?: 0)
        result = 31 * result + (customPoiId?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (regionId?.hashCode() ?: 0)
        result = 31 * result + (regionName?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (area?.hashCode() ?: 0)
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + scraped.get().hashCode()
        result = 31 * result + (starRating?.hashCode() ?: 0)
        result = 31 * result + (price.get()?.hashCode() ?: 0)
        result = 31 * result + (businessHours?.hashCode() ?: 0)
        result = 31 * result + (readableBusinessHours?.hashCode() ?: 0)
        result = 31 * result + hasProduct.hashCode()
        result = 31 * result + reviewPoint.hashCode()
        result = 31 * result + reviewsCount.hashCode()
        result = 31 * result + scrapsCount.hashCode()
        result = 31 * result + isEmphatic.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + customPoiHasCategory.hashCode()
        result = 31 * result + (vicinity?.hashCode() ?: 0)
        result = 31 * result + (extraId?.hashCode() ?: 0)
        result = 31 * result + isPlanSpot.hashCode()

        return result
    }

    /**
     * Lists the same fields that equals compares, in the same order.
     */
    override fun toString(): String {
        return "Spot(type=$type, poiId=$poiId, lodging=$lodging, myHotelId=$myHotelId, customPoiId=$customPoiId" +
                ", image=$image, name=$name, comment=$comment, desc=$desc, regionId=$regionId" +
                ", regionName=$regionName, category=$category, area=$area, latitude=$latitude, longitude=$longitude" +
                ", scraped=$scraped, starRating=$starRating, price=$price, businessHours=$businessHours" +
                ", readableBusinessHours=$readableBusinessHours, hasProduct=$hasProduct, reviewPoint=$reviewPoint, reviewsCount=$reviewsCount" +
                ", scrapsCount=$scrapsCount, isEmphatic=$isEmphatic, label=$label, customPoiHasCategory=$customPoiHasCategory" +
                ", vicinity=$vicinity, extraId=$extraId, isPlanSpot=$isPlanSpot)"
    }

    /**
     * The write order here is the read order in SpotCreator.createFromParcel. Adding, removing or
     * reordering a field means changing both places, or every later field is read from the wrong
     * bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(this.type.name)
        dest.writeString(this.poiId)
        dest.writeSerializable(this.lodging)
        dest.writeString(this.myHotelId)
        dest.writeString(this.customPoiId)
        dest.writeString(this.image)
        dest.writeString(this.name)
        dest.writeString(this.comment)
        dest.writeString(this.desc)
        dest.writeString(this.regionId)
        dest.writeString(this.regionName)
        dest.writeString(this.category)
        dest.writeString(this.area)
        dest.writeDouble(this.latitude)
        dest.writeDouble(this.longitude)
        dest.writeParcelable(this.scraped, flags)
        // A nullable Int is sent as a presence flag (0 or 1), followed by the value only when the
        // flag is 1.
        if (this.starRating == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.starRating!!)
        }
        // The whole ObservableField holder is sent as a Serializable, not just its string.
        dest.writeSerializable(this.price)
        // A nullable list is sent as a presence flag, then its size, then each element as a
        // Serializable. An empty list writes flag 1 and size 0, so it comes back empty rather than
        // null.
        if (this.businessHours == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.businessHours!!.size)
            for (serializable in this.businessHours!!) {
                dest.writeSerializable(serializable)
            }
        }
        if (this.readableBusinessHours == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.readableBusinessHours!!.size)
            for (serializable in this.readableBusinessHours!!) {
                dest.writeSerializable(serializable)
            }
        }

        // Booleans travel as ints, and the reader treats any non-zero value as true.
        dest.writeInt(if (this.hasProduct) 1 else 0)
        dest.writeFloat(this.reviewPoint)
        dest.writeInt(this.reviewsCount)
        dest.writeInt(this.scrapsCount)
        dest.writeInt(if (this.isEmphatic) 1 else 0)
        dest.writeString(this.label)
        dest.writeInt(if (this.customPoiHasCategory) 1 else 0)
        dest.writeString(this.vicinity)
        dest.writeString(this.extraId)
        dest.writeInt(if (this.isPlanSpot) 1 else 0)
    }

    /**
     * Rebuilds a Spot by reading the fields in the order writeToParcel wrote them, then passes
     * them to the constructor by position.
     */
    class SpotCreator : Parcelable.Creator<Spot> {
        override fun createFromParcel(source: Parcel): Spot {
            // The type was written by enum name. A null or unknown name throws here, so the parcel
            // cannot be read.
            val type = SpotType.valueOf(source.readString()!!)

            val poiId = source.readString()
            val lodging = source.readSerializable() as Lodging?
            val myHotelId = source.readString()
            val customPoiId = source.readString()
            val image = source.readString()
            val name = source.readString()
            val comment = source.readString()
            val desc = source.readString()
            val regionId = source.readString()
            val regionName = source.readString()
            val category = source.readString()
            val area = source.readString()
            val latitude = source.readDouble()
            val longitude = source.readDouble()
            // Spot's class loader is passed so the ObservableBoolean class can be resolved when
            // the parcel is unmarshalled.
            val scraped = source.readParcelable<ObservableBoolean>(Spot::class.java.classLoader)

            var starRating: Int? = null
            // Reads the presence flag first. The second readInt happens only when the flag was 1,
            // which mirrors the write side.
            if (source.readInt() != 0) {
                starRating = source.readInt()
            }
            val price = source.readSerializable() as ObservableField<String>?

            var businessHours: ArrayList<BusinessHour>? = null
            // A fresh ArrayList is sized to the written count, and each element is cast back from
            // its Serializable form.
            if (source.readInt() != 0) {
                val count = source.readInt()
                businessHours = ArrayList(count)
                for (i in 0 until count) {
                    businessHours!!.add(source.readSerializable() as BusinessHour)
                }

            }

            var readableBusinessHours: ArrayList<ReadableBusinessHour>? = null
            if (source.readInt() != 0) {
                val count = source.readInt()
                readableBusinessHours = ArrayList(count)
                for (i in 0 until count) {
                    readableBusinessHours!!.add(source.readSerializable() as ReadableBusinessHour)
                }

            }
            val hasProduct = source.readInt() != 0
            val reviewPoint = source.readFloat()
            val reviewsCount = source.readInt()
            val scrapsCount = source.readInt()
            val isEmphatic = source.readInt() != 0
            val label = source.readString()
            val customPoiHasCategory = source.readInt() != 0
            val vicinity = source.readString()
            val extraId = source.readString()
            val isPlanSpot = source.readInt() != 0

            // scraped and price were always written from non-null val holders, so the !! holds for
            // parcels written by writeToParcel. The argument order must match the constructor's
            // parameter order.
            return Spot(type, poiId, lodging, myHotelId, customPoiId, image, name, comment, desc, regionId
                    , regionName, category, area, latitude, longitude, scraped!!, starRating, price!!
                    , businessHours, readableBusinessHours, hasProduct, reviewPoint, reviewsCount
                    , scrapsCount, isEmphatic, label, customPoiHasCategory, vicinity, extraId, isPlanSpot)
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<Spot?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<Spot> = SpotCreator()
    }
}
