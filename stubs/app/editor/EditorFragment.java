// Stand-in for an unidentified library class the code names app.editor.EditorFragment (app/tasks/TaskRunner's
// kind 1 posts its refresh; app/ui2/MultiTaskRunnable's kind 1 starts its worker): nothing in the app holds one.
package app.editor;

public class EditorFragment {
    /** How many times refresh ran. */
    public int refreshCount;

    public static void refresh(EditorFragment fragment) {
        fragment.refreshCount++;
    }
}
