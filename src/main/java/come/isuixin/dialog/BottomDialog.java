/*
 * Builds a bottom-sliding dialog from a DialogParams snapshot. The constructor inflates
 * dialog_build with the bottontoup style and hides every child view. It then applies each param
 * through a setter, and a text setter reveals its view only when its text is non-empty. Params are
 * read once, in the constructor, so later edits to the DialogParams do not reach a built dialog.
 * The public setters can still restyle the right button and description afterwards.
 */
package come.isuixin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import come.isuixin.R;

public class BottomDialog extends Dialog {

    /**
     * Bound once in the constructor; all five start GONE.
     */
    private TextView titleView;
    private ImageView iconView;
    private TextView descriptionView;
    private TextView leftButtonView;
    private TextView rightButtonView;



    public BottomDialog(DialogParams params) {
        super(params.context, R.style.bottontoup);
        View view = LayoutInflater.from(params.context)
                .inflate(R.layout.dialog_build, null);

        //将布局设置给Dialog
        setContentView(view);
        titleView = view.findViewById(R.id.title);
        iconView = view.findViewById(R.id.icon);
        descriptionView= view.findViewById(R.id.des);
        leftButtonView = view.findViewById(R.id.tv_left_button);
        rightButtonView = view.findViewById(R.id.tv_right_button);

        // Hiding first means only content actually supplied becomes visible; nothing in this class
        // reveals the icon or left button.
        titleView.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        descriptionView.setVisibility(View.GONE);
        leftButtonView.setVisibility(View.GONE);
        rightButtonView.setVisibility(View.GONE);

        setTitleText(params.title);
        setDescriptionText(params.description);
        setDescriptionGravity(params.gravity);
        setDescriptionBold(params.descriptionBold);
        setRightButton(params.rightButtonText, params.rightButtonListener);
        setRightButtonColor(params.rightButtonColor);
        setRightButtonBold(params.rightButtonBold);
    }

    /**
     * Each call returns a new builder; none is kept, so the context goes with the caller.
     */
    public static DialogBuilder createBuilder(Context context) {
        return new DialogBuilder(context);
    }

    /**
     * 设置标题文字，为空时保持隐藏
     */
    private void setTitleText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        titleView.setVisibility(View.VISIBLE);
        titleView.setText(text);
    }



    private void setRightButton(String text, final DialogBuilder.OnButtonClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            rightButtonView.setVisibility(View.VISIBLE);
            rightButtonView.setText(text);
        }
        if (listener != null) {
            // The listener receives this dialog so it can dismiss it, since a click does not
            // dismiss on its own. A listener is attached even when the text is empty, though the
            // button then stays hidden.
            rightButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(BottomDialog.this);
                }
            });
        }
    }

    private void setDescriptionText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        descriptionView.setVisibility(View.VISIBLE);
        descriptionView.setText(text);
    }

    private void setDescriptionBold(boolean isBold) {
        // Only turns bold on; false keeps the current typeface instead of resetting it.
        if (isBold) {
            descriptionView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    public void setRightButtonColor(int color){
        // 0 means no color was given, so the layout's color stays; a fully transparent 0x00000000
        // cannot be applied through this method.
        if(color==0){
            return;
        }
        rightButtonView.setTextColor(color);
    }

    public void setRightButtonBold(boolean isBold) {
        if (isBold) {
            rightButtonView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * 设置desc文字的对齐方式，为0时不设置
     */
    public void setDescriptionGravity(int gravity) {
        // DialogParams defaults to Gravity.CENTER, so the description is centered unless 0 is
        // passed to keep the layout's own gravity.
        if (gravity != 0) {
            descriptionView.setGravity(gravity);
        }
    }

}
