/*
 * Binds one content-feed item to a list row. Setting the item model or presenter sets a bit in a
 * dirty mask, and executeBindings later reads the mask to update only the views that depend on the
 * changed bits. The item's liked flag, replies count, like-count text and application count are
 * registered as observables under local ids 0 to 3, so their changes return through onFieldChange
 * and set bits 1, 2, 4 and 8. The item model sets 0x10, the presenter 0x20 and invalidateAll 0x40.
 * Clicks on the badge, subtitle and caption reach the presenter through onItemClick by id.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.Date;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.StringResources;
import app.di2.ViewIds;
import app.feature.item.ContentFeedItem;
import app.helper.RelativeDateFormatter;
import listener.ModelListener;

/**
 * Implements ClickCallback so the three ClickListener instances can call back into onItemClick
 * with their ids.
 */
public class EventInfoBinding extends ListItemBaseBinding implements ClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViews = new SparseIntArray();
    static {
        // item_icon is looked up by view id and placed in slot 7 of the bindings array.
        sViews.put(ViewIds.item_icon, 7);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView dateText;
    private final View.OnClickListener onClickFirst;
    private final View.OnClickListener onClickSecond;
    private final View.OnClickListener onClickThird;

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x40 so the
     * first pass binds everything. Every read and write happens under the lock on this.
     */
    private long mDirtyFlags = -1L;

    public EventInfoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 8-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViews));
    }
    private EventInfoBinding(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // A local field count of 4 matches the four observables registered in executeBindings. The
        // slot order decides which inflated view each inherited field receives.
        super(bindingComponent, root, 4, (android.widget.TextView) bindings[4], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[5], (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[7], (android.widget.TextView) bindings[1]);
        // Binding tags are cleared once the views have been found. setRootTag then marks the root
        // so this binding can be found again from it.
        this.title.setTag(null);
        this.thumbnail.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateText = (TextView) bindings[6];
        this.dateText.setTag(null);
        this.badge.setTag(null);
        this.subtitle.setTag(null);
        this.caption.setTag(null);
        setRootTag(root);
        // These ids are the cases onItemClick switches on: 2 calls onModelClicked, 3
        // onModelDeleted and 1 onModelSaved.
        onClickFirst = new ClickListener(this, 2);
        onClickSecond = new ClickListener(this, 3);
        onClickThird = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the presenter bit, which updates no view.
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
            // This assigns rather than ORs. 0x40 alone is enough because every mask tested in
            // executeBindings includes it.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Unknown slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeFlagProperty((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeNumberProperty((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeTextProperty((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeCountProperty((ObservableField<Integer>) object, fieldId);
            default:
                return false;
        }
    }
    private boolean onChangeFlagProperty(ObservableBoolean flagProperty, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the observable's whole value changed. Any other id returns false,
            // so no rebind is requested.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNumberProperty(ObservableField<Integer> numberProperty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTextProperty(ObservableField<String> textProperty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCountProperty(ObservableField<Integer> countProperty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int id, View view) {
        // Presenter and item are read at click time, so later setPresenter or setItemModel calls
        // take effect without rebinding the listeners. A null presenter drops the click, while a
        // null item model is passed through.
        ModelListener presenter;
        ContentFeedItem itemModel;
        switch (id) {
            case 1:
                presenter = mPresenter;
                itemModel = mItemModel;

                if (presenter != null) {
                    presenter.onModelSaved(itemModel);
                }
            break;
            case 2:
                presenter = mPresenter;
                itemModel = mItemModel;

                if (presenter != null) {
                    presenter.onModelClicked(itemModel);
                }
            break;
            case 3:
                presenter = mPresenter;
                itemModel = mItemModel;

                if (presenter != null) {
                    presenter.onModelDeleted(itemModel);
                }
            break;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 49 is the item model's variable id and 31 the presenter's; both are reused by
        // notifyPropertyChanged below. Returning false tells the caller this layout has no such
        // variable.
        boolean variableSet = true;
        if (49 == variableId) {
            setItemModel((ContentFeedItem) variable);
        }
        else if (31 == variableId) {
            setPresenter((ModelListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ModelListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x20 is in none of the masks in executeBindings, so a presenter change alone updates
            // no view. The rebind still runs and clears the bit.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setItemModel(@Nullable ContentFeedItem itemModel) {
        this.mItemModel = itemModel;
        synchronized(this) {
            // 0x10 appears in every item-dependent mask, so a new item re-reads all four
            // observables, the date, and the blinded and mine state.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the mask under the lock. A change that arrives during this pass
        // sets fresh bits and is handled by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ContentFeedItem itemModel = mItemModel;
        boolean itemModelIsMine;
        boolean notBlinded;
        boolean itemModelLikedGet;
        String repliesCountText;
        String itemModelLikeCountTextGet;
        String applicationCountText;
        boolean hasApplications;
        Date itemModelCreatedAt;

        // 0x5f covers the four observable bits, the item bit and the full-invalidation bit. When
        // none is set, every derived value takes its default in the else branch.
        if ((dirtyFlags & 0x5fL) != 0L) {
            long itemDirty = dirtyFlags & 0x50L;
            if (itemDirty != 0L) {
                boolean itemModelIsBlinded;
                if (itemModel != null) {
                    itemModelIsBlinded = itemModel.isBlinded();
                    itemModelCreatedAt = itemModel.getCreatedAt();
                    itemModelIsMine = itemModel.isMine();
                } else {
                    itemModelIsBlinded = false;
                    itemModelIsMine = false;
                    itemModelCreatedAt = null;
                }
                if (itemDirty != 0L) {
                    // Extra bits above 0x40 record ownership: 0x100 for the user's own item and
                    // 0x80 otherwise. The badge check below reads 0x80 to decide whether the
                    // blinded flag matters.
                    if (itemModelIsMine) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // A null item counts as not blinded, so the caption stays enabled.
                notBlinded = !itemModelIsBlinded;
            } else {
                notBlinded = false;
                itemModelIsMine = false;
                itemModelCreatedAt = null;
            }
            if ((dirtyFlags & 0x51L) != 0L) {
                ObservableBoolean itemModelLiked;
                if (itemModel != null) {
                    itemModelLiked = itemModel.getLiked();
                } else {
                    itemModelLiked = null;
                }
                // Moves slot 0's listener to the current item's liked observable, or drops it when
                // that is null, so a liked change on a previous item no longer rebinds this row.
                updateRegistration(0, itemModelLiked);
                if (itemModelLiked != null) {
                    itemModelLikedGet = itemModelLiked.get();
                } else {
                    itemModelLikedGet = false;
                }
            } else {
                itemModelLikedGet = false;
            }
            if ((dirtyFlags & 0x52L) != 0L) {
                ObservableField<Integer> itemModelRepliesCountText;
                if (itemModel != null) {
                    itemModelRepliesCountText = itemModel.getRepliesCountText();
                } else {
                    itemModelRepliesCountText = null;
                }
                updateRegistration(1, itemModelRepliesCountText);
                // A null observable or null value passes null into the count format.
                Integer repliesCount = itemModelRepliesCountText != null ? itemModelRepliesCountText.get() : null;
                repliesCountText = subtitle.getResources().getString(StringResources.count_format, repliesCount);
            } else {
                repliesCountText = null;
            }
            if ((dirtyFlags & 0x54L) != 0L) {
                ObservableField<String> itemModelLikeCountText;
                if (itemModel != null) {
                    itemModelLikeCountText = itemModel.getLikeCountText();
                } else {
                    itemModelLikeCountText = null;
                }
                updateRegistration(2, itemModelLikeCountText);
                if (itemModelLikeCountText != null) {
                    itemModelLikeCountTextGet = itemModelLikeCountText.get();
                } else {
                    itemModelLikeCountTextGet = null;
                }
            } else {
                itemModelLikeCountTextGet = null;
            }
            if ((dirtyFlags & 0x58L) != 0L) {
                ObservableField<Integer> itemModelApplicationCount;
                if (itemModel != null) {
                    itemModelApplicationCount = itemModel.getApplicationCount();
                } else {
                    itemModelApplicationCount = null;
                }
                updateRegistration(3, itemModelApplicationCount);
                Integer applicationCount;
                if (itemModelApplicationCount != null) {
                    applicationCount = itemModelApplicationCount.get();
                } else {
                    applicationCount = null;
                }
                // safeUnbox turns a null count into 0, so a missing count hides the title and
                // thumbnail. For example, a count of 3 gives 3 > 0 and both views are shown.
                int applicationCountInt = ViewDataBinding.safeUnbox(applicationCount);
                // The boxed value is formatted, not the unboxed int.
                applicationCountText = title.getResources().getString(StringResources.count_format, applicationCount);
                hasApplications = applicationCountInt > 0;
            } else {
                applicationCountText = null;
                hasApplications = false;
            }
        } else {
            repliesCountText = null;
            itemModelLikeCountTextGet = null;
            applicationCountText = null;
            itemModelCreatedAt = null;
            notBlinded = false;
            itemModelLikedGet = false;
            hasApplications = false;
            itemModelIsMine = false;
        }
        long itemChanged = dirtyFlags & 0x50L;
        // The date is formatted only when the item bit or full-invalidation bit is set.
        // itemModelCreatedAt is null when the item is null.
        CharSequence createdAtText = itemChanged != 0L ? RelativeDateFormatter.formatRelativeTime(getRoot().getContext().getResources(), itemModelCreatedAt) : null;
        // The badge is shown for the user's own items, otherwise only while the item is not blinded.
        boolean badgeVisible = (dirtyFlags & 0x80L) != 0L ? !(itemModel != null ? itemModel.isBlinded() : false) : false;
        // Example: an own item leaves 0x80 clear, so badgeVisible starts false and becomes true
        // here. A foreign, unblinded item gives true, and a foreign, blinded one gives false.
        if (itemChanged != 0L) {
            if (itemModelIsMine) {
                badgeVisible = true;
            }
        } else {
            badgeVisible = false;
        }
        // 0x58 fires on an application-count change or an item change. The title text and the
        // visibility of both the title and the thumbnail follow the same count.
        if ((dirtyFlags & 0x58L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, applicationCountText);
            ViewExtensionsKt.setVisibleOrGone(this.title, hasApplications);
            ViewExtensionsKt.setVisibleOrGone(this.thumbnail, hasApplications);
        }
        if (itemChanged != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, createdAtText);
            ViewExtensionsKt.setVisibleOrGone(this.badge, badgeVisible);
            ViewExtensionsKt.setEnabledState(this.caption, notBlinded);
        }
        // Listeners are attached only on a full invalidation, because they read presenter and item
        // at click time. The badge calls onModelDeleted, the subtitle onModelClicked and the
        // caption onModelSaved.
        if ((dirtyFlags & 0x40L) != 0L) {
            ViewExtensionsKt.setClickListener(this.badge, this.onClickSecond, null);
            ViewExtensionsKt.setClickListener(this.subtitle, this.onClickFirst, null);
            ViewExtensionsKt.setClickListener(this.caption, this.onClickThird, null);
        }
        if ((dirtyFlags & 0x52L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, repliesCountText);
        }
        if ((dirtyFlags & 0x54L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, itemModelLikeCountTextGet);
        }
        if ((dirtyFlags & 0x51L) != 0L) {
            // The caption's selected state mirrors the liked flag. A null item or a null
            // observable gives false.
            this.caption.setSelected(itemModelLikedGet);
        }
    }
}
