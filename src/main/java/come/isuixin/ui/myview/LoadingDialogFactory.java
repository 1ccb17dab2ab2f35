package come.isuixin.ui.myview;

import android.content.Context;

import come.isuixin.R;

public class LoadingDialogFactory
{

    private static GifLoadingDialog loadingDialog = null;

    public static GifLoadingDialog create(Context context)
    {
        // Every call builds a new dialog. The static field only keeps the latest one and does not
        // dismiss earlier ones.
        loadingDialog = null;
        loadingDialog = new GifLoadingDialog(context, R.style.loading_dialog1);
        return loadingDialog;
    }
}
