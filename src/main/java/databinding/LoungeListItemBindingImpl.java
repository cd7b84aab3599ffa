/*
 * Binds one lounge list row to four variables (a ReviewFeedItem, a ContentActionListener, a
 * show-author Boolean and a LoungeViewModel) plus two included layouts for the author profile and
 * the bottom bar. Setters and observable-field callbacks only set bits in a shared dirty mask and
 * request a rebind. executeBindings later snapshots that mask, recomputes just the values whose
 * bits are set, writes them to the views, and then runs the included bindings. Clicks on four
 * views reach onItemClick through ClickListener, which passes the source id given at construction.
 */
package databinding;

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
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import resources.ThemeResources;
import listener.ContentActionListener;
import app.feature.item.ContentFeedItem;
import app.feature.item.UserProfile;
import app.feature.item.ReviewFeedItem;
import app.feature.item.VisitDateBindingKt;
import app.extras.PoiTextFormatter;
import res.Colors;
import res.Dimens;
import res.Drawables;
import res.Layouts;
import res.Strings;
import feature.lounge.viewmodel.LoungeViewModel;
import app.feature.image.EllipsizingTextViewKt;
import app.feature.image.MediaModularViewKt;
import app.binding2.ListItemBaseBinding;
import app.binding2.ReviewItemBinding8;
import app.binding2.UserProfileBaseBinding;

import com.telretec.triple.api.model.response.ReviewResource;
import com.telretec.triple.api.model.response.image.BaseImage;
import com.telretec.triple.api.model.response.image.Media;
import com.telretec.triple.view.widget.EllipsizingTextView;
import com.telretec.triple.view.widget.MediaModularView;
import com.telretec.triple.view.widget.RoundedImageView;

import java.util.List;

/**
 * Superclass fields are reused under their own names: ratingModel holds the action handler,
 * profileModel the item, expanded the show-author flag and reviewModel the overview view model.
 */
public class LoungeListItemBindingImpl extends ReviewItemBinding8 implements ClickListener.ClickCallback {
    /**
     * Twenty binding slots; the two included layouts sit in slots 18 and 19 of the root's bindings
     * array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Four click listeners built once in the constructor and attached on a full invalidation. Each
     * one forwards to onItemClick with a fixed source id.
     */
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    @NonNull
    private final LinearLayout mboundView0;
    private final UserProfileBaseBinding mboundView1;
    private final ListItemBaseBinding mboundView2;
    @NonNull
    private final ConstraintLayout mboundView3;
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final LinearLayout mboundView13;
    @NonNull
    private final ImageView mboundView14;
    @NonNull
    private final MediaModularView mboundView17;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final View mboundView8;
    @NonNull
    private final TextView mboundView9;
    /**
     * Dirty bits 0x1–0x800 mark observable fields, in the same order as the local field ids in
     * onFieldChange. 0x1000 is item, 0x2000 show-author, 0x4000 action handler, 0x8000 overview
     * view model, and 0x10000 a full invalidation. Bits from 0x20000 up to 0x4000000000 record
     * which branch of a condition was taken during one executeBindings pass.
     */
    private long mDirtyFlags;
    
    static {
        // Both includes are attached to view 0, the root LinearLayout, so their bindings are
        // created inside it and stored in slots 18 and 19.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[]{"layout_lounge_list_item_user_profile", "layout_lounge_list_item_bottom"}, new int[]{18, 19}, new int[]{Layouts.layout_lounge_list_item_user_profile, Layouts.layout_lounge_list_item_bottom});
        // Null means every bound view is found through the bindings array, not looked up by id.
        sViewsWithIds = null;
    }
    
    public LoungeListItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and fills a 20-slot array that the private
        // constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    
    private LoungeListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 passed here is the number of observable local field ids (0 to 11) that
        // updateRegistration may use. The listed slots become the superclass's titleView,
        // dateView, avatarView, bodyView, ratingBar and countView.
        super(bindingComponent, root, 12, (EllipsizingTextView) bindings[16], (TextView) bindings[3], (RoundedImageView) bindings[5], (EllipsizingTextView) bindings[14], (RatingBar) bindings[7], (TextView) bindings[2]);
        // Marks everything pending until invalidateAll below replaces this with the
        // full-invalidation bit.
        this.mDirtyFlags = -1;
        // Tags are cleared because mapBindings uses them to locate views; afterwards they are no
        // longer needed.
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        this.avatarView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (UserProfileBaseBinding) bindings[18];
        // Registering the included bindings lets them share this binding's lifecycle and rebind
        // scheduling.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (ListItemBaseBinding) bindings[19];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (ConstraintLayout) bindings[1];
        this.mboundView3.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (ImageView) bindings[15];
        this.mboundView14.setTag(null);
        this.mboundView17 = (MediaModularView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.bodyView.setTag(null);
        this.ratingBar.setTag(null);
        this.countView.setTag(null);
        // Ties this binding to the root view so it can be retrieved from that view later.
        super.setRootTag(root);
        // Source ids: 1 on the root, 2 on the card, 3 on the expand button and 4 on the title. The
        // field names do not follow id order.
        this.mCallback7 = new ClickListener(this, 2);
        this.mCallback5 = new ClickListener(this, 4);
        this.mCallback8 = new ClickListener(this, 3);
        this.mCallback6 = new ClickListener(this, 1);
        // Sets the full-invalidation bit so the first executeBindings pass writes every view and
        // attaches the click listeners.
        this.invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 65536;
        }
        this.mboundView1.invalidateAll();
        this.mboundView2.invalidateAll();
        this.requestRebind();
    }
    
    /**
     * Each onChange handler reacts only to fieldId 0, the change notification for the whole
     * observable value, and sets its own dirty bit. For example, a comment change sets 0x4, which
     * later selects both the title-text block and the blind-state block. Returning true tells the
     * base class that a rebind is needed.
     */
    private boolean onChangeItemComment(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeItemMediaList(ObservableField<List<Media>> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeItemPurchaseDescription(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeItemPurchaseToggle(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeItemPurchaseCount(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeItemPurchaseVerification(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeItemRecentTrip(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeItemRating(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeItemMediaShown(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeItemVisitDate(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeOverviewLoadingFlag(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeOverviewShareFlag(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeItemPurchaseCount((ObservableField<Integer>) observable, fieldId);
            case 1:
                return this.onChangeItemVisitDate((ObservableField<String>) observable, fieldId);
            case 2:
                return this.onChangeItemComment((ObservableField<String>) observable, fieldId);
            case 3:
                return this.onChangeItemRating((ObservableField<Integer>) observable, fieldId);
            case 4:
                return this.onChangeItemPurchaseToggle((ObservableBoolean) observable, fieldId);
            case 5:
                return this.onChangeItemRecentTrip((ObservableBoolean) observable, fieldId);
            case 6:
                return this.onChangeOverviewShareFlag((ObservableBoolean) observable, fieldId);
            case 7:
                return this.onChangeItemPurchaseDescription((ObservableField<String>) observable, fieldId);
            case 8:
                return this.onChangeItemMediaList((ObservableField<List<Media>>) observable, fieldId);
            case 9:
                return this.onChangeItemMediaShown((ObservableBoolean) observable, fieldId);
            case 10:
                return this.onChangeItemPurchaseVerification((ObservableBoolean) observable, fieldId);
            case 11:
                return this.onChangeOverviewLoadingFlag((ObservableBoolean) observable, fieldId);
            default:
                return false;
        }
    }
    
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
        this.mboundView2.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            // Source 1, the root LinearLayout.
            case 1: {
                ContentActionListener actionHandler = this.ratingModel;
                ReviewFeedItem reviewFeedItem = this.profileModel;
                if (actionHandler != null) {
                    actionHandler.onContentRemoved(reviewFeedItem);
                }
                return;
            }
            // Source 2, the rounded card container, is the only path to onContentSelected.
            case 2: {
                ContentActionListener actionHandler = this.ratingModel;
                ReviewFeedItem reviewFeedItem = this.profileModel;
                if (actionHandler != null) {
                    actionHandler.onContentSelected(reviewFeedItem);
                }
                return;
            }
            // Source 3, the expand button, calls the item's ellipsize listener with bodyView. It
            // needs no action handler, but it does nothing when the item or its listener is null.
            case 3: {
                ReviewFeedItem reviewFeedItem = this.profileModel;
                if (reviewFeedItem != null) {
                    EllipsizingTextView.EllipsizeListener ellipsizeListener = reviewFeedItem.getEllipsizeCallback();
                    if (ellipsizeListener != null) {
                        ellipsizeListener.onExpand(this.bodyView);
                    }
                }
                return;
            }
            // Source 4, the title view, goes through the same handler call as source 1.
            case 4: {
                ContentActionListener actionHandler = this.ratingModel;
                ReviewFeedItem reviewFeedItem = this.profileModel;
                if (actionHandler != null) {
                    actionHandler.onContentRemoved(reviewFeedItem);
                }
                return;
            }
            default:
                return;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (31 == variableId) {
            this.setActionHandler((ContentActionListener) variable);
            return true;
        }
        else if (46 == variableId) {
            this.setShowAuthor((Boolean) variable);
            return true;
        }
        else if (49 == variableId) {
            this.setItem((ReviewFeedItem) variable);
            return true;
        }
        else if (101 == variableId) {
            this.setOverviewViewModel((LoungeViewModel) variable);
            return true;
        }
        return false;
    }
    
    /**
     * Each setter stores the value, sets its dirty bit under the lock, fires the property-change
     * notification and then schedules a rebind. Only the superclass field changes here; no view is
     * touched until executeBindings runs.
     */
    public void setActionHandler(ContentActionListener actionHandler) {
        this.ratingModel = actionHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x4000;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }
    
    /**
     * A null Boolean is treated as false later, through safeUnbox.
     */
    public void setShowAuthor(Boolean showAuthor) {
        this.expanded = showAuthor;
        synchronized (this) {
            this.mDirtyFlags |= 0x2000;
        }
        this.notifyPropertyChanged(46);
        super.requestRebind();
    }
    
    /**
     * Bit 0x1000 drives almost every item-derived block, so replacing the item recomputes text,
     * images, visibility and every observable registration.
     */
    public void setItem(ReviewFeedItem item) {
        this.profileModel = item;
        synchronized (this) {
            this.mDirtyFlags |= 0x1000;
        }
        this.notifyPropertyChanged(49);
        super.requestRebind();
    }
    
    /**
     * The overview bit 0x8000 recomputes distance text, share-flag colour and loading-flag
     * visibility.
     */
    public void setOverviewViewModel(LoungeViewModel overview) {
        this.reviewModel = overview;
        synchronized (this) {
            this.mDirtyFlags |= 0x8000;
        }
        this.notifyPropertyChanged(101);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        // Each bit of the dirty flags marks a changed variable or observable; higher bits record which branch value was picked.
        long dirtyFlags;
        // Snapshotting and clearing under the lock means a change that arrives mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The variables are copied to locals so one pass sees a consistent set even if a setter
        // runs concurrently.
        ReviewFeedItem item = this.profileModel;
        Boolean showAuthor = this.expanded;
        ContentActionListener listener = this.ratingModel;
        LoungeViewModel overview = this.reviewModel;
        float rootPadding = 0.0F;
        boolean bodyVisible;
        EllipsizingTextView.EllipsizeListener ellipsizeListener;
        boolean hasRating;
        Double longitude;
        Double latitude;
        boolean hasVisitDate;
        boolean expandButtonVisible;
        UserProfile profile;
        float titleTextSize;
        boolean purchaseVerified;
        String resourceName;
        Integer purchaseCount;
        ContentFeedItem bottom;
        boolean mediaShown;
        String extraSmallUrl;
        boolean blind;
        boolean hasPurchases;
        int titleColor;
        String description;
        int rating;
        int placeholderRes;
        int titleMaxLines;
        boolean recentTrip;
        List mediaList;
        int bodyMaxLines;
        ObservableField<String> visitDateField;
        ObservableBoolean purchaseVerificationField;
        String visitDate;
        String purchaseDescription;
        // This mask covers every item observable except the share and loading flags, plus item,
        // overview and invalidation. Overview is included because it forces latitude and longitude
        // to be re-read for the distance text.
        if ((dirtyFlags & 0x197bfL) != 0L) {
            // The plain getters are read only on an item change or full invalidation, since they
            // are not observable.
            if ((dirtyFlags & 0x11000L) != 0L && item != null) {
                bottom = item.getViewModel();
                profile = item.getAuthor();
                ellipsizeListener = item.getEllipsizeCallback();
                resourceName = item.getResourceName();
            } else {
                bottom = null;
                profile = null;
                ellipsizeListener = null;
                resourceName = null;
            }
            // The mask 0x11001 is purchase-count bit, item bit or invalidation bit. Every
            // observable block follows this pattern, so a change to one field does not re-read the
            // others.
            long purchaseCountDirty = dirtyFlags & 0x11001L;
            if (purchaseCountDirty != 0L) {
                ObservableField<Integer> purchaseCountField;
                if (item != null) {
                    purchaseCountField = item.getPurchaseCount();
                } else {
                    purchaseCountField = null;
                }
                updateRegistration(0, purchaseCountField);
                if (purchaseCountField != null) {
                    purchaseCount = purchaseCountField.get();
                } else {
                    purchaseCount = null;
                }
                // safeUnbox turns a null count into 0. For example, a count of 3 gives true and
                // sets 0x400000 so the formatted text is built later, while null or 0 sets
                // 0x200000 and the suffix becomes empty.
                hasPurchases = ViewDataBinding.safeUnbox(purchaseCount) > 0;
                if (purchaseCountDirty != 0L) {
                    if (hasPurchases) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            } else {
                hasPurchases = false;
                purchaseCount = null;
            }
            // Visit date is read here for the date row. The rating block may read it again further
            // down when the rating is not positive.
            if ((dirtyFlags & 0x11002L) != 0L) {
                if (item != null) {
                    visitDateField = item.getVisitDate();
                } else {
                    visitDateField = null;
                }
                updateRegistration(1, visitDateField);
                if (visitDateField != null) {
                    visitDate = visitDateField.get();
                } else {
                    visitDate = null;
                }
                hasVisitDate = visitDate != null;
            } else {
                visitDateField = null;
                visitDate = null;
                hasVisitDate = false;
            }
            // The comment bit is part of this mask because the title text depends on both blind
            // and comment. isBlind itself is a plain getter.
            if ((dirtyFlags & 0x11004L) != 0L) {
                if (item != null) {
                    blind = item.isBlind();
                } else {
                    blind = false;
                }
                // These branch bits for title colour are recorded only on an item change, because
                // the colour depends only on the item.
                if ((dirtyFlags & 0x11000L) != 0L) {
                    dirtyFlags |= blind ? 0x40000L : 0x20000L;
                }
                // A blind item sets 0x1000000000 and keeps the fixed title string. A non-blind
                // item sets 0x800000000, which makes the second phase read the comment as the
                // title.
                if ((dirtyFlags & 0x11004L) != 0L) {
                    if (blind) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                if ((dirtyFlags & 0x11000L) != 0L) {
                    if (blind) {
                        titleColor = ViewDataBinding.getColorFromResource(this.titleView, Colors.blind_title);
                    } else {
                        titleColor = ViewDataBinding.getColorFromResource(this.titleView, Colors.title);
                    }
                } else {
                    titleColor = 0;
                }
            } else {
                titleColor = 0;
                blind = false;
            }
            // The mask includes the visit-date bit because the rating-row visibility uses both
            // values. A rating of 0 or null sets 0x2000000000 so that the visit date is consulted;
            // a positive rating sets 0x4000000000.
            long ratingDirty = dirtyFlags & 0x1100aL;
            if (ratingDirty != 0L) {
                ObservableField<Integer> ratingField;
                if (item != null) {
                    ratingField = item.getRating();
                } else {
                    ratingField = null;
                }
                updateRegistration(3, ratingField);
                rating = ViewDataBinding.safeUnbox(ratingField != null ? ratingField.get() : null);
                hasRating = rating > 0;
                if (ratingDirty != 0L) {
                    if (hasRating) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
            } else {
                rating = 0;
                hasRating = false;
            }
            // A collapsed-toggle value of true gives unlimited body lines and hides the expand
            // button. False gives one line and shows the button. A null field counts as false.
            long toggleDirty = dirtyFlags & 0x11010L;
            if (toggleDirty != 0L) {
                ObservableBoolean purchaseToggleField;
                if (item != null) {
                    purchaseToggleField = item.getPurchaseCollapsed();
                } else {
                    purchaseToggleField = null;
                }
                updateRegistration(4, purchaseToggleField);
                boolean toggled;
                if (purchaseToggleField != null) {
                    toggled = purchaseToggleField.get();
                } else {
                    toggled = false;
                }
                expandButtonVisible = !toggled;
                bodyMaxLines = toggled ? Integer.MAX_VALUE : 1;
                dirtyFlags = toggleDirty != 0L ? dirtyFlags | (toggled ? 0x10000000L : 0x8000000L) : dirtyFlags;
            } else {
                expandButtonVisible = false;
                bodyMaxLines = 0;
            }
            // The purchase-verification bit is in this mask because the badge row shows when
            // either recent trip or verification is true. When recent trip is false, 0x80000000
            // makes the second phase read the verification.
            long recentTripDirty = dirtyFlags & 0x11420L;
            if (recentTripDirty != 0L) {
                ObservableBoolean recentTripField;
                if (item != null) {
                    recentTripField = item.getRecentTrip();
                } else {
                    recentTripField = null;
                }
                updateRegistration(5, recentTripField);
                if (recentTripField != null) {
                    recentTrip = recentTripField.get();
                } else {
                    recentTrip = false;
                }
                if (recentTripDirty != 0L) {
                    dirtyFlags = recentTrip ? dirtyFlags | 0x100000000L : dirtyFlags | 0x80000000L;
                }
            } else {
                recentTrip = false;
            }
            // The overview bit is part of this mask so that a new view model can recompute
            // distance from the current resource's coordinates.
            if ((dirtyFlags & 0x19000L) != 0L) {
                ReviewResource resource;
                if (item != null) {
                    resource = item.getResource();
                } else {
                    resource = null;
                }
                if ((dirtyFlags & 0x11000L) != 0L) {
                    BaseImage image;
                    String type;
                    if (resource != null) {
                        image = resource.getImage();
                        description = resource.getDescription();
                        type = resource.getType();
                    } else {
                        image = null;
                        description = null;
                        type = null;
                    }
                    if (image != null) {
                        extraSmallUrl = image.getExtraSmallUrl();
                    } else {
                        extraSmallUrl = null;
                    }
                    // The placeholder resource for the avatar image is picked from the resource
                    // type string, which may be null when the item has no resource.
                    placeholderRes = PoiTextFormatter.getTypeStringRes(type);
                } else {
                    extraSmallUrl = null;
                    description = null;
                    placeholderRes = 0;
                }
                // Coordinates are read on either item or overview changes, unlike the image and
                // description, which need an item change.
                if (resource != null) {
                    longitude = resource.getLongitude();
                    latitude = resource.getLatitude();
                } else {
                    latitude = null;
                    longitude = null;
                }
            } else {
                latitude = null;
                extraSmallUrl = null;
                description = null;
                placeholderRes = 0;
                longitude = null;
            }
            if ((dirtyFlags & 0x11080L) != 0L) {
                ObservableField<String> purchaseDescriptionField;
                if (item != null) {
                    purchaseDescriptionField = item.getPurchaseDescription();
                } else {
                    purchaseDescriptionField = null;
                }
                updateRegistration(7, purchaseDescriptionField);
                if (purchaseDescriptionField != null) {
                    purchaseDescription = purchaseDescriptionField.get();
                } else {
                    purchaseDescription = null;
                }
                // The body row is shown only for a non-null, non-empty purchase description.
                bodyVisible = !TextUtils.isEmpty(purchaseDescription);
            } else {
                purchaseDescription = null;
                bodyVisible = false;
            }
            if ((dirtyFlags & 0x11100L) != 0L) {
                ObservableField<List<Media>> mediaListField;
                if (item != null) {
                    mediaListField = item.getMediaList();
                } else {
                    mediaListField = null;
                }
                updateRegistration(8, mediaListField);
                if (mediaListField != null) {
                    mediaList = mediaListField.get();
                } else {
                    mediaList = null;
                }
            } else {
                mediaList = null;
            }
            // Media shown gives a title of at most 6 lines in the small text size. Media hidden
            // gives 12 lines in the large size. The dimension is resolved through titleView's
            // resources.
            long mediaShownDirty = dirtyFlags & 0x11200L;
            if (mediaShownDirty != 0L) {
                ObservableBoolean mediaShownField;
                if (item != null) {
                    mediaShownField = item.isMediaListVisible();
                } else {
                    mediaShownField = null;
                }
                updateRegistration(9, mediaShownField);
                if (mediaShownField != null) {
                    mediaShown = mediaShownField.get();
                } else {
                    mediaShown = false;
                }
                if (mediaShownDirty != 0L) {
                    dirtyFlags |= mediaShown ? 0x44000000L : 0x22000000L;
                }
                if (mediaShown) {
                    titleMaxLines = 6;
                } else {
                    titleMaxLines = 12;
                }
                Resources resources;
                int textSizeRes;
                if (mediaShown) {
                    resources = this.titleView.getResources();
                    textSizeRes = Dimens.title_text_small;
                } else {
                    resources = this.titleView.getResources();
                    textSizeRes = Dimens.title_text_large;
                }
                titleTextSize = resources.getDimension(textSizeRes);
            } else {
                mediaShown = false;
                titleMaxLines = 0;
                titleTextSize = 0.0F;
            }
            // This is the first read of purchase verification, used for its own label. The second
            // phase may read it again for the badge.
            if ((dirtyFlags & 0x11400L) != 0L) {
                if (item != null) {
                    purchaseVerificationField = item.getPurchaseVerification();
                } else {
                    purchaseVerificationField = null;
                }
                updateRegistration(10, purchaseVerificationField);
                if (purchaseVerificationField != null) {
                    purchaseVerified = purchaseVerificationField.get();
                } else {
                    purchaseVerified = false;
                }
            } else {
                purchaseVerified = false;
                purchaseVerificationField = null;
            }
        } else {
            titleTextSize = 0.0F;
            titleMaxLines = 0;
            ellipsizeListener = null;
            resourceName = null;
            bodyMaxLines = 0;
            purchaseDescription = null;
            latitude = null;
            mediaList = null;
            description = null;
            longitude = null;
            bottom = null;
            titleColor = 0;
            profile = null;
            hasRating = false;
            purchaseCount = null;
            hasPurchases = false;
            expandButtonVisible = false;
            visitDate = null;
            hasVisitDate = false;
            blind = false;
            purchaseVerificationField = null;
            recentTrip = false;
            purchaseVerified = false;
            placeholderRes = 0;
            visitDateField = null;
            bodyVisible = false;
            mediaShown = false;
            extraSmallUrl = null;
            rating = 0;
        }
        // The show-author flag picks the root padding dimension: author_padding when true and
        // item_padding when false or null.
        long showAuthorDirty = dirtyFlags & 0x12000L;
        if (showAuthorDirty != 0L) {
            boolean authorShown = ViewDataBinding.safeUnbox(showAuthor);
            if (showAuthorDirty != 0L) {
                dirtyFlags |= authorShown ? 0x400000000L : 0x200000000L;
            }
            if (authorShown) {
                rootPadding = this.mboundView0.getResources().getDimension(Dimens.author_padding);
            } else {
                rootPadding = this.mboundView0.getResources().getDimension(Dimens.item_padding);
            }
        }
        int distanceColor;
        String distance;
        boolean loadingFlag;
        // Overview-driven values: the distance text, its colour from the share flag, and the
        // loading flag.
        if ((dirtyFlags & 0x19840L) != 0L) {
            // Distance is computed only when both an item-side change and a non-null overview are
            // present, using the coordinates gathered above, which may be null.
            if ((dirtyFlags & 0x19000L) != 0L && overview != null) {
                distance = overview.getDistanceText(latitude, longitude);
            } else {
                distance = null;
            }
            // The share flag chooses between the highlight and normal distance colours. Both come
            // from dateView's context.
            long shareFlagDirty = dirtyFlags & 0x18040L;
            if (shareFlagDirty != 0L) {
                ObservableBoolean shareFlagField;
                if (overview != null) {
                    shareFlagField = overview.getShareFlag();
                } else {
                    shareFlagField = null;
                }
                updateRegistration(6, shareFlagField);
                boolean shareFlag;
                if (shareFlagField != null) {
                    shareFlag = shareFlagField.get();
                } else {
                    shareFlag = false;
                }
                if (shareFlagDirty != 0L) {
                    dirtyFlags |= shareFlag ? 0x1000000L : 0x800000L;
                }
                TextView distanceView;
                int distanceColorRes;
                if (shareFlag) {
                    distanceView = this.dateView;
                    distanceColorRes = Colors.distance_highlight;
                } else {
                    distanceView = this.dateView;
                    distanceColorRes = Colors.distance;
                }
                distanceColor = ViewDataBinding.getColorFromResource(distanceView, distanceColorRes);
            } else {
                distanceColor = 0;
            }
            // The mask includes item and invalidation bits so the loading flag is re-registered
            // whenever the row rebinds fully. True sets 0x100000, which enables the location
            // lookup below.
            long loadingFlagDirty = dirtyFlags & 0x19800L;
            if (loadingFlagDirty != 0L) {
                ObservableBoolean loadingFlagField;
                if (overview != null) {
                    loadingFlagField = overview.getLoadingFlag();
                } else {
                    loadingFlagField = null;
                }
                updateRegistration(11, loadingFlagField);
                if (loadingFlagField != null) {
                    loadingFlag = loadingFlagField.get();
                } else {
                    loadingFlag = false;
                }
                if (loadingFlagDirty != 0L) {
                    dirtyFlags |= loadingFlag ? 0x100000L : 0x80000L;
                }
            } else {
                loadingFlag = false;
            }
        } else {
            distance = null;
            distanceColor = 0;
            loadingFlag = false;
        }
        boolean showDistance;
        String title;
        // Second phase: this runs only when a branch bit set above asks for a value that the first
        // phase skipped.
        if ((dirtyFlags & 0x2880100000L) != 0L) {
            // getHasLocation is consulted only when the loading flag was true this pass. Otherwise
            // the distance stays hidden.
            if ((dirtyFlags & 0x100000L) != 0L && item != null) {
                showDistance = item.getHasLocation();
            } else {
                showDistance = false;
            }
            // Reached only for a non-positive rating, so the rating row can still show when a
            // visit date exists. Re-registering id 1 keeps the date observed.
            if ((dirtyFlags & 0x2000000000L) != 0L) {
                if (item != null) {
                    visitDateField = item.getVisitDate();
                }
                updateRegistration(1, visitDateField);
                if (visitDateField != null) {
                    visitDate = visitDateField.get();
                }
                if (visitDate != null) {
                    hasVisitDate = true;
                } else {
                    hasVisitDate = false;
                }
            }
            // A non-blind item's title is its comment observable, registered as id 2 so later
            // edits set bit 0x4.
            if ((dirtyFlags & 0x800000000L) != 0L) {
                ObservableField<String> commentField;
                if (item != null) {
                    commentField = item.getComment();
                } else {
                    commentField = null;
                }
                updateRegistration(2, commentField);
                if (commentField != null) {
                    title = commentField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // Reached only when recent trip is false, so the badge can still appear for a verified
            // purchase.
            if ((dirtyFlags & 0x80000000L) != 0L) {
                if (item != null) {
                    purchaseVerificationField = item.getPurchaseVerification();
                }
                updateRegistration(10, purchaseVerificationField);
                if (purchaseVerificationField != null) {
                    purchaseVerified = purchaseVerificationField.get();
                }
            }
        } else {
            showDistance = false;
            title = null;
        }
        String purchaseCountText;
        // Formats the count into the purchase_count_format string only when the count was
        // positive, so nothing is formatted for 0 or null.
        if ((dirtyFlags & 0x400000L) != 0L) {
            purchaseCountText = this.bodyView.getResources().getString(Strings.purchase_count_format, purchaseCount);
        } else {
            purchaseCountText = null;
        }
        long distanceVisibilityDirty = dirtyFlags & 0x19800L;
        // The distance is hidden unless the overview group was dirty and the loading flag was
        // true. When both hold, the item's location flag decides.
        if (distanceVisibilityDirty == 0L || !loadingFlag) {
            showDistance = false;
        }
        // A dirty count that is not positive yields an empty suffix rather than null, which clears
        // any earlier suffix on bodyView.
        long purchaseCountTextDirty = dirtyFlags & 0x11001L;
        if (purchaseCountTextDirty != 0L) {
            if (!hasPurchases) {
                purchaseCountText = "";
            }
        } else {
            purchaseCountText = null;
        }
        long badgeDirty = dirtyFlags & 0x11420L;
        // The badge row is shown only when its group was dirty and at least one of recent trip or
        // purchase verification is true.
        boolean badgeVisible = badgeDirty != 0L && (recentTrip || purchaseVerified);
        long titleTextDirty = dirtyFlags & 0x11004L;
        // A blind item swaps in the fixed blind_review_title string; otherwise the comment read
        // earlier stays as the title.
        if (titleTextDirty != 0L) {
            if (blind) {
                title = this.titleView.getResources().getString(Strings.blind_review_title);
            }
        } else {
            title = null;
        }
        long ratingRowDirty = dirtyFlags & 0x1100aL;
        // For example, a rating of 0 with a visit date still shows the row, because the visit date
        // was read in the second phase.
        boolean ratingRowVisible = ratingRowDirty != 0L && (hasRating || hasVisitDate);
        // View writes start here. Each block is guarded by the mask of the values it uses, so
        // unchanged views are not touched.
        if ((dirtyFlags & 0x11200L) != 0L) {
            TextViewBindingAdapter.setTextSize(this.titleView, titleTextSize);
            this.titleView.setMaxLines(titleMaxLines);
            ViewExtensionsKt.setVisibleOrGone(this.mboundView17, mediaShown);
        }
        if (titleTextDirty != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // Item-only writes: title colour, avatar image with type placeholder and corner radius,
        // the author profile and bottom bar included bindings, description, ellipsize listener and
        // resource name.
        if ((dirtyFlags & 0x11000L) != 0L) {
            this.titleView.setTextColor(titleColor);
            ImageViewBindingAdapterKt.loadImage(this.avatarView, extraSmallUrl, null, null, null, placeholderRes, null, null, null, null, null, null,
                    this.avatarView.getResources().getDimension(Dimens.image_corner_radius), null, Boolean.TRUE, null, null, null);
            this.mboundView1.bindUserInfo(profile);
            this.mboundView2.setItemModel(bottom);
            TextViewBindingAdapter.setText(this.mboundView4, description);
            ViewExtensionsKt.setEllipsizeListener(this.bodyView, ellipsizeListener);
            TextViewBindingAdapter.setText(this.countView, resourceName);
        }
        // On full invalidation only, the click listeners and the card's ripple background with its
        // corner radius are attached. They use no variables, so they never need to be re-applied.
        if ((dirtyFlags & 0x10000L) != 0L) {
            ViewExtensionsKt.setClickListener(this.titleView, this.mCallback5, null);
            ViewExtensionsKt.setClickListener(this.mboundView0, this.mCallback6, null);
            View cardView = this.mboundView3;
            ViewExtensionsKt.setRippleBackground(cardView, ThemeResources.getDrawable(cardView.getContext(), Drawables.card_background), this.mboundView3.getResources().getDimension(Dimens.card_corner_radius), null, null);
            ViewExtensionsKt.setClickListener(this.mboundView3, this.mCallback7, null);
            ViewExtensionsKt.setClickListener(this.mboundView14, this.mCallback8, null);
        }
        // Distance text is set whenever item, overview or invalidation bits are dirty, including
        // null when there is no overview.
        if ((dirtyFlags & 0x19000L) != 0L) {
            TextViewBindingAdapter.setText(this.dateView, distance);
        }
        if ((dirtyFlags & 0x18040L) != 0L) {
            this.dateView.setTextColor(distanceColor);
        }
        // Uses the same mask as the loading-flag group, so visibility updates whenever the loading
        // flag, overview or item changes.
        if (distanceVisibilityDirty != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.dateView, showDistance);
        }
        // The padding value was computed from the show-author flag in the same pass.
        if ((dirtyFlags & 0x12000L) != 0L) {
            ViewBindingAdapter.setPadding(this.mboundView0, rootPadding);
        }
        // The action handler is handed to both included bindings so that their own clicks reach
        // the same listener.
        if ((dirtyFlags & 0x14000L) != 0L) {
            this.mboundView1.bindProfile(listener);
            this.mboundView2.setPresenter(listener);
        }
        if (badgeDirty != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.mboundView10, badgeVisible);
        }
        if ((dirtyFlags & 0x11020L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.mboundView11, recentTrip);
        }
        if ((dirtyFlags & 0x11400L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.mboundView12, purchaseVerified);
        }
        if ((dirtyFlags & 0x11080L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.mboundView13, bodyVisible);
            TextViewBindingAdapter.setText(this.bodyView, purchaseDescription);
        }
        if ((dirtyFlags & 0x11010L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.mboundView14, expandButtonVisible);
            this.bodyView.setMaxLines(bodyMaxLines);
        }
        if ((dirtyFlags & 0x11100L) != 0L) {
            // The media view receives both the list and the item; a null list is passed through as
            // is.
            MediaModularViewKt.setMediaList(this.mboundView17, mediaList, item);
        }
        if (ratingRowDirty != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.mboundView6, ratingRowVisible);
        }
        // The date separator shows only for a non-null visit date, and the date text view is bound
        // even when the date is null.
        if ((dirtyFlags & 0x11002L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.mboundView8, hasVisitDate);
            VisitDateBindingKt.setVisitDate(this.mboundView9, visitDate);
        }
        if (purchaseCountTextDirty != 0L) {
            // The suffix is the formatted purchase count or an empty string, and it is appended to
            // the ellipsized body text.
            EllipsizingTextViewKt.setSuffix(this.bodyView, purchaseCountText);
        }
        // The rating value and the bar's visibility follow the rating bit alone. A rating of 0
        // hides the bar.
        if ((dirtyFlags & 0x11008L) != 0L) {
            this.ratingBar.setRating(rating);
            ViewExtensionsKt.setVisibleOrGone(this.ratingBar, hasRating);
        }
        // The included bindings run after this one has pushed the profile, bottom model and
        // listener into them, so they bind with current values in the same frame.
        ViewDataBinding.executeBindingsOn(this.mboundView1);
        ViewDataBinding.executeBindingsOn(this.mboundView2);
    }
}
