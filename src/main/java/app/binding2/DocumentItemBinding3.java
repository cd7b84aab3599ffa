/*
 * Binds a point-of-interest item's image, texts and document type into a row of title, thumbnail,
 * subtitle and description views, and sends two kinds of click to a presenter. The setters store
 * the item or presenter in base-class fields and raise bits in dirtyFlags. executeBindings later
 * takes and clears those bits and updates only the views whose inputs changed. The item's
 * highlighted-state observable is registered as local field 0, so its changes mark the row again,
 * and the click callbacks read the presenter and item at click time.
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
import app.map.filter.PoiFilter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DimenResources;
import app.di2.DrawableResources;
import app.extras.PoiTextFormatter;
import app.place.model.PoiItem;
import resources.ThemeResources;

import com.telretec.triple.api.model.response.DocumentType;
import com.telretec.triple.view.widget.RoundedStrokeImageView;

public class DocumentItemBinding3 extends BaseRoundedImageBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout root;
    private final View.OnClickListener titleClickListener;
    private final View.OnClickListener detailClickListener;

    /**
     * Bit 1 is the highlighted observable, 2 the view model, 4 the presenter and 8 a full rebind.
     * The initial -1 is replaced with 8 by the invalidateAll call in the constructor.
     */
    private long dirtyFlags = -1L;

    public DocumentItemBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are collected from the root by their binding tags, with no included layouts
        // and no views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DocumentItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives the base class one observable slot. Each mapped view's tag is cleared
        // afterwards, and setRootTag links the root back to this binding.
        super(bindingComponent, root, 1, (TextView) bindings[4], (RoundedStrokeImageView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        this.titleText.setTag((Object) null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag((Object) null);
        this.thumbnailImage.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.descriptionText.setTag((Object) null);
        setRootTag(root);
        // onItemClick switches on source ids 1 and 2; executeBindings attaches 1 to the root and 2
        // to the subtitle view.
        titleClickListener = new ClickListener(this, 1);
        detailClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only slot 0, the highlighted-state observable, is watched; returning true asks the
        // library for a rebind.
        return onChangeEnabled((ObservableBoolean) object, fieldId);
    }

    private boolean onChangeEnabled(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 49 and 31 map to the view model and the presenter, and any other id returns false. A
        // value of the wrong type fails the cast.
        if (49 == variableId) {
            setViewModel((PoiItem.TriplePoi) variable);
        } else if (31 != variableId) {
            return false;
        } else {
            setPresenter((PoiFilter) variable);
        }
        return true;
    }

    public void setPresenter(@Nullable PoiFilter poiFilter) {
        this.textBinding = poiFilter;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setViewModel(@Nullable PoiItem.TriplePoi triplePoi) {
        this.imageBinding = triplePoi;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are read and cleared under the lock, so a setter called while binding marks
        // bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String description;
        String subtitle;
        int docStringRes;
        String thumbnail;
        String imageUrl;
        boolean enabled;
        PoiItem.TriplePoi viewModel = this.imageBinding;
        // Mask 11 covers bits 1, 2 and 8, so the highlighted state is read again on an observable
        // change, a new view model or a full rebind. Mask 10 limits the text and image work to a
        // new view model or a full rebind. For example, calling only setPresenter leaves
        // dirtyFlags at 4; 4 & 11 is 0, so no view is touched.
        long viewModelFlags = dirtyFlags & 11L;
        if (viewModelFlags != 0) {
            if ((dirtyFlags & 10L) != 0) {
                DocumentType docType;
                if (viewModel != null) {
                    imageUrl = viewModel.getImageUrl();
                    docType = viewModel.getDocumentType();
                    description = viewModel.getDescription();
                    subtitle = viewModel.getSelectionButtonTitle();
                    thumbnail = viewModel.getName();
                } else {
                    imageUrl = null;
                    docType = null;
                    description = null;
                    subtitle = null;
                    thumbnail = null;
                }
                docStringRes = PoiTextFormatter.getDocumentStringRes(docType);
            } else {
                docStringRes = 0;
                imageUrl = null;
                description = null;
                subtitle = null;
                thumbnail = null;
            }
            ObservableBoolean observableEnabled;
            if (viewModel != null) {
                observableEnabled = viewModel.getHighlightedState();
            } else {
                observableEnabled = null;
            }
            // Registering on each pass moves the listener to the current model's observable, and a
            // null model unregisters slot 0.
            updateRegistration(0, observableEnabled);
            if (observableEnabled != null) {
                enabled = observableEnabled.get();
            } else {
                enabled = false;
            }
        } else {
            enabled = false;
            docStringRes = 0;
            imageUrl = null;
            description = null;
            subtitle = null;
            thumbnail = null;
        }
        if ((10 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, description);
            ImageViewBindingAdapterKt.loadImage(this.thumbnailImage, imageUrl, null, null, null, Integer.valueOf(docStringRes), null, null, null, null, true, null, Float.valueOf(this.thumbnailImage.getResources().getDimension(DimenResources.image_corner_radius)), null, true, null, null, null);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            TextViewUtilsKt.setHighlightedText(this.descriptionText, thumbnail, null, null, false);
        }
        // Only invalidateAll sets bit 8, so the ripple background and both click listeners are
        // attached on a full rebind and not on data changes.
        if ((8 & dirtyFlags) != 0) {
            ViewExtensionsKt.setRippleBackground(this.root, ThemeResources.getDrawable(this.root.getContext(), DrawableResources.item_background), this.root.getResources().getDimension(DimenResources.background_corner_radius), null, null);
            ViewExtensionsKt.setClickListener(this.root, this.titleClickListener, null);
            ViewExtensionsKt.setClickListener(this.subtitleText, this.detailClickListener, null);
        }
        if (viewModelFlags != 0) {
            // With no model or no observable, enabled stays false, and that is the value passed
            // here.
            ViewExtensionsKt.setVisibleOrGone(this.subtitleText, enabled);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // The item may be null and is passed on as is; with no presenter the click does nothing.
        if (sourceId == 1) {
            PoiFilter presenter2 = this.textBinding;
            PoiItem.TriplePoi item = this.imageBinding;
            if (presenter2 != null) {
                presenter2.isTriplePoiSelectable(item);
            }
        } else if (sourceId == 2) {
            PoiFilter presenter3 = this.textBinding;
            PoiItem.TriplePoi item2 = this.imageBinding;
            if (presenter3 != null) {
                presenter3.isTriplePoiDeselectable(item2);
            }
        }
    }
}
