/*
 * Turns a resend-code button into a countdown. Each tick disables it and shows the remaining whole
 * seconds in white on a button background. On finish it re-enables the button with resend text, a
 * fixed text colour and a white background. Counting begins with CountDownTimer's start().
 */
package come.isuixin.ui.myview;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import come.isuixin.R;

public class ResendCountDownTimer extends CountDownTimer {
    private TextView button;

    /**
     * @param button            重新获取验证码按钮
     * @param millisInFuture    总计的时长
     * @param countDownInterval 倒计时间隔
     */
    public ResendCountDownTimer(TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onFinish() {
        button.setText("重新获取");
        button.setTextColor(Color.parseColor("#00b1ff"));
        button.setClickable(true);
        button.setBackgroundResource(R.drawable.bg_white);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        //s为单位,这里需要转化一下
        button.setText(millisUntilFinished / 1000 + " s");
        button.setBackgroundResource(R.drawable.button);
        //改变按钮上文字的颜色
        SpannableString spannableString = new SpannableString(button.getText().toString());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.WHITE);
        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        button.setText(spannableString);
    }
}
