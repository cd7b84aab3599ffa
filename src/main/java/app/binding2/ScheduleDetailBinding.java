/*
 * Binds a planning view model to a schedule detail header: it maps the inflated views, watches
 * eleven observable fields of the model, and writes text, icons and visibility onto the views. A
 * change reported by a watched observable, a new view model or invalidateAll sets a bit in
 * dirtyFlags under the object's lock and requests a rebind. executeBindings then takes and clears
 * those bits, re-reads only the model fields whose masks match, and sets extra bits in its local
 * copy to record derived choices that decide whether later reads and view writes run. Bit 0x1000
 * from invalidateAll is part of every mask, so a full rebind refreshes every view.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.di2.AppResources;
import app.feature.image.SuffixTextViewKt;
import app.feature.selection.CardSize;
import app.feature.selection.PlanningUiModel;
import resources.ThemeResources;

import com.telretec.triple.view.widget.SuffixTextView;
import com.telretec.triple.view.widget.TripMemberListView;
import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;

public class ScheduleDetailBinding extends TripDetailHeaderBinding  {

    /**
     * Stays null, so mapBindings has no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;


    /**
     * Maps the ids of views found by id rather than by binding tag to their slot in the bindings
     * array; slots 18 to 24 are filled this way.
     */
    private static final SparseIntArray viewsWithIds;


    /**
     * These five views come from bindings slots 0, 12, 4, 6 and 8 and are not passed to the
     * superclass; rootLayout is only tagged, while the other four get an image or a visibility in
     * executeBindings.
     */
    @NonNull
    private final LinearLayout rootLayout;


    @NonNull
    private final ImageView iconView;


    @NonNull
    private final LinearLayout contentLayout;


    @NonNull
    private final View topDivider;


    @NonNull
    private final View bottomDivider;

    // Bits 0x1-0x400 mark the observables, 0x800 the view model, 0x1000 a full rebind
    private long dirtyFlags = -1L;

    static {
        // Runs once when the class loads; every slot stored below must stay under the 25-slot size
        // the constructor passes to mapBindings.
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // The constructor casts slot 18 to TextView, 19 to TripMemberListView, 21 to the recycler,
        // 22 and 23 to ImageView and 24 to LinearLayout, so each slot here must hold a view of
        // that type.
        viewsWithIds.put(AppResources.ViewIds.titleText, 18);
        viewsWithIds.put(AppResources.ViewIds.memberList, 19);
        viewsWithIds.put(AppResources.ViewIds.dayLabel, 20);
        viewsWithIds.put(AppResources.ViewIds.centerRecycler, 21);
        viewsWithIds.put(AppResources.ViewIds.coverImage, 22);
        viewsWithIds.put(AppResources.ViewIds.actionIcon, 23);
        viewsWithIds.put(AppResources.ViewIds.footerLayout, 24);
    }

    /**
     * mapBindings walks the given root views and returns the 25-slot array of found views, which
     * the private constructor unpacks; only roots[0] becomes the binding's root view.
     */
    public ScheduleDetailBinding(DataBindingComponent bindingComponent, @NonNull View[] roots) {

        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 25, includedLayouts, viewsWithIds));

    }

    private ScheduleDetailBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {

        // 11 is the local field count, matching observable ids 0 to 10 used by onFieldChange and
        // updateRegistration. The casts must follow the superclass constructor's parameter order;
        // a slot holding another view type throws ClassCastException here.
        super(bindingComponent, root[0], 11

                , (TextView)bindings[18], (TextView)bindings[10], (SuffixTextView)bindings[1], (ImageButton)bindings[13], (ImageView)bindings[22], (FrameLayout)bindings[11], (ScrollToCenterWhenClickRecyclerView)bindings[21], (TextView)bindings[5], (TextView)bindings[7], (TextView)bindings[20], (ImageView)bindings[23], (FrameLayout)bindings[14], (SuffixTextView)bindings[2], (Toolbar)bindings[9], (TextView)bindings[15], (TextView)bindings[17], (LinearLayout)bindings[24], (TextView)bindings[16], (TripMemberListView)bindings[19], (TextView)bindings[3]

                );
        // Clears the binding tags that mapBindings read to locate these views.
        this.countText.setTag(null);
        this.priceText.setTag(null);
        this.menuButton.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView)bindings[12];
        this.iconView.setTag(null);
        this.contentLayout = (LinearLayout)bindings[4];
        this.contentLayout.setTag(null);
        this.topDivider = (View)bindings[6];
        this.topDivider.setTag(null);
        this.bottomDivider = (View)bindings[8];
        this.bottomDivider.setTag(null);
        this.titleText.setTag(null);
        this.startDateText.setTag(null);
        this.endDateText.setTag(null);
        this.progressContainer.setTag(null);
        this.totalText.setTag(null);
        this.toolbar.setTag(null);
        this.subtitleText.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.footerText.setTag(null);
        // Tags every root view with this binding, so DataBindingUtil can find the binding from a
        // root view.
        setRootTag(root);
        // Invalidate, requesting a rebind
        invalidateAll();
    }
    /**
     * True while any bit is set: the initial -1 before the constructor's invalidateAll, or any bit
     * set since executeBindings last cleared them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0)
            {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces every pending bit with 0x1000 instead of adding to them; since each mask in
     * executeBindings includes 0x1000, the next pass recomputes and writes all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1000L;
        }
        this.requestRebind();
    }

    /**
     * Called by the base class when a registered observable changes; localFieldId is the id given
     * to updateRegistration, so case N sets bit 1 << N, from 0x1 for 0 up to 0x400 for 10.
     * Returning true asks for a rebind; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId)
        {
            case 0 :
                return markDirtyStringField0((ObservableField<String>) observable, fieldId);
            case 1 :
                return markDirtyObservableField1((ObservableField<CardSize>) observable, fieldId);
            case 2 :
                return markDirtyStringField2((ObservableField<String>) observable, fieldId);
            case 3 :
                return markDirtyStringField3((ObservableField<String>) observable, fieldId);
            case 4 :
                return markDirtyIntegerField4((ObservableField<Integer>) observable, fieldId);
            case 5 :
                return markDirtyStringField5((ObservableField<String>) observable, fieldId);
            case 6 :
                return markDirtyBooleanField6((ObservableBoolean) observable, fieldId);
            case 7 :
                return markDirtyStringField7((ObservableField<String>) observable, fieldId);
            case 8 :
                return markDirtyStringField8((ObservableField<String>) observable, fieldId);
            case 9 :
                return markDirtyBooleanField9((ObservableBoolean) observable, fieldId);
            case 10 :
                return markDirtyBooleanField10((ObservableBoolean) observable, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the field dirty; any other id returns false and leaves the bits
     * unchanged.
     */
    private boolean markDirtyStringField0(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 1, the card size, sets 0x2, which reselects the toolbar icon and also reaches the
     * menu-button check through mask 0x1C42.
     */
    private boolean markDirtyObservableField1(ObservableField<CardSize> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyStringField2(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyStringField3(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyIntegerField4(ObservableField<Integer> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyStringField5(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 6, expanded, sets 0x40, which is part of the masks for the icon, the title, the menu
     * button and the progress container.
     */
    private boolean markDirtyBooleanField6(ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyStringField7(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 8, the start date, sets 0x100, which also redraws the top divider through mask 0x1908.
     */
    private boolean markDirtyStringField8(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fields 9 and 10 both register viewModel.getOpened(), so one change to opened reaches both
     * and sets 0x200 and 0x400 together.
     */
    private boolean markDirtyBooleanField9(ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyBooleanField10(ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only variable id 63 is accepted; the value is cast to PlanningUiModel, so another type
     * throws ClassCastException. Other ids return false and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 63 :
                setViewModel((PlanningUiModel) variable);
                return true;
        }
        return false;
    }

    /**
     * Stores the model before marking 0x800, so the requested rebind reads the new one. A null
     * model is accepted and makes each bound value fall back to null or false;
     * notifyPropertyChanged(63) tells listeners on this binding that the variable changed.
     */
    @Override
    public void setViewModel(PlanningUiModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    /**
     * Runs on the rebind the base class schedules: reads the pending bits, derives each value from
     * the model, then writes only the views whose masks matched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock means a change reported during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A local copy, so the whole pass reads one model even if setViewModel runs meanwhile.
        PlanningUiModel viewModel = this.viewModel;
        ObservableField<CardSize> viewModelCardSize;
        boolean currentCardSizeNotOpenLarge;
        boolean viewModelExpandedGetNot;
        ObservableBoolean viewModelExpanded;
        boolean startDateTextNotNull;
        boolean viewModelOpenedGet;
        Drawable expandedIconDrawable;
        Integer viewModelPriceAmountGet;
        String viewModelStartDateTextGet;
        boolean totalTextEnabled;
        boolean endDateTextNotNull;
        boolean priceTextNotNull;
        String viewModelEndDateTextGet;
        String viewModelStatusTextGet;
        String viewModelSecondsTextGet;
        CardSize viewModelCardSizeGet;
        boolean viewModelOpenedGetNot;
        String viewModelPriceTextGet;
        ObservableField<String> viewModelEndDateText;
        Drawable navigationIconDrawable;
        String viewModelFooterTextGet;
        String openedLabel;
        boolean viewModelExpandedGet;

        // 0x1FFF covers every field bit, the view-model bit 0x800 and the full-rebind bit 0x1000;
        // when none is set, the else branch gives each local its null or false default.
        if ((dirtyFlags & 0x1FFFL) != 0) {
            // Each block below reads one model field when its own bit, 0x800 or 0x1000 is set,
            // e.g. 0x1801 for secondsText; updateRegistration then points local field 0's listener
            // at the current observable, or drops it when the model is null.
            if ((dirtyFlags & 0x1801L) != 0) {
                ObservableField<String> viewModelSecondsText;
                if (viewModel != null) {
                    // read viewModel.secondsText
                    viewModelSecondsText = viewModel.getSecondsText();
                } else {
                    viewModelSecondsText = null;
                }
                updateRegistration(0, viewModelSecondsText);
                if (viewModelSecondsText != null) {
                    viewModelSecondsTextGet = viewModelSecondsText.get();
                } else {
                    viewModelSecondsTextGet = null;
                }
            } else {
                viewModelSecondsTextGet = null;
            }
            // Card size picks the toolbar icon: LARGE gives closeIcon, and any other size gives
            // backIcon. A null model or field yields null, which is not LARGE, so the back icon is
            // chosen.
            long cardSizeFlags = dirtyFlags & 0x1802L;
            if (cardSizeFlags != 0) {
                if (viewModel != null) {
                    // read viewModel.cardSize
                    viewModelCardSize = viewModel.getCardSizeField();
                } else {
                    viewModelCardSize = null;
                }
                updateRegistration(1, viewModelCardSize);
                if (viewModelCardSize != null) {
                    viewModelCardSizeGet = viewModelCardSize.get();
                } else {
                    viewModelCardSizeGet = null;
                }
                boolean cardSizeLarge = viewModelCardSizeGet == CardSize.LARGE;
                if (cardSizeFlags != 0) {
                    dirtyFlags |= cardSizeLarge ? 0x4000000L : 0x2000000L;
                }
                navigationIconDrawable = ThemeResources.getDrawable(this.toolbar.getContext(), cardSizeLarge ? AppResources.DrawableResources.closeIcon : AppResources.DrawableResources.backIcon);
            } else {
                viewModelCardSize = null;
                navigationIconDrawable = null;
                viewModelCardSizeGet = null;
            }
            // statusText feeds both totalText and statusText at the end of the pass.
            if ((dirtyFlags & 0x1804L) != 0) {
                ObservableField<String> viewModelStatusText;
                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelStatusText = viewModel.getStatusText();
                } else {
                    viewModelStatusText = null;
                }
                updateRegistration(2, viewModelStatusText);
                if (viewModelStatusText != null) {
                    viewModelStatusTextGet = viewModelStatusText.get();
                } else {
                    viewModelStatusTextGet = null;
                }
            } else {
                viewModelStatusTextGet = null;
            }
            // The endDateText observable is kept in an outer local so the block at 655 can reuse
            // it when the start date forces a second read.
            if ((dirtyFlags & 0x1808L) != 0) {
                if (viewModel != null) {
                    // read viewModel.endDateText
                    viewModelEndDateText = viewModel.getEndDateText();
                } else {
                    viewModelEndDateText = null;
                }
                updateRegistration(3, viewModelEndDateText);
                if (viewModelEndDateText != null) {
                    viewModelEndDateTextGet = viewModelEndDateText.get();
                } else {
                    viewModelEndDateTextGet = null;
                }
                endDateTextNotNull = viewModelEndDateTextGet != null;
            } else {
                viewModelEndDateText = null;
                viewModelEndDateTextGet = null;
                endDateTextNotNull = false;
            }
            // The Integer, null when the model or field is null, goes to priceText at 734.
            if ((dirtyFlags & 0x1810L) != 0) {
                ObservableField<Integer> viewModelPriceAmount;
                if (viewModel != null) {
                    // read viewModel.priceAmount
                    viewModelPriceAmount = viewModel.getPriceAmount();
                } else {
                    viewModelPriceAmount = null;
                }
                updateRegistration(4, viewModelPriceAmount);
                if (viewModelPriceAmount != null) {
                    viewModelPriceAmountGet = viewModelPriceAmount.get();
                } else {
                    viewModelPriceAmountGet = null;
                }
            } else {
                viewModelPriceAmountGet = null;
            }
            // priceTextNotNull later hides priceText when its text is null.
            if ((dirtyFlags & 0x1820L) != 0) {
                ObservableField<String> viewModelPriceText;
                if (viewModel != null) {
                    // read viewModel.priceText
                    viewModelPriceText = viewModel.getPriceText();
                } else {
                    viewModelPriceText = null;
                }
                updateRegistration(5, viewModelPriceText);
                if (viewModelPriceText != null) {
                    viewModelPriceTextGet = viewModelPriceText.get();
                } else {
                    viewModelPriceTextGet = null;
                }
                priceTextNotNull = viewModelPriceTextGet != null;
            } else {
                viewModelPriceTextGet = null;
                priceTextNotNull = false;
            }
            // getCardSize() is read directly rather than through an observable, so this value
            // refreshes only when expanded (0x40), the model or a full rebind triggers it. A size
            // other than OPEN_LARGE, including null, sets 0x40000, which makes the block at 667
            // re-read expanded.
            long currentCardSizeFlags = dirtyFlags & 0x1840L;
            if (currentCardSizeFlags != 0) {
                currentCardSizeNotOpenLarge = (viewModel != null ? viewModel.getCardSize() : null) != CardSize.OPEN_LARGE;
                if (currentCardSizeFlags != 0) {
                    dirtyFlags |= currentCardSizeNotOpenLarge ? 0x40000L : 0x20000L;
                }
            } else {
                currentCardSizeNotOpenLarge = false;
            }
            // Expanded is read for field 6 or field 10 (0x400) as well as for model and
            // full-rebind changes; a null observable counts as not expanded.
            if ((dirtyFlags & 0x1C40L) != 0) {
                if (viewModel != null) {
                    // read viewModel.expanded
                    viewModelExpanded = viewModel.getExpanded();
                } else {
                    viewModelExpanded = null;
                }
                updateRegistration(6, viewModelExpanded);
                if (viewModelExpanded != null) {
                    viewModelExpandedGet = viewModelExpanded.get();
                } else {
                    viewModelExpandedGet = false;
                }
                if ((dirtyFlags & 0x1840L) != 0) {
                    if (viewModelExpandedGet) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // The icon is rebuilt only under 0x1840, so a change to opened alone (0x400)
                // re-reads expanded without touching the image.
                if ((dirtyFlags & 0x1840L) != 0) {
                    Context iconContext;
                    int iconResource;
                    if (viewModelExpandedGet) {
                        iconContext = this.iconView.getContext();
                        iconResource = AppResources.DrawableResources.iconSelected;
                    } else {
                        iconContext = this.iconView.getContext();
                        iconResource = AppResources.DrawableResources.iconUnselected;
                    }
                    expandedIconDrawable = ThemeResources.getDrawable(iconContext, iconResource);
                } else {
                    expandedIconDrawable = null;
                }
                // The negation drives the title, the menu button and the progress container below.
                viewModelExpandedGetNot = !viewModelExpandedGet;
                if ((dirtyFlags & 0x1C40L) != 0) {
                    if (!viewModelExpandedGet) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            } else {
                viewModelExpandedGet = false;
                viewModelExpandedGetNot = false;
                expandedIconDrawable = null;
                viewModelExpanded = null;
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                ObservableField<String> viewModelFooterText;
                if (viewModel != null) {
                    // read viewModel.footerText
                    viewModelFooterText = viewModel.getFooterText();
                } else {
                    viewModelFooterText = null;
                }
                updateRegistration(7, viewModelFooterText);
                if (viewModelFooterText != null) {
                    viewModelFooterTextGet = viewModelFooterText.get();
                } else {
                    viewModelFooterTextGet = null;
                }
            } else {
                viewModelFooterTextGet = null;
            }
            // Mask 0x1908 includes the end-date bit 0x8, so either date changing re-reads the
            // start date. A non-null start date sets 0x10000, which makes the block at 655 read
            // the end date. E.g. if only startDateText changed (0x100), the end-date block at 430
            // was skipped; without that re-read endDateTextNotNull would stay false and the top
            // divider would hide.
            long startDateFlags = dirtyFlags & 0x1908L;
            if (startDateFlags != 0) {
                ObservableField<String> viewModelStartDateText;
                if (viewModel != null) {
                    // read viewModel.startDateText
                    viewModelStartDateText = viewModel.getStartDateText();
                } else {
                    viewModelStartDateText = null;
                }
                updateRegistration(8, viewModelStartDateText);
                if (viewModelStartDateText != null) {
                    viewModelStartDateTextGet = viewModelStartDateText.get();
                } else {
                    viewModelStartDateTextGet = null;
                }
                startDateTextNotNull = viewModelStartDateTextGet != null;
                if (startDateFlags != 0) {
                    dirtyFlags |= startDateTextNotNull ? 0x10000L : 0x8000L;
                }
            } else {
                startDateTextNotNull = false;
                viewModelStartDateTextGet = null;
            }
            // Local field 9 tracks opened only for totalText's enabled state. With a null model
            // the observable is null, the read falls back to false, and totalText ends up enabled.
            if ((dirtyFlags & 0x1A00L) != 0) {
                ObservableBoolean viewModelOpened;
                if (viewModel != null) {
                    // read viewModel.opened
                    viewModelOpened = viewModel.getOpened();
                } else {
                    viewModelOpened = null;
                }
                updateRegistration(9, viewModelOpened);
                totalTextEnabled = !(viewModelOpened != null ? viewModelOpened.get() : false);
            } else {
                totalTextEnabled = false;
            }
            // Local field 10 watches the same opened observable for labels and visibility. Its
            // mask also holds card size and expanded because collapsedAndClosed needs opened. The
            // open or closed label string is looked up only under 0x1C00, and a closed state sets
            // 0x400000 so the block at 667 re-reads expanded.
            if ((dirtyFlags & 0x1C42L) != 0) {
                ObservableBoolean viewModelOpened;
                if (viewModel != null) {
                    // read viewModel.opened
                    viewModelOpened = viewModel.getOpened();
                } else {
                    viewModelOpened = null;
                }
                updateRegistration(10, viewModelOpened);
                if (viewModelOpened != null) {
                    viewModelOpenedGet = viewModelOpened.get();
                } else {
                    viewModelOpenedGet = false;
                }
                if ((dirtyFlags & 0x1C00L) != 0) {
                    dirtyFlags |= viewModelOpenedGet ? 0x100000L : 0x80000L;
                }
                if ((dirtyFlags & 0x1C00L) != 0) {
                    if (viewModelOpenedGet) {
                        openedLabel = this.totalText.getResources().getString(AppResources.ResourceIds2.labelOpen);
                    } else {
                        openedLabel = this.totalText.getResources().getString(AppResources.ResourceIds2.labelClosed);
                    }
                } else {
                    openedLabel = null;
                }
                viewModelOpenedGetNot = !viewModelOpenedGet;
                if ((dirtyFlags & 0x1C42L) != 0) {
                    dirtyFlags |= !viewModelOpenedGet ? 0x400000L : 0x200000L;
                }
            } else {
                openedLabel = null;
                viewModelOpenedGet = false;
                viewModelOpenedGetNot = false;
            }
        } else {
            // With no bit matched, none of the view-writing blocks below match either, so these
            // defaults never reach a view.
            viewModelPriceTextGet = null;
            expandedIconDrawable = null;
            openedLabel = null;
            currentCardSizeNotOpenLarge = false;
            viewModelExpandedGetNot = false;
            viewModelCardSizeGet = null;
            viewModelEndDateText = null;
            viewModelCardSize = null;
            totalTextEnabled = false;
            viewModelFooterTextGet = null;
            viewModelOpenedGetNot = false;
            viewModelSecondsTextGet = null;
            navigationIconDrawable = null;
            viewModelStatusTextGet = null;
            viewModelEndDateTextGet = null;
            priceTextNotNull = false;
            viewModelExpandedGet = false;
            viewModelExpanded = null;
            viewModelOpenedGet = false;
            endDateTextNotNull = false;
            startDateTextNotNull = false;
            viewModelPriceAmountGet = null;
            viewModelStartDateTextGet = null;
        }
        // Second read of endDateText for the start-date case; with a null model it keeps the
        // observable from above, which is then null too, so endDateTextNotNull comes out false.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (viewModel != null) {
                // read viewModel.endDateText
                viewModelEndDateText = viewModel.getEndDateText();
            }
            updateRegistration(3, viewModelEndDateText);
            if (viewModelEndDateText != null) {
                viewModelEndDateTextGet = viewModelEndDateText.get();
            }
            endDateTextNotNull = viewModelEndDateTextGet != null;
        }

        // Re-reads expanded when the size is not OPEN_LARGE (0x40000) or opened is false
        // (0x400000), so viewModelExpandedGetNot is current even if the block at 494 did not run.
        // E.g. only card size (0x2) changed: the opened block runs and finds it closed, and this
        // read supplies expanded for collapsedAndClosed.
        if ((dirtyFlags & 0x440000L) != 0) {
            ObservableBoolean expandedObservable = viewModel != null ? viewModel.getExpanded() : viewModelExpanded;
            updateRegistration(6, expandedObservable);
            if (expandedObservable != null) {
                viewModelExpandedGet = expandedObservable.get();
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                if (viewModelExpandedGet) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            viewModelExpandedGetNot = !viewModelExpandedGet;
            if ((dirtyFlags & 0x1C40L) != 0) {
                if (!viewModelExpandedGet) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
        }
        // The top divider shows only when both dates are non-null; when no date bit matched the
        // value is false, but the write at 745 is skipped anyway.
        boolean topDividerVisible = (dirtyFlags & 0x1908L) != 0 ? startDateTextNotNull ? endDateTextNotNull : false : false;
        // Parsed as (mask matched && not OPEN_LARGE) ? !expanded : false, so this is true only for
        // a collapsed card that is not OPEN_LARGE. With a null model the size is null, which is
        // not OPEN_LARGE, and expanded is false, giving true.
        boolean actionMenuButtonVisible = (dirtyFlags & 0x1840L) != 0 && currentCardSizeNotOpenLarge ? viewModelExpandedGetNot : false;
        // collapsedAndClosed is true only when opened and expanded are both false; true sets
        // 0x1000000, which the next block needs before it reads the card size.
        long collapsedFlags = dirtyFlags & 0x1C42L;
        boolean collapsedAndClosed;
        if (collapsedFlags != 0) {
            if (viewModelOpenedGetNot) {
                collapsedAndClosed = viewModelExpandedGetNot;
            } else {
                collapsedAndClosed = false;
            }
            if (collapsedFlags != 0) {
                dirtyFlags |= collapsedAndClosed ? 0x1000000L : 0x800000L;
            }
        } else {
            collapsedAndClosed = false;
        }
        boolean cardSizeNotLarge;
        // Starts true and turns false only when the card-size field holds LARGE; a null field
        // falls back to viewModelCardSizeGet, which is null unless read above, so a null model
        // leaves it true.
        if ((dirtyFlags & 0x1000000L) != 0) {
            if (viewModel != null) {
                viewModelCardSize = viewModel.getCardSizeField();
            }
            cardSizeNotLarge = true;
            updateRegistration(1, viewModelCardSize);
            if ((viewModelCardSize != null ? viewModelCardSize.get() : viewModelCardSizeGet) == CardSize.LARGE) {
                cardSizeNotLarge = false;
            }
        } else {
            cardSizeNotLarge = false;
        }
        long collapsedContainerFlags = dirtyFlags & 0x1C40L;
        // progressContainer shows only when the card is neither expanded nor opened.
        boolean collapsedContainerVisible = collapsedContainerFlags != 0 ? viewModelExpandedGetNot ? viewModelOpenedGetNot : false : false;
        long actionMenuButtonFlags = dirtyFlags & 0x1C42L;
        // True only when collapsed, closed and not LARGE; e.g. opened false, expanded false and
        // size LARGE give false, so the write at 737 passes true to setInvisible.
        boolean actionMenuButtonShown = actionMenuButtonFlags != 0 && collapsedAndClosed ? cardSizeNotLarge : false;
        // From here on views are written; each group runs only when its mask matched, so views the
        // change does not affect keep their state.
        if ((dirtyFlags & 0x1840L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.countText, viewModelExpandedGet);
            // menuButton is written again at 737 when 0x1C42 matched; in one pass that later call
            // runs last.
            ViewExtensionsKt.setVisibleOrGone(this.menuButton, actionMenuButtonVisible);
            ImageViewBindingAdapter.setImageDrawable(this.iconView, expandedIconDrawable);
            ViewExtensionsKt.setVisibleOrGone(this.titleText, viewModelExpandedGetNot);
            ViewExtensionsKt.setVisibleOrGone(this.subtitleText, viewModelExpandedGet);
        }
        // priceText gets its text here and its amount at 734; on a full rebind both run, text
        // first.
        if ((dirtyFlags & 0x1820L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.priceText, priceTextNotNull);
            SuffixTextViewKt.setSuffixText(this.priceText, viewModelPriceTextGet, null, null, null);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            SuffixTextViewKt.setSuffixTextWithDrawable(this.priceText, null, null, null, null, null, viewModelPriceAmountGet);
        }
        if (actionMenuButtonFlags != 0) {
            ViewExtensionsKt.setInvisible(this.menuButton, !actionMenuButtonShown);
        }
        // Opened switches contentLayout and footerText against bottomDivider and sets the open or
        // closed label on totalText.
        if ((dirtyFlags & 0x1C00L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.contentLayout, viewModelOpenedGetNot);
            ViewExtensionsKt.setVisibleOrGone(this.bottomDivider, viewModelOpenedGet);
            SuffixTextViewKt.setSuffixTextWithDrawable(this.totalText, openedLabel, null, null, null, null, null);
            ViewExtensionsKt.setVisibleOrGone(this.footerText, viewModelOpenedGetNot);
        }
        if ((dirtyFlags & 0x1908L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.topDivider, topDividerVisible);
        }
        // Mask 0x1900 leaves out 0x8, so an end-date change alone does not rewrite the start date.
        if ((dirtyFlags & 0x1900L) != 0) {
            TextViewBindingAdapter.setText(this.startDateText, viewModelStartDateTextGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.endDateText, endDateTextNotNull);
            TextViewBindingAdapter.setText(this.endDateText, viewModelEndDateTextGet);
        }
        if (collapsedContainerFlags != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.progressContainer, collapsedContainerVisible);
        }
        // Enabled only while opened is false.
        if ((dirtyFlags & 0x1A00L) != 0) {
            this.totalText.setEnabled(totalTextEnabled);
        }
        // totalText also receives statusText here; on a full rebind this call runs after the label
        // call at 742.
        if ((dirtyFlags & 0x1804L) != 0) {
            SuffixTextViewKt.setSuffixText(this.totalText, viewModelStatusTextGet, null, null, null);
            TextViewBindingAdapter.setText(this.statusText, viewModelStatusTextGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            this.toolbar.setNavigationIcon(navigationIconDrawable);
        }
        // nameText shows the secondsText value.
        if ((dirtyFlags & 0x1801L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelSecondsTextGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, viewModelFooterTextGet);
        }
    }
}
