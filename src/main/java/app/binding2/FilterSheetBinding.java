/*
 * Holds non-null references to the views of the accept-terms screen: six check boxes, the accept
 * button, four text views, a table and a toolbar. It declares no binding variables and no setters,
 * so whatever reacts to the boxes or the button is wired by the code that uses the binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_accept_terms (bound by FilterSettingsBinding): the "accept all" box, the five
 * terms boxes, the three underlined terms links, the terms table and the accept button.
 */
public abstract class FilterSheetBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBoxFree;
    @NonNull
    public final CheckBox acceptAll;
    @NonNull
    public final Button acceptButton;
    @NonNull
    public final CheckBox checkBoxNew;
    @NonNull
    public final CheckBox checkBoxPopular;
    @NonNull
    public final CheckBox checkBoxLimited;
    @NonNull
    public final CheckBox checkBoxOther;
    @NonNull
    public final TextView acceptAllText;
    @NonNull
    public final TextView locationTermsText;
    @NonNull
    public final TextView privacyTermsText;
    @NonNull
    public final TableLayout tableFilters;
    @NonNull
    public final TextView serviceTermsText;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The concrete binding passes its mapped views in exactly this order. Many parameters share a
     * type, so swapping two CheckBoxes or two TextViews would still compile but bind the wrong
     * view.
     */
    protected FilterSheetBinding(Object bindingComponent, View root, int localFieldCount,
            CheckBox checkBoxFree, CheckBox acceptAll, Button acceptButton, CheckBox checkBoxNew,
            CheckBox checkBoxPopular, CheckBox checkBoxLimited, CheckBox checkBoxOther,
            TextView acceptAllText, TextView locationTermsText, TextView privacyTermsText,
            TableLayout tableFilters, TextView serviceTermsText, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.checkBoxFree = checkBoxFree;
        this.acceptAll = acceptAll;
        this.acceptButton = acceptButton;
        this.checkBoxNew = checkBoxNew;
        this.checkBoxPopular = checkBoxPopular;
        this.checkBoxLimited = checkBoxLimited;
        this.checkBoxOther = checkBoxOther;
        this.acceptAllText = acceptAllText;
        this.locationTermsText = locationTermsText;
        this.privacyTermsText = privacyTermsText;
        this.tableFilters = tableFilters;
        this.serviceTermsText = serviceTermsText;
        this.toolbar = toolbar;
    }

    /**
     * Inflates with no parent and without attaching, leaving the caller to place getRoot(), for
     * example as the activity's content view. The default binding component comes from
     * DataBindingUtil.
     */
    @NonNull
    public static FilterSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return (FilterSheetBinding) ViewDataBinding.inflateInternal(inflater, com.telretec.triple.R.layout.activity_accept_terms, null, false, DataBindingUtil.getDefaultComponent());
    }
}
