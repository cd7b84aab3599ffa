/*
 * Binds a trip title row. The item's title field fills the title view, and the inverse of the
 * item's empty ObservableBoolean decides whether the status text shows and which background the
 * title gets. Two observables are watched, the empty flag under local id 0 and the title under id
 * 1, and each change marks its own dirty bit. Tapping the title calls onTitleEditClick on the
 * listener with the current item. executeBindings takes and clears the dirty bits under the lock,
 * then updates only the views whose masks those bits hit.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DrawableResources;
import app.di2.ViewIds;
import resources.ThemeResources;

import com.telretec.triple.feature.itinerary.ItineraryItemListener;
import com.telretec.triple.feature.itinerary.TitleItem;

public class ItineraryStatusBinding extends ItineraryOptionBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.divider, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView statusText;
    // listeners
    private final View.OnClickListener clickHandler;

    // status bits
    private long mDirtyFlags = -1L;
    
    public ItineraryStatusBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // Slots: root at 0, title at 1, status text at 2, and the divider at 3, found by its id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    private ItineraryStatusBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Two local fields cover the empty flag and title observables; the divider and the title
        // view are handed to the superclass.
        super(bindingComponent, view, 2
            , (View) bindings[3]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        // listeners
        this.clickHandler = new ClickListener(this, 1);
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
                // Bit 0x10 lies in both view masks, and it alone triggers the click listener
                // setup.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 31 stores the listener and id 49 the item; other ids return false.
        if (31 == variableId) {
            setViewModel((ItineraryItemListener) variable);
        }
        else if (49 == variableId) {
            setItem((TitleItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 is in no view mask, so the listener is read only when the title is tapped.
     */
    public void setViewModel(ItineraryItemListener ViewModel) {
        this.dayModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Bit 0x8 reaches both 0x19 and 0x1a, so a new item refreshes visibility, background and text.
     */
    public void setItem(TitleItem Item) {
        this.optionModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLabel((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Local id 0 is the empty flag registered in executeBindings; only fieldId 0 marks it dirty.
     */
    private boolean onChangeSelected(ObservableBoolean Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLabel(ObservableField<String> Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * sourceId is not checked because this binding creates a single handler, with id 1; a null
     * listener drops the tap, and a null item is passed through.
     */
    @Override
    public final void onItemClick(int sourceId, View obj) {
        // viewModel
        ItineraryItemListener viewModel = this.dayModel;
        // itineraryModel
        TitleItem itineraryModel = this.optionModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onTitleEditClick(itineraryModel);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleItem itineraryModel = this.optionModel;
        // Holds hasContent, which is true only when the item and its empty flag both exist and the
        // flag reads false.
        boolean androidxDatabindingViewDataBindingSafeUnboxItineraryModelHasContentGet = false;
        ObservableBoolean itineraryModelHasContent = null;
        ObservableField<String> itineraryModelTitle = null;
        String itineraryModelTitleGet = null;
        Drawable titleViewBackground = null;
        if ((dirtyFlags & 0x1bL) != 0) {

                // The 0x19 mask covers the empty flag, the item and a full invalidation.
                if ((dirtyFlags & 0x19L) != 0) {

                        // read itineraryModel.empty: hasContent is its inverse (a null item has no content)
                        itineraryModelHasContent = ((itineraryModel) != null ? (itineraryModel.getEmpty()) : (null));


                        // Observing the empty flag under id 0 means a toggle sets bit 0x1 and
                        // redoes visibility and background.
                        updateRegistration(0, itineraryModelHasContent);


                        // read itineraryModel != null ? itineraryModel.hasContent.get() : null
                        androidxDatabindingViewDataBindingSafeUnboxItineraryModelHasContentGet = itineraryModelHasContent != null && !itineraryModelHasContent.get();
                    // Example: empty reading false gives hasContent true, the filled background
                    // and a visible status text; empty reading true, or a null item, gives the
                    // empty background and a gone status text.
                    if ((dirtyFlags & 0x19L) != 0) {
                        if (androidxDatabindingViewDataBindingSafeUnboxItineraryModelHasContentGet) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read itineraryModel.hasContent.get() ? filledBackground : emptyBackground
                        titleViewBackground = ThemeResources.getDrawable(this.titleView.getContext(), (androidxDatabindingViewDataBindingSafeUnboxItineraryModelHasContentGet) ? (DrawableResources.filledBackground) : (DrawableResources.emptyBackground));
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        // read itineraryModel != null ? itineraryModel.title : null
                        itineraryModelTitle = ((itineraryModel) != null ? (itineraryModel.getTitle()) : (null));


                        // Watched under id 1, so edits to the title field set 0x2 and refresh only
                        // the text.
                        updateRegistration(1, itineraryModelTitle);


                        // read itineraryModel != null ? itineraryModel.title.get() : null
                        itineraryModelTitleGet = ((itineraryModelTitle != null) ? (itineraryModelTitle.get()) : (null));
                }

        }
        if ((dirtyFlags & 0x19L) != 0) {

            ViewExtensionsKt.setVisibleOrGone(this.statusText, androidxDatabindingViewDataBindingSafeUnboxItineraryModelHasContentGet);
            // Background and status visibility are applied together because both come from
            // hasContent.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleView, titleViewBackground);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.titleView, itineraryModelTitleGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached once on full invalidation; the handler reads the listener and the item at
            // tap time.
            ViewExtensionsKt.setClickListener(this.titleView, this.clickHandler, null);
        }
    }
}
