/*
 * Caches one AdMob interstitial and a queue of native ads in static thread-safe holders, each
 * stamped with its load time so that stale ads are dropped. loadInterstitialAd and
 * loadNativeAdObject fill these caches, and loading flags keep at most one request of each kind in
 * flight. showInterstitialIfLoaded and loadNativeAd use up the cached ads and start the next load.
 * isShownAds is a separate persisted counter that lets callers show ads on one call in three.
 */
package com.valmenix.gen.video.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.valmenix.gen.video.R;
import com.valmenix.gen.video.ui.activity.MyApplication;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;

public class AppAdsHelper {

  /**
   * Preloaded native ads paired with their load time in milliseconds; preloading keeps at most one
   * ad here.
   */
  private static final Queue<Pair<NativeAd, Long>> QUEUE = new ConcurrentLinkedQueue<>();
  /**
   * Set for both preloads and direct loads, so a preload request is skipped while a direct load is
   * pending.
   */
  private static final AtomicBoolean IS_NATIVE_LOADING = new AtomicBoolean();
  /**
   * Taking the ad sets this to null, so each cached interstitial is shown at most once.
   */
  private static final AtomicReference<Pair<InterstitialAd, Long>> INTERSTITIAL_AD = new AtomicReference<>();
  private static final AtomicBoolean IS_INTERSTITIAL_LOADING = new AtomicBoolean();

  public static void loadInterstitialAd() {
    try {
      if (INTERSTITIAL_AD.get() != null) return;
      // getAndSet checks and claims the flag in one atomic step, so two concurrent callers cannot
      // both start a request.
      if (IS_INTERSTITIAL_LOADING.getAndSet(true)) return;
      Context context = MyApplication.getInstance();
      InterstitialAd.load(context, context.getString(R.string.admob_interstitial), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
          INTERSTITIAL_AD.set(new Pair<>(interstitialAd, System.currentTimeMillis()));
          IS_INTERSTITIAL_LOADING.set(false);
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
          IS_INTERSTITIAL_LOADING.set(false);
        }
      });
    } catch (Exception e) {
      // If building or starting the request throws, the flag is cleared so that later calls can
      // retry.
      IS_INTERSTITIAL_LOADING.set(false);
    }
  }

  public static void showInterstitialIfLoaded(FragmentActivity activity, InterstitialCallback callback) {
    try {
      Pair<InterstitialAd, Long> pair = INTERSTITIAL_AD.getAndSet(null);
      // With nothing cached, the pair is null and this access throws, so the catch reports false
      // and reloads. A cached ad older than 4 hours is discarded instead of shown.
      if (isAdExpired(pair.second, 4)) {
        loadInterstitialAd();
        if (callback != null) callback.onContinue(false);
        return;
      }
      Preconditions.checkNotNull(pair.first, "Ad is not loaded");
      pair.first.setFullScreenContentCallback(new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
          if (callback != null) callback.onContinue(true);
          loadInterstitialAd();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
          if (callback != null) callback.onContinue(false);
          INTERSTITIAL_AD.set(null);
          loadInterstitialAd();
        }
      });
      pair.first.show(activity);
    } catch (Exception e) {
      if (callback != null) callback.onContinue(false);
      loadInterstitialAd();
    }

  }

  /**
   * For example, an ad loaded 5 hours ago with hours 4 counts as expired, and one loaded 3 hours
   * ago does not.
   */
  private static boolean isAdExpired(long time, int hours) {
    return new DateTime(time).plusHours(hours).isBeforeNow();
  }

  /**
   * Renders the ad through AppTemplateAds and replaces the container's content. It also registers
   * an observer that removes itself and destroys the ad when owner is destroyed.
   */
  public static void loadNativeAd(Context context, LifecycleOwner owner, FrameLayout adParent, Boolean isMedia, Boolean isBody, int layoutResId, NativeAdCallback callback) {
    loadNativeAdObject(owner, new NativeAdObjectCallback() {
      @Override
      public void onAdLoaded(@NonNull NativeAd nativeAd) {
        View nativeAdView = AppTemplateAds.loadNativeAd(context, nativeAd, isMedia, isBody, layoutResId);
        addToLayout(adParent, nativeAdView);
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
          @Override
          public void onDestroy(@NonNull LifecycleOwner owner) {
            owner.getLifecycle().removeObserver(this);
            nativeAd.destroy();
          }
        });
        if (callback != null) callback.onAdLoaded();
      }

      @Override
      public void onAdLoadFailed(@NonNull LoadAdError loadAdError) {
        if (callback != null) callback.onAdLoadFailed();
      }
    });
  }

  /**
   * With a real owner and callback, a queued ad is served first. An expired queued ad is dropped
   * and the method recurses until a fresh ad is found or the queue is empty, and then a network
   * load follows. Exceptions in either phase are swallowed.
   */
  public static void loadNativeAdObject(LifecycleOwner owner, NativeAdObjectCallback callback) {
    // Without an owner or callback the ad is only preloaded into the queue
    boolean onlyPreLoad = callback == null || owner == null;
    try {
      if (onlyPreLoad) {
        // The queued ad and the pending request count together, so preloading stops once either
        // exists.
        if (QUEUE.size() + (IS_NATIVE_LOADING.get() ? 1 : 0) >= 1) {
          return;
        }
      } else {
        if (QUEUE.size() > 0) {
          Pair<NativeAd, Long> pair = QUEUE.remove();
          if (isAdExpired(pair.second, 1)) {
            loadNativeAdObject(owner, callback);
            return;
          }
          callback.onAdLoaded(pair.first);
          loadNativeAdObject(null, null);
          return;
        }
      }
    } catch (Exception ignored) {
    }
    try {
      IS_NATIVE_LOADING.set(true);
      Context context = MyApplication.getInstance();
      new AdLoader.Builder(context, context.getString(R.string.admob_native))
              .forNativeAd(nativeAd -> {
                // An ad that arrives after the owner was destroyed is queued for the next caller
                // instead of being delivered to a finished screen.
                if (onlyPreLoad || owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                  QUEUE.add(new Pair<>(nativeAd, System.currentTimeMillis()));
                } else {
                  callback.onAdLoaded(nativeAd);
                }
                IS_NATIVE_LOADING.set(false);
                // Each successful load triggers a preload so that a spare ad is ready.
                loadNativeAdObject(null, null);
              })
              .withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                  // Only direct loads report failure to the callback; a failed preload just clears
                  // the flag, and no retry is scheduled here.
                  if (!onlyPreLoad) {
                    callback.onAdLoadFailed(loadAdError);
                  }
                  IS_NATIVE_LOADING.set(false);
                }
              })
              .build().loadAd(new AdRequest.Builder().build());
    } catch (Exception ignored) {
    }
  }

  public static class Pair<K, V> {
    public K first;
    public V second;

    public Pair(K a, V b) {
      first = a;
      second = b;
    }
  }

  public static void addToLayout(FrameLayout frameLayout, View ad) {
    try {
      frameLayout.removeAllViews();
      frameLayout.addView(ad);
      frameLayout.setVisibility(View.VISIBLE);
    } catch (Exception ignored) {
    }
  }

  // The counter cycles 0..2; ads are shown only when it was 0
  public static boolean isShownAds(Context context, boolean isCountApplicable) {
    SharedPreferences sharedPreferences = context.getSharedPreferences("memeads", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    // When counting does not apply, a stored 0 or 2 returns false without advancing the counter.
    if (!isCountApplicable) {
      if (sharedPreferences.getInt("count", 0) == 2 || sharedPreferences.getInt("count", 0) == 0) {
        return false;
      }
    }
    // Worked cycle: a stored 0 returns true and stores 1, a stored 1 returns false and stores 2,
    // and a stored 2 returns false and wraps to 0 because 3 exceeds 2.
    int mCount = sharedPreferences.getInt("count", 0);
    boolean isFirst = mCount == 0;
    mCount += 1;
    if (mCount <= 2) {
      editor.putInt("count", mCount).apply();
    } else {
      editor.putInt("count", 0).apply();
    }
    return isFirst;
  }

  /**
   * The callback gets true only after the interstitial was shown and dismissed; false means the
   * caller continues without an ad.
   */
  public interface InterstitialCallback {
    void onContinue(boolean canShow);
  }

  public interface NativeAdCallback {
    void onAdLoaded();

    default void onAdLoadFailed() {
    }
  }

  public interface NativeAdObjectCallback {
    void onAdLoaded(@NonNull NativeAd nativeAd);

    default void onAdLoadFailed(@NonNull LoadAdError loadAdError) {
    }
  }
}
