/*
 * Binds an ActionsCard view model to a section made of an included header, a recycler view list, a
 * loading indicator and two underlined link texts. setViewModel stores the model and marks it
 * dirty. executeBindings then wires the recycler's adapter, decoration and pool, and passes the
 * model to the header binding. It also subscribes to three observables on the model (the second
 * link, the loading flag and the first link), so a later change to one of them rebinds only the
 * views that depend on it. The header is invalidated, given the lifecycle owner and executed
 * together with this binding, and taps on the link texts call the model's onLinkClicked with the
 * link currently held.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import app.binding.TextViewUtilsKt;
import app.click.ClickListener;
import com.telretec.triple.api.model.response.Link;
import com.telretec.triple.view.widget.LoadingIconView;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;
import fenvoria.FenvoRiaItem;
import fenvoria.ActionsCard;
import res.Layouts;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LinkSectionBinding extends ToolbarBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final OrientationAwareRecyclerView linkRecyclerView;
    @NonNull
    private final LoadingIconView loadingView;
    @NonNull
    private final LinearLayout buttonLayout;
    @NonNull
    private final TextView primaryLinkText;
    @NonNull
    private final TextView secondaryLinkText;
    private final DefaultHeaderBinding headerBinding;
    // listeners
    private final android.view.View.OnClickListener secondaryClickListener;
    private final android.view.View.OnClickListener primaryClickListener;
    // dirtyFlag: 0x1 second link, 0x2 loading, 0x4 first link, 0x8 view model, 0x10 full rebind
    private  long mDirtyFlags = -1;
    static {
        // Seven binding slots. Slot 0, the root layout, includes the default header layout, whose
        // binding object lands in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"item_region_card_default_header"}, new int[] {6}, new int[] {Layouts.itemFenvoRiaDefaultHeader});
        sViewsWithIds = null;
    }

    public LinkSectionBinding(DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LinkSectionBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 3 is the number of observable fields this binding can watch: local ids 0, 1 and 2,
        // registered in executeBindings.
        super(bindingComponent, root, 3
            );
        this.headerBinding = (DefaultHeaderBinding) bindings[6];
        // Registers the included header as a child binding of this one.
        this.setContainedBinding(this.headerBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.linkRecyclerView = (com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView) bindings[1];
        this.linkRecyclerView.setTag(null);
        this.loadingView = (com.telretec.triple.view.widget.LoadingIconView) bindings[2];
        this.loadingView.setTag(null);
        this.buttonLayout = (android.widget.LinearLayout) bindings[3];
        this.buttonLayout.setTag(null);
        this.primaryLinkText = (android.widget.TextView) bindings[4];
        this.primaryLinkText.setTag(null);
        this.secondaryLinkText = (android.widget.TextView) bindings[5];
        this.secondaryLinkText.setTag(null);
        setRootTag(root);
        // listeners
        secondaryClickListener = new ClickListener(this, 2);
        primaryClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 alone is enough, because every mask tested in executeBindings
                // includes 0x10, so a full rebind recomputes everything.
                mDirtyFlags = 0x10L;
        }
        // The header keeps its own dirty flags, so it has to be invalidated separately.
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, because executeBindings runs the
        // header's bindings at its end.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setViewModel((ActionsCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 reloads the adapter, decoration, pool and header item, and re-reads all three
     * observables from the new model.
     */
    public void setViewModel(ActionsCard ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the header uses the same lifecycle owner as this binding.
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration calls in executeBindings: 0 is the model's
        // second link, 1 its loading flag and 2 its first link.
        switch (localFieldId) {
            case 0 :
                return onChangePrimaryLink((androidx.databinding.ObservableField<com.telretec.triple.api.model.response.Link>) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeSecondaryLink((androidx.databinding.ObservableField<com.telretec.triple.api.model.response.Link>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePrimaryLink(androidx.databinding.ObservableField<com.telretec.triple.api.model.response.Link> ViewModelFirstLink, int fieldId) {
        // fieldId 0 means the whole observable changed. Setting 0x1 selects the block that
        // re-reads the second link, which is the field registered under local id 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // Sets 0x2, so only the loading indicator's visibility is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryLink(androidx.databinding.ObservableField<com.telretec.triple.api.model.response.Link> ViewModelSecondLink, int fieldId) {
        // Sets 0x4, selecting the block that re-reads the first link registered under local id 2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActionsCard viewModel = this.viewModel;
        RecyclerView.ItemDecoration itemDecoration = null;
        boolean hasSecondLink = false;
        java.lang.String secondLinkLabel = null;
        boolean loading = false;
        boolean hasFirstLink = false;
        java.lang.String firstLinkLabel = null;
        RecyclerView.Adapter adapter = null;
        RecyclerView.RecycledViewPool recycledPool = null;

        // 0x1f is the union of all bits, so this gate skips the work only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
            // A null view model leaves the adapter, decoration and pool null, and they are still
            // passed to the recycler below.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                itemDecoration = viewModel.getItemDecoration();
                adapter = viewModel.getAdapter();
                recycledPool = viewModel.getRecycledViewPool();
            }
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<Link> secondLink = null;
                if (viewModel != null) {
                    secondLink = viewModel.getSecondLink();
                }
                // Registering on every pass moves the observer from a previous model's field to
                // the current one. A null model registers null, which drops the old observer.
                updateRegistration(0, secondLink);
                Link link = null;
                if (secondLink != null) {
                    link = secondLink.get();
                }
                // Example: a second link holding a Link shows secondaryLinkText with its label,
                // while an empty field or a null model makes hasSecondLink false and hides the
                // text.
                hasSecondLink = link != null;
                if (link != null) {
                    secondLinkLabel = link.getLabel();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableBoolean loadingField = null;
                if (viewModel != null) {
                    loadingField = viewModel.getLoading();
                }
                updateRegistration(1, loadingField);
                if (loadingField != null) {
                    // With no model or no loading field, loading stays false and the indicator is
                    // hidden.
                    loading = loadingField.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<Link> firstLink = null;
                if (viewModel != null) {
                    firstLink = viewModel.getFirstLink();
                }
                updateRegistration(2, firstLink);
                Link link = null;
                if (firstLink != null) {
                    link = firstLink.get();
                }
                hasFirstLink = link != null;
                firstLinkLabel = link != null ? link.getLabel() : null;
            }
        }

        // Bit 0x18 means a new view model or a full rebind. Link and loading changes alone leave
        // the list and header item untouched.
        if ((dirtyFlags & 0x18L) != 0) {
            this.headerBinding.setItem(viewModel);
            this.linkRecyclerView.setAdapter(adapter);
            RecyclerViewUtils.setItemDecoration(this.linkRecyclerView, itemDecoration);
            RecyclerViewUtils.setRecycledPool(this.linkRecyclerView, recycledPool);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.loadingView, loading);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // buttonLayout is shown or hidden by the first link alone, and the second link does
            // not affect it.
            ViewExtensionsKt.setVisibleOrGone(this.buttonLayout, hasFirstLink);
            TextViewBindingAdapter.setText(this.primaryLinkText, firstLinkLabel);
            ViewExtensionsKt.setVisibleOrGone(this.primaryLinkText, hasFirstLink);
        }
        // Underlines and listeners do not depend on data, so they are applied only on a full
        // rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewUtilsKt.setUnderline(this.primaryLinkText, true);
            ViewExtensionsKt.setClickListener(this.primaryLinkText, this.primaryClickListener, null);
            TextViewUtilsKt.setUnderline(this.secondaryLinkText, true);
            ViewExtensionsKt.setClickListener(this.secondaryLinkText, this.secondaryClickListener, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryLinkText, secondLinkLabel);
            ViewExtensionsKt.setVisibleOrGone(this.secondaryLinkText, hasSecondLink);
        }
        // Runs after setItem above, so the header binds the current model in this same pass.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // Each case passes the link's value read at tap time, so a change after the last binding
        // pass is reflected. Nothing happens when the model or field is null, but a field holding
        // null still passes null to onLinkClicked.
        switch(sourceId) {
            case 2: {
                ActionsCard viewModel = this.viewModel;
                if (viewModel != null) {
                    ObservableField<Link> secondLink = viewModel.getSecondLink();
                    if (secondLink != null) {
                        viewModel.onLinkClicked(secondLink.get());
                    }
                }
                break;
            }
            case 1: {
                ActionsCard viewModel = this.viewModel;
                if (viewModel != null) {
                    ObservableField<Link> firstLink = viewModel.getFirstLink();
                    if (firstLink != null) {
                        viewModel.onLinkClicked(firstLink.get());
                    }
                }
                break;
            }
        }
    }
}
