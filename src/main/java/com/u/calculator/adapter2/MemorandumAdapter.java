/*
 * Lists memoranda in the given order; each row shows the title, the content and a yyyy/MM/dd date
 * taken from the time field. A tap asks the listener to open the editor, and a long press asks it
 * to show the item menu. Both pass the row's adapter position as read at the moment of the click.
 */
package com.u.calculator.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;
import com.u.calculator.model.Memorandum;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MemorandumAdapter extends RecyclerView.Adapter<MemorandumAdapter.MemorandumHolder> {
    private List<Memorandum> items;
    private Context context;
    private OnMemorandumClickListener listener;

    public interface OnMemorandumClickListener {
        void openEditor(int position);
        void showItemMenu(int position);
    }

    public MemorandumAdapter(Context context, List<Memorandum> items, OnMemorandumClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public MemorandumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemorandumHolder(LayoutInflater.from(context).inflate(R.layout.memorandum_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final MemorandumHolder holder, final int position) {
        final Memorandum m = items.get(position);
        holder.titleView.setText(m.title);
        holder.contentView.setText(m.content);
        // The time field is formatted as epoch milliseconds; a new formatter is built on each bind
        // and uses the Chinese locale.
        holder.timeView.setText(new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(m.time));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition reads the index at click time rather than the bound position,
                // so it stays right after moves that caused no rebind; it is -1 (NO_POSITION)
                // while an update waits for layout.
                listener.openEditor(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.showItemMenu(holder.getAdapterPosition());
                // Returning true marks the long press as handled, so the plain click listener does
                // not also fire.
                return true;
            }
        });
    }

    /**
     * The list is held by reference, so the caller changes it and then redraws every row here.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    public class MemorandumHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView contentView;
        public TextView timeView;

        public MemorandumHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.memorandum_title);
            contentView = itemView.findViewById(R.id.memorandum_content);
            timeView = itemView.findViewById(R.id.memorandum_time);
        }
    }
}
