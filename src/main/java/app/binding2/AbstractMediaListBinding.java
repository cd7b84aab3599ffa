/*
 * Abstract data-binding base with no view fields that holds a list of Media and a MediaHandler as
 * bound variables. The list stays null until a subclass assigns it.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.image.Media;

import java.util.List;

import app.feature.image.MediaHandler;

public abstract class AbstractMediaListBinding extends ViewDataBinding { 
    protected List<Media> mediaList;
    protected MediaHandler mediaViewModel;

    protected AbstractMediaListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        
    }
}
