/*
 * Binds one memo row of an itinerary day. It shows the memo message in an ellipsizing text view
 * and the memo's images in a list, shows a title view according to a collapsed-visible flag, and
 * dims and disables the row while the memo is selected. A DayItemMemoUiModel supplies three
 * observables (selected, memo, collapsed-visible), which executeBindings registers in slots 0 to
 * 2. An ItineraryItemListener handler feeds media binding and the more-button click. Setters and
 * observable callbacks only OR bits into mDirtyFlags, and executeBindings takes, clears and
 * applies them group by group.
 */
package app.binding2;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DimenRes;
import app.di2.ViewIds;
import com.telretec.triple.api.model.response.ItineraryDayItemMemo;
import com.telretec.triple.api.model.response.image.Media;
import com.telretec.triple.feature.itinerary.DayItemMemoUiModel;
import com.telretec.triple.feature.itinerary.EllipsizeState;
import com.telretec.triple.feature.itinerary.ItineraryItemListener;
import com.telretec.triple.feature.itinerary.RecyclerViewBindingsKt;
import com.telretec.triple.view.widget.EllipsizingTextView;

import java.util.List;

public class ItineraryMemoItemBinding extends ItineraryItemBinding4 implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 0x1 selected changed, 0x2 memo field changed, 0x4 collapsed-visible changed, 0x8
     * item set, 0x10 handler set, 0x20 full rebind. The constructor's invalidateAll replaces the
     * all-ones start value.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView3;
    @NonNull
    private final RecyclerView imageList;
    private final View.OnClickListener clickListenerEdit;
    private final View.OnClickListener clickListenerMemo;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider carries no binding expression, so it is found by its view id and stored at
        // index 8 of the nine mapped views.
        sViewsWithIds.put(ViewIds.memoDivider, 8);
    }

    public ItineraryMemoItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItineraryMemoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observable slots 0 to 2, matching the cases in onFieldChange.
        super(bindingComponent, root, 3,
                (TextView) bindings[6], (EllipsizingTextView) bindings[5], (View) bindings[8], (ImageView) bindings[1], (TextView) bindings[3],
                (ImageButton) bindings[4]
        );
        this.titleView.setTag(null);
        this.ellipsizedText.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (View) bindings[2];
        this.mboundView3.setTag(null);
        this.imageList = (RecyclerView) bindings[7];
        this.imageList.setTag(null);
        this.durationView.setTag(null);
        this.moreButton.setTag(null);
        setRootTag(root);
        // Source 1 is wired to the more button and source 2 to the title view, both on a full
        // rebind.
        this.clickListenerEdit = new ClickListener(this, 1);
        this.clickListenerMemo = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is bit 0x20, which every mask in executeBindings contains, so the next pass
            // refreshes everything.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots must match the updateRegistration calls: 0 selected, 1 memo field, 2
        // collapsed-visible.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedObservable((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeMemoLiveData((ObservableField<ItineraryDayItemMemo>) object, fieldId);
            case 2 :
                return onChangeEditableObservable((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelectedObservable(ObservableBoolean SelectedObservable, int fieldId) {
        // Only field id 0 sets the bit; any other id returns false and no rebind follows. The memo
        // and collapsed-visible callbacks below follow the same rule for bits 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMemoLiveData(ObservableField<ItineraryDayItemMemo> MemoLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEditableObservable(ObservableBoolean EditableObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                DayItemMemoUiModel itineraryItem = this.itineraryItem;
                ItineraryItemListener itineraryViewModel = this.itineraryViewModel;
                // The click is reported only when both handler and item exist and the item has a
                // memo field. Day and index come from the item, and the field's current value is
                // passed even if it is null.
                if (itineraryViewModel != null && itineraryItem != null) {
                    int day = itineraryItem.getDay();
                    int index = itineraryItem.getIndex();
                    ObservableField<ItineraryDayItemMemo> MemoList = itineraryItem.getMemoList();
                    if (MemoList != null) {
                        itineraryViewModel.onMemoClick(day, index, MemoList.get());
                    }
                }
                break;
            }
            case 2: {
                DayItemMemoUiModel itineraryItem = this.itineraryItem;
                if (itineraryItem != null) {
                    // A title click only resets the ellipsize state; without an item or state it
                    // does nothing.
                    EllipsizeState MemoInput = itineraryItem.getMemoInput();
                    if (MemoInput != null) {
                        MemoInput.reset();
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 31 :
                setHandler((ItineraryItemListener) variable);
                return true;
            case 49 :
                setViewModel((DayItemMemoUiModel) variable);
                return true;
        }
        return false;
    }

    public void setHandler(@Nullable ItineraryItemListener Handler) {
        this.itineraryViewModel = Handler;
        synchronized (this) {
            // Bit 0x10 appears only in the 0x3a mask, so a new handler re-reads the memo and
            // rebinds the image list with it, leaving text, alpha and listeners alone. Example:
            // dirty 0x10 gives 0x10 & 0x2a = 0, so the message is skipped, but 0x10 & 0x3a is
            // non-zero, so bindMedia runs.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setViewModel(@Nullable DayItemMemoUiModel Model) {
        this.itineraryItem = Model;
        synchronized (this) {
            // Bit 0x8 is in every data mask, so a new item refreshes all data-driven views and
            // re-registers its three observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock lets a change made mid-pass mark a fresh
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        DayItemMemoUiModel itineraryItem = this.itineraryItem;
        ItineraryItemListener itineraryViewModel = this.itineraryViewModel;
        float imageListMargin = 0.0f;
        float value;
        boolean itemEnabled;
        List<Media> memoImages;
        EllipsizingTextView.EllipsizeListener ellipsisListener;
        boolean collapsedVisibleGet;
        int memoMaxLines;
        String memoMessage;
        boolean memoMessageNotNull;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x29 is selected change, item set or full rebind.
            long selectedFlags = dirtyFlags & 0x29L;
            if (selectedFlags != 0) {
                ObservableBoolean memoSelectedObservable;
                if (itineraryItem != null) {
                    memoSelectedObservable = itineraryItem.getMemoSelected();
                } else {
                    memoSelectedObservable = null;
                }
                // Points slot 0 at this item's selected observable, or clears it for a null item,
                // so a previous item no longer dirties this row.
                updateRegistration(0, memoSelectedObservable);
                boolean memoSelectedObservableGet;
                if (memoSelectedObservable != null) {
                    memoSelectedObservableGet = memoSelectedObservable.get();
                } else {
                    memoSelectedObservableGet = false;
                }
                if (selectedFlags != 0) {
                    if (memoSelectedObservableGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // a selected memo is dimmed and disabled
                if (memoSelectedObservableGet) {
                    value = 0.3f;
                } else {
                    value = 1.0f;
                }
                // Example: selected true gives alpha 0.3 with the title, message and more button
                // disabled; selected false gives alpha 1.0 and enabled views.
                itemEnabled = !memoSelectedObservableGet;
            } else {
                itemEnabled = false;
                value = 0.0f;
            }
            // 0x3a adds the handler bit because bindMedia at the end needs the handler. The
            // narrower 0x2a below limits message and margin work to memo change, item set or full
            // rebind.
            if ((dirtyFlags & 0x3aL) != 0) {
                ObservableField<ItineraryDayItemMemo> MemoList;
                if (itineraryItem != null) {
                    MemoList = itineraryItem.getMemoList();
                } else {
                    MemoList = null;
                }
                // Points slot 1 at the item's memo field so that replacing the memo marks bit 0x2.
                updateRegistration(1, MemoList);
                ItineraryDayItemMemo memo;
                if (MemoList != null) {
                    memo = MemoList.get();
                } else {
                    memo = null;
                }
                long memoFlags = dirtyFlags & 0x2aL;
                if (memoFlags != 0) {
                    if (memo != null) {
                        memoMessage = memo.getMessage();
                    } else {
                        memoMessage = null;
                    }
                    // Bit 0x80 records a non-null message for the visibility check after this
                    // block; 0x40 marks the null case.
                    memoMessageNotNull = memoMessage != null;
                    if (memoFlags != 0) {
                        if (memoMessageNotNull) {
                            dirtyFlags |= 0x80L;
                        } else {
                            dirtyFlags |= 0x40L;
                        }
                    }
                } else {
                    memoMessage = null;
                    memoMessageNotNull = false;
                }
                if (memo != null) {
                    memoImages = memo.getImages();
                } else {
                    memoImages = null;
                }
                long imagesFlags = dirtyFlags & 0x2aL;
                if (imagesFlags != 0) {
                    boolean imagesEmpty;
                    // A null image list counts as not empty, so it gets the regular spacing
                    // margin; only an empty list selects the empty-list margin. Example: images
                    // null gives imagesEmpty false and the memoImageSpacing dimension.
                    if (memoImages != null) {
                        imagesEmpty = memoImages.isEmpty();
                    } else {
                        imagesEmpty = false;
                    }
                    if (imagesFlags != 0) {
                        if (imagesEmpty) {
                            dirtyFlags |= 0x800L;
                        } else {
                            dirtyFlags |= 0x400L;
                        }
                    }
                    Resources resources;
                    int dimenId;
                    if (imagesEmpty) {
                        resources = imageList.getResources();
                        dimenId = DimenRes.memoImageListMarginEmpty;
                    } else {
                        resources = imageList.getResources();
                        dimenId = DimenRes.memoImageSpacing;
                    }
                    imageListMargin = resources.getDimension(dimenId);
                }
            } else {
                memoImages = null;
                memoMessage = null;
                memoMessageNotNull = false;
            }
            // 0x2c is collapsed-visible change, item set or full rebind.
            long inputFlags = dirtyFlags & 0x2cL;
            if (inputFlags != 0) {
                EllipsizeState MemoInput;
                if (itineraryItem != null) {
                    MemoInput = itineraryItem.getMemoInput();
                } else {
                    MemoInput = null;
                }
                // The ellipsis listener is taken only on item set or full rebind, matching the
                // 0x28 check that applies it. A collapsed-visible change alone leaves it null and
                // unused.
                ellipsisListener = (dirtyFlags & 0x28L) != 0 && MemoInput != null ? MemoInput.getEllipsisListener() : null;
                ObservableBoolean CollapsedVisible;
                if (MemoInput != null) {
                    CollapsedVisible = MemoInput.getCollapsedVisible();
                } else {
                    CollapsedVisible = null;
                }
                // Points slot 2 at the current ellipsize state's flag, or clears it when there is
                // no item or state.
                updateRegistration(2, CollapsedVisible);
                if (CollapsedVisible != null) {
                    collapsedVisibleGet = CollapsedVisible.get();
                } else {
                    collapsedVisibleGet = false;
                }
                if (inputFlags != 0) {
                    if (collapsedVisibleGet) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // unlimited lines while expanded, three otherwise
                memoMaxLines = collapsedVisibleGet ? Integer.MAX_VALUE : 3;
            } else {
                collapsedVisibleGet = false;
                memoMaxLines = 0;
                ellipsisListener = null;
            }
        } else {
            value = 0.0f;
            imageListMargin = 0.0f;
            collapsedVisibleGet = false;
            memoMaxLines = 0;
            memoImages = null;
            itemEnabled = false;
            ellipsisListener = null;
            memoMessage = null;
            memoMessageNotNull = false;
        }

        long imagesFlags = 0x3aL & dirtyFlags;
        // The message is visible only when this pass read the memo and the message is non-null and
        // non-empty. Example: an empty message sets 0x80, but isEmpty makes it hidden; a null
        // message sets 0x40 instead and also stays hidden.
        boolean memoMessageVisible = (dirtyFlags & 0x80L) != 0 ? !(memoMessage != null ? memoMessage.isEmpty() : false) : false;
        long memoFlags = dirtyFlags & 0x2aL;
        if (memoFlags == 0 || !memoMessageNotNull) {
            memoMessageVisible = false;
        }

        if ((dirtyFlags & 0x29L) != 0) {
            // setAlpha exists from API level 11, so older builds only get the enabled state.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.titleView.setAlpha(value);
                this.ellipsizedText.setAlpha(value);
                this.iconView.setAlpha(value);
                this.mboundView3.setAlpha(value);
                this.imageList.setAlpha(value);
                this.durationView.setAlpha(value);
                this.moreButton.setAlpha(value);
            }
            this.titleView.setEnabled(itemEnabled);
            this.ellipsizedText.setEnabled(itemEnabled);
            this.moreButton.setEnabled(itemEnabled);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // The title shows only while collapsed-visible is true. The same flag switches the
            // message between an unlimited line count and three lines.
            ViewExtensionsKt.setVisibleOrGone(this.titleView, collapsedVisibleGet);
            this.ellipsizedText.setMaxLines(memoMaxLines);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The title click, more-button click and image spacing depend on no variable, so they
            // are set only on a full rebind.
            ViewExtensionsKt.setClickListener(this.titleView, this.clickListenerMemo, null);
            RecyclerView imageListView = this.imageList;
            RecyclerViewUtils.setItemSpacing(imageListView, imageListView.getResources().getDimension(DimenRes.memoImageSpacing));
            ViewExtensionsKt.setClickListener(this.moreButton, this.clickListenerEdit, null);
        }
        if (memoFlags != 0) {
            TextViewBindingAdapter.setText(this.ellipsizedText, memoMessage);
            ViewExtensionsKt.setVisibleOrGone(this.ellipsizedText, memoMessageVisible);
            // Applied together with the message, so the gap above the images follows whether the
            // memo's image list is empty.
            ViewExtensionsKt.setTopMargin(this.imageList, imageListMargin);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            ViewExtensionsKt.setEllipsizeListener(this.ellipsizedText, ellipsisListener);
        }
        if (imagesFlags != 0) {
            // Runs on handler set as well. A null image list is passed when there is no item or
            // memo.
            RecyclerViewBindingsKt.bindMedia(this.imageList, memoImages, itineraryViewModel);
        }
    }
}
