/*
 * Wires nine buttons in PackPreviewActivity's view to the activity. Each one is looked up as a
 * required view, kept in its own field and given a listener whose onDebouncedClick calls one
 * handler on the activity.
 */
package com.obretia.minovan.ui.pack_preview;

import android.view.View;

import butterknife.Unbinder;

import com.obretia.minovan.R;

import app.debounce.DebouncedClickListener;
import butterknife.internal.Utils;

public final class PackPreviewActivity_ViewBinding implements Unbinder {
  /**
   * These fields hold the bound views; nothing in this class reads them after construction.
   */
  public View viewBtnBackward;
  public View viewBtnForward;
  public View viewBtnCreateSticker;
  public View viewBtnDeleteSticker;
  public View viewBtnCreateStickerBottom;
  public View viewBtnWhatsapp;
  public View viewBtnSettings;
  public View viewBtnBack;
  public View viewBtnShare;

  public PackPreviewActivity_ViewBinding(final PackPreviewActivity target, View source) {
    // Bindings run top to bottom; if any id is missing, findRequiredView throws and every button
    // after it stays unbound.
    viewBtnBackward = Utils.findRequiredView(source, R.id.btnBackward, "method 'onBackwardClick'");
    viewBtnBackward.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onBackwardClick();
      }
    });
    viewBtnForward = Utils.findRequiredView(source, R.id.btnForward, "method 'onForwardClick'");
    viewBtnForward.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onForwardClick();
      }
    });
    viewBtnCreateSticker = Utils.findRequiredView(source, R.id.btnCreateSticker, "method 'onCreateStickerClick'");
    viewBtnCreateSticker.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onCreateStickerClick();
      }
    });
    viewBtnDeleteSticker = Utils.findRequiredView(source, R.id.btnDeleteSticker, "method 'onDeleteStickerClick'");
    viewBtnDeleteSticker.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onDeleteStickerClick();
      }
    });
    // This bottom button calls its own handler, onCreateStickerBottomClick, not the
    // onCreateStickerClick used by btnCreateSticker.
    viewBtnCreateStickerBottom = Utils.findRequiredView(source, R.id.btnCreateStickerBottom, "method 'onCreateStickerBottomClick'");
    viewBtnCreateStickerBottom.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onCreateStickerBottomClick();
      }
    });
    // The string passed to each lookup only describes the binding in error messages; the handler
    // actually called is the one inside onDebouncedClick.
    viewBtnWhatsapp = Utils.findRequiredView(source, R.id.btnWhatsapp, "method 'onWhatsappClick'");
    viewBtnWhatsapp.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onWhatsappClick();
      }
    });
    viewBtnSettings = Utils.findRequiredView(source, R.id.btnSettings, "method 'onSettingsClick'");
    viewBtnSettings.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onSettingsClick();
      }
    });
    // btnBack goes to onBackClick, which is separate from btnBackward's onBackwardClick.
    viewBtnBack = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackClick'");
    viewBtnBack.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onBackClick();
      }
    });
    // Unlike the other buttons, this handler's name, onSharePack, isn't built from its button's
    // name.
    viewBtnShare = Utils.findRequiredView(source, R.id.btnShare, "method 'onSharePack'");
    viewBtnShare.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onSharePack();
      }
    });
  }

  /**
   * unbind() leaves all nine listeners and field references in place.
   */
  @Override
  public void unbind() {
  }
}
