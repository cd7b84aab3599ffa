/*
 * Data-binding implementation for a post's bottom bar. It shows the relative creation time and the
 * formatted like and comment counts, applies a top padding and the liked selection state, and
 * routes taps on the two count views to a CommunityItemListener. The setters and four
 * observable-field callbacks set bits in dirtyFlags and request a rebind. executeBindings reads
 * and clears those bits under the lock, re-reads only the item fields behind set bits,
 * re-registers their observers and updates just the matching views. Observables are registered
 * with local ids 0 to 3, which onFieldChange maps back to their bits.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.Date;

import app.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.feature.date.CommunityItemListener;
import app.feature.profile.PostItemUiModel;
import app.helper.RelativeDateFormatter;

public class DateItemBinding extends IconTextBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final TextView dateView;

    private final View.OnClickListener minusClickListener;

    private final View.OnClickListener plusClickListener;

    /**
     * Bits: 1 like count, 2 thumbnail size, 4 liked, 8 comment count (local fields 0 to 3), 16
     * item, 32 listener, 64 full refresh.
     */
    private long dirtyFlags = -1L;

    static {
        
        // Slot 4 of the bindings array is the untagged view with id versionView.
        VIEWS_WITH_IDS.put(R.id.versionView, 4);
    }

    public DateItemBinding(DataBindingComponent component, @NonNull View root) {
        // Five slots: 0 is the root LinearLayout, 1 to 3 are the tagged text views, and 4 is the
        // versionView view.
        this(component, root, mapBindings(component, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    private DateItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Declares four local fields, matching the registration ids 0 to 3 used in
        // executeBindings.
        super(component, root, 4, (TextView) bindings[2], (ImageView) bindings[4], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateView = (TextView) bindings[3];
        this.dateView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);

        // Source id 1 goes on subtitleText and 2 on titleText; onItemClick switches on these
        // numbers.
        this.minusClickListener = new ClickListener(this, 1);
        this.plusClickListener = new ClickListener(this, 2);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 on its own makes every mask in executeBindings match, so all views are
            // rebound.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (49 == variableId) {
            setItem((PostItemUiModel.PostBottomUiModel) variable);
        } else if (31 == variableId) {
            setListener((CommunityItemListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration: 0 is the like count, 1 the
        // thumbnail size, 2 liked and 3 the comment count.
        switch (localFieldId) {
            case 0:
                return onMinChanged((ObservableField<Integer>) object, fieldId);
            case 1:
                return onCountChanged((ObservableField<Integer>) object, fieldId);
            case 2:
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onMaxChanged((ObservableField<Integer>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onMinChanged(ObservableField<Integer> observable, int fieldId) {
        // Only field id 0, the whole-object change id, marks the bit. Any other id returns false,
        // so no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1; 
        }
        return true;
    }

    private boolean onCountChanged(ObservableField<Integer> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2; 
        }
        return true;
    }

    private boolean onSelectedChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4; 
        }
        return true;
    }

    private boolean onMaxChanged(ObservableField<Integer> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8; 
        }
        return true;
    }

    public void setListener(CommunityItemListener listener) {
        this.viewModel = listener;
        synchronized (this) {
            // No view depends on the listener, so bit 32 alone matches none of the masks. It only
            // leaves a pending rebind with nothing to update.
            this.dirtyFlags |= 32; 
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItem(PostItemUiModel.PostBottomUiModel item) {
        this.item = item;
        synchronized (this) {
            // Bit 16 is in every mask except the listener's, so a new item refreshes every field
            // and re-registers all four observables.
            this.dirtyFlags |= 16; 
        }
        notifyPropertyChanged(49); 
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // These defaults stay null, 0 or false when the item or an observable is missing. Views
        // whose mask matched are then set from these defaults.
        Date itemCreatedAt = null;
        String itemLikeCountJava8String = null;
        String itemCommentCountJava8String = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0; 
        }
        Integer likeCount = null;
        ObservableField<Integer> likeCountObservableField = null;
        Integer thumbnailSize = null;
        int versionViewRootLayoutAndroidViewViewInt = 0;
        ObservableField<Integer> versionViewRootLayoutAndroidViewViewObservableField = null;
        boolean likedBoolean = false;
        ObservableField<Integer> commentCountObservableField = null;
        Integer commentCount = null;
        ObservableBoolean likedObservableBoolean = null;
        PostItemUiModel.PostBottomUiModel itemCompoundPostBottomUiModel = item;

        CharSequence compoundRelativeDateFormatterFormatRelativeTimeJava8String = null;

        // Mask 95 is every bit except the listener's bit 32.
        if ((dirtyFlags & 95) != 0) {

            // Mask 81 means a full refresh, a new item or a like-count change. For example, a
            // like-count change sets only bit 1, so only this block and the subtitleText update
            // run.
            if ((dirtyFlags & 81) != 0) {
                if (itemCompoundPostBottomUiModel != null) {
                    likeCountObservableField = itemCompoundPostBottomUiModel.getLikeCount();
                }
                // Registering, even with null, replaces the earlier registration for id 0, so an
                // old item's observable stops triggering this binding.
                updateRegistration(0, likeCountObservableField);
                if (likeCountObservableField != null) {
                    likeCount = likeCountObservableField.get();
                }

                // The like count fills the people_count_format string shown in subtitleText.
                itemLikeCountJava8String = subtitleText.getResources().getString(
                        R.string.people_count_format, likeCount);
            }

            if ((dirtyFlags & 82) != 0) {
                if (itemCompoundPostBottomUiModel != null) {
                    versionViewRootLayoutAndroidViewViewObservableField = itemCompoundPostBottomUiModel.getThumbnailSize();
                }
                updateRegistration(1, versionViewRootLayoutAndroidViewViewObservableField);
                if (versionViewRootLayoutAndroidViewViewObservableField != null) {
                    thumbnailSize = versionViewRootLayoutAndroidViewViewObservableField.get();
                }

                // safeUnbox turns a null size into 0, so the top padding becomes 0 when no size is
                // available.
                versionViewRootLayoutAndroidViewViewInt =
                        ViewDataBinding.safeUnbox(thumbnailSize);
            }

            // Mask 84 pairs with the liked bit 4, so toggling liked only reapplies the selected
            // state of subtitleText.
            if ((dirtyFlags & 84) != 0) {
                if (itemCompoundPostBottomUiModel != null) {
                    likedObservableBoolean = itemCompoundPostBottomUiModel.getLiked();
                }
                updateRegistration(2, likedObservableBoolean);
                if (likedObservableBoolean != null) {
                    likedBoolean = likedObservableBoolean.get();
                }

            }

            // Mask 88 pairs with bit 8; the comment count fills the same format string but is
            // shown in titleText.
            if ((dirtyFlags & 88) != 0) {
                if (itemCompoundPostBottomUiModel != null) {
                    commentCountObservableField = itemCompoundPostBottomUiModel.getCommentCount();
                }
                updateRegistration(3, commentCountObservableField);
                if (commentCountObservableField != null) {
                    commentCount = commentCountObservableField.get();
                }

                itemCommentCountJava8String = titleText.getResources().getString(
                        R.string.people_count_format, commentCount);
            }

            // The creation time has no observable, so it is re-read only for a new item or a full
            // refresh (mask 80).
            if ((dirtyFlags & 80) != 0) {
                if (itemCompoundPostBottomUiModel != null) {
                    itemCreatedAt = itemCompoundPostBottomUiModel.getCreatedAt();
                }
            }
        }
        if ((dirtyFlags & 80) != 0) {
            // When there is no item, itemCreatedAt stays null and that null is what the formatter
            // receives.
            compoundRelativeDateFormatterFormatRelativeTimeJava8String = RelativeDateFormatter.formatRelativeTime(getRoot().getContext().getResources(), itemCreatedAt);
        }
        if ((dirtyFlags & 64) != 0) {
            // Listeners are attached once per full refresh. The same instances read the item and
            // the listener when the click happens.
            ViewExtensionsKt.setClickListener(this.titleText, this.plusClickListener, null);
            ViewExtensionsKt.setClickListener(this.subtitleText, this.minusClickListener, null);
        }

        if ((dirtyFlags & 80) != 0) {
            TextViewBindingAdapter.setText(this.dateView, compoundRelativeDateFormatterFormatRelativeTimeJava8String);
        }
        if ((dirtyFlags & 81) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, itemLikeCountJava8String);
        }
        if ((dirtyFlags & 88) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemCommentCountJava8String);
        }

        if ((dirtyFlags & 82) != 0) {
            // The thumbnail size is applied as the root layout's top padding.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.rootLayout, versionViewRootLayoutAndroidViewViewInt);
        }

        if ((dirtyFlags & 84) != 0) {
            this.subtitleText.setSelected(likedBoolean);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View clickView) {
        // Source 1 (subtitleText) calls onCommentClicked and source 2 (titleText) calls
        // onShareClicked, each with the item current at click time. A null listener or any other
        // source id does nothing.
        switch (sourceId) {
            case 1: {
                CommunityItemListener likeListener = viewModel;

                PostItemUiModel.PostBottomUiModel likeItem = item;

                if (likeListener != null) {
                    likeListener.onCommentClicked(likeItem);
                }
                break;
            }
            case 2: {
                CommunityItemListener commentListener = viewModel;

                PostItemUiModel.PostBottomUiModel commentItem = item;

                if (commentListener != null) {
                    commentListener.onShareClicked(commentItem);
                }
                break;
            }
        }
    }
}
