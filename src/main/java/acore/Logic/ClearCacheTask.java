package acore.Logic;

import acore.tools.FileManager;

import xh.basic.tool.UtilFile;

// Deletes the cache directory on the SD card
final class ClearCacheTask implements Runnable {
   @Override
   public void run() {
      // "cache" is appended straight to the SD directory path, with no separator added here.
      FileManager.delDirectoryOrFile(UtilFile.getSDDir()+"cache", 150);
   }
}
