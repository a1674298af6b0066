/*
 * Drives a list that mixes three row kinds, chosen by the runtime type of each entry: an Integer
 * gives an auto-flipping image banner, a String gives a header, and a NumberedPage gives a lesson
 * row with a favourite heart. Lesson rows highlight the last tapped row, toggle a favourite flag
 * both in a local SQLite table and in the favorites list, and open the lesson screen with the page
 * number once an ad closes. The favorites list is read with the same index as items, so it must
 * hold an entry at every position a lesson row can take. One CountDownTimer per adapter keeps
 * reshuffling the banner's flip animations until the adapter is detached.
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
import com.TalraVan.TalraVanDuongSinh.TCQActivityReadND.TCQActiNoiDungLuyenTapTCQ;
import com.TalraVan.TalraVanDuongSinh.model.ChapterFavorite;
import com.TalraVan.TalraVanDuongSinh.model.NumberedPage;
import com.TalraVan.TalraVanDuongSinh.database.DatabaseHelper;
import com.TalraVan.TalraVanDuongSinh.ads.AdManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class LessonListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Position of the highlighted lesson row; -1 until the first tap, so no row starts
     * highlighted.
     */
    int selectedPosition;
    /**
     * Set to the tapped row on each heart click and used to request that row's redraw.
     */
    int favoritePosition;
    /**
     * Copy made in the constructor, so later edits to the list passed in do not change it.
     */
    private List<Object> itemsBackup;
    private List<Object> items;
    /**
     * Favourite flags indexed by adapter position; a value of 0 means not favourite, any other
     * value means favourite.
     */
    private ArrayList<ChapterFavorite> favorites;
    private Context context;
    /**
     * View type codes returned by getItemViewType; -1, for entries of any other type, has no
     * holder, and onCreateViewHolder returns null for it.
     */
    private static final int ITEM_FLIP_IMAGE = 0;
    private static final int ITEM_NUMBERED_PAGE = 1;
    private static final int ITEM_HEADER = 2;
    DatabaseHelper databaseHelper;
    /**
     * The flipper row's animation timer; a new bind cancels the one of the bind before.
     */
    CountDownTimer flipperTimer;
    /**
     * Drawables added in this order as the banner's children; the array length also bounds the
     * random starting child.
     */
    int[] flipperImages = {R.drawable.talravan_v1, R.drawable.talravan_v2, R.drawable.talravan_v3, R.drawable.talravan_v4, R.drawable.talravan_v5};

    public LessonListAdapter(Context context, List<Object> items, ArrayList<ChapterFavorite> favorites, int position) {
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
                final LessonFlipperViewHolder lessonFlipperViewHolder = (LessonFlipperViewHolder) holder;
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
                lessonFlipperViewHolder.flipper.removeAllViews();
                for (int i = 0; i < flipperImages.length; i++) {
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(flipperImages[i]);
                    lessonFlipperViewHolder.flipper.addView(imageView);
                }
                Random r = new Random();
                // nextInt(5) gives 0 to 4, so the banner opens on any of its five images, for
                // example the third when it returns 2.
                lessonFlipperViewHolder.flipper.setDisplayedChild(r.nextInt(flipperImages.length));
                // With auto start on, the flipper advances every 5000 ms once it is attached to a
                // window.
                lessonFlipperViewHolder.flipper.setFlipInterval(5000);
                lessonFlipperViewHolder.flipper.setAutoStart(true);
                // The first entries give a defined starting pair before the timer's first shuffle;
                // the in list has four choices and the out list five.
                lessonFlipperViewHolder.flipper.setInAnimation(inAnimations.get(0));
                lessonFlipperViewHolder.flipper.setOutAnimation(outAnimations.get(0));
                // Pick new random flip animations every 10 seconds; the timer restarts itself when it ends
                if (flipperTimer != null) {
                    flipperTimer.cancel();
                }
                // The timer captures this holder and its animation lists, so it keeps changing
                // this holder's flipper; because there is one field, only the most recently bound
                // banner keeps a running timer.
                flipperTimer = new CountDownTimer(90000, 10000) {
                    public void onTick(long l) {
                        // Shuffling both lists and taking index 0 picks an in and an out animation
                        // independently, so the same pair can come up again.
                        Collections.shuffle(inAnimations);
                        Collections.shuffle(outAnimations);
                        lessonFlipperViewHolder.flipper.setInAnimation(inAnimations.get(0));
                        lessonFlipperViewHolder.flipper.setOutAnimation(outAnimations.get(0));
                    }

                    public void onFinish() {
                        start();
                    }
                }.start();
                break;
            case ITEM_NUMBERED_PAGE:
                LessonItemViewHolder lessonItemViewHolder = (LessonItemViewHolder) holder;
                NumberedPage lessonItem = (NumberedPage) items.get(position);
                lessonItemViewHolder.title.setText(lessonItem.getText());
                if (selectedPosition == position) {
                    lessonItemViewHolder.itemView.setBackgroundColor(Color.parseColor("#8bd4b3"));
                } else {
                    lessonItemViewHolder.itemView.setBackgroundColor(Color.WHITE);
                }
                // favorites is read at the adapter position, not at a lesson index, so header and
                // banner rows still take up entries in it.
                if (favorites.get(position).getFavorite() == 0) {
                    lessonItemViewHolder.favoriteIcon.setImageResource(R.drawable.talravan_ic_no_favourite);
                } else {
                    lessonItemViewHolder.favoriteIcon.setImageResource(R.drawable.talravan_ic_favourite);
                }
                break;
            case ITEM_HEADER:
                LessonHeaderViewHolder lessonHeaderViewHolder = (LessonHeaderViewHolder) holder;
                // Header entries are Strings, so toString gives the header text itself.
                lessonHeaderViewHolder.headerText.setText(items.get(position).toString());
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
        // The Integer's value is never read; only its type marks the banner row.
        if (items.get(position) instanceof Integer) {
            return ITEM_FLIP_IMAGE;
        } else if (items.get(position) instanceof String) {
            return ITEM_HEADER;
        } else if (items.get(position) instanceof NumberedPage) {
            return ITEM_NUMBERED_PAGE;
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
                viewHolder = new LessonFlipperViewHolder(view);
                break;
            case ITEM_NUMBERED_PAGE:
                view = inflater.inflate(R.layout.tcq_item_cac_chuong, parent, false);
                viewHolder = new LessonItemViewHolder(view);
                break;
            case ITEM_HEADER:
                view = inflater.inflate(R.layout.tcq_header_layout, parent, false);
                viewHolder = new LessonHeaderViewHolder(view);
                break;
            default:
                // An entry of an unknown type ends here with no holder, so every entry in items is
                // expected to be an Integer, String or NumberedPage.
                viewHolder = null;
        }
        return viewHolder;
    }

    public class LessonFlipperViewHolder extends RecyclerView.ViewHolder {
        ViewFlipper flipper;

        public LessonFlipperViewHolder(View itemView) {
            super(itemView);
            flipper = itemView.findViewById(R.id.flipper);
        }
    }

    public class LessonItemViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;
        public ImageView favoriteIcon;

        public LessonItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tieude);
            thumbnail = itemView.findViewById(R.id.hinhanh);
            favoriteIcon = itemView.findViewById(R.id.love);
            itemView.findViewById(R.id.love).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggle the favourite flag of this row; database ids are one-based
                    databaseHelper = new DatabaseHelper(context, "SaveDataLT.sqlite", null, 1);
                    favoritePosition = getAdapterPosition();
                    // notifyItemChanged only schedules a rebind for a later layout pass, so that
                    // bind sees the flag already toggled below and draws the matching heart.
                    notifyItemChanged(favoritePosition);
                    int position = getAdapterPosition();
                    // For example, the heart at position 3 updates the record whose Id is 4.
                    int rowId = position + 1;
                    // The in-memory flag decides the direction and is then set to match the value
                    // written, so a second tap on the same row reverses the first.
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
                    // The row is gone or not laid out, so the click is dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    } else {
                        // Both rebinds run later, when selectedPosition already holds the new row,
                        // so the old row turns white and the new one takes the highlight.
                        notifyItemChanged(selectedPosition);
                        selectedPosition = getAdapterPosition();
                        notifyItemChanged(selectedPosition);
                        int position = getAdapterPosition();
                        NumberedPage lessonItem = (NumberedPage) items.get(position);
                        final Intent intent = new Intent(context, TCQActiNoiDungLuyenTapTCQ.class);
                        // Only the page number travels to the lesson screen under the numberpage
                        // key; the title stays here.
                        intent.putExtra("numberpage", lessonItem.getNumber());
                        // The lesson screen opens only from the ad's close callback, so if the ad
                        // manager never calls onAdClosed the tap has no further effect.
                        AdManager.getInstance().showAd(new AdManager.AdCloseListener() {
                            @Override
                            public void onAdClosed() {
                                // NEW_TASK lets startActivity run from a Context that need not be
                                // an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        });

                    }
                }
            });
        }
    }

    public class LessonHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerText;

        public LessonHeaderViewHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.header_id);

        }
    }
}
