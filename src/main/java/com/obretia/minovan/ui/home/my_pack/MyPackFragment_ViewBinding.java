/*
 * Binds the settings button in MyPackFragment's view so that a click runs the fragment's
 * onSettingsClick().
 */
package com.obretia.minovan.ui.home.my_pack;

import android.view.View;

import butterknife.Unbinder;

import com.obretia.minovan.R;

import app.debounce.DebouncedClickListener;
import butterknife.internal.Utils;

public final class MyPackFragment_ViewBinding implements Unbinder {
  public View viewBtnMyPackSettings;

  public MyPackFragment_ViewBinding(final MyPackFragment target, View source) {
    // findRequiredView throws if btnMyPackSettings is absent, naming the method in its message;
    // unbind() leaves the listener in place.
    viewBtnMyPackSettings = Utils.findRequiredView(source, R.id.btnMyPackSettings, "method 'onSettingsClick'");
    viewBtnMyPackSettings.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onSettingsClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
