/*
 * Cuts a tall bitmap into horizontal strips no taller than 4000 pixels and returns them in
 * top-to-bottom order. A bitmap of 4000 pixels or less is returned as the only item, without being
 * split.
 */
package come.isuixin.util;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 *Pkg：come.isuixin.util
 *Desction：Bitmap分割器
 */

public class BitmapSplitter {

    /**
     * 按照每块的最大高度分成大块
     */
    public static ArrayList<Bitmap> splitBitmap(Bitmap bitmap) {
        ArrayList<Bitmap> retList = new ArrayList<>();
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int MAX_HEIGHT = 4000;

        int splitPieces;
        // Ceiling division: a height of 9000 gives 9000/4000 = 2, plus 1, so 3 pieces of 4000,
        // 4000 and 1000; a height of 8000 gives exactly 2.
        if (height % MAX_HEIGHT == 0) {
            splitPieces = height / MAX_HEIGHT;
        } else {
            splitPieces = (height / MAX_HEIGHT) + 1;
        }

        if(height > MAX_HEIGHT) {
            for (int i = 0; i < splitPieces; i++) {
                Bitmap bitmapPiece;
                if (i != splitPieces - 1) {
                    bitmapPiece = Bitmap.createBitmap(bitmap, 0, i * MAX_HEIGHT, width, MAX_HEIGHT);
                } else {
                    bitmapPiece = Bitmap.createBitmap(bitmap, 0, i * MAX_HEIGHT, width, height - i * MAX_HEIGHT);
                }
                retList.add(bitmapPiece);
            }
        }else {
            retList.add(bitmap);
        }
        return retList;
    }
}
