/*
 * Builds its screen in code, with no layout file: a RecyclerView set as the content view and fed
 * by BiZhiDataSource through Tab4ContentAdapter. The image paths are also copied into their own
 * list, so the preview gets the whole category plus the tapped index. A tap first goes through the
 * storage permission check, and the preview opens only once that check passes.
 */
package tai.mengzhu.circle.activty;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.sb.bianji.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.quexin.pickmedialib.util.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.adapter.Tab4ContentAdapter;
import tai.mengzhu.circle.data.BiZhiDataSource;
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration;
import tai.mengzhu.circle.entity.BiZhiModel;

/**
 * Every wallpaper of the category named by the extra "type" (游戏壁纸, 美女壁纸 or 卡通壁纸), in a
 * grid of four columns; a tap previews it as on the wallpaper tab.
 */
public class MoreBiZhiActivity extends Activity {

    /**
     * Filled in the same order as the adapter's data, so a grid position is also an index into
     * this list.
     */
    private final List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("type");
        setTitle(type);
        // 卡通壁纸 is the 动漫 category
        List<BiZhiModel> biZhis = BiZhiDataSource.getBiZhiList("卡通壁纸".equals(type) ? "动漫" : type.replace("壁纸", ""));
        for (BiZhiModel model : biZhis) {
            paths.add(model.img);
        }
        RecyclerView content = new RecyclerView(this);
        content.setLayoutManager(new GridLayoutManager(this, 4));
        // Rows are 12dp apart and columns touch, because columnSpacing is 0.
        content.addItemDecoration(new GridSpaceItemDecoration(4, QMUIDisplayHelper.dp2px(this, 12), QMUIDisplayHelper.dp2px(this, 0)));
        Tab4ContentAdapter adapter = new Tab4ContentAdapter(R.layout.item_tab4_content, biZhis);
        content.setAdapter(adapter);
        // The check runs again on every tap. onDenied does nothing, so a tap without the grant
        // opens nothing.
        adapter.setOnItemClickListener((a, view, position) -> PermissionHelper.requestPermissions(this, "需要存储权限，用于图片，文件的获取和保存，实现功能", new PermissionHelper.Callback() {
            @Override
            public void onDenied() {
            }

            @Override
            public void onGranted() {
                cc.shinichi.library.a.l().F(MoreBiZhiActivity.this).H(position).G(paths).I(true).J(true).K();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        setContentView(content);
    }
}
