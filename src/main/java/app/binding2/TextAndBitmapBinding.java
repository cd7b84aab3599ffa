package app.binding2;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout bound to a bitmap and a text. The subclass stores each and schedules a rebind.
 */
public abstract class TextAndBitmapBinding extends ViewDataBinding {

    @Nullable
    protected Bitmap bitmap;

    @Nullable
    protected String text;

    protected TextAndBitmapBinding(Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setBitmap(@Nullable Bitmap bitmap);

    public abstract void setText(@Nullable String text);
}
