/*
 * Helpers the screens share for window setup, int preferences, starting an activity for a result,
 * and ads. All preference reads and writes use the same private "MyPref" file, so a value put by
 * one screen is read by another. The interstitial is static and outlives any one helper instance,
 * so one screen can load or preload it and another show it later.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AppHelper {

    // One interstitial for the app: a screen may show the one another screen loaded.
    private static InterstitialAd interstitial;

    /**
     * Both calls must come before the activity's setContentView, since window features cannot be
     * requested once content is set.
     */
    public void applyScreenSettings(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public int getPreferenceInt(Context context, String key) {
        // Returns 0 when the key was never written, so a missing key cannot be told apart from a
        // stored 0.
        return context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt(key, 0);
    }

    public void putPreferenceInt(Context context, int value, String key) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getPreferenceInt already sees the new value.
        context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public void openActivity(int requestCode, Activity activity, Class<?> activityClass) {
        // The result comes back to the given activity's onActivityResult with this requestCode.
        activity.startActivityForResult(new Intent(activity, activityClass), requestCode);
    }

    public View createAdView(Context context) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    public void loadInterstitial(Activity activity) {
        // Replaces any interstitial already held, whether loaded or not.
        interstitial = new InterstitialAd(activity);
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    public void preloadInterstitial(Activity activity) {
        if (interstitial == null) {
            loadInterstitial(activity);
        }
    }

    public void showInterstitial(Activity activity) {
        // When no ad was loaded or it is still loading, this does nothing and starts no load.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
