package com.calnenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds separate audio and subtitle lists with their headings, as final fields. No observable
 * fields are tracked.
 */
public abstract class BottomSheetAudioSubTitleBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public final Guideline guideline;

    public final RecyclerView subtitleList;

    public final RecyclerView audioList;

    public final TextView subtitleTitle;

    public final TextView audioTitle;

    /**
     * The subclass passes binding slots in this parameter order, which differs from the field
     * order.
     */
    public BottomSheetAudioSubTitleBinding(Object _bindingComponent, View _root,
        Guideline guideline, RecyclerView subtitleList, RecyclerView audioList,
        TextView subtitleTitle, TextView audioTitle) {
      super(_bindingComponent, _root, 0);
          this.guideline = guideline;
          this.subtitleList = subtitleList;
          this.audioList = audioList;
          this.subtitleTitle = subtitleTitle;
          this.audioTitle = audioTitle;
        }
  }
