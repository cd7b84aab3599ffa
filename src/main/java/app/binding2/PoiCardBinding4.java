/*
 * Binds a POI search-result card with a title, a distance subtitle, a thumbnail, an action label
 * and a bookmark label view, plus two click targets. setPoi, setListener and setHighlighted store
 * into inherited fields and mark dirty bits. executeBindings snapshots the bits, derives the
 * displayed values from the POI item and updates only the affected views. Clicks on the root and
 * on labelView go through two ClickListener ids to onItemClick, which dispatches to the stored
 * ItemActionHandler.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import app.poi.actionhandler.ItemActionHandler;
import app.binding.TextViewUtilsKt;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.extras.PoiTextFormatter;
import res.R;
import app.search2.PoiSearchItem;

import com.telretec.triple.api.model.response.POI;
import com.telretec.triple.api.model.response.image.BaseImage;

public class PoiCardBinding4 extends ItemInfoBinding implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // label_bookmark maps to index 6, which is handed to the superclass as a plain View.
        sViewsWithIds.put(R.id.label_bookmark, 6);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public PoiCardBinding4(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PoiCardBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            , (com.telretec.triple.view.widget.RoundedStrokeImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.imageView.setTag(null);
        this.labelView.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        // Ids 1 and 2 are what onItemClick switches on: 1 is attached to the root and 2 to
        // labelView.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits are 0x1 poi, 0x2 listener, 0x4 highlighted and 0x8 invalidate.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (58 == variableId) {
            setPoi((PoiSearchItem.PoiResultItem) variable);
        }
        else if (31 == variableId) {
            setListener((ItemActionHandler) variable);
        }
        else if (76 == variableId) {
            // The value is cast to Boolean and then unboxed into setHighlighted's boolean
            // parameter, so it must not be null.
            setHighlighted((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(ItemActionHandler Listener) {
        this.viewModel = Listener;
        synchronized(this) {
            // No branch of executeBindings tests 0x2; the listener is read only when a click
            // arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setPoi(PoiSearchItem.PoiResultItem Poi) {
        this.viewState = Poi;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    public void setHighlighted(boolean Highlighted) {
        // Stored in the inherited selected field, which executeBindings reads as highlighted.
        this.selected = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PoiSearchItem.PoiResultItem poi = viewState;
        boolean highlighted = selected;
        boolean distanceVisible = false;
        java.lang.String description = null;
        POI poiPoi = null;
        java.lang.String distance = null;
        int emptyImageRes = 0;
        boolean distanceJavaLangObjectNull = false;
        BaseImage poiImage = null;
        java.lang.String poiExtraSmallUrl = null;
        java.lang.String actionLabel = null;
        int subtitleViewTextColor = 0;

        // 0x9 means poi or invalidate. With no poi, the description, distance, action label and
        // image URL stay null, and the resource comes from getPoiStringRes(null).
        if ((dirtyFlags & 0x9L) != 0) {
                if (poi != null) {
                    // read poi.description
                    description = poi.getDescription();
                    // read poi.poi
                    poiPoi = poi.getPoi();
                    // read poi.actionLabel
                    actionLabel = poi.getQuery();
                    // read poi.distance
                    distance = poi.getDistance();
                }

                // read PoiTextFormatter.getPoiStringRes(poi.poi)
                emptyImageRes = PoiTextFormatter.getPoiStringRes(poiPoi);
                // read poi.distance != null
                distanceJavaLangObjectNull = (distance) != (null);
            if((dirtyFlags & 0x9L) != 0) {
                if(distanceJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                if (poiPoi != null) {
                    // read poi.poi.image
                    poiImage = poiPoi.getImage();
                }

                // read poi.poi.image != null ? poi.poi.image.extraSmallUrl : null
                poiExtraSmallUrl = ((poiImage) != (null)) ? (poiImage.getExtraSmallUrl()) : (null);
        }
        // 0xc means highlighted or invalidate: highlighted selects colorText, otherwise
        // colorTextSecondary, both resolved through subtitleView.
        if ((dirtyFlags & 0xcL) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                if(highlighted) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read highlighted ? @color/colorText : @color/colorTextSecondary
                subtitleViewTextColor = ((highlighted) ? (androidx.databinding.ViewDataBinding.getColorFromResource(this.subtitleView, R.color.colorText)) : (androidx.databinding.ViewDataBinding.getColorFromResource(this.subtitleView, R.color.colorTextSecondary)));
        }

        // read poi.distance.length() > 0
        boolean distanceJavaLangStringLength0 = ((dirtyFlags & 0x80L) != 0) && (((distance != null) ? (distance.length()) : (0)) > (0));
        // distanceVisible keeps its false default outside a poi pass, but the view that uses it is
        // also updated only in that pass.
        if (((dirtyFlags & 0x9L) != 0) && distanceJavaLangObjectNull) {
            distanceVisible = distanceJavaLangStringLength0;
        }

        if ((dirtyFlags & 0x9L) != 0) {
            TextViewUtilsKt.setTextOrHide(this.titleView, description);
            TextViewUtilsKt.setTextOrHide(this.subtitleView, distance);
            // The visibility call comes after setTextOrHide, so for the subtitle the
            // distanceVisible decision is applied last.
            ViewExtensionsKt.setVisibleOrGone(this.subtitleView, distanceVisible);
            // The thumbnail size is read from R.dimen.thumbnail_size as a pixel float.
            ImageViewBindingAdapterKt.loadImage(this.imageView, poiExtraSmallUrl, null, null, null, emptyImageRes, null, null, null, null, java.lang.Boolean.TRUE, null, imageView.getResources().getDimension(R.dimen.thumbnail_size), null, java.lang.Boolean.TRUE, null, null, null);
            TextViewUtilsKt.setTextOrHide(this.actionView, actionLabel);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.subtitleView.setTextColor(subtitleViewTextColor);
        }
        // Listeners and the selected state are set only in the invalidate pass, because the
        // listener objects never change and read fields at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            app.binding.ViewExtensionsKt.setClickListener(this.mRootLayout, mCallback1, null);
            this.labelView.setSelected(true);
            app.binding.ViewExtensionsKt.setClickListener(this.labelView, mCallback2, null);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View viewSource) {
        // localize variables for thread safety
        // listener != null && poi != null
        boolean listenerJavaLangObjectNull = false;
        // poi
        PoiSearchItem.PoiResultItem poi = viewState;
        // listener
        ItemActionHandler Listener = viewModel;

        switch(sourceId) {
            case 2: {
                // A label click needs both a listener and an item and passes the inner POI; a root
                // click below needs only the listener and may pass a null item.
                listenerJavaLangObjectNull = ((Listener) != (null)) && ((poi) != (null));
                if (listenerJavaLangObjectNull) {
                    // read poi.poi
                    Listener.onPoiClick(poi.getPoi());
                }
                break;
            }
            case 1: {
                if (Listener != null) {
                    Listener.onItemClick(poi);
                }
                break;
            }
        }
    }
}
