/*
 * Contract for a showcase outline: it sizes itself from a target, takes padding and draws at given
 * coordinates.
 */
package shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import uk.co.deanwild.materialshowcaseview.target.Target;

public interface Shape {

    int getHeight();

    void draw(Canvas canvas, Paint paint, int x, int y);

    void updateSize(Target box);

    void setPadding(int padding);
}
