/*
 * Shows a centered dialog built from the dialog_des layout with an optional icon, a message and
 * optional yes and no buttons. Either button only dismisses the dialog, so no choice is reported
 * back to the caller. Each call inflates a fresh view and overwrites the four view fields, which
 * therefore hold only the latest dialog's views.
 */
package come.isuixin.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import come.isuixin.R;
import come.isuixin.ui.myview.CenterDialog;

/**
 * Description：显示确认的框
 */

public class ConfirmDialog {
    private ImageView  iconView;
    private TextView descView;
    private TextView yesView;
    private TextView noView;


    public void showConfirmDialog(Context context, boolean showIcon, int iconResId, String desc, boolean showYes,boolean showNo){
        View view  = View.inflate(context, R.layout.dialog_des,null);
         iconView = view.findViewById(R.id.dialog_icon);
         descView = view.findViewById(R.id.dialog_des);
         yesView = view.findViewById(R.id.dialog_yes);
         noView = view.findViewById(R.id.dialog_no);
        descView.setText(desc);
        if(showIcon){
           iconView.setVisibility(View.VISIBLE);
        }else {
            iconView.setVisibility(View.GONE);
        }
        // An iconResId of 0 keeps the layout's own background, even when showIcon is true.
        if(iconResId != 0){
            iconView.setBackgroundResource(iconResId);
        }
        // The dialog is created before the buttons' visibility is set; this still takes effect
        // because both act on the same inflated view before show().
        CenterDialog dialog = new CenterDialog(context,view);
        //是否显示确认按钮
        if(showYes) {
            yesView.setVisibility(View.VISIBLE);
        }else {
            yesView.setVisibility(View.GONE);
        }
        //是否显示否定按钮
        if(showNo) {
            noView.setVisibility(View.VISIBLE);
        }else {
            noView.setVisibility(View.GONE);
        }
        // Both listeners capture the local dialog, so a button closes its own dialog even after a
        // later call replaces the fields.
        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
