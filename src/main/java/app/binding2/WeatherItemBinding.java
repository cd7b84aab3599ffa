/*
 * Binds one hourly weather entry: the hourly date text and an icon, plus helper calls that write
 * precipitation, temperature and time texts from the entry. Boolean variables switch visibility
 * and dimming. setVariable accepts six ids. Each setter stores its value, sets one bit (0x1 item,
 * 0x2 via setIsDay, 0x4 time zone, 0x8 via setIsCurrent, 0x10 via setIsHighlighted, 0x20 via
 * setIsSelected) and requests a rebind; invalidateAll sets 0x40. executeBindings reads only what
 * the pending bits need and updates each view under its own mask.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WeatherItemBinding extends WeatherBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final TextView temperatureText;

    public WeatherItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, temperatureText at 5, and slots 1 to 4 handed to the base.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WeatherItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.temperatureText = (TextView) bindings[5];
        this.temperatureText.setTag(null);
        this.temperatureView.setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask in executeBindings, so a full pass rebinds all views.
                mDirtyFlags = 0x40L;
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
                setItem((com.telretec.triple.api.model.response.Weather) variable);
            }
            else if (16 == variableId) {
                setIsDay((java.lang.Boolean) variable);
            }
            else if (88 == variableId) {
                setTimeZone((java.util.TimeZone) variable);
            }
            else if (35 == variableId) {
                setIsCurrent((java.lang.Boolean) variable);
            }
            else if (38 == variableId) {
                setIsHighlighted((java.lang.Boolean) variable);
            }
            else if (27 == variableId) {
                setIsSelected((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setItem(@Nullable com.telretec.triple.api.model.response.Weather Item) {
        this.weather = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setIsDay(@Nullable java.lang.Boolean IsDay) {
        // Stored in the field isRaining; its bit 0x2 drives only the dimming of three texts.
        this.isRaining = IsDay;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setTimeZone(@Nullable java.util.TimeZone TimeZone) {
        this.timeZone = TimeZone;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    public void setIsCurrent(@Nullable java.lang.Boolean IsCurrent) {
        this.isHumid = IsCurrent;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setIsHighlighted(@Nullable java.lang.Boolean IsHighlighted) {
        this.isCelsius = IsHighlighted;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public void setIsSelected(@Nullable java.lang.Boolean IsSelected) {
        this.isDaytime = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits set by setters during this pass stay in mDirtyFlags for the next one.
            mDirtyFlags = 0;
        }
        com.telretec.triple.api.model.response.Weather model = this.weather;
        java.lang.Boolean isRaining = this.isRaining;
        java.util.TimeZone timeZone = this.timeZone;
        java.lang.Boolean isHumid = this.isHumid;
        java.lang.Boolean isCelsius = this.isCelsius;
        java.lang.Boolean isDaytime = this.isDaytime;
        java.lang.String modelHourlyDate = null;
        java.lang.String modelIconUrl = null;
        float isRainingViewAlphaFloat0Float1So0 = 0f;
        com.telretec.triple.api.model.response.WeatherIcon modelIcon = null;
        boolean isRainingBoolean = false;
        boolean isDaytimeBoolean = false;
        boolean isCelsiusBoolean = false;

        // 0x75 is every variable bit except 0x2 and 0x8, the two that affect only alpha and
        // temperatureText visibility.
        if ((dirtyFlags & 0x75L) != 0) {
                // Item fields are read only for the item or full bits. Example: a time zone change
                // alone (0x4) passes 0x75 but not 0x41, so the date and icon stay as they are.
                if ((dirtyFlags & 0x41L) != 0) {
                        if (model != null) {
                            // read item.hourlyDate
                            modelHourlyDate = model.getHourlyDate();
                            // read item.icon
                            modelIcon = model.getIcon();
                        }
                        if (modelIcon != null) {
                            // read item.icon.url
                            modelIconUrl = modelIcon.getUrl();
                        }
                }
                // Unboxed here because the 0x51 and 0x75 blocks that use these values both lie
                // inside 0x75; safeUnbox maps null to false.
                isCelsiusBoolean = ViewDataBinding.safeUnbox(isCelsius);
                isDaytimeBoolean = ViewDataBinding.safeUnbox(isDaytime);
        }
        if ((dirtyFlags & 0x42L) != 0) {
                isRainingBoolean = ViewDataBinding.safeUnbox(isRaining);
                if((dirtyFlags & 0x42L) != 0) {
                    if(isRainingBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // isDay ? 0.2f : 1f
                isRainingViewAlphaFloat0Float1So0 = ((isRainingBoolean) ? (0.2f) : (1f));
        }
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, modelHourlyDate);
            // A null item or icon passes a null URL to loadImage.
            app.binding.ImageViewBindingAdapterKt.loadImage(this.iconView, modelIconUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            app.toolbox.weather.WeatherTextKt.setPrecipitationText(this.temperatureText, model);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // The boxed value is passed as is, so a null flag reaches setVisibleOrGone
            // unconverted. The title's visibility follows this flag while its text follows the
            // item.
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.titleView, isCelsius);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // setAlpha exists from API 11; the check keeps these calls off older runtimes.
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                    this.temperatureText.setAlpha(isRainingViewAlphaFloat0Float1So0);
                    this.temperatureView.setAlpha(isRainingViewAlphaFloat0Float1So0);
                    this.descriptionView.setAlpha(isRainingViewAlphaFloat0Float1So0);
            }
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // As with the title, the boxed flag goes straight to setVisibleOrGone.
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.temperatureText, isHumid);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // 0x51 means item, the setIsHighlighted flag or full; the time zone and the other
            // flags do not affect this text.
            app.toolbox.weather.WeatherTextKt.setTemperatureText(this.temperatureView, model, isCelsiusBoolean);
        }
        if ((dirtyFlags & 0x75L) != 0) {
            // Runs for the item, the time zone, the two flags it takes or a full pass, the widest
            // mask in this method.
            app.toolbox.weather.WeatherTextKt.setTimeLabel(this.descriptionView, model, isCelsiusBoolean, isDaytimeBoolean, timeZone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so nothing is handled.
        switch (localFieldId) {
        }
        return false;
    }

}
