// Stand-in under the code's name for an unidentified library's signal (trigger).
package tasks;

public interface Signal {
    void trigger();
}
