/*
 * A zip-backed native library source whose dependency block records the zip's canonical path and
 * modification time, the app's version code and, when bit 0 of h is set, the state of the app's
 * native library directory. Its unpacker carries that directory and the flags.
 */
package com.facebook.soloader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Parcel;

import java.io.File;
import java.io.IOException;

public class a_2 extends ExtractFromZipSoSource {
   public final int h;

   public a_2(final Context context, final File file, final String name, final int flags) {
      // The pattern matches entries of the form lib/<dir>/<name>.so, capturing the directory
      // segment and the file name.
      super(context, name, file, "^lib/([^/]+)/([^/]+\\.so)$");
      this.h = flags;
   }

   @Override
   public byte[] getDepsBlock() throws IOException {
      File canonicalFile = this.mZipFileName.getCanonicalFile();
      Parcel parcel = Parcel.obtain();
      try {
         parcel.writeByte((byte) 2);
         parcel.writeString(canonicalFile.getPath());
         parcel.writeLong(canonicalFile.lastModified());
         Context context = this.mContext;
         PackageManager packageManager = context.getPackageManager();
         int versionCode;
         // A null package manager, a missing package or any runtime error all record version code
         // 0 instead of failing.
         if (packageManager != null) {
            try {
               versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
               versionCode = 0;
            }
         } else {
            versionCode = 0;
         }
         parcel.writeInt(versionCode);
         // Bit 0 of h: also record the native library directory
         if ((this.h & 1) == 0) {
            // Each exit writes a different final marker byte, so a cleared bit, a null or missing
            // directory, and an existing directory give distinct blocks.
            parcel.writeByte((byte) 0);
            return parcel.marshall();
         }
         String nativeLibraryDir = this.mContext.getApplicationInfo().nativeLibraryDir;
         if (nativeLibraryDir == null) {
            parcel.writeByte((byte) 1);
            return parcel.marshall();
         }
         File nativeLibraryFile = new File(nativeLibraryDir).getCanonicalFile();
         if (!nativeLibraryFile.exists()) {
            parcel.writeByte((byte) 1);
            return parcel.marshall();
         }
         parcel.writeByte((byte) 2);
         parcel.writeString(nativeLibraryFile.getPath());
         parcel.writeLong(nativeLibraryFile.lastModified());
         return parcel.marshall();
      } finally {
         // marshall() has already produced the returned bytes, so recycling here in finally
         // releases the Parcel on every exit path.
         parcel.recycle();
      }
   }

   @Override
   public UnpackingSoSource.Unpacker makeUnpacker(byte state) throws IOException {
      return new a_3(this);
   }

   public class a_3 extends ExtractFromZipSoSource.ZipUnpacker {
      public File D = new File(a_2.this.mContext.getApplicationInfo().nativeLibraryDir);
      public final int E = a_2.this.h;

      public a_3(final ExtractFromZipSoSource source) throws IOException {
         super(source);
      }
   }
}
