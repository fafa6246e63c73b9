/*
 * Holds an exclusive lock on a file while the object is open: the constructor opens the file for
 * writing and blocks on the channel's lock(), and close() releases the lock before closing the
 * stream.
 */
package com.facebook.soloader;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;

public final class g implements Closeable {
   public final FileLock A;
   public final FileOutputStream z;

   public g(File file) throws IOException {
      this.z = new FileOutputStream(file);

      FileLock lock;
      try {
         lock = this.z.getChannel().lock();
      } catch (Throwable e) {
         this.z.close();
         throw e;
      }

      if (lock == null) {
         this.z.close();
      }

      this.A = lock;
   }

   @Override
   public void close() throws IOException {
      try {
         FileLock lock = this.A;
         if (lock != null) {
            lock.release();
         }
      } finally {
         this.z.close();
      }

   }
}
