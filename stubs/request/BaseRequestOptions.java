// Stand-in for Glide's com.bumptech.glide.request.BaseRequestOptions under the code's short name; it is a real
// RequestOptions, so the generated options' overrides (which return this type) override the real builder methods.
package request;

public abstract class BaseRequestOptions extends com.bumptech.glide.request.RequestOptions {
}
