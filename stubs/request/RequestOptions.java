// Stand-in for Glide's com.bumptech.glide.request.RequestOptions under the code's short name: R8's short builder
// names hand on to the real methods. b/z are not identified for sure.
package request;

public class RequestOptions extends BaseRequestOptions {
    public BaseRequestOptions apply(BaseRequestOptions options) {
        return (BaseRequestOptions) super.apply(options);
    }

    public BaseRequestOptions b() {
        return (BaseRequestOptions) centerCrop();
    }

    public BaseRequestOptions d_4() {
        return (BaseRequestOptions) super.clone();
    }

    public BaseRequestOptions i() {
        return (BaseRequestOptions) lock();
    }

    public BaseRequestOptions j() {
        return (BaseRequestOptions) optionalCenterCrop();
    }

    public BaseRequestOptions k() {
        return (BaseRequestOptions) optionalCenterInside();
    }

    public BaseRequestOptions l() {
        return (BaseRequestOptions) optionalFitCenter();
    }

    public BaseRequestOptions r(int resourceId) {
        return (BaseRequestOptions) placeholder(resourceId);
    }

    public BaseRequestOptions w(boolean skip) {
        return (BaseRequestOptions) skipMemoryCache(skip);
    }

    public BaseRequestOptions z(boolean flag) {
        return (BaseRequestOptions) useAnimationPool(flag);
    }
}
