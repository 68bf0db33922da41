/*
 * Binds each row by reading its wallpaper straight from the APK's assets and decoding it into the
 * row's ImageView.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import tai.mengzhu.circle.data.BiZhiDataSource;
import tai.mengzhu.circle.entity.BiZhiModel;

/**
 * Shows each wallpaper's image; the item layout is the image view itself.
 */
public class Tab4ContentAdapter extends BaseQuickAdapter<BiZhiModel, BaseViewHolder> {

    public Tab4ContentAdapter(int layoutResId, List<BiZhiModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BiZhiModel item) {
        // The item layout's root must be an ImageView, or this cast fails.
        ImageView image = (ImageView) holder.itemView;
        // img is a full asset URL, so cutting ASSET_PREFIX leaves the path that AssetManager
        // expects, for example bizhi/game01.png.
        String asset = item.img.substring(BiZhiDataSource.ASSET_PREFIX.length());
        // Decoded at full size on the calling thread. The stream is closed even when opening or
        // decoding fails.
        try (InputStream in = image.getContext().getAssets().open(asset)) {
            image.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // A missing asset clears the image, so a recycled view never keeps the previous
            // wallpaper.
            image.setImageDrawable(null);
        }
    }
}
