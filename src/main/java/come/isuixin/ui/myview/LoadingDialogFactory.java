package come.isuixin.ui.myview;

import android.content.Context;

import come.isuixin.R;

public class LoadingDialogFactory
{

    public static GifLoadingDialog create(Context context)
    {
        // Every call builds a new dialog and keeps none, so the caller's activity is not held.
        return new GifLoadingDialog(context, R.style.loading_dialog1);
    }
}
