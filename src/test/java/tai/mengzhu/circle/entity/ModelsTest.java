/*
 * Checks the resource ids handed out by the model classes' static lists. Each list must have a
 * fixed size, and every id must name a real resource of the expected type whose file opens and has
 * data. StickerModel, TabModel and PictureEditModel are reached only through their getters and
 * public fields.
 */
package tai.mengzhu.circle.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    /**
     * The id is a real resource of the given type whose file opens.
     */
    private void assertOpens(int id, String type) throws Exception {
        // 0 is never a valid resource id, so an unset entry fails here with a plain assertion
        // instead of an exception from the lookups below.
        assertNotEquals(0, id);
        assertEquals(type, resources.getResourceTypeName(id));
        try (InputStream in = resources.openRawResource(id)) {
            // read() gives -1 only at the end of the stream, so getting a byte proves the file is
            // not empty.
            assertTrue(in.read() >= 0);
        }
    }

    private void assertStickers(List<StickerModel> stickers, int count, String iconType, String checkType) throws Exception {
        assertEquals(count, stickers.size());
        for (StickerModel sticker : stickers) {
            assertOpens(sticker.getIcon(), iconType);
            assertOpens(sticker.getCheckIcon(), checkType);
            // An entry that uses one id for both its normal and checked icon fails here.
            assertNotEquals(sticker.getIcon(), sticker.getCheckIcon());
        }
    }

    @Test
    public void stickersMasksAndTypesResolve() throws Exception {
        // Sticker icons are mipmap images and their checked versions are raw files. Masks and
        // types use mipmap for both.
        assertStickers(StickerModel.getStickerModel1(), 39, "mipmap", "raw");
        assertStickers(StickerModel.getStickerModel2(), 37, "mipmap", "raw");
        assertStickers(StickerModel.getStickerModel3(), 23, "mipmap", "raw");
        assertStickers(StickerModel.getStickerModel4(), 28, "mipmap", "raw");
        assertStickers(StickerModel.getMaskShapeModel(), 6, "mipmap", "mipmap");
        assertStickers(StickerModel.getStickerTypeModel(), 4, "mipmap", "mipmap");
    }

    @Test
    public void filterTabsHaveTitlesAndImages() throws Exception {
        List<TabModel> tabs = TabModel.getData();
        assertEquals(8, tabs.size());
        for (TabModel tab : tabs) {
            assertNotNull(tab.title);
            // getDrawable also proves the file decodes as a drawable, not just that it opens.
            assertNotNull(resources.getDrawable(tab.img, null));
            assertOpens(tab.img, "mipmap");
        }
    }

    @Test
    public void editToolsHaveNormalAndSelectedIcons() throws Exception {
        List<PictureEditModel> tools = PictureEditModel.loadData();
        assertEquals(7, tools.size());
        for (PictureEditModel tool : tools) {
            assertOpens(tool.getNorRes(), "mipmap");
            assertOpens(tool.getSelRes(), "mipmap");
        }
        // Only the first tool's pair is required to differ; the rest may reuse one image.
        assertNotEquals(tools.get(0).getNorRes(), tools.get(0).getSelRes());
    }
}
