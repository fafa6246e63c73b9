// Stand-in for MaterialShowcaseView's uk.co.deanwild.materialshowcaseview.MaterialShowcaseView (not served): a
// dimmed overlay over the activity with a hole of the given shape around a target view, a content text and a
// dismiss text. A single-use showcase is shown once (PrefsManager remembers it). The shapes are the app's
// shapes.Shape copies. Fields the app's code sets directly keep the names it gives them: F shape, E target,
// K shape padding, b0 animation factory, d0 use fade, h0 single use, i0 prefs.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import shapes.CircleShape;
import shapes.Shape;
import uk.co.deanwild.materialshowcaseview.target.Target;
import uk.co.deanwild.materialshowcaseview.target.ViewTarget;

public class MaterialShowcaseView extends FrameLayout {
    private static final long FADE_DURATION = 300;

    public Shape F;
    public Target E;
    public int K = 10;
    public IAnimationFactory b0;
    public boolean d0;
    public boolean h0;
    public PrefsManager i0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LinearLayout contentBox;
    private final TextView contentTextView;
    private final TextView dismissButton;
    private int maskColour = Color.parseColor("#dd335075");
    private boolean dismissOnTouch;
    private boolean targetTouchable;
    private boolean dismissOnTargetTouch = true;
    private long delay;
    private boolean shown;
    private boolean dismissed;
    private Runnable onDismissed;

    public MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        int padding = dp(16);
        contentBox = new LinearLayout(context);
        contentBox.setOrientation(LinearLayout.VERTICAL);
        contentBox.setPadding(padding, padding, padding, padding);
        contentTextView = new TextView(context);
        contentTextView.setTextColor(Color.WHITE);
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        dismissButton = new TextView(context);
        dismissButton.setTextColor(Color.parseColor("#ffcc00"));
        dismissButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        dismissButton.setPadding(0, padding, 0, 0);
        dismissButton.setVisibility(GONE);
        dismissButton.setOnClickListener(v -> hide());
        contentBox.addView(contentTextView);
        contentBox.addView(dismissButton);
        addView(contentBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setTarget(Target target) {
        this.E = target;
        if (F != null && target != null) {
            F.updateSize(target);
        }
        requestLayout();
        invalidate();
    }

    public void setShape(Shape shape) {
        this.F = shape;
    }

    public void setAnimationFactory(IAnimationFactory animationFactory) {
        this.b0 = animationFactory;
    }

    public void setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
    }

    public void setTargetTouchable(boolean targetTouchable) {
        this.targetTouchable = targetTouchable;
    }

    public void setDismissOnTargetTouch(boolean dismissOnTargetTouch) {
        this.dismissOnTargetTouch = dismissOnTargetTouch;
    }

    public void setDismissText(CharSequence dismissText) {
        dismissButton.setText(dismissText);
        dismissButton.setVisibility(dismissText == null || dismissText.length() == 0 ? GONE : VISIBLE);
    }

    public void setContentText(CharSequence contentText) {
        contentTextView.setText(contentText);
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setMaskColour(int maskColour) {
        this.maskColour = maskColour;
    }

    public void singleUse(String showcaseID) {
        h0 = true;
        i0 = new PrefsManager(getContext(), showcaseID);
    }

    public boolean hasFired() {
        return h0 && i0 != null && i0.hasFired();
    }

    void setOnDismissed(Runnable onDismissed) {
        this.onDismissed = onDismissed;
    }

    /** Adds the overlay to the activity's window after the delay; false when a single-use showcase was shown. */
    public boolean show(Activity activity) {
        if (hasFired()) {
            return false;
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        setVisibility(INVISIBLE);
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        handler.postDelayed(() -> {
            if (dismissed) {
                return;
            }
            shown = true;
            setVisibility(VISIBLE);
            if (b0 == null) {
                b0 = d0 ? new FadeAnimationFactory() : new CircularRevealAnimationFactory();
            }
            b0.fadeInView(this, FADE_DURATION);
        }, delay);
        return true;
    }

    public boolean isShowing() {
        return shown && !dismissed;
    }

    /** Dismisses the overlay; a single-use showcase is remembered as shown. */
    public void hide() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        // The library marks a single-use showcase as fired inside show(), so it counts as seen
        // even if it is never dismissed. This stub marks it only here in hide(), so a showcase
        // that is never dismissed is shown again next time.
        if (h0 && i0 != null) {
            i0.setFired();
        }
        Runnable remove = () -> {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
            }
            if (onDismissed != null) {
                onDismissed.run();
            }
        };
        if (b0 != null && shown) {
            b0.fadeOutView(this, FADE_DURATION, remove);
        } else {
            remove.run();
        }
    }

    private Rect targetBoundsInView() {
        if (E == null) {
            return null;
        }
        Rect bounds = new Rect(E.getBounds());
        int[] own = new int[2];
        getLocationInWindow(own);
        bounds.offset(-own[0], -own[1]);
        return bounds;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Rect target = targetBoundsInView();
        if (target == null) {
            return;
        }
        int shapeHalf = F == null ? 0 : F.getHeight() / 2 + K;
        if (target.centerY() < getHeight() / 2) {
            contentBox.setY(target.centerY() + shapeHalf);
        } else {
            contentBox.setY(Math.max(0, target.centerY() - shapeHalf - contentBox.getHeight()));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(maskColour);
        Rect target = targetBoundsInView();
        if (target != null && F != null) {
            F.updateSize(E);
            F.draw(canvas, eraser, target.centerX(), target.centerY());
        }
        canvas.restoreToCount(layer);
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect target = targetBoundsInView();
        // The library hides on any touch event when dismissOnTouch is set, whether or not the
        // touch falls on the target. This stub hides only on ACTION_UP, and on a touchable target
        // only if dismissOnTargetTouch is set.
        if (targetTouchable && target != null && target.contains((int) event.getX(), (int) event.getY())) {
            if (dismissOnTargetTouch && event.getActionMasked() == MotionEvent.ACTION_UP) {
                hide();
            }
            return false;
        }
        if (dismissOnTouch && event.getActionMasked() == MotionEvent.ACTION_UP) {
            hide();
        }
        return true;
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialShowcaseView showcaseView;

        public Builder(Activity activity) {
            this.activity = activity;
            this.showcaseView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            showcaseView.setTarget(new ViewTarget(target));
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            showcaseView.setDismissOnTouch(dismissOnTouch);
            return this;
        }

        public Builder setTargetTouchable(boolean targetTouchable) {
            showcaseView.setTargetTouchable(targetTouchable);
            return this;
        }

        public Builder setDismissOnTargetTouch(boolean dismissOnTargetTouch) {
            showcaseView.setDismissOnTargetTouch(dismissOnTargetTouch);
            return this;
        }

        public Builder setDelay(int delayInMillis) {
            showcaseView.setDelay(delayInMillis);
            return this;
        }

        public Builder setDismissText(CharSequence dismissText) {
            showcaseView.setDismissText(dismissText);
            return this;
        }

        public Builder setContentText(CharSequence contentText) {
            showcaseView.setContentText(contentText);
            return this;
        }

        public Builder singleUse(String showcaseID) {
            showcaseView.singleUse(showcaseID);
            return this;
        }

        public MaterialShowcaseView build() {
            if (showcaseView.F == null) {
                showcaseView.setShape(new CircleShape(showcaseView.E));
            }
            if (showcaseView.b0 == null) {
                showcaseView.setAnimationFactory(showcaseView.d0 ? new FadeAnimationFactory()
                        : new CircularRevealAnimationFactory());
            }
            showcaseView.F.setPadding(showcaseView.K);
            return showcaseView;
        }

        public MaterialShowcaseView show() {
            build().show(activity);
            return showcaseView;
        }
    }
}
