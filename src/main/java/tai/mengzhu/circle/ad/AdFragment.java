/*
 * Subclasses give a layout id and set up their views in initViews. onCreateView binds the
 * ButterKnife fields first, so those fields are ready inside initViews. showAd and onLazyInit form
 * a hook: a subclass puts its deferred work in onLazyInit and reaches it by calling showAd.
 */
package tai.mengzhu.circle.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of the tabs: inflates {@link #getLayoutId()}, binds it with ButterKnife and calls
 * {@link #initViews()}. Its ad part is a plain stand-in, as no ad network is here: the feed slot
 * stays empty, and the ad flow ends at once.
 */
public abstract class AdFragment extends Fragment {

    protected Context mContext;
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must be an Activity or this cast fails. Both fields stay null until the
        // fragment is attached.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Runs when the ad flow ends.
     */
    protected void onLazyInit() {
    }

    /**
     * Stand-in: no feed ad is shown, the slot stays empty.
     */
    protected void showFeedAd(FrameLayout container) {
    }

    /**
     * Stand-in: the ad flow ends at once, then {@link #onLazyInit()} runs.
     */
    protected void showAd() {
        onLazyInit();
    }
}
