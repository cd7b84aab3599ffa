/*
 * Binds one day-planning card from three variables: an item, an event handler and a UI state.
 * Their values become the card's text, visibility, padding, height, background and icon, and they
 * are also passed on to three included bindings. Setters and observable-field callbacks OR bits
 * into dirtyFlags and schedule a rebind. executeBindings then takes and clears the flags under the
 * lock and reads only the values whose bits are set. It derives further bits from branch results,
 * such as whether the hotel is missing or the row is highlighted, and writes only the views those
 * bits select. Observables read during a pass are registered by local id, so their later changes
 * come back through onFieldChange, and card clicks reach onItemClick.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.ViewActivatedAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import resources.ThemeResources;
import app.config.Destination;
import geo.GeoPoint;
import res.R;
import app.feature.selection.ItineraryPlans;
import app.feature.selection.MyHotelItem;
import app.feature.selection.PlanningUiModel;
import app.feature.title.PlanEventHandler;

import com.telretec.triple.api.model.response.Document;

/**
 * Implements ClickCallback so that the one ClickListener created in the constructor can call back
 * into onItemClick.
 */
public class DayPlanningItemBinding2 extends CardItemBinding implements ClickListener.ClickCallback {

    /**
     * Root view from slot 0; it receives the padding, the height and the fading background color.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Created once with id 1 and attached to the card only on a full rebind; its clicks arrive in
     * onItemClick.
     */
    private final View.OnClickListener clickListener;
    @NonNull
    private final TextView titleText3;
    @NonNull
    private final RelativeLayout highlightLayout;
    @NonNull
    private final TextView planTitleText;
    // Bits 0-8: observed fields, 9-11: item, model and state, 12: rebind everything.
    private long dirtyFlags = -1L;
    /**
     * Tells mapBindings where to inflate included layouts: two under the root view (index 0) into
     * slots 10 and 12, and one under the view at index 5 into slot 11.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Views that are found by resource id instead of by binding tag; content_layout goes into slot
     * 13.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        includedLayouts.setIncludes(0, new String[] { "layout_day_planning_item_edit_buttons", "layout_day_planning_item_distance", }, new int[] { 10, 12, }, new int[] { R.layout.layout_day_planning_item_edit_buttons, R.layout.layout_day_planning_item_distance, });
        includedLayouts.setIncludes(5, new String[] { "layout_day_planning_item_bottom_memo" }, new int[] { 11 }, new int[] { R.layout.layout_day_planning_item_bottom_memo });
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.content_layout , 13);
    }

    /**
     * Included binding from slot 12; it receives the model, the item and the state, and it is
     * executed at the end of each pass.
     */
    private final AbstractActionsBinding bottomMemoBinding;
    /**
     * Included binding from slot 11; it is wired the same way as bottomMemoBinding, with the
     * model, the item and the state.
     */
    private final BaseBannerBinding editButtonsBinding;

    /**
     * mapBindings walks the view tree once and fills 14 slots (indexes 0 to 13), which the private
     * constructor then casts into fields.
     */
    public DayPlanningItemBinding2 (DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, includedLayouts, viewsWithIds));
    }
    private DayPlanningItemBinding2 (DataBindingComponent bindingComponent,
                                     View view,
                                     Object[] bindings) {
        // The 9 is the number of observable fields this binding can register, matching local ids 0
        // to 8 in onFieldChange; the other arguments are the views and the included binding held
        // by the superclass.
        super(bindingComponent, view, 9
                , (androidx.cardview.widget.CardView) bindings[4]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.TextView) bindings[8]
                , (PanelBinding) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
        );
        // Clears the tag that mapBindings used to find this view, now that the view is held in a
        // field.
        cardView.setTag(null);
        titleText.setTag(null);
        // Links the included binding to this one, so that its rebind requests are routed through
        // this binding.
        setContainedBinding(loadingView);
        subtitleText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomMemoBinding = (AbstractActionsBinding) bindings[12];
        setContainedBinding(bottomMemoBinding);
        this.titleText3 = (TextView) bindings[2];

        this.titleText3.setTag(null);
        this.highlightLayout = (RelativeLayout) bindings[5];
        this.highlightLayout.setTag(null);
        this.editButtonsBinding = (BaseBannerBinding) bindings[11];
        setContainedBinding(editButtonsBinding);
        this.planTitleText = (TextView) bindings[9];
        this.planTitleText.setTag(null);

        this.imageContainer.setTag(null);
        this.priceText.setTag(null);
        this.ratingText.setTag(null);

        // Stores this binding as the root view's tag, so the binding can later be looked up from
        // its view.
        setRootTag(view);
        clickListener = new ClickListener(this, 1);

        // Marks everything dirty so that the first pass writes every view and attaches the click
        // listener.
        invalidateAll();
    }

    /**
     * Reports pending work when this binding has any dirty bit or any of the three included
     * bindings does; the lock only guards the read of dirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        if (editButtonsBinding.hasPendingBindings()) {
            return true;
        }
        if (bottomMemoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Replaces the flags with 0x1000, the full-rebind bit that every view-writing mask in
     * executeBindings includes. It then invalidates the included bindings before scheduling the
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4096;
        }
        loadingView.invalidateAll();
        editButtonsBinding.invalidateAll();
        bottomMemoBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Runs when an observable registered under a local id changes; id n sets dirty bit 1<<n, so id
     * 5 sets 0x20. Returning true asks for a rebind, and an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int id, Object object, int fieldId) {
        switch (id) {
            case 0 :
                return onChangeEditEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeDistanceBinding((PanelBinding) object, fieldId);
            case 2 :
                return onChangeDistanceVisible((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeTitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeHighlighted((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeDayIndex((androidx.databinding.ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeSubtitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeMemoVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeStatus((androidx.databinding.ObservableField<GeoPoint>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning the whole observable changed, is tracked for each field; any other
     * property id returns false and schedules nothing.
     */
    private boolean onChangeEditEnabled(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDistanceBinding(PanelBinding ViewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDistanceVisible(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(androidx.databinding.ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHighlighted(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDayIndex(androidx.databinding.ObservableField<Integer> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(androidx.databinding.ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMemoVisible(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatus(androidx.databinding.ObservableField<GeoPoint> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingView.setLifecycleOwner(lifecycleOwner);
        editButtonsBinding.setLifecycleOwner(lifecycleOwner);
        bottomMemoBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Runs in stages: first it snapshots the flags, then it reads item values, then state values,
     * then values gated by the derived bits, then it builds the final labels. Only after that does
     * it write each view whose mask has a set bit.
     */
    @Override
    protected void executeBindings () {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means that a change flagged during the
            // pass stays set for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MyHotelItem item = mOptionViewModel;
        PlanEventHandler model = mTitleViewModel;
        PlanningUiModel state = mSelectionViewModel;
        boolean editEnabled;
        int iconSize;
        ObservableField<String> subtitleField;
        boolean myHotelMissing;
        String subtitle;
        // 0x1a69 gates the item-based reads: the edit flag (0x1), the title field (0x8), icon size
        // (0x20), the subtitle (0x40), the item (0x200), the state (0x800) and a full rebind.
        if ((dirtyFlags & 0x1a69L) != 0L) {
            if ((dirtyFlags & 0x1201L) != 0L) {
                ObservableBoolean editEnabledField;
                if (item != null) {
                    // read item.editEnabled
                    editEnabledField = item.getPointBackground();
                } else {
                    editEnabledField = null;
                }
                // Registers the current observable under local id 0, or clears the registration
                // when it is null, so that swapping items stops listening to the old field.
                updateRegistration(0, editEnabledField);
                if (editEnabledField != null) {
                    // read item.editEnabled.get()
                    editEnabled = editEnabledField.get();
                } else {
                    editEnabled = false;
                }
            } else {
                editEnabled = false;
            }
            if ((dirtyFlags & 0x1220L) != 0L) {
                ObservableField<Integer> iconSizeField;
                if (item != null) {
                    // read item.iconSize
                    iconSizeField = item.getIconSize();
                } else {
                    iconSizeField = null;
                }
                updateRegistration(5, iconSizeField);
                // safeUnbox turns a missing field or a null value into 0, which then becomes a row
                // height of 0 px.
                iconSize = ViewDataBinding.safeUnbox(iconSizeField != null ? iconSizeField.get() : null);
            } else {
                iconSize = 0;
            }
            // 0x1208 covers the title field, the item and a full rebind; the missing-hotel result
            // chosen here decides which later reads happen.
            long missingFlags = dirtyFlags & 0x1208L;
            if (missingFlags != 0L) {
                if (item != null) {
                    // read item.isMyHotelMissing()
                    myHotelMissing = item.isMyHotelMissing();
                } else {
                    myHotelMissing = false;
                }
                if (missingFlags != 0L) {
                    if (myHotelMissing) {
                        // A missing hotel sets 0x10000|0x40000, and a present one sets
                        // 0x8000|0x20000, which later cause the title field to be read. For
                        // example, setItem with a present hotel gives 0x200, which adds 0x28000
                        // here and 0x280000 just below.
                        dirtyFlags |= 0x50000L;
                    } else {
                        dirtyFlags |= 0x28000L;
                    }
                }
                if ((dirtyFlags & 0x1200L) != 0L) {
                    // Only on an item change or a full rebind: a missing hotel sets
                    // 0x100000|0x400000, and a present one sets 0x80000|0x200000, which later
                    // enable the plan icon (0x80000) and the document title (0x200000).
                    dirtyFlags |= myHotelMissing ? 5242880L : 2621440L;
                }
            } else {
                myHotelMissing = false;
            }
            // The subtitle is read on a subtitle-field, item or full-rebind change, and it feeds
            // priceText.
            if ((dirtyFlags & 0x1240L) != 0L) {
                if (item != null) {
                    // read item.subtitle
                    subtitleField = item.getSubtitle();
                } else {
                    subtitleField = null;
                }
                updateRegistration(6, subtitleField);
                if (subtitleField != null) {
                    // read item.subtitle.get()
                    subtitle = subtitleField.get();
                } else {
                    subtitle = null;
                }
            } else {
                subtitleField = null;
                subtitle = null;
            }
        } else {
            iconSize = 0;
            editEnabled = false;
            subtitleField = null;
            myHotelMissing = false;
            subtitle = null;
        }
        // Stays true only when the not-highlighted branch below finds a non-null subtitle; every
        // other path sets it to false.
        boolean hasSubtitle = true;
        float padding = 0.0F;
        boolean notHighlighted;
        boolean memoVisible;
        boolean hasStatus;
        boolean distanceVisible;
        boolean highlighted;
        String planTitle;
        // 0x1bd4 gates the state-based reads: distance visibility, plan title, highlight, memos
        // and status.
        if ((dirtyFlags & 0x1bd4L) != 0L) {
            if ((dirtyFlags & 0x1804L) != 0L) {
                ObservableBoolean distanceVisibleField;
                if (state != null) {
                    // read state.distanceVisible
                    distanceVisibleField = state.getDestinationInside();
                } else {
                    distanceVisibleField = null;
                }
                updateRegistration(2, distanceVisibleField);
                if (distanceVisibleField != null) {
                    distanceVisible = distanceVisibleField.get();
                } else {
                    distanceVisible = false;
                }
            } else {
                distanceVisible = false;
            }
            if ((dirtyFlags & 0x1a00L) != 0L) {
                // The plan title depends on both the item and the state, so its mask 0x1a00 holds
                // the item, state and full-rebind bits.
                Destination destination = state != null ? state.getDestination() : null;
                // item and destination may both be null here.
                planTitle = ItineraryPlans.getPlanTitle(getRoot().getContext(), item, destination);
            } else {
                planTitle = null;
            }
            if ((dirtyFlags & 0x1a50L) != 0L) {
                ObservableBoolean highlightedField;
                if (state != null) {
                    // read state.highlighted
                    highlightedField = state.isDragging();
                } else {
                    highlightedField = null;
                }
                // The highlight is also re-read on subtitle (0x40) and item (0x200) changes,
                // because whether the subtitle shows depends on it.
                updateRegistration(4, highlightedField);
                if (highlightedField != null) {
                    highlighted = highlightedField.get();
                } else {
                    highlighted = false;
                }
                if ((dirtyFlags & 0x1810L) != 0L) {
                    dirtyFlags |= highlighted ? 67108864L : 33554432L;
                }
                notHighlighted = !highlighted;
                if ((dirtyFlags & 0x1a50L) != 0L) {
                    if (!highlighted) {
                        // Not highlighted sets 0x4000, which below re-reads the subtitle to decide
                        // whether priceText shows; highlighted sets 0x2000.
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x1810L) != 0L) {
                    // getDimension returns pixels, so the padding handed to setPadding is already
                    // in px.
                    padding = rootLayout.getResources().getDimension(highlighted ? R.dimen.item_padding_highlighted : R.dimen.item_padding);
                }
            } else {
                highlighted = false;
                notHighlighted = false;
            }
            if ((dirtyFlags & 0x1880L) != 0L) {
                ObservableBoolean memoVisibleField;
                if (state != null) {
                    // read state.memoVisible
                    memoVisibleField = state.getHasMemos();
                } else {
                    memoVisibleField = null;
                }
                updateRegistration(7, memoVisibleField);
                if (memoVisibleField != null) {
                    memoVisible = memoVisibleField.get();
                } else {
                    memoVisible = false;
                }
            } else {
                memoVisible = false;
            }
            long statusFlags = dirtyFlags & 0x1b00L;
            if (statusFlags != 0L) {
                ObservableField<GeoPoint> statusField;
                if (state != null) {
                    // read state.status
                    statusField = state.getGeoPoint();
                } else {
                    statusField = null;
                }
                updateRegistration(8, statusField);
                // hasStatus is true only when the state exists, its field exists and the field
                // holds a non-null GeoPoint.
                hasStatus = (statusField != null ? statusField.get() : null) != null;
                if (statusFlags != 0L) {
                    if (hasStatus) {
                        // 0x1000000 enables the distance-text lookup below, and 0x800000 marks
                        // that there is no status.
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            } else {
                hasStatus = false;
            }
        } else {
            padding = 0.0F;
            hasStatus = false;
            memoVisible = false;
            distanceVisible = false;
            planTitle = null;
            highlighted = false;
            notHighlighted = false;
        }
        String statusText;
        String documentTitle;
        String title;
        Drawable itemViewModelDetailedPlanIc;
        // 0x12ac000 collects the derived bits from the stages above, so these values are computed
        // only after those branches have chosen them.
        if ((dirtyFlags & 0x12ac000L) != 0L) {
            // The title field is read only for a present hotel (0x8000 or 0x20000); for a missing
            // hotel the missing-hotel string replaces it later.
            if ((dirtyFlags & 0x28000L) != 0L) {
                ObservableField<String> titleField;
                if (item != null) {
                    // read item.title
                    titleField = item.getTitle();
                } else {
                    titleField = null;
                }
                updateRegistration(3, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // The document title becomes the header for a present hotel; a null item or a null
            // document leaves it null.
            if ((dirtyFlags & 0x200000L) != 0L) {
                Document document;
                if (item != null) {
                    // read item.document
                    document = item.getContent();
                } else {
                    document = null;
                }
                if (document != null) {
                    documentTitle = document.getTitle();
                } else {
                    documentTitle = null;
                }
            } else {
                documentTitle = null;
            }
            // Re-reads the subtitle for the not-highlighted case; a null subtitle makes
            // hasSubtitle false, which hides priceText.
            if ((dirtyFlags & 0x4000L) != 0L) {
                if (item != null) {
                    subtitleField = item.getSubtitle();
                }
                updateRegistration(6, subtitleField);
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                }
                if (subtitle == null) {
                    hasSubtitle = false;
                }
            } else {
                hasSubtitle = false;
            }
            if ((dirtyFlags & 0x1000000L) != 0L && state != null) {
                // read state.getDistanceText(item)
                statusText = state.getDistanceText(item);
            } else {
                statusText = null;
            }
            if ((dirtyFlags & 0x80000L) != 0L) {
                // getPlanIcon receives the item as it is, and the item may be null here.
                itemViewModelDetailedPlanIc = ItineraryPlans.getPlanIcon(getRoot().getContext(), item);
            } else {
                itemViewModelDetailedPlanIc = null;
            }
        } else {
            statusText = null;
            documentTitle = null;
            itemViewModelDetailedPlanIc = null;
            title = null;
            hasSubtitle = false;
        }
        long highlightFlags = dirtyFlags & 0x1a50L;
        // priceText shows only when the highlight-related bits changed, the row is not highlighted
        // and a subtitle exists. For example, not highlighted with a non-null subtitle gives true,
        // while highlighted gives false whatever the subtitle is.
        boolean subtitleVisible = (highlightFlags != 0L && notHighlighted) ? hasSubtitle : false;
        boolean missingChanged = (dirtyFlags & 0x1208L) != 0L;
        String subtitleLabel;
        // For a missing hotel, subtitleText and titleText3 both get the missing-hotel string;
        // otherwise both show the title field read above.
        if (missingChanged) {
            if (myHotelMissing) {
                subtitleLabel = subtitleText.getResources().getString(R.string.my_hotel_missing);
            } else {
                subtitleLabel = title;
            }
            if (myHotelMissing) {
                title = titleText3.getResources().getString(R.string.my_hotel_missing);
            }
        } else {
            subtitleLabel = null;
            title = null;
        }
        long itemFlags = dirtyFlags & 0x1200L;
        String headerText;
        // On an item change or a full rebind, a missing hotel swaps in the missing-hotel drawable
        // and header text, while a present one keeps the plan icon and document title chosen
        // earlier.
        if (itemFlags != 0L) {
            if (myHotelMissing) {
                itemViewModelDetailedPlanIc = ThemeResources.getDrawable(titleText3.getContext(), R.drawable.ic_my_hotel_missing);
            }
            headerText = myHotelMissing ? ratingText.getResources().getString(R.string.my_hotel_missing_title) : documentTitle;
        } else {
            headerText = null;
            itemViewModelDetailedPlanIc = null;
        }
        long statusBindFlags = dirtyFlags & 0x1b00L;
        String statusLabel;
        if (statusBindFlags != 0L) {
            // The label is the distance text only while a status point exists; otherwise it is
            // null.
            statusLabel = !hasStatus ? null : statusText;
        } else {
            statusLabel = null;
        }
        // The click listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x1000L) != 0L) {
            ViewExtensionsKt.setClickListener(cardView, clickListener, null);
        }
        if (statusBindFlags != 0L) {
            TextViewBindingAdapter.setText(titleText, statusLabel);
        }
        if ((dirtyFlags & 0x1804L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(titleText, distanceVisible);
        }
        // 0x1400 means a model change or a full rebind; the same handler is passed to all three
        // included bindings.
        if ((dirtyFlags & 0x1400L) != 0L) {
            loadingView.setDetailModel(model);
            bottomMemoBinding.setActionViewModel(model);
            editButtonsBinding.setCardModel(model);
        }
        if (itemFlags != 0L) {
            loadingView.setHeaderModel(item);
            bottomMemoBinding.setStateViewModel(item);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(titleText3, itemViewModelDetailedPlanIc);
            editButtonsBinding.setLocationModel(item);
            TextViewBindingAdapter.setText(ratingText, headerText);
        }
        if ((dirtyFlags & 0x1800L) != 0L) {
            loadingView.setFooterModel(state);
            bottomMemoBinding.setItemViewModel(state);
            editButtonsBinding.setInfoModel(state);
        }
        if (missingChanged) {
            TextViewBindingAdapter.setText(subtitleText, subtitleLabel);
            TextViewBindingAdapter.setText(titleText3, title);
        }
        if ((dirtyFlags & 0x1810L) != 0L) {
            // subtitleText is shown only when highlighted, the opposite of the condition for
            // priceText below.
            ViewExtensionsKt.setVisibleOrGone(subtitleText, highlighted);
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(rootLayout, padding);
            ViewActivatedAdapter.setActivated(imageContainer, highlighted);
        }
        if ((dirtyFlags & 0x1220L) != 0L) {
            // The height in pixels comes straight from the item's integer field, and it is 0 when
            // that field is unset.
            ViewExtensionsKt.setHeightPx(rootLayout, iconSize);
        }
        if ((dirtyFlags & 0x1201L) != 0L) {
            RelativeLayout layout = rootLayout;
            // Fades between the edit-mode color and transparent according to the edit flag.
            ViewExtensionsKt.fadeBackgroundColor(layout, editEnabled, ViewDataBinding.getColorFromResource(layout, R.color.edit_mode_background),
                    ViewDataBinding.getColorFromResource(rootLayout, android.R.color.transparent));
        }
        if ((dirtyFlags & 0x1880L) != 0L) {
            app.binding.ViewExtensionsKt.setVisibleOrGone(highlightLayout, memoVisible);
        }
        if ((dirtyFlags & 0x1a00L) != 0L) {
            TextViewBindingAdapter.setText(planTitleText, planTitle);
        }
        if ((dirtyFlags & 0x1240L) != 0L) {
            TextViewBindingAdapter.setText(priceText, subtitle);
        }
        if (highlightFlags != 0L) {
            ViewExtensionsKt.setVisibleOrGone(priceText, subtitleVisible);
        }

        // Included bindings run after their variables were set above, so they render this pass's
        // values.
        ViewDataBinding.executeBindingsOn(loadingView);
        ViewDataBinding.executeBindingsOn(editButtonsBinding);
        ViewDataBinding.executeBindingsOn(bottomMemoBinding);
    }
    // Listener Stub Implementations

    @Override
    public final void onItemClick(int position, View callbackArg_0) {
        // localize variables for thread safety
        // titleViewModel
        PlanEventHandler titleViewModel = this.mTitleViewModel;
        // optionViewModel
        MyHotelItem optionViewModel = this.mOptionViewModel;

        // The position is ignored; a click does nothing while no handler is set, and the item
        // passed on may be null.
        if (titleViewModel != null) {
            titleViewModel.onPlanDelete(optionViewModel);
        }
    }
    /**
     * Maps binding variable ids to setters: 49 is the item, 31 the model and 63 the state. Any
     * other id returns false so that the caller knows it was not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 49 :
                setItem((MyHotelItem) variable);
                return true;
            case 31 :
                setModel((PlanEventHandler) variable);
                return true;
            case 63 :
                setState((PlanningUiModel) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Each setter stores its value, marks its own bit, notifies observers of the property id and
     * schedules a rebind instead of writing views at once.
     */
    public void setModel (@Nullable PlanEventHandler Model) {
        this.mTitleViewModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Bit 0x200 triggers the item reads and the missing-hotel branches, but not distance or memo
     * visibility or the padding.
     */
    public void setItem (@Nullable MyHotelItem Item) {
        this.mOptionViewModel = Item;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Bit 0x800 covers the state reads (distance, highlight, memos and status) and the plan title.
     */
    public void setState (@Nullable PlanningUiModel State) {
        this.mSelectionViewModel = State;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
}
