/*
 * Stand-in for the com.lantefen.library country picker (no registry serves it): a small working
 * replacement with the members the app calls, on the resources com.lantefen.library.R names
 * (layout_countrypicker, row_country, the flag drawables named by lowercase ISO code, "doo" for DO).
 */
package com.lantefen.library.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantefen.library.R;
import com.lantefen.library.model.Country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The country rows (flag, name, dial code); a tap hands the country to the listener. */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.CountryHolder> {
    public interface OnCountryClickListener {
        void onCountrySelected(Country country);
    }

    private final List<Country> all;
    private final List<Country> shown;
    private final boolean showingFlag;
    private final boolean showingDialCode;
    private final OnCountryClickListener listener;

    public RecyclerViewAdapter(List<Country> countries, boolean showingFlag, boolean showingDialCode,
                               OnCountryClickListener listener) {
        all = new ArrayList<>(countries);
        shown = new ArrayList<>(countries);
        this.showingFlag = showingFlag;
        this.showingDialCode = showingDialCode;
        this.listener = listener;
    }

    /** Keeps the countries whose name, ISO code or dial code contains the query (any case). */
    public void filter(String query) {
        String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        for (Country country : all) {
            if (needle.isEmpty() || country.getName().toLowerCase(Locale.ROOT).contains(needle)
                    || country.getCode().toLowerCase(Locale.ROOT).contains(needle)
                    || country.getDialCode().contains(needle)) {
                shown.add(country);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public CountryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CountryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_country, parent, false));
    }

    @Override
    public void onBindViewHolder(CountryHolder holder, int position) {
        final Country country = shown.get(position);
        holder.name.setText(country.getName());
        holder.code.setText(country.getDialCode());
        holder.code.setVisibility(showingDialCode ? View.VISIBLE : View.GONE);
        holder.flag.setVisibility(showingFlag && country.getFlag() != 0 ? View.VISIBLE : View.GONE);
        if (showingFlag && country.getFlag() != 0) holder.flag.setImageResource(country.getFlag());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onCountrySelected(country);
        });
    }

    @Override
    public int getItemCount() { return shown.size(); }

    static final class CountryHolder extends RecyclerView.ViewHolder {
        final ImageView flag;
        final TextView name;
        final TextView code;

        CountryHolder(View view) {
            super(view);
            flag = view.findViewById(R.id.imageview_flag);
            name = view.findViewById(R.id.textview_name);
            code = view.findViewById(R.id.textview_code);
        }
    }
}
