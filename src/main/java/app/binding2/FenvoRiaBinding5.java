/*
 * Binds one model to a linear layout holding a title, a divider and two included child layouts.
 * Setting the model, or a change in its observed first-link field, sets bits in dirtyFlags and
 * requests a rebind. executeBindings then clears the bits, applies only the steps those bits
 * cover, and finally runs the children's pending bindings. The divider shows only while the first
 * link holds a value, both children receive the same model, and a click on the underlined title
 * calls the model's review-write action.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public class FenvoRiaBinding5 extends DividerBinding4 implements app.click.ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Five slots; the two layouts included in the root at slot 0 fill slots 3 and 4, which the
        // constructor reads as headerBinding and poisBinding.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0, new String[] {"item_region_card_default_header", "item_region_card_default_pois_container"},
            new int[] {3, 4}, new int[] {app.di2.ResourceIdTable.item_region_card_default_header, app.di2.ResourceIdTable.item_region_card_default_pois_container});
        viewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView titleText;
    private final DefaultHeaderBinding headerBinding;
    private final FloatRatingBinding poisBinding;
    private final android.view.View.OnClickListener clickListener;
    // 0x1: model.firstLink, 0x2: model, 0x4: one-time bindings
    private long dirtyFlags = -1;
    public FenvoRiaBinding5(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private FenvoRiaBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            );
        this.divider.setTag(null);
        this.headerBinding = (DefaultHeaderBinding) bindings[3];
        setContainedBinding(this.headerBinding);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.poisBinding = (FloatRatingBinding) bindings[4];
        setContainedBinding(this.poisBinding);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        clickListener = new app.click.ClickListener(this, 1);
        // invalidateAll swaps the initial -1 for the one-time bit, so the first pass applies every
        // step.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Flags are read under the lock that all writers take; the included bindings are then
        // asked too, so a pending change in either child also returns true.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (poisBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 4 instead of OR-ing is enough, since 4 & 0x7, 4 & 0x6 and 4 & 0x4 are
                // all non-zero and every step of executeBindings runs.
                dirtyFlags = 4;
        }
        headerBinding.invalidateAll();
        poisBinding.invalidateAll();
        requestRebind();
    }

    private boolean onLinkChanged(androidx.databinding.ObservableField<com.telretec.triple.api.model.response.Link> model, int fieldId) {
        // Field id 0 is what an ObservableField reports when its value is set; it marks only bit
        // 0x1, and any other id returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLinkChanged((androidx.databinding.ObservableField<com.telretec.triple.api.model.response.Link>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        poisBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        fenvoria.FenvoRiaPois model = mModel;

        // sourceId is not checked because only one listener exists; the model is read at click
        // time, and a click while it is null does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

            model.onReviewWriteClick();
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setViewModel((fenvoria.FenvoRiaPois) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(fenvoria.FenvoRiaPois Model) {
        // With flags 2, the next pass rereads the first link (2 & 0x7) and hands the model to both
        // children (2 & 0x6), but skips the one-time block (2 & 0x4 is 0).
        this.mModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that lands during the pass sets fresh
        // bits for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // model
        fenvoria.FenvoRiaPois model = mModel;
        // model.firstLink.get() != null
        boolean modelFirstLinkGetNotNull = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // model.firstLink
            androidx.databinding.ObservableField<com.telretec.triple.api.model.response.Link> modelFirstLink = null;
            if (model != null) {
                modelFirstLink = model.getFirstLink();
            }
            // Registering local field 0 with the current model's first-link field moves the change
            // listener there, or drops it when the model or field is null. A null model, field or
            // value hides the divider.
            updateRegistration(0, modelFirstLink);
            if ((modelFirstLink != null ? modelFirstLink.get() : null) != null) {
                modelFirstLinkGetNotNull = true;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.divider, modelFirstLinkGetNotNull);
        }
        // Children get the model only when it was set or on a full pass; a first-link change
        // alone, with flags 1, leaves them untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            headerBinding.setItem(model);
            poisBinding.setItem(model);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.poisBinding.setRating(getRoot().getResources().getDimension(app.di2.DimenRes.ratingSize));

            app.binding.TextViewUtilsKt.setUnderline(this.titleText, true);
            app.binding.ViewExtensionsKt.setClickListener(this.titleText, this.clickListener, null);
        }
        // Pending bindings of both children run here, inside this pass, so their views update
        // together with this layout's.
        androidx.databinding.ViewDataBinding.executeBindingsOn(headerBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(poisBinding);
    }
}
