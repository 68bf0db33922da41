package tai.mengzhu.circle.oss;

/**
 * notifyProgress hands current and total to the callback's onProgress; a null callback is skipped.
 */
public final class ProgressHelper {


  public  static void notifyProgress(DownloadCallback callback, long current, long total) {
    if (callback != null) {
      callback.onProgress(current, total);
    }
  }

}
