/*
 * Dialog button handler that starts WebP generation with arguments captured when the dialog was
 * built. It dismisses its own dialog, then passes the decor bitmap, output path, callback and
 * option to the converter's generate method.
 */
package app.editor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import app.galvaro.WebpConverter;

public final class WebpGenerateClickListener implements DialogInterface.OnClickListener {

    public final AlertDialog dialog;
    public final WebpConverter gifTools;
    public final Bitmap decor;
    public final String webpPath;
    public final WebpConverter.WebpCallback onGenerateWebp;
    /**
     * The option is forwarded unchanged to generate; this class gives it no meaning of its own.
     */
    public final int option;

    public WebpGenerateClickListener(AlertDialog dialog, WebpConverter gifTools, Bitmap decor,
                                     String webpPath, WebpConverter.WebpCallback onGenerateWebp, int option) {
        this.dialog = dialog;
        this.gifTools = gifTools;
        this.decor = decor;
        this.webpPath = webpPath;
        this.onGenerateWebp = onGenerateWebp;
        this.option = option;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AlertDialog alertDialog = this.dialog;
        WebpConverter gifTools = this.gifTools;
        Bitmap decor = this.decor;
        String webpPath = this.webpPath;
        WebpConverter.WebpCallback onGenerateWebp = this.onGenerateWebp;
        int option = this.option;

        // The dialog is dismissed before generate is called, so it is already gone even if
        // generate blocks or throws.
        alertDialog.dismiss();
        gifTools.generate(decor, webpPath, onGenerateWebp, option);
    }
}
