package com.u.calculator.fraction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;

import java.util.List;

/**
 * Rows of the steps popup. A step is one term or "A op B" with single spaces, as
 * FractionCalculator records it; each term is "n/d", "w_n/d" or a whole number, and inside a
 * term A, S and M stand for +, - and ×.
 */
public class StepAdapter extends RecyclerView.Adapter<StepAdapter.StepHolder> {

    private final Context context;
    private final List<String> steps;

    public StepAdapter(Context context, List<String> steps) {
        this.context = context;
        this.steps = steps;
    }

    @Override
    public StepHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fraction_step_item_layout, parent, false);
        return new StepHolder(view);
    }

    @Override
    public void onBindViewHolder(StepHolder holder, int position) {
        String step = steps.get(position);
        // A space from index 1 on separates "A", the operator and "B", as in the expressions.
        int space = step.indexOf(" ");
        if (space < 1) {
            fillTerm(holder.first, step);
            holder.operator.setText("");
            fillTerm(holder.second, "");
        } else {
            fillTerm(holder.first, step.substring(0, space));
            holder.operator.setText(" " + symbols(step.substring(space + 1, space + 2)) + " ");
            fillTerm(holder.second, step.substring(space + 3));
        }
    }

    @Override
    public int getItemCount() {
        return steps == null ? 0 : steps.size();
    }

    /**
     * Whole part in tv_1, numerator in tv_2 and denominator in tv_3; a term without "/" is all
     * whole part.
     */
    private void fillTerm(View cell, String term) {
        String whole = term;
        String numerator = "";
        String denominator = "";
        if (term.contains("/")) {
            int underscore = term.indexOf("_");
            whole = underscore < 0 ? "" : term.substring(0, underscore);
            numerator = term.substring(underscore + 1, term.indexOf("/"));
            denominator = term.substring(term.indexOf("/") + 1);
        }
        ((TextView) cell.findViewById(R.id.tv_1)).setText(symbols(whole));
        ((TextView) cell.findViewById(R.id.tv_2)).setText(symbols(numerator));
        ((TextView) cell.findViewById(R.id.tv_3)).setText(symbols(denominator));
    }

    private static String symbols(String text) {
        return text.replace("A", "+").replace("S", "-").replace("M", "×");
    }

    static class StepHolder extends RecyclerView.ViewHolder {
        View first;
        TextView operator;
        View second;

        StepHolder(View itemView) {
            super(itemView);
            first = itemView.findViewById(R.id.step_first);
            operator = itemView.findViewById(R.id.step_operator);
            second = itemView.findViewById(R.id.step_second);
        }
    }
}
