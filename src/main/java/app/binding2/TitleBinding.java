package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView; // 제목 텍스트뷰

    protected String label; // 데이터 바인딩용 텍스트 필드
    protected View.OnClickListener clickListener; // 클릭 리스너 필드

    protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleView // 텍스트뷰 참조 인자
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
}
