/*
 * Binds a list of AlgorithmItem entries to a RecyclerView using three row layouts: one for added
 * entries, one for not-added entries of type 2 or 3, and a title layout for every other view type.
 * getItemViewType maps an added item to view type 1 and any other item to its own type, and
 * onCreateViewHolder picks the layout from that value, so the two must stay in step. The editMode
 * flag, changed through setEditMode or exitEditMode, decides at bind time whether a tap on a row
 * opens it or goes to the remove or edit callbacks of AlgorithmListener. onMove reorders the
 * shared list in place while a row is dragged.
 */
package com.u.calculator.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;
import com.calculator.autofit.AlgorithmItem;
import com.u.calculator.touch.DragScaleCallback;

import java.util.List;

public class AlgorithmAdapter extends RecyclerView.Adapter<AlgorithmAdapter.AlgorithmHolder>
    implements DragScaleCallback.MoveListener {

  private Activity activity;
  /**
   * Only onBindViewHolder reads this flag, so the setters below must rebind every row for a change
   * to show.
   */
  private boolean editMode = false;

  /**
   * The caller's list is used directly, so the reordering done by onMove is visible to the caller.
   */
  private List<AlgorithmItem> items;
  private AlgorithmListener listener;

  public interface AlgorithmListener {
    void onItemClick(int position);

    void onEditClick(int position);

    void onRemoveClick(int position);

    void onItemLongClick(RecyclerView.ViewHolder holder);
  }

  public AlgorithmAdapter(Activity activity, List<AlgorithmItem> items,
      AlgorithmListener listener) {
    this.activity = activity;
    this.items = items;
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(AlgorithmHolder holder, final int position) {
    holder.itemView.setTag(position);
    AlgorithmItem item = items.get(position);
    // A null entry returns early, so a recycled row keeps the text and listeners from its previous
    // bind.
    if (item == null) {
      return;
    }

    if (item.isAdded()) {
      holder.contentView.setText(item.getAlgorithm());
      holder.descView.setText(item.getAlgorithmDes());
      // In edit mode a tap on an added row asks for removal instead of opening it.
      if (editMode) {
        holder.editIcon.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Removal is only allowed while the last type 5 entry sits past index 11
            for (int i = items.size() - 1; i >= 0; i--) {
              if (items.get(i).type != 5) {
                continue;
              }
              // Because of the break, only the last type 5 entry is checked. If it sits at index
              // 12, removal is requested; at index 11 or below, or with no type 5 entry at all,
              // nothing happens.
              if (i > 11) {
                // getAdapterPosition is read at tap time, so it reflects moves made after this row
                // was bound.
                listener.onRemoveClick(holder.getAdapterPosition());
              }
              break;
            }
          }
        });
      } else {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            listener.onItemClick(holder.getAdapterPosition());
          }
        });
        holder.editIcon.setVisibility(View.GONE);
      }
      // Returning true consumes the long press, so no plain click fires after it; the listener
      // gets the holder itself, for example to start a drag.
      holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          listener.onItemLongClick(holder);
          return true;
        }
      });
    } else {
      // For not-added entries, types 2 and 3 show the algorithm text and send edit-mode taps to
      // onEditClick, types 4 to 6 show only a title, and any other type binds nothing.
      switch (item.type) {
        case 2:
        case 3:
          holder.contentView.setText(item.getAlgorithm());
          holder.descView.setText(item.getAlgorithmDes());
          if (editMode) {
            holder.editIcon.setVisibility(View.VISIBLE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                listener.onEditClick(holder.getAdapterPosition());
              }
            });
          } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                listener.onItemClick(holder.getAdapterPosition());
              }
            });
            holder.editIcon.setVisibility(View.GONE);
          }
          break;

        case 4:
        case 5:
        case 6:
          holder.titleView.setText(item.title);
          break;

        default:
          break;
      }
    }
  }

  @Override
  public AlgorithmHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;
    // Case 1 is the added-item type from getItemViewType; every type not listed falls through to
    // the title layout.
    switch (viewType) {
      case 1:
        view = LayoutInflater.from(activity).inflate(R.layout.algorithm_manager_added_layout,
            parent, false);
        break;
      case 2:
      case 3:
        view = LayoutInflater.from(activity).inflate(R.layout.algorithm_manager_no_added_layout,
            parent, false);
        break;
      default:
        view = LayoutInflater.from(activity ).inflate(R.layout.algorithm_manager_title_layout,
            parent, false);
        break;
    }
    return new AlgorithmHolder(view);
  }

  class AlgorithmHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView editIcon;
    public TextView contentView;
    public TextView descView;

    public AlgorithmHolder(View itemView) {
      super(itemView);
      RelativeLayout itemLayout = itemView.findViewById(R.id.item_layout);
      titleView = itemView.findViewById(R.id.algorithm_title);
      editIcon = itemView.findViewById(R.id.algorithm_edit);
      contentView = itemView.findViewById(R.id.algorithm_content);
      descView = itemView.findViewById(R.id.des);
    }
  }

  public void exitEditMode() {
    editMode = false;
    // A full refresh is needed because every visible row must rebind its click listener and edit
    // icon.
    notifyDataSetChanged();
  }

  public void setEditMode(boolean edit) {
    editMode = edit;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    // Only one trailing type 4 entry is dropped: 20 entries ending in type 4 give a count of 19,
    // so that last position is never bound.
    int count = items != null ? items.size() : 0;
    if (count > 0) {
      // A trailing type 4 entry is not shown
      if (items.get(count - 1).type == 4) {
        count--;
      }
    }

    return count;
  }

  @Override
  public int getItemViewType(int position) {
    // An added entry gives 1 whatever its type; a not-added type 5 entry gives 5 and so uses the
    // title layout.
    return items.get(position).isAdded() ? 1 : items.get(position).type;
  }

  @Override
  public void onMove(int fromPosition, int toPosition) {
    AlgorithmItem fromAlgorithm = items.get(fromPosition);
    AlgorithmItem toAlgorithm = items.get(toPosition);

    // Remove then insert shifts the entries in between: moving from 2 to 5 in [a,b,c,d,e,f] gives
    // [a,b,d,e,f,c].
    items.add(toPosition, items.remove(fromPosition));
    notifyItemMoved(fromPosition, toPosition);
  }
}
