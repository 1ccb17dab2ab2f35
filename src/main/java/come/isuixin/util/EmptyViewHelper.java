/*
 * Builds the placeholder shown when a ListView has no items. It inflates empty_view, adds it to
 * the given FrameLayout to fill it, and registers it with setEmptyView, so the list shows or hides
 * it by item count. Each constructor stores its arguments and then calls showEmptyView once. That
 * call looks up the child views and sets which are visible. With showPlainImage true, a plain
 * image and an optional label show; with false, a description image and a button that calls the
 * listener take the plain image's place.
 */
package come.isuixin.util;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import come.isuixin.R;

public class EmptyViewHelper {
    private View emptyView;
    private Context context;
    private ListView listView;
    private TextView labelView,messageView;
    private String label,buttonText;
    private TextView clickView;
    private ImageView img;
    private ImageView ivDes;
    private ImageView ivButton;
    private OnEmptyClickListener listener;
    private FrameLayout emptyContainer;
    private boolean showPlainImage = true;

    /**
     * Label-only form: showPlainImage stays true, so the retry image is hidden, and listener is null.
     */
    public EmptyViewHelper(ListView listView, String label,
                           FrameLayout emptyContainer) {
        this.listView = listView;
        this.context = listView.getContext();
        this.label = label;
        this.buttonText = "";
        this.listener = null;
        this.emptyContainer = emptyContainer;
        showEmptyView(R.drawable.empt_iv,"");
    }

    /**
     * When showPlainImage is false, the retry image is shown and calls listener, so listener must be
     * non-null then.
     */
    public EmptyViewHelper(ListView listView, boolean showPlainImage, OnEmptyClickListener listener,
                           FrameLayout emptyContainer) {
        this.listView = listView;
        this.context = listView.getContext();
        this.label = "";
        this.buttonText = "";
        this.listener = listener;
        this.emptyContainer = emptyContainer;
        // Must be set before showEmptyView runs, because that call reads it once to choose which
        // images are visible.
        this.showPlainImage = showPlainImage;
        showEmptyView(R.drawable.empt_iv,"");
    }


    /**
     * An empty message hides the subtitle.
     */
    private void showEmptyView(int resId, String message ) {
        // Each call inflates and adds a new view, and emptyView holds only the latest one.
        emptyView = View.inflate(context, R.layout.empty_view, null);
        // setEmptyView only switches visibility, so the view is first placed in emptyContainer,
        // where it can be drawn.
        emptyContainer.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(emptyView);
        img = emptyView.findViewById(R.id.img);
        labelView = emptyView.findViewById(R.id.textview);
        messageView = emptyView.findViewById(R.id.textview1);
        clickView = emptyView.findViewById(R.id.click_view);
        // setFlags replaces the paint's flags with UNDERLINE_TEXT_FLAG alone, which gives the link
        // its underline.
        clickView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        img.setBackgroundResource(resId);
        ivDes = emptyView.findViewById(R.id.iv_des);
        ivButton = emptyView.findViewById(R.id.iv_button);
        if(!showPlainImage){
            img.setVisibility(View.GONE);
            ivDes.setVisibility(View.VISIBLE);
            ivButton.setVisibility(View.VISIBLE);
            ivButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEmptyClick();
                }
            });
        }else {
            img.setVisibility(View.VISIBLE);
            ivDes.setVisibility(View.GONE);
            ivButton.setVisibility(View.GONE);
        }
        // A null or empty label hides the title; the second constructor always passes "", so only
        // the first constructor can show a title.
        if (!TextUtils.isEmpty(label)) {
            labelView.setText(label);
        } else {
            labelView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
        // Both constructors set buttonText to "", so this branch always hides the link.
        if (!TextUtils.isEmpty(buttonText)) {
            clickView.setText(buttonText);
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEmptyClick();
                }
            });
        } else {
            clickView.setVisibility(View.GONE);
        }
    }

    public interface OnEmptyClickListener {
        void onEmptyClick();
    }
}
