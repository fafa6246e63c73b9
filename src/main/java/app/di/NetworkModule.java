/*
 * Builds the network objects in a chain: a logging interceptor goes into an OkHttpClient, and that
 * client with a Gson converter factory builds the Retrofit TenorApi. Separately, a
 * SharedPreferences is wrapped as UserPrefs.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import app.download.UserPrefs;
import app.tenor.TenorApi;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the HTTP client, the Tenor API and the user's preferences.
 */
public final class NetworkModule {

    public Interceptor provideInterceptor(Context context) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC logs only the request line and the response status line with timing, with no
        // headers or bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return interceptor;
    }

    public OkHttpClient provideHttpClient(Interceptor interceptor) {
        // Connect and read each give up after 30 seconds. The interceptor is added as an
        // application interceptor, so it sees each call once, not each redirect or retry.
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();
    }

    public Converter.Factory provideConverterFactory() {
        return GsonConverterFactory.create(new Gson());
    }

    /**
     * The base URL is read once here, from the tenor.base_url system property or the string
     * resource, so changing either later does not affect an already built TenorApi.
     */
    public TenorApi provideTenorApi(Context context, OkHttpClient client, Converter.Factory converter) {
        return new Retrofit.Builder()
                .baseUrl(TenorApi.Companion.baseUrl(context))
                .addConverterFactory(converter)
                .client(client)
                // the callbacks set LiveData values: on the main thread, as Retrofit does on Android
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build()
                .create(TenorApi.class);
    }

    public UserPrefs provideUserPrefs(SharedPreferences preferences) {
        return new UserPrefs(preferences);
    }
}
