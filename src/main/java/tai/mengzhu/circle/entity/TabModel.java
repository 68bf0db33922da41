/*
 * Supplies a fixed list of tab entries, each pairing a mipmap image id with a title string.
 */
package tai.mengzhu.circle.entity;

import com.p.sb.bianji.R;

import java.util.ArrayList;
import java.util.List;

public class TabModel {

    public int img;
    public String title;

    public TabModel(int img, String title) {
        this.img = img;
        this.title = title;
    }

    /**
     * Creates a new list of eight entries on each call, ordered img01 through img08, so callers
     * may change it without affecting one another.
     */
    public static List<TabModel> getData() {
        List<TabModel> list = new ArrayList<>();
        list.add(new TabModel(R.mipmap.img01, "波士顿复古风"));
        list.add(new TabModel(R.mipmap.img02, "古巴复古风"));
        list.add(new TabModel(R.mipmap.img03, "暗调质感"));
        list.add(new TabModel(R.mipmap.img04, "花椿胶片"));
        list.add(new TabModel(R.mipmap.img05, "昭和胶片"));
        list.add(new TabModel(R.mipmap.img06, "KCP2胶片"));
        list.add(new TabModel(R.mipmap.img07, "5207胶片"));
        list.add(new TabModel(R.mipmap.img08, "小京都滤镜"));
        return list;
    }
}
