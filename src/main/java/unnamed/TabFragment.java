/*
 * Each time the page's view is created, it refills the shared AppConfig.savedPaths list with the
 * regular files in that folder. It then initialises the Universal Image Loader once, and returns a
 * two-column grid whose CreationsAdapter is given that same list.
 */
package unnamed;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * Page of the creations screen: a grid of the images saved into the AppConfig.appPackage folder
 * of external storage.
 */
public class TabFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared first so that a rebuilt view doesn't list the files twice; the list is static,
        // so every other holder of it sees the change.
        AppConfig.savedPaths.clear();
        // listFiles gives null when the folder is missing or can't be read, hence the check; the
        // order is whatever the file system returns.
        File[] files = new File(Environment.getExternalStorageDirectory(), AppConfig.appPackage).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) AppConfig.savedPaths.add(file.getAbsolutePath());
            }
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) imageLoader.init(ImageLoaderConfiguration.createDefault(getContext()));

        RecyclerView grid = new RecyclerView(getContext());
        grid.setLayoutManager(new GridLayoutManager(getContext(), 2));
        grid.addItemDecoration(new SpaceItemDecoration(4));
        grid.setAdapter(new CreationsAdapter(getContext(), AppConfig.savedPaths, imageLoader));
        return grid;
    }
}
