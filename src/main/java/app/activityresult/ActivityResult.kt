/*
 * Carries an activity's result code and optional Intent across a Parcel. It writes the code, then
 * a 0/1 presence flag, then the Intent only when one is present, and the Parcel constructor reads
 * them back in that same order. CREATOR sends unparcelling to that constructor. toString prints
 * the OK and CANCELED codes by name and any other code as its number.
 */
package app.activityresult

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

class ActivityResult : Parcelable {

    val resultCode: Int
    val data: Intent?

    constructor(resultCode: Int, data: Intent?) {
        this.resultCode = resultCode
        this.data = data
    }

    constructor(`in`: Parcel) {
        resultCode = `in`.readInt()
        // A flag of 0 means no Intent bytes follow, so nothing more is read. This check must
        // mirror the flag written in writeToParcel, or the later fields would be misread.
        data = if (`in`.readInt() == 0) null else Intent.CREATOR.createFromParcel(`in`)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    override fun toString(): String {
        return "ActivityResult{" +
                "resultCode=" + resultCodeToString(resultCode) +
                ", data=" + data +
                '}'
    }

    companion object {
        fun resultCodeToString(resultCode: Int): String {
            when (resultCode) {
                RESULT_OK -> return "RESULT_OK"
                RESULT_CANCELED -> return "RESULT_CANCELED"
                else -> return resultCode.toString()
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> = object : Parcelable.Creator<ActivityResult> {
            override fun createFromParcel(`in`: Parcel): ActivityResult {
                return ActivityResult(`in`)
            }

            override fun newArray(size: Int): Array<ActivityResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
