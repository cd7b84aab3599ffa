package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telretec.triple.api.model.response.Weather;
import com.telretec.triple.api.model.response.WeatherIcon;

/**
 * Vertical weather row of the toolbox (item_tool_weather_item_vertical), as WeatherAdapter binds it:
 * item (49), selected (27), dimmed (16) and timeZone (88); hourly (38) and hasWeatherText (35)
 * are not used by this row. The summary text shows the weather's comment and the icon its image;
 * a dimmed row is drawn at alpha 0.2, like the horizontal row, and the selected row is marked
 * selected. Dirty bits: 0x1 item, 0x2 selected, 0x4 dimmed, 0x8 timeZone, 0x10 full rebind.
 */
public class WeatherBindingImpl extends WeatherBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public WeatherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WeatherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.summaryText.setTag(null);
        this.weatherIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setItem((Weather) variable);
        }
        else if (27 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (16 == variableId) {
            setDimmed((java.lang.Boolean) variable);
        }
        else if (88 == variableId) {
            setTimeZone((java.util.TimeZone) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable Weather Item) {
        this.weather = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Stored in isDaytime, which marks the row selected.
     */
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.isDaytime = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Stored in isAlert, which drives the alpha below.
     */
    public void setDimmed(@Nullable java.lang.Boolean Dimmed) {
        this.isAlert = Dimmed;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setTimeZone(@Nullable java.util.TimeZone TimeZone) {
        this.timeZone = TimeZone;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Weather item = this.weather;
        java.lang.String itemComment = null;
        java.lang.String itemIconUrl = null;
        WeatherIcon itemIcon = null;

        if ((dirtyFlags & 0x11L) != 0) {
                if (item != null) {
                    // read item.comment
                    itemComment = item.getComment();
                    // read item.icon
                    itemIcon = item.getIcon();
                }
                if (itemIcon != null) {
                    // read item.icon.url
                    itemIconUrl = itemIcon.getUrl();
                }
            TextViewBindingAdapter.setText(this.summaryText, itemComment);
            app.binding.ImageViewBindingAdapterKt.loadImage(this.weatherIcon, itemIconUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // A null value counts as not selected.
            this.mboundView0.setSelected(ViewDataBinding.safeUnbox(isDaytime));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // dimmed ? 0.2f : 1f; a null value counts as not dimmed.
            float alpha = ViewDataBinding.safeUnbox(isAlert) ? 0.2f : 1f;
            this.summaryText.setAlpha(alpha);
            this.weatherIcon.setAlpha(alpha);
        }
    }
}
