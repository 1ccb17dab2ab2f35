package come.isuixin.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 自定义的Fragment需要继承该类
 * 父类为 {@link Fragment}
 *
 */
public class BaseFragment extends Fragment {
    /**
     * Set from the argument of onAttach(Context). It stays null until that method runs.
     */
    public Context context;//上下文变量

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;     //获取当前的上下文
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fallback view that shows only the class name in black. It is used by subclasses that do
        // not return their own layout.
        TextView tv = new TextView(getContext());        //创建TextView  设置内容,黑色字体
        tv.setText(getClass().getSimpleName());
        tv.setTextColor(Color.BLACK);
        return tv;
    }


}
