/*
 * Navigates through an OnClickActionReplaceFragment callback, with the target picked by an integer
 * action fixed at construction. Action 0 goes back to a new SearchFragment, action 1 replaces the
 * screen with HomeRecentChannelSeeAllFragment, and any other value opens
 * ProfileSubscribedChannelFragment.
 */
package com.calnenex.home.viewholder;

import android.view.View;

import com.calnenex.home.view.HomeRecentChannelSeeAllFragment;
import com.calnenex.interfaces.OnClickActionReplaceFragment;
import com.calnenex.profile.view.ProfileSubscribedChannelFragment;
import com.calnenex.search.view.SearchFragment;

public final class NavigationClickListener implements View.OnClickListener {
   public final int action;
   public final OnClickActionReplaceFragment replacer;

   public NavigationClickListener(OnClickActionReplaceFragment replacer, int action) {
      this.action = action;
      this.replacer = replacer;
   }

   @Override
   public final void onClick(View view) {
      // A null replacer turns every action into a no-op, and then no fragment is constructed.
      switch (action) {
         case 0:
            if (replacer != null) {
               replacer.onBackToFragment(new SearchFragment());
            }
            break;
         case 1:
            if (replacer != null) {
               replacer.onReplaceFragment(new HomeRecentChannelSeeAllFragment(), null);
            }
            break;
         default:
            if (replacer != null) {
               replacer.onReplaceFragment(new ProfileSubscribedChannelFragment(), null);
            }
      }

   }
}
