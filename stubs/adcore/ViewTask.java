// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): a task on an ad view.
package adcore;

public interface ViewTask {
    void execute();
}
