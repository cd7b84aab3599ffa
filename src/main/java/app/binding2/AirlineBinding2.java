/*
 * Binds an airline row: executeBindings writes the English name and a formatted string built from
 * the Korean name and IATA code into two text views, and attaches one click listener to the root
 * layout. onItemClick forwards root clicks to the stored AirlineListener. Each setter stores its
 * value, sets its bit in mDirtyFlags and requests a rebind: 0x1 for the airline, 0x2 for the
 * listener and 0x4 for the setIataCode string, while invalidateAll sets 0x8 for a full refresh.
 * executeBindings takes and clears those bits under the lock and redraws only the parts whose
 * masks match.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public class AirlineBinding2 extends AirlineBinding implements app.click.ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the divider view at slot 3 of the mapped array, which the constructor hands to the
     * superclass.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(app.di2.ViewIds.divider, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView nameText;
    // listeners
    private final android.view.View.OnClickListener clickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public AirlineBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AirlineBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, so onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        // The cleared tags are the ones the layout used for mapping; setRootTag then attaches this
        // binding to the root view.
        this.nameView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new app.click.ClickListener(this, 1);
        // Overwrites the initial -1 with only the full-refresh bit 0x8. The first pass therefore
        // sets the click listener and, because 0xd contains 0x8, also the texts.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; known ids are cast without a check, so a value of the wrong
        // type throws ClassCastException.
        if (58 == variableId) {
            setAirline((com.telretec.triple.api.model.response.Airline) variable);
        }
        else if (31 == variableId) {
            setListener((app.listener.AirlineListener) variable);
        }
        else if (68 == variableId) {
            setIataCode((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No mask in executeBindings tests bit 0x2, so a new listener redraws nothing; onItemClick
     * reads the field at click time.
     */
    public void setListener(app.listener.AirlineListener Listener) {
        this.viewModel = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setAirline(com.telretec.triple.api.model.response.Airline Airline) {
        this.airline = Airline;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    public void setIataCode(java.lang.String IataCode) {
        this.airlineName = IataCode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and zeroing the flags under the lock means a setter that runs mid-pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telretec.triple.api.model.response.Airline airline = this.airline;
        java.lang.String airlineName = this.airlineName;
        String nameViewResourcesGetStringAirlineGetNameKoAirlineGetIata = null;
        java.lang.String airlineGetNameKo = null;
        java.lang.String airlineGetNameEn = null;
        java.lang.String airlineGetIata = null;

        // 0xd is 0x1|0x4|0x8. For example, setAirline alone leaves 0x1, which rebuilds both texts
        // but skips the click-listener block.
        if ((dirtyFlags & 0xdL) != 0) {

                    if (airline != null) {
                        // read airline.nameKo
                        airlineGetNameKo = airline.getNameKo();
                        // read airline.nameEn
                        airlineGetNameEn = airline.getNameEn();
                        // read airline.iata
                        airlineGetIata = airline.getIata();
                    }

                   nameViewResourcesGetStringAirlineGetNameKoAirlineGetIata = nameView.getResources().getString(app.di2.ResourceIds2.airlineNameFormat, airlineGetNameKo, airlineGetIata);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // The listener object is fixed, so it is attached only on the full-refresh bit.
                app.binding.ViewExtensionsKt.setClickListener(this.rootLayout, clickListener, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // The setIataCode string goes to both calls as the third argument, with colors
                // resolved from each view: textAccent here, textPrimary below.
                app.binding.TextViewUtilsKt.setHighlightedText(this.nameText, airlineGetNameEn, airlineName, androidx.databinding.ViewDataBinding.getColorFromResource(this.nameText, app.di2.ColorResources.textAccent), true);
                app.binding.TextViewUtilsKt.setHighlightedText(this.nameView, nameViewResourcesGetStringAirlineGetNameKoAirlineGetIata, airlineName, androidx.databinding.ViewDataBinding.getColorFromResource(this.nameView, app.di2.ColorResources.textPrimary), true);
        }
    }
    // callbacks
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        app.listener.AirlineListener viewModel = this.viewModel;
        com.telretec.triple.api.model.response.Airline airline = this.airline;

        // With no listener set, nothing happens; airline may be null if setAirline was never
        // called.
        if ((viewModel != null)) {
            viewModel.onItemClick(airline);
        }
    }
}
