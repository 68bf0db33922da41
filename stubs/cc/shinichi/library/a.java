package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

/**
 * Stand-in for the image preview library: K() opens the image at the set index of the set list
 * with an ACTION_VIEW intent. I and J set flags of the preview's own buttons, which a system
 * viewer does not have, so they change nothing here.
 */
public class a {

    private static final a INSTANCE = new a();

    private Context context;
    private int index;
    private List<String> images;

    public static a l() {
        return INSTANCE;
    }

    public a F(Context context) {
        this.context = context;
        return this;
    }

    public a G(List<String> images) {
        this.images = images;
        return this;
    }

    public a H(int index) {
        this.index = index;
        return this;
    }

    public a I(boolean flag) {
        return this;
    }

    public a J(boolean flag) {
        return this;
    }

    public void K() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(images.get(index)), "image/*");
        context.startActivity(intent);
    }
}
