package callbacks;

import com.google.android.gms.tasks.Task;

/**
 * A named source whose data comes back as a Task of String, with one observer slot.
 */
public interface Source {
  Task<String> getData();

  String getName();

  /**
   * Marker type with no methods; implementations receive it through setObserver.
   */
  interface Observer {}

  void setObserver(Observer observer);
}
