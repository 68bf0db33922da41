/*
 * Builds the wallpaper lists from a fixed naming scheme instead of reading the asset folder, so
 * every file from bizhi/<name>01.png to <name>12.png must exist.
 */
package tai.mengzhu.circle.data;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.entity.BiZhiModel;

/**
 * The wallpapers shipped in assets/bizhi, twelve of each category.
 */
public class BiZhiDataSource {

    public static final String ASSET_PREFIX = "file:///android_asset/";

    /**
     * A new list on each call; type is 游戏, 美女 or 动漫, any other gives an empty list.
     */
    public static List<BiZhiModel> getBiZhiList(String type) {
        String name;
        // A null type throws NullPointerException here, since a switch on a null String does.
        switch (type) {
            case "游戏":
                name = "game";
                break;
            case "美女":
                name = "beauty";
                break;
            case "动漫":
                name = "comic";
                break;
            default:
                return new ArrayList<>();
        }
        List<BiZhiModel> list = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            list.add(new BiZhiModel(String.format(ASSET_PREFIX + "bizhi/%s%02d.png", name, i)));
        }
        return list;
    }
}
