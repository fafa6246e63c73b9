/*
 * Binds the brush picker. The recycler view goes into the target, then five size buttons and a
 * hide button are each found by id, kept in this object's fields and wired to the target's click
 * methods. The size buttons are also stored in the target's fields, cast to AppCompatImageButton,
 * so the picker can work with them; the hide button only gets a listener. The steps run in order
 * during the constructor, and any required view that is missing or of the wrong type aborts
 * binding with an exception.
 */
package com.obretia.minovan.ui.editor.custom_views;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretia.minovan.R;

public final class BrushPickerView_ViewBinding implements Unbinder {
  public View size1View;
  public View size2View;
  public View size3View;
  public View size4View;
  public View size5View;
  public View hideView;

  public BrushPickerView_ViewBinding(final BrushPickerView target, View source) {
    View view;
    // This lookup uses plain findViewById rather than the required check, so a layout without this
    // id leaves mRecyclerView null instead of throwing.
    target.mRecyclerView = Utils.castView(source.findViewById(R.id.recyclerView), R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.size1, "method 'onSizeClick1'");
    target.mSize1 = Utils.castView(view, R.id.size1, "field 'mSize1'", AppCompatImageButton.class);
    size1View = view;
    // Debounced listeners drop a repeat tap that arrives before the previous click has been
    // handled, so a quick double tap picks a size only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSizeClick1();
      }
    });
    view = Utils.findRequiredView(source, R.id.size2, "method 'onSizeClick2'");
    target.mSize2 = Utils.castView(view, R.id.size2, "field 'mSize2'", AppCompatImageButton.class);
    size2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSizeClick2();
      }
    });
    view = Utils.findRequiredView(source, R.id.size3, "method 'onSizeClick3'");
    target.mSize3 = Utils.castView(view, R.id.size3, "field 'mSize3'", AppCompatImageButton.class);
    size3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSizeClick3();
      }
    });
    view = Utils.findRequiredView(source, R.id.size4, "method 'onSizeClick4'");
    target.mSize4 = Utils.castView(view, R.id.size4, "field 'mSize4'", AppCompatImageButton.class);
    size4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSizeClick4();
      }
    });
    view = Utils.findRequiredView(source, R.id.size5, "method 'onSizeClick5'");
    target.mSize5 = Utils.castView(view, R.id.size5, "field 'mSize5'", AppCompatImageButton.class);
    size5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSizeClick5();
      }
    });
    view = Utils.findRequiredView(source, R.id.hide, "method 'onHideClick'");
    hideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
