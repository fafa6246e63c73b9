/*
 * Wires the four image buttons of the addition menu to the given target: for each of decor, brush,
 * emoji and text, it finds the view by id in the source, stores it in the target's field cast to
 * ImageButton, keeps it in this object's field and attaches a debounced click listener that calls
 * the matching target method. Everything happens once, in the constructor. A missing id, or a view
 * of another type, stops binding with an exception.
 */
package com.obretia.minovan.ui.editor.custom_views;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretia.minovan.R;

public final class AdditionMenuView_ViewBinding implements Unbinder {
  public View decorView;
  public View brushView;
  public View emojiView;
  public View textView;

  public AdditionMenuView_ViewBinding(final AdditionMenuView target, View source) {
    View view;
    // findRequiredView throws IllegalStateException with this description in its message when the
    // id is absent from the source.
    view = Utils.findRequiredView(source, R.id.decor, "method 'onDecorClick'");
    target.mDecor = Utils.castView(view, R.id.decor, "field 'mDecor'", ImageButton.class);
    decorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDecorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.brush, "method 'onBrushClick'");
    target.mBrush = Utils.castView(view, R.id.brush, "field 'mBrush'", ImageButton.class);
    brushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrushClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.emoji, "method 'onEmojiClick'");
    target.mEmoji = Utils.castView(view, R.id.emoji, "field 'mEmoji'", ImageButton.class);
    emojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmojiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text, "method 'onTextClick'");
    target.mText = Utils.castView(view, R.id.text, "field 'mText'", ImageButton.class);
    textView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
