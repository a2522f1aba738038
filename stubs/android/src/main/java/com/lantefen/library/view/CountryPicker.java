/*
 * Stand-in for the com.lantefen.library country picker (no registry serves it): a small working
 * replacement with the members the app calls, on the resources com.lantefen.library.R names
 * (layout_countrypicker, row_country, the flag drawables named by lowercase ISO code, "doo" for DO).
 */
package com.lantefen.library.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lantefen.library.R;
import com.lantefen.library.model.Country;

import java.util.ArrayList;
import java.util.List;

/** Shows the countries in a bottom sheet (or a dialog) with a search field; a pick closes it. */
public class CountryPicker {
    public enum ViewType { BOTTOMSHEET, DIALOG }

    private final Context context;
    private final boolean showingFlag;
    private final boolean showingDialCode;
    private final boolean searchEnabled;
    private final ViewType viewType;
    private final List<Country> countries;
    private final RecyclerViewAdapter.OnCountryClickListener listener;

    private CountryPicker(Builder builder) {
        context = builder.context;
        showingFlag = builder.showingFlag;
        showingDialCode = builder.showingDialCode;
        searchEnabled = builder.searchEnabled;
        viewType = builder.viewType;
        countries = builder.countries;
        listener = builder.listener;
    }

    public static class Builder {
        private final Context context;
        private boolean showingFlag = true;
        private boolean showingDialCode = true;
        private boolean searchEnabled = true;
        private ViewType viewType = ViewType.DIALOG;
        private List<Country> countries;
        private RecyclerViewAdapter.OnCountryClickListener listener;

        public Builder(Context context) { this.context = context; }

        public Builder showingFlag(boolean showingFlag) { this.showingFlag = showingFlag; return this; }

        public Builder showingDialCode(boolean showingDialCode) { this.showingDialCode = showingDialCode; return this; }

        /** The countries to offer; an empty or null list offers every country. */
        public Builder setCountries(List<Country> countries) { this.countries = countries; return this; }

        public Builder enablingSearch(boolean searchEnabled) { this.searchEnabled = searchEnabled; return this; }

        public Builder setViewType(ViewType viewType) { this.viewType = viewType; return this; }

        public Builder setCountrySelectionListener(RecyclerViewAdapter.OnCountryClickListener listener) {
            this.listener = listener;
            return this;
        }

        public CountryPicker build() { return new CountryPicker(this); }
    }

    public void show(Activity activity) {
        Context themed = new ContextThemeWrapper(activity != null ? activity : context, R.style.CountryPickerLightStyle);
        final Dialog dialog = viewType == ViewType.BOTTOMSHEET
                ? new BottomSheetDialog(themed, R.style.MyBottomSheetDialogTheme) : new Dialog(themed, R.style.DialogStyle);
        View root = LayoutInflater.from(dialog.getContext()).inflate(R.layout.layout_countrypicker, null, false);
        final View noData = root.findViewById(R.id.tv_no_data);
        List<Country> offered = countries == null || countries.isEmpty()
                ? Country.getAllCountries(themed) : new ArrayList<>(countries);
        final RecyclerViewAdapter adapter = new RecyclerViewAdapter(offered, showingFlag, showingDialCode, country -> {
            dialog.dismiss();
            if (listener != null) listener.onCountrySelected(country);
        });
        RecyclerView list = root.findViewById(R.id.recyclerview_countries);
        list.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
        list.setAdapter(adapter);
        SearchView search = root.findViewById(R.id.searchview_country);
        search.setVisibility(searchEnabled ? View.VISIBLE : View.GONE);
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) { return onQueryTextChange(query); }

            @Override
            public boolean onQueryTextChange(String query) {
                adapter.filter(query);
                noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                return true;
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }
}
