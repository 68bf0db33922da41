/*
 * Pairs two resource ids per entry: a small icon and a second resource kept in checkIcon. Four
 * sticker sets are built on first request by composing numbered resource names and resolving them
 * with Resources.getIdentifier. Each set is then cached in its own static list, so later calls
 * return that same list without rebuilding it. The mask-shape and sticker-type lists are instead
 * rebuilt from fixed R.mipmap ids on every call. The nested Companion and the static getters
 * delegate to each other, so either entry point reaches the same data.
 */
package tai.mengzhu.circle.entity;

import android.app.Application;
import android.content.res.Resources;

import com.p.sb.bianji.R;

import java.util.ArrayList;

import tai.mengzhu.circle.App;

public final class StickerModel {

    /**
     * Lazily filled caches, one per sticker set; each stays empty until its getter first runs and
     * then holds one entry per numbered resource.
     */
    private static final ArrayList<StickerModel> stickerModel1 = new ArrayList<>();
    private static final ArrayList<StickerModel> stickerModel2 = new ArrayList<>();
    private static final ArrayList<StickerModel> stickerModel3 = new ArrayList<>();
    private static final ArrayList<StickerModel> stickerModel4 = new ArrayList<>();

    /**
     * Resolved mipmap id for the thumbnail; for the numbered sets it is 0 when getIdentifier finds
     * no resource of that name.
     */
    private final int icon;
    /**
     * For the numbered sets this holds a "raw" resource id, while for masks and sticker types it
     * holds another mipmap id.
     */
    private final int checkIcon;

    public StickerModel(int icon, int checkIcon) {
        this.icon = icon;
        this.checkIcon = checkIcon;
    }

    public final int getCheckIcon() {
        return this.checkIcon;
    }

    public final int getIcon() {
        return this.icon;
    }

    public static final ArrayList<StickerModel> getMaskShapeModel() {
        return Companion.getMaskShapeModel();
    }

    public static final ArrayList<StickerModel> getStickerTypeModel() {
        return Companion.getStickerTypeModel();
    }

    /**
     * Builds 39 entries on the first call; for i = 7 the names are "tzhmxiao07" (mipmap) and
     * "tzhmda07" (raw), since %02d pads single digits to two places. The cached list instance
     * itself is returned, so any caller that changes it changes what every later caller sees.
     */
    public static final ArrayList<StickerModel> getStickerModel1() {
        // The cache is filled only while it is empty, so an already populated list is returned
        // unchanged without another lookup.
        if (stickerModel1.isEmpty()) {
            for (int i = 1; i <= 39; i++) {
                Application app = App.getContext();
                Resources resources = app.getResources();
                int icon = resources.getIdentifier(String.format("tzhmxiao%02d", i), "mipmap", app.getPackageName());
                stickerModel1.add(new StickerModel(icon, resources.getIdentifier(String.format("tzhmda%02d", i), "raw", app.getPackageName())));
            }
        }
        return stickerModel1;
    }

    public static final ArrayList<StickerModel> getStickerModel2() {
        if (stickerModel2.isEmpty()) {
            // Same scheme as set 1 with the "tzwx" prefixes and 37 entries.
            for (int i = 1; i <= 37; i++) {
                Application app = App.getContext();
                Resources resources = app.getResources();
                int icon = resources.getIdentifier(String.format("tzwxxiao%02d", i), "mipmap", app.getPackageName());
                stickerModel2.add(new StickerModel(icon, resources.getIdentifier(String.format("tzwxda%02d", i), "raw", app.getPackageName())));
            }
        }
        return stickerModel2;
    }

    public static final ArrayList<StickerModel> getStickerModel3() {
        if (stickerModel3.isEmpty()) {
            // Same scheme with the "tzss" prefixes and 23 entries.
            for (int i = 1; i <= 23; i++) {
                Application app = App.getContext();
                Resources resources = app.getResources();
                int icon = resources.getIdentifier(String.format("tzssxiao%02d", i), "mipmap", app.getPackageName());
                stickerModel3.add(new StickerModel(icon, resources.getIdentifier(String.format("tzssda%02d", i), "raw", app.getPackageName())));
            }
        }
        return stickerModel3;
    }

    public static final ArrayList<StickerModel> getStickerModel4() {
        if (stickerModel4.isEmpty()) {
            // Same scheme with the "tzzx" prefixes and 28 entries.
            for (int i = 1; i <= 28; i++) {
                Application app = App.getContext();
                Resources resources = app.getResources();
                int icon = resources.getIdentifier(String.format("tzzxxiao%02d", i), "mipmap", app.getPackageName());
                stickerModel4.add(new StickerModel(icon, resources.getIdentifier(String.format("tzzxda%02d", i), "raw", app.getPackageName())));
            }
        }
        return stickerModel4;
    }

    /**
     * Static-style accessor object exposed through the Companion field: its numbered getters
     * forward to the cached static methods, while its mask and type getters build new lists on
     * each call.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Six entries in a fixed order, each pairing a mask thumbnail with its large version; a
         * new list is created on every call, so it is never shared between callers.
         */
        public final ArrayList<StickerModel> getMaskShapeModel() {
            ArrayList<StickerModel> arrayList = new ArrayList<>();
            arrayList.add(new StickerModel(R.mipmap.ic_mask01, R.mipmap.ic_mask_big01));
            arrayList.add(new StickerModel(R.mipmap.ic_mask02, R.mipmap.ic_mask_big02));
            arrayList.add(new StickerModel(R.mipmap.ic_mask03, R.mipmap.ic_mask_big03));
            arrayList.add(new StickerModel(R.mipmap.ic_mask04, R.mipmap.ic_mask_big04));
            arrayList.add(new StickerModel(R.mipmap.ic_mask05, R.mipmap.ic_mask_big05));
            arrayList.add(new StickerModel(R.mipmap.ic_mask06, R.mipmap.ic_mask_big06));
            return arrayList;
        }

        public final ArrayList<StickerModel> getStickerModel1() {
            return StickerModel.getStickerModel1();
        }

        public final ArrayList<StickerModel> getStickerModel2() {
            return StickerModel.getStickerModel2();
        }

        public final ArrayList<StickerModel> getStickerModel3() {
            return StickerModel.getStickerModel3();
        }

        public final ArrayList<StickerModel> getStickerModel4() {
            return StickerModel.getStickerModel4();
        }

        /**
         * Four entries in a fixed order pairing each type icon with its "_1" counterpart; rebuilt
         * on every call.
         */
        public final ArrayList<StickerModel> getStickerTypeModel() {
            ArrayList<StickerModel> arrayList = new ArrayList<>();
            arrayList.add(new StickerModel(R.mipmap.ic_sticker_type1, R.mipmap.ic_sticker_type1_1));
            arrayList.add(new StickerModel(R.mipmap.ic_sticker_type2, R.mipmap.ic_sticker_type2_1));
            arrayList.add(new StickerModel(R.mipmap.ic_sticker_type3, R.mipmap.ic_sticker_type3_1));
            arrayList.add(new StickerModel(R.mipmap.ic_sticker_type4, R.mipmap.ic_sticker_type4_1));
            return arrayList;
        }
    }

    /**
     * Single shared instance used by the static getMaskShapeModel and getStickerTypeModel methods
     * above.
     */
    public static final Companion Companion = new Companion();
}
