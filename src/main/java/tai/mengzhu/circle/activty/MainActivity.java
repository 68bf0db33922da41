/*
 * Launcher screen whose whole content is the wallpaper tab, Tab4Fragment, placed straight into the
 * window's content view.
 */
package tai.mengzhu.circle.activty;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import tai.mengzhu.circle.fragment.Tab4Fragment;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the tab itself,
        // and replacing here as well would build a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new Tab4Fragment())
                    .commit();
        }
    }
}
