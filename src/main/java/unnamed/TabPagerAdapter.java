package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabPagerAdapter extends  FragmentPagerAdapter {

    int count;

    public TabPagerAdapter(  FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }


    @Override
    public Fragment getItem(int position) {
        // Only position 0 yields a fragment; every other position returns null.
        switch (position) {

            case 0:
                return new TabFragment();
            default:
                return null;

        }

    }

    @Override
    public int getCount() {
        return count;
    }
}
