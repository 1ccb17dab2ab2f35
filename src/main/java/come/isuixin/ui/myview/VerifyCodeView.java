/*
 * Verification-code input made of one EditText and six TextView boxes. Every text change copies
 * the current text into editContent and tells the listener whether it has reached six characters.
 * It then spreads the characters one per box and clears the rest. getEditContent returns the last
 * copy, which is null before the first change.
 */
package come.isuixin.ui.myview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import come.isuixin.R;

public class VerifyCodeView extends RelativeLayout {
    /**
     * Static, so shared by every instance; the constructor fills exactly six array slots, so this
     * value and those lookups must change together.
     */
    private static int codeLength = 6;
    private TextView[] codeViews;
    private EditText editText;
    private String editContent;
    private InputCompleteListener inputCompleteListener;

    public interface InputCompleteListener {
        void onInputComplete();
        void onInputIncomplete();
    }

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_verify_code, this);
        codeViews = new TextView[codeLength];
        codeViews[0] = findViewById(R.id.tv_0);
        codeViews[1] = findViewById(R.id.tv_1);
        codeViews[2] = findViewById(R.id.tv_2);
        codeViews[3] = findViewById(R.id.tv_3);
        codeViews[4] = findViewById(R.id.tv_4);
        codeViews[5] = findViewById(R.id.tv_5);
        editText = findViewById(R.id.edit_text_view);
        editText.setCursorVisible(false);

        bindTextWatcher();
    }

    private void bindTextWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                editContent = editText.getText().toString();
                if(inputCompleteListener != null) {
                    // Complete means at least six characters: five triggers onInputIncomplete,
                    // while six or seven trigger onInputComplete.
                    if(editContent.length() >= codeLength) {
                        inputCompleteListener.onInputComplete();
                    } else {
                        inputCompleteListener.onInputIncomplete();
                    }
                }
                // With "1234567" the boxes show 1 to 6 and the 7 is not shown; with "12" boxes 2
                // to 5 are cleared.
                for(int i=0; i<codeLength; i++) {
                    if(i < editContent.length()) {
                        codeViews[i].setText(String.valueOf(editContent.charAt(i)));
                    } else {
                        codeViews[i].setText("");
                    }
                }
            }
        });
    }



    public String getEditContent() {
        return editContent;
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }
}
