/*
 * Abstract data-binding base that only holds two protected variable slots, a TopBanner item and an
 * ArticleActionHandler model, for subclasses to set and bind.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.feature.text.ArticleActionHandler;
import app.feature.text.CommunityListItem;

public abstract class TripBindingBase extends ViewDataBinding {
    protected CommunityListItem.TopBanner item;
    protected ArticleActionHandler model;

    protected TripBindingBase(Object tag, View root, int shadowView) {
        super(tag, root, shadowView);
    }
}
