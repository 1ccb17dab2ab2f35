/*
 * Serves a fixed list of fragments to a ViewPager by index. The constructor keeps the list it is
 * given, so that list's size sets the page count and each position returns the fragment stored
 * there.
 */
package come.isuixin.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 页面Adapter
 */
public class FragmentsAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentsAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
