// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): what a loaded native ad says of
// itself: its template id (1 app install, 2 content, 3 custom template, 6 unified, 7 instream), the
// custom template's id and its click handler.
package ads;

public interface NativeAdInfo {
    int templateId();

    String customTemplateId();

    Object clickHandler();
}
