// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): a task of an ad.
package adcore;

public interface AdTask {
    void execute();
}
