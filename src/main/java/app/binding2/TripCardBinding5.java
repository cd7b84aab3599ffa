/*
 * Binds a trip card: a trip image with placeholder, date, status and display-title texts, and a
 * root background chosen from the item's resource id, with two click routes to a
 * TripActionListener. The root forwards to onTripClick and the title text to onTripLongClick, each
 * with the trip and the stored position. Setters mark bits 0x1 (item), 0x2 (position) and 0x4
 * (listener) and request a rebind. Only the item bit and the full-rebind bit 0x8 update views,
 * since position and listener are read on click.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.actions.TripActionListener;
import app.config.TripExtensionsKt;
import app.di2.ViewIds;
import app.servicemain.PlayerItemModel.TripItemModel;
import com.telretec.triple.api.model.response.Trip;
import com.telretec.triple.view.widget.TripImageView;

public class TripCardBinding5 extends ListItemBindingBase implements app.click.ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mBoundView0;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Three views are mapped by id only, at indices 6 to 8; index 0 is the root and indices 1
        // to 5 are tagged views.
        sViewsWithIds.put(ViewIds.cardDivider, 6);
        sViewsWithIds.put(ViewIds.footerLayout, 7);
        sViewsWithIds.put(ViewIds.footerDivider, 8);
    }

    public TripCardBinding5(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TripCardBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (View) bindings[6]
                , (TripImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (View) bindings[8]
                , (LinearLayout) bindings[7]
        );
        this.titleText.setTag(null);
        this.image.setTag(null);
        this.mBoundView0 = (ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        setRootTag(root);
        // The numbers 2 and 1 are the source ids that onItemClick switches on to tell the title
        // click from the root click.
        mCallback2 = new app.click.ClickListener(this, 2);
        mCallback1 = new app.click.ClickListener(this, 1);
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Any source id other than 1 or 2 does nothing.
        switch (sourceId){
            case 1: {
                TripActionListener presenter = this.presenter;
                TripItemModel item = viewModel;
                Integer position = this.position;
                boolean presenterJavaLangObjectNullItemJavaLangObjectNull = false;

                // Both listener and item must be non-null, because the trip is read from the item;
                // position may be null and is passed through.
                presenterJavaLangObjectNullItemJavaLangObjectNull = (presenter) != (null) && (item) != (null);
                if (presenterJavaLangObjectNullItemJavaLangObjectNull) {
                    presenter.onTripClick(item.getTrip(), position);
                }
                break;
            }
            case 2: {
                TripActionListener presenter = this.presenter;
                TripItemModel item = viewModel;
                Integer position = this.position;
                boolean presenterJavaLangObjectNullItemJavaLangObjectNull = false;

                // Same guard as the root click; only the listener method differs.
                presenterJavaLangObjectNullItemJavaLangObjectNull = (presenter) != (null) && (item) != (null);
                if (presenterJavaLangObjectNullItemJavaLangObjectNull) {
                    presenter.onTripLongClick(item.getTrip(), position);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 49, 64 and 31 route to setItem, setPosition and setViewModel; any other id returns
        // false.
        if (49 == variableId) {
            setItem((TripItemModel) variable);
        } else if (64 == variableId) {
            setPosition((Integer) variable);
        } else if (31 == variableId) {
            setViewModel((TripActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TripActionListener ViewModel) {
        this.presenter = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItem(TripItemModel Item) {
        this.viewModel = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    public void setPosition(Integer Position) {
        this.position = Position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TripItemModel item = viewModel;
        Trip itemTrip = null;
        int itemBackgroundResId = 0;
        Drawable backgroundResId1 = null;
        String tripExtensionsKtGetDisplayTitleItemTripRootGetContext = null;

        // Mask 0x9 is item or full rebind. A null item gives a null trip and a zero resource id,
        // and getDisplayTitle is still called with the null trip.
        if ((dirtyFlags & 0x9L) != 0) {
            if (item != null) {
                itemTrip = item.getTrip();
                itemBackgroundResId = item.getBackgroundResId();
            }

            tripExtensionsKtGetDisplayTitleItemTripRootGetContext = TripExtensionsKt.getDisplayTitle(itemTrip, getRoot().getContext());

            // Zero means no background. For example, an item returning 0 yields a null drawable,
            // which clears the root background below, while any other id is loaded through the
            // root's context.
            backgroundResId1 = itemBackgroundResId != 0 ? getRoot().getContext().getDrawable(itemBackgroundResId) : null;
        }
        // Runs only on a full rebind: the title text gets callback 2, and the root gets the
        // rounded ripple and callback 1.
        if ((dirtyFlags & 0x8L) != 0) {
            app.binding.ViewExtensionsKt.setClickListener(this.titleText, this.mCallback2, null);
            app.binding.ViewExtensionsKt.setRippleBackground(this.mBoundView0, null, this.mBoundView0.getResources().getDimension(app.di2.DimenRes.cardCornerRadius), null, true);
            app.binding.ViewExtensionsKt.setClickListener(this.mBoundView0, this.mCallback1, null);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            app.feature.image.TripImageViewKt.setTripImagesWithBackground(this.image, itemTrip, 0, resources.ThemeResources.getDrawable(this.image.getContext(), app.di2.DrawableResources.tripImagePlaceholder));
            // On a full rebind this comes after the ripple setup above, so the drawable set here
            // is the root's last background assignment.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mBoundView0, backgroundResId1);
            // Date and status texts are derived by adapters from the trip itself, so a null trip
            // is handed to them too.
            app.servicemain.ServiceMainBindingAdapterKt.setTripDateText(this.primaryText, itemTrip);
            app.servicemain.ServiceMainBindingAdapterKt.setTripStatusText(this.secondaryText, itemTrip);
            TextViewBindingAdapter.setText(this.tertiaryText, tripExtensionsKtGetDisplayTitleItemTripRootGetContext);
        }
    }
}
