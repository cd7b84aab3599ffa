/*
 * Binds a flight summary card. A FlightScheduleItem supplies a title, a flight name, a duration,
 * an order id, a highlight flag, and departure and arrival endpoints whose time, date, city,
 * airport names and terminal fill the labels. setSummary marks bit 0x1 and invalidateAll marks bit
 * 0x2. executeBindings snapshots and clears these bits and, if either is set, reads every value
 * and writes every view in one block. Missing parts hide their views: no summary hides subLayout,
 * no order id hides frameContainer, and a missing terminal hides its note line.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.flight.FlightScheduleItem;
import com.telretec.triple.view.widget.DividerView;

public class PlaceDetailBinding3 extends ToolbarLayoutBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 19 to 25 of the 26-slot array; the lower slots hold the bound
        // views cast in the constructor.
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.back_button, 20);
        sViewsWithIds.put(R.id.separator_view, 21);
        sViewsWithIds.put(R.id.barrier, 22);
        sViewsWithIds.put(R.id.divider_view, 23);
        sViewsWithIds.put(R.id.content_layout, 24);
        sViewsWithIds.put(R.id.info_layout, 25);
    }

    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    private final TextView flightNameText;
    @NonNull
    private final TextView descText;
    @NonNull
    private final TextView cityText;
    @NonNull
    private final TextView arrivalText;
    @NonNull
    private final TextView nightText;
    @NonNull
    private final CardView subLayout;
    @NonNull
    private final TextView mainBtn;
    @NonNull
    private final TextView discountText;
    @NonNull
    private final TextView departureText;
    private long dirtyFlags = -1L;

    public PlaceDetailBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills 26 slots, using sViewsWithIds for views located by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private PlaceDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives sixteen views, mixing bound labels with unbound ones such as the
        // toolbar, back button, separator, barrier and divider.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1],
                (TextView) bindings[17],
                (LinearLayout) bindings[25],
                (TextView) bindings[16],
                (Barrier) bindings[22],
                (TextView) bindings[6],
                (LinearLayout) bindings[24],
                (TextView) bindings[5],
                (DividerView) bindings[23],
                (TextView) bindings[4],
                (TextView) bindings[11],
                (TextView) bindings[3],
                (FrameLayout) bindings[18],
                (View) bindings[21],
                (ImageButton) bindings[20],
                (Toolbar) bindings[19]);
        // Tags are cleared both on the inherited bound views and on this class's own fields set
        // below.
        this.leftContainer.setTag(null);
        this.leftLabel.setTag(null);
        this.rightLabel.setTag(null);
        this.centerLabel.setTag(null);
        this.bottomLabel.setTag(null);
        this.durationLabel.setTag(null);
        this.arrivalLabel.setTag(null);
        this.statusLabel.setTag(null);
        this.frameContainer.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.flightNameText = (TextView) bindings[10];
        this.flightNameText.setTag(null);
        this.descText = (TextView) bindings[12];
        this.descText.setTag(null);
        this.cityText = (TextView) bindings[13];
        this.cityText.setTag(null);
        this.arrivalText = (TextView) bindings[14];
        this.arrivalText.setTag(null);
        this.nightText = (TextView) bindings[15];
        this.nightText.setTag(null);
        this.subLayout = (CardView) bindings[2];
        this.subLayout.setTag(null);
        this.mainBtn = (TextView) bindings[7];
        this.mainBtn.setTag(null);
        this.discountText = (TextView) bindings[8];
        this.discountText.setTag(null);
        this.departureText = (TextView) bindings[9];
        this.departureText.setTag(null);
        setRootTag(root);
        // Starts the first bind pass; until then dirtyFlags is -1, so hasPendingBindings reports
        // true.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; together with setSummary's 0x1 it forms the 0x3 mask
            // checked in executeBindings.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the summary unchanged.
        if (101 == variableId) {
            setSummary((FlightScheduleItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 is set before requesting a rebind so the scheduled pass runs the 0x3 block;
     * notifyPropertyChanged(101) reports the change to observers of this binding.
     */
    public void setSummary(FlightScheduleItem summary) {
        this.item = summary;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock keeps a setSummary call that arrives
        // during the pass from being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The field is read once, so the whole pass uses one summary even if setSummary replaces
        // it meanwhile.
        final FlightScheduleItem summary = this.item;

        boolean highlighted = false;
        boolean summaryNotNull = false;
        boolean badgeNotNull = false;
        boolean upperNoteNotNull = false;
        boolean lowerNoteNotNull = false;
        int headlineColor = 0;
        int captionVisibility = 0;
        String subtitle = null;
        String caption = null;
        String title = null;
        String headlineStyle = null;
        String lowerHeadline = null;
        String lowerLabel = null;
        String lowerPrimaryText = null;
        String lowerSecondaryText = null;
        String lowerTertiaryText = null;
        String lowerNoteText = null;
        String upperHeadline = null;
        String upperLabel = null;
        String upperPrimaryText = null;
        String upperSecondaryText = null;
        String upperTertiaryText = null;
        String upperNoteText = null;

        // With a null summary every local keeps its default: text views get null text, highlighted
        // is false, and summaryNotNull, badgeNotNull and both note flags are false.
        if ((dirtyFlags & 0x3L) != 0) {
            FlightScheduleItem.FlightEndpoint lowerSection = null;
            FlightScheduleItem.FlightEndpoint upperSection = null;
            String badge = null;
            // lower is the arrival endpoint and upper the departure endpoint; badge is the order
            // id, subtitle the flight name and caption the duration text.
            if (summary != null) {
                lowerSection = summary.getArrival();
                badge = summary.getOrderId();
                subtitle = summary.getFlightName();
                caption = summary.getDurationText();
                upperSection = summary.getDeparture();
                title = summary.getTitle();
                highlighted = summary.getNeedCheckFlight();
            }
            // the dirty flags record which branch each condition takes
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= highlighted ? 40L : 20L;
            }
            summaryNotNull = summary != null;
            String lowerNote = null;
            if (lowerSection != null) {
                lowerTertiaryText = lowerSection.getAirportNameEn();
                lowerNote = lowerSection.getTerminal();
                lowerSecondaryText = lowerSection.getAirportName();
                lowerPrimaryText = lowerSection.getCityName();
                lowerLabel = lowerSection.getDate();
                lowerHeadline = lowerSection.getTime();
            }
            badgeNotNull = badge != null;
            boolean captionNotNull = caption != null;
            // highlighted comes from getNeedCheckFlight and drives three things: the visibility of
            // leftContainer, the bold or normal style of centerLabel, and centerLabel's colour,
            // which is read from its own resources.
            headlineStyle = highlighted ? "bold" : "normal";
            headlineColor = getColorFromResource(centerLabel,
                    highlighted ? R.color.highlight_text_color : R.color.normal_text_color);
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= captionNotNull ? 128L : 64L;
            }
            String upperNote = null;
            if (upperSection != null) {
                upperSecondaryText = upperSection.getAirportName();
                upperLabel = upperSection.getDate();
                upperPrimaryText = upperSection.getCityName();
                upperNote = upperSection.getTerminal();
                upperTertiaryText = upperSection.getAirportNameEn();
                upperHeadline = upperSection.getTime();
            }
            // Both note strings are formatted even when the terminal is null; the matching
            // not-null flag, not the text, decides the view's visibility.
            lowerNoteText = nightText.getResources().getString(R.string.note_format, lowerNote);
            lowerNoteNotNull = lowerNote != null;
            // a missing caption keeps its space (INVISIBLE) instead of collapsing
            captionVisibility = captionNotNull ? View.VISIBLE : View.INVISIBLE;
            upperNoteNotNull = upperNote != null;
            upperNoteText = flightNameText.getResources().getString(R.string.note_format, upperNote);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, a summary with needCheckFlight true, a duration text and no order id
            // shows leftContainer, a bold highlighted centerLabel and arrivalLabel, and hides
            // frameContainer.
            ViewExtensionsKt.setVisibleOrGone(this.leftContainer, highlighted);
            // Arrival values feed leftLabel (time), rightLabel (date), descText (city), cityText
            // (airport name), arrivalText (English airport name) and nightText (terminal note).
            TextViewBindingAdapter.setText(this.leftLabel, lowerHeadline);
            TextViewBindingAdapter.setText(this.rightLabel, lowerLabel);
            // Departure values feed centerLabel (time), bottomLabel (date), mainBtn (city),
            // discountText (airport name), departureText (English airport name) and flightNameText
            // (terminal note).
            TextViewBindingAdapter.setText(this.centerLabel, upperHeadline);
            this.centerLabel.setTextColor(headlineColor);
            TextViewUtilsKt.setTextStyle(this.centerLabel, headlineStyle);
            TextViewBindingAdapter.setText(this.bottomLabel, upperLabel);
            // durationLabel shows the flight name; arrivalLabel shows the duration text, and its
            // visibility comes from captionVisibility.
            TextViewBindingAdapter.setText(this.durationLabel, subtitle);
            TextViewBindingAdapter.setText(this.arrivalLabel, caption);
            this.arrivalLabel.setVisibility(captionVisibility);
            // statusLabel shows the title; frameContainer is shown only when an order id is
            // present.
            TextViewBindingAdapter.setText(this.statusLabel, title);
            ViewExtensionsKt.setVisibleOrGone(this.frameContainer, badgeNotNull);
            TextViewBindingAdapter.setText(this.flightNameText, upperNoteText);
            ViewExtensionsKt.setVisibleOrGone(this.flightNameText, upperNoteNotNull);
            TextViewBindingAdapter.setText(this.descText, lowerPrimaryText);
            TextViewBindingAdapter.setText(this.cityText, lowerSecondaryText);
            TextViewBindingAdapter.setText(this.arrivalText, lowerTertiaryText);
            TextViewBindingAdapter.setText(this.nightText, lowerNoteText);
            ViewExtensionsKt.setVisibleOrGone(this.nightText, lowerNoteNotNull);
            // subLayout depends only on whether a summary is set at all.
            ViewExtensionsKt.setVisibleOrGone(this.subLayout, summaryNotNull);
            TextViewBindingAdapter.setText(this.mainBtn, upperPrimaryText);
            TextViewBindingAdapter.setText(this.discountText, upperSecondaryText);
            TextViewBindingAdapter.setText(this.departureText, upperTertiaryText);
        }
    }
}
