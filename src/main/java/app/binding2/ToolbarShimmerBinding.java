/*
 * Binds a collapsing-toolbar screen with a header (trip count text, icon, subtitle), a shimmer
 * placeholder and three RecyclerViews. The constructor maps 21 binding slots, hands most views to
 * the ContentLayoutBinding superclass, and calls invalidateAll. setItem and setPresenter store a
 * CommunityFilterUiModel and a UserAdapter and set dirty bits 0x1 and 0x2; setListener only stores
 * its value. executeBindings takes a snapshot of the bits and updates three groups: header values
 * when the item changes, shimmer and list spacing once on full invalidation, and the tag list's
 * adapter and data whenever the item or the adapter changes.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import app.feature.date.TagFilterListener;
import app.feature.profile.CommunityFilterUiModel;
import app.feature.profile.CommunityUiBindings;
import app.di2.DimenRes;
import app.di2.ViewIds;
import app.ui.reply.UserAdapter;

public class ToolbarShimmerBinding extends ContentLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views occupy slots 8 to 20. Slots 0 to 7 are not listed here; they hold the
     * coordinator, the root layout and the six views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.include_header, 8);
        sViewsWithIds.put(ViewIds.app_bar, 9);
        sViewsWithIds.put(ViewIds.collapsing_toolbar, 10);
        sViewsWithIds.put(ViewIds.divider, 11);
        sViewsWithIds.put(ViewIds.frame_container, 12);
        sViewsWithIds.put(ViewIds.overlay, 13);
        sViewsWithIds.put(ViewIds.toolbar, 14);
        sViewsWithIds.put(ViewIds.start_button, 15);
        sViewsWithIds.put(ViewIds.end_button, 16);
        sViewsWithIds.put(ViewIds.action_button, 17);
        sViewsWithIds.put(ViewIds.swipe_refresh, 18);
        sViewsWithIds.put(ViewIds.content_list, 19);
        sViewsWithIds.put(ViewIds.country_category_title, 20);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final CoordinatorLayout coordinator;
    /**
     * Bits: 0x1 item, 0x2 adapter, 0x8 full invalidation.
     */
    private long dirtyFlags = -1L;
    public ToolbarShimmerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 21 must exceed the highest slot used, which is 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ToolbarShimmerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match ContentLayoutBinding's constructor, not slot order. Slot 8 is
        // an included layout: it is wrapped with FrameTwoLinearBinding.bind when present and
        // passed as null when absent.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[9]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (bindings[8] != null) ? FrameTwoLinearBinding.bind((View) bindings[8]) : null
            , (View) bindings[13]
            , (FrameLayout) bindings[12]
            , (ShimmerFrameLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (View) bindings[11]
            , (ImageButton) bindings[15]
            , (RecyclerView) bindings[19]
            , (ImageButton) bindings[17]
            , (SwipeRefreshLayout) bindings[18]
            , (Toolbar) bindings[14]
            , (CollapsingToolbarLayout) bindings[10]
            , (RecyclerView) bindings[6]
            , (ImageButton) bindings[16]
            , (TextView) bindings[20]
        );
        // Clears the tags of the captured views: slots 1 to 6 through the superclass fields here,
        // and slots 0 and 7 below.
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        this.shimmerLayout.setTag(null);
        this.mainList.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[7];
        this.rootLayout.setTag(null);
        this.tertiaryList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return dirtyFlags != 0;
            }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (localFieldCount 0), so every change notification returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 12, 26 and 31 map to setItem, setPresenter and setListener; any other id returns
        // false and stores nothing.
        boolean variableSet = true;
        if (12 == variableId) {
            setItem((CommunityFilterUiModel) variable);
        }
        else if (26 == variableId) {
            setPresenter((UserAdapter) variable);
        }
        else if (31 == variableId) {
            setListener((TagFilterListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(CommunityFilterUiModel Item) {
        // Stores the model in the superclass field named presenter, which executeBindings reads
        // back as Item.
        this.presenter = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setPresenter(UserAdapter Presenter) {
        // The adapter goes into the superclass field named listener, which executeBindings reads
        // back as Presenter.
        this.listener = (UserAdapter)Presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setListener(TagFilterListener Listener) {
        // Stores into the field named viewModel with no dirty bit or rebind; executeBindings does
        // not read it.
        this.viewModel = Listener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; bits that a setter sets during this pass wait for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CommunityFilterUiModel Item = this.presenter;
        UserAdapter Presenter = this.listener;
        String itemName2 = null;
        int tripCount = 0;
        int preparingTripCount = 0;
        boolean nameIsNull = false;
        List itemTags = null;
        String itemImageUrl = null;

        // 0xb is 0x1, 0x2 or 0x8, and inside it the item's tags are read even for an adapter-only
        // change, because setAdapterWithData takes the current list with the new adapter. Example:
        // after setPresenter alone the bits are 0x2, so the tags are re-read, the 0x9 block is
        // skipped, and the header keeps its values.
        if ((dirtyFlags & 0xbL) != 0) {

            // 0x9 means an item change or full invalidation. With a null item the counts stay 0,
            // the strings stay null, and nameIsNull comes out true.
            if ((dirtyFlags & 0x9L) != 0) {

                if (Item != null) {
                    // read item.onTripCount
                    tripCount = Item.getOnTripCount();
                }
                if (Item != null) {
                    // read item.name2
                    itemName2 = Item.getName2();
                }
                if (Item != null) {
                    // read item.preparingTripCount
                    preparingTripCount = Item.getPreparingTripCount();
                }
                if (Item != null) {
                    // read item.imageUrl
                    itemImageUrl = Item.getImageUrl();
                }


                // read item.name2 == null
                nameIsNull = (itemName2) == (null);
            }
                // read item.tags
                itemTags = ((Item != null) ? (Item.getTags()) : (null));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Both counts are passed, and CommunityUiBindings.setTripCountText decides what text
            // results.
            CommunityUiBindings.setTripCountText(this.titleView, preparingTripCount, tripCount);
            // Loads itemImageUrl with two Boolean options set true and every other option null.
            ImageViewBindingAdapterKt.loadImage(this.iconView, itemImageUrl, null, null, null, null, null, null, null, (Boolean) true, (Boolean) true, null
                , null, null, null
                , null, null, null);
            TextViewBindingAdapter.setText(this.subtitleView, itemName2);
            // Passes whether name2 is null, so the subtitle's state follows the text set just
            // above.
            ViewExtensionsKt.setInvisible(this.subtitleView, nameIsNull);
        }
        // Runs only on full invalidation, which the constructor triggers: turns the shimmer on and
        // applies item spacing to two lists from two dimension resources.
        if ((dirtyFlags & 0x8L) != 0) {

            ViewExtensionsKt.setShimmerVisible(this.shimmerLayout, true);
            RecyclerViewUtils.setItemSpacing(this.mainList, this.mainList.getResources().getDimension(DimenRes.main_list_spacing));
            RecyclerViewUtils.setItemSpacing(this.tertiaryList, this.tertiaryList.getResources().getDimension(DimenRes.tag_list_spacing));
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Runs for item and adapter changes alike; Presenter and itemTags may be null when not
            // yet set.
            RecyclerViewUtils.setAdapterWithData(this.tertiaryList, Presenter, itemTags);
        }
    }

}
