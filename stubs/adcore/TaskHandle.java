// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the handle of a running task in the
// runtime's task registry.
package adcore;

public final class TaskHandle {
    public final String name;

    public TaskHandle(String name) {
        this.name = name;
    }
}
