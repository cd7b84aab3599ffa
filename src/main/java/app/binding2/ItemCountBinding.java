/*
 * Binds an app.syvonia.FenvoRiaScrapJalteno model to a ConstraintLayout that holds a subtitle line
 * and two clickable text views. The subtitle is a formatted string built from the model's scrap
 * count ObservableInt, which is registered during binding so that count changes refresh it. Clicks
 * on the two buttons reach onItemClick through ClickListener instances with source ids 1 and 2.
 * These call scrap or unscrap on whichever model is current at click time. The click listeners are
 * attached only on the first full rebind.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemCountBinding extends TitleSubtitleBinding implements app.click.ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // R.id.title has no binding expressions but is mapped to slot 4 so that it can be handed
        // to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(res.R.id.title, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    private final android.widget.TextView previousButton;
    @androidx.annotation.NonNull
    private final android.widget.TextView nextButton;
    // listeners
    private final android.view.View.OnClickListener previousListener;
    private final android.view.View.OnClickListener nextListener;

    // dirty flag
    private  long mDirtyFlags = -1;

    public ItemCountBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // The slots are 0 the root layout, 1 the subtitle TextView, 2 and 3 the two clickable
        // TextViews, and 4 the title view.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCountBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // One observable local field is allowed: id 0, the scrap count.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.previousButton = (android.widget.TextView) bindings[2];
        this.previousButton.setTag(null);
        this.nextButton = (android.widget.TextView) bindings[3];
        this.nextButton.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        previousListener = new app.click.ClickListener(this, 1);
        nextListener = new app.click.ClickListener(this, 2);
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
                        // Bit 4 is the full-rebind bit that gates the listeners, and it also falls
                        // inside the 0x7 count mask, so the subtitle is rebuilt too.
                        mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCount(androidx.databinding.ObservableInt count, int fieldId) {
        // Only field id 0 sets the count bit; any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        // The model is read at click time, so with a null model the click does nothing, and a
        // later setViewModel needs no listener rebinding.
        switch(sourceId) {
            case 1: {
                app.syvonia.FenvoRiaScrapJalteno previous = this.titleModel;
                if(previous != null) {
                    previous.scrap();
                }
                break;
            }
            case 2: {
                app.syvonia.FenvoRiaScrapJalteno next = this.titleModel;
                if(next != null) {
                    next.unscrap();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (49 == variableId) {
            setViewModel((app.syvonia.FenvoRiaScrapJalteno) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(app.syvonia.FenvoRiaScrapJalteno viewModel) {
        this.titleModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.syvonia.FenvoRiaScrapJalteno viewModel = this.titleModel;
        // 0x7 covers every bit (count, model and full rebind), so any dirty bit rebuilds the
        // subtitle.
        long countDirty = dirtyFlags & 0x7L;
        // subtitleText.getResources().getString(res.R.string.region_card_scrap_count, viewModel.getScrapCount().get())
        java.lang.String subtitleTextResourcesGetString;

        if (countDirty != 0) {
            // viewModel.getScrapCount()
            androidx.databinding.ObservableInt viewModelScrapCount;
            if (viewModel != null) {
                viewModelScrapCount = viewModel.getScrapCount();
            } else {
                viewModelScrapCount = null;
            }
            // Re-registers on the current model's count and drops the old observer; with no model
            // the count is treated as 0.
            updateRegistration(0, viewModelScrapCount);
            int viewModelScrapCountGet = viewModelScrapCount != null ? viewModelScrapCount.get() : 0;
            // Example: a count of 3 is passed as the format argument of
            // R.string.region_card_scrap_count.
            subtitleTextResourcesGetString = subtitleText.getResources().getString(res.R.string.region_card_scrap_count, viewModelScrapCountGet);
        } else {
            subtitleTextResourcesGetString = null;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listeners do not depend on model data, so they are set only when the full-rebind
            // bit is present.
            app.binding.ViewExtensionsKt.setClickListener(this.previousButton, previousListener,  null);
            app.binding.ViewExtensionsKt.setClickListener(this.nextButton, nextListener,  null);
        }
        if (countDirty != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextResourcesGetString);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.scrapCount
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
