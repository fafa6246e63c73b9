// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the ad HTML validator, which talks to
// its page through a message channel.
package ads;

public class HtmlValidator {
    public final MessageChannel channel;

    public HtmlValidator(MessageChannel channel) {
        this.channel = channel;
    }
}
