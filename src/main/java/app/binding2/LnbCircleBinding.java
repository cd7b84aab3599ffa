/*
 * Binds a tooltip-style overlay to a TooltipPresenter. It maps nine views and observes the
 * presenter's description text, title text and page-visibility flag, applying them to
 * subtitleText, titleText and countText. Change callbacks and setPresenter set bits in mDirtyFlags
 * and request a rebind; executeBindings takes and clears those bits, then updates only the views
 * whose mask matches. Clicks on countText and iconImage go through two ClickListener instances to
 * onItemClick, which calls next or finish on the presenter.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.lnb2.TooltipPresenter;
import app.di2.ColorResources;
import app.di2.DrawableResources;
import app.di2.ResourceIds2;
import app.di2.ViewIds;
import resources.ThemeResources;

import com.telretec.triple.view.widget.LnbCircleHoleView;

public class LnbCircleBinding extends LnbBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Slots 5 to 8 are found by resource id; slots 0 to 4 are the bound views whose tags the
     * constructor clears.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * 0x1 is slot 0, 0x2 slot 1, 0x4 page visibility, 0x8 presenter and 0x10 a full rebind.
     * invalidateAll in the constructor replaces the -1 start.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Callback id 2, set on countText; mCallback21 carries id 1 and is set on iconImage.
     */
    @Nullable
    private final View.OnClickListener mCallback22;
    @Nullable
    private final View.OnClickListener mCallback21;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.contentFrame, 5);
        viewsWithIds.put(ViewIds.anchorFrame, 6);
        viewsWithIds.put(ViewIds.anchorView, 7);
        viewsWithIds.put(ViewIds.holeView, 8);
    }

    public LnbCircleBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills nine slots, which the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private LnbCircleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, matching registration slots 0 to 2.
        super(bindingComponent, root, 3, (View) bindings[7], (FrameLayout) bindings[6], (TextView) bindings[4], (ImageView) bindings[1], (TextView) bindings[3], (LnbCircleHoleView) bindings[8], (TextView) bindings[2], (FrameLayout) bindings[5]);
        this.countText.setTag(null);
        this.iconImage.setTag(null);
        this.subtitleText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        this.mCallback22 = new ClickListener(this, 2);
        this.mCallback21 = new ClickListener(this, 1);
        // Last step, so the first pass sees every field above already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every view mask, so the next pass refreshes all views and attaches both
            // click listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(ObservableField<String> model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(ObservableBoolean model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TooltipPresenter viewModel = this.viewModel;
        // Starts at 0 and is only applied under mask 0x1c, where it has been resolved from a
        // colour resource.
        int pageVisibilityColor = 0;
        String viewModelDescriptionTextGet;
        String viewModelTitleTextGet;
        Drawable pageVisibilityDrawable;
        String pageVisibilityText;

        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x19 combines full rebind, presenter and slot 0, so the description text is reread
            // and re-registered when any of them is dirty.
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableField<String> viewModelDescriptionText;
                if (viewModel != null) {
                    viewModelDescriptionText = viewModel.getDescriptionText();
                } else {
                    viewModelDescriptionText = null;
                }
                // Follows the current presenter's field; a null presenter drops the listener and
                // leaves the text null.
                updateRegistration(0, viewModelDescriptionText);
                if (viewModelDescriptionText != null) {
                    viewModelDescriptionTextGet = viewModelDescriptionText.get();
                } else {
                    viewModelDescriptionTextGet = null;
                }
            } else {
                viewModelDescriptionTextGet = null;
            }
            // 0x1a does the same for the title text in slot 1.
            if ((dirtyFlags & 0x1aL) != 0L) {
                ObservableField<String> viewModelTitleText;
                if (viewModel != null) {
                    viewModelTitleText = viewModel.getTitleText();
                } else {
                    viewModelTitleText = null;
                }
                updateRegistration(1, viewModelTitleText);
                if (viewModelTitleText != null) {
                    viewModelTitleTextGet = viewModelTitleText.get();
                } else {
                    viewModelTitleTextGet = null;
                }
            } else {
                viewModelTitleTextGet = null;
            }
            long pageVisibilityFlags = dirtyFlags & 0x1cL;
            if (pageVisibilityFlags != 0L) {
                ObservableBoolean viewModelPageVisibility;
                if (viewModel != null) {
                    viewModelPageVisibility = viewModel.getPageVisibility();
                } else {
                    viewModelPageVisibility = null;
                }
                updateRegistration(2, viewModelPageVisibility);
                // A null flag counts as false, so the inactive drawable, label and colour are
                // chosen.
                boolean viewModelPageVisibilityGet = false;
                if (viewModelPageVisibility != null) {
                    viewModelPageVisibilityGet = viewModelPageVisibility.get();
                }
                if (pageVisibilityFlags != 0L) {
                    dirtyFlags |= viewModelPageVisibilityGet ? 1344L : 672L;
                }
                // One boolean picks all three countText visuals: the active or inactive drawable,
                // label string and text colour.
                pageVisibilityDrawable = ThemeResources.getDrawable(countText.getContext(), viewModelPageVisibilityGet ? DrawableResources.tooltipActive : DrawableResources.tooltipInactive);
                pageVisibilityText = countText.getResources().getString(viewModelPageVisibilityGet ? ResourceIds2.tooltipLabelActive : ResourceIds2.tooltipLabelInactive);
                int colorId;
                if (viewModelPageVisibilityGet) {
                    colorId = ColorResources.tooltipTextActive;
                } else {
                    colorId = ColorResources.tooltipTextInactive;
                }
                // Resolves the colour id against countText's context into the int that
                // setTextColor expects.
                pageVisibilityColor = ViewDataBinding.getColorFromResource(countText, colorId);
            } else {
                pageVisibilityDrawable = null;
                pageVisibilityText = null;
            }
        } else {
            pageVisibilityDrawable = null;
            viewModelTitleTextGet = null;
            pageVisibilityText = null;
            viewModelDescriptionTextGet = null;
        }
        // Applied when the page-visibility flag, the presenter or a full rebind is dirty.
        if ((dirtyFlags & 0x1cL) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.countText, pageVisibilityDrawable);
            TextViewBindingAdapter.setText(this.countText, pageVisibilityText);
            this.countText.setTextColor(pageVisibilityColor);
        }
        // Click listeners are set only on a full rebind, since they depend on no observed value.
        if ((dirtyFlags & 0x10L) != 0L) {
            ViewExtensionsKt.setClickListener(this.countText, this.mCallback22, null);
            ViewExtensionsKt.setClickListener(this.iconImage, this.mCallback21, null);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // A null text, from a null presenter or field, is passed straight to the view.
            TextViewBindingAdapter.setText(this.subtitleText, viewModelDescriptionTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextGet);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Id 2 comes from countText and moves to the next step; id 1 comes from iconImage
        // and finishes.
        switch (sourceId) {
            case 2: {
                // A missing presenter makes either click a no-op.
                TooltipPresenter viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.next();
                }
                break;
            }
            case 1: {
                TooltipPresenter viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.finish();
                }
                break;
            }
        }
    }

    /**
     * Stores the presenter, sets 0x8, which every value mask includes, and notifies property id 94
     * before requesting a rebind.
     */
    public void setPresenter(TooltipPresenter Presenter) {
        this.viewModel = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (94 == variableId) {
            setPresenter((TooltipPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
