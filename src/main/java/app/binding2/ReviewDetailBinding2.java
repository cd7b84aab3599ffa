/*
 * Drives a review form screen from a ReviewFormViewModel, where the visit date label, submit
 * state, review specification, reservation history and write mode decide text, visibility, alpha,
 * margins and a thumbnail. The view model and six observables reached through it are tracked
 * through dirty bits: observable slots 0 to 5 set bits 1 to 32, setViewModel sets 64 and
 * invalidateAll sets 128. executeBindings snapshots and clears the bits, re-registers each
 * observable it reads so later changes return through onFieldChange, then writes only the views
 * whose masks match. Two inverse listeners copy text edited in views back into the visit date
 * label field.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.telretec.triple.api.model.response.ReviewSpecification;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.checklist.viewmodel.ReviewFormViewModel;
import app.di2.DimenRes;
import app.di2.ResourceIds2;
import app.di2.ViewIds;
import app.review.model.AccessMode;
import app.spot.ReservationHistoriesUiModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ReviewDetailBinding2 extends ItineraryActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * These two listeners are attached once per full invalidation (bit 128) in executeBindings and
     * carry edits from titleLabel and textView7 back into the view model.
     */
    private InverseBindingListener dateLabelTextViewattrChanged;
    private InverseBindingListener hintTextViewattrChanged;
    /**
     * The low eight bits mark pending inputs: 1 reservation visible flag, 2 visit date label, 4
     * submit enabled, 8 specification, 16 reservation data, 32 write mode, 64 view model, 128 full
     * invalidation. Larger bits are only OR-ed into a local copy during executeBindings.
     */
    private long dirtyFlags;
    @NonNull
    private final TextView dateLabel;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView titleLabel;

    static {
        // Eleven views without binding tags are found by id and placed in slots 14 to 24 of the
        // mapped array; slots 0 to 13 come from tagged views.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.appBar, 14);
        sparseIntArray.put(ViewIds.header, 15);
        sparseIntArray.put(ViewIds.toolbarButton, 16);
        sparseIntArray.put(ViewIds.title, 17);
        sparseIntArray.put(ViewIds.headerText, 18);
        sparseIntArray.put(ViewIds.actionButton, 19);
        sparseIntArray.put(ViewIds.scrollView, 20);
        sparseIntArray.put(ViewIds.ratingContainer, 21);
        sparseIntArray.put(ViewIds.ratingBar, 22);
        sparseIntArray.put(ViewIds.ratingText, 23);
        sparseIntArray.put(ViewIds.recyclerView, 24);
    }

    public ReviewDetailBinding2(DataBindingComponent bindingComponent, @NonNull View view) {
        // 25 is the size of the mapped array; indices past 13 are the id-mapped views from the
        // static table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 25, sIncludes, sViewsWithIds));
    }

    private ReviewDetailBinding2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 6 reserves six observable slots, matching localFieldId 0 to 5 handled in
        // onFieldChange. Most mapped views go to the base class, which owns fields such as
        // editText, textView7 and constraintLayout3.
        super(bindingComponent, view, 6, (AppBarLayout) objArr[14],
                (RecyclerView) objArr[24], (ImageButton) objArr[16], (EditText) objArr[13],
                (CoordinatorLayout) objArr[0], (TextView) objArr[7], (ConstraintLayout) objArr[3],
                (TextView) objArr[5], (TextView) objArr[4], (ConstraintLayout) objArr[1],
                (ImageView) objArr[2], (RatingBar) objArr[22], (LinearLayout) objArr[21],
                (TextView) objArr[23], (NestedScrollView) objArr[20], (TextView) objArr[18],
                (LinearLayout) objArr[15], (TextView) objArr[17], (ImageView) objArr[10],
                (ConstraintLayout) objArr[9], (TextView) objArr[11], (Button) objArr[19]);
        this.dateLabelTextViewattrChanged = new InverseBindingListener() { // from class: app.binding2.ReviewDetailBinding2.1
            @Override // androidx.databinding.InverseBindingListener
            public void onChange() {
                // Reads titleLabel's current text and stores it in the view model's visit date
                // label. Nothing is written when the view model or that field is null.
                String textString = TextViewBindingAdapter.getTextString(ReviewDetailBinding2.this.titleLabel);
                ReviewFormViewModel reviewFormViewModel = viewModel;
                if (reviewFormViewModel != null) {
                    ObservableField<String> visitDateLabelField = reviewFormViewModel.getVisitDateLabel();
                    if (visitDateLabelField != null) {
                        visitDateLabelField.set(textString);
                    }
                }
            }
        };
        this.hintTextViewattrChanged = new InverseBindingListener() { // from class: app.binding2.ReviewDetailBinding2.2
            @Override // androidx.databinding.InverseBindingListener
            public void onChange() {
                // Same write-back as the first listener, but from textView7, so edits in either
                // view update one shared field. A change to that field marks bit 2 and rebinds
                // both views with the new text.
                String textString = TextViewBindingAdapter.getTextString(textView7);
                ReviewFormViewModel reviewFormViewModel = viewModel;
                if (reviewFormViewModel != null) {
                    ObservableField<String> visitDateLabelField = reviewFormViewModel.getVisitDateLabel();
                    if (visitDateLabelField != null) {
                        visitDateLabelField.set(textString);
                    }
                }
            }
        };
        // -1 marks everything dirty until invalidateAll below narrows it to bit 128.
        this.dirtyFlags = -1L;
        this.editText.setTag(null);
        this.coordinatorLayout.setTag(null);
        // Slots 12, 6 and 8 are kept in private fields here. The private imageView hides the base
        // class field of the same name, which is why the base one is reached through super below.
        ImageView imageView = (ImageView) objArr[12];
        this.imageView = imageView;
        imageView.setTag(null);
        TextView textView = (TextView) objArr[6];
        this.titleLabel = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) objArr[8];
        this.dateLabel = textView2;
        textView2.setTag(null);
        this.textView.setTag(null);
        this.constraintLayout.setTag(null);
        this.textView3.setTag(null);
        this.textView2.setTag(null);
        this.constraintLayout2.setTag(null);
        super.imageView.setTag(null);
        this.imageView2.setTag(null);
        this.constraintLayout3.setTag(null);
        this.textView7.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Each onChange handler accepts only fieldId 0, meaning the whole observable changed, then
     * sets its bit and returns true so a rebind follows. Slot 2 here is the submit enabled field
     * registered in executeBindings.
     */
    private boolean onChangeViewerState(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 4 is the reservation LiveData; its bit 16 feeds the masks 208, 209 and 217.
     */
    private boolean onChangeDetailData(LiveData<ReservationHistoriesUiModel> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Slot 0 is the visible flag read from the current reservation, so its registration moves
     * whenever a different reservation arrives.
     */
    private boolean onChangeSelectedFlag(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 5 is the write mode LiveData; a change there only redraws textView's visibility through
     * mask 224.
     */
    private boolean onChangeEditMode(LiveData<AccessMode> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Slot 3 is the specification LiveData; bit 8 is part of mask 217 only, which recomputes the
     * top margin and the detail panel.
     */
    private boolean onChangeSpecification(LiveData<ReviewSpecification> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 1 is the visit date label field; bit 2 falls in mask 194, which rewrites titleLabel and
     * textView7.
     */
    private boolean onChangeTitleText(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 128 is included in every mask below, so a full invalidation recomputes all values.
            // It also reinstalls the two text watchers, which only this bit triggers.
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Routes each slot number to its handler; unknown slots return false, so no rebind is
        // queued.
        if (localFieldId == 0) {
            return onChangeSelectedFlag((ObservableBoolean) obj, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeTitleText((ObservableField) obj, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeViewerState((ObservableBoolean) obj, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeSpecification((LiveData) obj, fieldId);
        }
        if (localFieldId == 4) {
            return onChangeDetailData((LiveData) obj, fieldId);
        }
        if (localFieldId != 5) {
            return false;
        }
        return onChangeEditMode((LiveData) obj, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object obj) {
        // Only id 101, the view model, is accepted here.
        if (101 != variableId) {
            return false;
        }
        setViewModel((ReviewFormViewModel) obj);
        return true;
    }

    public void setViewModel(ReviewFormViewModel reviewFormViewModel) {
        this.viewModel = reviewFormViewModel;
        synchronized (this) {
            // Bit 64 is also in every view-updating mask, so a new view model re-reads all its
            // observables and re-registers them.
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        // Taking and clearing the bits under the lock means changes arriving during this pass set
        // fresh bits and cause another pass rather than being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReviewFormViewModel reviewFormViewModel = this.viewModel;
        String visitDateLabel;
        float submitAlpha;
        String submitHint;
        int hasVisitDate;
        LiveData<ReservationHistoriesUiModel> reservationView;
        ReservationHistoriesUiModel reservation;
        ObservableBoolean selectedFlag;
        boolean selected;
        boolean notSelected;
        String titleTextValue;
        boolean hasReservation;
        int reservationCount;
        int hasMoreReservations;
        boolean writeMode;
        String recentDescription;
        String recentThumb;
        // 255 covers every input bit; when none is set, all values fall to the defaults in the
        // final else.
        if ((flags & 255) != 0) {
            if ((flags & 194) != 0) {
                ObservableField<String> obsVisitDateLabelField;
                if (reviewFormViewModel != null) {
                    obsVisitDateLabelField = reviewFormViewModel.getVisitDateLabel();
                } else {
                    obsVisitDateLabelField = null;
                }
                // updateRegistration moves slot 1 to the current field, or clears it for null, so
                // changes to an old view model's field stop reaching this binding.
                updateRegistration(1, obsVisitDateLabelField);
                if (obsVisitDateLabelField != null) {
                    visitDateLabel = obsVisitDateLabelField.get();
                } else {
                    visitDateLabel = null;
                }
            } else {
                visitDateLabel = null;
            }
            long submitFlags = flags & 196;
            if (submitFlags != 0) {
                ObservableBoolean obsSubmitEnabledField;
                if (reviewFormViewModel != null) {
                    obsSubmitEnabledField = reviewFormViewModel.getSubmitEnabled();
                } else {
                    obsSubmitEnabledField = null;
                }
                updateRegistration(2, obsSubmitEnabledField);
                boolean submitEnabled;
                if (obsSubmitEnabledField != null) {
                    submitEnabled = obsSubmitEnabledField.get();
                } else {
                    submitEnabled = false;
                }
                if (submitFlags != 0) {
                    flags |= submitEnabled ? 557056L : 278528L;
                }
                // Enabled gives alpha 1.0 and no hint; disabled gives alpha 0.3 and the
                // disabled-hint string for textView7.
                submitAlpha = submitEnabled ? 1.0f : 0.3f;
                submitHint = submitEnabled ? null : textView7.getResources().getString(ResourceIds2.submitDisabledHint);
            } else {
                submitHint = null;
                submitAlpha = 0.0f;
            }
            long specificationFlags = flags & 217;
            if (specificationFlags != 0) {
                LiveData<ReviewSpecification> liveDataSpecificationView;
                if (reviewFormViewModel != null) {
                    liveDataSpecificationView = reviewFormViewModel.getSpecificationView();
                } else {
                    liveDataSpecificationView = null;
                }
                updateLiveDataRegistration(3, liveDataSpecificationView);
                ReviewSpecification reviewSpecification;
                if (liveDataSpecificationView != null) {
                    reviewSpecification = liveDataSpecificationView.getValue();
                } else {
                    reviewSpecification = null;
                }
                // hasVisitDate is 1 only when the specification and its visit date are both
                // non-null. It sets bit 8192, which later decides whether the reservation is
                // re-read for the detail panel.
                if ((reviewSpecification != null ? reviewSpecification.getVisitDate() : null) != null) {
                    hasVisitDate = 1;
                } else {
                    hasVisitDate = 0;
                }
                if (specificationFlags != 0) {
                    if (hasVisitDate != 0) {
                        flags |= 8192;
                    } else {
                        flags |= 4096;
                    }
                }
            } else {
                hasVisitDate = 0;
            }
            // Mask 209 is visible flag, reservation data, view model or invalidation. The visible
            // flag observable comes from the reservation itself, so it is re-registered each time
            // the reservation is read.
            long reservationFlags = flags & 209;
            if (reservationFlags != 0) {
                if (reviewFormViewModel != null) {
                    reservationView = reviewFormViewModel.getReservationView();
                } else {
                    reservationView = null;
                }
                updateLiveDataRegistration(4, reservationView);
                if (reservationView != null) {
                    reservation = reservationView.getValue();
                } else {
                    reservation = null;
                }
                if (reservation != null) {
                    selectedFlag = reservation.getVisible();
                } else {
                    selectedFlag = null;
                }
                updateRegistration(0, selectedFlag);
                if (selectedFlag != null) {
                    selected = selectedFlag.get();
                } else {
                    selected = false;
                }
                if (reservationFlags != 0) {
                    if (selected) {
                        flags |= 2048;
                    } else {
                        flags |= 1024;
                    }
                }
                notSelected = !selected;
                // The title string follows the visible flag: true uses selectedTitle, while false
                // or a missing reservation uses unselectedTitle.
                titleTextValue = selected
                        ? textView.getResources().getString(ResourceIds2.selectedTitle)
                        : textView.getResources().getString(ResourceIds2.unselectedTitle);
                // Mask 208 leaves out bit 1, so a change to the visible flag alone does not reload
                // the description, count and thumbnail.
                long reservationDetailFlags = flags & 208;
                if (reservationDetailFlags != 0) {
                    hasReservation = reservation != null;
                    if (reservation != null) {
                        recentDescription = reservation.getRecentDescription();
                        reservationCount = reservation.getReservationCount();
                        recentThumb = reservation.getRecentThumb();
                    } else {
                        reservationCount = 0;
                        recentDescription = null;
                        recentThumb = null;
                    }
                    // A count above 1 sets bit 131072, so the more-count text is built below; for
                    // 3 reservations it is formatted with 3 - 1 = 2.
                    if (reservationCount > 1) {
                        hasMoreReservations = 1;
                    } else {
                        hasMoreReservations = 0;
                    }
                    if (reservationDetailFlags != 0) {
                        if (hasMoreReservations != 0) {
                            flags |= 131072;
                        } else {
                            flags |= 65536;
                        }
                    }
                } else {
                    reservationCount = 0;
                    hasReservation = false;
                    recentDescription = null;
                    recentThumb = null;
                    hasMoreReservations = 0;
                }
            } else {
                reservationCount = 0;
                titleTextValue = null;
                notSelected = false;
                reservationView = null;
                reservation = null;
                selectedFlag = null;
                selected = false;
                hasReservation = false;
                recentDescription = null;
                recentThumb = null;
                hasMoreReservations = 0;
            }
            if ((flags & 224) != 0) {
                LiveData<AccessMode> liveDataWriteModeView;
                if (reviewFormViewModel != null) {
                    liveDataWriteModeView = reviewFormViewModel.getWriteModeView();
                } else {
                    liveDataWriteModeView = null;
                }
                updateLiveDataRegistration(5, liveDataWriteModeView);
                // writeMode is true only when the current value equals AccessMode.WRITE; a null
                // LiveData or value gives false.
                writeMode = (liveDataWriteModeView != null ? liveDataWriteModeView.getValue() : null) == AccessMode.WRITE;
            } else {
                writeMode = false;
            }
        } else {
            reservationCount = 0;
            writeMode = false;
            visitDateLabel = null;
            titleTextValue = null;
            recentDescription = null;
            submitHint = null;
            submitAlpha = 0.0f;
            notSelected = false;
            hasVisitDate = 0;
            reservationView = null;
            reservation = null;
            selectedFlag = null;
            selected = false;
            hasReservation = false;
            hasMoreReservations = 0;
            recentThumb = null;
        }
        String moreCountText;
        if ((flags & 131072) != 0) {
            moreCountText = textView3.getResources().getString(ResourceIds2.moreCount, reservationCount - 1);
        } else {
            moreCountText = null;
        }
        boolean showDetail;
        boolean notSelectedForDetail;
        // When only the specification changed, the reservation branch above did not run and its
        // values are defaults. This block reads the reservation and its visible flag again to
        // decide the detail panel.
        if ((flags & 8192) != 0) {
            if (reviewFormViewModel != null) {
                reservationView = reviewFormViewModel.getReservationView();
            }
            updateLiveDataRegistration(4, reservationView);
            if (reservationView != null) {
                reservation = reservationView.getValue();
            }
            if (reservation != null) {
                selectedFlag = reservation.getVisible();
            }
            showDetail = false;
            updateRegistration(0, selectedFlag);
            if (selectedFlag != null) {
                selected = selectedFlag.get();
            }
            notSelectedForDetail = !selected;
            if ((flags & 209) != 0) {
                flags |= selected ? 2048L : 1024L;
            }
        } else {
            showDetail = false;
            notSelectedForDetail = false;
        }
        long detailFlags = flags & 217;
        float searchInputTopMargin;
        if (detailFlags != 0) {
            // showDetail is true only with a visit date and a visible flag that is false or
            // absent. For example, a dated specification with visible false gives the detail top
            // margin and shows constraintLayout3.
            if (hasVisitDate != 0) {
                showDetail = notSelectedForDetail;
            }
            if (detailFlags != 0) {
                flags |= showDetail ? 512L : 256L;
            }
            // The margin resource is chosen by showDetail and converted to pixels by getDimension
            // before setTopMargin applies it.
            searchInputTopMargin = editText.getResources().getDimension(showDetail ? DimenRes.detailTopMargin : DimenRes.defaultTopMargin);
        } else {
            searchInputTopMargin = 0.0f;
        }
        long reservationTextFlags = flags & 208;
        if (reservationTextFlags != 0) {
            // With one or no reservation, the more-count text becomes empty rather than null,
            // clearing textView3.
            if (hasMoreReservations == 0) {
                moreCountText = "";
            }
        } else {
            moreCountText = null;
        }
        if ((flags & 217) != 0) {
            ViewExtensionsKt.setTopMargin(editText, searchInputTopMargin);
            ViewExtensionsKt.setVisibleOrGone(constraintLayout3, showDetail);
        }
        if ((flags & 196) != 0) {
            // View.setAlpha needs API 11, so the alpha is skipped on older platforms; the hint is
            // set regardless.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                // This imageView is the private slot-12 field, not the base class thumbnail.
                imageView.setAlpha(submitAlpha);
                imageView2.setAlpha(submitAlpha);
            }
            textView7.setHint(submitHint);
        }
        if ((flags & 194) != 0) {
            TextViewBindingAdapter.setText(titleLabel, visitDateLabel);
            TextViewBindingAdapter.setText(textView7, visitDateLabel);
        }
        // titleLabel shows when the visible flag is true, while dateLabel and constraintLayout's
        // invisibility follow the opposite value.
        if ((flags & 209) != 0) {
            ViewExtensionsKt.setVisibleOrGone(titleLabel, selected);
            ViewExtensionsKt.setVisibleOrGone(dateLabel, notSelected);
            TextViewBindingAdapter.setText(textView, titleTextValue);
            ViewExtensionsKt.setInvisible(constraintLayout, notSelected);
        }
        if ((flags & 128) != 0) {
            // Watchers are attached only under bit 128, so they are installed once per full
            // invalidation and not again on ordinary data changes.
            TextViewBindingAdapter.setTextWatcher(titleLabel, null, null, null, dateLabelTextViewattrChanged);
            TextViewBindingAdapter.setTextWatcher(textView7, null, null, null, hintTextViewattrChanged);
        }
        if ((flags & 224) != 0) {
            ViewExtensionsKt.setVisibleOrGone(textView, writeMode);
        }
        if (reservationTextFlags != 0) {
            TextViewBindingAdapter.setText(textView3, moreCountText);
            TextViewBindingAdapter.setText(textView2, recentDescription);
            ViewExtensionsKt.setVisibleOrGone(constraintLayout2, hasReservation);
            ImageView thumbnailView = super.imageView;
            // This runs only under mask 208, so the thumbnail is reloaded when the reservation
            // data, view model or invalidation bits change, not on a visible-flag change alone.
            ImageViewBindingAdapterKt.loadImage(thumbnailView, recentThumb, null, null, null, null, null, null, null, null, Boolean.TRUE, null, thumbnailView.getResources().getDimension(DimenRes.thumbnailRadius), null, null, null, null, null);
        }
    }
}
