/*
 * Binds a topic tag to a single TextView inside a FrameLayout, showing the tag's title.
 * setTopicTag stores the tag and sets bit 0x1, and invalidateAll sets 0x2. executeBindings takes
 * and clears the flags under the lock and rewrites the text when either bit is set. Nothing is
 * observed, so a title changed inside the same tag object appears only after setTopicTag or
 * invalidateAll runs again.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TopicTagItemBinding extends app.binding2.TopicTagBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is located by id alone. mapBindings fills both slots, the root and the
     * text view, from the layout's bound views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public TopicTagItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TopicTagItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed to the base means there are no observed fields, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // topicTag
        if (49 == variableId) {
            // A value of another type for id 49 fails this cast with a ClassCastException. Any
            // other id returns false without changes.
            setTopicTag((com.telretec.triple.api.model.response.community.TopicTag) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTopicTag(com.telretec.triple.api.model.response.community.TopicTag TopicTag) {
        this.mTopicTag = TopicTag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telretec.triple.api.model.response.community.TopicTag topicTag = mTopicTag;
        java.lang.String topicTagTitle = null;

        // Mask 0x3 covers the tag and the initial bit. With a null tag the title stays null and
        // the TextView is set to null, clearing any earlier title.
        if ((dirtyFlags & 0x3L) != 0) {

                if (topicTag != null) {
                    // read topicTag.title
                    topicTagTitle = topicTag.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, topicTagTitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topicTag
        flag 1 (0x2L): null
    flag mapping end*/
}
