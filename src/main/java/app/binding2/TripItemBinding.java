/*
 * Binds a selectable trip row. A full rebind or a new SelectTripToApplyListItemUiModel fills the
 * name, a date label shown only for eligible items, a trip summary and the trip images, while the
 * item's selected ObservableBoolean drives text colors and a highlight background. The observable
 * is registered in local field slot 0, so its changes come back through onFieldChange as dirty bit
 * 0x1 and trigger a styling-only pass. Bit 0x2 marks a new item, 0x4 a new handler and 0x8 a full
 * rebind, and clicks on the content layout pass the current item to the ActionHandler.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.Trip;
import com.telretec.triple.view.widget.TripImageView;

import app.click.ClickListener;
import app.config.TripHelper;
import app.di2.ColorResources;
import app.di2.DimenRes;
import app.di2.DrawableResources;
import app.di2.ViewIds;
import app.binding.ViewExtensionsKt;
import app.feature.image.TripImageViewKt;
import app.feature.item.SelectTripToApplyListItemUiModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import lounge.ActionHandler;
import resources.ThemeResources;

public class TripItemBinding extends ImageCardBinding3 implements ClickListener.ClickCallback {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ConstraintLayout contentLayout;
    private final View.OnClickListener clickListener;
    private long dirtyFlags;

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.divider, 6);
    }

    public TripItemBinding(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The array has seven slots: 0 is the root, 1 the content layout, 2 to 5 the views passed
        // to the base class, and 6 the divider found through viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, TripItemBinding.includedLayouts,
                TripItemBinding.viewIds));
    }

    private TripItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // localFieldCount is 1 because the binding watches exactly one observable, the item's
        // selected flag.
        super(bindingComponent, root, 1, (TextView) bindings[4],
                (TextView) bindings[5], (View) bindings[6],
                (TripImageView) bindings[2], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.countView.setTag(null);
        this.setRootTag(root);
        this.clickListener = new ClickListener(this, 1);
        this.invalidateAll();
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
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        if (58 == variableId) {
            setItem((SelectTripToApplyListItemUiModel) variable);
        } else if (31 == variableId) {
            setHandler((ActionHandler) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(SelectTripToApplyListItemUiModel item) {
        this.viewModel = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(58);
        super.requestRebind();
    }

    public void setHandler(ActionHandler handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    private boolean onChangeState(final ObservableBoolean shouldShowDescription, final int fieldId) {
        // Only a change reported with field id 0 sets bit 0x1 and returns true, which asks for a
        // rebind; any other field id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeState((ObservableBoolean) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SelectTripToApplyListItemUiModel item = this.viewModel;
        int nameColor = 0;
        String name;
        Trip trip;
        boolean extensionGetter;
        CharSequence dateText;
        String label2;
        Drawable drawable;
        int countColor;
        // Mask 0xB covers the selected flag (0x1), the item (0x2) and a full rebind (0x8), which
        // are the inputs to the selection styling. The handler bit 0x4 is left out because clicks
        // read the handler directly.
        if ((dirtyFlags & 0xBL) != 0x0L) {
            // Mask 0xA is the item bit or a full rebind, the only cases where the text and image
            // data can have changed. A styling-only pass skips the TripHelper calls.
            if ((dirtyFlags & 0xAL) != 0x0L) {
                if (item != null) {
                    name = item.getLabel();
                    trip = item.getTrip();
                    extensionGetter = item.isEligible();
                } else {
                    // With no item, the date label is hidden and name and trip are null, and the
                    // null trip is still passed to both TripHelper calls.
                    extensionGetter = false;
                    name = null;
                    trip = null;
                }
                dateText = TripHelper.buildDateLabel(this.getRoot().getContext(), trip);
                label2 = TripHelper.getTripSummary(trip, this.getRoot().getContext());
            } else {
                extensionGetter = false;
                dateText = null;
                label2 = null;
                name = null;
                trip = null;
            }
            ObservableBoolean shouldShowDescription = null;
            if (item != null) {
                shouldShowDescription = item.getSelected();
            }
            // Called on every styling pass so slot 0 follows the selected observable of whichever
            // item is current, not one from an earlier item.
            this.updateRegistration(0, shouldShowDescription);
            boolean extension = false;
            if (shouldShowDescription != null) {
                extension = shouldShowDescription.get();
            }
            if ((dirtyFlags & 0xBL) != 0x0L) {
                if (extension) {
                    dirtyFlags |= 0x2A0L;
                } else {
                    dirtyFlags |= 0x150L;
                }
            }
            // Selected rows use the selected color for both text views and the selectedBackground
            // drawable. Otherwise they get the unselected color and a null background, which
            // replaces a highlight left from an earlier selected state.
            nameColor = getColorFromResource(this.nameView, extension ? ColorResources.selected : ColorResources.unselected);
            if (extension) {
                drawable = ThemeResources.getDrawable(this.nameView.getContext(), DrawableResources.selectedBackground);
            } else {
                drawable = null;
            }
            countColor = getColorFromResource(this.countView, extension ? ColorResources.selected : ColorResources.unselected);
        } else {
            countColor = 0;
            extensionGetter = false;
            dateText = null;
            label2 = null;
            drawable = null;
            name = null;
            trip = null;
        }
        // Worked case: toggling the selected flag gives flags 0x1. Then 0x1 & 0xB applies the
        // colors and background, while 0x1 & 0xA is zero, so the text, images and date visibility
        // stay as they were.
        if ((dirtyFlags & 0xBL) != 0x0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.nameView, drawable);
            this.nameView.setTextColor(nameColor);
            this.countView.setTextColor(countColor);
        }
        if ((dirtyFlags & 0xAL) != 0x0L) {
            TextViewBindingAdapter.setText(this.nameView, name);
            TextViewBindingAdapter.setText(this.priceView, dateText);
            ViewExtensionsKt.setVisibleOrGone(this.priceView, extensionGetter);
            final TripImageView imageView = this.imageView;
            TripImageViewKt.setTripImagesWithBackground(imageView, trip, imageView.getResources().getDimension(DimenRes.tripImageRadius),
                    null);
            TextViewBindingAdapter.setText(this.countView, label2);
        }
        // The listener is attached to the content layout, not the root, and only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            ViewExtensionsKt.setClickListener(this.contentLayout, this.clickListener, null);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The item may be null and is passed to the handler as is; nothing happens when no handler
        // is set.
        SelectTripToApplyListItemUiModel item = this.viewModel;
        ActionHandler handler = this.handler;

        if (handler != null) {
            handler.onItemClick(item);
        }
    }
}
