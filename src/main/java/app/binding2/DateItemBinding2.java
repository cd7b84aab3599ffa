/*
 * Binds one calendar-day item: it shows a day-number label and a formatted date, and it marks the
 * root selected when the day's ObservableBoolean is true. setHandler and setDay store their values
 * in the inherited footer and header fields and set dirty bits, and changes to the selection
 * observable arrive through onFieldChange. executeBindings uses the accumulated bits to decide
 * which views to refresh. A click on the root reaches onItemClick, which passes the clicked view
 * and the current day to the handler.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.AppResources.ResourceIds2;
import app.listener.DayListener;
import app.spot.CalendarDay;
import app.util.DateUtils2;

import java.util.Date;

public class DateItemBinding2 extends AbstractDetailBinding implements ClickListener.ClickCallback {
  private static final IncludedLayouts includes = null;

  /**
   * No view needs id-based lookup, so all three slots are found through binding tags.
   */
  private static final SparseIntArray viewsWithIds = null;

  /**
   * Dirty bits: 1 for the selection observable, 2 for the handler, 4 for the day and 8 for a full
   * bind; -1 holds until invalidateAll in the constructor replaces it with 8.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout root;

  @NonNull
  private final TextView dayText;

  @NonNull
  private final TextView dateText;

  private final View.OnClickListener clickListener;

  public DateItemBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private DateItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot is kept for the day's selection ObservableBoolean.
    super(bindingComponent, root, 1);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.dayText = (TextView) bindings[1];
    this.dayText.setTag(null);
    this.dateText = (TextView) bindings[2];
    this.dateText.setTag(null);
    setRootTag(root);
    clickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  /**
   * Only fieldId 0 counts as a change; other ids return false without marking anything dirty.
   */
  private boolean onChangeDaySelected(ObservableBoolean daySelected, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1L;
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
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    }
    return onChangeDaySelected((ObservableBoolean) object, fieldId);
  }

  @Override
  public final void onItemClick(int id, View view) {
    // The handler lives in footer and the day in header; both are read at click time, and the day
    // may be null when it is passed on.
    final DayListener handler = footer;
    final CalendarDay dayItem = header;
    if (handler != null) {
      handler.onDayClick(view, dayItem);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids 31 and 49 mean the same here as in the other bindings that use these ids; unknown ids
    // return false.
    if (31 == variableId) {
      setHandler((DayListener) variable);
      return true;
    }
    if (49 == variableId) {
      setDay((CalendarDay) variable);
      return true;
    }
    return false;
  }

  public void setHandler(DayListener handler) {
    footer = handler;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  public void setDay(CalendarDay day) {
    header = day;
    synchronized (this) {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    CalendarDay day = header;
    // 0xd is bits 1, 4 and 8: selection is re-read for an observable change, a new day or a full
    // bind, but not when only the handler changed.
    long selectedChanged = 0xdL & dirtyFlags;
    boolean selected = false;
    String dateLabel;
    String dayLabel;
    if (selectedChanged != 0L) {
      if ((dirtyFlags & 0xcL) != 0L) {
        Date date;
        int dayIndex;
        if (day != null) {
          date = day.getDate();
          dayIndex = day.getDay();
        } else {
          // With no day, the day label is built from index 0 and the date formatter gets null.
          dayIndex = 0;
          date = null;
        }
        dateLabel = DateUtils2.format(date, "M.d E");
        // The day index is boxed and passed as the format argument of the dayNumber string
        // resource.
        dayLabel = dayText.getResources().getString(ResourceIds2.dayNumber, Integer.valueOf(dayIndex));
      } else {
        dateLabel = null;
        dayLabel = null;
      }
      ObservableBoolean daySelected;
      if (day != null) {
        daySelected = day.getSelectedState();
      } else {
        daySelected = null;
      }
      // Re-points slot 0 at the current day's observable, so toggling it later triggers
      // onFieldChange; null unregisters the old one.
      updateRegistration(0, daySelected);
      if (daySelected != null) {
        selected = daySelected.get();
      }
    } else {
      dateLabel = null;
      dayLabel = null;
    }
    if (selectedChanged != 0L) {
      // Runs whenever the selection block ran, so a null day clears the selected state to false.
      root.setSelected(selected);
    }
    // Bit 8 is set only by invalidateAll(), so the click listener is attached once, at the initial bind.
    if ((8L & dirtyFlags) != 0L) {
      ViewExtensionsKt.setClickListener(root, clickListener, null);
    }
    // The labels are only applied for a day change or a full bind, because for an observable-only
    // change they were left null above.
    if ((dirtyFlags & 0xcL) != 0L) {
      TextViewBindingAdapter.setText(dayText, dayLabel);
      TextViewBindingAdapter.setText(dateText, dateLabel);
    }
  }
}
