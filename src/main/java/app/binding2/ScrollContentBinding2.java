/*
 * Abstract data-binding base for a scrollable screen with a title, a body, two images and a
 * content wrapper inside a ConstraintLayout. The constructor only stores the view references. The
 * text observable and the ReviewFormViewModel fields are left for subclasses to set and bind. Both
 * inflate overloads end in ViewDataBinding.inflateInternal, and the result is cast to this type,
 * so the binding produced for the layout must extend it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.checklist.viewmodel.ReviewFormViewModel;

// 스크롤 가능한 콘텐츠 화면 View Binding 규칙
public abstract class ScrollContentBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView topImage;
    // 콘텐츠 래퍼 (LinearLayout)
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView bottomImage;
    // 스크롤 가능 영역
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView titleView;
    // 제약 레이아웃 컨테이너
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView bodyView;
    // 데이터 바인딩용 필드
    protected androidx.databinding.ObservableField<String> text;
    /**
     * Protected and never assigned here; subclasses set it.
     */
    protected ReviewFormViewModel viewModel;

    protected ScrollContentBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView topImage, LinearLayout contentLayout,
                                    ImageView bottomImage, ScrollView scrollView,
                                    TextView titleView, ConstraintLayout container,
                                    TextView bodyView) {
        // _localFieldCount is forwarded to ViewDataBinding and sets how many observables a
        // subclass can register.
        super(_bindingComponent, _root, _localFieldCount);
        this.topImage = topImage;
        this.contentLayout = contentLayout;
        this.bottomImage = bottomImage;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.container = container;
        this.bodyView = bodyView;
    }

    @NonNull
    public static ScrollContentBinding2 inflate(@NonNull LayoutInflater inflater,
                                                ViewGroup parent,
                                                boolean attachToParent) {
        // 기본 컴포넌트 사용
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    // 상세 제어 바인딩
    @Deprecated
    @NonNull
    public static ScrollContentBinding2 inflate(@NonNull LayoutInflater inflater,
                                                ViewGroup parent, boolean attachToParent,
                                                Object component) {
        // The layout id comes from the com.telretec.triple R class rather than app.R. When
        // attachToParent is true the root is added to parent; otherwise parent only supplies
        // layout parameters.
        return (ScrollContentBinding2) ViewDataBinding.inflateInternal(inflater,
                com.telretec.triple.R.layout.fragment_purchase_histories,
                parent, // 컨테이너
                attachToParent, // 즉시 부착 여부
                component); // 커스텀 컴포넌트
    }
}
