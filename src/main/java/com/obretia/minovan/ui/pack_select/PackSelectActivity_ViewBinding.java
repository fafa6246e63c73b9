/*
 * Binds PackSelectActivity's list, create-pack button and empty-state view straight into the
 * activity's fields, and routes create-button clicks to onCreateClick().
 */
package com.obretia.minovan.ui.pack_select;

import android.view.View;

import butterknife.Unbinder;

import com.obretia.minovan.R;
import com.obretia.minovan.base.CustomRecyclerView;

import app.debounce.DebouncedClickListener;
import butterknife.internal.Utils;

public final class PackSelectActivity_ViewBinding implements Unbinder {
  public View viewBtnCreatePack;

  public PackSelectActivity_ViewBinding(final PackSelectActivity target, View source) {
    View view;
    // The list and the empty-state view use findViewById rather than findRequiredView, so unlike
    // the button they need not exist.
    target.mRecyclerView = Utils.castView(source.findViewById(R.id.recyclerView), R.id.recyclerView, "field 'mRecyclerView'", CustomRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnCreatePack, "method 'onCreateClick'");
    // The same button view is stored both in the activity and in this binding.
    target.mBtnCreatePack = view;
    viewBtnCreatePack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onCreateClick();
      }
    });
    target.mNoItemsView = source.findViewById(R.id.noItemsView);
  }

  @Override
  public void unbind() {
  }
}
