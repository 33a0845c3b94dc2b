package cn.weltario.baselib.view.viwpager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a ViewPager, one fragment each. The page shown gets setUserVisibleHint(true) and
 * the others false, which is what AbsFragment waits for before it loads its data.
 */
public class CommonViewPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragmentList;

    public CommonViewPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.mFragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * A page that leaves the pager's reach keeps its fragment and view: AbsFragment runs initData
     * once per fragment, so a page whose view was destroyed would come back empty.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }
}
