// Stand-in for the GPU image library's filter group: runs its filters in order.
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class FilterGroup extends GPUFilter {
    private List<GPUFilter> filters = new ArrayList<>();

    public void addFilter(GPUFilter filter) {
        filters.add(filter);
    }

    @Override
    public Bitmap apply(Bitmap input) {
        Bitmap result = input;
        for (GPUFilter filter : filters) {
            result = filter.apply(result);
        }
        return result;
    }
}
