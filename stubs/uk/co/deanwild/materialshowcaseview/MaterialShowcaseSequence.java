// Stand-in for MaterialShowcaseView's uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence: shows its
// showcases one after the other (single-use ones already shown are skipped). The queue keeps the code's name `a`.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;

import java.util.LinkedList;

public class MaterialShowcaseSequence {
    public final LinkedList<MaterialShowcaseView> a = new LinkedList<>();
    private final Activity activity;

    public MaterialShowcaseSequence(Activity activity) {
        this.activity = activity;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView showcase) {
        a.add(showcase);
        return this;
    }

    public void start() {
        showNext();
    }

    private void showNext() {
        while (!a.isEmpty() && !activity.isFinishing()) {
            MaterialShowcaseView next = a.remove();
            next.setOnDismissed(this::showNext);
            if (next.show(activity)) {
                return;
            }
        }
    }
}
