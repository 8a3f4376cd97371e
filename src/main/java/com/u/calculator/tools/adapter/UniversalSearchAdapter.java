/*
 * Shows a flat ListRow list in which rows flagged header appear as section headings showing their
 * hint, and the other rows show their label in the theme's white text color. getItemViewType
 * splits rows into type 0 (header) and type 1 (item), and getViewTypeCount reports both types so
 * the list only recycles a view into a row of the same type. isEnabled uses the same split so
 * header rows cannot be selected. SearchItemHolder looks up both text views once for each inflated
 * view.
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

public class UniversalSearchAdapter extends BaseAdapter {
  private Context context;
  private List<ListRow> items;
  ThemeResources colorHelper;

  public UniversalSearchAdapter(Context context, List<ListRow> data) {
    this.context = context;
    items = data;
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

  @Override public int getViewTypeCount() {

    // Must equal the number of distinct values getItemViewType returns (0 and 1), or the list
    // could hand a header view to an item row.
    return 2;
  }

  @Override public int getItemViewType(int position) {
    if (items.get(position).header) {
      return 0;
    } else {
      return 1;
    }
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    View view;
    SearchItemHolder holder;
    if (convertView == null) {
      // A recycled convertView always comes from a row of the same view type, so only a fresh view
      // needs the layout chosen here.
      if (getItemViewType(position) == 0) {
        view = LayoutInflater.from(context).inflate(R.layout.universal_search_item_alphabet, parent, false);
      } else {
        view = LayoutInflater.from(context).inflate(R.layout.universal_search_item, parent, false);
      }

      holder = new SearchItemHolder(view);
      view.setTag(holder);
    } else {
      view = convertView;
      holder = (SearchItemHolder) view.getTag();
    }
    ListRow row = items.get(position);
    // Only the text view belonging to the row's own layout is written: the hint for headers, the
    // colored label for items.
    if (row.header) {
      holder.idView.setText(row.hint);
    } else {
      holder.textView.setText(row.label);
      holder.textView.setTextColor(colorHelper.getWhiteTextColor(context));
    }
    return view;
  }


  @Override public boolean isEnabled(int position) {
    // Header rows (type 0) report as disabled, so taps on them are ignored.
    return getItemViewType(position) != 0;
  }

  @Override public boolean areAllItemsEnabled() {
    // Returning false makes the list check isEnabled for each position instead of assuming every
    // row is clickable.
    return false;
  }

  public static class SearchItemHolder {
    public TextView textView;
    public TextView idView;

    public SearchItemHolder(View v) {
      idView = v.findViewById(R.id.universal_search_item_id);
      textView = v.findViewById(R.id.universal_search_item_text);
    }
  }
}
