/*
 * Fills the parent's view fields by calling findViewById on the inflated root once per view,
 * casting wherever the field type is narrower than View. It keeps two untyped variables and a set
 * of dirty bits. setVariable stores a value, ORs in that variable's bit under the lock and
 * schedules a rebind, while executeBindings only clears the bits. hasPendingBindings therefore
 * reports true from construction, and again after each accepted setVariable, until the next pass.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.telretec.triple.R;
import com.telretec.triple.view.widget.ClearableEditText;

import app.binding2.ListItemBinding2;

/**
 * Binds the views of activity_search_poi_map by id. The layout binds no expressions: the screen's two variables, the
 * search query (73) and the plan toggle (79), are held for it.
 */
public class ActivitySearchPoiMapBindingImpl extends ActivitySearchPoiMapBinding {

    @Nullable
    private Object searchQuery;

    @Nullable
    private Object showPlan;

    private long dirtyFlags = -1;

    public ActivitySearchPoiMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root is searched for each id in parameter order. A view missing from the layout
        // yields null, and a view of another type throws a ClassCastException here. The
        // mapFragment field receives the view whose id is mapContainer.
        super(bindingComponent, root, 0,
            (AppBarLayout) root.findViewById(R.id.appBar),
            (CardView) root.findViewById(R.id.searchToolBar),
            root.findViewById(R.id.editTextBackground),
            (ClearableEditText) root.findViewById(R.id.editText),
            root.findViewById(R.id.clearButton),
            root.findViewById(R.id.searchButton),
            (ImageButton) root.findViewById(R.id.backButton),
            (FragmentContainerView) root.findViewById(R.id.mapContainer),
            root.findViewById(R.id.touchOverlay),
            root.findViewById(R.id.cameraRangeInfo),
            root.findViewById(R.id.mapButton),
            root.findViewById(R.id.findAgainButton),
            root.findViewById(R.id.myLocationButton),
            root.findViewById(R.id.showPlanButton),
            (ConstraintLayout) root.findViewById(R.id.searchLayout),
            (ConstraintLayout) root.findViewById(R.id.cardLayout),
            (ConstraintLayout) root.findViewById(R.id.footerLayout),
            (ImageView) root.findViewById(R.id.bottomSheetIcon),
            (RecyclerView) root.findViewById(R.id.quickSearchRecyclerView),
            (RecyclerView) root.findViewById(R.id.categoryTabRecyclerView),
            (RecyclerView) root.findViewById(R.id.presetTabRecyclerView),
            (RecyclerView) root.findViewById(R.id.presetPoiRecyclerView),
            (RecyclerView) root.findViewById(R.id.searchResultRecyclerView),
            root.findViewById(R.id.selectedItemContainer),
            root.findViewById(R.id.selectedItemShadow),
            (RecyclerView) root.findViewById(R.id.selectedItemRecyclerView),
            root.findViewById(R.id.submitButton),
            ListItemBinding2.bind(root.findViewById(R.id.firstTabBar)),
            ListItemBinding2.bind(root.findViewById(R.id.secondTabBar)),
            ListItemBinding2.bind(root.findViewById(R.id.thirdTabBar)),
            ListItemBinding2.bind(root.findViewById(R.id.emptyView)));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 sits above the variable bits 0x1 and 0x2. Assigning it drops any bits set
            // earlier.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false before any flag or rebind changes.
        switch (variableId) {
            case 73:
                searchQuery = variable;
                break;
            case 79:
                showPlan = variable;
                break;
            default:
                return false;
        }
        synchronized (this) {
            // Only 73 and 79 reach this line, so 73 sets 0x1 and 79 sets 0x2. Right after
            // invalidateAll, a call with 79 leaves the flags at 0x6.
            dirtyFlags |= variableId == 73 ? 0x1L : 0x2L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing all bits is the whole pass; the stored variables stay as they are.
            dirtyFlags = 0;
        }
    }
}
