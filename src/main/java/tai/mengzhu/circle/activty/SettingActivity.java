package tai.mengzhu.circle.activty;

import android.app.Activity;

/**
 * The settings screen, titled 设置 by its manifest label. The app names no setting, so it shows
 * none.
 */
public class SettingActivity extends Activity {
}
