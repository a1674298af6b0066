/*
 * Fills a RecyclerView from one list of mixed elements, where the runtime class decides the row:
 * an Integer gives an image-flipper row, a String gives a header and a NumberedPageItem gives a
 * question row. getItemViewType turns the class into a type number that onCreateViewHolder and
 * onBindViewHolder both switch on. favorites is read and toggled at the same positions as items.
 * Each toggle is stored in the SaveDataVD.sqlite table at Id position + 1. A tap on a question row
 * tints it, asks AdManager for an ad and, after the ad closes, opens TCQActiNoiDungVanDap with the
 * item's number.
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
import com.TalraVan.TalraVanDuongSinh.TCQActivityReadND.TCQActiNoiDungVanDap;
import com.TalraVan.TalraVanDuongSinh.database.DatabaseHelper;
import com.TalraVan.TalraVanDuongSinh.ads.AdManager;
import com.TalraVan.TalraVanDuongSinh.model.ChapterFavorite;
import com.TalraVan.TalraVanDuongSinh.model.NumberedPageItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The adapter holds a single timer and a single selected position, so only the newest flipper bind
 * keeps changing its animations and only one row is tinted.
 */
public class QaAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {

    /**
     * Images of the flipper row; the random start index is drawn below this length, so an empty
     * array would make nextInt throw.
     */
    int[] imageIds = {
            R.drawable.talravan_v1,
            R.drawable.talravan_v2,
            R.drawable.talravan_v3,
            R.drawable.talravan_v4,
            R.drawable.talravan_v5

    };
    /**
     * Indexed by adapter position, parallel to items, so it must be long enough to cover every
     * position that holds a NumberedPageItem.
     */
    private ArrayList<ChapterFavorite> favorites;
    /**
     * An element of any other class maps to type -1, for which no holder is created and null is
     * returned.
     */
    private List<Object> items;
    private List<Object> itemsCopy;
    /**
     * Starts at -1, meaning no row is tinted yet.
     */
    int selectedPosition = -1;
    int favoritePosition = -1;

    private Context context;


    private DatabaseHelper database ;

    /**
     * The flipper row's animation timer; a new bind cancels the one of the bind before.
     */
    CountDownTimer countDownTimer;


    /**
     * Both lists are kept by reference; the caller's later edits appear at the next bind.
     */
    public QaAdapter(Context context, List<Object> items, ArrayList<ChapterFavorite> favorites, int n) {

        this.items = items;
        this.favorites = favorites;
        this.context = context;
        itemsCopy = new ArrayList<Object>();
        itemsCopy.addAll(items);
    }



    /**
     * The screen hands its adapter back when it is destroyed: the flipper's timer stops then.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * For example, [Integer 7, "A", a NumberedPageItem] maps to 0, 2, 1; these numbers must stay
     * in step with both switches below.
     */
    @Override
    public int getItemViewType(int position) {

            if (items.get(position) instanceof Integer) {
                return 0;
            }

            else if (items.get(position) instanceof String) {
                return 2;
            }
            else if (items.get(position) instanceof NumberedPageItem) {
                return 1;
            }

        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case 0:
                View v = inflater.inflate(R.layout.tcq_dongviewflip, viewGroup, false);
                viewHolder = new FlipperViewHolder(v);

                break;

            case 1:

                View v2 = inflater.inflate(R.layout.tcq_item_cac_chuong, viewGroup, false);

                viewHolder = new ItemViewHolder(v2);
                break;
            case 2:
                View v3 = inflater.inflate(R.layout.tcq_header_layout, viewGroup, false);
                viewHolder = new HeaderViewHolder(v3);
                break;


        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case 0:


                final FlipperViewHolder flipperViewHolder = (FlipperViewHolder) viewHolder;

                // Every bind of this row loads its own animation objects, reachable only through
                // this bind's lists and timer.
                final Animation animFadein = AnimationUtils.loadAnimation(context,
                        R.anim.talravan_traslaterightfadein);
                final Animation animFadeOut = AnimationUtils
                        .loadAnimation(context, R.anim.talravan_translaterightfadeuot);

                final Animation animFadein2 = AnimationUtils.loadAnimation(context,
                        R.anim.talravan_traslateleftfadein);
                final Animation animFadeOut2 = AnimationUtils
                        .loadAnimation(context, R.anim.talravan_traslateleftfadeout);

                final Animation animFadein3 = AnimationUtils.loadAnimation(context,
                        R.anim.talravan_fadein);
                final Animation animFadeOut3 = AnimationUtils
                        .loadAnimation(context, R.anim.talravan_fadeout);

                // Pools to draw from: two entrances and three exits, of which each tick uses the
                // first after shuffling.
                final ArrayList<Animation> animsIn = new ArrayList<Animation>();
                final ArrayList<Animation> animsOut = new ArrayList<Animation>();

                animsIn.add(animFadein);
                animsIn.add(animFadein2);


                animsOut.add(animFadeOut);
                animsOut.add(animFadeOut2);
                animsOut.add(animFadeOut3);





                // Adds one center-cropped ImageView per entry of imageIds as the only children of
                // the flipper: a recycled row still holds those of its earlier bind.
                flipperViewHolder.flipper.removeAllViews();
                for (int i = 0; i < imageIds.length; i++) {
                    final ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(imageIds[i]);
                    flipperViewHolder.flipper.addView(imageView);
                }

                final Random random = new Random();

                // With five images, nextInt yields 0 to 4, each a valid child.
                flipperViewHolder.flipper.setDisplayedChild(random.nextInt(imageIds.length));


                // 5000 ms between images; auto start makes the flipper begin flipping when it is
                // attached to a window.
                flipperViewHolder.flipper.setFlipInterval(5000);
                flipperViewHolder.flipper.setAutoStart(true);


                flipperViewHolder.flipper.setInAnimation(animsIn.get(0));
                flipperViewHolder.flipper.setOutAnimation(animsOut.get(0));

                // Picks random in/out animations every 10 seconds and restarts itself when finished
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // A 90000 ms round with about 10000 ms between ticks; it keeps going until the
                // next flipper bind or onDetachedFromRecyclerView cancels it.
                countDownTimer = new CountDownTimer(90000, 10000) {
                    @Override
                    public void onTick(long l) {


                        // A uniform shuffle means each entrance comes first half the time and each
                        // exit a third of the time.
                        Collections.shuffle(animsIn);
                        Collections.shuffle(animsOut);


                        flipperViewHolder.flipper.setInAnimation(animsIn.get(0));
                        flipperViewHolder.flipper.setOutAnimation(animsOut.get(0));


                    }

                    @Override
                    public void onFinish() {
                        // Starting the same timer again makes the cycle endless.
                        start();
                    }
                }.start();


                break;

            case 1:

                final ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;

                NumberedPageItem item = (NumberedPageItem) items.get(position);
                itemHolder.title.setText(item.getText());


                // Only the row at selectedPosition is tinted green; the rest are forced back to
                // white, which clears a tint a recycled view may still carry.
                itemHolder.itemView.setBackgroundColor(selectedPosition == position ? Color.parseColor("#8bd4b3") : Color.WHITE);


                // 0 means not a favorite and shows the empty heart; any other value shows the
                // filled one.
                if(favorites.get(position).getFavorite() == 0) {
                    itemHolder.favoriteIcon.setImageResource(R.drawable.talravan_ic_no_favourite);
                }
                else {
                    itemHolder.favoriteIcon.setImageResource(R.drawable.talravan_ic_favourite);
                }

                break;

            case 2:
                final HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                headerViewHolder.headerText.setText(items.get(position).toString());
                break;


        }
    }





    /**
     * View holder for the view flipper row
     */
    public class FlipperViewHolder extends RecyclerView.ViewHolder {
        ViewFlipper flipper;
        public FlipperViewHolder(View view) {
            super(view);
            flipper = view.findViewById(R.id.flipper);
        }
    }

    /**
     * View holder for the Item layout
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView image;
        public ImageView favoriteIcon;

        /**
         * Listeners are attached once per view and take the position when clicked, so a rebound
         * view still acts on its current row.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tieude);
            image = itemView.findViewById(R.id.hinhanh);
            favoriteIcon = itemView.findViewById(R.id.love);



            itemView.findViewById(R.id.love).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    database = new DatabaseHelper(context,"SaveDataVD.sqlite",null,1);


                    favoritePosition = getAdapterPosition();

                    // This rebind happens at the next layout, after the flag below is changed, so
                    // the heart shows the new state.
                    notifyItemChanged(favoritePosition);


                    int position = getAdapterPosition();

                    // Row ids in the database start at 1
                    int rowId = position + 1 ;

                    // Example: a tap at position 5 uses favorites.get(5) and updates Id 6.
                    final ChapterFavorite item = favorites.get(position);

                    // Flips 0 to 1 and anything else to 0, first in the table and then in the
                    // in-memory flag the next bind reads.
                    if(item.getFavorite() == 0){

                        database.queryData("UPDATE DataCacChuong SET GiaTriFavorite ='1' WHERE Id ='"+rowId+"'");

                        Toast.makeText(context,"Đã thích",Toast.LENGTH_SHORT).show();
                        favorites.get(position).setFavorite(1);

                    }else {

                        database.queryData("UPDATE DataCacChuong SET GiaTriFavorite ='0' WHERE Id ='"+rowId+"'");

                        Toast.makeText(context,"Xóa thích",Toast.LENGTH_SHORT).show();

                        favorites.get(position).setFavorite(0);

                    }


                }
            });


            /**
             *
             *
             * Chuyển từ Adapter sang Activity (Dùng Interface)
             * Giữ nguyên position item
             *
             */




            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    // Kiểm tra xem có thực sự chọn một item hay không, chọn xong mới chuyển sang aminity khác
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // Clears the old row's tint by rebinding it, then rebinds the tapped row to
                    // tint it.
                    notifyItemChanged(selectedPosition);


                    selectedPosition = getAdapterPosition();

                    notifyItemChanged(selectedPosition);


                    int position = getAdapterPosition();


                    final NumberedPageItem item = (NumberedPageItem) items.get(position);


                    final Intent intent = new Intent(context,TCQActiNoiDungVanDap.class);
                    // The key numberpage has to match what the opened screen reads.
                    intent.putExtra("numberpage",item.getNumber());




                    // The question screen opens only once AdManager calls onAdClosed.
                    AdManager.getInstance().showAd(new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {

                            // Needed so startActivity works when the adapter's context is not an
                            // Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);

                        }
                    });


                }
            });

        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerText;
        public HeaderViewHolder(View headerView) {
            super(headerView);
            headerText = headerView.findViewById(R.id.header_id);
        }
    }


}
