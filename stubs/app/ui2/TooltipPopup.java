// Stand-in under the code's name for Facebook's login ToolTipPopup (served, final): holds the real popup; show() and
// hide() hand on to its show() / dismiss() (app/ui2/MultiTaskRunnable's kind 0 hides it). anchor, popupWindow and
// arrowHolder are its private anchorViewRef, popupWindow and popupContent (ArrowHolder = ToolTipPopup.PopupContentView
// with its topArrow / bottomArrow), read by reflection when this holder is made and after each show() / hide()
// (app/ui2/PopupScrollListener reads them).
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.facebook.login.widget.ToolTipPopup;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class TooltipPopup {
    public final ToolTipPopup popup;
    public WeakReference<View> anchor;
    public PopupWindow popupWindow;
    public ArrowHolder arrowHolder;

    public TooltipPopup(ToolTipPopup popup) {
        this.popup = popup;
        sync();
    }

    public void show() {
        popup.show();
        sync();
    }

    public void hide() {
        popup.dismiss();
        sync();
    }

    @SuppressWarnings("unchecked")
    private void sync() {
        anchor = (WeakReference<View>) field("anchorViewRef");
        popupWindow = (PopupWindow) field("popupWindow");
        Object content = field("popupContent");
        arrowHolder = content == null ? null : new ArrowHolder(content);
    }

    private Object field(String name) {
        try {
            Field f = ToolTipPopup.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(popup);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ToolTipPopup." + name, e);
        }
    }

    public static final class ArrowHolder {
        public final ImageView topArrow;
        public final ImageView bottomArrow;

        ArrowHolder(Object popupContent) {
            topArrow = arrow(popupContent, "getTopArrow");
            bottomArrow = arrow(popupContent, "getBottomArrow");
        }

        private static ImageView arrow(Object popupContent, String getter) {
            try {
                Method m = popupContent.getClass().getDeclaredMethod(getter);
                m.setAccessible(true);
                return (ImageView) m.invoke(popupContent);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("ToolTipPopup.PopupContentView." + getter, e);
            }
        }
    }
}
