/*
 * Finds the guest, Google and Facebook buttons in LoginActivity's view and attaches a listener to
 * each that calls the matching handler on the activity.
 */
package com.obretia.minovan.ui.login;

import android.view.View;

import butterknife.Unbinder;

import com.obretia.minovan.R;

import app.debounce.DebouncedClickListener;
import butterknife.internal.Utils;

public final class LoginActivity_ViewBinding implements Unbinder {
  public View viewBtnGuest;
  public View viewBtnGoogle;
  public View viewBtnFacebook;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // Lookups run in order, and findRequiredView throws on the first missing id, so buttons bound
    // before it keep their listeners while later ones get none.
    viewBtnGuest = Utils.findRequiredView(source, R.id.btnGuest, "method 'onGuestClick'");
    viewBtnGuest.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onGuestClick();
      }
    });
    viewBtnGoogle = Utils.findRequiredView(source, R.id.btnGoogle, "method 'onGoogleClick'");
    viewBtnGoogle.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onGoogleClick();
      }
    });
    viewBtnFacebook = Utils.findRequiredView(source, R.id.btnFacebook, "method 'onFacebookClick'");
    viewBtnFacebook.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onFacebookClick();
      }
    });
  }

  /**
   * Does nothing, so the views and listeners stay attached.
   */
  @Override
  public void unbind() {
  }
}
