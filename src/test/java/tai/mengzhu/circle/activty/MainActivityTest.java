/*
 * Robolectric check of three things: the manifest's launcher entry is MainActivity; starting it
 * runs the App subclass, so App.getInstance is that same application object; and the first
 * fragment shown is the wallpaper tab.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.fragment.Tab4Fragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherIntentOpensTheWallpaperTab() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so by then the transaction
        // committed in onCreate has run.
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertTrue(activity.getApplication() instanceof App);
        assertSame(activity.getApplication(), App.getInstance());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof Tab4Fragment);
    }
}
