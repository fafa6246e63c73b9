/*
 * Rotates the bitmap held in a shared reference a quarter turn on each click, replaces the
 * reference with the result and shows it, so successive clicks build on each other.
 */
package photoeditor;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Ref;

/** Rotates the shown bitmap by 90 degrees on each click. */
public final class RotateBitmapListener implements View.OnClickListener {
    public final Ref.ObjectRef<Bitmap> imageBitmap;

    public final Matrix matrix;

    public final ImageView imageView;

    public RotateBitmapListener(Ref.ObjectRef<Bitmap> imageBitmap, Matrix matrix, ImageView imageView) {
        this.imageBitmap = imageBitmap;
        this.matrix = matrix;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        float centerX = imageBitmap.element.getWidth() / 2.0F;
        float centerY = imageBitmap.element.getHeight() / 2.0F;
        // The reset keeps the matrix a single 90-degree rotation; without it the rotations would
        // accumulate, and the second click would turn the image by 180 degrees.
        matrix.reset();
        matrix.postRotate(90.0F, centerX, centerY);
        Bitmap source = imageBitmap.element;
        // A 400 by 300 bitmap comes back as 300 by 400, with filtering applied.
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), imageBitmap.element.getHeight(), matrix, true);
        imageBitmap.element = rotated;
        imageView.setImageBitmap(rotated);
    }
}
