/*
 * Abstract data-binding holder exposing name, address, phone and hours text views plus an icon,
 * all fixed at construction. A subclass binds the mTrip item and the mPrice listener into them.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.filter.DocumentItem;
import app.listener.PoiListener;

public abstract class DetailInfoBinding extends ViewDataBinding {
    protected DocumentItem mTrip;
    protected PoiListener mPrice;
    @NonNull
    public final TextView mName;
    @NonNull
    public final TextView mAddress;
    @NonNull
    public final ImageView mIcon;
    @NonNull
    public final TextView mPhone;
    @NonNull
    public final TextView mHours;

    /**
     * localFieldCount is passed straight to ViewDataBinding, which sizes its tracking of
     * observable fields from it.
     */
    protected DetailInfoBinding(Object bindingComponent, View root_, int localFieldCount
            , TextView mName, TextView mAddress, ImageView mIcon, TextView mPhone, TextView mHours
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.mName = mName;
        this.mAddress = mAddress;
        this.mIcon = mIcon;
        this.mPhone = mPhone;
        this.mHours = mHours;
    }

}
