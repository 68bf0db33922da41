package tai.mengzhu.circle.oss;

/**
 * onResult gets null on failure; onProgress gets current bytes done of total.
 */
public interface DownloadCallback<T> {

  void onResult(T result);

  void onProgress(long current, long total);

}
