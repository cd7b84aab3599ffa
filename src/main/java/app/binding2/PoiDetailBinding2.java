/*
 * Mirrors twelve observable values of a directions view model into a row of views and forwards
 * taps on six of those views back to that model. Observable callbacks reach onFieldChange, which
 * dispatches by slot to an onChange method that ORs that slot's bit into dirtyFlags under the
 * object lock. setViewModel and invalidateAll add their own bits and request a rebind.
 * executeBindings swaps the flags for zero, re-reads and re-registers each flagged observable, and
 * writes only the views tied to it. Click listeners are attached only on a full rebind, and each
 * tap looks up the current view model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.POI;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.click.ClickListener;
import app.binding.ViewExtensionsKt;
import res.StringResources;
import app.syvonia.FenvoRiaDirections;

/**
 * Binds a FenvoRiaDirections item to a 13-view row: departure and arrival names with their hint
 * labels, headline, subheadline and six click targets. Each observable read here owns one bit of
 * dirtyFlags, and executeBindings only touches views whose bits are set.
 */
public class PoiDetailBinding2 extends ListItemBinding3 implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every one of the 13 views carries a binding tag, so mapBindings finds them all
     * by tag at indices 0 to 12.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView actionView;
    @NonNull
    private final LinearLayout bookmarkLayout;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final ImageView thumbnailView;
    @NonNull
    private final TextView searchField;
    @NonNull
    private final TextView shareView;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView addressView;
    @NonNull
    private final TextView nameField;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final LinearLayout menuLayout;
    @NonNull
    private final TextView reviewView;
    /**
     * Each of these listeners carries a fixed id from 1 to 6 that onItemClick switches on. The
     * view each one lands on is fixed in the full-rebind block of executeBindings.
     */
    @Nullable
    private final View.OnClickListener shareClickListener;
    @Nullable
    private final View.OnClickListener bookmarkClickListener;
    @Nullable
    private final View.OnClickListener actionClickListener;
    @Nullable
    private final View.OnClickListener menuClickListener;
    @Nullable
    private final View.OnClickListener closeClickListener;
    @Nullable
    private final View.OnClickListener reviewClickListener;
    /**
     * Bits 1 to 2048 belong to observable slots 0 to 11 in order, 4096 to setViewModel and 8192 to
     * invalidateAll. Every access holds this object's lock.
     */
    private long dirtyFlags;

    public PoiDetailBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the array mapBindings fills, one entry per view index the private
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PoiDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots, matching cases 0 to 11 in onFieldChange and the
        // updateRegistration indices in executeBindings.
        super(bindingComponent, root, 12);
        // -1 covers every bit until invalidateAll at the end replaces it with 8192.
        dirtyFlags = -1;
        // Each view is taken from its index, and the tag that mapBindings matched is cleared.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        actionView = (TextView) bindings[10];
        actionView.setTag(null);
        subtitleView = (TextView) bindings[11];
        subtitleView.setTag(null);
        reviewView = (TextView) bindings[12];
        reviewView.setTag(null);
        addressView = (TextView) bindings[2];
        addressView.setTag(null);
        bookmarkLayout = (LinearLayout) bindings[3];
        bookmarkLayout.setTag(null);
        searchField = (TextView) bindings[4];
        searchField.setTag(null);
        thumbnailView = (ImageView) bindings[5];
        thumbnailView.setTag(null);
        menuLayout = (LinearLayout) bindings[6];
        menuLayout.setTag(null);
        nameField = (TextView) bindings[7];
        nameField.setTag(null);
        iconView = (ImageView) bindings[8];
        iconView.setTag(null);
        shareView = (TextView) bindings[9];
        shareView.setTag(null);
        setRootTag(root);
        // Pairings used by executeBindings and onItemClick: id 1 on bookmarkLayout calls
        // onDepartureClicked, 2 on menuLayout calls onArrivalClicked, 3 on shareView calls
        // onRouteClicked, 4 on actionView calls onTransportClicked, 5 on subtitleView calls
        // onForeignEntityClicked, and 6 on reviewView calls onDirectionsClicked.
        shareClickListener = new ClickListener(this, 3);
        bookmarkClickListener = new ClickListener(this, 1);
        actionClickListener = new ClickListener(this, 4);
        menuClickListener = new ClickListener(this, 2);
        closeClickListener = new ClickListener(this, 5);
        reviewClickListener = new ClickListener(this, 6);
        // Queues the first bind. Bit 8192 alone matches every mask in executeBindings, so all
        // views and listeners are set on that pass.
        invalidateAll();
    }

    /**
     * Receives slot 2, the terminal-to-hotel label shown as nameField's hint; fieldId 0 sets bit
     * 4. In this and every onChange method below, any other fieldId returns false, so no rebind is
     * scheduled.
     */
    private boolean onChangeSubtitle(ObservableField<String> subtitle, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 4;
                }
                return true;
        }
        return false;
    }

    /**
     * Receives slot 7, the arrival POI; bit 128 redraws nameField's text and iconView's
     * visibility.
     */
    private boolean onChangePoi(ObservableField<POI> poi, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 128;
                }
                return true;
        }
        return false;
    }

    /**
     * Receives slot 0, the has-foreign-entity flag; bit 1 toggles subtitleView.
     */
    private boolean onChangeAvailable(ObservableBoolean available, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    /**
     * Receives slot 5, the foreign entity name; bit 32 sets subtitleView's text.
     */
    private boolean onChangeTagline(ObservableField<String> tagline, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 32;
                }
                return true;
        }
        return false;
    }

    /**
     * Receives slot 3, the hotel-to-terminal label; bit 8 sets searchField's hint.
     */
    private boolean onChangeHint(ObservableField<String> hint, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 8;
                }
                return true;
        }
        return false;
    }

    /**
     * Receives slot 1, the departure POI; bit 2 redraws searchField's text and thumbnailView's
     * visibility.
     */
    private boolean onChangePoiName(ObservableField<POI> poiName, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

    /**
     * Receives slot 11, the headline; bit 2048 re-evaluates titleView, including its fallback
     * text.
     */
    private boolean onChangeStatus(ObservableField<String> status, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 2048;
                }
                return true;
        }
        return false;
    }

    /**
     * Receives slot 10, the can-navigate flag; bit 1024 toggles shareView.
     */
    private boolean onChangeActive(ObservableBoolean active, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1024;
                }
                return true;
        }
        return false;
    }

    /**
     * Receives slot 4, the link label; bit 16 sets shareView's text.
     */
    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 16;
                }
                return true;
        }
        return false;
    }

    /**
     * Receives slot 8, the title text; bit 256 sets addressView's text.
     */
    private boolean onChangeSummary(ObservableField<String> summary, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 256;
                }
                return true;
        }
        return false;
    }

    /**
     * Receives slot 6, the has-selection flag; bit 64 toggles actionView.
     */
    private boolean onChangeEnabled(ObservableBoolean enabled, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 64;
                }
                return true;
        }
        return false;
    }

    /**
     * Receives slot 9, the subheadline; bit 512 sets actionView's text.
     */
    private boolean onChangeBadge(ObservableField<String> badge, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 512;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns 8192 rather than ORing it in, since that bit alone already matches every mask in
        // executeBindings.
        synchronized (this) {
            dirtyFlags = 8192;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot index given to updateRegistration in executeBindings. An unknown
     * slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAvailable((ObservableBoolean) object, fieldId);
            case 1:
                return onChangePoiName((ObservableField<POI>) object, fieldId);
            case 2:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeHint((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeTagline((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 7:
                return onChangePoi((ObservableField<POI>) object, fieldId);
            case 8:
                return onChangeSummary((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeBadge((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeActive((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeStatus((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Each case reads mItem at tap time, so listeners attached once keep working after
     * setViewModel swaps the model. With a null model, or an id outside 1 to 6, a tap does
     * nothing.
     */
    @Override
    public final void onItemClick(int id, View view) {
        FenvoRiaDirections viewModel;
        switch (id) {
            case 1: {
                viewModel = mItem;
                if (viewModel != null) {
                    viewModel.onDepartureClicked();
                }
                return;
            }
            case 2: {
                viewModel = mItem;
                if (viewModel != null) {
                    viewModel.onArrivalClicked();
                }
                return;
            }
            case 3: {
                viewModel = mItem;
                if (viewModel != null) {
                    viewModel.onRouteClicked();
                }
                return;
            }
            case 4: {
                viewModel = mItem;
                if (viewModel != null) {
                    viewModel.onTransportClicked();
                }
                return;
            }
            case 5: {
                viewModel = mItem;
                if (viewModel != null) {
                    viewModel.onForeignEntityClicked();
                }
                return;
            }
            case 6: {
                viewModel = mItem;
                if (viewModel != null) {
                    viewModel.onDirectionsClicked();
                }
                return;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // 49 is the only variable id this binding accepts. Any other id returns false.
        if (49 == variableId) {
            setViewModel((FenvoRiaDirections) object);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtySnapshot;
        // Copies and zeroes the flags in one locked step, so changes arriving during this pass are
        // kept for the next one.
        synchronized (this) {
            dirtySnapshot = dirtyFlags;
            dirtyFlags = 0;
        }

        FenvoRiaDirections viewModel = mItem;
        boolean hasForeignEntity = false;
        String departureName = null;
        int departureVisibility = 0;
        String terminalToHotelLabel = null;
        String hotelToTerminalLabel = null;
        String linkLabel = null;
        String foreignEntityName = null;
        boolean hasSelection = false;
        String arrivalName = null;
        int arrivalVisibility = 0;
        String titleText = null;
        String subheadline = null;
        boolean canNavigate = false;
        String headline = null;
        boolean headlineMissing = false;
        // 16383 is the union of all fourteen bits. With none set, no observable is read.
        if ((dirtySnapshot & 16383L) != 0L) {
            // Every mask below is 12288 (4096 plus 8192) plus one slot bit. A new view model or a
            // full rebind therefore re-reads all twelve observables and moves each registration
            // onto the current model's fields.
            if ((dirtySnapshot & 12289L) != 0L) {
                ObservableBoolean hasForeign = viewModel != null ? viewModel.getHasForeignEntity() : null;
                // With a null view model, updateRegistration gets null and drops the old listener
                // on slot 0. hasForeignEntity stays false, so subtitleView is hidden.
                updateRegistration(0, hasForeign);
                if (hasForeign != null) {
                    hasForeignEntity = hasForeign.get();
                }
            }
            if ((dirtySnapshot & 12290L) != 0L) {
                ObservableField<POI> poiSource = viewModel != null ? viewModel.getDeparture() : null;
                updateRegistration(1, poiSource);
                // A missing POI and a POI without a primary name both give a null departureName.
                // Example: a null view model gives poiSource null, then departureValue null, then
                // departureVisibility GONE for thumbnailView.
                POI departureValue = poiSource != null ? poiSource.get() : null;
                departureName = departureValue != null ? departureValue.getPrimaryName() : null;
                boolean showDeparture = departureName != null;
                if ((dirtySnapshot & 12290L) != 0L) {
                    int mask = showDeparture ? 32768 : 16384;
                    dirtySnapshot |= mask;
                }
                departureVisibility = showDeparture ? View.VISIBLE : View.GONE;
            }
            if ((dirtySnapshot & 12292L) != 0L) {
                ObservableField<String> hintSrc = viewModel != null ? viewModel.getTerminalToHotelLabel() : null;
                updateRegistration(2, hintSrc);
                if (hintSrc != null) {
                    terminalToHotelLabel = hintSrc.get();
                }
            }
            if ((dirtySnapshot & 12296L) != 0L) {
                ObservableField<String> routeSrc = viewModel != null ? viewModel.getHotelToTerminalLabel() : null;
                updateRegistration(3, routeSrc);
                if (routeSrc != null) {
                    hotelToTerminalLabel = routeSrc.get();
                }
            }
            if ((dirtySnapshot & 12304L) != 0L) {
                ObservableField<String> labelSrc = viewModel != null ? viewModel.getLinkLabel() : null;
                updateRegistration(4, labelSrc);
                if (labelSrc != null) {
                    linkLabel = labelSrc.get();
                }
            }
            if ((dirtySnapshot & 12320L) != 0L) {
                ObservableField<String> subtitleSrc = viewModel != null ? viewModel.getForeignEntityName() : null;
                updateRegistration(5, subtitleSrc);
                if (subtitleSrc != null) {
                    foreignEntityName = subtitleSrc.get();
                }
            }
            if ((dirtySnapshot & 12352L) != 0L) {
                ObservableBoolean enabledSrc = viewModel != null ? viewModel.getHasSelection() : null;
                updateRegistration(6, enabledSrc);
                if (enabledSrc != null) {
                    hasSelection = enabledSrc.get();
                }
            }
            if ((dirtySnapshot & 12416L) != 0L) {
                ObservableField<POI> nameSrc = viewModel != null ? viewModel.getArrival() : null;
                updateRegistration(7, nameSrc);
                // Same chain as the departure: a null arrival POI or a null primary name sets
                // iconView to GONE.
                POI arrivalValue = nameSrc != null ? nameSrc.get() : null;
                arrivalName = arrivalValue != null ? arrivalValue.getPrimaryName() : null;
                boolean showArrival = arrivalName != null;
                if ((dirtySnapshot & 12416L) != 0L) {
                    int mask = showArrival ? 131072 : 65536;
                    dirtySnapshot |= mask;
                }
                arrivalVisibility = showArrival ? View.VISIBLE : View.GONE;
            }
            if ((dirtySnapshot & 12544L) != 0L) {
                ObservableField<String> titleSrc = viewModel != null ? viewModel.getTitleText() : null;
                updateRegistration(8, titleSrc);
                if (titleSrc != null) {
                    titleText = titleSrc.get();
                }
            }
            if ((dirtySnapshot & 12800L) != 0L) {
                ObservableField<String> informationSrc = viewModel != null ? viewModel.getSubheadline() : null;
                updateRegistration(9, informationSrc);
                if (informationSrc != null) {
                    subheadline = informationSrc.get();
                }
            }
            if ((dirtySnapshot & 13312L) != 0L) {
                ObservableBoolean availableSrc = viewModel != null ? viewModel.getCanNavigate() : null;
                updateRegistration(10, availableSrc);
                if (availableSrc != null) {
                    canNavigate = availableSrc.get();
                }
            }
            if ((dirtySnapshot & 14336L) != 0L) {
                ObservableField<String> backSrc = viewModel != null ? viewModel.getHeadline() : null;
                updateRegistration(11, backSrc);
                if (backSrc != null) {
                    headline = backSrc.get();
                }
                // headlineMissing is recomputed only when bit 2048, 4096 or 8192 is set. The
                // fallback below reads it only under that same mask.
                headlineMissing = headline == null;
                if ((dirtySnapshot & 14336L) != 0L) {
                    int mask = headlineMissing ? 524288 : 262144;
                    dirtySnapshot |= mask;
                }
            }
        }

        // Without a headline the title falls back to a string resource
        if ((14336L & dirtySnapshot) != 0L) {
            if (headlineMissing) {
                headline = titleView.getResources().getString(StringResources.noHeadline);
            }
        }
        // Runs after the fallback, so a missing headline is replaced by the resource string before
        // titleView is written.
        if ((dirtySnapshot & 14336L) != 0L) {
            TextViewBindingAdapter.setText(titleView, headline);
        }
        // actionView takes its text from slot 9 and its visibility from slot 6 in separate blocks,
        // so either can change without redrawing the other.
        if ((dirtySnapshot & 12800L) != 0L) {
            TextViewBindingAdapter.setText(actionView, subheadline);
        }
        if ((dirtySnapshot & 12352L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(actionView, hasSelection);
        }
        // Only a full rebind attaches the six listeners. setViewModel's bit 4096 does not, and
        // none is needed because onItemClick reads mItem itself.
        if ((dirtySnapshot & 8192L) != 0L) {
            ViewExtensionsKt.setClickListener(actionView, actionClickListener, null);
            ViewExtensionsKt.setClickListener(subtitleView, closeClickListener, null);
            ViewExtensionsKt.setClickListener(reviewView, reviewClickListener, null);
            ViewExtensionsKt.setClickListener(bookmarkLayout, bookmarkClickListener, null);
            ViewExtensionsKt.setClickListener(menuLayout, menuClickListener, null);
            ViewExtensionsKt.setClickListener(shareView, shareClickListener, null);
        }
        // Like actionView, subtitleView's text (slot 5) and visibility (slot 0) update
        // independently.
        if ((dirtySnapshot & 12320L) != 0L) {
            TextViewBindingAdapter.setText(subtitleView, foreignEntityName);
        }
        if ((dirtySnapshot & 12289L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(subtitleView, hasForeignEntity);
        }
        if ((dirtySnapshot & 12544L) != 0L) {
            TextViewBindingAdapter.setText(addressView, titleText);
        }
        // searchField shows the departure name with the hotel-to-terminal label as its hint. A
        // TextView shows its hint only while its text is empty, for example when no departure POI
        // is set.
        if ((dirtySnapshot & 12296L) != 0L) {
            searchField.setHint(hotelToTerminalLabel);
        }
        if ((dirtySnapshot & 12290L) != 0L) {
            TextViewBindingAdapter.setText(searchField, departureName);
            thumbnailView.setVisibility(departureVisibility);
        }
        // nameField pairs the arrival name with the terminal-to-hotel label as its hint, mirroring
        // searchField.
        if ((dirtySnapshot & 12292L) != 0L) {
            nameField.setHint(terminalToHotelLabel);
        }
        if ((dirtySnapshot & 12416L) != 0L) {
            TextViewBindingAdapter.setText(nameField, arrivalName);
            iconView.setVisibility(arrivalVisibility);
        }
        // shareView's text comes from slot 4 and its visibility from slot 10, each applied only
        // when its own bit or a rebind bit is set.
        if ((dirtySnapshot & 12304L) != 0L) {
            TextViewBindingAdapter.setText(shareView, linkLabel);
        }
        if ((dirtySnapshot & 13312L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(shareView, canNavigate);
        }
    }

    /**
     * Sets bit 4096, which reruns every observable read but not listener setup. Example: a model
     * swap alone gives a snapshot of 4096; 4096 & 12289 is nonzero, as for every slot mask, while
     * 4096 & 8192 is zero.
     */
    public void setViewModel(@Nullable FenvoRiaDirections viewModel) {
        this.mItem = viewModel;
        synchronized (this) {
            dirtyFlags |= 4096;
        }
        // Tells observers of this binding that variable 49 changed, then queues the rebind.
        notifyPropertyChanged(49);
        super.requestRebind();
    }
}
