package com.prinotro.holybiblewomen.controller.graphish;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Turns an icon resource into the Bitmap that the lists and the home grid show.
 */
public class ImageIconBitmap {

    /**
     * selected is the selection state; 0, not selected, gives the icon as drawn.
     */
    public static Bitmap createSelectedBitmap(Resources resources, int drawableId, int selected) {
        return BitmapFactory.decodeResource(resources, drawableId);
    }
}
