/*
 * Abstract data-binding base for a layout that holds a header binding, a plain RecyclerView and a
 * RecyclerView that centers clicked items, all inside a ConstraintLayout. The protected
 * constructor only stores the view references. Both inflate overloads go through
 * ViewDataBinding.inflateInternal, and the binding it returns for the layout is cast to this type,
 * so that binding must extend this class.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;

// 중심 정렬 RecyclerView를 포함한 레이아웃을 위한 View Binding
public abstract class ScrollCenterRecyclerBinding extends ViewDataBinding {

    // 선택 상태 플래그
    protected boolean selected;
    // 가시성 상태 플래그
    protected boolean visible;
    // 상단 헤더
    @NonNull
    public final ToggleBinding header;
    // 일반 RecyclerView
    @NonNull
    public final RecyclerView recyclerView;
    // 제약 레이아웃 컨테이너
    @NonNull
    public final ConstraintLayout container;
    // 클릭 시 아이템을 중앙으로 스크롤하는 RecyclerView
    @NonNull
    public final ScrollToCenterWhenClickRecyclerView centerRecyclerView;

    protected ScrollCenterRecyclerBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount, ToggleBinding header,
                                          RecyclerView recyclerView, ConstraintLayout container,
                                          ScrollToCenterWhenClickRecyclerView centerRecyclerView) {
        // _localFieldCount is forwarded to ViewDataBinding and sets how many observables a
        // subclass can register.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
        this.container = container;
        this.centerRecyclerView = centerRecyclerView;
    }

    @NonNull
    public static ScrollCenterRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ScrollCenterRecyclerBinding inflate(@NonNull LayoutInflater inflater,
                                                      Object component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot to a
        // container itself.
        return (ScrollCenterRecyclerBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_user_itinerary_list,
                null,
                false, component);
    }
}
