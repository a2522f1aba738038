/*
 * Handles taps on a video item in one of two modes fixed by the constructor: type 0 hands the
 * click to VideoHolder.handleClick with a fragment callback, while type 1 runs a share flow
 * against an Activity. The share flow drops taps within one second of the last accepted one. It
 * then calls VideoHolder.sendShareCount on an IO-dispatcher scope and Utils.shareVideo with the
 * title and code. Last, it sends a Mixpanel event chosen by the VideoListRoot ordinal.
 */
package com.calnenex.home.viewholder;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import com.calnenex.enum_.VideoListRoot;
import com.calnenex.helper.MixPanelEventsSender;
import com.calnenex.helper.Utils;
import com.calnenex.interfaces.OnClickActionReplaceFragment;
import com.calnenex.server.pogo.ContentInfo;
import com.calnenex.server.pogo.Data;

import app.util.AppUtils;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;

public final class VideoShareClickListener implements View.OnClickListener {
   public final Data data;
   /**
    * Set to 0 or 1 only by the constructors; onClick treats any value other than 0 as the Activity
    * share path.
    */
   public final int type;
   public final VideoHolder holder;
   public final VideoListRoot listRoot;
   /**
    * Holds the callback for type 0 or the Activity for type 1, and onClick casts it by type, so
    * type and replacer always come from the same constructor.
    */
   public final Object replacer;
   private long lastClickTime;

   public VideoShareClickListener(VideoHolder holder, Data data, OnClickActionReplaceFragment replacer, VideoListRoot listRoot) {
      this.type = 0;
      this.holder = holder;
      this.data = data;
      this.replacer = replacer;
      this.listRoot = listRoot;
   }

   public VideoShareClickListener(VideoHolder holder, Activity activity, Data data, VideoListRoot listRoot) {
      this.type = 1;
      this.holder = holder;
      this.replacer = activity;
      this.data = data;
      this.listRoot = listRoot;
   }

   @Override
   public final void onClick(View view) {
      try {
         switch (type) {
            case 0:
               VideoHolder.handleClick(holder, data, (OnClickActionReplaceFragment) replacer, listRoot);
               return;
            default: {
               Activity activity = (Activity) replacer;
               // Click debounce measured against the last click time
               if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                  // Stored before any other work, so a second tap is refused even if this one
                  // fails; e.g. taps at 5000 ms and 5600 ms give 600 < 1000, so the second does
                  // nothing.
                  lastClickTime = SystemClock.elapsedRealtime();
                  CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
                  VideoHolder.sendShareCount(scope, data);
                  String title;
                  String shareTitle;
                  if (data != null && (title = data.getTitle()) != null) {
                     // Passes the \s+ pattern, the title and one space to AppUtils.replaceRegex;
                     // null data or a null title gives a null share title.
                     shareTitle = AppUtils.replaceRegex("\\s+", title, " ");
                  } else {
                     shareTitle = null;
                  }
                  Utils.INSTANCE.shareVideo(activity, shareTitle, data != null ? data.getCode() : null);
                  // org.json removes a key when put is given null, so properties whose data is
                  // missing are left out rather than stored as null.
                  JSONObject properties = new JSONObject();
                  ContentInfo channelInfo;
                  String channelId;
                  if (data != null && (channelInfo = data.getChannelInfo()) != null) {
                     channelId = channelInfo.getId();
                  } else {
                     channelId = null;
                  }
                  properties.put("channelId", channelId);
                  ContentInfo nameChannelInfo;
                  String channelName;
                  if (data != null && (nameChannelInfo = data.getChannelInfo()) != null) {
                     channelName = nameChannelInfo.getName();
                  } else {
                     channelName = null;
                  }
                  properties.put("channelName", channelName);
                  properties.put("videoName", data != null ? data.getTitle() : null);
                  properties.put("videoId", data != null ? data.getVideoId() : null);
                  // Ordinal 0 sends the home page event, 1 the channel page event and 2 the
                  // related-video event; any other ordinal returns here after sharing, so nothing
                  // is tracked.
                  int ordinal = listRoot.ordinal();
                  String page = holder.getPage();
                  String eventName;
                  if (ordinal != 0) {
                     if (ordinal != 1) {
                        if (ordinal != 2) {
                           return;
                        }
                        StringBuilder path = new StringBuilder("/");
                        ContentInfo slugChannelInfo;
                        String channelSlug;
                        if (data != null && (slugChannelInfo = data.getChannelInfo()) != null) {
                           channelSlug = slugChannelInfo.getSlug();
                        } else {
                           channelSlug = null;
                        }
                        // Yields "/" + channel slug + "/" + video slug; a null slug is appended as
                        // the text null, e.g. "/news/null" when only the channel slug is known.
                        properties.put("path",
                              path.append(channelSlug).append('/').append(data != null ? data.getSlug() : null)
                              .toString());
                        properties.put("content", "Video");
                        eventName = "videoPage-related video share";
                     } else {
                        StringBuilder path = new StringBuilder("/");
                        String channelSlug = null;
                        if (data != null) {
                           ContentInfo slugChannelInfo = data.getChannelInfo();
                           if (slugChannelInfo != null) {
                              channelSlug = slugChannelInfo.getSlug();
                           }
                        }
                        properties.put("path", path.append(channelSlug).toString());
                        properties.put("page", page);
                        properties.put("action", "Channel page share");
                        eventName = "channelPage-video share";
                     }
                  } else {
                     properties.put("path", "/app");
                     properties.put("page", page);
                     properties.put("action", "Channel page share");
                     eventName = "home page-video share";
                  }
                  MixPanelEventsSender.INSTANCE.trackEventWithUserData(eventName, properties);
               }
               return;
            }
         }
      } catch (Throwable throwable) {
         // Rethrows any Throwable as it is, checked ones included, without wrapping it.
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows checked exceptions such as JSONException without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
