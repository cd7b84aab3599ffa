/*
 * Binds the itinerary item form layout to an ItineraryItemFormViewModel: the form's title and
 * rating, a content section shown only for review items, and a list whose visibility follows the
 * comment-enabled flag. The view model's three LiveData values are registered in slots 0 to 2
 * during executeBindings, and their changes set dirty bits through onFieldChange. setViewModel and
 * invalidateAll also set bits and request a rebind, and executeBindings writes only the views
 * whose bits are present.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import com.google.android.material.appbar.AppBarLayout;
import com.telretec.triple.feature.itinerary.ItineraryItemForm;
import com.telretec.triple.feature.itinerary.ItineraryItemFormViewModel;
import com.telretec.triple.feature.itinerary.ItineraryItemType;
import app.di2.ViewIds;

public class ItineraryReviewBinding extends ItineraryListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that need an id but no bound expression; their slots 6 to 11 follow the bound views 0
     * to 5 in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits 1, 2 and 4 follow the form content, comment-enabled and form type LiveData, 8 follows
     * the view model setter and 0x10 is a full rebind. The constructor's invalidateAll replaces
     * this all-ones start with 0x10.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CoordinatorLayout rootLayout;
    /**
     * Slot 5 holds the root of an included layout; it is bound through InflatedBinding only when
     * present, so this field may be null.
     */
    private final InflatedBinding includedLayout;
    @NonNull
    private final TextView titleText;

    static {
        sViewsWithIds.put(ViewIds.appBar, 6);
        sViewsWithIds.put(ViewIds.backButton, 7);
        sViewsWithIds.put(ViewIds.toolbarTitle, 8);
        sViewsWithIds.put(ViewIds.separator, 9);
        sViewsWithIds.put(ViewIds.divider, 10);
        sViewsWithIds.put(ViewIds.inputField, 11);
    }

    public ItineraryReviewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the total number of slots: six bound views and six id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItineraryReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the id-only views plus the rating bar, content layout and
        // recycler view; the title text and the included layout stay in this class.
        super(bindingComponent, root, 3, (AppBarLayout) bindings[6], (ImageButton) bindings[7], (TextView) bindings[8],
                (View) bindings[10], (EditText) bindings[11], (View) bindings[9], (RatingBar) bindings[3],
                (ConstraintLayout) bindings[2], (RecyclerView) bindings[4]);
        rootLayout = (CoordinatorLayout) bindings[0];
        rootLayout.setTag(null);
        Object include = bindings[5];
        includedLayout = include != null ? InflatedBinding.bind((View) include) : null;
        titleText = (TextView) bindings[1];
        titleText.setTag(null);
        ratingBar.setTag(null);
        contentLayout.setTag(null);
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewModelFormContent(LiveData<ItineraryItemForm> formContent, int fieldId) {
        // Only the whole-value change, fieldId 0, marks the form content dirty; other ids return
        // false and request nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCommentEnabled(LiveData<Boolean> commentEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelFormType(LiveData<ItineraryItemType> formType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * The slot numbers match the updateLiveDataRegistration calls in executeBindings, which is how
     * a change is traced back to its LiveData.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeViewModelFormContent((LiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeViewModelCommentEnabled((LiveData) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeViewModelFormType((LiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (101 == variableId) {
            setViewModel((ItineraryItemFormViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(ItineraryItemFormViewModel viewModel) {
        // The view model is stored in the inherited itineraryAdapter field; bit 8 makes the next
        // pass read all three LiveData values from it again.
        this.itineraryAdapter = viewModel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ItineraryItemFormViewModel model = itineraryAdapter;
        boolean isReview = false;
        String title = null;
        Object value = null;
        float rating = 0.0F;
        Boolean commentEnabled;
        // 0x1f is any bit at all. Within it, each block tests its own LiveData bit together with
        // the view model bit 8 and the full-rebind bit 0x10.
        if ((0x1fL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData<ItineraryItemForm> formContent;
                if (model != null) {
                    formContent = model.getFormContent();
                } else {
                    formContent = null;
                }
                // Re-registers slot 0 against the current view model's LiveData; LiveData changes
                // are delivered only once the binding has a lifecycle owner.
                updateLiveDataRegistration(0, formContent);
                ItineraryItemForm form;
                if (formContent != null) {
                    form = formContent.getValue();
                } else {
                    form = null;
                }
                // A null view model, LiveData or form value leaves the title null and the rating
                // 0.
                if (form != null) {
                    title = form.getTitle();
                    rating = form.getRating();
                } else {
                    rating = 0.0F;
                    title = null;
                }
            } else {
                rating = 0.0F;
                title = null;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                LiveData<Boolean> commentEnabledData;
                if (model != null) {
                    commentEnabledData = model.getCommentEnabled();
                } else {
                    commentEnabledData = null;
                }
                updateLiveDataRegistration(1, commentEnabledData);
                if (commentEnabledData != null) {
                    commentEnabled = commentEnabledData.getValue();
                } else {
                    commentEnabled = null;
                }
            } else {
                commentEnabled = null;
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                LiveData<ItineraryItemType> formType;
                if (model != null) {
                    formType = model.getFormType();
                } else {
                    formType = null;
                }
                updateLiveDataRegistration(2, formType);
                if (formType != null) {
                    value = formType.getValue();
                }
                // Compares by reference, which is exact for enum constants; a null value leaves
                // isReview false.
                if (value == ItineraryItemType.REVIEW) {
                    isReview = true;
                }
            }
            value = title;
        } else {
            commentEnabled = null;
        }
        // Views are written only when their own mask matches. For example, a change to the form
        // type alone (bit 4) leaves title and rating at their defaults here but skips writing
        // them, so the title text and rating bar keep their previous values.
        if ((0x19L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(titleText, title);
            RatingBarBindingAdapter.setRating(ratingBar, rating);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(contentLayout, isReview);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            // The Boolean is passed as read, and it is null when the LiveData holds no value yet
            // or no view model is set.
            ViewExtensionsKt.setVisibleOrGone(recyclerView, commentEnabled);
        }
    }
}
