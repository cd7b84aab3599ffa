/*
 * Binds a post-curation item to a card with an expand arrow, captions, a horizontal item list and
 * a bottom button. Each setter and each observable-field callback ORs a bit into dirtyFlags and
 * requests a rebind. executeBindings then copies and clears those bits under the lock and
 * refreshes only the views whose masks match. Two ObservableBooleans from the item, its progress
 * state and its expanded flag, are re-registered on each relevant pass so that later changes mark
 * the binding dirty again. Clicks on the content area and on the button come back through
 * onItemClick and go to the PostCurationListener.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import com.telretec.triple.api.model.response.PostCurationBottomButton;
import com.telretec.triple.api.model.response.PostCurationPost;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;
import app.impression.ImpressionTrackingKt;
import app.di2.DimenRes;
import app.di2.DrawableResources;
import resources.ThemeResources;
import app.servicemain.PostCurationItem;
import app.servicemain.PostCurationItem2;
import app.servicemain.ServiceMainBindingAdapterKt;

import java.util.List;

public class PostCurationBottomBinding extends ThumbnailBinding implements ClickListener.ClickCallback {
    /**
     * Both are null: the layout has no included layouts and no views that are looked up only by
     * id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ConstraintLayout contentLayout;
    private final View.OnClickListener clickListener;
    @NonNull
    private final OrientationAwareRecyclerView recyclerView;
    @NonNull
    private final FrameLayout thumbnailContainer;
    private final View.OnClickListener retryClickListener;
    // bit set of bindings that still have to be evaluated
    private long dirtyFlags = -1L;

    public PostCurationBottomBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // Nine slots are mapped from the layout; the private constructor casts each slot index to
        // a fixed view type, so the indexes must match the layout.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private PostCurationBottomBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // fieldCount 2 reserves the two observable registrations made in executeBindings: slot 0
        // for the item's progress state and slot 1 for its expanded flag.
        super(bindingComponent, view, 2, (ImageView) bindings[5], (TextView) bindings[4], (ImageView) bindings[2], (Button) bindings[8], (TextView) bindings[3]);

        // Each mapped view's tag is cleared once the view has been picked up.
        this.thumbnail.setTag(null);
        this.caption.setTag(null);
        this.badgeImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.recyclerView = (OrientationAwareRecyclerView) bindings[6];
        this.recyclerView.setTag(null);
        this.thumbnailContainer = (FrameLayout) bindings[7];
        this.thumbnailContainer.setTag(null);
        this.actionButton.setTag(null);
        this.footerText.setTag(null);

        setRootTag(view);
        // The int given to each ClickListener is the sourceId that onItemClick switches on: 2 for
        // the bottom button and 1 for the content area.
        this.clickListener = new ClickListener(this, 2);
        this.retryClickListener = new ClickListener(this, 1);

        // Sets bit 32, so the first executeBindings pass applies every binding, including the
        // one-time listener and background setup.
        invalidateAll();
    }

    /**
     * Reached through onFieldChange for registration slot 1, which executeBindings fills with the
     * item's expanded flag. Bit 2 falls under masks 0x26 and 0x2E, so the arrow, the heights and
     * the impression refresh follow the change. Only fieldId 0 is handled; any other id returns
     * false and leaves the flags alone.
     */
    private boolean onChangeDataLoading(ObservableBoolean dataLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for registration slot 0, which holds the item's progress state. Bit 1 falls under
     * mask 0x35, so a change re-reads that state and reruns the impression-tracking call.
     */
    private boolean onChangeDataState(ObservableBoolean dataState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until a pass clears the flags; both -1 at field init
            // and 32 after invalidateAll count as pending.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 (0x20) is the only bit tested by the one-time setup block, and it is also
            // part of every other mask, so this forces a full rebind.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldIndex, Object object, int fieldId) {
        // localFieldIndex is the slot given to updateRegistration; an unknown slot reports no
        // change.
        switch (localFieldIndex) {
            case 0:
                return onChangeDataState((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeDataLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        PostCurationListener listener;
        PostCurationItem item;

        // sourceId 1 comes from the content area and passes the item even when it is null.
        // sourceId 2 comes from the bottom button and needs a non-null item, because it reads the
        // post from it.
        switch (sourceId) {
            case 1:
                listener = this.postListener;
                item = this.viewModel;

                if (listener != null) {
                    listener.onModelClick(item);
                }
                break;
            case 2:
                listener = this.postListener;
                item = this.viewModel;

                if (listener != null && item != null) {
                    listener.onPostClick(item.getPost());
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variableObject) {
        // Ids 49, 64 and 31 map to the item, the position and the listener; any other id returns
        // false, so the variable is reported as not handled.
        if (49 == variableId) {
            setViewModel((PostCurationItem) variableObject);
            return true;
        } else if (64 == variableId) {
            setPosition((Integer) variableObject);
            return true;
        } else if (31 == variableId) {
            setListener((PostCurationListener) variableObject);
            return true;
        }
        return false;
    }

    /**
     * Bit 16 falls in masks 0x35 and 0x34, so a new listener is passed again to the list rows and
     * to impression tracking.
     */
    public void setListener(PostCurationListener listener) {
        this.postListener = listener;
        synchronized (this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Bit 4 is in every mask except 0x20, so a new item refreshes all item-derived views and
     * re-registers both observables.
     */
    public void setViewModel(PostCurationItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    /**
     * Bit 8 falls only in mask 0x2E. For example, flags 8 re-reads the expanded flag and reruns
     * refreshAfterExpand with the new position, but does not reapply the heights, which need mask
     * 0x26.
     */
    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter that runs meanwhile sets
            // its bit for the next pass and the bit is not lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        PostCurationItem item = this.viewModel;
        Integer position = this.position;
        PostCurationListener listener = this.postListener;

        Drawable background = null;
        String geotagName = null;
        boolean isExpanded = false;
        String thumbnail = null;
        String title = null;
        androidx.recyclerview.widget.LinearSnapHelper snapHelper = null;
        String summarizedTitle = null;

        List<PostCurationItem2> viewItems = null;
        ObservableBoolean dataLoading = null;
        float bottomMargin = 0.0F;
        float size = 0.0F;
        ObservableBoolean dataState = null;
        // 0x3F covers all six dirty bits; if none of them is set, nothing below is read from the
        // item.
        if ((flags & 0x3FL) != 0) {
            if ((flags & 0x35L) != 0) {
                // A null item leaves this null, so the impression-tracking call at the end
                // receives null.
                dataLoading = (item != null) ? item.getProgressState() : null;
                updateRegistration(0, dataLoading);
            }
            if ((flags & 0x25L) != 0) {
                if (dataLoading != null) {
                    dataLoading.get();
                }
            }
            if ((flags & 0x24L) != 0) {
                boolean itemExpanded = false;
                PostCurationPost post = null;

                if (item != null) {
                    thumbnail = item.getThumbnailUrl();
                    itemExpanded = item.getExpanded();
                    post = item.getPost();
                    snapHelper = item.getSnapHelper();
                }
                if ((flags & 0x24L) != 0) {
                    if (itemExpanded) {
                        flags |= 128;
                    } else {
                        flags |= 64;
                    }
                }
                // Expanded selects iconExpanded and collapsed selects iconCollapsed; a null item
                // counts as collapsed.
                background = ThemeResources.getDrawable(this.thumbnail.getContext(), itemExpanded ? DrawableResources.iconExpanded : DrawableResources.iconCollapsed);
                // A null post leaves the caption, footer and button text null, and a post without
                // a bottom button leaves only the button text null.
                if (post != null) {
                    geotagName = post.getGeotagName();
                    summarizedTitle = post.getSummarizedTitle();
                    PostCurationBottomButton button = post.getBottomButton();
                    if (button != null) {
                        title = button.getTitle();
                    }
                }
            }
            if ((flags & 0x34L) != 0) {
                if (item != null) {
                    // Re-read on item or listener change so that the list is rebuilt together with
                    // the current listener.
                    viewItems = item.getItems();
                }
            }
            if ((flags & 0x2EL) != 0) {
                // Registered in slot 1, so toggling this flag sets bit 2 through
                // onChangeDataLoading; a null flag keeps isExpanded false.
                dataState = (item != null) ? item.getExpandedFlag() : null;
                updateRegistration(1, dataState);
                if (dataState != null) {
                    isExpanded = dataState.get();
                }
                if ((flags & 0x26L) != 0) {
                    if (isExpanded) {
                        flags |= 2560;
                    } else {
                        flags |= 1280;
                    }
                }
                if ((flags & 0x26L) != 0) {
                    // Expanded: the list height value is -2 and the thumbnail container gets the
                    // containerHeight dimension. Collapsed: both get the collapsedHeight
                    // dimension.
                    if (isExpanded) {
                        bottomMargin = -2.0F;
                    } else {
                        bottomMargin = this.recyclerView.getResources().getDimension(DimenRes.collapsedHeight);
                    }
                    if (isExpanded) {
                        size = this.thumbnailContainer.getResources().getDimension(DimenRes.containerHeight);
                    } else {
                        size = this.thumbnailContainer.getResources().getDimension(DimenRes.collapsedHeight);
                    }
                }
            }
        }

        int positionValue = 0;
        if ((flags & 0x2EL) != 0) {
            // safeUnbox turns a null position into 0.
            positionValue = ViewDataBinding.safeUnbox(position);
        }

        // Keeps the mask 0x35 result; it decides the impression-tracking call at the end.
        long imageEffect = flags & 0x35L;

        if ((flags & 0x24L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.thumbnail, background);
            TextViewBindingAdapter.setText(this.caption, geotagName);
            // Loads the item's thumbnail URL into the badge image; every other optional argument
            // is left null.
            ImageViewBindingAdapterKt.loadImage(this.badgeImage, thumbnail, null, null, null, null, null, null, null, true, true, null, null, null, null, null, null, null);
            RecyclerViewUtils.attachSnapHelper(this.recyclerView, snapHelper);
            TextViewBindingAdapter.setText(this.actionButton, title);
            TextViewBindingAdapter.setText(this.footerText, summarizedTitle);
        }

        if ((flags & 0x26L) != 0) {
            ServiceMainBindingAdapterKt.animateArrow(this.thumbnail, isExpanded);
            ViewExtensionsKt.setHeightPx(this.recyclerView, bottomMargin);
            ViewExtensionsKt.setHeightPx(this.thumbnailContainer, size);
        }
        // Runs only on a full rebind: ripple and click listener on the content area, item spacing
        // on the list, and the themed, rounded button background with its click listener.
        if ((flags & 0x20L) != 0) {
            ViewExtensionsKt.setRippleBackground(this.contentLayout, null, 0.0F, null, true);
            ViewExtensionsKt.setClickListener(this.contentLayout, this.retryClickListener, null);
            RecyclerViewUtils.setItemSpacing(this.recyclerView, this.recyclerView.getResources().getDimension(DimenRes.baseSpacing));

            Drawable drawable = ThemeResources.getDrawable(this.actionButton.getContext(), DrawableResources.buttonBackground);
            ViewExtensionsKt.setRippleBackground(this.actionButton, drawable, this.actionButton.getResources().getDimension(DimenRes.buttonCornerRadius), null, null);
            ViewExtensionsKt.setClickListener(this.actionButton, this.clickListener, null);
        }
        if ((flags & 0x34L) != 0) {
            // Rows receive the current listener whenever the item or the listener changes.
            ServiceMainBindingAdapterKt.setListItems(this.recyclerView, viewItems, listener);
        }
        if ((flags & 0x2EL) != 0) {
            // Receives the expanded state and the position whenever either of them, or the item,
            // changes.
            ImpressionTrackingKt.refreshAfterExpand(this.recyclerView, isExpanded, positionValue);
        }
        if (imageEffect != 0) {
            // Passes the progress-state observable itself, not its value, together with the
            // listener.
            ImpressionTrackingKt.trackImpressionsAndRefresh(this.recyclerView, dataLoading, listener);
        }
    }
}
