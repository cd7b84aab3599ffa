/*
 * Binds a row for one ExpenseCompanionUiModel: an avatar, a name, an icon shown for virtual users
 * and two checkboxes. Clicks and checks are forwarded to a CheckableHandler presenter. Five
 * observable fields of the item are registered in local slots 0 to 4, and each sets its own dirty
 * bit (1, 2, 4, 8 or 16), so a change reruns only the views that depend on it. Setting the item
 * sets bit 32, setting the presenter sets bit 64, and a full rebind sets bit 128. Every callback
 * reads the presenter and item at the moment it fires.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.CheckedChangeListener;
import app.click.ClickListener;
import app.expense.CheckableHandler;
import app.expense3.ExpenseCompanionUiModel;
import res.Strings;

public class ToggleItemBinding extends TextImageBinding implements ClickListener.ClickCallback, CheckedChangeListener.CheckedChangeCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout layoutContainer;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final CheckBox firstCheckBox;
    @NonNull
    private final CheckBox secondCheckBox;
    /**
     * Source ids: 1, 2 and 3 are clicks on the icon view, the title and the icon image; 4 and 5
     * are checks on the first and second checkbox.
     */
    private final View.OnClickListener thirdClickListener;
    private final CompoundButton.OnCheckedChangeListener secondCheckListener;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final CompoundButton.OnCheckedChangeListener firstCheckListener;
    private long mDirtyFlags;

    public ToggleItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ToggleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 reserves five observed-field slots, one for each observable the item exposes.
        super(bindingComponent, root, 5
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
        );
        // -1 sets every bit until invalidateAll() narrows the flags to 128, the full-rebind bit.
        this.mDirtyFlags = -1L;
        this.layoutContainer = (LinearLayout) bindings[0];
        this.layoutContainer.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.firstCheckBox = (CheckBox) bindings[4];
        this.firstCheckBox.setTag(null);
        this.secondCheckBox = (CheckBox) bindings[5];
        this.secondCheckBox.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        this.thirdClickListener = new ClickListener(this, 3);
        this.secondCheckListener = new CheckedChangeListener(this, 5);
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 2);
        this.firstCheckListener = new CheckedChangeListener(this, 4);
        invalidateAll();
    }

    /**
     * Each onChangeFlag handler sets its own bit only for field id 0 and reports the change; any
     * other id is ignored.
     */
    private boolean onChangeFlag16(ObservableField<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag4(ObservableField<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag1(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag2(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag8(ObservableField<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 alone is enough because every mask tested in executeBindings includes 128.
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the registration order in executeBindings: deactivated, virtual,
        // enabled, payer checked, companion checked.
        switch (localFieldId) {
            case 0:
                return onChangeFlag1((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeFlag2((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeFlag4((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onChangeFlag8((ObservableField<Boolean>) object, fieldId);
            case 4:
                return onChangeFlag16((ObservableField<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        CheckableHandler model;
        switch (sourceId) {
            case 1:
                model = this.itemModel;
                // All three click sources do the same thing: with a presenter set, the current
                // item, possibly null, is passed to onClick; with none, the click is dropped.
                ExpenseCompanionUiModel item = this.itemState;
                if (model != null) {
                    model.onClick(item);
                    return;
                }
                return;
            case 2:
                model = this.itemModel;
                item = this.itemState;
                if (model != null) {
                    model.onClick(item);
                    return;
                }
                return;
            case 3:
                model = this.itemModel;
                item = this.itemState;
                if (model != null) {
                    model.onClick(item);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 49 sets the item and id 31 sets the presenter; any other id returns false.
        if (49 == variableId) {
            setItemViewModel((ExpenseCompanionUiModel) variable);
        } else if (31 != variableId) {
            return false;
        } else {
            setPresenter((CheckableHandler) variable);
        }
        return true;
    }

    @Override
    public final void onItemChecked(int sourceId, CompoundButton compoundButton, boolean isChecked) {
        CheckableHandler model;
        ExpenseCompanionUiModel item;
        switch (sourceId) {
            // The first checkbox reports payer changes and the second reports companion changes,
            // each with the item and the new state.
            case 4:
                model = this.itemModel;
                item = this.itemState;
                if (model != null) {
                    model.onPayerCheckedChange(item, isChecked);
                    return;
                }
                return;
            case 5:
                model = this.itemModel;
                item = this.itemState;
                if (model != null) {
                    model.onCompanionCheckedChange(item, isChecked);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void setPresenter(CheckableHandler Model) {
        this.itemModel = Model;
        synchronized (this) {
            // Bit 64 is outside every mask in executeBindings, so this rebind updates no view; the
            // presenter matters only inside callbacks.
            this.mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItemViewModel(ExpenseCompanionUiModel itemState) {
        this.itemState = itemState;
        synchronized (this) {
            // Bit 32 is in every read mask, so a new item re-reads all its fields and moves the
            // five registrations onto its observables.
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ObservableBoolean deactivated;
        boolean deactivatedGet;
        float deactivatedAlpha;
        float deactivatedInverseAlpha;
        boolean virtual;
        ObservableBoolean virtualGet;
        boolean enabledGet;
        ObservableField<Boolean> enabled;
        Boolean enabledField;
        String userPhotoUrl;
        boolean isMe;
        ObservableField<Boolean> payerChecked;
        boolean payerCheckedGet;
        ObservableField<Boolean> companionChecked;
        boolean companionCheckedGet;
        boolean active;
        String userName;
        String name;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ExpenseCompanionUiModel item = this.itemState;
        // Mask 191 covers bits 1 to 32 and 128 but not 64; for example, flags of 64 from
        // setPresenter skip every read, leave every local at its default and fail every later
        // test.
        if ((dirtyFlags & 191) != 0) {
            // Mask 161 is 128, 32 and 1, so deactivated is re-read on a full rebind, on a new item
            // or when that observable changes.
            if ((dirtyFlags & 161) != 0) {
                if (item != null) {
                    deactivated = item.isDeactivated();
                } else {
                    deactivated = null;
                }
                // Moves slot 0 onto the current item's observable, so its later changes arrive as
                // local field 0 and set bit 1; with no item, null is registered.
                this.updateRegistration(0, deactivated);
                if (deactivated != null) {
                    deactivatedGet = deactivated.get();
                } else {
                    deactivatedGet = false;
                }
                if ((dirtyFlags & 161) != 0) {
                    dirtyFlags |= deactivatedGet ? 34816 : 17408;
                }
                // A deactivated row draws the icon at alpha 0.2 and the title at 0.3, otherwise
                // both at 1.0; the 0.0 defaults in the else branches are never applied, because
                // alpha is written only under this same mask.
                deactivatedInverseAlpha = deactivatedGet ? 0.3F : 1.0F;
                deactivatedAlpha = deactivatedGet ? 0.2F : 1.0F;
            } else {
                deactivatedGet = false;
                deactivatedAlpha = deactivatedInverseAlpha = 0.0F;
                deactivated = null;
            }
            // Mask 163 adds bit 2 so a virtual change re-reads it; a true value sets bit 512,
            // which drives the deactivated check further down.
            if ((dirtyFlags & 163) != 0) {
                if (item != null) {
                    virtualGet = item.isVirtual();
                } else {
                    virtualGet = null;
                }
                this.updateRegistration(1, virtualGet);
                if (virtualGet != null) {
                    virtual = virtualGet.get();
                } else {
                    virtual = false;
                }
                if ((dirtyFlags & 163) != 0) {
                    dirtyFlags |= virtual ? 512 : 256;
                }
            } else {
                virtual = false;
            }
            if ((dirtyFlags & 164) != 0) {
                if (item != null) {
                    enabled = item.getEnabled();
                } else {
                    enabled = null;
                }
                this.updateRegistration(2, enabled);
                // A null field or a null value unboxes to false through safeUnbox.
                enabledField = enabled != null ? enabled.get() : null;
                enabledGet = safeUnbox(enabledField);
            } else {
                enabledGet = false;
            }
            // Photo URL and isMe are plain values with no observation, so they refresh only on a
            // full rebind or a new item; isMe sets bit 8192 when true and 4096 when false.
            if ((dirtyFlags & 160) != 0) {
                if (item != null) {
                    userPhotoUrl = item.getUserPhotoUrl();
                    isMe = item.isMe();
                } else {
                    isMe = false;
                    userPhotoUrl = null;
                }
                if ((dirtyFlags & 160) != 0) {
                    dirtyFlags |= isMe ? 8192 : 4096;
                }
            } else {
                isMe = false;
                userPhotoUrl = null;
            }
            if ((dirtyFlags & 168) != 0) {
                if (item != null) {
                    payerChecked = item.getPayerChecked();
                } else {
                    payerChecked = null;
                }
                // Same pattern as enabled: slot 3, bit 8, null treated as unchecked.
                this.updateRegistration(3, payerChecked);
                enabledField = payerChecked != null ? payerChecked.get() : null;
                payerCheckedGet = safeUnbox(enabledField);
            } else {
                payerCheckedGet = false;
            }
            if ((dirtyFlags & 176) != 0) {
                if (item != null) {
                    companionChecked = item.getCompanionChecked();
                } else {
                    companionChecked = null;
                }
                // Slot 4, bit 16; a null field or value leaves the second box unchecked.
                this.updateRegistration(4, companionChecked);
                enabledField = companionChecked != null ? companionChecked.get() : null;
                companionCheckedGet = safeUnbox(enabledField);
            } else {
                companionCheckedGet = false;
            }
        } else {
            enabledGet = false;
            virtual = false;
            payerCheckedGet = false;
            companionCheckedGet = false;
            deactivatedGet = false;
            isMe = false;
            deactivated = null;
            deactivatedAlpha = 0.0F;
            deactivatedInverseAlpha = 0.0F;
            userPhotoUrl = null;
        }
        // Mask 12288 is 4096 or 8192, set only by the block above, so the user name is read
        // whenever isMe was computed; when the user is the current one, it is formatted through
        // the meNameFormat string.
        if ((dirtyFlags & 12288) != 0) {
            if (item != null) {
                userName = item.getUserName();
            } else {
                userName = null;
            }
            if ((dirtyFlags & 8192) != 0) {
                name = this.titleText.getResources().getString(Strings.meNameFormat, userName);
            } else {
                name = null;
            }
        } else {
            name = null;
            userName = null;
        }
        // Runs only when virtual was read as true. Deactivated is read again because, on a
        // virtual-only change (flags 2), the 161 block was skipped and deactivatedGet is still
        // false. Trace: flags 2, item virtual and deactivated; bit 512 is set above,
        // deactivatedGet becomes true here, and active becomes false.
        if ((dirtyFlags & 512) != 0) {
            if (item != null) {
                deactivated = item.isDeactivated();
            }
            this.updateRegistration(0, deactivated);
            if (deactivated != null) {
                deactivatedGet = deactivated.get();
            }
            if ((dirtyFlags & 161) != 0) {
                dirtyFlags |= deactivatedGet ? 34816 : 17408;
            }
            active = !deactivatedGet;
        } else {
            active = false;
        }
        // Clicks are enabled only for a virtual row that is not deactivated; a non-virtual item
        // never sets bit 512, so active stays false and so does this flag.
        boolean iconViewEnabled = (dirtyFlags & 163) != 0 && virtual && active;
        if ((dirtyFlags & 160) != 0) {
            // Keeps the formatted name for the current user and otherwise uses the raw user name,
            // which may be null.
            if (!isMe) {
                name = userName;
            }
        } else {
            name = null;
        }
        if ((dirtyFlags & 161) != 0) {
            // View.setAlpha exists from API 11, so older platforms keep their default alpha.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.iconView.setAlpha(deactivatedAlpha);
                this.titleText.setAlpha(deactivatedInverseAlpha);
            }
        }
        if ((dirtyFlags & 160) != 0) {
            // The URL may be null when there is no item; the title is written under the same mask
            // as the name it was built from.
            ImageViewBindingAdapterKt.loadImage(this.iconView, userPhotoUrl, null, null, null, null, null, null, null, Boolean.TRUE, null, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.titleText, name);
        }
        // The three click listeners are reattached with the new enabled flag whenever virtual or
        // deactivated may have changed.
        if ((dirtyFlags & 163) != 0) {
            ViewExtensionsKt.setClickListener(this.iconView, this.firstClickListener, iconViewEnabled);
            ViewExtensionsKt.setClickListener(this.titleText, this.secondClickListener, iconViewEnabled);
            ViewExtensionsKt.setClickListener(this.iconImage, this.thirdClickListener, iconViewEnabled);
        }
        if ((dirtyFlags & 168) != 0) {
            // CompoundButtonBindingAdapter.setChecked writes only when the box's current state
            // differs from the value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.firstCheckBox, payerCheckedGet);
        }
        if ((dirtyFlags & 164) != 0) {
            // Both checkboxes share the item's single enabled observable.
            this.firstCheckBox.setEnabled(enabledGet);
            this.secondCheckBox.setEnabled(enabledGet);
        }
        if ((dirtyFlags & 128) != 0) {
            // Check listeners are attached only on a full rebind; they read the presenter and item
            // when fired, so new values need no reattaching.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.firstCheckBox, this.firstCheckListener, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.secondCheckBox, this.secondCheckListener, null);
        }
        if ((dirtyFlags & 176) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondCheckBox, companionCheckedGet);
        }
        // Mask 162 is 128, 32 and 2: the icon image is visible for virtual users and gone
        // otherwise, whatever the deactivated state.
        if ((dirtyFlags & 162) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.iconImage, virtual);
        }
    }
}
