/*
 * Binds one document row: a title, a thumbnail loaded from the item's image URL with a placeholder
 * picked by document type, a subtitle, a highlighted description, and subtitle visibility driven
 * by the item's selection observable. Setters and the observable callback only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes those bits, clears them, and
 * updates only the view groups whose bits are set. Clicks arrive through two ClickListener
 * instances at onItemClick, which reads the current handler and item at click time.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.extras.PoiTextFormatter;
import app.map.filter.PoiFilter;
import app.place.model.PoiItem;
import app.di2.DimenRes;
import app.di2.DrawableResources;
import resources.ThemeResources;
import com.telretec.triple.api.model.response.DocumentType;
import com.telretec.triple.view.widget.RoundedStrokeImageView;

public class DocumentItemBinding extends MediaItemBinding2 implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 0x1 selection observable changed, 0x2 item set, 0x4 handler set, 0x8 full
     * rebind. The constructor's invalidateAll replaces the all-ones start value.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener clickListenerRemove;
    private final View.OnClickListener clickListenerDocument;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DocumentItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped from the layout; there are no included layouts or id-only views,
        // so both lookup tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DocumentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, slot 0, which executeBindings points at the
        // item's selection state.
        super(bindingComponent, root, 1,
                (TextView) bindings[4], (RoundedStrokeImageView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]
        );
        this.titleView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thumbnail.setTag(null);
        this.subtitleView.setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 let onItemClick tell the root-view click from the subtitle click.
        this.clickListenerRemove = new ClickListener(this, 1);
        this.clickListenerDocument = new ClickListener(this, 2);
        // Forces a first pass that applies everything, including the background and listeners that
        // only bit 0x8 ever triggers.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set; every mask executeBindings tests (0xb, 0xa, 0x8)
            // contains it, so one pass refreshes all views.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the selection observable, is ever registered, so every other slot is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledObservable((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEnabledObservable(ObservableBoolean EnabledObservable, int fieldId) {
        // Only field id 0 sets bit 0x1; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Source 1 comes from the root view and source 2 from the subtitle. Without a handler the
        // click does nothing, and a null item is passed on as is.
        switch (sourceId) {
            case 1: {
                PoiFilter dataSource = this.dataSource;
                PoiItem.MyPlace itemModel = this.itemModel;
                if (dataSource != null) {
                    dataSource.isMyPlaceSelectable(itemModel);
                }
                break;
            }
            case 2: {
                PoiFilter dataSource = this.dataSource;
                PoiItem.MyPlace itemModel = this.itemModel;
                if (dataSource != null) {
                    dataSource.isMyPlaceDeselectable(itemModel);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false, so the caller knows this layout lacks that
        // variable.
        switch (variableId) {
            case 31 :
                setDocumentHandler((PoiFilter) variable);
                return true;
            case 49 :
                setDocumentItem((PoiItem.MyPlace) variable);
                return true;
        }
        return false;
    }

    public void setDocumentHandler(@Nullable PoiFilter Handler) {
        this.dataSource = Handler;
        synchronized (this) {
            // Bit 0x4 is in no mask executeBindings tests, so setting a handler alone changes no
            // view; the handler is only read when a click arrives. Example: dirty 0x4 gives 0x4 &
            // 0xb = 0 and 0x4 & 0x8 = 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setDocumentItem(@Nullable PoiItem.MyPlace ItemModel) {
        this.itemModel = ItemModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change made during the pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PoiItem.MyPlace itemModel = this.itemModel;
        // 0xb is selection change, item set or full rebind; 0xa narrows it to item set or full
        // rebind. Example: only the selection changed, so dirty is 0x1; 0x1 & 0xb is non-zero but
        // 0x1 & 0xa is zero, and only the subtitle visibility is reapplied.
        long selectedFlags = dirtyFlags & 0xbL;
        String itemModelTitle;
        String itemModelSubtitle;
        String itemModelDescription;
        boolean itemModelIsSelectedObservableGet;
        String itemModelThumbnailUrl;
        int itemModelTypeRes;

        if (selectedFlags != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                DocumentType itemModelType;
                if (itemModel != null) {
                    itemModelThumbnailUrl = itemModel.getImageUrl();
                    itemModelType = itemModel.getDocumentType();
                    itemModelTitle = itemModel.getName();
                    itemModelSubtitle = itemModel.getSelectionButtonTitle();
                    itemModelDescription = itemModel.getDescription();
                } else {
                    itemModelThumbnailUrl = null;
                    itemModelType = null;
                    itemModelTitle = null;
                    itemModelSubtitle = null;
                    itemModelDescription = null;
                }
                // Runs even for a null item, with a null type passed through.
                itemModelTypeRes = PoiTextFormatter.getDocumentStringRes(itemModelType);
            } else {
                itemModelTypeRes = 0;
                itemModelThumbnailUrl = null;
                itemModelTitle = null;
                itemModelSubtitle = null;
                itemModelDescription = null;
            }
            ObservableBoolean itemModelIsSelectedObservable;
            if (itemModel != null) {
                itemModelIsSelectedObservable = itemModel.getSelectedState();
            } else {
                itemModelIsSelectedObservable = null;
            }
            // Points slot 0 at the current item's observable, or clears it when there is none, so
            // a previously bound item's changes stop dirtying this row.
            updateRegistration(0, itemModelIsSelectedObservable);
            if (itemModelIsSelectedObservable != null) {
                itemModelIsSelectedObservableGet = itemModelIsSelectedObservable.get();
            } else {
                itemModelIsSelectedObservableGet = false;
            }
        } else {
            itemModelIsSelectedObservableGet = false;
            itemModelTypeRes = 0;
            itemModelThumbnailUrl = null;
            itemModelTitle = null;
            itemModelSubtitle = null;
            itemModelDescription = null;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemModelTitle);
            RoundedStrokeImageView thumbnailView = this.thumbnail;
            // The resource id derived from the document type becomes the thumbnail placeholder,
            // and the corner radius is read from resources on each such pass.
            Integer placeholder = itemModelTypeRes;
            Boolean enabled = Boolean.TRUE;
            ImageViewBindingAdapterKt.loadImage(thumbnailView, itemModelThumbnailUrl, null, null, null, placeholder, null, null, null, null, enabled, null,
                    this.thumbnail.getResources().getDimension(DimenRes.documentThumbnailCornerRadius), null, enabled, null, null, null);
            TextViewBindingAdapter.setText(this.subtitleView, itemModelSubtitle);
            TextViewUtilsKt.setHighlightedText(this.descriptionView, itemModelDescription, null, null, false);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Background, ripple and both click listeners depend on no variable, so they are set
            // only on a full rebind.
            View rootView = this.mboundView0;
            ViewExtensionsKt.setRippleBackground(rootView, ThemeResources.getDrawable(rootView.getContext(), DrawableResources.documentItemBackground),
                    this.mboundView0.getResources().getDimension(DimenRes.documentItemCornerRadius), null, null);
            ViewExtensionsKt.setClickListener(this.mboundView0, this.clickListenerRemove, null);
            ViewExtensionsKt.setClickListener(this.subtitleView, this.clickListenerDocument, null);
        }
        if (selectedFlags != 0) {
            // Applied whenever the 0xb group ran, so a selection toggle shows or hides the
            // subtitle without touching the other views.
            ViewExtensionsKt.setVisibleOrGone(this.subtitleView, itemModelIsSelectedObservableGet);
        }
    }
}
