/*
 * Drives the wallpaper tab inside a real MainActivity under Robolectric, covering grids, top bar,
 * taps and the category screen. Started activities are not actually launched:
 * shadowOf(activity).getNextStartedActivity pops the recorded intents in order, so their targets
 * and extras can be checked. Permissions are the Robolectric application's own state, so a test
 * grants storage itself wherever the preview must open.
 */
package tai.mengzhu.circle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.p.sb.bianji.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.MoreBiZhiActivity;
import tai.mengzhu.circle.activty.SettingActivity;
import tai.mengzhu.circle.adapter.Tab4ContentAdapter;
import tai.mengzhu.circle.data.BiZhiDataSource;

@RunWith(RobolectricTestRunner.class)
public class Tab4FragmentTest {

    private Activity activity;

    @Before
    public void setUp() {
        // A fresh activity for each test, so each test reads its own queue of started intents.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private RecyclerView grid(int id) {
        return activity.findViewById(id);
    }

    private Intent tap(RecyclerView grid, int position) {
        // The row must already be laid out, since findViewHolderForAdapterPosition gives null for
        // a position that is not.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Gives null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTitleAndThreeGridsOfEightWallpapers() {
        assertEquals("壁纸", ((QMUITopBarLayout) activity.findViewById(R.id.topBar)).getTitleView().getText().toString());
        String[] types = {"游戏", "美女", "动漫"};
        int[] ids = {R.id.content_1, R.id.content_2, R.id.content_3};
        for (int g = 0; g < 3; g++) {
            RecyclerView grid = grid(ids[g]);
            // The tab shows 8 of each category's 12 wallpapers, and all 8 are laid out as
            // children.
            assertEquals(8, grid.getAdapter().getItemCount());
            assertEquals(8, grid.getChildCount());
            // rows 12dp apart, columns touching
            assertEquals(0, grid.getLayoutManager().getTopDecorationHeight(grid.getChildAt(3)));
            assertEquals(12, grid.getLayoutManager().getTopDecorationHeight(grid.getChildAt(4)));
            ImageView image = (ImageView) grid.getChildAt(7);
            // A bitmap with a width shows the asset was found and decoded, rather than cleared by
            // the IOException path.
            assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > 0);
            // The eighth item matches the data source's eighth for the same category, so the tab
            // keeps the source's order.
            assertEquals(BiZhiDataSource.getBiZhiList(types[g]).get(7).img, ((Tab4ContentAdapter) grid.getAdapter()).getItem(7).img);
        }
        // showFeedAd adds nothing, so the feed slot has no children.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.fl_feed)).getChildCount());
    }

    @Test
    public void rightButtonOpensSettings() {
        activity.findViewById(R.id.topbar_right_btn).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapPreviewsOnlyWithStoragePermission() {
        // Without the grant, Activity.requestPermissions starts the system permission request, so
        // the recorded intent is that request and not the ACTION_VIEW preview.
        assertNotEquals(Intent.ACTION_VIEW, tap(grid(R.id.content_2), 2).getAction());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Once granted, the same tap passes the check and the preview opens on the tapped image's
        // URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent preview = tap(grid(R.id.content_2), 2);
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        // Position 2 of the second grid is the third 美女 path.
        assertEquals(BiZhiDataSource.getBiZhiList("美女").get(2).img, preview.getData().toString());
    }

    @Test
    public void titleIconsOpenTheirCategory() {
        int[] icons = {R.id.item_title_icon_1, R.id.item_title_icon_2, R.id.item_title_icon_3};
        String[] types = {"游戏壁纸", "美女壁纸", "卡通壁纸"};
        for (int i = 0; i < 3; i++) {
            activity.findViewById(icons[i]).performClick();
            // Idling the main looper runs anything the click posted, so the start is recorded
            // before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(MoreBiZhiActivity.class.getName(), intent.getComponent().getClassName());
            // The extra carries the full label, including 壁纸, and MoreBiZhiActivity maps that
            // label to a category key.
            assertEquals(types[i], intent.getStringExtra("type"));
        }
        // Each click started exactly one activity, so the queue is now empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void moreScreenListsTheWholeCategoryAndPreviews() {
        // Granted before the activity is built, so the tap below previews directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(MoreBiZhiActivity.class,
                new Intent().putExtra("type", "卡通壁纸")).setup().get();
        assertEquals("卡通壁纸", activity.getTitle().toString());
        // The activity's only view is the RecyclerView it passed to setContentView, which becomes
        // the first child of android.R.id.content.
        RecyclerView grid = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // 卡通壁纸 maps to 动漫, and this screen shows the whole category, not eight items.
        assertEquals(BiZhiDataSource.getBiZhiList("动漫").size(), grid.getAdapter().getItemCount());
        // Position 10 lies past the tab's eight, and it previews the eleventh 动漫 path.
        assertEquals(BiZhiDataSource.getBiZhiList("动漫").get(10).img, tap(grid, 10).getData().toString());
    }
}
