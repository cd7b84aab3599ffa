/*
 * Binds a RegionItem.RegionModel and a RegionEventListener to a download row. executeBindings
 * reads six observable fields of the model, registers for their changes, and pushes text, an image
 * and DownloadState-based visibility into the views held by ActionBarBinding2. Shared state lives
 * in mDirtyFlags, a bit set in which each observable, each setter and invalidateAll owns one bit.
 * Setters and onFieldChange set bits and request a rebind; executeBindings takes and clears the
 * bits, then updates only the views whose bits are set. Four ClickListener callbacks route clicks
 * through onItemClick, which reads the current model and listener at click time and calls the
 * matching listener method.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.click.ClickListener;
import app.offline.DownloadState;
import app.offline.RegionEventListener;
import app.offline.RegionItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.di2.DrawableResources;
import app.di2.ViewIds;
import resources.ThemeResources;

public class ContentDownloadBinding extends ActionBarBinding2
        implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These views are found by id rather than by a binding tag. Each id maps to its slot in the
     * bindings array, here 9 and 10, which the constructor casts to View and Barrier.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.view, 9);
        sViewsWithIds.put(ViewIds.barrier, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener callbackOne;
    private final View.OnClickListener callbackTwo;
    private final View.OnClickListener callbackThree;
    private final View.OnClickListener callbackFour;
    /**
     * Dirty bits: 0x1 to 0x20 follow the observables registered as local fields 0 to 5 (loading,
     * title, subtitle, count, state, size), 0x40 the model, 0x80 the listener and 0x100 a full
     * invalidation. The field starts as all ones, but the constructor's invalidateAll overwrites
     * it with 0x100. Every read and write happens under the lock on this.
     */
    private long mDirtyFlags = -1L;

    public ContentDownloadBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array: the root at index 0, tagged views at their tag
        // indices, and the sViewsWithIds views at 9 and 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ContentDownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of local fields, matching the registration indices 0 to 5 used in
        // executeBindings. Each array slot is cast to the view type the superclass expects, so the
        // layout must hold these types at these indices or the casts fail.
        super(bindingComponent, root, 6
                , (TextView) bindings[3]
                , (Barrier) bindings[10]
                , (ImageButton) bindings[8]
                , (ImageButton) bindings[7]
                , (FrameLayout) bindings[6]
                , (TextView) bindings[5]
                , (View) bindings[9]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        // Clears the tags mapBindings used to locate each view; setRootTag then ties the root view
        // to this binding.
        this.titleView.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.contentFrame.setTag(null);
        this.subtitleView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        // listeners
        callbackOne = new ClickListener(this, 4);
        // Each second argument is the source id handed back to onItemClick. As attached in
        // executeBindings, leftButton ends in onLongClick (4), rightButton in onDownload (3),
        // rootLayout in onDelete (1) and contentFrame in onCancel (2).
        callbackTwo = new ClickListener(this, 3);
        callbackThree = new ClickListener(this, 1);
        callbackFour = new ClickListener(this, 2);
        // Schedules the first full bind; the views stay unfilled until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the listener bit, which changes no view.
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
            // Assigning the lone 0x100 bit is enough for a full refresh because every mask in
            // executeBindings includes it. It is also the only bit that attaches the click
            // listeners.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableField reports, marks the title bit.
        // Any other id returns false, so no rebind is requested.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelState(ObservableField<DownloadState> ViewModelState, int fieldId) {
        // A state change sets 0x10, which reruns the state comparisons and all five visibility
        // updates.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSize(ObservableField<Long> ViewModelSize, int fieldId) {
        // A size change sets 0x20, which reformats subtitleView's text.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCount(ObservableField<Integer> ViewModelCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings, so each cast
        // matches the object registered there. An unknown index returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelCount((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeViewModelState((ObservableField<DownloadState>) object, fieldId);
            case 5:
                return onChangeViewModelSize((ObservableField<Long>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        // The model and listener are read at click time, so a listener set after the last bind
        // still receives clicks. A null listener drops the click; a null model is passed on as it
        // is.
        switch (sourceId) {
            case 1:
                RegionItem.RegionModel viewModel1 = headerState;
                RegionEventListener itemHandler1 = itemHandler;
                if (itemHandler1 != null) {
                    itemHandler1.onDelete(viewModel1);
                }
                break;
            case 2:
                RegionItem.RegionModel viewModel2 = headerState;
                RegionEventListener itemHandler2 = itemHandler;
                if (itemHandler2 != null) {
                    itemHandler2.onCancel(viewModel2);
                }
                break;
            case 3:
                RegionItem.RegionModel viewModel3 = headerState;
                RegionEventListener itemHandler3 = itemHandler;
                if (itemHandler3 != null) {
                    itemHandler3.onDownload(viewModel3);
                }
                break;
            case 4:
                RegionItem.RegionModel viewModel4 = headerState;
                RegionEventListener itemHandler4 = itemHandler;
                if (itemHandler4 != null) {
                    itemHandler4.onLongClick(viewModel4);
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not declare, so the caller can tell an unknown
        // variable from one that was set.
        switch (variableId) {
            case 58:
                setItemViewModel((RegionItem.RegionModel) variable);
                return true;
            case 31:
                setListener((RegionEventListener) variable);
                return true;
        }
        return false;
    }

    public void setListener(RegionEventListener listener) {
        // Sets only bit 0x80, which no update in executeBindings tests, so no view changes.
        // onItemClick picks up the new listener on the next click.
        itemHandler = listener;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItemViewModel(RegionItem.RegionModel viewModel) {
        // Bit 0x40 is in every data mask, so a new model re-reads and re-registers all six
        // observables and the name, which drops the registrations of the old model.
        this.headerState = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them in one locked step. A change that lands while the views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read into a local once for the whole pass. Every value below defaults to
        // null or false, and that is what the views receive when the model is null.
        RegionItem.RegionModel viewModel = this.headerState;
        ObservableField<String> viewModelTitle = null;
        boolean viewModelLoading = false;
        Integer viewModelCountGet = null;
        ObservableField<String> viewModelSubtitle = null;
        String viewModelSizeLongValueGetIsNullViewModelCTLongValueN = null;
        DownloadState viewModelState = null;
        boolean viewModelStateIsCANDOWNLOAD = false;
        ObservableField<Integer> viewModelCount = null;
        ObservableBoolean viewModelLoadingGet = null;
        boolean viewModelStateIsDOWNLOADING = false;
        String viewModelTitleGet = null;
        boolean viewModelStateIsHASUPDATE = false;
        ObservableField<DownloadState> viewModelState1 = null;
        String viewModelSubtitleGet = null;
        boolean viewModelStateIsDOWNLOADED = false;
        boolean viewModelStateIsNotDOWNLOADED = false;
        Long viewModelSizeGetLong = null;
        ObservableField<Long> viewModelSize = null;
        String viewModelName = null;

        // 0x17f is every bit except the listener's 0x80, so a listener-only change skips all
        // reads.
        if ((dirtyFlags & 0x17fL) != 0) {


            if ((dirtyFlags & 0x141L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoadingGet = viewModel.getNameChanged();
                }
                // Registers the observable returned by getNameChanged as local field 0, so its
                // changes reach onFieldChange. Passing null, when there is no model, drops the
                // previous registration; the value then drives only titleView's visibility.
                updateRegistration(0, viewModelLoadingGet);


                if (viewModelLoadingGet != null) {
                    // read viewModel.loading.get()
                    viewModelLoading = viewModelLoadingGet.get();
                }
            }
            if ((dirtyFlags & 0x142L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getAreaNames();
                }
                updateRegistration(1, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {

                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelSubtitle = viewModel.getImageUrl();
                }
                updateRegistration(2, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.imageUrl.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x148L) != 0) {

                if (viewModel != null) {
                    // read viewModel.count
                    viewModelCount = viewModel.getDownloadLabel();
                }
                updateRegistration(3, viewModelCount);


                if (viewModelCount != null) {
                    // read viewModel.count.get()
                    viewModelCountGet = viewModelCount.get();
                }
            }
            if ((dirtyFlags & 0x140L) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
            }
            // With no model or no state, viewModelState stays null. Every equality is then false
            // and only the not-DOWNLOADED flag is true, so only subtitleView stays visible.
            if ((dirtyFlags & 0x150L) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState1 = viewModel.getDownloadState();
                }
                updateRegistration(4, viewModelState1);


                if (viewModelState1 != null) {
                    // read viewModel.state.get()
                    viewModelState = viewModelState1.get();
                }


                // read viewModel.state == DownloadState.DOWNLOADING
                viewModelStateIsDOWNLOADING = (viewModelState) == (DownloadState.DOWNLOADING);
                // read viewModel.state == DownloadState.CAN_DOWNLOAD
                viewModelStateIsCANDOWNLOAD = (viewModelState) == (DownloadState.CAN_DOWNLOAD);
                // read viewModel.state == DownloadState.HAS_UPDATE
                viewModelStateIsHASUPDATE = (viewModelState) == (DownloadState.HAS_UPDATE);
                // read viewModel.state == DownloadState.DOWNLOADED
                viewModelStateIsDOWNLOADED = (viewModelState) == (DownloadState.DOWNLOADED);
                // read viewModel.state != DownloadState.DOWNLOADED
                viewModelStateIsNotDOWNLOADED = (viewModelState) != (DownloadState.DOWNLOADED);
                // record which state branches were taken
                if((dirtyFlags & 0x150L) != 0) {
                    if(viewModelStateIsCANDOWNLOAD) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x150L) != 0) {
                    if(viewModelStateIsHASUPDATE) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x150L) != 0) {
                    if(viewModelStateIsDOWNLOADED) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            if ((dirtyFlags & 0x160L) != 0) {

                if (viewModel != null) {
                    // read viewModel.size
                    viewModelSize = viewModel.getFileSize();
                }
                updateRegistration(5, viewModelSize);


                if (viewModelSize != null) {
                    // read viewModel.size.get()
                    viewModelSizeGetLong = viewModelSize.get();
                }


                // read safeUnbox(viewModel.size.get())
                long viewModelSizeLongValue = (ViewDataBinding.safeUnbox(viewModelSizeGetLong));


                // Formatting needs a Context, taken from the root view. safeUnbox has already
                // turned a null size into 0; without a model the subtitle text is set to null.
                if (viewModel != null) {
                    // read viewModel.formatSize(context, safeUnbox(viewModel.size.get()))
                    viewModelSizeLongValueGetIsNullViewModelCTLongValueN = viewModel.formatFileSize(getRoot().getContext(), viewModelSizeLongValue);
                }
            }
        }
        // batch finished
        boolean viewModelStateIsHASUPDATEOrDOWNLOADING = false;
        boolean viewModelStateIsCANDOWNLOADOrHASUPDATE = false;
        boolean viewModelStateIsDOWNLOADEDOrHASUPDATE = false;
        // Example: HAS_UPDATE makes all three combinations true, so leftButton, rightButton,
        // subtitleView and countView show, while contentFrame, shown only for DOWNLOADING, is
        // gone. DOWNLOADED shows only leftButton, and DOWNLOADING shows contentFrame, subtitleView
        // and countView.
        if ((dirtyFlags & 0x150L) != 0) {
            // read viewModel.state == DownloadState.HAS_UPDATE || viewModel.state == DownloadState.DOWNLOADING
            viewModelStateIsHASUPDATEOrDOWNLOADING = (viewModelStateIsHASUPDATE) || (viewModelStateIsDOWNLOADING);
            // read viewModel.state == DownloadState.CAN_DOWNLOAD || viewModel.state == DownloadState.HAS_UPDATE
            viewModelStateIsCANDOWNLOADOrHASUPDATE = (viewModelStateIsCANDOWNLOAD) || (viewModelStateIsHASUPDATE);
            // read viewModel.state == DownloadState.DOWNLOADED || viewModel.state == DownloadState.HAS_UPDATE
            viewModelStateIsDOWNLOADEDOrHASUPDATE = (viewModelStateIsDOWNLOADED) || (viewModelStateIsHASUPDATE);
        }

        // titleView gets its text from the title observable and its visibility from the value read
        // under 0x141, so each part is refreshed by its own bit.
        if ((dirtyFlags & 0x142L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // api target 1

            ViewExtensionsKt.setVisibleOrGone(this.titleView, viewModelLoading);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            // api target 1

            ViewExtensionsKt.setVisibleOrGone(this.leftButton, viewModelStateIsDOWNLOADEDOrHASUPDATE);
            ViewExtensionsKt.setVisibleOrGone(this.rightButton, viewModelStateIsCANDOWNLOADOrHASUPDATE);
            ViewExtensionsKt.setVisibleOrGone(this.contentFrame, viewModelStateIsDOWNLOADING);
            ViewExtensionsKt.setVisibleOrGone(this.subtitleView, viewModelStateIsNotDOWNLOADED);
            ViewExtensionsKt.setVisibleOrGone(this.countView, viewModelStateIsHASUPDATEOrDOWNLOADING);
        }
        // The callbacks are final, so they are attached only on a full invalidation and not on
        // model changes.
        if ((dirtyFlags & 0x100L) != 0) {
            // api target 1

            ViewExtensionsKt.setClickListener(this.leftButton, callbackOne, null);
            ViewExtensionsKt.setClickListener(this.rightButton, callbackTwo, null);
            ViewExtensionsKt.setClickListener(this.contentFrame, callbackFour, null);
            ViewExtensionsKt.setClickListener(this.rootLayout, callbackThree, null);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.subtitleView, viewModelSizeLongValueGetIsNullViewModelCTLongValueN);
        }
        // The URL comes from the observable read under 0x4. The placeholder drawable is resolved
        // from the current theme on each call.
        if ((dirtyFlags & 0x144L) != 0) {
            // api target 1

            ImageViewBindingAdapterKt.loadImage(this.iconView, viewModelSubtitleGet, null, null, ThemeResources.getDrawable(this.iconView.getContext(), DrawableResources.placeholderImage), null, null, null, null, 
            true, true, null, null, null, null, null, null, null);
        }
        // The name comes from a plain getter, not an observable. It refreshes only when the model
        // is replaced or the whole binding is invalidated.
        if ((dirtyFlags & 0x140L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.badgeView, viewModelName);
        }
        // The count observable holds an Integer passed to setTextFromResId. Null is passed on when
        // there is no model or no value.
        if ((dirtyFlags & 0x148L) != 0) {
            // api target 1

            TextViewUtilsKt.setTextFromResId(this.countView, viewModelCountGet);
        }
    }

}
