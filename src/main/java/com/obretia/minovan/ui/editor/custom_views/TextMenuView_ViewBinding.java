/*
 * Wires the text menu's edit, font, color and font-style buttons to the matching target methods
 * through debounced click listeners, keeping each found view in a field of this object. Unlike the
 * other menu bindings, no button is stored in the target, so the target only receives clicks.
 * Every lookup is required, so a layout missing any of the four ids throws during construction,
 * and the buttons after it are never wired.
 */
package com.obretia.minovan.ui.editor.custom_views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretia.minovan.R;

public final class TextMenuView_ViewBinding implements Unbinder {
  public View editView;
  public View fontView;
  public View colorView;
  public View fontStyleView;

  public TextMenuView_ViewBinding(final TextMenuView target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.btnEdit, "method 'onEditClick'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFont, "method 'onFontClick'");
    fontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFontClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnColor, "method 'onColorClick'");
    colorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFontStyle, "method 'onFontStyleClick'");
    fontStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFontStyleClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
