package app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.databinding.ObservableBoolean
import app.util.ResourceText
import com.telretec.triple.R

/**
 * One entry of a SelectableItemDialog: a title, an optional icon and an observable selection.
 * id tells the caller which entry was picked; of() uses the title's string resource as the id.
 */
class SelectableItem(
    val id: Int = 0,
    val title: String = "",
    @DrawableRes val icon: Int = 0,
    selected: Boolean = false,
    /** Marks the entry with a badge (e.g. a new option). */
    val showBadge: Boolean = false,
    /** Text color of the entry; 0 keeps the layout's default color. */
    @ColorRes val textColorRes: Int = 0
) : Parcelable {

    constructor(id: Int = 0, name: String, selected: Boolean = false) : this(id, name, 0, selected)

    /** Observed by the item layouts. */
    val selected = ObservableBoolean(selected)

    val label: String
        get() = title

    val isSelected: Boolean
        get() = selected.get()

    fun label(): String = title

    fun selection(): SelectableItem = this

    fun setSelected(isSelected: Boolean) = selected.set(isSelected)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeInt(icon)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (showBadge) 1 else 0)
        dest.writeInt(textColorRes)
    }

    /** The item layout of each dialog style. */
    enum class ViewType(private val layoutRes: Int) {
        DEFAULT(R.layout.item_selectable_list_default),
        BUTTON(R.layout.item_selectable_list_button);

        fun value(): Int = layoutRes
    }

    companion object {
        fun of(id: Int, @DrawableRes drawable: Int = 0): SelectableItem =
            SelectableItem(id, ResourceText.getString(id), drawable)

        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectableItem> {
            override fun createFromParcel(source: Parcel): SelectableItem =
                SelectableItem(source.readInt(), source.readString().orEmpty(), source.readInt(), source.readInt() == 1, source.readInt() == 1, source.readInt())

            override fun newArray(size: Int): Array<SelectableItem?> = arrayOfNulls(size)
        }
    }
}
