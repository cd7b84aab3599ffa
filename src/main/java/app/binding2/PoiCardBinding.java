/*
 * Binds a POI search result to a row: a description title, a distance subtitle in an emphasized or
 * default color, a POI thumbnail, a query text, and a name view that opens the POI. setListener
 * and set store into the inherited fields clickHandler and viewModel under bits 0x2 and 0x1.
 * executeBindings derives values only when the item or full-rebind bit (0x4) is set. During that
 * pass it adds extra bits to its local copy of the flags to record the color and distance
 * branches. Click source 1 (the container) calls onItemClick with the item, and source 2 (the name
 * view) calls onPoiClick with the item's POI.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.poi.actionhandler.ItemActionHandler;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import com.telretec.triple.api.model.response.POI;
import com.telretec.triple.api.model.response.image.BaseImage;
import com.telretec.triple.view.widget.RoundedStrokeImageView;
import app.extras.PoiTextFormatter;
import app.di2.ColorResources;
import app.di2.DimenRes;
import app.di2.ViewIds;
import app.search2.SearchResult;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PoiCardBinding extends ReviewBottomBaseBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // A static view with an id but no expressions takes slot 6, which is why mapBindings is
        // called with an array size of 7.
        sViewsWithIds.put(ViewIds.poiStaticView, 6);
    }
    // dirty flag bits: 0x1 item, 0x2 listener, 0x4 full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout container;
    // listeners
    private final View.OnClickListener callbackTwo;
    private final View.OnClickListener callbackOne;

    public PoiCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PoiCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are declared. The six views are handed to the base class
        // from slots 1 to 6.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (View) bindings[6]
            , (RoundedStrokeImageView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        // The lookup tags are cleared on the base-class views and on the root container after they
        // are captured.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.thumbnailView.setTag(null);
        this.nameView.setTag(null);
        this.infoView.setTag(null);
        setRootTag(root);
        // listeners
        callbackTwo = new ClickListener(this, 2);
        callbackOne = new ClickListener(this, 1);
        // mDirtyFlags starts at -1, and invalidateAll sets it to 0x4 so the first pass binds the
        // data and wires both clicks.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 4 is the full-rebind bit. It is part of the 0x5 data mask and is the only bit in the
            // click-wiring mask.
            mDirtyFlags = 4;
        }
        requestRebind();
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // item
        SearchResult.PoiResult item = viewModel;
        // listener
        ItemActionHandler listener = clickHandler;

        // Source 2 is the name view and source 1 is the container.
        switch(sourceId) {
            case 2: {
                // listener.onPoiClick(item.getPoi())
                if (listener != null && item != null) {
                    listener.onPoiClick(item.getPoi());
                }
                break;
            }
            case 1: {
                // listener.onItemClick(item)
                if (listener != null) {
                    // Only the listener is checked, so a null item reaches onItemClick.
                    listener.onItemClick(item);
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Id 58 routes to set and 31 to setListener. Any other id returns false.
            case 58: {
                set((SearchResult.PoiResult) variable);
                return true;
            }
            case 31: {
                setListener((ItemActionHandler) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }
    public void setListener(@Nullable ItemActionHandler ListenerItemActionHandlerVariable) {
        // The listener bit 0x2 is in no binding mask, so a listener change alone leaves the views
        // untouched.
        this.clickHandler = ListenerItemActionHandlerVariable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void set(@Nullable SearchResult.PoiResult item) {
        // The item is stored before bit 0x1 is raised, then property 58 is announced and a rebind
        // is requested.
        this.viewModel = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes are never accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock. The pass below also adds derived
        // bits to this local copy, never to mDirtyFlags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // item
        SearchResult.PoiResult item = viewModel;
        // distance text is visible
        boolean distanceVisible = false;
        // item.getDescription()
        String itemDescription;
        // item.getDistance()
        String itemDistance;
        // PoiTextFormatter.getPoiStringRes(item.getPoi())
        int poiStringRes;
        // color of the distance text
        int distanceTextColor;
        // item.getDistance() != null
        boolean distanceNotNull;
        // item.getPoi().getImage().getExtraSmallUrl()
        String imageExtraSmallUrl;
        // item.getLabel()
        String itemLabel;

        // 0x5 is the item bit plus the full-rebind bit. For example, dirtyFlags 0x2 skips this
        // block and both binding blocks.
        if ((dirtyFlags & 0x5L) != 0) {
            // item.getPoi()
            POI itemPoi;
            // item.getShowEmphasizedDistanceColor()
            boolean itemIsShowEmphasizedDistanceColor;

            // With a non-null item, the text for infoView comes from getQuery, and the
            // description, distance, POI and color choice are read as well.
            if (item != null) {
                // read item.getDescription()
                itemDescription = item.getDescription();
                // read item.getPoi()
                itemPoi = item.getPoi();
                // read item.getShowEmphasizedDistanceColor()
                itemIsShowEmphasizedDistanceColor = item.getShowEmphasizedDistanceColor();
                // read item.getLabel()
                itemLabel = item.getQuery();
                // read item.getDistance()
                itemDistance = item.getDistance();
            } else {
                itemDistance = null;
                itemDescription = null;
                itemPoi = null;
                itemLabel = null;
                itemIsShowEmphasizedDistanceColor = false;
            }
            // The branch taken for the distance color is recorded in the local flags: 0x10 when
            // emphasized, 0x8 otherwise.
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemIsShowEmphasizedDistanceColor) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read PoiTextFormatter.getPoiStringRes(itemPoi)
            poiStringRes = PoiTextFormatter.getPoiStringRes(itemPoi);
            // read the emphasized or default distance color
            distanceTextColor = getColorFromResource(this.subtitleView, itemIsShowEmphasizedDistanceColor ? ColorResources.distanceEmphasized : ColorResources.distanceDefault);

            distanceNotNull = (itemDistance) != (null);
            // A non-null distance adds local bit 0x40, which the visibility check below requires.
            // A null distance adds 0x20.
            if ((dirtyFlags & 0x5L) != 0) {
                if (distanceNotNull) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            // item.getPoi().getImage()
            BaseImage itemPoiImage;
            // A null POI, or a POI without an image, gives a null thumbnail URL.
            if (itemPoi != null) {
                // read item.getPoi().getImage()
                itemPoiImage = itemPoi.getImage();
            } else {
                itemPoiImage = null;
            }
            // read itemPoiImage.getExtraSmallUrl()
            imageExtraSmallUrl = itemPoiImage != null ? itemPoiImage.getExtraSmallUrl() : null;
        } else {
            // These defaults are never applied, because both binding blocks that use them require
            // a 0x5 bit that is absent here.
            itemDistance = null;
            itemDescription = null;
            itemLabel = null;
            imageExtraSmallUrl = null;
            distanceTextColor = 0;
            distanceNotNull = false;
            poiStringRes = 0;
        }
        // the distance is shown only when it is present and not empty
        boolean distanceNotEmpty = (dirtyFlags & 0x40L) != 0 && (itemDistance != null ? itemDistance.length() : 0) > 0;
        // The subtitle is visible only for a non-empty distance. For example, "" sets 0x40 but has
        // length 0, so it is hidden. A three-character distance has length 3 and is shown. A null
        // distance never reaches this assignment, so visibility stays false.
        if ((dirtyFlags & 0x5L) != 0 && distanceNotNull) {
            distanceVisible = distanceNotEmpty;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemDescription);
            TextViewBindingAdapter.setText(this.subtitleView, itemDistance);
            // The distance color and visibility are applied together with the distance text on
            // every item or full rebind.
            this.subtitleView.setTextColor(distanceTextColor);
            ViewExtensionsKt.setVisibleOrGone(this.subtitleView, distanceVisible);
            // The thumbnail loads the extra-small URL with corners rounded to the poiImageRadius
            // dimension, passing poiStringRes and two true flags among its options.
            ImageViewBindingAdapterKt.loadImage(this.thumbnailView, imageExtraSmallUrl, null, null, null, poiStringRes, null, null, null, null, true, null, this.thumbnailView.getResources().getDimension(DimenRes.poiImageRadius), null, true, null, null, null);
            TextViewBindingAdapter.setText(this.infoView, itemLabel);
        }
        // Click wiring and the selected state of the name view depend on no variable, so they are
        // set only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewExtensionsKt.setClickListener(this.container, this.callbackOne, null);
            // The name view is marked selected before its click listener, which opens the POI, is
            // attached.
            this.nameView.setSelected(true);
            ViewExtensionsKt.setClickListener(this.nameView, this.callbackTwo, null);
        }
    }
}
