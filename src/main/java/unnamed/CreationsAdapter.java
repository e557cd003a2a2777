package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.fenvolin.cartoonphoto.R;

import java.io.File;
import java.util.ArrayList;

public class CreationsAdapter extends RecyclerView.Adapter {

    /**
     * Set by createImageHolder and by every bind, so it holds the last created or bound position,
     * not the cell the user tapped.
     */
    int selectedPosition;
    int itemWidth, itemHeight;
    int bindPosition;
    String currentPath;

    /**
     * Overwritten just before each share intent is built.
     */
    Uri shareUri;

    private LayoutInflater inflater;

    public final Context context;

    /**
     * The adapter's own copy, filled in the constructor; deletions change only this list.
     */
    ArrayList<String> paths=new ArrayList<>();

     ImageView previewImage, previewShare,previewDelete;
     /**
      * A new dialog is stored here on each preview tap; the three image fields above point into
      * the latest one.
      */
     Dialog previewDialog;
     ImageLoader imageLoader;

    /**
     * On a 1080x1920 screen each cell image is 540 by 640 pixels.
     */
    public CreationsAdapter(Context ctx, ArrayList<String> path, ImageLoader imageLoaders) {
        this.context = ctx;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        paths.addAll(path);
        imageLoader = imageLoaders;

        DisplayMetrics displayMetrics =context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        itemWidth = width / 2;
        itemHeight = height / 3;
    }
    /**
     * Builds and shows a new dialog on every call, then looks up its views into the shared fields.
     * The preview click handler reads those fields, so it must call this method first.
     */
    private void showPreviewDialog() {
        previewDialog = new Dialog(context);
        previewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        previewDialog.setContentView(R.layout.layout_fullscreen_image);
        previewDialog.setCancelable(true);


        previewDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        previewDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        previewDialog.getWindow().setGravity(Gravity.CENTER);
        previewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        previewDialog.show();


        previewImage = previewDialog.findViewById(R.id.imgDisplay);
        previewShare = previewDialog.findViewById(R.id.imgShare);
        previewDelete = previewDialog.findViewById(R.id.imgDelete);


        Log.e("imagepath", "" + currentPath);


    }
    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewPosition) {
        return createImageHolder(viewGroup,viewPosition);
    }

    public void bindCreation(final ImageHolder creationHolder, int positions) {


            selectedPosition = positions;

            bindPosition = positions;

            Log.e("position1",""+bindPosition);

            // This listener is replaced further down in the same method by the preview listener,
            // so only that one stays attached.
            creationHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("position",""+selectedPosition);
                }
            });

            Glide.with(context).load(this.paths.get(positions)).into(creationHolder.image);
            StringBuilder sb = new StringBuilder();
            sb.append("file://");
            sb.append(this.paths.get(positions));
            this.imageLoader.displayImage(Uri.parse(sb.toString()).toString(), creationHolder.image);
            Log.e("imagewqwqwe", "" + this.paths.get(positions));
            // Applies the cell size computed in the constructor.
            creationHolder.image.setLayoutParams(new FrameLayout.LayoutParams(this.itemWidth, this.itemHeight));
            this.currentPath = Uri.parse(sb.toString()).toString();
            Log.e("path", "" + this.currentPath);


        // The adapter position at bind time, captured by the listeners below; notifyDataSetChanged
        // after a delete rebinds the cells, so these captures are renewed.
        final int position = positions;
        creationHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Log.e("absolutepath", CreationsAdapter.this.paths.get(position));
                    CreationsAdapter.this.shareUri = Uri.parse(sb.toString());
                    // The new-task flag lets the adapter's context start the activity even when it
                    // is not an Activity. If no app takes the intent, startActivity throws and a
                    // toast is shown instead.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/jpeg");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_STREAM, CreationsAdapter.this.shareUri);
                    try {
                        CreationsAdapter.this.context.startActivity(intent);
                    } catch (Exception e) {
                        Log.e("exception", e.toString());
                        Toast.makeText(CreationsAdapter.this.context, "Please install Whatsapp to repost.", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            });


            creationHolder.image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // showPreviewDialog fills previewImage, previewShare and previewDelete, so it
                    // has to run before they are used here.
                    CreationsAdapter.this.showPreviewDialog();
                    Glide.with(CreationsAdapter.this.context).load(CreationsAdapter.this.paths.get(position)).into(CreationsAdapter.this.previewImage);
                    CreationsAdapter.this.previewShare.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // The log line reads the shared selectedPosition, while the uri
                            // actually shared comes from this cell's sb.
                            Log.e("absolutepath", CreationsAdapter.this.paths.get(CreationsAdapter.this.selectedPosition));
                            CreationsAdapter.this.shareUri = Uri.parse(sb.toString());
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/jpeg");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra(Intent.EXTRA_STREAM, CreationsAdapter.this.shareUri);
                            try {
                                CreationsAdapter.this.context.startActivity(intent);
                            } catch (Exception e) {
                                Log.e("exception", e.toString());
                                Toast.makeText(CreationsAdapter.this.context, "Please install Whatsapp to repost.", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }
                    });
                    CreationsAdapter.this.previewDelete.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // Only a successful file delete removes the entry at the captured
                            // position and refreshes the list. On failure the list is left
                            // unchanged. The dialog closes either way.
                            if (new File(CreationsAdapter.this.paths.get(position)).delete()) {
                                Toast.makeText(CreationsAdapter.this.context, "Image deleted", Toast.LENGTH_SHORT).show();
                                CreationsAdapter.this.paths.remove(position);
                                CreationsAdapter.this.notifyDataSetChanged();
                            } else {
                                Toast.makeText(CreationsAdapter.this.context, "Unable to delete image", Toast.LENGTH_SHORT).show();
                            }
                            CreationsAdapter.this.previewDialog.dismiss();
                        }
                    });
                }
            });

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder creationHolder, int positions) {
        bindCreation((ImageHolder)creationHolder,positions);
    }

    /**
     * Receives the view type from onCreateViewHolder, which is 0 because this adapter does not
     * override getItemViewType.
     */
    public ImageHolder createImageHolder(ViewGroup viewGroup, int viewPosition) {
        selectedPosition = viewPosition;
        return new ImageHolder(inflater.inflate(R.layout.my_creation_img_item, viewGroup, false));
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView image,shareButton;
        public ImageHolder(View itemView) {
            super(itemView);

            image=itemView.findViewById(R.id.recyler_img_item);
            shareButton=itemView.findViewById(R.id.share);

            // On API 21 and later the image is clipped to its outline, so it takes the shape of
            // its background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                image.setClipToOutline(true);
            }

        }
    }
}
