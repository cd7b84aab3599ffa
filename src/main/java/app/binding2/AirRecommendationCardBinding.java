/*
 * Binds one air recommendation to a card layout. Three setters store the click listener, the
 * recommendation and a badge count; each ORs its own bit into mDirtyFlags and requests a rebind.
 * executeBindings later reads and clears those bits to decide which views to refresh. Only the
 * recommendation bit (2) and the full-invalidate bit (8) lead to view updates; the listener and
 * badge count are read when the card is clicked, in onItemClick. The root and the slot-6 view are
 * shown only while a recommendation is set, and the flags are guarded by synchronizing on this
 * binding.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import com.telretec.triple.api.model.response.air.AirRecommendation;
import travel.feed.listener.AirRecommendationListener;
import app.di2.DrawableResources;
import res.StringResources;
import app.di2.ViewIds;

public class AirRecommendationCardBinding extends AirRecommendationBinding implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view with id ViewIds.image to slot 7 of the bindings array, so mapBindings hands it
     * over even though no expression binds it.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView6;
    private final android.view.View.OnClickListener mCallback1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.image, 7);
    }
    /**
     * Bit 1 priceInfo, bit 2 airRecommendation, bit 4 badgeCount, bit 8 full invalidate; the
     * constructor's invalidateAll resets it to 8 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public AirRecommendationCardBinding(final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the root and fills 8 slots: tagged bound views at their layout index,
        // plus slot 7 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AirRecommendationCardBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // Slots go in the superclass's parameter order, not index order (7, 2, 3, 1, 5, 4); the
        // root at slot 0 and the view at slot 6 stay local, and local field count 0 means nothing
        // observable is registered.
        super(bindingComponent, root, 0
                , (ImageView) bindings[7], (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[4]
        );
        // Clearing each tag removes the layout marker that mapBindings used to find the view.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.secondIconView.setTag(null);
        this.durationView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.priceView.setTag(null);
        setRootTag(root);
        // Built once, with this binding as its callback and id 1, and attached to the root in
        // executeBindings only when bit 8 is set.
        this.mCallback1 = new ClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 8 alone is enough because executeBindings treats it as
            // covering both the recommendation views (mask 0xa) and the click listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(final int position, final View view) {
        // localize variables for thread safety
        final AirRecommendationListener priceInfo = this.priceInfo;
        final AirRecommendation airRecommendation = this.airRecommendation;
        final Integer badgeCount = this.badgeCount;
        // priceInfo != null
        boolean priceInfoJavaLangObjectNull = (priceInfo) != (null);
        if (priceInfoJavaLangObjectNull) {
            priceInfo.onRecommendationClick(airRecommendation, badgeCount);
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell this layout has no such variable; a
        // value of the wrong type fails at the cast.
        if (31 == variableId) {
            setPriceInfo((AirRecommendationListener) variable);
        } else if (49 == variableId) {
            setAirRecommendation((AirRecommendation) variable);
        } else if (64 == variableId) {
            setBadgeCount((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPriceInfo(final AirRecommendationListener priceInfo) {
        this.priceInfo = priceInfo;
        synchronized(this) {
            // Bit 1 has no view work in executeBindings; the new listener takes effect on the next
            // click.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setAirRecommendation(final AirRecommendation AirRecommendation) {
        this.airRecommendation = AirRecommendation;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setBadgeCount(final Integer badgeCount) {
        this.badgeCount = badgeCount;
        synchronized(this) {
            // Like bit 1, bit 4 updates no view; the count is only forwarded on click.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock means a setter running during binding sets fresh
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AirRecommendation airRecommendation = this.airRecommendation;
        // Example: after only setAirRecommendation, dirtyFlags is 2 and 2 & 0xa = 2, so every text
        // and image is rebuilt; after only setBadgeCount it is 4 and 4 & 0xa = 0, so none of this
        // runs.
        long airRecommendationDirtyFlags = 0xaL & dirtyFlags;
        boolean airRecommendationJavaLangObjectNull = false;
        String scheduleReference;
        String itineraryType;
        String priceText;
        String scheduleSummary;
        String airlineLogoUrl;
        if (airRecommendationDirtyFlags != 0) {
            int totalPrice;
            if (airRecommendation != null) {
                totalPrice = airRecommendation.getTotalPrice();
                scheduleReference = airRecommendation.getScheduleReference();
                airlineLogoUrl = airRecommendation.getAirlineLogoUrl();
                scheduleSummary = airRecommendation.getScheduleSummary();
                itineraryType = airRecommendation.getItineraryType();
            } else {
                // With no recommendation the price still formats with 0 and every string is null,
                // but the card is hidden further down.
                totalPrice = 0;
                scheduleReference = null;
                airlineLogoUrl = null;
                scheduleSummary = null;
                itineraryType = null;
            }
            if (airRecommendation != null) {
                // True only when a recommendation exists; it drives visibility of the root and the
                // slot-6 view.
                airRecommendationJavaLangObjectNull = true;
            }
            // The total price is the only format argument passed to the result_line_price string
            // resource.
            priceText = this.priceView.getResources().getString(StringResources.result_line_price, Integer.valueOf(totalPrice));
        } else {
            priceText = null;
            scheduleSummary = null;
            scheduleReference = null;
            airlineLogoUrl = null;
            itineraryType = null;
        }
        if (airRecommendationDirtyFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, scheduleSummary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, scheduleReference);
            ImageView logoView = this.secondIconView;
            Drawable placeholder = androidx.appcompat.content.res.AppCompatResources.getDrawable(logoView.getContext(), DrawableResources.airline_logo_placeholder);
            Boolean trueValue = Boolean.TRUE;
            ImageViewBindingAdapterKt.loadImage(logoView, airlineLogoUrl, null, null, placeholder, null, null, null, null,
                    trueValue, null, null, null, null, trueValue, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, itineraryType);
            // Hides the card and the slot-6 view when no recommendation is set, so the formatted
            // zero price is never shown.
            ViewExtensionsKt.setVisibleOrGone(this.mboundView0, airRecommendationJavaLangObjectNull);
            ViewExtensionsKt.setVisibleOrGone(this.mboundView6, airRecommendationJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, priceText);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only on a full invalidate, because mCallback1 never changes after construction.
            ViewExtensionsKt.setClickListener(this.mboundView0, mCallback1, null);
        }
    }
}
