/*
 * Binds a plan item card: a memo title, an order-id description, an attachment image and the
 * container's own visibility. All of these derive from a PlanItem's observables plus a collapsed
 * flag on a PlanningUiModel. Setting either model, or a change in one of four registered
 * observables, raises a bit and requests a rebind. While evaluating, executeBindings adds local
 * bits 0x100 to 0x800 that record whether hasAttachments and hasContent were true or false. This
 * way the collapsed flag and the order-id check are read only on the branch that needs them. The
 * PlanEventHandler is only stored.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.di2.ResourceIds2;
import app.feature.selection.PlanItem;
import app.feature.selection.PlanningUiModel;
import app.feature.title.PlanEventHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemInfoBinding2 extends BaseBannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public ItemInfoBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks for four bound views, indices 0 to 3; index 0 is the root
        // ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the observable slot count, matching the four cases in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.imageView.setTag(null);
        this.cardLayout.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // Flag 7, which invalidateAll sets alone, is part of every evaluation mask, so the first
        // bind evaluates every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, discarding bits such as 0x10 that setters
                // raised. 0x80 covers them, because every mask includes it.
                mDirtyFlags = 0x80L;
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

    /**
     * Id 49 is the PlanItem, 31 the event handler and 63 the UI model. Other ids store nothing and
     * return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setLocationModel((PlanItem) variable);
        }
        else if (31 == variableId) {
            setCardModel((PlanEventHandler) variable);
        }
        else if (63 == variableId) {
            setInfoModel((PlanningUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler with no dirty bit and no rebind. executeBindings never reads cardModel,
     * so no view changes.
     */
    @Override
    public void setCardModel(PlanEventHandler ViewModel) {
        this.cardModel = ViewModel;
    }
    /**
     * Bit 0x10 is in every evaluation mask except 0x2-only paths, so a new item re-reads all four
     * of its values and moves their registrations.
     */
    @Override
    public void setLocationModel(PlanItem LocationModel) {
        this.locationModel = LocationModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Bit 0x40 appears only in 0xda, the attachments mask, because the collapsed flag matters only
     * for the image.
     */
    @Override
    public void setInfoModel(PlanningUiModel InfoModel) {
        this.infoModel = InfoModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    /**
     * Slots are 0 hasContent, 1 the collapsed flag, 2 memo and 3 hasAttachments. fieldId 0 is the
     * whole-value change; other ids are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLocationModelHasContent((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeInfoModelInfoEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeLocationModelMemo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeLocationModelHasAttachments((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocationModelHasContent(androidx.databinding.ObservableBoolean LocationModelHasContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoModelInfoEnabled(androidx.databinding.ObservableBoolean InfoModelInfoEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocationModelMemo(androidx.databinding.ObservableField<java.lang.String> LocationModelMemo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocationModelHasAttachments(androidx.databinding.ObservableBoolean LocationModelHasAttachments, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. The local copy may gain bits 0x100 to 0x800 below,
        // but those never reach mDirtyFlags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both models are read once into locals and may be null. A null model yields no
        // observable, so the values read as false or null.
        PlanItem locationModel = this.locationModel;
        PlanningUiModel infoModel = this.infoModel;
        boolean mboundView0Visible = true;
        boolean locationModelHasContentGet;
        java.lang.String locationModelOrderId;
        java.lang.String descriptionTextString;
        boolean locationModelOrderIdNotNull;
        java.lang.String locationModelMemoGet;
        boolean locationModelHasAttachmentsGet;

        // 0xdf covers flags 0 to 4, 6 and 7. When none of them is set, every derived value below
        // defaults to false or null.
        if ((dirtyFlags & 0xdfL) != 0) {
            // The hasContent mask 0x91 is invalidation, item and slot 0. A missing observable
            // counts as false.
            if ((dirtyFlags & 0x91L) != 0) {
                ObservableBoolean locationModelHasContent = null;
                if (locationModel != null) {
                    // read LocationModel.hasContent
                    locationModelHasContent = locationModel.getHasContent();
                }
                updateRegistration(0, locationModelHasContent);
                if (locationModelHasContent != null) {
                    locationModelHasContentGet = locationModelHasContent.get();
                } else {
                    locationModelHasContentGet = false;
                }
                // without content the order id decides the container's visibility
                if (locationModelHasContentGet) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            } else {
                locationModelHasContentGet = false;
            }
            // The order id has no observable, so only a new item or a full invalidation (0x90)
            // refreshes it.
            if ((dirtyFlags & 0x90L) != 0) {
                if (locationModel != null) {
                    // read LocationModel.orderId
                    locationModelOrderId = locationModel.getOrderId();
                } else {
                    locationModelOrderId = null;
                }
                // The description is formatted from orderIdFormat even when the order id is null.
                // In that case the description's visibility goes false at the end.
                descriptionTextString = descriptionText.getResources().getString(ResourceIds2.orderIdFormat, locationModelOrderId);
                locationModelOrderIdNotNull = locationModelOrderId != null;
            } else {
                descriptionTextString = null;
                locationModelOrderId = null;
                locationModelOrderIdNotNull = false;
            }
            // The memo mask is 0x94. A missing item or field yields null title text.
            if ((dirtyFlags & 0x94L) != 0) {
                ObservableField<String> locationModelMemo = null;
                if (locationModel != null) {
                    // read LocationModel.memo
                    locationModelMemo = locationModel.getMemo();
                }
                updateRegistration(2, locationModelMemo);
                if (locationModelMemo != null) {
                    locationModelMemoGet = locationModelMemo.get();
                } else {
                    locationModelMemoGet = null;
                }
            } else {
                locationModelMemoGet = null;
            }
            // Mask 0xda includes the UI model bits 0x40 and 0x2 as well as the attachment bits. A
            // change of the collapsed flag therefore also re-enters here and re-selects the 0x200
            // branch.
            if ((dirtyFlags & 0xdaL) != 0) {
                ObservableBoolean locationModelHasAttachments = null;
                if (locationModel != null) {
                    // read LocationModel.hasAttachments
                    locationModelHasAttachments = locationModel.getHasAttachments();
                }
                updateRegistration(3, locationModelHasAttachments);
                if (locationModelHasAttachments != null) {
                    locationModelHasAttachmentsGet = locationModelHasAttachments.get();
                } else {
                    locationModelHasAttachmentsGet = false;
                }
                // the info flag is only read when there are attachments
                if (locationModelHasAttachmentsGet) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            } else {
                locationModelHasAttachmentsGet = false;
            }
        } else {
            descriptionTextString = null;
            locationModelOrderId = null;
            locationModelHasContentGet = false;
            locationModelOrderIdNotNull = false;
            locationModelMemoGet = null;
            locationModelHasAttachmentsGet = false;
        }
        // Reached when hasContent is false. If the order-id block did not run, the local is null,
        // so the id is read straight from the item. For example, if only slot 0 flips to false
        // while the item holds order id "A1", this still gives true and keeps the card visible.
        if ((dirtyFlags & 0x400L) != 0) {
            // read LocationModel.orderId != null
            locationModelOrderIdNotNull = (locationModel != null ? locationModel.getOrderId() : locationModelOrderId) != null;
        }
        boolean imageViewVisible;
        // Reached only when hasAttachments is true. It registers slot 1 on the UI model's
        // collapsed flag and shows the image when that flag is false or absent.
        if ((dirtyFlags & 0x200L) != 0) {
            ObservableBoolean infoModelInfoEnabled = null;
            if (infoModel != null) {
                // read InfoModel.infoEnabled
                infoModelInfoEnabled = infoModel.getCollapsed();
            }
            updateRegistration(1, infoModelInfoEnabled);
            imageViewVisible = !(infoModelInfoEnabled != null ? infoModelInfoEnabled.get() : false);
        } else {
            imageViewVisible = false;
        }
        // The image is hidden when there are no attachments or the attachment mask did not fire.
        // For example, attachments true with collapsed true gives false, and with collapsed false
        // gives true.
        long attachmentsDirty = dirtyFlags & 0xdaL;
        if (attachmentsDirty == 0 || !locationModelHasAttachmentsGet) {
            imageViewVisible = false;
        }
        // With content the card stays visible; without content, visibility follows the order id.
        // When the content mask did not fire, the false value here is never applied.
        long contentDirty = dirtyFlags & 0x91L;
        if (contentDirty != 0) {
            if (!locationModelHasContentGet) {
                mboundView0Visible = locationModelOrderIdNotNull;
            }
        } else {
            mboundView0Visible = false;
        }
        // Each view is written only under the mask covering the inputs it depends on, so unrelated
        // changes leave it untouched.
        if (attachmentsDirty != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.imageView, imageViewVisible);
        }
        if (contentDirty != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.cardLayout, mboundView0Visible);
            // The title view shows only when hasContent is true, while its text comes from memo
            // under a separate mask.
            ViewExtensionsKt.setVisibleOrGone(this.titleText, locationModelHasContentGet);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, locationModelMemoGet);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, descriptionTextString);
            // The description shows only for a non-null order id.
            ViewExtensionsKt.setVisibleOrGone(this.descriptionText, locationModelOrderIdNotNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): LocationModel.hasContent
        flag 1 (0x2L): InfoModel.infoEnabled
        flag 2 (0x4L): LocationModel.memo
        flag 3 (0x8L): LocationModel.hasAttachments
        flag 4 (0x10L): LocationModel
        flag 6 (0x40L): InfoModel
        flag 7 (0x80L): null
        flag 8 (0x100L): LocationModel.hasAttachments.get() is false
        flag 9 (0x200L): LocationModel.hasAttachments.get() is true
        flag 10 (0x400L): LocationModel.hasContent.get() is false
        flag 11 (0x800L): LocationModel.hasContent.get() is true
    flag mapping end*/
}
