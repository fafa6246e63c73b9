// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): told of a future's outcome.
package cc;

public interface nb1 {
    void onSuccess(Object value);

    void onFailure(Throwable t);
}
