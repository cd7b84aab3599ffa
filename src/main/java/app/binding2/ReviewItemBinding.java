/*
 * Binds a review list item: values from a ReviewListUiModel and its observable fields go into the
 * card's views and the included bottom layout, and taps go to a ReviewListener or to the model's
 * ellipsize callback. Change tracking runs through the mDirtyFlags bit set: observable callbacks
 * set bits 0x1 to 0x200, setViewModel sets 0x400, setPresenter sets 0x800 and invalidateAll sets
 * 0x1000. executeBindings takes and clears those bits and computes each value only when a bit that
 * feeds it is set. It records branch results in higher bits, writes only the views whose masks
 * match, and finally runs the included binding. Setters only mark bits and request a rebind, so
 * view updates happen on the next binding pass.
 */
package app.binding2;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.R;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.extras.PoiTextFormatter;
import app.feature.image.EllipsizingTextViewKt;
import app.feature.image.MediaModularViewKt;
import app.feature.item.ContentFeedItem;
import app.feature.item.ReviewListUiModel;
import app.feature.item.VisitDateBindingKt;
import listener.ReviewListener;
import com.telretec.triple.api.model.response.ReviewResource;
import com.telretec.triple.api.model.response.image.BaseImage;
import com.telretec.triple.api.model.response.image.Media;
import com.telretec.triple.view.widget.EllipsizingTextView;
import com.telretec.triple.view.widget.MediaModularView;
import com.telretec.triple.view.widget.RoundedImageView;
import resources.ThemeResources;

import java.util.List;

/**
 * Also receives taps from ClickListener instances by source id; the five views handed to super and
 * the viewModel and presenter fields are inherited rather than declared here.
 */
public class ReviewItemBinding extends EllipsizingCardBinding
        implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Eighteen slots: indices 0 to 16 hold views of this layout and index 17 holds the binding
        // of the layout included under the root view at index 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(
                0,
                new String[]{
                        "layout_lounge_list_item_bottom",
                },
                new int[]{
                        17,
                },
                new int[]{
                        R.layout.layout_lounge_list_item_bottom,
                });
        // Null, so mapBindings fills the array only from tagged views and the include.
        VIEWS_WITH_IDS = null;
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final LinearLayout containerLayout;

    @NonNull
    private final TextView titleView;

    @NonNull
    private final TextView subtitleView;

    @NonNull
    private final LinearLayout mediaContainer;

    @NonNull
    private final MediaModularView mediaView;

    @NonNull
    private final LinearLayout metaContainer;

    @NonNull
    private final TextView locationView;

    @NonNull
    private final ImageView likeIcon;

    @NonNull
    private final View dividerView;

    @NonNull
    private final TextView dateView;

    @NonNull
    private final LinearLayout tagContainer;

    // listeners
    private final View.OnClickListener onItemClick;
    private final View.OnClickListener onCommentClick;
    private final View.OnClickListener onMoreClick;
    private final View.OnClickListener onRootClick;

    // Bit flags of the observed values that changed since the last binding pass
    private long mDirtyFlags = -1L;

    /**
     * Binding of the included bottom layout; this class forwards invalidation, the lifecycle
     * owner, the item model and the presenter to it, and runs its bindings at the end of each
     * pass.
     */
    private final ListItemBaseBinding bottomBinding;

    public ReviewItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns the 18 entries that the private
        // constructor casts by index.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, VIEWS_WITH_IDS));
    }
    private ReviewItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten observable slots are reserved, one for each local field id 0 to 9 used by
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 10
                , (EllipsizingTextView) bindings[15]
                , (RoundedImageView) bindings[4]
                , (EllipsizingTextView) bindings[13]
                , (RatingBar) bindings[6]
                , (TextView) bindings[2]
        );

        // Clears the tag each view carried for mapping, so these views end up with no tag.
        this.titleText.setTag(null);
        this.imageView.setTag(null);

        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);

        this.bottomBinding = (ListItemBaseBinding) bindings[17];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.bottomBinding);

        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);

        this.titleView = (TextView) bindings[10];
        this.titleView.setTag(null);

        this.subtitleView = (TextView) bindings[11];
        this.subtitleView.setTag(null);

        this.mediaContainer = (LinearLayout) bindings[12];
        this.mediaContainer.setTag(null);

        this.likeIcon = (ImageView) bindings[14];
        this.likeIcon.setTag(null);

        this.mediaView = (MediaModularView) bindings[16];
        this.mediaView.setTag(null);

        this.locationView = (TextView) bindings[3];
        this.locationView.setTag(null);

        this.metaContainer = (LinearLayout) bindings[5];
        this.metaContainer.setTag(null);

        this.dividerView = (View) bindings[7];
        this.dividerView.setTag(null);

        this.dateView = (TextView) bindings[8];
        this.dateView.setTag(null);

        this.tagContainer = (LinearLayout) bindings[9];
        this.tagContainer.setTag(null);

        this.descriptionText.setTag(null);
        this.ratingBar.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // listeners
        onRootClick = new ClickListener(this, 4);
        // Source ids 1 to 4 select the branch in onItemClick; executeBindings attaches id 4 to
        // titleText, 1 to containerLayout, 2 to rootLayout and 3 to likeIcon.
        onItemClick = new ClickListener(this, 1);
        onCommentClick = new ClickListener(this, 2);
        onMoreClick = new ClickListener(this, 3);
        // Runs last, after every view and listener exists, so the first pass binds everything.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x1000 alone. That bit is in every mask tested against the base
     * bits, so the next pass recomputes all values. It is also the only bit that attaches the
     * click listeners and the ripple background.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4096L;
        }
        // The included binding tracks its own flags, so it must be invalidated separately.
        this.bottomBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding's flags are non-zero or the included binding has
     * pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (bottomBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwards the owner so the included binding observes with the same lifecycle.
        this.bottomBinding.setLifecycleOwner(owner);
    }

    /**
     * The local id is the slot passed to updateRegistration in executeBindings: 0 purchase count,
     * 1 visit date, 2 purchase expanded, 3 comment, 4 recent trip, 5 rating, 6 purchase
     * description, 7 media, 8 has-media flag, 9 purchase verification. Each handler marks bit 1 <<
     * id whatever its name says.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRating((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeExpanded((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeDescription((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeCount((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeLabel((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeMediaList((ObservableField<List<Media>>) object, fieldId);
            case 8 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeShowBadge((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the whole-value change, sets bit 0x1; any other property id is ignored and
     * returns false.
     */
    private boolean onChangeRating(ObservableField<Integer> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slots 1 to 9 follow the same pattern, each setting its own bit from 0x2 up to 0x200.
     */
    private boolean onChangeName(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpanded(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelected(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(ObservableField<Integer> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMediaList(ObservableField<List<Media>> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowBadge(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so a change that arrives during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reads the fields once so the whole pass uses the same model and presenter.
        ReviewListUiModel viewModel = this.viewModel;
        ReviewListener presenter = this.presenter;
        boolean showBadge;
        String purchaseDescription;
        float titleTextMarginBottom;
        String thumbUrl;
        boolean hasRating;
        int titleTextColor;
        int titleMaxLines;
        boolean hasPurchaseDescription;
        boolean hasPurchaseCount;
        int placeholderRes;
        int descriptionMaxLines;
        Integer purchaseCountInteger;
        ContentFeedItem itemModel;
        String countTextValue;
        boolean isBlind;
        boolean hasMedia;
        List<Media> mediaList;
        EllipsizingTextView.EllipsizeListener descriptionExpandListener;
        boolean collapsed;
        String description;
        boolean recentTripExpanded;
        int ratingValue;
        ObservableField<String> visitDateField;
        String visitDate;
        ObservableBoolean purchaseVerification;

        // 0x17ff covers the ten observable bits, the model bit 0x400 and the invalidate bit
        // 0x1000, but not the presenter bit 0x800. A presenter-only change therefore skips every
        // model read and falls to the else branch that zeroes the locals.
        if ((dirtyFlags & 0x17ffL) != 0L) {
            // These are plain getters with no observable behind them, so they are re-read only
            // when the model was replaced or everything was invalidated.
            if ((dirtyFlags & 0x1400L) != 0L) {
                ReviewResource resource;
                if (viewModel != null) {
                    itemModel = viewModel.getReviewInfo();
                    descriptionExpandListener = viewModel.getEllipsizeCallback();
                    countTextValue = viewModel.getResourceName();
                    resource = viewModel.getResource();
                } else {
                    itemModel = null;
                    descriptionExpandListener = null;
                    countTextValue = null;
                    resource = null;
                }
                BaseImage image;
                String type;
                if (resource != null) {
                    image = resource.getImage();
                    description = resource.getDescription();
                    type = resource.getType();
                } else {
                    type = null;
                    image = null;
                    description = null;
                }
                if (image != null) {
                    thumbUrl = image.getExtraSmallUrl();
                } else {
                    thumbUrl = null;
                }
                // A null resource passes a null type here.
                placeholderRes = PoiTextFormatter.getTypeStringRes(type);
            } else {
                placeholderRes = 0;
                itemModel = null;
                descriptionExpandListener = null;
                countTextValue = null;
                thumbUrl = null;
                description = null;
            }
            // Each block below reads an observable from the model and registers it in its slot so
            // later changes notify. It then reads the value, treating a null field as empty, and
            // records the branch outcome in a high bit for the second half of the method.
            long purchaseCountFlags = dirtyFlags & 0x1401L;
            if (purchaseCountFlags != 0L) {
                ObservableField<Integer> purchaseCount;
                if (viewModel != null) {
                    purchaseCount = viewModel.getPurchaseCount();
                } else {
                    purchaseCount = null;
                }
                updateRegistration(0, purchaseCount);
                if (purchaseCount != null) {
                    purchaseCountInteger = purchaseCount.get();
                } else {
                    purchaseCountInteger = null;
                }
                // safeUnbox maps null to 0. A count of 3 sets 0x4000000, which later formats the
                // count string. A count of 0 or null sets 0x2000000, which leaves the suffix
                // empty.
                hasPurchaseCount = androidx.databinding.ViewDataBinding.safeUnbox(purchaseCountInteger) > 0;
                if (purchaseCountFlags != 0L) {
                    if (hasPurchaseCount) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            } else {
                hasPurchaseCount = false;
                purchaseCountInteger = null;
            }
            if ((dirtyFlags & 0x1402L) != 0L) {
                if (viewModel != null) {
                    visitDateField = viewModel.getVisitDate();
                } else {
                    visitDateField = null;
                }
                updateRegistration(1, visitDateField);
                if (visitDateField != null) {
                    visitDate = visitDateField.get();
                } else {
                    visitDate = null;
                }
            } else {
                visitDateField = null;
                visitDate = null;
            }
            // Blind state is a plain getter, but the mask also includes slot 3's bit 0x8 because
            // the title text depends on both blind state and the comment. The not-blind bit
            // 0x200000 decides later whether the comment is read.
            if ((dirtyFlags & 0x1408L) != 0L) {
                if (viewModel != null) {
                    isBlind = viewModel.getBlind();
                } else {
                    isBlind = false;
                }
                if ((dirtyFlags & 0x1400L) != 0L) {
                    if (isBlind) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x1408L) != 0L) {
                    if (isBlind) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // The colour needs the model, so it is picked only under 0x1400: review_blind_text
                // for blind reviews, review_text otherwise.
                if ((dirtyFlags & 0x1400L) != 0L) {
                    titleTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.titleText,
                            isBlind ? R.color.review_blind_text : R.color.review_text);
                } else {
                    titleTextColor = 0;
                }
            } else {
                titleTextColor = 0;
                isBlind = false;
            }
            long expandedFlags = dirtyFlags & 0x1404L;
            if (expandedFlags != 0L) {
                ObservableBoolean purchaseExpanded;
                if (viewModel != null) {
                    purchaseExpanded = viewModel.getPurchaseExpanded();
                } else {
                    purchaseExpanded = null;
                }
                updateRegistration(2, purchaseExpanded);
                boolean expanded;
                if (purchaseExpanded != null) {
                    expanded = purchaseExpanded.get();
                } else {
                    expanded = false;
                }
                if (expandedFlags != 0L) {
                    if (expanded) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                collapsed = !expanded;
                // Expanded removes the description line limit; collapsed limits it to one line and
                // keeps likeIcon visible, whose tap expands through the ellipsize callback.
                if (expanded) {
                    descriptionMaxLines = Integer.MAX_VALUE;
                } else {
                    descriptionMaxLines = 1;
                }
            } else {
                collapsed = false;
                descriptionMaxLines = 0;
            }
            // Mask 0x1610 adds the verification bit 0x200 because the tag container depends on
            // recent trip and verification together. A false recent trip sets 0x8000, which pulls
            // in verification further down.
            long recentTripFlags = dirtyFlags & 0x1610L;
            if (recentTripFlags != 0L) {
                ObservableBoolean recentTripField;
                if (viewModel != null) {
                    recentTripField = viewModel.getRecentTrip();
                } else {
                    recentTripField = null;
                }
                updateRegistration(4, recentTripField);
                if (recentTripField != null) {
                    recentTripExpanded = recentTripField.get();
                } else {
                    recentTripExpanded = false;
                }
                if (recentTripFlags != 0L) {
                    if (recentTripExpanded) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                recentTripExpanded = false;
            }
            // Mask 0x1422 includes the visit date bit 0x2 because the divider and meta row depend
            // on rating and date together. Either outcome sets a bit inside 0x900000, so the visit
            // date is always re-read when this block runs.
            long ratingFlags = dirtyFlags & 0x1422L;
            if (ratingFlags != 0L) {
                ObservableField<Integer> rating;
                if (viewModel != null) {
                    rating = viewModel.getRating();
                } else {
                    rating = null;
                }
                updateRegistration(5, rating);
                ratingValue = androidx.databinding.ViewDataBinding.safeUnbox(rating != null ? rating.get() : null);
                hasRating = ratingValue > 0;
                if (ratingFlags != 0L) {
                    if (hasRating) {
                        dirtyFlags |= 0x1100000L;
                    } else {
                        dirtyFlags |= 0x880000L;
                    }
                }
            } else {
                ratingValue = 0;
                hasRating = false;
            }
            if ((dirtyFlags & 0x1440L) != 0L) {
                ObservableField<String> purchaseComment;
                if (viewModel != null) {
                    purchaseComment = viewModel.getPurchaseDescription();
                } else {
                    purchaseComment = null;
                }
                updateRegistration(6, purchaseComment);
                if (purchaseComment != null) {
                    purchaseDescription = purchaseComment.get();
                } else {
                    purchaseDescription = null;
                }
                // isEmpty treats null and an empty string alike, so the media container shows only
                // for real text.
                hasPurchaseDescription = !TextUtils.isEmpty(purchaseDescription);
            } else {
                purchaseDescription = null;
                hasPurchaseDescription = false;
            }
            if ((dirtyFlags & 0x1480L) != 0L) {
                ObservableField<List<Media>> media;
                if (viewModel != null) {
                    media = viewModel.getMedia();
                } else {
                    media = null;
                }
                updateRegistration(7, media);
                if (media != null) {
                    mediaList = media.get();
                } else {
                    mediaList = null;
                }
            } else {
                mediaList = null;
            }
            long hasMediaFlags = dirtyFlags & 0x1500L;
            if (hasMediaFlags != 0L) {
                ObservableBoolean hasMediaField;
                if (viewModel != null) {
                    hasMediaField = viewModel.getHasMedia();
                } else {
                    hasMediaField = null;
                }
                updateRegistration(8, hasMediaField);
                if (hasMediaField != null) {
                    hasMedia = hasMediaField.get();
                } else {
                    hasMedia = false;
                }
                if (hasMediaFlags != 0L) {
                    if (hasMedia) {
                        dirtyFlags |= 0x10004000L;
                    } else {
                        dirtyFlags |= 0x8002000L;
                    }
                }
                // With media the title uses review_title_margin_media and at most 6 lines; without
                // media it uses review_title_margin and 12 lines.
                titleTextMarginBottom = this.titleText.getResources().getDimension(
                        hasMedia ? R.dimen.review_title_margin_media : R.dimen.review_title_margin);
                if (hasMedia) {
                    titleMaxLines = 6;
                } else {
                    titleMaxLines = 12;
                }
            } else {
                hasMedia = false;
                titleMaxLines = 0;
                titleTextMarginBottom = 0.0F;
            }
            if ((dirtyFlags & 0x1600L) != 0L) {
                if (viewModel != null) {
                    purchaseVerification = viewModel.getPurchaseVerification();
                } else {
                    purchaseVerification = null;
                }
                updateRegistration(9, purchaseVerification);
                if (purchaseVerification != null) {
                    showBadge = purchaseVerification.get();
                } else {
                    showBadge = false;
                }
            } else {
                showBadge = false;
                purchaseVerification = null;
            }
        } else {
            // Nothing model-related is dirty, so every local takes a neutral value and the
            // conditional writes below skip it.
            descriptionMaxLines = 0;
            purchaseDescription = null;
            descriptionExpandListener = null;
            mediaList = null;
            countTextValue = null;
            ratingValue = 0;
            description = null;
            itemModel = null;
            titleMaxLines = 0;
            recentTripExpanded = false;
            purchaseCountInteger = null;
            titleTextMarginBottom = 0.0F;
            titleTextColor = 0;
            collapsed = false;
            hasRating = false;
            purchaseVerification = null;
            showBadge = false;
            placeholderRes = 0;
            visitDateField = null;
            hasMedia = false;
            hasPurchaseCount = false;
            thumbUrl = null;
            visitDate = null;
            isBlind = false;
            hasPurchaseDescription = false;
        }
        long presenterFlags = dirtyFlags & 0x1800L;
        String purchaseCountText;
        // Reached only for a positive count; for example, 3 is passed as the sole format argument
        // of review_purchase_count.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            Resources resources = this.descriptionText.getResources();
            Object[] formatArgs = {purchaseCountInteger};
            purchaseCountText = resources.getString(R.string.review_purchase_count, formatArgs);
        } else {
            purchaseCountText = null;
        }
        boolean hasVisitDate;
        // The first visit date read ran only under 0x1402. When only the rating changed, visitDate
        // would still be null and hasVisitDate would be false despite a stored date.
        if ((dirtyFlags & 0x900000L) != 0L) {
            if (viewModel != null) {
                visitDateField = viewModel.getVisitDate();
            }
            updateRegistration(1, visitDateField);
            if (visitDateField != null) {
                visitDate = visitDateField.get();
            }
            hasVisitDate = visitDate != null;
        } else {
            hasVisitDate = false;
        }
        String titleTextValue;
        // Only non-blind reviews read and observe the comment in slot 3; for blind reviews the
        // text is replaced below.
        if ((dirtyFlags & 0x200000L) != 0L) {
            ObservableField<String> title;
            if (viewModel != null) {
                title = viewModel.getComment();
            } else {
                title = null;
            }
            updateRegistration(3, title);
            if (title != null) {
                titleTextValue = title.get();
            } else {
                titleTextValue = null;
            }
        } else {
            titleTextValue = null;
        }
        // 0x8000 means recent trip is false. If only the recent-trip bit was dirty, the 0x1600
        // block above did not run and showBadge would still be false, so verification is re-read
        // here.
        if ((dirtyFlags & 0x8000L) != 0L) {
            if (viewModel != null) {
                purchaseVerification = viewModel.getPurchaseVerification();
            }
            updateRegistration(9, purchaseVerification);
            if (purchaseVerification != null) {
                showBadge = purchaseVerification.get();
            }
        }
        boolean recentTripChanged = (dirtyFlags & 0x1610L) != 0L;
        boolean showTags;
        // Tags show when the trip is recent, or else when purchase is verified; for example,
        // recent false and verified true gives true.
        if (recentTripChanged) {
            if (recentTripExpanded) {
                showTags = true;
            } else {
                showTags = showBadge;
            }
        } else {
            showTags = false;
        }
        long ratingFlags = dirtyFlags & 0x1422L;
        boolean showDivider;
        boolean showMeta;
        if (ratingFlags != 0L) {
            // The divider needs both a rating and a date; the meta row needs either. For example,
            // rating 4 with no date shows the meta row without a divider.
            showDivider = hasRating ? hasVisitDate : false;
            showMeta = hasRating ? true : hasVisitDate;
        } else {
            showDivider = false;
            showMeta = false;
        }
        long blindFlags = dirtyFlags & 0x1408L;
        // A blind review replaces any comment with review_blind_message; outside this mask the
        // value is dropped and not written.
        if (blindFlags != 0L) {
            if (isBlind) {
                titleTextValue = this.titleText.getResources().getString(R.string.review_blind_message);
            }
        } else {
            titleTextValue = null;
        }
        boolean purchaseCountChanged = (dirtyFlags & 0x1401L) != 0L;
        String descriptionSuffix;
        if (purchaseCountChanged) {
            // An empty suffix for a zero or missing count clears any suffix left from an earlier
            // bind.
            descriptionSuffix = hasPurchaseCount ? purchaseCountText : "";
        } else {
            descriptionSuffix = null;
        }
        // From here each group writes views only when a bit that feeds them is set, so unchanged
        // values are not rewritten.
        if ((dirtyFlags & 0x1500L) != 0L) {
            ViewExtensionsKt.setBottomMargin(this.titleText, titleTextMarginBottom);
            this.titleText.setMaxLines(titleMaxLines);
            ViewExtensionsKt.setVisibleOrGone(this.mediaView, hasMedia);
        }
        if (blindFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
        }
        // Values from plain getters, so they refresh only when the model is replaced or everything
        // is invalidated.
        if ((dirtyFlags & 0x1400L) != 0L) {
            this.titleText.setTextColor(titleTextColor);
            ImageViewBindingAdapterKt.loadImage(this.imageView, thumbUrl, null, null, null, placeholderRes,
                    null, null, null, null, null, null,
                    this.imageView.getResources().getDimension(R.dimen.review_image_radius), null, Boolean.TRUE,
                    null, null, null);
            this.bottomBinding.setItemModel(itemModel);
            TextViewBindingAdapter.setText(this.locationView, description);
            ViewExtensionsKt.setEllipsizeListener(this.descriptionText, descriptionExpandListener);
            TextViewBindingAdapter.setText(this.countText, countTextValue);
        }
        // Listeners and the ripple background depend on no value, so they are set only on a full
        // invalidation.
        if ((dirtyFlags & 0x1000L) != 0L) {
            // Taps on titleText and containerLayout open the review, rootLayout removes it, and
            // likeIcon expands the description.
            ViewExtensionsKt.setClickListener(this.titleText, this.onRootClick, null);
            ViewExtensionsKt.setClickListener(this.containerLayout, this.onItemClick, null);
            View view = this.rootLayout;
            ViewExtensionsKt.setRippleBackground(view,
                    ThemeResources.getDrawable(view.getContext(), R.drawable.review_card_background),
                    this.rootLayout.getResources().getDimension(R.dimen.review_card_radius), null, null);
            ViewExtensionsKt.setClickListener(this.rootLayout, this.onCommentClick, null);
            ViewExtensionsKt.setClickListener(this.likeIcon, this.onMoreClick, null);
        }
        // The included binding gets the presenter on a presenter change or a full invalidation.
        if (presenterFlags != 0L) {
            this.bottomBinding.setPresenter(presenter);
        }
        // titleView visibility follows recent trip; subtitleView below follows purchase
        // verification.
        if ((dirtyFlags & 0x1410L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.titleView, recentTripExpanded);
        }
        if ((dirtyFlags & 0x1600L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.subtitleView, showBadge);
        }
        if ((dirtyFlags & 0x1440L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.mediaContainer, hasPurchaseDescription);
            TextViewBindingAdapter.setText(this.descriptionText, purchaseDescription);
        }
        if ((dirtyFlags & 0x1404L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.likeIcon, collapsed);
            this.descriptionText.setMaxLines(descriptionMaxLines);
        }
        if ((dirtyFlags & 0x1480L) != 0L) {
            MediaModularViewKt.setMediaList(this.mediaView, mediaList, viewModel);
        }
        if (ratingFlags != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.metaContainer, showMeta);
            ViewExtensionsKt.setVisibleOrGone(this.dividerView, showDivider);
        }
        if ((dirtyFlags & 0x1402L) != 0L) {
            VisitDateBindingKt.setVisitDate(this.dateView, visitDate);
        }
        if (recentTripChanged) {
            ViewExtensionsKt.setVisibleOrGone(this.tagContainer, showTags);
        }
        if (purchaseCountChanged) {
            EllipsizingTextViewKt.setSuffix(this.descriptionText, descriptionSuffix);
        }
        // Uses 0x1420 rather than 0x1422, so a visit date change alone does not rewrite the rating
        // bar.
        if ((dirtyFlags & 0x1420L) != 0L) {
            this.ratingBar.setRating(ratingValue);
            ViewExtensionsKt.setVisibleOrGone(this.ratingBar, hasRating);
        }
        // Runs the included binding's pending work last, after its item model and presenter were
        // set above.
        androidx.databinding.ViewDataBinding.executeBindingsOn(bottomBinding);
    }
    /**
     * Reads the presenter and model at tap time; a tap with no presenter does nothing, and the
     * model may be null when passed on.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        switch(sourceId) {
            case 4: {
                ReviewListener presenter = this.presenter;
                ReviewListUiModel viewModel = this.viewModel;
                if (presenter != null) {
                    presenter.onReviewClicked(viewModel);
                }
                break;
            }
            case 1: {
                ReviewListener presenter = this.presenter;
                ReviewListUiModel viewModel = this.viewModel;
                if (presenter != null) {
                    presenter.onReviewClicked(viewModel);
                }
                break;
            }
            case 2: {
                ReviewListener presenter = this.presenter;
                ReviewListUiModel viewModel = this.viewModel;
                if (presenter != null) {
                    presenter.onReviewRemoved(viewModel);
                }
                break;
            }
            // Expands the description through the model's ellipsize callback; a null model or
            // callback ignores the tap.
            case 3: {
                ReviewListUiModel viewModel = this.viewModel;
                if (viewModel != null) {
                    EllipsizingTextView.EllipsizeListener callback = viewModel.getEllipsizeCallback();
                    if (callback != null) {
                        callback.onExpand(this.descriptionText);
                    }
                }
                break;
            }
        }
    }
    /**
     * Id 49 goes to setViewModel and 31 to setPresenter; any other id returns false to report that
     * the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean valid = true;
        if (49 == variableId) {
            setViewModel((ReviewListUiModel) variable);
        }
        else if (31 == variableId) {
            setPresenter((ReviewListener) variable);
        }
        else {
            valid = false;
        }
        return valid;
    }

    /**
     * Stores the model, marks bit 0x400, notifies observers of property 49 and schedules a rebind;
     * the views update on the next pass, not here.
     */
    public void setViewModel(ReviewListUiModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    /**
     * Works the same way with bit 0x800 and property 31; only the included binding and the tap
     * handlers use the presenter.
     */
    public void setPresenter(ReviewListener presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
}
