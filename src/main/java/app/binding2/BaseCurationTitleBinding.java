/*
 * Abstract data-binding base that keeps a title TextView and an icon ImageView, both non-null and
 * fixed at construction, plus a ToolWeatherUiModel slot; each subclass must implement setItem to
 * store and bind that model.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.toolbox.ToolWeatherUiModel;

public abstract class BaseCurationTitleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    protected ToolWeatherUiModel dataBinding;

    protected BaseCurationTitleBinding(Object bindingComponent, View view, int fieldCount, TextView title, ImageView icon) {
        super(bindingComponent, view, fieldCount);
        this.titleView = title;
        this.iconView = icon;
    }

    public abstract void setItem(ToolWeatherUiModel item);
}
