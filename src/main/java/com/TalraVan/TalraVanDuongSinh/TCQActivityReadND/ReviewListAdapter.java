/*
 * Binds a list of items to single-layout rows that show each item's title, and tints the row whose
 * position matches selectedPosition with a translucent dark background while all others stay
 * white. A tap on a row first reports to a listener shared by every instance, then moves the
 * highlight by rebinding the old and new rows; a long press only reports. The listener must be
 * registered through setOnItemClickListener before the first tap or long press.
 */
package com.TalraVan.TalraVanDuongSinh.TCQActivityReadND;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalraVan.TalraVanDuongSinh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter with a single row type that shows each VideoItem's title and tints the row at
 * selectedPosition.
 */
public class ReviewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter position of the highlighted row; starts at the value passed to the constructor and
     * changes on each tap with a valid position.
     */
    private int selectedPosition;
    private List<VideoItem> items;
    private Context context;
    /**
     * Static, so the last listener set on any ReviewListAdapter serves the rows of every instance.
     */
    private static ReviewListAdapter.OnItemClickListener listener;

    public ReviewListAdapter(Context context, ArrayList<VideoItem> items, int position) {
        this.items = items;
        this.context = context;
        this.selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ReviewItemViewHolder itemHolder = (ReviewItemViewHolder) holder;
        VideoItem reviewItem = items.get(position);
        itemHolder.title.setText(reviewItem.getTitle());
        if (selectedPosition == position) {
            // An alpha of 0x32 over black gives a light grey tint against the white rows.
            itemHolder.container.setBackgroundColor(Color.parseColor("#32000000"));
        } else {
            itemHolder.container.setBackgroundColor(Color.WHITE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        ReviewListAdapter.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Every view type falls to the default case, so all rows use the same layout.
        switch (viewType) {
            default:
                View itemView = inflater.inflate(R.layout.itemreviewhockanji, parent, false);
                return new ReviewItemViewHolder(itemView);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position, View v);

        public void onItemLongClick(int position, View v);
    }

    public class ReviewItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView title;
        LinearLayout container;

        ReviewItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tieude);
            container = itemView.findViewById(R.id.linew);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A listener must be set before any click. It is called even when the position is
            // RecyclerView.NO_POSITION.
            ReviewListAdapter.listener.onItemClick(getAdapterPosition(), v);
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            } else {
                // Redraw the previously selected row and the newly selected one
                notifyItemChanged(selectedPosition);
                selectedPosition = getAdapterPosition();
                notifyItemChanged(selectedPosition);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long press unconsumed, so the view can also deliver a
            // click when the touch ends.
            ReviewListAdapter.listener.onItemLongClick(getAdapterPosition(), v);
            return false;
        }
    }
}
