/*
 * Binds the decor picker: its recycler view goes into the target, and a debounced listener on the
 * hide button calls the target's onHideClick.
 */
package com.obretia.minovan.ui.editor.custom_views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretia.minovan.R;

public final class DecorPickerView_ViewBinding implements Unbinder {
  public View hideView;

  public DecorPickerView_ViewBinding(final DecorPickerView target, View source) {
    View view;
    // A missing recycler id yields a null field, while a missing hide button throws at the next
    // lookup.
    target.mRecyclerView = Utils.castView(source.findViewById(R.id.recyclerView), R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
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
