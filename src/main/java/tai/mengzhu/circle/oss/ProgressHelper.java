package tai.mengzhu.circle.oss;

/**
 * notifyProgress ignores its arguments and returns without any effect.
 */
public final class ProgressHelper {


  public  static void notifyProgress(DownloadCallback callback, long current, long total) {
  }

}
