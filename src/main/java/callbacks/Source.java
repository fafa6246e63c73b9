package callbacks;

import com.google.android.gms.tasks.Task;

import Task;

/**
 * A named source whose data comes back as a g of String, with one observer slot.
 */
public interface Source {
  g<String> getData();

  String getName();

  /**
   * Marker type with no methods; implementations receive it through setObserver.
   */
  interface Observer {}

  void setObserver(Observer observer);
}
