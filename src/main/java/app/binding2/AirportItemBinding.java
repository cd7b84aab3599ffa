/*
 * Binds one airport row. The setters store an Airport, a listener and a subtitle, set a bit in
 * mDirtyFlags and request a rebind. executeBindings later copies and clears those bits under the
 * lock, reads the airport's Korean city name, English name, Korean name and IATA code, and pushes
 * them into three labels along with the subtitle. The root's click listener is attached only on a
 * full-invalidation pass, and a click hands the current airport to the listener. Every read and
 * write of the flags happens inside synchronized(this), so setter updates and the binding pass
 * never interleave on them.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.click.ClickListener;

public class AirportItemBinding extends AirportInfoBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps the divider's view id to slot 4 of the array that mapBindings fills; the other four
     * slots are filled without this map.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(app.di2.ViewIds.airportDivider, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    private final android.widget.TextView cityLabel;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public AirportItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 5 views from the inflated layout: index 0 is the root, indices 1 to
        // 3 are labels, and index 4 is the divider registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private AirportItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable fields, then the divider (4), airport name (2) and airport code
        // (1) views in the parent's parameter order; cityLabel at index 3 stays in this class.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on the mapped views are cleared once each view has been stored in its field.
        this.root.setTag(null);
        this.cityLabel = (android.widget.TextView) bindings[3];
        this.cityLabel.setTag(null);
        this.airportNameText.setTag(null);
        this.airportCodeText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        // Sets the full-invalidation bit, so the first pass also attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so any pending bits are replaced by 0x8. Because
            // 0x8 is inside both masks in executeBindings (0xd and 0x8), the next pass still
            // refreshes everything.
            mDirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never anything to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (58 == variableId) {
                setAirport((com.telretec.triple.api.model.response.Airport) variable);
        }
        else if (31 == variableId) {
                setPresenter((app.listener.AirlineListener) variable);
        }
        else if (68 == variableId) {
                setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener in the inherited airportViewModel field. Bit 0x2 is set, but no mask in
     * executeBindings tests it; onItemClick reads the field when a click arrives.
     */
    public void setPresenter(@Nullable app.listener.AirlineListener Presenter) {
        this.airportViewModel = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setAirport(@Nullable com.telretec.triple.api.model.response.Airport Airport) {
        this.airport = Airport;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    /**
     * The subtitle is stored in airportName and flagged with 0x4, which lies inside mask 0xd, so
     * all three labels are redrawn when it changes.
     */
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.airportName = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and zeroing the flags under the lock means a setter that runs during this
        // pass raises a fresh bit and gets its own later pass, so the update is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telretec.triple.api.model.response.Airport airport = this.airport;
        java.lang.String cityCityNameKo = null;
        java.lang.String subtitle = this.airportName;
        java.lang.String airportNameKo = null;
        java.lang.String airportNameEn = null;
        java.lang.String airportIata = null;
        java.lang.String airportCodeJavaLangObjectNullAirportNameKoAirportIata = null;

        // 0xd is 0x1 | 0x4 | 0x8, meaning the airport, the subtitle or a full invalidation. With a
        // null airport all four strings stay null, and the code line is formatted from two null
        // arguments.
        if ((dirtyFlags & 0xdL) != 0) {



                if (airport != null) {
                    // read airport.cityNameKo
                    cityCityNameKo = airport.getCityNameKo();
                    // read airport.nameKo
                    airportNameKo = airport.getNameKo();
                    // read airport.nameEn
                    airportNameEn = airport.getNameEn();
                    // read airport.iata
                    airportIata = airport.getIata();
                }


                // Korean airport name formatted together with the IATA code
                airportCodeJavaLangObjectNullAirportNameKoAirportIata = airportCodeText.getResources().getString(app.di2.ResourceIds2.airport_name_with_iata, airportNameKo, airportIata);
        }
        // Only a pass carrying bit 0x8 installs the click listener; later passes leave it in
        // place.
        if ((dirtyFlags & 0x8L) != 0) {

            app.binding.ViewExtensionsKt.setClickListener(this.root, mCallback, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Each label gets its text, the current subtitle, a resolved color and true. The city
            // and English name use text_primary; the formatted code line uses gray_40.
            app.binding.TextViewUtilsKt.setHighlightedText(this.cityLabel, cityCityNameKo, subtitle, getColorFromResource(this.cityLabel, app.di2.ColorResources.text_primary), true);
            app.binding.TextViewUtilsKt.setHighlightedText(this.airportNameText, airportNameEn, subtitle, getColorFromResource(this.airportNameText, app.di2.ColorResources.text_primary), true);
            app.binding.TextViewUtilsKt.setHighlightedText(this.airportCodeText, airportCodeJavaLangObjectNullAirportNameKoAirportIata, subtitle, getColorFromResource(this.airportCodeText, app.di2.ColorResources.gray_40), true);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceViewId, android.view.View callbackView) {
        // localize variables for thread safety
        // airport
        com.telretec.triple.api.model.response.Airport airport = this.airport;
        // airportViewModel
        app.listener.AirlineListener airportViewModel = this.airportViewModel;
        // airportViewModel != null
        boolean airportViewModelJavaLangObjectNull = false;



        // A click before any listener is set is ignored. The airport passed on may be null if none
        // was bound.
        airportViewModelJavaLangObjectNull = (airportViewModel) != (null);
        if (airportViewModelJavaLangObjectNull) {


            airportViewModel.onItemClick(airport);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): airport
        flag 1 (0x2L): presenter
        flag 2 (0x4L): subtitle
        flag 3 (0x8L): null
    flag mapping end*/
}
