/*
 * Mutable settings that DialogBuilder fills and BottomDialog's constructor reads; empty text,
 * color 0 and gravity 0 each leave the layout's default in place.
 */
package come.isuixin.dialog;

import android.content.Context;
import android.view.Gravity;

public class DialogParams {

    public Context context;
    //标题
    public String title;
    //描述
    public String description;
    //右边按钮文字
    public String rightButtonText;
    //右边按钮文字显示颜色
    public int rightButtonColor;
    //右边按钮监听事件
    public DialogBuilder.OnButtonClickListener rightButtonListener;
    //desc字体是否加粗
    public boolean descriptionBold;
    //右边按钮字体是否加粗
    public boolean rightButtonBold;
    //描述文字的位置
    public int gravity= Gravity.CENTER;
    public boolean cancelable=true;

}
