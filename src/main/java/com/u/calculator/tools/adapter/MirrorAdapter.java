/*
 * Binds a list of ListRow entries to a single row layout so each row shows its label in the
 * theme's white text color. getView inflates a row only when the list offers no recycled view, and
 * stores a MirrorItemHolder in the view's tag so later binds skip the TextView lookup. getCount
 * treats a null list as empty.
 */
package com.u.calculator.tools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.u.calculator.R;
import com.u.calculator.tools.birthday.ListRow;
import com.u.calculator.util2.ThemeResources;

import java.util.List;

public class MirrorAdapter extends BaseAdapter {

  private final LayoutInflater inflater;
  Context context;
  private List<ListRow> items;

  ThemeResources colorHelper;

  public MirrorAdapter(Context context, List<ListRow> items) {
    this.items = items;
    this.context = context;
    // Created once here and reused for every inflation, rather than looked up on each getView
    // call.
    inflater = LayoutInflater.from(context);
    colorHelper = new ThemeResources(context);
  }

  public int getCount() {
    return items != null ? items.size() : 0;
  }

  public Object getItem(int position) {
    return items.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    View view;
    MirrorItemHolder holder;
    if (convertView == null) {

      // Passing parent with attachToRoot false gives the row layout params suited to the list,
      // while the list itself attaches the view.
      view = inflater.inflate(R.layout.universal_mirror_display_item, parent, false);
      holder = new MirrorItemHolder(view);
      view.setTag(holder);
    } else {
      view = convertView;
      // Every view this adapter inflates gets a MirrorItemHolder tag at creation, so the cast
      // holds for views it recycles.
      holder = (MirrorItemHolder) view.getTag();
    }

    holder.textView.setText(items.get(position).label);
    // The color is read from colorHelper and applied on every bind, so recycled rows are always
    // recolored.
    holder.textView.setTextColor(colorHelper.getWhiteTextColor(context));
    return view;
  }

  public static class MirrorItemHolder {
    public TextView textView;

    public MirrorItemHolder(View v) {
      textView = v.findViewById(R.id.universal_search_mirror_item);
    }
  }
}
