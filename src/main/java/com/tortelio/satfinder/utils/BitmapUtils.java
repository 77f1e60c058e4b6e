/*
 * Captures a view's current rendering as a bitmap through its drawing cache, then prints it, saves
 * it as a JPEG file, or both, depending on the two flags. Printing goes through PrintHelper scaled
 * to fit the page. Saving compresses the bitmap at full quality in memory, writes it to a fixed
 * file in external storage and reports the outcome with a toast.
 */
package com.tortelio.satfinder.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.print.PrintHelper;

import com.tortelio.satfinder.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    public static void layoutToImage(final Context context, final View view, boolean isPrintPhoto, boolean isSaveJPG) {
        // Enabling and building the cache first lets getDrawingCache return a bitmap of the view
        // as currently drawn; the cache is left enabled afterwards.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        final Bitmap viewBitmap = view.getDrawingCache();
        // With both flags false nothing but the cache build happens; with both true the same
        // bitmap is printed first and then saved.
        if (isPrintPhoto)
            doPhotoPrint(context, viewBitmap);
        if (isSaveJPG)
            saveBitmapAsJPG(context, viewBitmap);
    }

    private static void saveBitmapAsJPG(final Context context, final Bitmap bitmap) {
        final Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");

        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting; the whole image is encoded into memory before
        // any file work.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // A fixed name at the external storage root means each save replaces the previous
        // Image.jpg.
        final File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Image.jpg");

        try {
            // An existing file is reused and its contents overwritten; if it cannot be created,
            // the error toast is shown instead.
            if (file.exists() || file.createNewFile()) {
                final FileOutputStream fo = new FileOutputStream(file);
                fo.write(bytes.toByteArray());
                fo.close();
                Toast.makeText(context, context.getString(R.string.image_saved), Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(context, context.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
        } catch (final IOException e) {
            e.printStackTrace();
            Toast.makeText(context, context.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
        }
    }

    private static void doPhotoPrint(final Context context, final Bitmap bitmap) {
        final PrintHelper photoPrinter = new PrintHelper(context);
        photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        photoPrinter.printBitmap("Photo Print", bitmap);
    }
}
