/*
 * Binds a collapsible tool row: a title, an expand arrow, an edit-mode button and the container's
 * bottom margin. The four setters and three observable callbacks only set bits in mDirtyFlags and
 * ask for a rebind. executeBindings then takes a snapshot of those bits, clears them, and updates
 * only the views whose masks intersect the snapshot. Title and arrow follow the type model's text
 * LiveData and expanded flag. Button and icon visibility follow the currency model's edit-mode
 * flag. The bottom margin comes from both flags and the ratio. A click on the icon goes through
 * onItemClick to the amount model.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.ViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.toolbox.EditModeState;
import app.toolbox.ToolActionListener;
import app.toolbox.ToolUiModel;
import resources.ThemeResources;
import res.Dimens;
import res.Drawables;

public class ItemCounterBinding extends app.binding2.ImageButtonBinding2 implements app.click.ClickListener.ClickCallback {

    /**
     * Both are null because the layout has no included layouts and no views that are kept only for
     * their ids.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout container;
    /**
     * Created with source id 1, so each click comes back through onItemClick.
     */
    private final android.view.View.OnClickListener iconClickListener;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.ImageView iconView;
    /**
     * Bits: 0x1 edit mode, 0x2 title text, 0x4 expanded, 0x8 amount, 0x10 type, 0x20 currency,
     * 0x40 ratio, 0x80 full rebind. 0x100 to 0x2000 are set only inside executeBindings. The
     * initial -1 marks everything dirty until invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;

    public ItemCounterBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings collects the four tagged views into an array: container at 0, title at 1,
        // button at 2, icon at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemCounterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 3 is the number of observable slots, matching cases 0 to 2 in onFieldChange.
        // The ImageButton becomes the inherited button field.
        super(bindingComponent, root, 3
                , (android.widget.ImageButton) bindings[2]
        );
        // Each view's binding tag is cleared once it has been taken, and setRootTag then ties the
        // root to this binding.
        this.button.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[3];
        this.iconView.setTag(null);
        setRootTag(root);
        // listeners
        iconClickListener = new app.click.ClickListener(this, 1);
        // Requests the first bind, so every view is filled once even before any variable has been
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 intersects every mask in executeBindings, so the next pass rewrites all views
            // and sets the click listener again.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // A recognised id is cast to the setter's type, so a value of the wrong class throws
        // ClassCastException. An unknown id leaves everything unchanged and returns false.
        boolean variableSet = true;
        if (31 == variableId) {
            setAmountModel((app.toolbox.ToolActionListener) variable);
        } else if (49 == variableId) {
            setTypeModel((app.toolbox.ToolUiModel) variable);
        } else if (54 == variableId) {
            setCurrencyModel((app.toolbox.EditModeState) variable);
        } else if (21 == variableId) {
            setRatio((java.lang.Float) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRatio(java.lang.Float Ratio) {
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new value.
        this.mRatio = Ratio;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setAmountModel(app.toolbox.ToolActionListener Amount) {
        this.mAmountModel = Amount;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setTypeModel(app.toolbox.ToolUiModel Type) {
        this.mTypeModel = Type;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setCurrencyModel(app.toolbox.EditModeState Currency) {
        this.mCurrencyModel = Currency;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot number matches an updateRegistration or updateLiveDataRegistration index in
        // executeBindings. A change of field 0 means the whole observable value changed, and only
        // that case marks the binding dirty.
        switch (localFieldId) {
            case 0:
                return onChangeFlagObservable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeTextObservable((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 2:
                return onChangeBoolObservable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFlagObservable(androidx.databinding.ObservableBoolean FlagObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextObservable(androidx.lifecycle.LiveData<java.lang.CharSequence> TextObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBoolObservable(androidx.databinding.ObservableBoolean BoolObservable, int fieldId) {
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
            // Taking and clearing the flags under one lock means a change made while binding sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ToolUiModel typeModel = this.mTypeModel;
        EditModeState currencyModel = this.mCurrencyModel;
        Float ratio = this.mRatio;
        boolean useRatio = false;
        CharSequence title;
        ObservableBoolean expandedObservable;
        boolean expanded;
        Drawable iconDrawable;
        // 0x96 covers the full rebind, the type model, expanded and text. The inner masks split
        // this into the title (0x92) and the arrow (0x94).
        if ((0x96L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x92L) != 0L) {
                LiveData<CharSequence> textLiveData;
                if (typeModel != null) {
                    textLiveData = typeModel.getText();
                } else {
                    textLiveData = null;
                }
                // Registration moves to the current LiveData and drops the old one, so a replaced
                // type model no longer triggers rebinds. A null type model leaves the title null.
                updateLiveDataRegistration(1, textLiveData);
                if (textLiveData != null) {
                    title = textLiveData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            long expandedFlags = dirtyFlags & 0x94L;
            if (expandedFlags != 0L) {
                if (typeModel != null) {
                    expandedObservable = typeModel.getExpanded();
                } else {
                    expandedObservable = null;
                }
                updateRegistration(2, expandedObservable);
                if (expandedObservable != null) {
                    expanded = expandedObservable.get();
                } else {
                    expanded = false;
                }
                if (expandedFlags != 0L) {
                    if (expanded) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                Context context;
                int iconRes;
                if (expanded) {
                    context = iconView.getContext();
                    iconRes = Drawables.ic_arrow_expanded;
                } else {
                    context = iconView.getContext();
                    iconRes = Drawables.ic_arrow_collapsed;
                }
                // For example, expanded true picks ic_arrow_expanded, loaded with the icon view's
                // context.
                iconDrawable = ThemeResources.getDrawable(context, iconRes);
            } else {
                expanded = false;
                iconDrawable = null;
                expandedObservable = null;
            }
        } else {
            expanded = false;
            title = null;
            iconDrawable = null;
            expandedObservable = null;
        }
        // 0xf5 includes every input of visibility and margin: edit mode, expanded, type, currency,
        // ratio and full rebind.
        long editFlags = dirtyFlags & 0xf5L;
        boolean editMode;
        boolean notEditMode;
        if (editFlags != 0L) {
            ObservableBoolean editModeObservable;
            if (currencyModel != null) {
                editModeObservable = currencyModel.getEditMode();
            } else {
                editModeObservable = null;
            }
            // Without a currency model the flag stays unregistered and editMode reads false, so
            // the row shows the icon and hides the button.
            updateRegistration(0, editModeObservable);
            if (editModeObservable != null) {
                editMode = editModeObservable.get();
            } else {
                editMode = false;
            }
            notEditMode = !editMode;
            if (editFlags != 0L) {
                if (!editMode) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            editMode = false;
            notEditMode = false;
        }
        // outside edit mode the expanded state decides the bottom margin
        if ((dirtyFlags & 0x2000L) != 0L) {
            // When only edit mode, currency or ratio bits are dirty, the first block skipped
            // expanded and left it false, so it is read here again before the margin uses it.
            if (typeModel != null) {
                expandedObservable = typeModel.getExpanded();
            }
            updateRegistration(2, expandedObservable);
            if (expandedObservable != null) {
                expanded = expandedObservable.get();
            }
            if ((dirtyFlags & 0x94L) != 0L) {
                if (expanded) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        long ratioFlags = dirtyFlags & 0xf5L;
        if (ratioFlags != 0L) {
            if (notEditMode) {
                useRatio = expanded;
            }
            if (ratioFlags != 0L) {
                // useRatio is true only when not in edit mode and expanded.
                dirtyFlags |= useRatio ? 2048L : 1024L;
            }
        }
        long marginFlags = dirtyFlags & 0xf5L;
        // For example, expanded and not editing uses the ratio, and a null ratio unboxes to 0. Any
        // other state uses the item_bottom_margin dimension.
        float bottomMargin = marginFlags != 0L
                ? ViewDataBinding.safeUnbox(Float.valueOf(useRatio ? ViewDataBinding.safeUnbox(ratio) : container.getResources().getDimension(Dimens.item_bottom_margin)))
                : 0.0F;
        if ((0xa1L & dirtyFlags) != 0L) {
            // The button shows only in edit mode and the icon only outside it, so exactly one of
            // the two is visible.
            ViewExtensionsKt.setVisibleOrGone(this.button, editMode);
            ViewExtensionsKt.setVisibleOrGone(this.iconView, notEditMode);
        }
        if (marginFlags != 0L) {
            ViewExtensionsKt.setBottomMargin(this.container, bottomMargin);
        }
        if ((dirtyFlags & 0x92L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x94L) != 0L) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, iconDrawable);
        }
        if ((dirtyFlags & 0x80L) != 0L) {
            // The listener is set only on a full rebind because it never changes after
            // construction.
            ViewExtensionsKt.setClickListener(this.iconView, iconClickListener, null);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // sourceId and view are ignored. The current type model, which may be null, is passed on,
        // and nothing happens without an amount model.
        ToolActionListener amountModel = this.mAmountModel;
        ToolUiModel typeModel = this.mTypeModel;
        if (amountModel != null) {
            amountModel.onToolAction(typeModel);
        }
    }
}
