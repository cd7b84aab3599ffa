/*
 * Binds one local-media cell. The square image is loaded from a LocalMediaItem.TextItem's media
 * and the label shows its text. A click on the square container calls onSelectionCleared on the
 * MediaPickerCallbacks handler. Both are plain variables with no observed fields, so only the two
 * setters trigger rebinds. executeBindings then updates the views selected by the bits those
 * setters set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.localmedia.LocalMedia;
import com.telretec.base.view.widget.SquareImageView;
import com.telretec.base.view.widget.SquareRelativeLayout;
import com.telretec.triple.feature.localmedia.LocalMediaItem;
import com.telretec.triple.feature.localmedia.MediaPickerCallbacks;

public class LocalMediaItemBindingImpl extends MediaPickerBinding implements ClickListener.ClickCallback
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static
    {
        sIncludes = null;
        sViewsWithIds = null;
    }


    @NonNull
    private final SquareRelativeLayout container;
    @NonNull
    private final SquareImageView imageView;
    @NonNull
    private final TextView labelText;

    /**
     * Created once with callback id 1 and routed back to onItemClick; it is attached to the
     * container only on a full rebind.
     */
    private final View.OnClickListener clickListener;
    /**
     * Bits: 1 click handler, 2 media, 4 full rebind.
     */
    private long mDirtyFlags = -1L;
    public LocalMediaItemBindingImpl( @NonNull DataBindingComponent bindingComponent, @NonNull View root )
    {
        this( bindingComponent, root, mapBindings( bindingComponent, root, 3, sIncludes, sViewsWithIds ) );
    }
    private LocalMediaItemBindingImpl( DataBindingComponent bindingComponent, View root, Object[] bindings )
    {
        super( bindingComponent, root, 0
                );

        this.container = ( SquareRelativeLayout ) bindings[ 0 ];
        this.container.setTag( null );
        this.imageView = ( SquareImageView ) bindings[ 1 ];
        this.imageView.setTag( null );
        this.labelText = ( TextView ) bindings[ 2 ];
        this.labelText.setTag( null );

        setRootTag( root );
        this.clickListener = new ClickListener( this, 1 );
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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * 31 maps to setClickHandler and 49 to setMedia. Other ids return false, and a value of the
     * wrong type fails the cast.
     */
    public boolean setVariable( int variableId, @Nullable Object variable )
    {

        boolean variableSet = true;
        if ( 31 == variableId )
        {
            setClickHandler( ( MediaPickerCallbacks ) variable );
        }
        else if ( 49 == variableId )
        {
            setMedia( ( LocalMediaItem.TextItem ) variable );
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler( @Nullable MediaPickerCallbacks ClickHandler )
    {

        // Bit 1 drives no view update. onItemClick reads mediaViewModel at click time, so a new
        // handler takes effect without reattaching the listener.
        this.mediaViewModel = ClickHandler;
        synchronized (this)
        {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged( 31 );
        super.requestRebind();
    }

    public void setMedia( @Nullable LocalMediaItem.TextItem Media )
    {

        this.itemViewModel = Media;
        synchronized (this)
        {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged( 49 );
        super.requestRebind();
    }

    /**
     * With zero observed local fields there is nothing to react to, so every notification reports
     * no change.
     */
    @Override
    protected boolean onFieldChange( int localFieldId, Object object, int fieldId )
    {
        return false;
    }
    @Override
    public final void onItemClick( int position, View view )
    {

        // Copying the field to a local means the null check and the call use the same handler;
        // with none set, the click is ignored.
        MediaPickerCallbacks mediaViewModel = this.mediaViewModel;

        if ( mediaViewModel != null )
        {
            mediaViewModel.onSelectionCleared();
        }
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        LocalMedia mediaValue = null;
        String mediaText = null;

        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocalMediaItem.TextItem media = this.itemViewModel;
        // Mask 6 is media bit 2 or full-rebind bit 4. A null item leaves both values null, so the
        // image binder receives null media and the label is cleared.
        if ( ( dirtyFlags & 6 ) != 0 && media != null )
        {
            mediaValue = media.getMedia();
            mediaText = media.getText();
        }
        if ( ( dirtyFlags & 4 ) != 0 )
        {
            ViewExtensionsKt.setClickListener( this.container, this.clickListener, null );
        }
        if ( ( dirtyFlags & 6 ) != 0 )
        {
            ImageViewBindingAdapterKt.setMediaImage( this.imageView, mediaValue );
            TextViewBindingAdapter.setText( this.labelText, mediaText );
        }
    }
}
