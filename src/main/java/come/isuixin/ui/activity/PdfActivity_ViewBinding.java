/*
 * Binds PdfActivity's header views, divider and PDFView to its fields and routes back-button
 * clicks to a no-argument onViewClicked. unbind nulls those fields, detaches the single listener
 * and throws if it is called twice.
 */
package come.isuixin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

import come.isuixin.R;

public class PdfActivity_ViewBinding implements Unbinder {
    private PdfActivity target;

    private View ivLeftView;

    public PdfActivity_ViewBinding(final PdfActivity target, View source) {
        this.target = target;


        // Only the back view gets a listener, so it is the only view kept for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The click is not passed on, so onViewClicked needs no view argument.
                target.onViewClicked();
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        // The line field takes a plain View, so no cast is needed.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    }

    @Override
    public void unbind() {
        PdfActivity target = this.target;
        // A second unbind call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvContent = null;
        target.ivRight = null;
        target.line = null;
        target.pdfView = null;

        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
