/*
 * Pairs a normal and a selected drawable id for each picture-editing tool, so a UI can swap icons
 * when a tool is picked. Both ids are final and set once by the constructor. loadData hands off to
 * the nested Companion, which builds a new list of seven pairs on each call.
 */
package tai.mengzhu.circle.entity;

import com.p.sb.bianji.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

//图像处理
public final class PictureEditModel {
    private final int norRes;
    private final int selRes;

    /**
     * Built with a null marker; the marker argument is ignored and only picks the public
     * constructor.
     */
    public static final Companion Companion = new Companion(null);

    public PictureEditModel(int norRes, int selRes) {
        this.norRes = norRes;
        this.selRes = selRes;
    }

    public static final ArrayList<PictureEditModel> loadData() {
        return Companion.loadData();
    }

    public final int getNorRes() {
        return this.norRes;
    }

    public final int getSelRes() {
        return this.selRes;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ArrayList<PictureEditModel> loadData() {
            ArrayList<PictureEditModel> arrayList = new ArrayList<>();
            arrayList.add(new PictureEditModel(R.mipmap.ic_picture_edit1, R.mipmap.ic_picture_edit1_sel));
            arrayList.add(new PictureEditModel(R.mipmap.ic_picture_edit2, R.mipmap.ic_picture_edit2_sel));
            // The third and fifth entries use the same id for both states, so selecting them shows
            // no icon change.
            arrayList.add(new PictureEditModel(R.mipmap.ic_picture_edit3, R.mipmap.ic_picture_edit3));
            arrayList.add(new PictureEditModel(R.mipmap.ic_picture_edit4, R.mipmap.ic_picture_edit4_sel));
            arrayList.add(new PictureEditModel(R.mipmap.ic_picture_edit5, R.mipmap.ic_picture_edit5));
            arrayList.add(new PictureEditModel(R.mipmap.ic_picture_edit6, R.mipmap.ic_picture_edit6_sel));
            arrayList.add(new PictureEditModel(R.mipmap.ic_picture_edit7, R.mipmap.ic_picture_edit7_sel));
            return arrayList;
        }
    }
}
