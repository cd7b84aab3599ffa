/*
 * Binds a place-search screen: a map, a search field, a confirm button, a date text, a toggled
 * relative layout and four included type rows, all fed by one DocumentTypeViewModel and one
 * OnMapReadyCallback. setPlaceViewModel registers the view model in local slot 3. Changes to its
 * properties reach onFieldChange as field ids 25, 60 and 14, each setting a separate dirty bit, so
 * executeBindings re-reads only the matching getter. The four included DocumentTypeBinding rows
 * are passed pending checks, invalidation, the lifecycle owner and execution. Text typed into the
 * search field flows back to the view model through addressListener.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.MapViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.di2.ResourceIdTable;
import app.di2.ViewIds;
import app.spot.DocumentTypeViewModel;
import app.poi.CustomPoiInput;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.telretec.triple.api.model.response.DocumentType;

public class PlaceDetailBinding2 extends FragmentMapSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout relativeRoot;
    @NonNull
    private final CoordinatorLayout coordinatorRoot;
    private final InflatedBinding contentInclude;
    /**
     * Bits: 0x1, 0x2, 0x4, 0x10 row changes, 0x8 view model, 0x20 map callback, 0x40 searchable,
     * 0x80 query, 0x100 selected filter, 0x200 full refresh.
     */
    private long mDirtyFlags = -1L;

    public PlaceDetailBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 21 slots, using sIncludes for the four included rows at 8 to 11 and
        // sViewsWithIds for the id-found views at 12 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private PlaceDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 5 gives slots 0 to 4, matching the five cases in onFieldChange. Each
        // cast relies on the slot order set up by the static tables.
        super(bindingComponent, root, 5,
                (TextView) bindings[16],
                (AppBarLayout) bindings[12],
                (DocumentTypeBinding) bindings[8],
                (ImageButton) bindings[14],
                (RadioGroup) bindings[6],
                (TextView) bindings[18],
                (DocumentTypeBinding) bindings[10],
                (TextView) bindings[4],
                (MapView) bindings[3],
                (CardView) bindings[17],
                (TextView) bindings[20],
                (EditText) bindings[2],
                (DocumentTypeBinding) bindings[11],
                (DocumentTypeBinding) bindings[9],
                (CheckBox) bindings[19],
                (Button) bindings[1],
                (LinearLayout) bindings[13],
                (TextView) bindings[15]
        );
        setContainedBinding(this.headerContainer);
        this.filterGroup.setTag(null);
        setContainedBinding(this.footerContainer);
        this.dateView.setTag(null);
        this.mapView.setTag(null);
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        Object childBinding = bindings[7];
        // bindings[7] can be null, and in that case contentInclude stays null instead of binding a
        // view.
        this.contentInclude = childBinding != null ? InflatedBinding.bind((View) childBinding) : null;
        this.relativeRoot = (RelativeLayout) bindings[5];
        this.relativeRoot.setTag(null);
        this.searchInput.setTag(null);
        setContainedBinding(this.itemContainer);
        setContainedBinding(this.rowContainer);
        this.confirmButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any of the four included rows also counts, so a caller that checks first
        // does not skip their updates.
        if (headerContainer.hasPendingBindings()) {
            return true;
        }
        if (rowContainer.hasPendingBindings()) {
            return true;
        }
        if (footerContainer.hasPendingBindings()) {
            return true;
        }
        if (itemContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is in every mask used by executeBindings, so the next pass recomputes every
            // value and repeats the one-time setup.
            mDirtyFlags = 0x200L;
        }
        // Invalidating the rows as well makes them rebind their own values in the same pass.
        headerContainer.invalidateAll();
        rowContainer.invalidateAll();
        footerContainer.invalidateAll();
        itemContainer.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object localContext, int fieldId) {
        // index is the local slot the observable was registered in; slot 3 holds the view model.
        switch (index) {
            case 0:
                return onChangeHeaderView((DocumentTypeBinding) localContext, fieldId);
            case 1:
                return onChangeMapView((DocumentTypeBinding) localContext, fieldId);
            case 2:
                return onChangeFooterView((DocumentTypeBinding) localContext, fieldId);
            case 3:
                return onChangeViewModel((DocumentTypeViewModel) localContext, fieldId);
            case 4:
                return onChangeDetailView((DocumentTypeBinding) localContext, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderView(DocumentTypeBinding headerView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMapView(DocumentTypeBinding mapView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooterView(DocumentTypeBinding footerView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 0 means every property changed and sets 0x8, which every view-model mask contains.
     * Ids 25, 60 and 14 set narrower bits, so only the searchable flag, the query or the selected
     * filter is fetched again.
     */
    private boolean onChangeViewModel(DocumentTypeViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailView(DocumentTypeBinding detailView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.headerContainer.setLifecycleOwner(owner);
        this.rowContainer.setLifecycleOwner(owner);
        this.footerContainer.setLifecycleOwner(owner);
        this.itemContainer.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        switch (variableId) {
            case 55:
                setPlaceItem((OnMapReadyCallback) value);
                return true;
            case 101:
                setPlaceViewModel((DocumentTypeViewModel) value);
                return true;
        }
        return false;
    }

    /**
     * Sets only 0x20; executeBindings then hands the callback to setupMap under mask 0x220.
     */
    public void setPlaceItem(OnMapReadyCallback spotItem) {
        this.controller = spotItem;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    public void setPlaceViewModel(DocumentTypeViewModel viewModel) {
        // Registering before storing moves the observer from any previous view model to this one.
        // A null argument just drops the old observer.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals so every step of this pass uses the same
        // objects.
        OnMapReadyCallback item = controller;
        DocumentTypeViewModel presenter = viewModel;

        boolean mapModelDisplay = false;

        String spotSummaryVisitDateText = null;
        String viewModelQuery = null;
        boolean spotSearchable = false;

        // 0x3c8 is the union of the four view-model masks below and gates every getter call.
        if ((dirty & 0x3c8L) != 0) {

            // 0x208 means a new view model or a full refresh.
            if ((dirty & 0x208L) != 0) {

                boolean mapSpotAllowAll = false;
                DocumentType mapSpotTypes = presenter != null ? presenter.getFixedType() : null;
                // The relative layout is shown only when no fixed type is set. With no view model
                // the type counts as null, so the layout is visible.
                mapSpotAllowAll = mapSpotTypes == null;
                if (mapSpotAllowAll) {
                    {
                        mapModelDisplay = true;
                    }
                }
            }
            // 0x248 adds the id-25 bit. With no view model the flag stays false and the button is
            // disabled.
            if ((dirty & 0x248L) != 0) {

                if (presenter != null) {
                    spotSearchable = presenter.getSearchable();
                }
            }
            if ((dirty & 0x308L) != 0) {

                CustomPoiInput spotSummarySelectedFilter = null;

                if (presenter != null) {
                    spotSummarySelectedFilter = presenter.getSelectedFilter();
                }


                // The date text shows the selected filter's address. It is null when the view
                // model or its selected filter is null.
                spotSummaryVisitDateText = spotSummarySelectedFilter != null ? spotSummarySelectedFilter.getAddress() : null;


            }
            // 0x288 adds the id-60 bit, so a query change alone refreshes the search field.
            if ((dirty & 0x288L) != 0) {

                if (presenter != null) {
                    viewModelQuery = presenter.getQuery();
                }
            }
        }

        // One-time setup on a full refresh: three rows get fixed document types, the item row gets
        // none, and the search field gets addressListener to report each text change.
        if ((dirty & 0x200L) != 0) {

            this.headerContainer.setDocumentType(DocumentType.ATTRACTION);
            this.footerContainer.setDocumentType(DocumentType.HOTEL);
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, addressListener);
            this.itemContainer.setDocumentType(null);
            this.rowContainer.setDocumentType(DocumentType.RESTAURANT);
        }
        // A new view model becomes the listener of all four rows, and the visibility computed
        // above is applied.
        if ((dirty & 0x208L) != 0) {

            this.headerContainer.setListener(presenter);
            this.footerContainer.setListener(presenter);
            ViewExtensionsKt.setVisibleOrGone(this.relativeRoot, mapModelDisplay);
            this.itemContainer.setListener(presenter);
            this.rowContainer.setListener(presenter);
        }
        if ((dirty & 0x308L) != 0) {

            TextViewBindingAdapter.setText(this.dateView, spotSummaryVisitDateText);
        }
        if ((dirty & 0x220L) != 0) {
            MapViewBindingAdapter.setupMap(mapView, item);
        }
        if ((dirty & 0x288L) != 0) {

            // Writing the query back into searchInput can trigger addressListener.
            // TextViewBindingAdapter.setText skips unchanged text, so this write does not start
            // the listener again.
            TextViewBindingAdapter.setText(this.searchInput, viewModelQuery);
        }
        if ((dirty & 0x248L) != 0) {

            this.confirmButton.setEnabled(spotSearchable);
        }
        // The rows run after this binding has set their document types and listeners, so they bind
        // the values assigned above.
        ViewDataBinding.executeBindingsOn(headerContainer);
        ViewDataBinding.executeBindingsOn(rowContainer);
        ViewDataBinding.executeBindingsOn(footerContainer);
        ViewDataBinding.executeBindingsOn(itemContainer);
    }

    // Writes the edited search text back into the view model.
    private InverseBindingListener addressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change in searchInput. While no view model is set the typed text
            // is not stored.
            String text = TextViewBindingAdapter.getTextString(searchInput);

            DocumentTypeViewModel model = viewModel;
            if (model != null) {
                model.setQuery(text);
            }
        }
    };

    static {
        // Slot 6, the RadioGroup, includes four item_my_place_type rows that land in binding slots
        // 8 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        String[] lineage = new String[]{"item_my_place_type", "item_my_place_type", "item_my_place_type", "item_my_place_type"};
        int[] indices = new int[]{8, 9, 10, 11};
        int[] values = new int[]{ResourceIdTable.itemMyPlaceTypeLayout, ResourceIdTable.itemMyPlaceTypeLayout, ResourceIdTable.itemMyPlaceTypeLayout, ResourceIdTable.itemMyPlaceTypeLayout};
        sIncludes.setIncludes(6, lineage, indices, values);
        // Views reached by id go to slots 12 to 20, matching the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.appBarLayout, 12);
        sViewsWithIds.put(ViewIds.linearLayout, 13);
        sViewsWithIds.put(ViewIds.imageButton, 14);
        sViewsWithIds.put(ViewIds.titleText, 15);
        sViewsWithIds.put(ViewIds.labelText, 16);
        sViewsWithIds.put(ViewIds.cardView, 17);
        sViewsWithIds.put(ViewIds.messageText, 18);
        sViewsWithIds.put(ViewIds.checkBox, 19);
        sViewsWithIds.put(ViewIds.hintText, 20);
    }
}
