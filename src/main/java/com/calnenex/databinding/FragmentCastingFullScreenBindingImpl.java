/*
 * Binds a view tree whose slot 0 is a ConstraintLayout. The public constructor has mapBindings
 * walk the root once and fill a 25-slot array, placing each view whose id appears in sViewsWithIds
 * at its listed slot. The private constructor then hands typed views from that array to the base
 * class. Construction marks the binding dirty and asks for a rebind. executeBindings only clears
 * the dirty flag, so no view values are set, and hasPendingBindings reports true from construction
 * until the first pass runs.
 */
package com.calnenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public class FragmentCastingFullScreenBindingImpl extends FragmentCastingFullScreenBinding {
  /**
   * Keys are view ids and values are slots in the bindings array. Slots here run from 1 to 24.
   * Slot 0 is absent from the map and is read separately as a ConstraintLayout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131362278, 1);
    sViewsWithIds.put(2131363060, 2);
    sViewsWithIds.put(2131362904, 3);
    sViewsWithIds.put(2131362073, 4);
    sViewsWithIds.put(2131362364, 5);
    sViewsWithIds.put(2131362619, 6);
    sViewsWithIds.put(2131361966, 7);
    sViewsWithIds.put(2131363021, 8);
    sViewsWithIds.put(2131363065, 9);
    sViewsWithIds.put(2131361976, 10);
    sViewsWithIds.put(2131362347, 11);
    sViewsWithIds.put(2131362348, 12);
    sViewsWithIds.put(2131362334, 13);
    sViewsWithIds.put(2131362986, 14);
    sViewsWithIds.put(2131362335, 15);
    sViewsWithIds.put(2131363002, 16);
    sViewsWithIds.put(2131362288, 17);
    sViewsWithIds.put(2131362889, 18);
    sViewsWithIds.put(2131362314, 19);
    sViewsWithIds.put(2131362315, 20);
    sViewsWithIds.put(2131363142, 21);
    sViewsWithIds.put(2131362639, 22);
    sViewsWithIds.put(2131362897, 23);
    sViewsWithIds.put(2131363040, 24);
  }

  public FragmentCastingFullScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The null argument means no included layouts are mapped. The count 25 must exceed every slot
    // number in sViewsWithIds, or mapBindings would index past the end of the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
  }
  private FragmentCastingFullScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order. For example, the
    // SeekBar comes from slot 7 and the first ImageView from slot 1. A wrong cast fails here with
    // a ClassCastException.
    super(bindingComponent, root
        , (SeekBar) bindings[7]
        , (ImageView) bindings[1]
        , (ProgressBar) bindings[17]
        , (ImageView) bindings[19]
        , (ImageView) bindings[20]
        , (ImageView) bindings[13]
        , (ImageView) bindings[15]
        , (ImageView) bindings[11]
        , (ImageView) bindings[12]
        , (AppCompatImageView) bindings[5]
        , (TextView) bindings[18]
        , (TextView) bindings[23]
        , (TextView) bindings[3]
        , (TextView) bindings[14]
        , (TextView) bindings[16]
        , (TextView) bindings[8]
        , (TextView) bindings[24]
        , (TextView) bindings[2]
        , (TextView) bindings[9]
        );
    // type checks on views that the base binding does not keep
    ConstraintLayout constraintLayout = (ConstraintLayout) bindings[10];
    CardView cardView = (CardView) bindings[4];
    LottieAnimationView animationView = (LottieAnimationView) bindings[6];
    RelativeLayout relativeLayout = (RelativeLayout) bindings[22];
    View plainView = (View) bindings[21];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // links the root view to this binding
    root.setTag(2131362075, this);
    // Runs last, so every view reference is already assigned when a rebind is scheduled.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means a rebind is pending. This replaces the all-ones value the field
        // starts with.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
