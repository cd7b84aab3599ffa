/*
 * Binds a ListItem.PoiItem and a PoiClickListener to a row with an image, a name and an action
 * button. The item is read through plain getters, not observables, so onFieldChange always returns
 * false. Views refresh only when setDocument or invalidateAll sets a dirty bit and executeBindings
 * runs. Clicks on the row and on the button reach onItemClick, which passes the current item to
 * the listener.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.ClickListener;
import app.extras.PoiTextFormatter;
import app.spot.ListItem;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import search.ui.PoiClickListener;

import com.telretec.triple.api.model.response.DocumentType;
import com.telretec.triple.view.widget.RoundedStrokeImageView;

public class DocumentItemBinding2 extends ProfileItemBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = null;
    }
    // listeners
    private final View.OnClickListener callbackOne;
    private final View.OnClickListener callbackTwo;
    /**
     * Bits: 0x1 the item, 0x2 the listener, 0x4 full invalidation. The constructor's invalidateAll
     * replaces the initial all-ones value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public DocumentItemBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DocumentItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable registrations. The four views come from binding
        // slots 0 to 3 and are cast to the types the superclass expects.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[3]
                , (RoundedStrokeImageView) bindings[1]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[0]
        );
        this.actionButton.setTag(null);
        this.imageView.setTag(null);
        this.nameView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        callbackOne = new ClickListener(this, 1);
        // Source id 1 belongs to the row (onPoiClick) and 2 to the action button (onPoiInfoClick),
        // as attached in executeBindings.
        callbackTwo = new ClickListener(this, 2);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        // The field itemHandler holds the item and viewModel holds the listener; both are read at
        // click time. A listener set after the last bind therefore still receives clicks. A null
        // listener drops the click, while a null item is passed on.
        switch (sourceId) {
            case 1:
                ListItem.PoiItem itemHandler1 = itemHandler;
                PoiClickListener viewModel1 = viewModel;
                if (viewModel1 != null) {
                    viewModel1.onPoiClick(itemHandler1);
                }
                break;
            case 2:
                ListItem.PoiItem itemHandler2 = itemHandler;
                PoiClickListener viewModel2 = viewModel;
                if (viewModel2 != null) {
                    viewModel2.onPoiInfoClick(itemHandler2);
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 58:
                setDocument((ListItem.PoiItem) variable);
                return true;
            case 31:
                setActionListener((PoiClickListener) variable);
                return true;
        }
        return false;
    }

    public void setActionListener(PoiClickListener listener) {
        // Sets bit 0x2, which no update tests, so no view changes; the listener is read only in
        // onItemClick.
        viewModel = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setDocument(ListItem.PoiItem viewModel) {
        this.itemHandler = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListItem.PoiItem viewModel = this.itemHandler;
        String viewModelImageUrl = null;
        int viewModelPlaceholder = 0;
        String viewModelName = null;
        DocumentType viewModelType = null;

        // 0x5 covers a new item or a full invalidation. Without an item every read stays null, and
        // the placeholder is still looked up from a null type.
        if ((dirtyFlags & 0x5L) != 0) {


            if (viewModel != null) {
                // read viewModel.imageUrl
                viewModelImageUrl = viewModel.getImageUrl();
            }


            if (viewModel != null) {
                // read viewModel.name
                viewModelName = viewModel.getName();
            }


            if (viewModel != null) {
                // read viewModel.type
                viewModelType = viewModel.getDocumentType();
            }


                // read PoiTextFormatter.getPlaceholder(viewModel.type)
                viewModelPlaceholder = PoiTextFormatter.getDocumentTypeStringRes(viewModelType);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            ViewExtensionsKt.setClickListener(this.actionButton, callbackTwo, null);
            ViewExtensionsKt.setClickListener(this.rootLayout, callbackOne, null);
        }
        // loadImage receives the int from getDocumentTypeStringRes as its placeholder and uses
        // FIT_CENTER scaling. The name is set even when it is null.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            ImageViewBindingAdapterKt.loadImage(this.imageView, viewModelImageUrl, null, null, null, viewModelPlaceholder, ImageView.ScaleType.FIT_CENTER, null, null, null, true, null, null, null, true, null, null, null);
            TextViewBindingAdapter.setText(this.nameView, viewModelName);
        }
    }

}
