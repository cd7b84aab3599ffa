/*
 * Binds a TripPlanItemDialogViewModel and its PlanItem to a detail layout of 25 mapped views,
 * setting texts, visibility, check state, an image and a colour. Each LiveData or observable read
 * from the view model or item gets a numbered listener slot; when one changes, onFieldChange sets
 * that slot's bit in dirtyFlags, while setViewModel and invalidateAll set two higher bits meaning
 * everything is stale. executeBindings takes and clears the flags under the object lock,
 * recomputes only values whose masks hit, and writes only the views guarded by the same masks.
 * Slot numbers in the registration calls must match the cases of onFieldChange.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.ViewExtensionsKt;
import app.checklist.viewmodel.TripPlanItemDialogViewModel;
import app.di2.ColorResources;
import app.di2.DrawableResources;
import app.di2.ResourceIds2;
import app.di2.ViewIds;
import app.feature.selection.ItineraryPlans;
import app.feature.selection.PlanItem;
import app.feature.selection.PlanItemType;
import app.trip.model2.Attachment;
import memo.MemoAttachmentImagesKt;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

public class PlaceDetailBinding extends ActionButtonsBinding  {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a binding tag are found by id; each value is the view's index in the bindings
     * array, so bottomLayout lands at 23 and bottomText at 24, both handed to the superclass
     * constructor.
     */
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static
    {
        sViewIds.put(ViewIds.bottomLayout, 23);
        sViewIds.put(ViewIds.bottomText, 24);
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final CheckBox checkBox;
    @NonNull
    private final FrameLayout checkBoxContainer;
    @NonNull
    private final RoundedStrokeImageView thumbnailImage;
    @NonNull
    private final TextView durationText;
    @NonNull
    private final TextView badgeText;
    @NonNull
    private final LinearLayout memoContainer;
    @NonNull
    private final TextView statusText;
    /**
     * Bits 0x1 to 0x8000 follow listener slots 0 to 15, 0x10000 marks a new view model and 0x20000
     * a full invalidation; bits from 0x40000 upward are only set on executeBindings' local copy.
     * Read and written under this object's lock.
     */
    private long dirtyFlags = -1;
    public PlaceDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 25 views from the root: tagged views by their tag index, the two untagged ones
        // through the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewIds));
    }
    private PlaceDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of listener slots, matching the 16 cases of onFieldChange; the casts
        // give the superclass its views at fixed array indexes, so the layout's tag order and
        // these indexes must agree.
        super(bindingComponent, root, 16
            , (TextView) bindings[7], (TextView) bindings[6]
            , (TextView) bindings[5]
            , (Button) bindings[18]
            , (Button) bindings[22]
            , (Button) bindings[21]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[24]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[13]
            , (TextView) bindings[2]
            );
        // The tags used to locate each view during mapping are cleared once the view has been
        // captured.
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.description.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.caption.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[10];
        this.contentLayout.setTag(null);
        this.titleText = (TextView) bindings[11];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[12];
        this.subtitleText.setTag(null);
        this.checkBox = (CheckBox) bindings[14];
        this.checkBox.setTag(null);
        this.checkBoxContainer = (FrameLayout) bindings[15];
        this.checkBoxContainer.setTag(null);
        this.thumbnailImage = (RoundedStrokeImageView) bindings[16];
        this.thumbnailImage.setTag(null);
        this.durationText = (TextView) bindings[17];
        this.durationText.setTag(null);
        this.badgeText = (TextView) bindings[20];
        this.badgeText.setTag(null);
        this.memoContainer = (LinearLayout) bindings[4];
        this.memoContainer.setTag(null);
        this.statusText = (TextView) bindings[9];
        this.statusText.setTag(null);
        this.content.setTag(null);
        this.icon.setTag(null);
        this.footer.setTag(null);
        this.amount.setTag(null);
        this.note.setTag(null);
        setRootTag(root);
        // Starts from a full invalidation so the first binding pass fills every view.
        invalidateAll();
    }

    /**
     * Derived bits never reach the field, so only slot, view-model and invalidate bits keep this
     * true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, leaving only 0x20000; every recompute mask in
            // executeBindings includes this bit, so all values are rebuilt and the checkbox hint
            // is applied.
            dirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot passed to updateRegistration or updateLiveDataRegistration
        // in executeBindings, and the cast matches the type registered there. Unknown slots report
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelChecked((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelSize((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelDone((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelNote((LiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelMode((LiveData<TripPlanItemDialogViewModel.PlanAction>) object, fieldId);
            case 7 :
                return onChangeViewModelCount((ObservableField<Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelMemoVisible((LiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelEnabled((LiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelStatus((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeViewModelIcon((ObservableField<Attachment>) object, fieldId);
            case 12 :
                return onChangeViewModelBadge((LiveData<String>) object, fieldId);
            case 13 :
                return onChangeViewModelLabel((ObservableField<String>) object, fieldId);
            case 14 :
                return onChangeViewModelFlag((LiveData<Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Like each handler below, reacts only to fieldId 0, the whole-object change: it ORs its slot
     * bit into dirtyFlags under the lock and returns true so a rebind follows. Any other fieldId
     * returns false and leaves the flags untouched.
     */
    private boolean onChangeViewModelLoading(LiveData<Boolean> viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds the getTitleData LiveData, so bit 0x20 rewrites the text of note.
     */
    private boolean onChangeViewModelNote(LiveData<String> viewModelNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 re-reads the subtitle LiveData, whose value becomes the text of description.
     */
    private boolean onChangeViewModelSubtitle(LiveData<String> viewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 re-reads the discount message, which sets both the text and the visibility of
     * secondaryButton.
     */
    private boolean onChangeViewModelBadge(LiveData<String> viewModelBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 re-reads the booking flag and so both the text and the visibility of
     * subtitleText.
     */
    private boolean onChangeViewModelFlag(LiveData<Boolean> viewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 re-reads the business-hours flag that shows or hides statusText.
     */
    private boolean onChangeViewModelMemoVisible(LiveData<Boolean> viewModelMemoVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds the product flag, so bit 0x10 updates the visibility of title.
     */
    private boolean onChangeViewModelDone(LiveData<Boolean> viewModelDone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 re-reads the expired flag that picks the colour of statusText.
     */
    private boolean onChangeViewModelEnabled(LiveData<Boolean> viewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 re-reads the rating count; together with 0x40 it also decides whether badgeText is
     * shown.
     */
    private boolean onChangeViewModelCount(ObservableField<Integer> viewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 re-reads the action type, which drives the visibility of content and, through mask
     * 0x300c0, of the badge.
     */
    private boolean onChangeViewModelMode(LiveData<TripPlanItemDialogViewModel.PlanAction> viewModelMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0 holds the booking id LiveData, so bit 0x1 refreshes contentLayout and titleText.
     */
    private boolean onChangeViewModelTitle(LiveData<String> viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is the PlanItem's pinned flag, so bit 0x2 updates the checkbox's checked state.
     */
    private boolean onChangeViewModelChecked(ObservableBoolean viewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 is the PlanItem memo field; bit 0x400 rewrites the checkbox text.
     */
    private boolean onChangeViewModelStatus(ObservableField<String> viewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is the PlanItem attachment count; bit 0x8 updates checkBoxContainer and durationText.
     */
    private boolean onChangeViewModelSize(ObservableInt viewModelSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 is the PlanItem's first attachment; bit 0x800 rebinds thumbnailImage.
     */
    private boolean onChangeViewModelIcon(ObservableField<Attachment> viewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 is the PlanItem time field; bit 0x2000 updates the text of amount and its end
     * drawable.
     */
    private boolean onChangeViewModelLabel(ObservableField<String> viewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the view model in the inherited presenter field and marks 0x10000 so every
     * view-model-backed block recomputes; 101 is the same variable id setVariable accepts.
     * Listeners move to the new model's observables during the next executeBindings.
     */
    public void setViewModel(TripPlanItemDialogViewModel ViewModel) {
        this.presenter = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 101 is accepted, and the cast throws ClassCastException for any other type;
        // other ids return false.
        switch(variableId) {
        
            case 101 :
                setViewModel((TripPlanItemDialogViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock and the pass works on the local copy, so a
        // change signalled mid-pass sets bits again for the following pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TripPlanItemDialogViewModel viewModel = this.presenter;
        boolean hasDiscountMessage;
        Boolean hasBooking;
        String timeText;
        boolean hasBookingValue;
        String ratingCountText;
        boolean planModel;
        boolean hasAttachments;
        boolean headerVisible;
        Boolean hasBusinessHours;
        TripPlanItemDialogViewModel.PlanAction actionType;
        String descriptionText;
        String memoText;
        Boolean reviewable;
        Boolean hasProduct;
        int statusColor;
        boolean hasContentTitle;
        boolean hasRatingCount;
        LiveData<TripPlanItemDialogViewModel.PlanAction> actionTypeData;
        String subtitleString;
        CharSequence headerText;
        String contentTitle;
        boolean checked;
        boolean hasOrderId;
        String titleString;
        boolean notMemo;
        String businessHoursText;
        String attachmentCountText;
        Drawable timeDrawable;
        boolean hasAction;
        String discountMessage;
        Attachment firstAttachment;

        // 0x3ffff covers the 16 slot bits plus the view-model and invalidate bits; if none is set
        // nothing is recomputed.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            // Each block mask is 0x30000 plus its slot bit, so it runs for its own change, a new
            // view model or a full invalidation. Re-registering slot 0 moves the listener to the
            // current view model's LiveData, or clears it when that is null.
            if ((dirtyFlags & 0x30001L) != 0) {
                LiveData<String> contentTitleData = null;
                if (viewModel != null) {
                    contentTitleData = viewModel.getBookingIdLiveData();
                }
                updateLiveDataRegistration(0, contentTitleData);
                if (contentTitleData != null) {
                    contentTitle = contentTitleData.getValue();
                } else {
                    contentTitle = null;
                }
                // A null booking id hides contentLayout at the write further down.
                hasContentTitle = contentTitle != null;
            } else {
                hasContentTitle = false;
                contentTitle = null;
            }
            // These values come from plain getters with no listener, so they refresh only on a new
            // view model or a full invalidation.
            if ((dirtyFlags & 0x30000L) != 0) {
                PlanItemType planType;
                if (viewModel != null) {
                    planType = viewModel.getPlanType();
                    descriptionText = viewModel.getDescription(getRoot().getContext());
                    businessHoursText = viewModel.getBusinessHoursText(getRoot().getContext());
                    headerText = viewModel.getHeaderText(getRoot().getContext());
                    headerVisible = viewModel.hasHotelPromotion();
                } else {
                    descriptionText = null;
                    businessHoursText = null;
                    headerText = null;
                    headerVisible = false;
                    planType = null;
                }
                // With a null view model planType is null and so counts as not MEMO: notMemo
                // becomes true, and primaryButton, memoContainer and icon are passed true.
                notMemo = planType != PlanItemType.MEMO;
            } else {
                descriptionText = null;
                businessHoursText = null;
                headerText = null;
                headerVisible = false;
                notMemo = false;
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                LiveData<String> subtitleData = null;
                if (viewModel != null) {
                    subtitleData = viewModel.getSubtitleData();
                }
                updateLiveDataRegistration(2, subtitleData);
                if (subtitleData != null) {
                    subtitleString = subtitleData.getValue();
                } else {
                    subtitleString = null;
                }
            } else {
                subtitleString = null;
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                LiveData<Boolean> hasProductData = null;
                if (viewModel != null) {
                    hasProductData = viewModel.getHasProductData();
                }
                updateLiveDataRegistration(4, hasProductData);
                if (hasProductData != null) {
                    hasProduct = hasProductData.getValue();
                } else {
                    hasProduct = null;
                }
            } else {
                hasProduct = null;
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                LiveData<String> titleData = null;
                if (viewModel != null) {
                    titleData = viewModel.getTitleData();
                }
                updateLiveDataRegistration(5, titleData);
                if (titleData != null) {
                    titleString = titleData.getValue();
                } else {
                    titleString = null;
                }
            } else {
                titleString = null;
            }
            // actionTypeData is kept beyond this block because the FIND_WAY check after the main
            // section falls back to it.
            if ((dirtyFlags & 0x30040L) != 0) {
                if (viewModel != null) {
                    actionTypeData = viewModel.getActionTypeData();
                } else {
                    actionTypeData = null;
                }
                updateLiveDataRegistration(6, actionTypeData);
                if (actionTypeData != null) {
                    actionType = actionTypeData.getValue();
                } else {
                    actionType = null;
                }
                // A null action also differs from NONE, so hasAction is true until the action is
                // known to be NONE.
                hasAction = actionType != TripPlanItemDialogViewModel.PlanAction.NONE;
            } else {
                actionType = null;
                hasAction = false;
                actionTypeData = null;
            }
            // This mask also fires on an action change because badge visibility depends on both
            // the count and the action.
            if ((dirtyFlags & 0x300c0L) != 0) {
                ObservableField<Integer> ratingCount = null;
                if (viewModel != null) {
                    ratingCount = viewModel.getRatingCountData();
                }
                updateRegistration(7, ratingCount);
                // A missing field or null value unboxes to 0. Example: count 3 gives text "3" and
                // hasRatingCount true, adding derived bit 0x80000; count 0 adds 0x40000 and the
                // badge is hidden.
                int ratingCountValue = ViewDataBinding.safeUnbox(ratingCount != null ? ratingCount.get() : null);
                // When only the action bit fired the text stays null, and its write at the bottom,
                // guarded by 0x30080, does not run.
                ratingCountText = (dirtyFlags & 0x30080L) != 0 ? Integer.toString(ratingCountValue) : null;
                hasRatingCount = ratingCountValue > 0;
                if ((dirtyFlags & 0x300c0L) != 0) {
                    dirtyFlags |= hasRatingCount ? 0x80000L : 0x40000L;
                }
            } else {
                hasRatingCount = false;
                ratingCountText = null;
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                LiveData<Boolean> hasBusinessHoursData = null;
                if (viewModel != null) {
                    hasBusinessHoursData = viewModel.getHasBusinessHoursData();
                }
                updateLiveDataRegistration(8, hasBusinessHoursData);
                if (hasBusinessHoursData != null) {
                    hasBusinessHours = hasBusinessHoursData.getValue();
                } else {
                    hasBusinessHours = null;
                }
            } else {
                hasBusinessHours = null;
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                LiveData<Boolean> expiredData = null;
                if (viewModel != null) {
                    expiredData = viewModel.getIsExpiredData();
                }
                updateLiveDataRegistration(9, expiredData);
                // A null expired value unboxes to false, so statusText gets the default status
                // colour, resolved through statusText's context.
                boolean expired = ViewDataBinding.safeUnbox(expiredData != null ? expiredData.getValue() : null);
                if ((dirtyFlags & 0x30200L) != 0) {
                    dirtyFlags |= expired ? 0x200000L : 0x100000L;
                }
                int colorId;
                if (expired) {
                    colorId = ColorResources.expiredStatus;
                } else {
                    colorId = ColorResources.defaultStatus;
                }
                statusColor = ViewDataBinding.getColorFromResource(this.statusText, colorId);
            } else {
                statusColor = 0;
            }
            // 0x32c0a joins the new-view-model bits with slots 1, 3, 10, 11 and 13, all
            // observables on the PlanItem; the item is fetched once and each nested field
            // re-registered in its own slot.
            if ((dirtyFlags & 0x32c0aL) != 0) {
                PlanItem planItem = null;
                if (viewModel != null) {
                    planItem = viewModel.getPlanUiModel();
                }
                // Plan model and order id are read without listeners, so they refresh only on the
                // 0x30000 bits.
                if ((dirtyFlags & 0x30000L) != 0) {
                    planModel = ItineraryPlans.isPlanModel(planItem);
                    hasOrderId = (planItem != null ? planItem.getOrderId() : null) != null;
                } else {
                    planModel = false;
                    hasOrderId = false;
                }
                if ((dirtyFlags & 0x30002L) != 0) {
                    ObservableBoolean checkedField = null;
                    if (planItem != null) {
                        checkedField = planItem.getPinned();
                    }
                    updateRegistration(1, checkedField);
                    if (checkedField != null) {
                        checked = checkedField.get();
                    } else {
                        checked = false;
                    }
                } else {
                    checked = false;
                }
                if ((dirtyFlags & 0x30008L) != 0) {
                    ObservableInt attachmentCount = null;
                    if (planItem != null) {
                        attachmentCount = planItem.getAttachmentCount();
                    }
                    updateRegistration(3, attachmentCount);
                    int attachmentCountValue;
                    if (attachmentCount != null) {
                        attachmentCountValue = attachmentCount.get();
                    } else {
                        attachmentCountValue = 0;
                    }
                    // A count of 0, or a missing field, still yields the text "0" while
                    // checkBoxContainer is hidden.
                    hasAttachments = attachmentCountValue > 0;
                    attachmentCountText = Integer.toString(attachmentCountValue);
                } else {
                    attachmentCountText = null;
                    hasAttachments = false;
                }
                if ((dirtyFlags & 0x30400L) != 0) {
                    ObservableField<String> memoField = null;
                    if (planItem != null) {
                        memoField = planItem.getMemo();
                    }
                    updateRegistration(10, memoField);
                    if (memoField != null) {
                        memoText = memoField.get();
                    } else {
                        memoText = null;
                    }
                } else {
                    memoText = null;
                }
                if ((dirtyFlags & 0x30800L) != 0) {
                    ObservableField<Attachment> firstAttachmentField = null;
                    if (planItem != null) {
                        firstAttachmentField = planItem.getFirstAttachment();
                    }
                    updateRegistration(11, firstAttachmentField);
                    if (firstAttachmentField != null) {
                        firstAttachment = firstAttachmentField.get();
                    } else {
                        firstAttachment = null;
                    }
                } else {
                    firstAttachment = null;
                }
                if ((dirtyFlags & 0x32000L) != 0) {
                    ObservableField<String> timeField = null;
                    if (planItem != null) {
                        timeField = planItem.getTime();
                    }
                    updateRegistration(13, timeField);
                    if (timeField != null) {
                        timeText = timeField.get();
                    } else {
                        timeText = null;
                    }
                    // Any non-null time, even an empty string, selects the filled label icon and
                    // null selects the empty one; the drawable is loaded through
                    // AppCompatResources in amount's context.
                    boolean hasTime = timeText != null;
                    if ((dirtyFlags & 0x32000L) != 0) {
                        dirtyFlags |= hasTime ? 0x800000L : 0x400000L;
                    }
                    if (hasTime) {
                        timeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.amount.getContext(), DrawableResources.iconLabelFilled);
                    } else {
                        timeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.amount.getContext(), DrawableResources.iconLabelEmpty);
                    }
                } else {
                    timeText = null;
                    timeDrawable = null;
                }
            } else {
                firstAttachment = null;
                timeDrawable = null;
                planModel = false;
                hasOrderId = false;
                checked = false;
                attachmentCountText = null;
                hasAttachments = false;
                memoText = null;
                timeText = null;
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                LiveData<String> discountMessageData = null;
                if (viewModel != null) {
                    discountMessageData = viewModel.getDiscountMessageData();
                }
                updateLiveDataRegistration(12, discountMessageData);
                if (discountMessageData != null) {
                    discountMessage = discountMessageData.getValue();
                } else {
                    discountMessage = null;
                }
                hasDiscountMessage = discountMessage != null;
            } else {
                discountMessage = null;
                hasDiscountMessage = false;
            }
            if ((dirtyFlags & 0x34000L) != 0) {
                LiveData<Boolean> hasBookingLiveData = null;
                if (viewModel != null) {
                    hasBookingLiveData = viewModel.getHasBookingLiveData();
                }
                updateLiveDataRegistration(14, hasBookingLiveData);
                if (hasBookingLiveData != null) {
                    hasBooking = hasBookingLiveData.getValue();
                } else {
                    hasBooking = null;
                }
                // A null booking flag unboxes to false, which leads to the noBooking string
                // further down.
                hasBookingValue = ViewDataBinding.safeUnbox(hasBooking);
                // the booking date range text is only read when a booking exists
                dirtyFlags |= hasBookingValue ? 0x2000000L : 0x1000000L;
            } else {
                hasBooking = null;
                hasBookingValue = false;
            }
            if ((dirtyFlags & 0x38000L) != 0) {
                LiveData<Boolean> reviewableData = null;
                if (viewModel != null) {
                    reviewableData = viewModel.getReviewableData();
                }
                updateLiveDataRegistration(15, reviewableData);
                if (reviewableData != null) {
                    reviewable = reviewableData.getValue();
                } else {
                    reviewable = null;
                }
            } else {
                reviewable = null;
            }
        } else {
            // Nothing is stale: every local gets a default, and since each view write below is
            // guarded by a mask just found clear, none of them runs.
            hasProduct = null;
            hasBooking = null;
            reviewable = null;
            discountMessage = null;
            checked = false;
            memoText = null;
            attachmentCountText = null;
            contentTitle = null;
            descriptionText = null;
            businessHoursText = null;
            headerText = null;
            firstAttachment = null;
            notMemo = false;
            subtitleString = null;
            actionTypeData = null;
            hasContentTitle = false;
            hasRatingCount = false;
            actionType = null;
            hasAction = false;
            headerVisible = false;
            titleString = null;
            planModel = false;
            hasOrderId = false;
            timeDrawable = null;
            hasBusinessHours = null;
            statusColor = 0;
            hasAttachments = false;
            ratingCountText = null;
            hasBookingValue = false;
            hasDiscountMessage = false;
            timeText = null;
        }
        String bookingText;
        // Derived bit 0x2000000 exists only when mask 0x34000 fired and a booking exists, so the
        // date range is fetched only then.
        if ((dirtyFlags & 0x2000000L) != 0 && viewModel != null) {
            bookingText = viewModel.getBookingDateRangeText(getRoot().getContext());
        } else {
            bookingText = null;
        }
        boolean notFindWay;
        // 0x80000 is set only for a positive rating count, so the action type is consulted again
        // only when the badge could show; with no view model the earlier local values are used.
        if ((dirtyFlags & 0x80000L) != 0) {
            LiveData<TripPlanItemDialogViewModel.PlanAction> currentActionTypeData = viewModel != null ? viewModel.getActionTypeData() : actionTypeData;
            updateLiveDataRegistration(6, currentActionTypeData);
            notFindWay = (currentActionTypeData != null ? currentActionTypeData.getValue() : actionType) != TripPlanItemDialogViewModel.PlanAction.FIND_WAY;
        } else {
            notFindWay = false;
        }
        // Example: count 5 with action FIND_WAY hides the badge; count 5 with any other action, or
        // a null one, shows it; count 0 hides it whatever the action.
        boolean badgeVisible = (dirtyFlags & 0x300c0L) != 0 && hasRatingCount ? notFindWay : false;
        // Without a booking the noBooking resource string replaces the null from above; with one
        // the fetched date range is kept.
        if ((dirtyFlags & 0x34000L) != 0) {
            if (!hasBookingValue) {
                bookingText = this.subtitleText.getResources().getString(ResourceIds2.noBooking);
            }
        } else {
            bookingText = null;
        }
        // Each write below uses the same mask as the block that computed its value, so defaults
        // filled in by skipped branches never reach a view.
        if ((dirtyFlags & 0x30010L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.title, hasProduct);
        }
        // These views depend only on non-observed view-model data, so they are rewritten only for
        // a new view model or a full invalidation.
        if ((dirtyFlags & 0x30000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, descriptionText);
            ViewExtensionsKt.setVisibleOrGone(this.primaryButton, notMemo);
            ViewExtensionsKt.setVisibleOrGone(this.tertiaryButton, hasOrderId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, headerText);
            ViewExtensionsKt.setVisibleOrGone(this.caption, headerVisible);
            ViewExtensionsKt.setVisibleOrGone(this.memoContainer, notMemo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, businessHoursText);
            ViewExtensionsKt.setVisibleOrGone(this.icon, notMemo);
            ViewExtensionsKt.setEnabledState(this.footer, notMemo);
            ViewExtensionsKt.setVisibleOrGone(this.amount, planModel);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, subtitleString);
        }
        // description takes its text from the subtitle LiveData and its visibility from the
        // reviewable LiveData, each refreshed by its own bit.
        if ((dirtyFlags & 0x38000L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.description, reviewable);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryButton, discountMessage);
            ViewExtensionsKt.setVisibleOrGone(this.secondaryButton, hasDiscountMessage);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.contentLayout, hasContentTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, contentTitle);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, bookingText);
            ViewExtensionsKt.setVisibleOrGone(this.subtitleText, hasBooking);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }
        // Only invalidateAll sets 0x20000, so the hint is applied on full invalidations, including
        // the one in the constructor, but not when only the view model is swapped.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.checkBox.setHint(this.checkBox.getResources().getString(ResourceIds2.checkBoxHint));
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            // The checkbox label shows the memo text, while its checked state follows the pinned
            // flag.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, memoText);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.checkBoxContainer, hasAttachments);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, attachmentCountText);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            // The first attachment is null when the item or its field is missing; bindImage
            // receives it as is.
            MemoAttachmentImagesKt.bindImage(this.thumbnailImage, firstAttachment);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, ratingCountText);
        }
        if ((dirtyFlags & 0x300c0L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.badgeText, badgeVisible);
        }
        // Colour and visibility of statusText come from separate LiveData, expired and business
        // hours, so each updates on its own bit.
        if ((dirtyFlags & 0x30200L) != 0) {
            this.statusText.setTextColor(statusColor);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.statusText, hasBusinessHours);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.content, hasAction);
        }
        // Both the end icon and the text of amount follow the time field through bit 0x2000.
        if ((dirtyFlags & 0x32000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.amount, timeDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, timeText);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.note, titleString);
        }
    }
}
