/*
 * Maps a layout resource id to a hand-written binding for the login, main and my-info layouts,
 * building the binding directly from the given root view. Every other lookup path (multiple roots,
 * tags, BR ids) returns an empty result, so only single-root layouts with one of these three ids
 * get a binding.
 */
package androidx.databinding;

import android.view.View;

import com.example.flybby.R;
import com.example.flybby.databinding.ActivityLoginBinding;
import com.example.flybby.databinding.ActivityMainBinding;
import com.example.flybby.databinding.ActivityMyInfoBinding;

/**
 * 布局与绑定类的对应（通常由 Gradle 数据绑定插件生成，这里手写）
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any layout id not in this switch returns null, so no binding is produced for it.
        switch (layoutId) {
            case R.layout.activity_login:
                return new ActivityLoginBinding(view);
            case R.layout.activity_main:
                return new ActivityMainBinding(view);
            case R.layout.activity_my_info:
                return new ActivityMyInfoBinding(view);
            default:
                return null;
        }
    }

    /**
     * Layouts with several root views are not mapped; every id returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * No layout is resolved from a view tag; every tag gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
