/*
 * Binds a shimmering skeleton placeholder made of three included row layouts inside a linear
 * container. The section model supplies two observable integers, an item width and a column count.
 * These are registered in slots 0 and 1, so their changes set bits 1 and 2, while setViewModel
 * sets bit 4 and invalidateAll sets bit 8. Each pass passes the width to all three rows and shows
 * the third row only when the column count is above two. It then flushes the three child bindings.
 * Invalidation, pending checks and the lifecycle owner are all passed on to the rows.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.ViewExtensionsKt;
import app.di2.ResourceIdTable;
import app.di2.ViewIds;
import app.servicemain.SectionUiModel2;

import com.facebook.shimmer.ShimmerFrameLayout;

public class PostCurationSkeletonBinding extends ItemBaseBinding2 {
    /**
     * Six binding slots; the static block declares the three included rows.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ShimmerFrameLayout shimmerLayout;
    @NonNull
    private final LinearLayout contentContainer;
    private final SelectableItemBinding2 firstView;
    private final SelectableItemBinding2 secondView;
    private final SelectableItemBinding2 thirdView;
    private long flags = -1L;

    static {
        // The three rows are included under the view at index 1, land in binding slots 2, 3 and 4,
        // and all use the same row layout.
        sIncludes.setIncludes(1, new String[]{"layout_service_main_recommendations_item_row_skeleton", "layout_service_main_recommendations_item_row_skeleton", "layout_service_main_recommendations_item_row_skeleton"}, new int[]{2, 3, 4}, new int[]{ResourceIdTable.layout_service_main_recommendations_item_row_skeleton, ResourceIdTable.layout_service_main_recommendations_item_row_skeleton, ResourceIdTable.layout_service_main_recommendations_item_row_skeleton});
        sViewsWithIds = new SparseIntArray();
        // The placeholder view is found by id and stored in slot 5, which goes to the superclass.
        sViewsWithIds.put(ViewIds.skeletonPlaceholder, 5);
    }

    public PostCurationSkeletonBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private PostCurationSkeletonBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // fieldCount 2 matches the two observable registrations made in executeBindings.
        super(bindingComponent, view, 2, (View) bindings[5]);

        this.shimmerLayout = (ShimmerFrameLayout) bindings[0];
        this.shimmerLayout.setTag(null);
        this.contentContainer = (LinearLayout) bindings[1];
        this.contentContainer.setTag(null);
        this.firstView = (SelectableItemBinding2) bindings[2];
        // Registers each row as a child binding of this one.
        setContainedBinding(this.firstView);
        this.secondView = (SelectableItemBinding2) bindings[3];
        setContainedBinding(this.secondView);
        this.thirdView = (SelectableItemBinding2) bindings[4];
        setContainedBinding(this.thirdView);

        setRootTag(view);
        invalidateAll();
    }

    /**
     * Slot 0 holds the model's item width; a change sets bit 1, which falls under mask 0xD.
     */
    private boolean onChangeSkeletonCount1(ObservableField<Integer> count, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.flags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the column count; a change sets bit 2, which falls under mask 0xE.
     */
    private boolean onChangeSkeletonCount2(ObservableField<Integer> count, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.flags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own flags first, then each row in order; any pending row makes the whole
            // skeleton pending.
            if (this.flags != 0) {
                return true;
            }
        }
        if (this.firstView.hasPendingBindings()) {
            return true;
        } else if (this.secondView.hasPendingBindings()) {
            return true;
        } else if (this.thirdView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 matches every mask, and each row is invalidated too, so everything rebinds on
            // the next pass.
            this.flags = 8;
        }
        this.firstView.invalidateAll();
        this.secondView.invalidateAll();
        this.thirdView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldCount, Object object, int fieldId) {
        switch (localFieldCount) {
            case 0:
                return onChangeSkeletonCount1((ObservableField) object, fieldId);
            case 1:
                return onChangeSkeletonCount2((ObservableField) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.firstView.setLifecycleOwner(lifecycleOwner);
        this.secondView.setLifecycleOwner(lifecycleOwner);
        this.thirdView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variableObject) {
        // Only id 49, the model, is handled; any other id returns false.
        if (49 == variableId) {
            setViewModel((SectionUiModel2.RecommendationsUiModel) variableObject);
            return true;
        }
        return false;
    }

    public void setViewModel(SectionUiModel2.RecommendationsUiModel viewModel) {
        this.contentHolder = viewModel;
        synchronized (this) {
            // Bit 4 falls in both 0xD and 0xE, so a new model re-reads and re-registers both
            // observables.
            this.flags |= 4;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.flags;
            this.flags = 0;
        }
        SectionUiModel2.RecommendationsUiModel model = this.contentHolder;

        Integer position = null;
        boolean isMultiColumn = false;
        if ((flags & 0xF) != 0) {
            if ((flags & 0xD) != 0) {
                // A null model or a null field leaves position null, and each row then receives
                // null.
                ObservableField<Integer> section = (model != null) ? model.getItemWidth() : null;
                updateRegistration(0, section);

                if (section != null) {
                    position = section.get();
                }
            }
            if ((flags & 0xE) != 0) {
                ObservableField<Integer> columnCount = (model != null) ? model.getColumnCount() : null;
                updateRegistration(1, columnCount);

                Integer columns = null;
                if (columnCount != null) {
                    columns = columnCount.get();
                }
                // safeUnbox turns a null count into 0. For example, 3 columns gives true and shows
                // the third row, while 2 or null gives false and hides it.
                isMultiColumn = ViewDataBinding.safeUnbox(columns) > 2;
            }
        }

        if ((flags & 0x8) != 0) {
            // The shimmer is switched on only during a full rebind.
            ViewExtensionsKt.setShimmerVisible(this.shimmerLayout, true);
        }
        if ((flags & 0xD) != 0) {
            // The item-width value goes to every row's setPosition.
            this.firstView.setPosition(position);
            this.secondView.setPosition(position);
            this.thirdView.setPosition(position);
        }
        if ((flags & 0xE) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.thirdView.getRoot(), isMultiColumn);
        }
        // The rows are flushed on every pass, even when this binding's own flags were 0, so values
        // set on them above take effect now.
        ViewDataBinding.executeBindingsOn(this.firstView);
        ViewDataBinding.executeBindingsOn(this.secondView);
        ViewDataBinding.executeBindingsOn(this.thirdView);
    }
}
