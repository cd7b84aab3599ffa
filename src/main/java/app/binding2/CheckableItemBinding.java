/*
 * Abstract binding base for a checkable row: it keeps a check box, a title view and a count view
 * from the subclass as public finals, and holds the bound UserInfoItem.
 */
package app.binding2;

import android.view.View;

public abstract class CheckableItemBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final android.widget.TextView countView;
    @androidx.annotation.NonNull
    public final android.widget.CheckBox checkBox;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleView;
    protected app.config.tokens.EditItem.UserInfoItem mItem;

    /**
     * Views arrive as check box, title, count; the two TextViews share a type, so swapping them
     * still compiles but puts each text in the wrong view.
     */
    protected CheckableItemBinding(Object _bindingComponent, View _root, int localFieldCount, android.widget.CheckBox checkBox, android.widget.TextView titleView, android.widget.TextView countView) {
        super(_bindingComponent, _root, localFieldCount);
        this.checkBox = checkBox;
        this.titleView = titleView;
        this.countView = countView;
    }
}
