package shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface Shape {

    int getHeight();

    /**
     * x and y are the center point that each shape offsets its drawing from.
     */
    void draw(Canvas canvas, Paint paint, int x, int y);

    void updateSize(dn.a_2 box);

    void setPadding(int padding);
}
