/*
 * Exposes the guideline, the two lists and the two headings of the bottom_sheet_audio_sub_title
 * layout. Static factories inflate the layout or wrap an existing view through ViewDataBinding
 * with the default component. The subclass supplies the views to the constructor in a fixed order.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BottomSheetAudioSubTitleBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public final Guideline guideline;

    public final RecyclerView subtitleList;

    public final RecyclerView audioList;

    public final TextView subtitleTitle;

    public final TextView audioTitle;

    /**
     * Positional order: guideline, subtitleList, audioList, subtitleTitle, audioTitle; the two
     * lists share a type, so swapping them compiles.
     */
    public BottomSheetAudioSubTitleBinding(Object _bindingComponent, View _root,
        Guideline guideline, RecyclerView subtitleList, RecyclerView audioList,
        TextView subtitleTitle, TextView audioTitle) {
      // Zero observable local fields.
      super(_bindingComponent, _root, 0);
          this.guideline = guideline;
          this.subtitleList = subtitleList;
          this.audioList = audioList;
          this.subtitleTitle = subtitleTitle;
          this.audioTitle = audioTitle;
        }

    /**
     * Produces a detached root for the caller to place.
     */
    public static BottomSheetAudioSubTitleBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<BottomSheetAudioSubTitleBinding>inflateInternal(inflater, R.layout.bottom_sheet_audio_sub_title, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the inflated root is added to root.
     */
    public static BottomSheetAudioSubTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BottomSheetAudioSubTitleBinding>inflateInternal(inflater, R.layout.bottom_sheet_audio_sub_title, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast requires the view's binding to be of this type.
     */
    public static BottomSheetAudioSubTitleBinding bind(View view) {
        return (BottomSheetAudioSubTitleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_audio_sub_title);
    }
}
