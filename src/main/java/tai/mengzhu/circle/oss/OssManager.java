/*
 * Wraps one OSS client in a lazily built singleton and offers asynchronous download and listing
 * against one bucket. On first getInstance, the constructor reads two string resources, strips
 * fixed substrings from them, and builds the client with 3 retries, 15-second timeouts and CRC64
 * checks. downloadFile reads the whole object into memory, writes it under the app's download path
 * and reports a File or null. listObjects returns only the direct children of a prefix. Both
 * report results through DownloadCallback on the SDK's callback thread.
 */
package tai.mengzhu.circle.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.alibaba.sdk.android.oss.model.OSSObjectSummary;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.p.sb.bianji.R;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.App;

public class OssManager {

  private static final String TAG = "c";

  private final OSS oss;


  /**
   * Filled in by loadKeys during construction; they are public and static, so any code can read
   * them.
   */
  public static String accessKeyId = "";
  public static String accessKeySecret = "";

  /**
   * 单例模式：静态内部类
   */
  private static class Holder {
    /**
     * The JVM builds this only when Holder is first touched, inside getInstance, and class
     * initialization makes it happen once even across threads.
     */
    private static final OssManager INSTANCE = new OssManager();
  }

  public static OssManager getInstance() {
    return OssManager.Holder.INSTANCE;
  }


  /**
   * 私有实例化外部无法实例化
   */
  private OssManager() {
    // Must run before the credential provider is built, since the provider takes the two values at
    // this point.
    loadKeys();
    OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
    ClientConfiguration conf = new ClientConfiguration();
    conf.setMaxErrorRetry(3);
    conf.setConnectionTimeout(15 * 1000);
    conf.setSocketTimeout(15 * 1000);
    conf.setHttpDnsEnable(false);
    conf.setCheckCRC64(true);

    // The client that both downloadFile and listObjects use.
    oss = new OSSClient(App.getInstance(), "https://oss-cn-shanghai.aliyuncs.com", credentialProvider, conf);

    new OSSClient(App.getInstance(), "https://oss-cn-hangzhou.aliyuncs.com", credentialProvider, conf);

  }

  /**
   * String.replace removes every occurrence, in the order written; removing one substring can join
   * text into another. For example, "u29fy7" becomes "uy7" after the first replace and then ""
   * after the second.
   */
  private void loadKeys() {
    accessKeyId = App.getInstance().getString(R.string.oss_key1);
    accessKeySecret = App.getInstance().getString(R.string.oss_key2);
    // 去掉资源中混入的干扰字符
    accessKeyId = accessKeyId.replace("29f", "");
    accessKeyId = accessKeyId.replace("uy7", "");
    accessKeySecret = accessKeySecret.replace("iu9", "");
    accessKeySecret = accessKeySecret.replace("Xds", "");
  }

  public void downloadFile( String objectKey, DownloadCallback<File> callback) {
    OSSLog.logDebug("get start");
    // A null or empty key only logs a warning; the callback is never called, so a caller waiting
    // on onResult waits forever.
    if (objectKey != null && !objectKey.equals("")) {
      OSSLog.logDebug("create GetObjectRequest");
      GetObjectRequest get = new GetObjectRequest("example-bucket", objectKey);
      get.setCRC64(OSSRequest.CRC64Config.YES);
      // Forwards each progress tick to onProgress along with a debug log.
      get.setProgressListener((request, currentSize, totalSize) -> {
        Log.d(TAG, "currentSize: " + currentSize + " totalSize: " + totalSize);
        if (callback != null) {
          callback.onProgress(currentSize, totalSize);
        }
      });
      OSSLog.logDebug("asyncGetObject");
      oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
        @Override
        public void onSuccess(GetObjectRequest request, GetObjectResult result) {
          // 请求成功
          byte[] buffer = null;
          File file = null;
          long contentLength = result.getContentLength();

          // A zero or unknown length skips reading, so file stays null and the callback gets null.
          if (contentLength > 0) {
            // The whole body is held in one array of exactly this size.
            int readLength = (int) contentLength;
            int readedSize = 0; // 记录已读字节数
            int len; // 每次实际读取的字节数
            buffer = new byte[readLength]; // 申请byte数组空间
            // A single read may return fewer bytes than asked; with length 1000 and a first read
            // of 600, the next read asks for 400 at offset 600.
            while (readedSize < contentLength) { // 当已读字节数小于总长度时，继续读取
              try {
                len = result.getObjectContent().read(buffer, readedSize, readLength - readedSize);
                if (len < 0) {
                  break; // 流提前结束
                }
                readedSize += len;// 累计读取的字节
              } catch (Exception e) {
                OSSLog.logInfo(e.toString());
                break;
              }
            }
            try {
              // Closed whether the loop ended normally, early or by exception.
              result.getObjectContent().close();
            } catch (Exception e) {
              OSSLog.logInfo(e.toString());
            }
            try {
              // A short or broken stream writes no file, and the callback gets null.
              if (readedSize < readLength) {
                throw new EOFException(readedSize + " of " + readLength + " bytes read");
              }
              // The file name is the text after the last "/": "a1/a3.txt" gives "a3.txt", and a
              // key with no slash gives index -1 + 1 = 0, the whole key. An existing file of that
              // name is overwritten.
              file = new File(App.getInstance().getDownloadPath(), objectKey.substring(objectKey.lastIndexOf("/") + 1));
              FileOutputStream fout = new FileOutputStream(file);
              fout.write(buffer);
              fout.close();
            } catch (Exception e) {
              OSSLog.logInfo(e.toString());
              // Cleared so that a failed or partial write is reported as null, not as a File.
              file = null;
            }
          }

          // Called even when reading or writing failed; file is then null.
          if (callback != null) {
            callback.onResult(file);
          }
        }

        @Override
        public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
          if (callback != null) {
            callback.onResult(null);
          }
        }
      });
    } else {
      Log.w("AsyncGetImage", "ObjectNull");
    }
  }

  /**
   * prefix must not be null, since the success handler calls split on it.
   */
  public void listObjects(String prefix, DownloadCallback<List<FileItem>> callback) {

    ListObjectsRequest listObjects = new ListObjectsRequest();
    listObjects.setBucketName("example-bucket");
    listObjects.setPrefix(prefix);
    // Only one page of up to 500 keys is requested, so children beyond that are not seen.
    listObjects.setMaxKeys(500);

    oss.asyncListObjects(listObjects, new OSSCompletedCallback<ListObjectsRequest, ListObjectsResult>() {
      @Override
      public void onSuccess(ListObjectsRequest request, ListObjectsResult result) {
        if (callback != null) {
          // Trailing empty parts are dropped by split, so "a1/" and "a1" both give level 2. Then
          // "a1/a3.txt" (two parts) is kept, "a1/sub/x.txt" (three) is skipped, and "a1/sub/"
          // (two) is kept as "sub".
          int level = prefix.split("/").length + 1;
          ArrayList<FileItem> items = new ArrayList<>();
          for (OSSObjectSummary summary : result.getObjectSummaries()) {
            String key = summary.getKey();
            String[] split = key.split("/");
            //只保留前缀下一级的条目
            if (split.length == level) {
              FileItem fileItem = new FileItem();
              fileItem.setName(split[split.length - 1]);
              fileItem.setKey(key);
              items.add(fileItem);
            }
          }
          // May be an empty list when nothing sits directly under the prefix, unlike the null
          // passed on failure.
          callback.onResult(items);
        }
      }

      @Override
      public void onFailure(ListObjectsRequest request, ClientException clientException, ServiceException serviceException) {
        if (callback != null) {
          callback.onResult(null);
        }
      }
    });
  }


}
