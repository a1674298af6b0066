/*
 * Builds a scrolling list of video entries among section headers and a rotating image banner,
 * choosing each row's layout from the runtime type of its entry: Integer for the banner, String
 * for a header, VideoItem for a video row. Video rows show the video name, an orange highlight on
 * the last tapped row, and a heart that flips a favourite flag in the favorites list and in a
 * local SQLite table. A tap on a video row shows an ad and, once it closes, opens the player
 * screen with the link and a zero-based position. favorites and items share indexes, and one
 * CountDownTimer per adapter rotates the banner's animations.
 */
package com.TalraVan.TalraVanDuongSinh.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.TalraVan.TalraVanDuongSinh.R;
import com.TalraVan.TalraVanDuongSinh.TCQActivityReadND.Activity_PhimTalraVan;
import com.TalraVan.TalraVanDuongSinh.model.ChapterFavorite;
import com.TalraVan.TalraVanDuongSinh.model.VideoItem;
import com.TalraVan.TalraVanDuongSinh.database.DatabaseHelper;
import com.TalraVan.TalraVanDuongSinh.ads.AdManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Highlighted video row; starts at -1, which matches no position, so every row first binds
     * white.
     */
    int selectedPosition;
    /**
     * Last row whose heart was tapped; used only to ask for that row's rebind.
     */
    int favoritePosition;
    /**
     * Snapshot taken at construction; later additions to or removals from items do not reach it.
     */
    private List<Object> itemsBackup;
    private List<Object> items;
    /**
     * One favourite flag per adapter position, 0 for not favourite; it is read and written by
     * position along with items.
     */
    private ArrayList<ChapterFavorite> favorites;
    private Context context;
    /**
     * Codes shared by getItemViewType and onCreateViewHolder; any other entry type maps to -1,
     * which gets a null holder.
     */
    private static final int ITEM_FLIP_IMAGE = 0;
    private static final int ITEM_VIDEO = 1;
    private static final int ITEM_HEADER = 2;
    DatabaseHelper databaseHelper;
    /**
     * The flipper row's animation timer; a new bind cancels the one of the bind before.
     */
    CountDownTimer flipperTimer;
    /**
     * Five banner drawables, added in this order as flipper children; the array length bounds the
     * random first child.
     */
    int[] flipperImages = {R.drawable.talravan_v1, R.drawable.talravan_v2, R.drawable.talravan_v3, R.drawable.talravan_v4, R.drawable.talravan_v5};

    public VideoListAdapter(Context context, List<Object> items, ArrayList<ChapterFavorite> favorites, int position) {
        this.items = items;
        this.favorites = favorites;
        this.context = context;
        selectedPosition = -1;
        favoritePosition = -1;
        itemsBackup = new ArrayList<>();
        itemsBackup.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case ITEM_FLIP_IMAGE:
                final VideoFlipperViewHolder videoFlipperViewHolder = (VideoFlipperViewHolder) holder;
                final Animation slideRightFadeIn = AnimationUtils.loadAnimation(context, R.anim.talravan_traslaterightfadein);
                final Animation slideRightFadeOut = AnimationUtils.loadAnimation(context, R.anim.talravan_translaterightfadeuot);
                final Animation slideLeftFadeIn = AnimationUtils.loadAnimation(context, R.anim.talravan_traslateleftfadein);
                final Animation slideLeftFadeOut = AnimationUtils.loadAnimation(context, R.anim.talravan_traslateleftfadeout);
                Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.talravan_fadein);
                final Animation fadeOut = AnimationUtils.loadAnimation(context, R.anim.talravan_fadeout);
                final Animation rotateRightIn = AnimationUtils.loadAnimation(context, R.anim.talravan_traslaterightfaderotatein);
                final Animation rotateRightOut = AnimationUtils.loadAnimation(context, R.anim.talravan_translaterightfaderotateuot);
                final Animation rotateLeftIn = AnimationUtils.loadAnimation(context, R.anim.talravan_traslateleftfaderotatein);
                final Animation rotateLeftOut = AnimationUtils.loadAnimation(context, R.anim.talravan_translatelefttfaderotateuot);
                final ArrayList<Animation> inAnimations = new ArrayList<>();
                final ArrayList<Animation> outAnimations = new ArrayList<>();
                inAnimations.add(slideRightFadeIn);
                inAnimations.add(slideLeftFadeIn);
                inAnimations.add(rotateRightIn);
                inAnimations.add(rotateLeftIn);

                outAnimations.add(slideRightFadeOut);
                outAnimations.add(slideLeftFadeOut);
                outAnimations.add(fadeOut);
                outAnimations.add(rotateRightOut);
                outAnimations.add(rotateLeftOut);

                // A bind of a recycled row starts again from no images.
                videoFlipperViewHolder.flipper.removeAllViews();
                for (int i = 0; i < flipperImages.length; i++) {
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(flipperImages[i]);
                    videoFlipperViewHolder.flipper.addView(imageView);
                }
                Random r = new Random();
                // A random index in 0 to 4 chooses the opening image, so the banner does not
                // always start on the same picture after a rebind.
                videoFlipperViewHolder.flipper.setDisplayedChild(r.nextInt(flipperImages.length));
                videoFlipperViewHolder.flipper.setFlipInterval(5000);
                // Auto start makes the flipper begin flipping every 5000 ms when it is attached to
                // a window, without a separate start call.
                videoFlipperViewHolder.flipper.setAutoStart(true);
                videoFlipperViewHolder.flipper.setInAnimation(inAnimations.get(0));
                // These first entries serve only until the timer's first tick reshuffles both
                // lists; the in list holds four animations and the out list five.
                videoFlipperViewHolder.flipper.setOutAnimation(outAnimations.get(0));
                // Pick new random flip animations every 10 seconds; the timer restarts itself when it ends
                if (flipperTimer != null) {
                    flipperTimer.cancel();
                }
                // The anonymous timer holds on to this holder and both lists; since the field
                // keeps only one timer, binding the banner again stops the old holder's rotation
                // and starts one for the new holder.
                flipperTimer = new CountDownTimer(90000, 10000) {
                    public void onTick(long l) {
                        // Each tick shuffles the lists and uses their first entries, so any of the
                        // 4 x 5 = 20 in and out pairings can follow, including a repeat.
                        Collections.shuffle(inAnimations);
                        Collections.shuffle(outAnimations);
                        videoFlipperViewHolder.flipper.setInAnimation(inAnimations.get(0));
                        videoFlipperViewHolder.flipper.setOutAnimation(outAnimations.get(0));
                    }

                    public void onFinish() {
                        start();
                    }
                }.start();
                break;
            case ITEM_VIDEO:
                VideoItemViewHolder videoItemViewHolder = (VideoItemViewHolder) holder;
                VideoItem videoItem = (VideoItem) items.get(position);
                // Rows show the name only; the link and id are read when the row is tapped.
                videoItemViewHolder.title.setText(videoItem.getVideoName());
                if (selectedPosition == position) {
                    // Selected video rows get a light orange background; all others are reset to
                    // white, which a recycled view needs.
                    videoItemViewHolder.itemView.setBackgroundColor(Color.parseColor("#ffab91"));
                } else {
                    videoItemViewHolder.itemView.setBackgroundColor(Color.WHITE);
                }
                // Indexed by the same adapter position as items, so banner and header rows also
                // occupy slots in favorites.
                if (favorites.get(position).getFavorite() == 0) {
                    videoItemViewHolder.favoriteIcon.setImageResource(R.drawable.talravan_ic_no_favourite);
                } else {
                    videoItemViewHolder.favoriteIcon.setImageResource(R.drawable.talravan_ic_favourite);
                }
                break;
            case ITEM_HEADER:
                VideoHeaderViewHolder videoHeaderViewHolder = (VideoHeaderViewHolder) holder;
                // The String entry's own text becomes the header.
                videoHeaderViewHolder.headerText.setText(items.get(position).toString());
                break;

        }
    }

    /**
     * The screen hands its adapter back when it is destroyed: the flipper's timer stops then.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (flipperTimer != null) {
            flipperTimer.cancel();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the type of an Integer entry matters; the banner never reads its value.
        if (items.get(position) instanceof Integer) {
            return ITEM_FLIP_IMAGE;
        } else if (items.get(position) instanceof String) {
            return ITEM_HEADER;
        } else if (items.get(position) instanceof VideoItem) {
            return ITEM_VIDEO;
        } else {
            return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case ITEM_FLIP_IMAGE:
                view = inflater.inflate(R.layout.tcq_dongviewflip, parent, false);
                viewHolder = new VideoFlipperViewHolder(view);
                break;
            case ITEM_VIDEO:
                view = inflater.inflate(R.layout.tcq_item_cac_chuong, parent, false);
                viewHolder = new VideoItemViewHolder(view);
                break;
            case ITEM_HEADER:
                view = inflater.inflate(R.layout.tcq_header_layout, parent, false);
                viewHolder = new VideoHeaderViewHolder(view);
                break;
            default:
                // An entry of an unknown type reaches here as -1 and gets no holder, so items
                // should contain only Integer, String and VideoItem entries.
                viewHolder = null;
        }
        return viewHolder;
    }

    public class VideoFlipperViewHolder extends RecyclerView.ViewHolder {
        ViewFlipper flipper;

        public VideoFlipperViewHolder(View itemView) {
            super(itemView);
            flipper = itemView.findViewById(R.id.flipper);
        }
    }

    public class VideoItemViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;
        public ImageView favoriteIcon;

        public VideoItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tieude);
            thumbnail = itemView.findViewById(R.id.hinhanh);
            favoriteIcon = itemView.findViewById(R.id.love);
            itemView.findViewById(R.id.love).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggle the favourite flag of this row; database ids are one-based
                    databaseHelper = new DatabaseHelper(context, "SaveData.sqlite", null, 1);
                    favoritePosition = getAdapterPosition();
                    // The requested rebind happens on a later layout pass, after the flag below
                    // has changed, so the heart icon already matches the new state.
                    notifyItemChanged(favoritePosition);
                    int position = getAdapterPosition();
                    // Example: a heart tapped at position 5 writes to the record whose Id is 6.
                    int rowId = position + 1;
                    // The cached flag picks the SQL value and is updated to the same value,
                    // keeping the list and the table in step for the next tap.
                    if (favorites.get(position).getFavorite() == 0) {
                        databaseHelper.queryData("UPDATE DataCacChuong SET GiaTriFavorite ='1' WHERE Id ='" + rowId + "'");
                        Toast.makeText(context, "Đã thích", Toast.LENGTH_SHORT).show();
                        favorites.get(position).setFavorite(1);
                    } else {
                        databaseHelper.queryData("UPDATE DataCacChuong SET GiaTriFavorite ='0' WHERE Id ='" + rowId + "'");
                        Toast.makeText(context, "Xóa thích", Toast.LENGTH_SHORT).show();
                        favorites.get(position).setFavorite(0);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is removed or not yet laid out, so the click is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    } else {
                        // Both rebinds are deferred, so they see selectedPosition already moved:
                        // the old row is repainted white and the new row orange.
                        notifyItemChanged(selectedPosition);
                        selectedPosition = getAdapterPosition();
                        notifyItemChanged(selectedPosition);
                        int position = getAdapterPosition();
                        // Final so the ad callback can read the tapped entry after this handler
                        // has returned.
                        final VideoItem videoItem = (VideoItem) items.get(position);
                        // Nothing opens until the ad manager calls onAdClosed; the intent is built
                        // only then.
                        AdManager.getInstance().showAd(new AdManager.AdCloseListener() {
                            @Override
                            public void onAdClosed() {
                                Intent intent = new Intent(context, Activity_PhimTalraVan.class);
                                intent.putExtra("linkvideo", videoItem.getVideoLink());
                                // The id string is parsed and shifted to zero-based, so id "7"
                                // gives position 6; a non-numeric id makes parseInt throw
                                // NumberFormatException inside the callback.
                                intent.putExtra("positionbaihat", Integer.parseInt(videoItem.getVideoId()) - 1);
                                // Starting an activity from a plain Context needs NEW_TASK, since
                                // the context may not be an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        });
                    }
                }
            });
        }
    }

    public class VideoHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerText;

        public VideoHeaderViewHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.header_id);

        }
    }
}
