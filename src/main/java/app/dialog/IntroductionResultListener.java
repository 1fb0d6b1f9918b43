/*
 * Handles fragment results for the main activity. When the result key is introduction, it marks
 * the admission entry as shown in the app state's shared preferences, so the introduction is
 * recorded as seen. Other keys and the bundle contents are ignored.
 */
package app.dialog;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.action.AppState;

import extensions.Extensions;

import kotlin.jvm.internal.Intrinsics;

import store.StateStore;

public final class IntroductionResultListener
  implements FragmentResultListener
{
  public final MainActivity screen;

  @Override
  public final void onFragmentResult(final String        requestKey, final Bundle        bundle)
  {
    MainActivity activity = this.screen;

    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNullParameter(requestKey, "requestKey");
    Intrinsics.checkNotNullParameter(bundle, "bundle");

    // Each missing link (store, state or preferences) ends the method quietly without marking
    // anything.
    if (Intrinsics.areEqual(requestKey, "introduction")) {
      StateStore store = activity.getAppState();
      if (store != null) {
        AppState state = (AppState)store.state;
        if (state != null) {
          SharedPreferences prefs = state.sharedPreferences;
          if (prefs != null) {
            Extensions.markShown(prefs, "admission");
          }
        }
      }
    }
  }

  public IntroductionResultListener(
    final MainActivity screen)
  {
    this.screen = screen;
  }
}
