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
        // Every page, the first and any other the count asks for, lists the saved images.
        switch (position) {

            case 0:
                return new TabFragment();
            default:
                return new TabFragment();

        }

    }

    @Override
    public int getCount() {
        return count;
    }
}
