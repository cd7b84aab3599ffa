/*
 * Binds a screen with two recycler views, a container and an included empty-state layout held as a
 * ToggleBinding header. Two plain booleans drive it. isExpanded, stored in the inherited visible
 * field, sets the first recycler's corner radius and shows or hides the container. hasItems,
 * stored in selected, sets the header's checked state. The header binding is invalidated, rebound,
 * checked for pending work and given the lifecycle owner together with this binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BackgroundBindingAdapter;
import app.R;
import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;

public class ItineraryListBindingImpl extends ScrollCenterRecyclerBinding
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root at index 0 includes view_empty_user_itineraries, whose binding occupies index 4;
     * mapBindings builds it there within 5 slots.
     */
    static
    {
        sIncludes = new ViewDataBinding.IncludedLayouts( 5 );
        sIncludes.setIncludes(
                0
                , new String[] { "view_empty_user_itineraries" }
                , new int[] { 4 }
                , new int[] { R.layout.view_empty_user_itineraries }
        );
        sViewsWithIds = null;
    }


    @NonNull
    private final ConstraintLayout container6;
    /**
     * Bits: 1 header change, 2 isExpanded, 4 hasItems, 8 full rebind.
     */
    private long mDirtyFlags = -1L;
    public ItineraryListBindingImpl( @NonNull DataBindingComponent bindingComponent, @NonNull View root )
    {
        this( bindingComponent, root, mapBindings( bindingComponent, root, 5, sIncludes, sViewsWithIds ) );
    }
    private ItineraryListBindingImpl( DataBindingComponent bindingComponent, View root, Object[] bindings )
    {
        super( bindingComponent, root, 1
                , ( ToggleBinding ) bindings[ 4 ]
                , ( RecyclerView ) bindings[ 1 ]
                , ( ConstraintLayout ) bindings[ 2 ]
                , ( ScrollToCenterWhenClickRecyclerView ) bindings[ 3 ]);

        // setContainedBinding makes the header binding route its rebind requests through this
        // binding, so both update in one pass.
        setContainedBinding( this.header );
        this.container6 = ( ConstraintLayout ) bindings[ 0 ];
        this.container6.setTag( null );
        this.recyclerView.setTag( null );
        this.container.setTag( null );
        this.centerRecyclerView.setTag( null );

        setRootTag( root );
        invalidateAll();
    }

    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if ( mDirtyFlags != 0L )
            {
                return true;
            }
        }
        // Pending work in the header also counts, so a caller waiting for bindings doesn't see the
        // screen half updated.
        if ( this.header.hasPendingBindings() )
        {
            return true;
        }
        return false;
    }

    public void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 8 is in every mask tested in executeBindings, so one full pass sets item
            // spacing, corner radius, container visibility and the header state. The header is
            // invalidated here too.
            mDirtyFlags = 8L;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    /**
     * 77 maps to setIsExpanded and 47 to setHasItems. Because the value is unboxed to boolean, a
     * null variable throws NullPointerException; other ids return false.
     */
    public boolean setVariable( int variableId, @Nullable Object variable )
    {

        boolean variableSet = true;
        if ( 77 == variableId )
        {
            setIsExpanded( ( boolean ) variable );
        }
        else if ( 47 == variableId )
        {
            setHasItems( ( boolean ) variable );
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHasItems( boolean HasItems )
    {

        this.selected = HasItems;
        synchronized (this)
        {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged( 47 );
        super.requestRebind();
    }

    public void setIsExpanded( boolean IsExpanded )
    {

        this.visible = IsExpanded;
        synchronized (this)
        {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged( 77 );
        super.requestRebind();
    }
    /**
     * Forwarded to the header so its observers follow the same lifecycle as the outer binding.
     */
    public void setLifecycleOwner( @Nullable LifecycleOwner lifecycleOwner )
    {
        super.setLifecycleOwner( lifecycleOwner );
        this.header.setLifecycleOwner( lifecycleOwner );
    }

    /**
     * Slot 0 is the included ToggleBinding, the only local field. Its bit 1 is in none of the
     * masks in executeBindings, so the pass it triggers only rebinds the header itself at the end.
     */
    @Override
    protected boolean onFieldChange( int localFieldId, Object object, int fieldId )
    {
        switch ( localFieldId )
        {
            case 0 :
                return onChangeEmptyState( ( ToggleBinding ) object, fieldId );
        }
        return false;
    }
    private boolean onChangeEmptyState( ToggleBinding EmptyState, int fieldId )
    {
        if ( fieldId == 0 )
        {
            synchronized (this)
            {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        float recyclerViewBackgroundCornerRadius = 0f;
        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isExpanded = this.visible;
        boolean hasItems = this.selected;

        // Mask 10 is isExpanded bit 2 plus full-rebind bit 8. Example: expanded true reads
        // R.dimen.expandedSpacing as the corner radius and makes the container visible; false
        // reads collapsedSpacing and sets the container gone.
        if ( ( dirtyFlags & 10 ) != 0 )
        {
            if ( ( dirtyFlags & 10 ) != 0 )
            {
                if ( isExpanded )
                {
                    dirtyFlags |= 32;
                }
                else
                {
                    dirtyFlags |= 16;
                }
            }
            recyclerViewBackgroundCornerRadius =
                    this.recyclerView.getResources().getDimension(
                            isExpanded ? R.dimen.expandedSpacing : R.dimen.collapsedSpacing
                    );
        }
        // Mask 12, hasItems bit 4 or bit 8, pushes hasItems into the header's checked state.
        if ( ( dirtyFlags & 12 ) != 0 )
        {
            this.header.setChecked( hasItems );
        }
        if ( ( dirtyFlags & 10 ) != 0 )
        {
            BackgroundBindingAdapter.setCornerRadius( this.recyclerView, recyclerViewBackgroundCornerRadius );
            ViewExtensionsKt.setVisibleOrGone( this.container, isExpanded );
        }
        // The centering recycler's item spacing depends on no variable, so it is set only on a
        // full rebind.
        if ( ( dirtyFlags & 8 ) != 0 )
        {
            RecyclerViewUtils.setItemSpacing(
                    this.centerRecyclerView,
                    this.centerRecyclerView.getResources().getDimension( R.dimen.itemSpacing )
            );
        }

        // Runs the header's own pending bindings last, so the checked state set above appears in
        // the same pass.
        ViewDataBinding.executeBindingsOn( this.header );
    }
}
