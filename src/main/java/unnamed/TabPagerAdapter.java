package unnamed;

public class TabPagerAdapter extends  BaseFragmentPagerAdapter {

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
