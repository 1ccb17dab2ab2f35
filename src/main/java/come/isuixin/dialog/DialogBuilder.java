/*
 * Fluent builder that fills one DialogParams and passes it to BottomDialog on build().
 */
package come.isuixin.dialog;

import android.content.Context;

public class DialogBuilder {

    public interface OnButtonClickListener {
        void onClick(BottomDialog dialog);
    }

    /**
     * Each build() passes this same instance, so setters called after a build only shape later
     * dialogs.
     */
    DialogParams params = new DialogParams();

    /**
     * Package-private; callers reach it through BottomDialog.createBuilder.
     */
    DialogBuilder(Context context){
        params.context = context;
    }

    public DialogBuilder setDescription(String description) {
        params.description = description;
        return this;
    }

    public DialogBuilder setRightButton(String rightButtonText, OnButtonClickListener rightButtonListener) {
        params.rightButtonText = rightButtonText;
        params.rightButtonListener = rightButtonListener;
        return this;
    }

    public BottomDialog build() {
        return new BottomDialog(params);
    }
}
