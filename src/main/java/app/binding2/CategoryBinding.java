/*
 * Binds an expense row to an ExpenseRowItem.ExpenseItem view model, giving each of its eight
 * observable fields (payer names, amount text, companion count, payer count, title, personal flag,
 * location, companion names) one dirty bit, 0x1 through 0x80. setViewModel sets 0x100 and
 * invalidateAll sets 0x200, and every section of executeBindings tests a mask that holds both
 * bits. So either call refreshes every view, while a single field change refreshes only its own
 * views. executeBindings subscribes local field n to the current model's observable through
 * updateRegistration. A later change to that observable reaches the matching onFieldChange
 * handler, which sets its bit and returns true so that a rebind follows.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.R;
import app.binding.TextViewDrawableKt;
import app.binding.ViewExtensionsKt;
import app.expense3.ExpenseRowItem;
import app.extension.ContextUtilsKt;

public class CategoryBinding extends AbstractHeaderBinding {

        private static final ViewDataBinding.IncludedLayouts sIncludes = null;

        /**
         * Views that have an id but no binding tag, mapped to their slots in the bindings array;
         * they take slots 10, 11 and 12, the last three of the 13.
         */
        private static final SparseIntArray sViewsWithIds;

        static {
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.lineView, 10);
            sViewsWithIds.put(R.id.contentLayout, 11);
            sViewsWithIds.put(R.id.dividerView, 12);
        }

        /**
         * Shows the location text and is hidden when the location is null.
         */
        @NonNull
        private final TextView detailLabel;

        /**
         * Visible only when the view model is not personal, including when there is no model.
         */
        @NonNull
        private final ConstraintLayout detailContainer;

        /**
         * Visible only when the personal flag is true.
         */
        @NonNull
        private final TextView titleLabel;

        @NonNull
        private final ConstraintLayout root;

        /**
         * Bits 0x1 to 0x80 mark observable fields, 0x100 marks a replaced view model and 0x200
         * marks a full invalidation. The value starts at -1, with every bit set, until the
         * constructor's invalidateAll narrows it to 0x200. It is read and written only while
         * holding this object's lock.
         */
        private long dirtyFlags = -1L;

        public CategoryBinding(DataBindingComponent bindingComponent, @NonNull View view) {
            // mapBindings walks the 13-view tree once and puts tagged views and the ids in
            // sViewsWithIds at fixed array slots, which the other constructor reads by index.
            this(bindingComponent, view, mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
        }

        private CategoryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
            // The 8 is the number of observable local fields and must match the cases handled in
            // onFieldChange; each cast assumes the slot order produced by mapBindings.
            super(bindingComponent, view, 8 ,(TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[5],(View) bindings[12],(TextView) bindings[6],(TextView) bindings[8],(View) bindings[10],(ConstraintLayout) bindings[11],(TextView) bindings[1]);

            // The bound views carried tags that mapBindings used to find them; each tag is cleared
            // once its view has been captured.
            title.setTag(null);

            subtitle.setTag(null);

            description.setTag(null);

            label.setTag(null);

            value.setTag(null);

            root = (ConstraintLayout) bindings[0];
            root.setTag(null);
            titleLabel = (TextView) bindings[3];
            titleLabel.setTag(null);
            detailContainer = (ConstraintLayout) bindings[4];
            detailContainer.setTag(null);
            detailLabel = (TextView) bindings[9];
            detailLabel.setTag(null);
            hint.setTag(null);

            // setRootTag ties the root view to this binding, and invalidateAll then schedules the
            // first full bind.
            setRootTag(view);
            invalidateAll();
        }


        /**
         * True while any dirty bit is set; the check uses the same lock as every writer.
         */
        @Override
        public boolean hasPendingBindings() {
            synchronized (this) {
                if (dirtyFlags == 0) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Assigns rather than ORs, so pending field bits are dropped; 0x200 alone already makes
         * every section of executeBindings run.
         */
        @Override
        public void invalidateAll() {
            synchronized (this) {
                dirtyFlags = 512L;
            }
            requestRebind();
        }

        /**
         * localFieldId is the slot given to updateRegistration, from 0 for payer names to 7 for
         * companion names; any other slot returns false, so no rebind is scheduled.
         */
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
            case 0 :
                return onChangeViewModelPayerNames((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelAmountText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCompanionCount((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelPayerCount((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelPersonal((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelLocation((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelCompanionNames((ObservableField<String>) object, fieldId);
            }
            return false;
        }
        /**
         * Each handler here and below sets its own bit only for fieldId 0, the notification that
         * the whole observable changed; every other id returns false.
         */
        private boolean onChangeViewModelPayerNames(ObservableField<String> viewModelPayerNames, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeViewModelAmountText(ObservableField<String> viewModelAmountText, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeViewModelCompanionCount(ObservableField<Integer> viewModelCompanionCount, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeViewModelPayerCount(ObservableField<Integer> viewModelPayerCount, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeViewModelPersonal(ObservableBoolean viewModelPersonal, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeViewModelLocation(ObservableField<String> viewModelLocation, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeViewModelCompanionNames(ObservableField<String> viewModelCompanionNames, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            return false;
        }

        /**
         * 49 is the only variable id this binding accepts, and it is the same id sent through
         * notifyPropertyChanged in setViewModel; any other id returns false.
         */
        @Override
        public boolean setVariable(int variableId, @Nullable Object variable) {
            switch(variableId) {
                case 49 :
                    setViewModel((ExpenseRowItem.ExpenseItem) variable);
                    return true;
            }
            return false;
        }

        /**
         * The model may be null. Every observable lookup in executeBindings then yields null, the
         * old registrations are removed, and each text view with a visibility binding is hidden.
         */
        public void setViewModel(@Nullable ExpenseRowItem.ExpenseItem ViewModel) {
            this.viewModel = ViewModel;
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            // Listeners on this binding are notified first; the rebind request then lets the next
            // pass consume bit 0x100.
            notifyPropertyChanged(49);
            super.requestRebind();
        }

        @Override
        protected void executeBindings() {
            // Flags are copied and cleared under the lock, so a change that arrives while views
            // are being updated sets a fresh bit and causes another pass instead of being lost.
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
            }
            ExpenseRowItem.ExpenseItem viewModel = this.viewModel;
            String payerNamesText = null;
            boolean viewModelPayerNamesIsNotNull = false;
            Drawable categoryDrawable = null;
            String viewModelAmountTextGet = null;
            String companionCountText = null;
            boolean viewModelCompanionCountIsNotNull = false;
            String payerCountText = null;
            boolean viewModelPayerCountIsNotNull = false;
            String viewModelTitleGet = null;
            boolean viewModelPersonalGet = false;
            boolean viewModelPersonalInverse = false;
            String viewModelLocationGet = null;
            boolean viewModelLocationIsNotNull = false;
            String companionNamesText = null;
            boolean viewModelCompanionNamesIsNotNull = false;

            // 0x3ff is the union of all ten bits; when none of them is set, nothing is read from
            // the model.
            if ((dirtyFlags & 0x3ffL) != 0) {
                // Example: if only the amount text changed, the flags are 0x2, so 0x302 matches
                // but 0x301, 0x304 and the other masks do not, and only subtitle is read and set.
                // After setViewModel the flags hold 0x100, and every mask matches.
                if ((dirtyFlags & 0x301L) != 0) {
                    ObservableField<String> viewModelPayerNames = null;
                    if (viewModel != null) {
                        viewModelPayerNames = viewModel.getPayerNames();
                    }
                    // Registering again on every pass moves the listener to the current model's
                    // observable; passing null drops the earlier registration.
                    updateRegistration(0, viewModelPayerNames);
                    String viewModelPayerNamesGet = null;
                    if (viewModelPayerNames != null) {
                        viewModelPayerNamesGet = viewModelPayerNames.get();
                    }
                    // Visibility follows the raw value, not the formatted string: a null payer
                    // list hides value even though payerNamesText is still built.
                    viewModelPayerNamesIsNotNull = viewModelPayerNamesGet != null;
                    payerNamesText = value.getResources().getString(R.string.payer_names_format, viewModelPayerNamesGet);
                }
                if ((dirtyFlags & 0x300L) != 0) {
                    // No observable is involved, so the icon changes only on 0x100 or 0x200. The
                    // int from getCategoryName is passed as the drawable id, and 0 is used when
                    // there is no model.
                    int categoryIcon = viewModel != null ? viewModel.getCategoryName() : 0;
                    categoryDrawable = ContextUtilsKt.getDrawable(getRoot().getContext(), categoryIcon);
                }
                if ((dirtyFlags & 0x302L) != 0) {
                    ObservableField<String> viewModelAmountText = null;
                    if (viewModel != null) {
                        viewModelAmountText = viewModel.getAmountText();
                    }
                    updateRegistration(1, viewModelAmountText);
                    if (viewModelAmountText != null) {
                        viewModelAmountTextGet = viewModelAmountText.get();
                    }
                }
                if ((dirtyFlags & 0x304L) != 0) {
                    ObservableField<Integer> viewModelCompanionCount = null;
                    if (viewModel != null) {
                        viewModelCompanionCount = viewModel.getCompanionCount();
                    }
                    updateRegistration(2, viewModelCompanionCount);
                    Integer viewModelCompanionCountGet = null;
                    if (viewModelCompanionCount != null) {
                        viewModelCompanionCountGet = viewModelCompanionCount.get();
                    }
                    // count_format receives the Integer as it is, possibly null; in that case
                    // description is hidden by the flag on the next line.
                    companionCountText = description.getResources().getString(R.string.count_format, viewModelCompanionCountGet);
                    viewModelCompanionCountIsNotNull = viewModelCompanionCountGet != null;
                }
                if ((dirtyFlags & 0x308L) != 0) {
                    ObservableField<Integer> viewModelPayerCount = null;
                    if (viewModel != null) {
                        viewModelPayerCount = viewModel.getPayerCount();
                    }
                    updateRegistration(3, viewModelPayerCount);
                    Integer viewModelPayerCountGet = null;
                    if (viewModelPayerCount != null) {
                        viewModelPayerCountGet = viewModelPayerCount.get();
                    }
                    payerCountText = title.getResources().getString(R.string.count_format, viewModelPayerCountGet);
                    viewModelPayerCountIsNotNull = viewModelPayerCountGet != null;
                }
                if ((dirtyFlags & 0x310L) != 0) {
                    ObservableField<String> viewModelTitle = null;
                    if (viewModel != null) {
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateRegistration(4, viewModelTitle);
                    if (viewModelTitle != null) {
                        viewModelTitleGet = viewModelTitle.get();
                    }
                }
                if ((dirtyFlags & 0x320L) != 0) {
                    ObservableBoolean viewModelPersonal = null;
                    if (viewModel != null) {
                        viewModelPersonal = viewModel.isPersonal();
                    }
                    updateRegistration(5, viewModelPersonal);
                    if (viewModelPersonal != null) {
                        viewModelPersonalGet = viewModelPersonal.get();
                    }
                    // With no model or no observable the flag stays false and its inverse is true,
                    // so titleLabel is hidden and detailContainer is shown.
                    viewModelPersonalInverse = !viewModelPersonalGet;
                }
                if ((dirtyFlags & 0x340L) != 0) {
                    ObservableField<String> viewModelLocation = null;
                    if (viewModel != null) {
                        viewModelLocation = viewModel.getLocation();
                    }
                    updateRegistration(6, viewModelLocation);
                    if (viewModelLocation != null) {
                        viewModelLocationGet = viewModelLocation.get();
                    }
                    viewModelLocationIsNotNull = viewModelLocationGet != null;
                }
                if ((dirtyFlags & 0x380L) != 0) {
                    ObservableField<String> viewModelCompanionNames = null;
                    if (viewModel != null) {
                        viewModelCompanionNames = viewModel.getCompanionNames();
                    }
                    updateRegistration(7, viewModelCompanionNames);
                    String viewModelCompanionNamesGet = viewModelCompanionNames != null ? viewModelCompanionNames.get() : null;
                    companionNamesText = label.getResources().getString(R.string.companion_names_format, viewModelCompanionNamesGet);
                    viewModelCompanionNamesIsNotNull = viewModelCompanionNamesGet != null;
                }
            }
            // The write phase repeats the read-phase masks, so a view is touched only when its
            // values were recomputed. Outside those masks the locals keep their null or false
            // defaults and would clear the view.
            if ((dirtyFlags & 0x308L) != 0) {
                TextViewBindingAdapter.setText(this.title, payerCountText);
                ViewExtensionsKt.setVisibleOrGone(this.title, viewModelPayerCountIsNotNull);
            }
            if ((dirtyFlags & 0x302L) != 0) {
                TextViewBindingAdapter.setText(this.subtitle, viewModelAmountTextGet);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                TextViewBindingAdapter.setText(this.description, companionCountText);
                ViewExtensionsKt.setVisibleOrGone(this.description, viewModelCompanionCountIsNotNull);
            }
            if ((dirtyFlags & 0x380L) != 0) {
                TextViewBindingAdapter.setText(this.label, companionNamesText);
                ViewExtensionsKt.setVisibleOrGone(this.label, viewModelCompanionNamesIsNotNull);
            }
            if ((dirtyFlags & 0x301L) != 0) {
                TextViewBindingAdapter.setText(this.value, payerNamesText);
                ViewExtensionsKt.setVisibleOrGone(this.value, viewModelPayerNamesIsNotNull);
            }
            if ((dirtyFlags & 0x320L) != 0) {
                ViewExtensionsKt.setVisibleOrGone(this.titleLabel, viewModelPersonalGet);
                ViewExtensionsKt.setVisibleOrGone(this.detailContainer, viewModelPersonalInverse);
            }
            if ((dirtyFlags & 0x340L) != 0) {
                TextViewBindingAdapter.setText(this.detailLabel, viewModelLocationGet);
                ViewExtensionsKt.setVisibleOrGone(this.detailLabel, viewModelLocationIsNotNull);
            }
            if ((dirtyFlags & 0x310L) != 0) {
                TextViewBindingAdapter.setText(this.hint, viewModelTitleGet);
            }
            // The icon is applied to hint apart from its text because it depends only on the model
            // (0x300), not on the title observable (0x10).
            if ((dirtyFlags & 0x300L) != 0) {
                TextViewDrawableKt.setCompoundDrawablesWithMutated(this.hint, null, null, null, null, categoryDrawable, null);
            }
        }
}
