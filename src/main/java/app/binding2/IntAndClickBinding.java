package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.spot.PhotoItem;

/**
 * Base for the photo picker item: a photo, its pick number and two click listeners. The subclass
 * stores each and schedules a rebind.
 */
public abstract class IntAndClickBinding extends ViewDataBinding {

    @Nullable
    protected View.OnClickListener clickListener;

    protected int count;

    @Nullable
    protected PhotoItem.PhotoItemFromPhoto photoItem;

    @Nullable
    protected View.OnClickListener pickListener;

    protected IntAndClickBinding(Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setNumber(int number);

    public abstract void setPhotoItem(@Nullable PhotoItem.PhotoItemFromPhoto photoItem);

    public abstract void setPickListener(@Nullable View.OnClickListener pickListener);
}
