/*
 * Loads the guid2 GIF resource into the image view on create and starts its animation when the
 * button is pressed.
 */
package come.isuixin.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import come.isuixin.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class TestActivity extends AppCompatActivity {
    @BindView(R.id.gif_img)
    GifImageView gifImg;
    @BindView(R.id.bt)
    Button bt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_test);
        ButterKnife.bind(this);
        // If decoding throws IOException, the stack trace is printed and the view keeps its layout
        // drawable.
        try {
            GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.guid2);
            gifImg.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts the view's current drawable to GifDrawable and starts it.
     */
    @OnClick(R.id.bt)
    public void onViewClicked() {
        ((GifDrawable) gifImg.getDrawable()).start();
    }
}
