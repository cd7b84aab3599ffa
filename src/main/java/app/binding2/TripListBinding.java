/*
 * Binds a titled list section: the label shows an observable title, and the recycler view is given
 * a banner item, a listener and an observable progress flag for impression tracking. Two
 * observable slots follow the item's title (slot 0, bit 0x1) and progress (slot 1, bit 0x2).
 * Setters mark 0x4 for the listener and 0x8 for the item, and 0x10 marks a full rebind.
 * executeBindings updates only the views whose mask meets the pending bits, so a title change
 * touches just the label.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import app.servicemain.SectionUiModel2.FeaturedBannerUiModel.FeaturedBannerSuccessUiModel;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;

public class TripListBinding extends TextOnlyBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mBoundView0;
    @NonNull
    private final OrientationAwareRecyclerView mRecyclerView;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // No id-only views; the root, label and recycler view are found by binding tag.
        sViewsWithIds = null;
    }

    public TripListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TripListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves the two observable slots used for title and progress.
        super(bindingComponent, root, 2
                , (TextView) bindings[1]
        );
        this.mBoundView0 = (ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.mRecyclerView = (OrientationAwareRecyclerView) bindings[2];
        this.mRecyclerView.setTag(null);
        this.label.setTag(null);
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning, not OR-ing, leaves only 0x10, which every mask below includes, so the
            // first pass runs all updates.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls: 0 for the title, 1 for the progress flag.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeCount((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    // field id 0 stands for any change of the observable
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(androidx.databinding.ObservableBoolean Count, int fieldId) {
        // Field id 0 means any change, as for the title; the 0x2 bit reaches only the
        // impression-tracking call.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 31 and 49 route to setViewModel and setItem; any other id returns false.
        if (31 == variableId) {
            setViewModel((PostCurationListener) variable);
        } else if (49 == variableId) {
            setItem((FeaturedBannerSuccessUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PostCurationListener ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItem(FeaturedBannerSuccessUiModel Item) {
        this.presenter = Item;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PostCurationListener viewModel = this.viewModel;
        FeaturedBannerSuccessUiModel item = this.presenter;
        String TitleJavaLangObjectNullTitleGet = null;
        androidx.databinding.ObservableBoolean Count = null;
        ObservableField<String> Title = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x19 is title change, new item or full rebind. Re-registering after a new item
            // moves slot 0 to that item's title field, and a null item leaves the label text null.
            if ((dirtyFlags & 0x19L) != 0) {
                if (item != null) {
                    // read item.getTitleState()
                    Title = item.getTitleState();
                }
                updateRegistration(0, Title);

                if (Title != null) {
                    TitleJavaLangObjectNullTitleGet = Title.get();
                }
            }
            // Mask 0x1e also takes in the listener bit 0x4, so a new listener re-reads and
            // re-registers the progress flag. Example: a progress change alone sets 0x2, which
            // meets 0x1e but neither 0x19 nor 0x1c, so only trackImpressionsAndRefresh runs.
            if ((dirtyFlags & 0x1eL) != 0) {
                if (item != null) {
                    // read item.getProgressState()
                    Count = item.getProgressState();
                }
                updateRegistration(1, Count);

                if ((dirtyFlags & 0x1aL) != 0 && Count != null) {
                    Count.get();
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Spacing from a dimension resource and a null item animator are applied only on a
            // full rebind.
            app.binding.RecyclerViewUtils.setItemSpacing(this.mRecyclerView, this.mRecyclerView.getResources().getDimension(app.di2.DimenRes.listItemSpacing));
            app.binding.RecyclerViewUtils.setItemAnimator(this.mRecyclerView, null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Mask 0x1c is listener, item or full rebind; the adapter gets both values even if
            // either is null.
            app.servicemain.ServiceMainBindingAdapterKt.setBannerItem(this.mRecyclerView, item, viewModel);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            app.impression.ImpressionTrackingKt.trackImpressionsAndRefresh(this.mRecyclerView, Count, viewModel);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.label, TitleJavaLangObjectNullTitleGet);
        }
    }
}
