/*
 * Builds a wallpaper screen made of three four-column grids, one for each category, showing the
 * first eight wallpapers returned by BiZhiDataSource. Tapping a grid item collects the image paths
 * of that grid and requests storage permission. Once permission is granted, it opens an image
 * preview starting at the tapped index. Tapping a category header records the header's view id and
 * calls showAd. openPendingCategory, posted from onLazyInit, then starts MoreBiZhiActivity with a
 * matching "type" extra and clears the recorded id.
 */
package tai.mengzhu.circle.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.sb.bianji.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.util.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.activty.MoreBiZhiActivity;
import tai.mengzhu.circle.activty.SettingActivity;
import tai.mengzhu.circle.ad.AdFragment;
import tai.mengzhu.circle.adapter.Tab4ContentAdapter;
import tai.mengzhu.circle.data.BiZhiDataSource;
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration;
import tai.mengzhu.circle.entity.BiZhiModel;

public class Tab4Fragment extends AdFragment {

    @BindView(R.id.content_1)
    RecyclerView content_1;
    @BindView(R.id.content_2)
    RecyclerView content_2;
    @BindView(R.id.content_3)
    RecyclerView content_3;


    @BindView(R.id.fl_feed)
    FrameLayout fl_feed;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * Rebuilt from the matching model list on each tap and read later by the permission callback.
     */
    private List<String> gamePaths = null;
    private List<String> beautyPaths = null;
    private List<String> comicPaths = null;

    /**
     * Shared by all three grids; the callback reads it only when permission is granted, so it
     * holds the most recent tap at that moment.
     */
    private int clickedPosition;

    private List<BiZhiModel> gameBiZhis;
    private List<BiZhiModel> beautyBiZhis;
    private List<BiZhiModel> comicBiZhis;

    private Tab4ContentAdapter gameAdapter;
    private Tab4ContentAdapter beautyAdapter;
    private Tab4ContentAdapter comicAdapter;
    private Intent pendingIntent;
    /**
     * -1 means no category header is waiting to be opened.
     */
    private int pendingClickId = -1;

    private void openSettings(View view) {
        Intent intent = new Intent(mContext, SettingActivity.class);
        startActivity(intent);
    }

    /**
     * Copies each model's img in adapter order, so index i in the path list points to the same
     * wallpaper that was tapped.
     */
    private void onGameItemClick(BaseQuickAdapter adapter, View view, int i) {
        clickedPosition = i;
        gamePaths = new ArrayList<>();
        for (BiZhiModel model : gameBiZhis) {
            gamePaths.add(model.img);
        }
        PermissionHelper.requestPermissions(mActivity, "需要存储权限，用于图片，文件的获取和保存，实现功能", new PermissionHelper.Callback() {
            @Override
            public void onDenied() {

            }

            @Override
            public void onGranted() {
                // Uses clickedPosition and gamePaths as they stand when the grant arrives, not as
                // they were when the item was tapped.
                cc.shinichi.library.a imagePreview = cc.shinichi.library.a.l();
                imagePreview.F(getContext());
                imagePreview.H(clickedPosition);
                imagePreview.G(gamePaths);
                imagePreview.I(true);
                imagePreview.J(true);
                imagePreview.K();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void onBeautyItemClick(BaseQuickAdapter adapter, View view, int i) {
        clickedPosition = i;
        beautyPaths = new ArrayList<>();
        for (BiZhiModel model : beautyBiZhis) {
            beautyPaths.add(model.img);
        }
        PermissionHelper.requestPermissions(mActivity, "需要存储权限，用于图片，文件的获取和保存，实现功能", new PermissionHelper.Callback() {
            @Override
            public void onDenied() {

            }

            @Override
            public void onGranted() {
                // Same preview sequence as the game grid, fed with beautyPaths.
                cc.shinichi.library.a imagePreview = cc.shinichi.library.a.l();
                imagePreview.F(getContext());
                imagePreview.H(clickedPosition);
                imagePreview.G(beautyPaths);
                imagePreview.I(true);
                imagePreview.J(true);
                imagePreview.K();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void onComicItemClick(BaseQuickAdapter adapter, View view, int i) {
        clickedPosition = i;
        comicPaths = new ArrayList<>();
        for (BiZhiModel model : comicBiZhis) {
            comicPaths.add(model.img);
        }
        PermissionHelper.requestPermissions(mActivity, "需要存储权限，用于图片，文件的获取和保存，实现功能", new PermissionHelper.Callback() {
            @Override
            public void onDenied() {

            }

            @Override
            public void onGranted() {
                // Same preview sequence, fed with comicPaths.
                cc.shinichi.library.a imagePreview = cc.shinichi.library.a.l();
                imagePreview.F(getContext());
                imagePreview.H(clickedPosition);
                imagePreview.G(comicPaths);
                imagePreview.I(true);
                imagePreview.J(true);
                imagePreview.K();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Maps the stored header id to a category label; for example, a tap on item_title_icon_2
     * starts MoreBiZhiActivity with "type" set to "美女壁纸". An id that matches no case opens
     * nothing.
     */
    private void openPendingCategory() {
        if (pendingClickId != -1) {
            switch (pendingClickId) {
                case R.id.item_title_icon_1:
                    pendingIntent = new Intent(mContext, MoreBiZhiActivity.class);
                    pendingIntent.putExtra("type", "游戏壁纸");
                    startActivity(pendingIntent);
                    break;
                case R.id.item_title_icon_2:
                    pendingIntent = new Intent(mContext, MoreBiZhiActivity.class);
                    pendingIntent.putExtra("type", "美女壁纸");
                    startActivity(pendingIntent);
                    break;
                case R.id.item_title_icon_3:
                    pendingIntent = new Intent(mContext, MoreBiZhiActivity.class);
                    pendingIntent.putExtra("type", "卡通壁纸");
                    startActivity(pendingIntent);
                    break;
                default:
                    break;
            }
        }
        // Reset happens outside the if, so a later call opens nothing until another header tap
        // stores a new id.
        pendingClickId = -1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("壁纸");
        // The right-hand button uses R.id.topbar_right_btn as its id and opens SettingActivity
        // through openSettings.
        topBar.addRightImageButton(R.mipmap.my, R.id.topbar_right_btn).setOnClickListener(this::openSettings);

        showFeedAd(fl_feed);
        showAd();

        // Each loader fills its own RecyclerView, adapter and model list; the three are
        // independent, so their order does not matter.
        loadGameContent();
        loadBeautyContent();
        loadComicContent();
    }

    @Override
    protected void onLazyInit() {
        // View.post queues openPendingCategory on the UI thread's message queue, so it runs after
        // the current callback returns.
        fl_feed.post(this::openPendingCategory);
    }

    @OnClick({R.id.item_title_icon_1, R.id.item_title_icon_2, R.id.item_title_icon_3})
    public void onClick(View view) {
        // remember the clicked category; it is opened once the ad flow finishes
        pendingClickId = view.getId();
        showAd();
    }

    //加载游戏壁纸
    public void loadGameContent() {
        // subList(0, 8) throws IndexOutOfBoundsException if the source returns fewer than eight
        // items, and the result is a view backed by that source list.
        gameBiZhis = BiZhiDataSource.getBiZhiList("游戏").subList(0, 8);

        content_1.setLayoutManager(new GridLayoutManager(mContext, 4));
        // addItemDecoration adds to any decorations already present, so this loader should run
        // only once per view, or the spacing accumulates.
        content_1.addItemDecoration(new GridSpaceItemDecoration(4, QMUIDisplayHelper.dp2px(mContext, 12), QMUIDisplayHelper.dp2px(mContext, 0)));
        gameAdapter = new Tab4ContentAdapter(R.layout.item_tab4_content, gameBiZhis);
        content_1.setAdapter(gameAdapter);
        gameAdapter.setOnItemClickListener(this::onGameItemClick);
    }

    //加载美女壁纸
    public void loadBeautyContent() {
        // Same setup as the game grid, using the "美女" source list and content_2.
        beautyBiZhis = BiZhiDataSource.getBiZhiList("美女").subList(0, 8);

        content_2.setLayoutManager(new GridLayoutManager(mContext, 4));
        content_2.addItemDecoration(new GridSpaceItemDecoration(4, QMUIDisplayHelper.dp2px(mContext, 12), QMUIDisplayHelper.dp2px(mContext, 0)));
        beautyAdapter = new Tab4ContentAdapter(R.layout.item_tab4_content, beautyBiZhis);
        content_2.setAdapter(beautyAdapter);
        beautyAdapter.setOnItemClickListener(this::onBeautyItemClick);
    }

    //加载动漫壁纸
    public void loadComicContent() {
        // Same setup again, using the "动漫" source list and content_3.
        comicBiZhis = BiZhiDataSource.getBiZhiList("动漫").subList(0, 8);

        content_3.setLayoutManager(new GridLayoutManager(mContext, 4));
        content_3.addItemDecoration(new GridSpaceItemDecoration(4, QMUIDisplayHelper.dp2px(mContext, 12), QMUIDisplayHelper.dp2px(mContext, 0)));
        comicAdapter = new Tab4ContentAdapter(R.layout.item_tab4_content, comicBiZhis);
        content_3.setAdapter(comicAdapter);
        comicAdapter.setOnItemClickListener(this::onComicItemClick);
    }

}
