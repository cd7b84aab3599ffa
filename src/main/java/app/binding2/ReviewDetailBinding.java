/*
 * Binds a review detail screen that nests two included bindings: a reply-input binding in
 * searchLayout and a review item binding in item. The ReplyEditTextModel set through setViewModel
 * is handed to searchLayout. The ReviewDetailViewModel set through setReviewContent supplies the
 * review resource for item, and the replies list and loading state for backButton. Invalidation,
 * pending-binding checks and the lifecycle owner are forwarded to both children, and
 * executeBindings runs the children's bindings at the end of each pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telretec.triple.api.model.response.ReviewResource;
import java.util.List;
import app.reply2.ReplyEditTextModel;
import resources.LayoutResources;
import resources.ResourceIds;
import app.review.detail.ReviewDetailViewModel;
import app.review.detail.ReviewModel;

public class ReviewDetailBinding extends ListScreenBinding5 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are nine binding slots. The root at index 0 includes layout_reply_input as slot 4,
        // and index 2 includes review_detail_resource as slot 3; the constructor turns these into
        // searchLayout and item.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"layout_reply_input"}, new int[] {4}, new int[] {LayoutResources.layout_reply_input});
        sIncludes.setIncludes(2, new String[]{"review_detail_resource"}, new int[]{3}, new int[]{LayoutResources.review_detail_resource});
        sViewsWithIds = new SparseIntArray();
        // The views found by id fill slots 5 to 8.
        sViewsWithIds.put(ResourceIds.search_layout, 5);
        sViewsWithIds.put(ResourceIds.search_input, 6);
        sViewsWithIds.put(ResourceIds.divider, 7);
        sViewsWithIds.put(ResourceIds.result_list, 8);
    }

    // views
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    private final ConstraintLayout contentLayout;
    // one bit per observed field; 0x20 view model, 0x40 review content, 0x80 full rebind
    private long dirtyFlags = -1;

    public ReviewDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root's tagged views, the two included bindings and the
        // id-listed views into the 9 slots that sIncludes declares.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ReviewDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots, matching cases 0 to 4 of onFieldChange.
        super(bindingComponent, root, 5
                , (View) bindings[7]
                , (ImageButton) bindings[1]
                , (RecyclerView) bindings[8]
                , (SearchBinding3) bindings[4]
                , (ReviewItemBinding6) bindings[3]
                , (TextView) bindings[6]
                , (Toolbar) bindings[5]
        );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.backButton.setTag(null);
        // Registers each included binding as a child of this one, so the child's rebind requests
        // go through this binding.
        setContainedBinding(this.searchLayout);
        setContainedBinding(this.item);
        setRootTag(root);
        // Sets 0x80 and invalidates both children, so the first pass binds everything.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (item.hasPendingBindings()) {
            return true;
        }
        if (searchLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask tested in executeBindings, so this one bit forces every
            // block to run.
            dirtyFlags = 0x80L;
        }
        item.invalidateAll();
        searchLayout.invalidateAll();
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReviewResource((androidx.databinding.ObservableField<ReviewResource>) object, fieldId);
            case 1 :
                return onChangeViewModelHeader((SearchBinding3) object, fieldId);
            case 2 :
                return onChangeRepliesList((LiveData<List<ReviewModel>>) object, fieldId);
            case 3 :
                return onChangeReviewContentShown((ReviewItemBinding6) object, fieldId);
            case 4 :
                return onChangeRepliesLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeReviewResource(androidx.databinding.ObservableField<ReviewResource> ReviewResource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHeader(SearchBinding3 ViewModelHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRepliesList(LiveData<List<ReviewModel>> RepliesList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReviewContentShown(ReviewItemBinding6 ReviewContentShown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRepliesLoading(LiveData<Boolean> RepliesLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.item.setLifecycleOwner(lifecycleOwner);
        this.searchLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (70 == variableId) {
            setViewModel((ReplyEditTextModel) variable);
        }
        else if (101 == variableId) {
            setReviewContent((ReviewDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ReplyEditTextModel ViewModel) {
        // Stored in the inherited viewModel field; bit 0x20 lets the next pass hand the model to
        // searchLayout.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    public void setReviewContent(ReviewDetailViewModel ReviewContent) {
        // Stored in the inherited searchViewModel field; bit 0x40 makes the resource, replies and
        // loading blocks re-read from the new object.
        this.searchViewModel = ReviewContent;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; a change during the pass sets its bit again for a
            // later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReplyEditTextModel viewModel = this.viewModel;
        ReviewDetailViewModel reviewContent = this.searchViewModel;
        // 0xa0 is 0x80 | 0x20: a full rebind or a new reply model.
        long viewModelDirty = 0xa0L & dirtyFlags;
        boolean repliesLoading = false;
        ReviewResource reviewResource;
        boolean hasReplies;

        // 0xd5 combines bits 0x1, 0x4, 0x10, 0x40 and 0x80, the ones that feed the reviewContent
        // reads.
        if ((dirtyFlags & 0xd5L) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                // read reviewContent.reviewResource
                ObservableField<ReviewResource> reviewContentReviewResource;
                if (reviewContent != null) {
                    reviewContentReviewResource = reviewContent.getResourceLiveData();
                } else {
                    reviewContentReviewResource = null;
                }
                // Registering before reading means a later set() on the resource field raises bit
                // 0x1; a null reviewContent clears slot 0.
                updateRegistration(0, reviewContentReviewResource);
                if (reviewContentReviewResource != null) {
                    reviewResource = reviewContentReviewResource.get();
                } else {
                    reviewResource = null;
                }
            } else {
                reviewResource = null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                // read reviewContent.repliesList
                LiveData<List<ReviewModel>> reviewContentRepliesList;
                if (reviewContent != null) {
                    reviewContentRepliesList = reviewContent.getItemsLiveData();
                } else {
                    reviewContentRepliesList = null;
                }
                updateLiveDataRegistration(2, reviewContentRepliesList);
                List<ReviewModel> repliesList;
                if (reviewContentRepliesList != null) {
                    repliesList = reviewContentRepliesList.getValue();
                } else {
                    repliesList = null;
                }
                // Example: a null list or an empty one counts as size 0 and gives hasReplies
                // false, while one or more replies give true.
                if ((repliesList != null ? repliesList.size() : 0) > 0) {
                    hasReplies = true;
                } else {
                    hasReplies = false;
                }
            } else {
                hasReplies = false;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                // read reviewContent.repliesLoading
                LiveData<Boolean> reviewContentRepliesLoading;
                if (reviewContent != null) {
                    reviewContentRepliesLoading = reviewContent.getLoadingEvent();
                } else {
                    reviewContentRepliesLoading = null;
                }
                updateLiveDataRegistration(4, reviewContentRepliesLoading);
                // safeUnbox maps a null loading value to false. repliesLoading starts as false, so
                // it is defined even when this block is skipped.
                repliesLoading = ViewDataBinding.safeUnbox(reviewContentRepliesLoading != null ? reviewContentRepliesLoading.getValue() : null);
            }
        } else {
            hasReplies = false;
            reviewResource = null;
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // setEnabledState on backButton receives the loading flag itself.
            app.binding.ViewExtensionsKt.setEnabledState(this.backButton, repliesLoading);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // backButton is gone while there are no replies.
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.backButton, hasReplies);
        }
        if (viewModelDirty != 0) {
            // Pushes the reply model into the included binding whenever it was set or a full
            // rebind was requested.
            this.searchLayout.setModel(viewModel);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The review resource, which is null when there is no content model, is passed to item
            // through setReview.
            this.item.setReview(reviewResource);
        }
        // Runs each child's pending bindings now, after the values above were pushed into them, so
        // both children are up to date when this pass returns.
        ViewDataBinding.executeBindingsOn(this.item);
        ViewDataBinding.executeBindingsOn(this.searchLayout);
    }
}
