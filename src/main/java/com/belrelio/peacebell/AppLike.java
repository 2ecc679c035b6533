/*
 * Sets up process-wide state once, before any screen runs: the account preferences, the
 * foreground-activity tracker, the image loader and the Retrofit client of the account API. The
 * rest of the app reaches that client through the static getApiService. The client stamps every
 * request with the stored user token, so callers never pass sign-in state themselves.
 */
package com.belrelio.peacebell;

import android.app.Application;
import android.util.Log;

import com.belrelio.peacebell.http.account.AccountApi;
import com.belrelio.peacebell.ui.base.ActivityTracker;
import com.belrelio.peacebell.utils.AccountPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: sets up once what every screen uses, and the client of the service.
 */
public class AppLike extends Application {

    /**
     * Null until onCreate runs; Android creates the Application before any activity, so screens
     * find it set.
     */
    private static AccountApi apiService;

    @Override
    public void onCreate() {
        super.onCreate();
        // Prefs come first because the interceptor built below reads the token from them on every
        // request.
        AccountPrefs.init(this);
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // The singleton is initialised only once; a second init is skipped.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        // The service's address is a setting: the system property, else the resource.
        String baseUrl = System.getProperty("peacebell.baseUrl", getString(R.string.base_url));
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", AccountPrefs.getUserToken()).build()))
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(AccountApi.class);
    }

    public static AccountApi getApiService() {
        return apiService;
    }

    public static void log(String message) {
        Log.d("PeaceBell", message);
    }
}
