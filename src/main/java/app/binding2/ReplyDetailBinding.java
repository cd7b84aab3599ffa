/*
 * Binds one POI list row: the item fills the description, comment, review label, scrap count,
 * thumbnail and name views, and a separate UI model supplies four observables for enabled state, a
 * distance toggle, the user location and a search keyword. Setters and observable callbacks only
 * OR bits into mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the lock and updates only the views whose inputs changed. Two click listeners route taps
 * through onItemClick to the presenter, which is read at tap time and bound to no view.
 */
package app.binding2;

import android.location.Location;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import com.telretec.triple.api.model.response.DocumentType;
import com.telretec.triple.view.widget.RoundedStrokeImageView;
import app.extras.PoiTextFormatter;
import app.poi.ui.PoiListener;
import poisearch.SearchPoiUiModel;
import res.R;
import app.spot.ListItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.DistanceUtils;

public class ReplyDetailBinding extends PlaceInfoBinding2 implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_view, 11);
        sViewsWithIds.put(R.id.info_container, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout container7;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    // listeners
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll. Bits 0x1
     * to 0x8 mark the enabled, location, distance-toggle and keyword observables, 0x10 the item,
     * 0x20 the presenter, 0x40 the UI model and 0x80 a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ReplyDetailBinding(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the layout into a 13-slot array, which matches the highest slot index,
        // 12, read by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ReplyDetailBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Passes 4 as the local field count, one for each observable handled in onFieldChange, and
        // hands the base class its views picked from the slot array by index.
        super(bindingComponent, root, 4
            , (TextView) bindings[10]
            , (ConstraintLayout) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (View) bindings[11]
            , (RoundedStrokeImageView) bindings[2]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        // Each bound view's layout tag served only to place it in the slot array, so it is cleared
        // once the reference is stored.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.container7 = (ConstraintLayout) bindings[0];
        this.container7.setTag(null);
        this.titleView = (TextView) bindings[6];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[8];
        this.subtitleView.setTag(null);
        this.thumbnail.setTag(null);
        this.infoLayout.setTag(null);
        this.icon.setTag(null);
        this.statusText.setTag(null);
        this.footerText.setTag(null);
        // setRootTag links the root view back to this binding.
        setRootTag(root);
        // listeners
        firstClickListener = new ClickListener(this, 2);
        secondClickListener = new ClickListener(this, 1);
        // invalidate all and rebind if has pending bindings
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // 0x80 appears in every mask that executeBindings tests, so this one bit makes every
            // view block run; for example 0x80 & 0xc1 is nonzero, so the price colour is
            // recomputed.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int viewId, View callbackArg) {
        // localize variables for thread safety
        // viewModel
        final ListItem.PoiItem viewModel = this.mModel;
        // labelModel
        final PoiListener labelModel = this.mHandler;
        // labelModel != null
        boolean labelModelJavaLangObjectNull = false;

        switch (viewId) {
            // A tap on the status view, wired with id 2, selects the POI.
            case 2:
            {
                labelModelJavaLangObjectNull = (labelModel) != (null);
                if (labelModelJavaLangObjectNull) {
                    labelModel.onPoiSelected(viewModel);
                }
                break;
            }
            // A tap on the row container, wired with id 1, passes the tapped view along with the
            // item.
            case 1:
            {
                labelModelJavaLangObjectNull = (labelModel) != (null);
                if (labelModelJavaLangObjectNull) {
                    labelModel.onPoiInfoClicked(callbackArg, viewModel);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (58 == variableId) {
            setItem((ListItem.PoiItem) variable);
        }
        else if (31 == variableId) {
            setPresenter((PoiListener) variable);
        }
        else if (73 == variableId) {
            setListener((SearchPoiUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * Bit 0x20 is in none of the masks that executeBindings checks, so a new presenter refreshes
     * no view; it is only read when a tap arrives.
     */
    public void setPresenter(PoiListener Presenter) {
        this.mHandler = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Bit 0x10 sits in masks 0xd8, 0x90 and 0xd6, so a new item refreshes its own fields, the
     * footer name and the distance text.
     */
    public void setItem(ListItem.PoiItem Item) {
        this.mModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    /**
     * Bit 0x40 sits in masks 0xd8, 0xc1, 0xd6 and 0xc4, so a new UI model makes executeBindings
     * re-read and re-register its enabled, distance-toggle and keyword observables.
     */
    public void setListener(SearchPoiUiModel Listener) {
        this.mInfoModel = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelLocation((ObservableField<Location>) object, fieldId);
            case 2 :
                return onChangeViewModelFlag((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        // Field id 0 is the whole-value change that an observable reports; only that id sets bit
        // 0x1 and returns true, and any other field id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLocation(ObservableField<Location> ViewModelLocation, int fieldId) {
        // Bit 0x2 falls only in mask 0xd6, which leads to the distance being recomputed when the
        // toggle is on.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelFlag(ObservableBoolean ViewModelFlag, int fieldId) {
        // Bit 0x4 is in masks 0xd6 and 0xc4, so both the distance text and the visibility of the
        // price view are refreshed.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // Bit 0x8 is only in mask 0xd8, so the name and keyword are re-read and the footer
        // highlight is redrawn.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the dirty bits and clears them under the lock, so a change that
        // arrives during the update sets fresh bits and schedules another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListItem.PoiItem viewModel = this.mModel;
        SearchPoiUiModel listener = this.mInfoModel;
        String viewModelReviewLabel;
        boolean viewModelHasScraps;
        boolean viewModelHasReviews;
        String scrapsCountText;
        int viewModelDocumentTypeRes;
        String viewModelComment;
        String viewModelImageUrl;
        String viewModelDescription;
        boolean viewModelCommentNotEmpty;
        String viewModelName;
        // Item-derived values are read only under mask 0x90, that is a new item or a full refresh.
        // The name is also read for 0x40 or 0x8 because the footer pairs it with the keyword.
        if ((dirtyFlags & 0xd8L) != 0) {
            long viewModelFlags = dirtyFlags & 0x90L;
            if (viewModelFlags != 0) {
                int viewModelScrapsCount;
                DocumentType viewModelDocumentType;
                // A null item gives false flags, a zero scrap count and null strings, which leaves
                // those views empty or hidden.
                if (viewModel != null) {
                    viewModelReviewLabel = viewModel.getReviewLabel();
                    viewModelComment = viewModel.getComment();
                    viewModelHasScraps = viewModel.hasScraps();
                    viewModelHasReviews = viewModel.hasReviews();
                    viewModelImageUrl = viewModel.getImageUrl();
                    viewModelDescription = viewModel.getDescription();
                    viewModelScrapsCount = viewModel.getScrapsCount();
                    viewModelDocumentType = viewModel.getDocumentType();
                } else {
                    viewModelHasScraps = false;
                    viewModelHasReviews = false;
                    viewModelScrapsCount = 0;
                    viewModelReviewLabel = null;
                    viewModelComment = null;
                    viewModelImageUrl = null;
                    viewModelDescription = null;
                    viewModelDocumentType = null;
                }
                if (viewModelFlags != 0) {
                    dirtyFlags |= viewModelHasReviews ? 33280L : 16640L;
                }
                // a null comment counts as empty
                boolean viewModelCommentEmpty = viewModelComment != null ? viewModelComment.isEmpty() : true;
                // With a null item the count is 0 and the string is still formatted, but
                // subtitleView stays hidden because hasScraps is false.
                scrapsCountText = this.subtitleView.getResources().getString(R.string.scraps_count, Integer.valueOf(viewModelScrapsCount));
                // The document type, null when there is no item, is turned into a string resource
                // id that loadImage receives together with the image URL.
                viewModelDocumentTypeRes = PoiTextFormatter.getDocumentStringRes(viewModelDocumentType);
                viewModelCommentNotEmpty = !viewModelCommentEmpty;
            } else {
                viewModelDocumentTypeRes = 0;
                viewModelCommentNotEmpty = false;
                viewModelHasScraps = false;
                viewModelHasReviews = false;
                scrapsCountText = null;
                viewModelReviewLabel = null;
                viewModelComment = null;
                viewModelImageUrl = null;
                viewModelDescription = null;
            }
            if (viewModel != null) {
                viewModelName = viewModel.getName();
            } else {
                viewModelName = null;
            }
        } else {
            viewModelDocumentTypeRes = 0;
            viewModelCommentNotEmpty = false;
            viewModelHasScraps = false;
            viewModelHasReviews = false;
            scrapsCountText = null;
            viewModelName = null;
            viewModelComment = null;
            viewModelDescription = null;
            viewModelReviewLabel = null;
            viewModelImageUrl = null;
        }
        int priceTextColor;
        boolean viewModelFlag;
        String viewModelTitle;
        if ((dirtyFlags & 0xdfL) != 0) {
            // Only mask 0xc1 (the enabled observable, the UI model or a full refresh) re-reads
            // enabled; its value picks between the enabled and disabled text colours for
            // priceText.
            long enabledFlags = dirtyFlags & 0xc1L;
            if (enabledFlags != 0) {
                ObservableBoolean listenerEnabled;
                if (listener != null) {
                    listenerEnabled = listener.getEnabled();
                } else {
                    listenerEnabled = null;
                }
                // Re-registers slot 0 on the current UI model's observable, so a later change to
                // it calls onFieldChange with local id 0.
                updateRegistration(0, listenerEnabled);
                boolean viewModelEnabled;
                if (listenerEnabled != null) {
                    viewModelEnabled = listenerEnabled.get();
                } else {
                    viewModelEnabled = false;
                }
                if (enabledFlags != 0) {
                    dirtyFlags |= viewModelEnabled ? 2048L : 1024L;
                }
                priceTextColor = getColorFromResource(this.priceText, viewModelEnabled ? R.color.text_enabled : R.color.text_disabled);
            } else {
                priceTextColor = 0;
            }
            // Mask 0xd6 covers the location, the toggle, the item, the UI model and a full
            // refresh, and each of these can change the distance text.
            long flagFlags = dirtyFlags & 0xd6L;
            if (flagFlags != 0) {
                ObservableBoolean listenerFlag;
                if (listener != null) {
                    listenerFlag = listener.getShowDistance();
                } else {
                    listenerFlag = null;
                }
                updateRegistration(2, listenerFlag);
                if (listenerFlag != null) {
                    viewModelFlag = listenerFlag.get();
                } else {
                    viewModelFlag = false;
                }
                if (flagFlags != 0) {
                    if (viewModelFlag) {
                        // 0x2000 is the branch bit read further down: it gates the distance
                        // computation, so the location is read and registered only when the toggle
                        // is on.
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                viewModelFlag = false;
            }
            // The keyword is re-read under the same mask that later redraws the footer, 0xd8.
            if ((dirtyFlags & 0xd8L) != 0) {
                ObservableField<String> listenerTitle;
                if (listener != null) {
                    listenerTitle = listener.getKeyword();
                } else {
                    listenerTitle = null;
                }
                updateRegistration(3, listenerTitle);
                if (listenerTitle != null) {
                    viewModelTitle = listenerTitle.get();
                } else {
                    viewModelTitle = null;
                }
            } else {
                viewModelTitle = null;
            }
        } else {
            priceTextColor = 0;
            viewModelFlag = false;
            viewModelTitle = null;
        }
        String viewModelDistance;
        // Example: with a new item and the toggle on, 0x10 & 0xd6 is nonzero, the toggle reads
        // true and 0x2000 is added, so the distance is computed from the current location and the
        // item's coordinates.
        if ((dirtyFlags & 0x2000L) != 0) {
            ObservableField<Location> viewModelLocation;
            if (listener != null) {
                viewModelLocation = listener.getLocation();
            } else {
                viewModelLocation = null;
            }
            updateRegistration(1, viewModelLocation);
            Double viewModelLatitude;
            Double viewModelLongitude;
            if (viewModel != null) {
                viewModelLatitude = viewModel.getLatitude();
                viewModelLongitude = viewModel.getLongitude();
            } else {
                viewModelLongitude = null;
                viewModelLatitude = null;
            }
            // safeUnbox turns a null latitude or longitude into 0. The location is null when the
            // UI model or its value is missing, and DistanceUtils.distanceText receives it either
            // way.
            viewModelDistance = DistanceUtils.distanceText(viewModelLocation != null ? viewModelLocation.get() : null,
                    ViewDataBinding.safeUnbox(viewModelLatitude), ViewDataBinding.safeUnbox(viewModelLongitude));
        } else {
            viewModelDistance = null;
        }
        long itemFlags = dirtyFlags & 0x90L;
        boolean infoLayoutVisible;
        boolean iconVisible;
        if (itemFlags != 0) {
            // The info row shows when the item has reviews or scraps, and the icon only when it
            // has both; for example, reviews true and scraps false show the row but hide the icon.
            infoLayoutVisible = viewModelHasReviews ? true : viewModelHasScraps;
            if (viewModelHasReviews) {
                iconVisible = viewModelHasScraps;
            } else {
                iconVisible = false;
            }
        } else {
            infoLayoutVisible = false;
            iconVisible = false;
        }
        long distanceFlags = dirtyFlags & 0xd6L;
        // Forces a null text when the toggle is off. If distanceFlags is 0, the text is not
        // written at all.
        if (distanceFlags == 0 || !viewModelFlag) {
            viewModelDistance = null;
        }
        // Item-driven views change only under mask 0x90, so a change in the UI model leaves them
        // untouched.
        if (itemFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelDescription);
            ViewExtensionsKt.setVisibleOrGone(this.subtitleText, viewModelCommentNotEmpty);
            // The comment is set with no highlight term, and its view stays hidden while the
            // comment is null or empty.
            TextViewUtilsKt.setHighlightedText(this.subtitleText, viewModelComment, null, null, false);
            TextViewBindingAdapter.setText(this.titleView, viewModelReviewLabel);
            ViewExtensionsKt.setVisibleOrGone(this.titleView, viewModelHasReviews);
            TextViewBindingAdapter.setText(this.subtitleView, scrapsCountText);
            ViewExtensionsKt.setVisibleOrGone(this.subtitleView, viewModelHasScraps);
            // loadImage receives the URL and the document-type resource id, with two Boolean.TRUE
            // flags among otherwise null options.
            ImageViewBindingAdapterKt.loadImage(this.thumbnail, viewModelImageUrl, null, null, null,
                    viewModelDocumentTypeRes, null, null, null, null, Boolean.TRUE, null, null, null, Boolean.TRUE,
                    null, null, null);
            ViewExtensionsKt.setVisibleOrGone(this.infoLayout, infoLayoutVisible);
            ViewExtensionsKt.setVisibleOrGone(this.icon, iconVisible);
        }
        if (distanceFlags != 0) {
            TextViewBindingAdapter.setText(this.priceText, viewModelDistance);
        }
        // Colour and visibility use their own masks, so a change in one observable leaves the
        // other properties of priceText alone.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.priceText.setTextColor(priceTextColor);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.priceText, viewModelFlag);
        }
        // Ripple backgrounds and click listeners depend on no variable, so they are applied only
        // on a full refresh; the status view's ripple uses the action_corner_radius dimension.
        if ((dirtyFlags & 0x80L) != 0) {
            ViewExtensionsKt.setRippleBackground(this.container7, null, 0.0F, null, Boolean.TRUE);
            ViewExtensionsKt.setClickListener(this.container7, secondClickListener, null);
            ViewExtensionsKt.setRippleBackground(this.statusText, null,
                    this.statusText.getResources().getDimension(R.dimen.action_corner_radius), null, Boolean.TRUE);
            ViewExtensionsKt.setClickListener(this.statusText, firstClickListener, null);
        }
        // The footer shows the item name with the keyword highlighted in the text_highlight
        // colour, and it is redrawn when either of them or the UI model changes.
        if ((dirtyFlags & 0xd8L) != 0) {
            TextViewUtilsKt.setHighlightedText(this.footerText, viewModelName, viewModelTitle,
                    getColorFromResource(this.footerText, R.color.text_highlight), true);
        }
    }
}
