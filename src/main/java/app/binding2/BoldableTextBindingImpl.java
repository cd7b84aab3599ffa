/*
 * Binds a scrolling layout to a ReviewFormViewModel and a title ObservableField. The title is
 * written two-way into nameText. One observable boolean, reached through the view model's
 * reservation LiveData, switches the title and value text styles and colours and the visibility of
 * two images. Setters and observer callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits and updates only the views whose bits are
 * set. The observed slots are 0 user flag, 1 bold flag, 2 state LiveData and 3 title.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.R;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.checklist.viewmodel.ReviewFormViewModel;
import app.spot.ReservationHistoriesUiModel;

public class BoldableTextBindingImpl extends ScrollContentBinding2
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Views that have an id but no binding expression are found by id and placed at binding
     * indices 6 to 10, after the bound views at 0 to 5; mapBindings therefore sizes the array to
     * 11.
     */
    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( R.id.bodyViewId, 6 );
        sViewsWithIds.put( R.id.topImageId, 7 );
        sViewsWithIds.put( R.id.containerId, 8 );
        sViewsWithIds.put( R.id.scrollViewId, 9 );
        sViewsWithIds.put( R.id.contentLayoutId, 10 );
    }


    @NonNull
    private final LinearLayout container5;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView valueText;
    @NonNull
    private final ImageView iconImage;

    /**
     * Reverse half of the two-way binding on nameText: when its text changes, the new string is
     * written into the current title field. If no title is set, the edit is not stored anywhere.
     */
    private InverseBindingListener textChangedCallback = new InverseBindingListener()
    {
        @Override
        public void onChange()
        {
            String textAndroidTextAttrChanged = TextViewBindingAdapter.getTextString( nameText );
            ObservableField< String > textReceiver = text;
            if ( textReceiver != null ) {
                textReceiver.set( textAndroidTextAttrChanged );
            }
        }
    };

    /**
     * Bit layout: 1 user flag, 2 bold flag, 4 state LiveData, 8 title, 16 view model, 32 full
     * rebind. The initial -1 marks everything dirty until invalidateAll in the constructor narrows
     * it to bit 32.
     */
    private long mDirtyFlags = -1L;
    public BoldableTextBindingImpl( @NonNull DataBindingComponent bindingComponent, @NonNull View root )
    {
        this( bindingComponent, root, mapBindings( bindingComponent, root, 11, sIncludes, sViewsWithIds ) );
    }
    private BoldableTextBindingImpl( DataBindingComponent bindingComponent, View root, Object[] bindings )
    {
        super( bindingComponent, root, 4
                , ( ImageView ) bindings[ 7 ]
                , ( LinearLayout ) bindings[ 10 ]
                , ( ImageView ) bindings[ 2 ]
                , ( ScrollView ) bindings[ 9 ]
                , ( TextView ) bindings[ 1 ]
                , ( ConstraintLayout ) bindings[ 8 ]
                , ( TextView ) bindings[ 6 ]
        );

        // Tags on the expression-bound views are cleared now that mapBindings has located them.
        // setRootTag links the root back to this binding, and invalidateAll schedules the first
        // full pass.
        this.container5 = ( LinearLayout ) bindings[ 0 ];
        this.container5.setTag( null );
        this.nameText = ( TextView ) bindings[ 3 ];
        this.nameText.setTag( null );
        this.valueText = ( TextView ) bindings[ 4 ];
        this.valueText.setTag( null );
        this.iconImage = ( ImageView ) bindings[ 5 ];
        this.iconImage.setTag( null );
        this.bottomImage.setTag( null );
        this.titleView.setTag( null );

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
        return false;
    }

    public void invalidateAll()
    {
        synchronized (this)
        {
            // Only bit 32 is set, but every mask tested in executeBindings includes 32, so one
            // full pass refreshes every view and also attaches the text watcher.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * Routes by variable id: 103 goes to setTitle and 101 to setViewModel. Any other id returns
     * false, telling the caller this layout has no such variable. A value of the wrong type fails
     * the cast.
     */
    public boolean setVariable( int variableId, @Nullable Object variable )
    {

        boolean variableSet = true;
        if ( 103 == variableId )
        {
            setTitle( ( ObservableField< String > ) variable );
        }
        else if ( 101 == variableId )
        {
            setViewModel( ( ReviewFormViewModel ) variable );
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel( @Nullable ReviewFormViewModel ViewModel )
    {

        // Bit 16 is part of masks 55, 53 and 54, so the next pass refetches the reservation
        // LiveData and re-registers both flags from it.
        this.viewModel = ViewModel;
        synchronized (this)
        {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged( 101 );
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange( int localFieldId, Object object, int fieldId )
    {
        // Slot numbers match the updateRegistration and updateLiveDataRegistration calls in
        // executeBindings; an unknown slot reports no change.
        switch ( localFieldId )
        {
            case 0 :
                return onChangeUserFlag( ( ObservableBoolean ) object, fieldId );
            case 1 :
                return onChangeBoldFlag( ( ObservableBoolean ) object, fieldId );
            case 2 :
                return onChangeStateData( ( LiveData< ReservationHistoriesUiModel > ) object, fieldId );
            case 3 :
                return onChangeTitle( ( ObservableField< String > ) object, fieldId );
        }
        return false;
    }
    private boolean onChangeUserFlag( ObservableBoolean UserFlag, int fieldId )
    {
        // Only fieldId 0, the data-binding id for a change to the observable as a whole, marks the
        // bit. Other field ids return false, so no rebind is requested; the three handlers below
        // follow the same rule.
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
    private boolean onChangeBoldFlag( ObservableBoolean BoldFlag, int fieldId )
    {
        if ( fieldId == 0 )
        {
            synchronized (this)
            {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateData( LiveData< ReservationHistoriesUiModel > StateData, int fieldId )
    {
        if ( fieldId == 0 )
        {
            synchronized (this)
            {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle( ObservableField< String > Title, int fieldId )
    {
        if ( fieldId == 0 )
        {
            synchronized (this)
            {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Bits are copied and cleared under the lock, so a change arriving while views are
            // being set lands in fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField< String > title = text;
        ReviewFormViewModel viewModel = this.viewModel;
        String textValue = null;
        boolean isBold = false;
        int titleTextColor = 0;
        int valueTextColor = 0;
        String textBoldValue = null;
        String valueTextBoldValue = null;
        boolean boldFlagValue = false;
        boolean bottomImageInvisible = false;
        LiveData< ReservationHistoriesUiModel > stateData = null;
        ReservationHistoriesUiModel stateValue = null;
        ObservableBoolean userFlag = null;
        ObservableBoolean boldFlag = null;

        // Mask 40 is title bit 8 plus full-rebind bit 32. A null title leaves textValue null,
        // which clears nameText.
        if ( ( dirtyFlags & 40L ) != 0 && title != null )
        {
            textValue = title.get();
        }
        // Mask 55 (1, 2, 4, 16, 32) covers every bit that can change the reservation chain. With a
        // null view model, null is passed to updateLiveDataRegistration, which drops any previous
        // LiveData observer; observing LiveData also needs a lifecycle owner.
        if ( ( dirtyFlags & 55L ) != 0 )
        {
            if ( viewModel != null )
            {
                stateData = viewModel.getReservationView();
            }
            updateLiveDataRegistration( 2, stateData );

            if ( stateData != null )
            {
                stateValue = stateData.getValue();
            }
            // Mask 53 is 1|4|16|32: user flag, LiveData, view model or full rebind. With no state
            // value or no flag, isBold stays false.
            if ( ( dirtyFlags & 53L ) != 0 )
            {
                if ( stateValue != null )
                {
                    // The user flag and the bold flag are both read from the same getVisible()
                    // observable, registered in slots 0 and 1, so both branches follow one value.
                    userFlag = stateValue.getVisible();
                }
                updateRegistration( 0, userFlag );

                if ( userFlag != null )
                {
                    isBold = userFlag.get();
                }
                if ( ( dirtyFlags & 53L ) != 0 )
                {
                    if ( isBold )
                    {
                        dirtyFlags |= 10880L;
                    }
                    else
                    {
                        dirtyFlags |= 5440L;
                    }
                }
                // Worked case: isBold true gives the title "bold" in primaryColor, the value
                // "normal" in secondaryColor, and hides iconImage. false swaps both styles and
                // colours and shows iconImage, so the two texts always get opposite weights.
                textBoldValue = isBold ? "bold" : "normal";
                titleTextColor = isBold ? getColorFromResource( this.titleView, R.color.primaryColor ) : getColorFromResource( this.titleView, R.color.secondaryColor );
                valueTextBoldValue = isBold ? "normal" : "bold";
                valueTextColor = getColorFromResource( this.valueText, isBold ? R.color.secondaryColor : R.color.primaryColor );
            }
            if ( ( dirtyFlags & 54L ) != 0 )
            {
                if ( stateValue != null )
                {
                    boldFlag = stateValue.getVisible();
                }
                updateRegistration( 1, boldFlag );

                if ( boldFlag != null )
                {
                    boldFlagValue = boldFlag.get();
                }
                // A false or unavailable flag hides the bottom image. For example, a null state
                // value leaves boldFlagValue false, so bottomImageInvisible is true.
                bottomImageInvisible = !boldFlagValue;
            }
        }
        if ( ( dirtyFlags & 40L ) != 0 )
        {
            TextViewBindingAdapter.setText( this.nameText, textValue );
        }
        if ( ( dirtyFlags & 32L ) != 0 )
        {
            // The watcher is attached only on a full rebind because it looks up the current title
            // field at each edit and needs no reattaching when the title changes.
            TextViewBindingAdapter.setTextWatcher( this.nameText, null, null, null, textChangedCallback );
        }
        // Colours, styles and icon visibility are applied together under one mask, so titleView
        // and valueText never show a mix of old and new states.
        if ( ( dirtyFlags & 53L ) != 0 )
        {
            this.valueText.setTextColor( valueTextColor );
            TextViewUtilsKt.setTextStyle( this.valueText, valueTextBoldValue );
            ViewExtensionsKt.setInvisible( this.iconImage, isBold );
            this.titleView.setTextColor( titleTextColor );
            TextViewUtilsKt.setTextStyle( this.titleView, textBoldValue );
        }
        if ( ( dirtyFlags & 54L ) != 0 )
        {
            ViewExtensionsKt.setInvisible( this.bottomImage, bottomImageInvisible );
        }
    }

    public void setTitle( @Nullable ObservableField< String > Title )
    {

        // Registering slot 3 before storing the field makes later set() calls on this
        // ObservableField reach onChangeTitle; registering a new field replaces the listener on
        // the previous one.
        updateRegistration( 3, Title );
        this.text = Title;
        synchronized (this)
        {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged( 103 );
        super.requestRebind();
    }
}
