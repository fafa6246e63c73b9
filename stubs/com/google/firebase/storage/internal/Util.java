// Stand-in for com.google.firebase.storage.internal.Util (Firebase Storage): turns a gs:// or https storage URL
// into the gs://bucket/path Uri.
package com.google.firebase.storage.internal;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

public final class Util {
    private Util() {}

    public static Uri normalize(String s) throws UnsupportedEncodingException {
        if (TextUtils.isEmpty(s)) return null;
        String lower = s.toLowerCase(Locale.US);
        if (lower.startsWith("gs://")) {
            String rest = s.substring(5);
            int slash = rest.indexOf('/');
            String bucket = slash < 0 ? rest : rest.substring(0, slash);
            String path = slash < 0 ? "" : rest.substring(slash + 1);
            while (path.startsWith("/")) path = path.substring(1);
            while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            return new Uri.Builder().scheme("gs").authority(bucket).encodedPath(path.isEmpty() ? "" : "/" + Uri.encode(path, "/")).build();
        }
        Uri uri = Uri.parse(s);
        String scheme = uri.getScheme();
        // Unlike Firebase Storage, which checks an http(s) URL's host, this stub accepts any host
        // and takes the bucket after the first "/b/" in the path.
        if (scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
            // https://<host>/v0/b/<bucket>/o/<path>
            String encoded = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
            int b = encoded.indexOf("/b/");
            int o = encoded.indexOf("/o/");
            if (b < 0) throw new IllegalArgumentException("Firebase Storage URLs must point to an object in your Storage Bucket. Please obtain a URL using the Firebase Console or getDownloadUrl().");
            String bucket = o < 0 ? encoded.substring(b + 3) : encoded.substring(b + 3, o);
            String path = o < 0 ? "" : URLDecoder.decode(encoded.substring(o + 3), "UTF-8");
            return normalize("gs://" + bucket + "/" + path);
        }
        throw new IllegalArgumentException("Firebase Storage URLs must point to an object in your Storage Bucket. Please obtain a URL using the Firebase Console or getDownloadUrl().");
    }
}
