/*
 * Converts between Android layout resource ids, the string tags on the root views of inflated
 * layouts, and ViewDataBinding objects for the 79 layouts of the app package. A layout id is first
 * turned into a small local number from 1 to 79 through a static SparseIntArray. getDataBinder
 * then switches on that number, checks the root view's tag and builds the matching binding class,
 * or returns null for an id it does not know. A second static table maps tag strings back to
 * layout ids for getLayoutId, and a one-entry table gives binding-variable names. The tables are
 * filled by static initializers when their classes load, and the methods shown only read them.
 */
package com.calnenex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnenex.databinding.ActivityDashboardBindingImpl;
import com.calnenex.databinding.ActivityLoginBindingImpl;
import com.calnenex.databinding.ActivityMoviePlayerBindingImpl;
import com.calnenex.databinding.ActivitySplashScreenBindingImpl;
import com.calnenex.databinding.BottomSheetAddRatingBindingImpl;
import com.calnenex.databinding.BottomSheetAudioSubTitleBindingImpl;
import com.calnenex.databinding.BottomSheetCastingBindingImpl;
import com.calnenex.databinding.BottomSheetCategoryBindingImpl;
import com.calnenex.databinding.BottomSheetChannelFollowersBindingImpl;
import com.calnenex.databinding.BottomSheetChannelMenuBindingImpl;
import com.calnenex.databinding.BottomSheetDeviceListBindingImpl;
import com.calnenex.databinding.BottomSheetDobBindingImpl;
import com.calnenex.databinding.BottomSheetDownloadOptionBindingImpl;
import com.calnenex.databinding.BottomSheetEditCommentBindingImpl;
import com.calnenex.databinding.BottomSheetForceUpdateBindingImpl;
import com.calnenex.databinding.BottomSheetGenderBindingImpl;
import com.calnenex.databinding.BottomSheetGiftPaymentSuccessBindingImpl;
import com.calnenex.databinding.BottomSheetLangSubtitleBindingImpl;
import com.calnenex.databinding.BottomSheetLogoutBindingImpl;
import com.calnenex.databinding.BottomSheetMergeBindingImpl;
import com.calnenex.databinding.BottomSheetMergeSuccessBindingImpl;
import com.calnenex.databinding.BottomSheetMoreButtonBindingImpl;
import com.calnenex.databinding.BottomSheetNoInternetBindingImpl;
import com.calnenex.databinding.BottomSheetOfflineDownloadRestrictionBindingImpl;
import com.calnenex.databinding.BottomSheetPaymentSuccessBindingImpl;
import com.calnenex.databinding.BottomSheetProfilePicBindingImpl;
import com.calnenex.databinding.BottomSheetQualitySelectionBindingImpl;
import com.calnenex.databinding.BottomSheetRemoveBindingImpl;
import com.calnenex.databinding.BottomSheetReportBindingImpl;
import com.calnenex.databinding.BottomSheetScreenRestrictionBindingImpl;
import com.calnenex.databinding.BottomSheetSettingsBindingImpl;
import com.calnenex.databinding.BottomSheetStopCastingBindingImpl;
import com.calnenex.databinding.BottomSheetSubscriptionBindingImpl;
import com.calnenex.databinding.BottomSheetSuccessReportBindingImpl;
import com.calnenex.databinding.BottomSheetSupportUsBindingImpl;
import com.calnenex.databinding.BottomSheetTimeStampBindingImpl;
import com.calnenex.databinding.BottomSheetVideoNotAvailableBindingImpl;
import com.calnenex.databinding.ControllerMoviePlayerBindingImpl;
import com.calnenex.databinding.FragmentAboutChannelBindingImpl;
import com.calnenex.databinding.FragmentAboutVideoBindingImpl;
import com.calnenex.databinding.FragmentAwardsBindingImpl;
import com.calnenex.databinding.FragmentBillingAddressBindingImpl;
import com.calnenex.databinding.FragmentBulkPurchaseBindingImpl;
import com.calnenex.databinding.FragmentBulkPurchaseSeeAllBindingImpl;
import com.calnenex.databinding.FragmentCastingFullScreenBindingImpl;
import com.calnenex.databinding.FragmentChannelDetailLiveBindingImpl;
import com.calnenex.databinding.FragmentChannelDetailPageBindingImpl;
import com.calnenex.databinding.FragmentChannelDetailSupportBindingImpl;
import com.calnenex.databinding.FragmentChannelDetailVideoBindingImpl;
import com.calnenex.databinding.FragmentChannelFollowerBindingImpl;
import com.calnenex.databinding.FragmentChannelFollowingBindingImpl;
import com.calnenex.databinding.FragmentCommentsBindingImpl;
import com.calnenex.databinding.FragmentGiftBindingImpl;
import com.calnenex.databinding.FragmentHomeBindingImpl;
import com.calnenex.databinding.FragmentMyAccountBindingImpl;
import com.calnenex.databinding.FragmentMyUpdatesLineBindingImpl;
import com.calnenex.databinding.FragmentMyUpdatesRecBindingImpl;
import com.calnenex.databinding.FragmentNotificationBindingImpl;
import com.calnenex.databinding.FragmentOtpVerificationBindingImpl;
import com.calnenex.databinding.FragmentPageNotFoundBindingImpl;
import com.calnenex.databinding.FragmentPaymentCheckoutBindingImpl;
import com.calnenex.databinding.FragmentPaymentHistoryBindingImpl;
import com.calnenex.databinding.FragmentProfileBindingImpl;
import com.calnenex.databinding.FragmentProfileMyDownloadsBindingImpl;
import com.calnenex.databinding.FragmentSearchBindingImpl;
import com.calnenex.databinding.FragmentSignInBindingImpl;
import com.calnenex.databinding.FragmentSignUpBindingImpl;
import com.calnenex.databinding.FragmentSpecialScreeningBindingImpl;
import com.calnenex.databinding.FragmentVideoDetailBindingImpl;
import com.calnenex.databinding.FragmentVideoPromoBindingImpl;
import com.calnenex.databinding.FragmentVideoRelatedBindingImpl;
import com.calnenex.databinding.FragmentVideoSeeAllBindingImpl;
import com.calnenex.databinding.HolderContinueWatchingBindingImpl;
import com.calnenex.databinding.LayoutFormAnnotationBindingImpl;
import com.calnenex.databinding.LayoutFormAnnotationMiniPlayerBindingImpl;
import com.calnenex.databinding.LayoutFormDetailsAnnotationBindingImpl;
import com.calnenex.databinding.LayoutVideoAnnotationMiniPlayerBindingImpl;
import com.calnenex.databinding.LayoutVideoCustomizedCtaMiniPlayerBindingImpl;
import com.calnenex.databinding.VideoDetailCustomPlayerControlBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A DataBinderMapper subclass with no instance fields, so every instance gives the same answers
 * from the same static tables. Adding a layout takes four matching edits: a new LAYOUT_ constant,
 * a put in the static block below, a case in the right switch of getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. Without the put, getDataBinder returns null. Without the case, it returns
 * null. Without the tag entry, getLayoutId returns 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by layout resource id, valued by the local LAYOUT_ number. SparseIntArray.get returns 0
   * for a key that was never put. That is why every local number is at least 1: 0 is the "not one
   * of these layouts" answer that the > 0 tests in both getDataBinder overloads check for. The
   * capacity of 79 equals the number of puts in the static block, so the backing arrays are not
   * grown while it is filled. Being public, the table can also be read from outside this class.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(79);

  /**
   * Local numbers run from 1 through 79 in the alphabetical order of the layout file names, one
   * per layout, with no gaps or repeats. They are private and appear only as switch labels and as
   * values in the lookup table. 1 is the smallest because 0 is reserved as the lookup's absent
   * marker.
   */
  private static final int LAYOUT_ACTIVITYDASHBOARD = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYMOVIEPLAYER = 3;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 4;

  private static final int LAYOUT_BOTTOMSHEETADDRATING = 5;

  private static final int LAYOUT_BOTTOMSHEETAUDIOSUBTITLE = 6;

  private static final int LAYOUT_BOTTOMSHEETCASTING = 7;

  private static final int LAYOUT_BOTTOMSHEETCATEGORY = 8;

  private static final int LAYOUT_BOTTOMSHEETCHANNELFOLLOWERS = 9;

  private static final int LAYOUT_BOTTOMSHEETCHANNELMENU = 10;

  private static final int LAYOUT_BOTTOMSHEETDEVICELIST = 11;

  private static final int LAYOUT_BOTTOMSHEETDOB = 12;

  private static final int LAYOUT_BOTTOMSHEETDOWNLOADOPTION = 13;

  private static final int LAYOUT_BOTTOMSHEETEDITCOMMENT = 14;

  private static final int LAYOUT_BOTTOMSHEETFORCEUPDATE = 15;

  private static final int LAYOUT_BOTTOMSHEETGENDER = 16;

  private static final int LAYOUT_BOTTOMSHEETGIFTPAYMENTSUCCESS = 17;

  private static final int LAYOUT_BOTTOMSHEETLANGSUBTITLE = 18;

  private static final int LAYOUT_BOTTOMSHEETLOGOUT = 19;

  private static final int LAYOUT_BOTTOMSHEETMERGE = 20;

  private static final int LAYOUT_BOTTOMSHEETMERGESUCCESS = 21;

  private static final int LAYOUT_BOTTOMSHEETMOREBUTTON = 22;

  private static final int LAYOUT_BOTTOMSHEETNOINTERNET = 23;

  private static final int LAYOUT_BOTTOMSHEETOFFLINEDOWNLOADRESTRICTION = 24;

  private static final int LAYOUT_BOTTOMSHEETPAYMENTSUCCESS = 25;

  private static final int LAYOUT_BOTTOMSHEETPROFILEPIC = 26;

  private static final int LAYOUT_BOTTOMSHEETQUALITYSELECTION = 27;

  private static final int LAYOUT_BOTTOMSHEETREMOVE = 28;

  private static final int LAYOUT_BOTTOMSHEETREPORT = 29;

  private static final int LAYOUT_BOTTOMSHEETSCREENRESTRICTION = 30;

  private static final int LAYOUT_BOTTOMSHEETSETTINGS = 31;

  private static final int LAYOUT_BOTTOMSHEETSTOPCASTING = 32;

  private static final int LAYOUT_BOTTOMSHEETSUBSCRIPTION = 33;

  private static final int LAYOUT_BOTTOMSHEETSUCCESSREPORT = 34;

  private static final int LAYOUT_BOTTOMSHEETSUPPORTUS = 35;

  private static final int LAYOUT_BOTTOMSHEETTIMESTAMP = 36;

  private static final int LAYOUT_BOTTOMSHEETVIDEONOTAVAILABLE = 37;

  private static final int LAYOUT_CONTROLLERMOVIEPLAYER = 38;

  private static final int LAYOUT_FRAGMENTABOUTCHANNEL = 39;

  private static final int LAYOUT_FRAGMENTABOUTVIDEO = 40;

  private static final int LAYOUT_FRAGMENTAWARDS = 41;

  private static final int LAYOUT_FRAGMENTBILLINGADDRESS = 42;

  private static final int LAYOUT_FRAGMENTBULKPURCHASE = 43;

  private static final int LAYOUT_FRAGMENTBULKPURCHASESEEALL = 44;

  private static final int LAYOUT_FRAGMENTCASTINGFULLSCREEN = 45;

  private static final int LAYOUT_FRAGMENTCHANNELDETAILLIVE = 46;

  private static final int LAYOUT_FRAGMENTCHANNELDETAILPAGE = 47;

  private static final int LAYOUT_FRAGMENTCHANNELDETAILSUPPORT = 48;

  private static final int LAYOUT_FRAGMENTCHANNELDETAILVIDEO = 49;

  /**
   * The highest number handled by the first switch in getDataBinder, and the > 50 test there
   * depends on it. A case numbered 50 or less that sits in the second switch is never reached, and
   * getDataBinder returns null for it. When renumbering, cases must move between the two switches
   * to match.
   */
  private static final int LAYOUT_FRAGMENTCHANNELFOLLOWER = 50;

  /**
   * The first number of the second block, 51 to 79. getDataBinder reaches these labels only after
   * the first switch has found no match and the > 50 test has passed.
   */
  private static final int LAYOUT_FRAGMENTCHANNELFOLLOWING = 51;

  private static final int LAYOUT_FRAGMENTCOMMENTS = 52;

  private static final int LAYOUT_FRAGMENTGIFT = 53;

  private static final int LAYOUT_FRAGMENTHOME = 54;

  private static final int LAYOUT_FRAGMENTMYACCOUNT = 55;

  private static final int LAYOUT_FRAGMENTMYUPDATESLINE = 56;

  private static final int LAYOUT_FRAGMENTMYUPDATESREC = 57;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 58;

  private static final int LAYOUT_FRAGMENTOTPVERIFICATION = 59;

  private static final int LAYOUT_FRAGMENTPAGENOTFOUND = 60;

  private static final int LAYOUT_FRAGMENTPAYMENTCHECKOUT = 61;

  private static final int LAYOUT_FRAGMENTPAYMENTHISTORY = 62;

  private static final int LAYOUT_FRAGMENTPROFILE = 63;

  private static final int LAYOUT_FRAGMENTPROFILEMYDOWNLOADS = 64;

  private static final int LAYOUT_FRAGMENTSEARCH = 65;

  private static final int LAYOUT_FRAGMENTSIGNIN = 66;

  private static final int LAYOUT_FRAGMENTSIGNUP = 67;

  private static final int LAYOUT_FRAGMENTSPECIALSCREENING = 68;

  private static final int LAYOUT_FRAGMENTVIDEODETAIL = 69;

  private static final int LAYOUT_FRAGMENTVIDEOPROMO = 70;

  private static final int LAYOUT_FRAGMENTVIDEORELATED = 71;

  private static final int LAYOUT_FRAGMENTVIDEOSEEALL = 72;

  private static final int LAYOUT_HOLDERCONTINUEWATCHING = 73;

  private static final int LAYOUT_LAYOUTFORMANNOTATION = 74;

  private static final int LAYOUT_LAYOUTFORMANNOTATIONMINIPLAYER = 75;

  private static final int LAYOUT_LAYOUTFORMDETAILSANNOTATION = 76;

  private static final int LAYOUT_LAYOUTVIDEOANNOTATIONMINIPLAYER = 77;

  private static final int LAYOUT_LAYOUTVIDEOCUSTOMIZEDCTAMINIPLAYER = 78;

  /**
   * The highest local number. It equals the initial capacity given to both
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys, which is the number of entries each
   * of those tables ends up holding.
   */
  private static final int LAYOUT_VIDEODETAILCUSTOMPLAYERCONTROL = 79;

  static {
    // Runs once, when the class is initialized, so the table is full before any getDataBinder call
    // can read it. Each put pairs an R.layout id with its local number. For example, the id of
    // activity_dashboard maps to 1, so a later get with that id returns 1 and selects the first
    // case of the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.activity_movie_player, LAYOUT_ACTIVITYMOVIEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_add_rating, LAYOUT_BOTTOMSHEETADDRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_audio_sub_title, LAYOUT_BOTTOMSHEETAUDIOSUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_casting, LAYOUT_BOTTOMSHEETCASTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_category, LAYOUT_BOTTOMSHEETCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_channel_followers, LAYOUT_BOTTOMSHEETCHANNELFOLLOWERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_channel_menu, LAYOUT_BOTTOMSHEETCHANNELMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_device_list, LAYOUT_BOTTOMSHEETDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_dob, LAYOUT_BOTTOMSHEETDOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_download_option, LAYOUT_BOTTOMSHEETDOWNLOADOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_edit_comment, LAYOUT_BOTTOMSHEETEDITCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_force_update, LAYOUT_BOTTOMSHEETFORCEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_gender, LAYOUT_BOTTOMSHEETGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_gift_payment_success, LAYOUT_BOTTOMSHEETGIFTPAYMENTSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_lang_subtitle, LAYOUT_BOTTOMSHEETLANGSUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_logout, LAYOUT_BOTTOMSHEETLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_merge, LAYOUT_BOTTOMSHEETMERGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_merge_success, LAYOUT_BOTTOMSHEETMERGESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_more_button, LAYOUT_BOTTOMSHEETMOREBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_no_internet, LAYOUT_BOTTOMSHEETNOINTERNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_offline_download_restriction, LAYOUT_BOTTOMSHEETOFFLINEDOWNLOADRESTRICTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_payment_success, LAYOUT_BOTTOMSHEETPAYMENTSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_profile_pic, LAYOUT_BOTTOMSHEETPROFILEPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_quality_selection, LAYOUT_BOTTOMSHEETQUALITYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_remove, LAYOUT_BOTTOMSHEETREMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_report, LAYOUT_BOTTOMSHEETREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_screen_restriction, LAYOUT_BOTTOMSHEETSCREENRESTRICTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_settings, LAYOUT_BOTTOMSHEETSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_stop_casting, LAYOUT_BOTTOMSHEETSTOPCASTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_subscription, LAYOUT_BOTTOMSHEETSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_success_report, LAYOUT_BOTTOMSHEETSUCCESSREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_support_us, LAYOUT_BOTTOMSHEETSUPPORTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_time_stamp, LAYOUT_BOTTOMSHEETTIMESTAMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.bottom_sheet_video_not_available, LAYOUT_BOTTOMSHEETVIDEONOTAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.controller_movie_player, LAYOUT_CONTROLLERMOVIEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_about_channel, LAYOUT_FRAGMENTABOUTCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_about_video, LAYOUT_FRAGMENTABOUTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_awards, LAYOUT_FRAGMENTAWARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_billing_address, LAYOUT_FRAGMENTBILLINGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_bulk_purchase, LAYOUT_FRAGMENTBULKPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_bulk_purchase_see_all, LAYOUT_FRAGMENTBULKPURCHASESEEALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_casting_full_screen, LAYOUT_FRAGMENTCASTINGFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_channel_detail_live, LAYOUT_FRAGMENTCHANNELDETAILLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_channel_detail_page, LAYOUT_FRAGMENTCHANNELDETAILPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_channel_detail_support, LAYOUT_FRAGMENTCHANNELDETAILSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_channel_detail_video, LAYOUT_FRAGMENTCHANNELDETAILVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_channel_follower, LAYOUT_FRAGMENTCHANNELFOLLOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_channel_following, LAYOUT_FRAGMENTCHANNELFOLLOWING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_comments, LAYOUT_FRAGMENTCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_gift, LAYOUT_FRAGMENTGIFT);
    // The puts need not be in any particular order for lookups to work, because SparseIntArray
    // keeps its keys sorted and finds them by binary search. The order here only follows the
    // numbering. This entry maps fragment_home to 54, the value used in the trace at its case
    // below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_my_account, LAYOUT_FRAGMENTMYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_my_updates_line, LAYOUT_FRAGMENTMYUPDATESLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_my_updates_rec, LAYOUT_FRAGMENTMYUPDATESREC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_otp_verification, LAYOUT_FRAGMENTOTPVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_page_not_found, LAYOUT_FRAGMENTPAGENOTFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_payment_checkout, LAYOUT_FRAGMENTPAYMENTCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_payment_history, LAYOUT_FRAGMENTPAYMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_profile_my_downloads, LAYOUT_FRAGMENTPROFILEMYDOWNLOADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_sign_in, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_sign_up, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_special_screening, LAYOUT_FRAGMENTSPECIALSCREENING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_video_detail, LAYOUT_FRAGMENTVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_video_promo, LAYOUT_FRAGMENTVIDEOPROMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_video_related, LAYOUT_FRAGMENTVIDEORELATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.fragment_video_see_all, LAYOUT_FRAGMENTVIDEOSEEALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.holder_continue_watching, LAYOUT_HOLDERCONTINUEWATCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.layout_form_annotation, LAYOUT_LAYOUTFORMANNOTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.layout_form_annotation_mini_player, LAYOUT_LAYOUTFORMANNOTATIONMINIPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.layout_form_details_annotation, LAYOUT_LAYOUTFORMDETAILSANNOTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.layout_video_annotation_mini_player, LAYOUT_LAYOUTVIDEOANNOTATIONMINIPLAYER);
    // After this put the table holds 78 pairs. The put that follows the comment below adds the
    // 79th, for local number 79.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnenex.R.layout.layout_video_customized_cta_mini_player, LAYOUT_LAYOUTVIDEOCUSTOMIZEDCTAMINIPLAYER);
    // Plain R resolves to com.calnenex.R because this class is in package com.calnenex, so this key is
    // the same kind of id as the ones above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_detail_custom_player_control, LAYOUT_VIDEODETAILCUSTOMPLAYERCONTROL);
  }

  /**
   * Builds the binding for one inflated root view. It returns a new binding object when layoutId
   * is one of the 79 known ids and the view's tag equals the expected string, and null when
   * layoutId is unknown. It throws RuntimeException when the id is known but the view has no tag,
   * and IllegalArgumentException when the tag is present but different. bindingComponent is passed
   * unchanged to the binding constructor and is not inspected here.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An id that was never put in the table comes back as 0, because that is SparseIntArray.get's
    // default for a missing key.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For an id outside the table nothing more happens and view is never touched. A null view
    // paired with an unknown id therefore still returns null instead of throwing.
    if(localizedLayoutId > 0) {
      // From here on view must be non-null. Calling getTag on a null view throws
      // NullPointerException before any tag check.
      final Object tag = view.getTag();
      // The tag is checked for null once, before the switch. An untagged root therefore fails with
      // the same generic message whichever of the 79 layouts was requested. The layout-specific
      // messages below cover only a tag that is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Covers local numbers 1 to 50. Each case either returns a binding or throws. Control leaves
      // this switch without a result only when the number has no label here, which for the values
      // in the table means 51 to 79.
      switch(localizedLayoutId) {
        // Example: activity_dashboard's id looks up to 1 and this case is chosen. A tag of
        // "layout/activity_dashboard_0" produces a new ActivityDashboardBindingImpl, and any other
        // non-null tag reaches the throw below.
        case  LAYOUT_ACTIVITYDASHBOARD: {
          // The literal is the receiver of equals, so the comparison is by String content. A tag
          // that is not a String, or a String for another layout such as
          // "layout/activity_login_0", is unequal and falls through to the throw.
          if ("layout/activity_dashboard_0".equals(tag)) {
            // A fresh binding object is constructed on every call. This mapper keeps no cache, so
            // two calls with the same view produce two distinct binding objects.
            return new ActivityDashboardBindingImpl(bindingComponent, view);
          }
          // String concatenation calls the tag's toString, so the message shows the text of the
          // unexpected tag. That reveals which layout the view was actually inflated from when the
          // id passed in does not match.
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOVIEPLAYER: {
          if ("layout/activity_movie_player_0".equals(tag)) {
            return new ActivityMoviePlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_movie_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHSCREEN: {
          if ("layout/activity_splash_screen_0".equals(tag)) {
            return new ActivitySplashScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETADDRATING: {
          if ("layout/bottom_sheet_add_rating_0".equals(tag)) {
            return new BottomSheetAddRatingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_add_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETAUDIOSUBTITLE: {
          if ("layout/bottom_sheet_audio_sub_title_0".equals(tag)) {
            return new BottomSheetAudioSubTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_audio_sub_title is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCASTING: {
          if ("layout/bottom_sheet_casting_0".equals(tag)) {
            return new BottomSheetCastingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_casting is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCATEGORY: {
          if ("layout/bottom_sheet_category_0".equals(tag)) {
            return new BottomSheetCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_category is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCHANNELFOLLOWERS: {
          if ("layout/bottom_sheet_channel_followers_0".equals(tag)) {
            return new BottomSheetChannelFollowersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_channel_followers is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCHANNELMENU: {
          if ("layout/bottom_sheet_channel_menu_0".equals(tag)) {
            return new BottomSheetChannelMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_channel_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETDEVICELIST: {
          if ("layout/bottom_sheet_device_list_0".equals(tag)) {
            return new BottomSheetDeviceListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETDOB: {
          if ("layout/bottom_sheet_dob_0".equals(tag)) {
            return new BottomSheetDobBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_dob is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETDOWNLOADOPTION: {
          if ("layout/bottom_sheet_download_option_0".equals(tag)) {
            return new BottomSheetDownloadOptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_download_option is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETEDITCOMMENT: {
          if ("layout/bottom_sheet_edit_comment_0".equals(tag)) {
            return new BottomSheetEditCommentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_edit_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETFORCEUPDATE: {
          if ("layout/bottom_sheet_force_update_0".equals(tag)) {
            return new BottomSheetForceUpdateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_force_update is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETGENDER: {
          if ("layout/bottom_sheet_gender_0".equals(tag)) {
            return new BottomSheetGenderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_gender is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETGIFTPAYMENTSUCCESS: {
          if ("layout/bottom_sheet_gift_payment_success_0".equals(tag)) {
            return new BottomSheetGiftPaymentSuccessBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_gift_payment_success is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETLANGSUBTITLE: {
          if ("layout/bottom_sheet_lang_subtitle_0".equals(tag)) {
            return new BottomSheetLangSubtitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_lang_subtitle is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETLOGOUT: {
          if ("layout/bottom_sheet_logout_0".equals(tag)) {
            return new BottomSheetLogoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMERGE: {
          if ("layout/bottom_sheet_merge_0".equals(tag)) {
            return new BottomSheetMergeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_merge is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMERGESUCCESS: {
          if ("layout/bottom_sheet_merge_success_0".equals(tag)) {
            return new BottomSheetMergeSuccessBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_merge_success is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMOREBUTTON: {
          if ("layout/bottom_sheet_more_button_0".equals(tag)) {
            return new BottomSheetMoreButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_more_button is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETNOINTERNET: {
          if ("layout/bottom_sheet_no_internet_0".equals(tag)) {
            return new BottomSheetNoInternetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_no_internet is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETOFFLINEDOWNLOADRESTRICTION: {
          if ("layout/bottom_sheet_offline_download_restriction_0".equals(tag)) {
            return new BottomSheetOfflineDownloadRestrictionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_offline_download_restriction is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETPAYMENTSUCCESS: {
          if ("layout/bottom_sheet_payment_success_0".equals(tag)) {
            return new BottomSheetPaymentSuccessBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_payment_success is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETPROFILEPIC: {
          if ("layout/bottom_sheet_profile_pic_0".equals(tag)) {
            return new BottomSheetProfilePicBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_profile_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETQUALITYSELECTION: {
          if ("layout/bottom_sheet_quality_selection_0".equals(tag)) {
            return new BottomSheetQualitySelectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_quality_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETREMOVE: {
          if ("layout/bottom_sheet_remove_0".equals(tag)) {
            return new BottomSheetRemoveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_remove is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETREPORT: {
          if ("layout/bottom_sheet_report_0".equals(tag)) {
            return new BottomSheetReportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_report is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSCREENRESTRICTION: {
          if ("layout/bottom_sheet_screen_restriction_0".equals(tag)) {
            return new BottomSheetScreenRestrictionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_screen_restriction is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSETTINGS: {
          if ("layout/bottom_sheet_settings_0".equals(tag)) {
            return new BottomSheetSettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSTOPCASTING: {
          if ("layout/bottom_sheet_stop_casting_0".equals(tag)) {
            return new BottomSheetStopCastingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_stop_casting is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSUBSCRIPTION: {
          if ("layout/bottom_sheet_subscription_0".equals(tag)) {
            return new BottomSheetSubscriptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSUCCESSREPORT: {
          if ("layout/bottom_sheet_success_report_0".equals(tag)) {
            return new BottomSheetSuccessReportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_success_report is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSUPPORTUS: {
          if ("layout/bottom_sheet_support_us_0".equals(tag)) {
            return new BottomSheetSupportUsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_support_us is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETTIMESTAMP: {
          if ("layout/bottom_sheet_time_stamp_0".equals(tag)) {
            return new BottomSheetTimeStampBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_time_stamp is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETVIDEONOTAVAILABLE: {
          if ("layout/bottom_sheet_video_not_available_0".equals(tag)) {
            return new BottomSheetVideoNotAvailableBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_video_not_available is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERMOVIEPLAYER: {
          if ("layout/controller_movie_player_0".equals(tag)) {
            return new ControllerMoviePlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for controller_movie_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUTCHANNEL: {
          if ("layout/fragment_about_channel_0".equals(tag)) {
            return new FragmentAboutChannelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUTVIDEO: {
          if ("layout/fragment_about_video_0".equals(tag)) {
            return new FragmentAboutVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAWARDS: {
          if ("layout/fragment_awards_0".equals(tag)) {
            return new FragmentAwardsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_awards is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBILLINGADDRESS: {
          if ("layout/fragment_billing_address_0".equals(tag)) {
            return new FragmentBillingAddressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_billing_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBULKPURCHASE: {
          if ("layout/fragment_bulk_purchase_0".equals(tag)) {
            return new FragmentBulkPurchaseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bulk_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBULKPURCHASESEEALL: {
          if ("layout/fragment_bulk_purchase_see_all_0".equals(tag)) {
            return new FragmentBulkPurchaseSeeAllBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bulk_purchase_see_all is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCASTINGFULLSCREEN: {
          if ("layout/fragment_casting_full_screen_0".equals(tag)) {
            return new FragmentCastingFullScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_casting_full_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANNELDETAILLIVE: {
          if ("layout/fragment_channel_detail_live_0".equals(tag)) {
            return new FragmentChannelDetailLiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_channel_detail_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANNELDETAILPAGE: {
          if ("layout/fragment_channel_detail_page_0".equals(tag)) {
            return new FragmentChannelDetailPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_channel_detail_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANNELDETAILSUPPORT: {
          if ("layout/fragment_channel_detail_support_0".equals(tag)) {
            return new FragmentChannelDetailSupportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_channel_detail_support is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANNELDETAILVIDEO: {
          if ("layout/fragment_channel_detail_video_0".equals(tag)) {
            return new FragmentChannelDetailVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_channel_detail_video is invalid. Received: " + tag);
        }
        // The last label of the first switch, number 50. The next layout in the numbering,
        // fragment_channel_following, is handled in the second switch. Together the two switches
        // must cover 1 to 79 without gaps.
        case  LAYOUT_FRAGMENTCHANNELFOLLOWER: {
          if ("layout/fragment_channel_follower_0".equals(tag)) {
            return new FragmentChannelFollowerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_channel_follower is invalid. Received: " + tag);
        }
      }
      // Layouts numbered above 50 are resolved by a second switch
      if(localizedLayoutId > 50) {
        // Handles 51 to 79. As in the first switch, each case returns or throws, so falling out of
        // this one leaves only the final return null.
        switch(localizedLayoutId) {
          // Number 51, the first label in this switch. It is reachable because the first switch
          // has no label 51 and the guard above accepts it.
          case  LAYOUT_FRAGMENTCHANNELFOLLOWING: {
            if ("layout/fragment_channel_following_0".equals(tag)) {
              return new FragmentChannelFollowingBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_channel_following is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCOMMENTS: {
            if ("layout/fragment_comments_0".equals(tag)) {
              return new FragmentCommentsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_comments is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGIFT: {
            if ("layout/fragment_gift_0".equals(tag)) {
              return new FragmentGiftBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_gift is invalid. Received: " + tag);
          }
          // Worked trace: getDataBinder(component, view, R.layout.fragment_home) looks up 54,
          // passes the > 0 test and reads a non-null tag. It finds no label 54 in the first
          // switch, passes the > 50 test and arrives here. A tag of "layout/fragment_home_0" then
          // yields a new FragmentHomeBindingImpl.
          case  LAYOUT_FRAGMENTHOME: {
            if ("layout/fragment_home_0".equals(tag)) {
              return new FragmentHomeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMYACCOUNT: {
            if ("layout/fragment_my_account_0".equals(tag)) {
              return new FragmentMyAccountBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_my_account is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMYUPDATESLINE: {
            if ("layout/fragment_my_updates_line_0".equals(tag)) {
              return new FragmentMyUpdatesLineBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_my_updates_line is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMYUPDATESREC: {
            if ("layout/fragment_my_updates_rec_0".equals(tag)) {
              return new FragmentMyUpdatesRecBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_my_updates_rec is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTNOTIFICATION: {
            if ("layout/fragment_notification_0".equals(tag)) {
              return new FragmentNotificationBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTOTPVERIFICATION: {
            if ("layout/fragment_otp_verification_0".equals(tag)) {
              return new FragmentOtpVerificationBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_otp_verification is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPAGENOTFOUND: {
            if ("layout/fragment_page_not_found_0".equals(tag)) {
              return new FragmentPageNotFoundBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_page_not_found is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPAYMENTCHECKOUT: {
            if ("layout/fragment_payment_checkout_0".equals(tag)) {
              return new FragmentPaymentCheckoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_payment_checkout is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPAYMENTHISTORY: {
            if ("layout/fragment_payment_history_0".equals(tag)) {
              return new FragmentPaymentHistoryBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_payment_history is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPROFILE: {
            if ("layout/fragment_profile_0".equals(tag)) {
              return new FragmentProfileBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPROFILEMYDOWNLOADS: {
            if ("layout/fragment_profile_my_downloads_0".equals(tag)) {
              return new FragmentProfileMyDownloadsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_profile_my_downloads is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSEARCH: {
            if ("layout/fragment_search_0".equals(tag)) {
              return new FragmentSearchBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSIGNIN: {
            if ("layout/fragment_sign_in_0".equals(tag)) {
              return new FragmentSignInBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSIGNUP: {
            if ("layout/fragment_sign_up_0".equals(tag)) {
              return new FragmentSignUpBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPECIALSCREENING: {
            if ("layout/fragment_special_screening_0".equals(tag)) {
              return new FragmentSpecialScreeningBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_special_screening is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTVIDEODETAIL: {
            if ("layout/fragment_video_detail_0".equals(tag)) {
              return new FragmentVideoDetailBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_video_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTVIDEOPROMO: {
            if ("layout/fragment_video_promo_0".equals(tag)) {
              return new FragmentVideoPromoBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_video_promo is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTVIDEORELATED: {
            if ("layout/fragment_video_related_0".equals(tag)) {
              return new FragmentVideoRelatedBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_video_related is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTVIDEOSEEALL: {
            if ("layout/fragment_video_see_all_0".equals(tag)) {
              return new FragmentVideoSeeAllBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_video_see_all is invalid. Received: " + tag);
          }
          case  LAYOUT_HOLDERCONTINUEWATCHING: {
            if ("layout/holder_continue_watching_0".equals(tag)) {
              return new HolderContinueWatchingBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for holder_continue_watching is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTFORMANNOTATION: {
            if ("layout/layout_form_annotation_0".equals(tag)) {
              return new LayoutFormAnnotationBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_form_annotation is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTFORMANNOTATIONMINIPLAYER: {
            if ("layout/layout_form_annotation_mini_player_0".equals(tag)) {
              return new LayoutFormAnnotationMiniPlayerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_form_annotation_mini_player is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTFORMDETAILSANNOTATION: {
            if ("layout/layout_form_details_annotation_0".equals(tag)) {
              return new LayoutFormDetailsAnnotationBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_form_details_annotation is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTVIDEOANNOTATIONMINIPLAYER: {
            if ("layout/layout_video_annotation_mini_player_0".equals(tag)) {
              return new LayoutVideoAnnotationMiniPlayerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_video_annotation_mini_player is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTVIDEOCUSTOMIZEDCTAMINIPLAYER: {
            if ("layout/layout_video_customized_cta_mini_player_0".equals(tag)) {
              return new LayoutVideoCustomizedCtaMiniPlayerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_video_customized_cta_mini_player is invalid. Received: " + tag);
          }
          // Number 79, the highest label. A layout added later as number 80 would also have to go
          // into this second switch, since the > 50 test sends every number above 50 here.
          case  LAYOUT_VIDEODETAILCUSTOMPLAYERCONTROL: {
            if ("layout/video_detail_custom_player_control_0".equals(tag)) {
              return new VideoDetailCustomPlayerControlBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for video_detail_custom_player_control is invalid. Received: " + tag);
          }
        }
      }
    }
    // Reached when layoutId is not in the lookup table, or when a positive local number has no
    // label in either switch. For every id put in the static block, one of the switches returns or
    // throws first. A null here therefore means the id does not belong to this mapper.
    return null;
  }

  /**
   * Overload for a binding built from several root views. It only validates: an empty array gives
   * null, and a known layoutId whose first view has no tag throws RuntimeException. No switch
   * follows the tag check, so every other input, known id or not, also ends in null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Tested before the lookup so that views[0] below cannot be out of bounds. A null array would
    // instead throw NullPointerException at this length check.
    if(views.length == 0) {
      return null;
    }
    // Same lookup, and the same rule that 0 means unknown, as in the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read. The other views in the array are not inspected, and
      // a null first element throws NullPointerException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag string back to its R.layout id, the reverse of the tag checks in
   * getDataBinder. A result of 0 means the tag is null or is not one of the 79 known tags, the
   * same 0-for-absent convention as the other lookup table.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted. HashMap.get would accept a null key, but
    // no null key is stored, so the early return gives the same answer without the lookup.
    if (tag == null) {
      return 0;
    }
    // The match is exact and case-sensitive, including the "layout/" prefix and the "_0" suffix,
    // so "layout/fragment_home" without the suffix returns 0. Reading sKeys here is what first
    // initializes InnerLayoutIdLookup and fills its map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary avoids unboxing a null Integer, which would throw NullPointerException. Round
    // trip: "layout/fragment_home_0" gives R.layout.fragment_home, and passing that id to
    // getDataBinder looks up local number 54 again.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a binding-variable id in InnerBrLookup and returns the stored name unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key. Callers passing an id that was never
    // registered get null back rather than an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding one newly constructed mapper from the androidx base
   * adapters package. The list is a mutable ArrayList, and neither it nor the mapper inside is
   * shared between calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single element added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because that class has the same simple name as this
    // one. Written unqualified, DataBinderMapperImpl would refer to this class instead.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding-variable id table read by convertBrIdToString. It is a separate nested
   * class, so the table is built on first use rather than with the outer class.
   */
  public static class InnerBrLookup {
    /**
     * Maps an int id to a variable name and is sized for the one entry below. The field is
     * package-private, so code outside com.calnenex cannot reach it directly.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 paired with "_all" is the only entry. convertBrIdToString(0) therefore returns
      // "_all", and every other id returns null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-id map for getLayoutId in its own nested class. Java initializes a nested
   * class on first access to its static members, so this map is built the first time getLayoutId
   * reaches a non-null tag, not when the outer class loads.
   */
  public static class InnerLayoutIdLookup {
    /**
     * A HashMap with initial capacity 79 rounds up to a 128-slot table with a resize threshold of
     * 96 at the default load factor. The 79 entries below therefore go in without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(79);

    static {
      // Each entry is the inverse of a put in the outer static block for the same layout. The key
      // is exactly the string getDataBinder compares the root tag against, and the value is the
      // R.layout id that INTERNAL_LAYOUT_ID_LOOKUP is keyed by. Changing a tag string here but not
      // in the matching case, or the reverse, breaks the round trip between getLayoutId and
      // getDataBinder.
      sKeys.put("layout/activity_dashboard_0", com.calnenex.R.layout.activity_dashboard);
      sKeys.put("layout/activity_login_0", com.calnenex.R.layout.activity_login);
      sKeys.put("layout/activity_movie_player_0", com.calnenex.R.layout.activity_movie_player);
      sKeys.put("layout/activity_splash_screen_0", com.calnenex.R.layout.activity_splash_screen);
      sKeys.put("layout/bottom_sheet_add_rating_0", com.calnenex.R.layout.bottom_sheet_add_rating);
      sKeys.put("layout/bottom_sheet_audio_sub_title_0", com.calnenex.R.layout.bottom_sheet_audio_sub_title);
      sKeys.put("layout/bottom_sheet_casting_0", com.calnenex.R.layout.bottom_sheet_casting);
      sKeys.put("layout/bottom_sheet_category_0", com.calnenex.R.layout.bottom_sheet_category);
      sKeys.put("layout/bottom_sheet_channel_followers_0", com.calnenex.R.layout.bottom_sheet_channel_followers);
      sKeys.put("layout/bottom_sheet_channel_menu_0", com.calnenex.R.layout.bottom_sheet_channel_menu);
      sKeys.put("layout/bottom_sheet_device_list_0", com.calnenex.R.layout.bottom_sheet_device_list);
      sKeys.put("layout/bottom_sheet_dob_0", com.calnenex.R.layout.bottom_sheet_dob);
      sKeys.put("layout/bottom_sheet_download_option_0", com.calnenex.R.layout.bottom_sheet_download_option);
      sKeys.put("layout/bottom_sheet_edit_comment_0", com.calnenex.R.layout.bottom_sheet_edit_comment);
      sKeys.put("layout/bottom_sheet_force_update_0", com.calnenex.R.layout.bottom_sheet_force_update);
      sKeys.put("layout/bottom_sheet_gender_0", com.calnenex.R.layout.bottom_sheet_gender);
      sKeys.put("layout/bottom_sheet_gift_payment_success_0", com.calnenex.R.layout.bottom_sheet_gift_payment_success);
      sKeys.put("layout/bottom_sheet_lang_subtitle_0", com.calnenex.R.layout.bottom_sheet_lang_subtitle);
      sKeys.put("layout/bottom_sheet_logout_0", com.calnenex.R.layout.bottom_sheet_logout);
      sKeys.put("layout/bottom_sheet_merge_0", com.calnenex.R.layout.bottom_sheet_merge);
      sKeys.put("layout/bottom_sheet_merge_success_0", com.calnenex.R.layout.bottom_sheet_merge_success);
      sKeys.put("layout/bottom_sheet_more_button_0", com.calnenex.R.layout.bottom_sheet_more_button);
      sKeys.put("layout/bottom_sheet_no_internet_0", com.calnenex.R.layout.bottom_sheet_no_internet);
      sKeys.put("layout/bottom_sheet_offline_download_restriction_0", com.calnenex.R.layout.bottom_sheet_offline_download_restriction);
      sKeys.put("layout/bottom_sheet_payment_success_0", com.calnenex.R.layout.bottom_sheet_payment_success);
      sKeys.put("layout/bottom_sheet_profile_pic_0", com.calnenex.R.layout.bottom_sheet_profile_pic);
      sKeys.put("layout/bottom_sheet_quality_selection_0", com.calnenex.R.layout.bottom_sheet_quality_selection);
      sKeys.put("layout/bottom_sheet_remove_0", com.calnenex.R.layout.bottom_sheet_remove);
      sKeys.put("layout/bottom_sheet_report_0", com.calnenex.R.layout.bottom_sheet_report);
      sKeys.put("layout/bottom_sheet_screen_restriction_0", com.calnenex.R.layout.bottom_sheet_screen_restriction);
      sKeys.put("layout/bottom_sheet_settings_0", com.calnenex.R.layout.bottom_sheet_settings);
      sKeys.put("layout/bottom_sheet_stop_casting_0", com.calnenex.R.layout.bottom_sheet_stop_casting);
      sKeys.put("layout/bottom_sheet_subscription_0", com.calnenex.R.layout.bottom_sheet_subscription);
      sKeys.put("layout/bottom_sheet_success_report_0", com.calnenex.R.layout.bottom_sheet_success_report);
      sKeys.put("layout/bottom_sheet_support_us_0", com.calnenex.R.layout.bottom_sheet_support_us);
      sKeys.put("layout/bottom_sheet_time_stamp_0", com.calnenex.R.layout.bottom_sheet_time_stamp);
      sKeys.put("layout/bottom_sheet_video_not_available_0", com.calnenex.R.layout.bottom_sheet_video_not_available);
      sKeys.put("layout/controller_movie_player_0", com.calnenex.R.layout.controller_movie_player);
      sKeys.put("layout/fragment_about_channel_0", com.calnenex.R.layout.fragment_about_channel);
      sKeys.put("layout/fragment_about_video_0", com.calnenex.R.layout.fragment_about_video);
      sKeys.put("layout/fragment_awards_0", com.calnenex.R.layout.fragment_awards);
      sKeys.put("layout/fragment_billing_address_0", com.calnenex.R.layout.fragment_billing_address);
      sKeys.put("layout/fragment_bulk_purchase_0", com.calnenex.R.layout.fragment_bulk_purchase);
      sKeys.put("layout/fragment_bulk_purchase_see_all_0", com.calnenex.R.layout.fragment_bulk_purchase_see_all);
      sKeys.put("layout/fragment_casting_full_screen_0", com.calnenex.R.layout.fragment_casting_full_screen);
      sKeys.put("layout/fragment_channel_detail_live_0", com.calnenex.R.layout.fragment_channel_detail_live);
      sKeys.put("layout/fragment_channel_detail_page_0", com.calnenex.R.layout.fragment_channel_detail_page);
      sKeys.put("layout/fragment_channel_detail_support_0", com.calnenex.R.layout.fragment_channel_detail_support);
      sKeys.put("layout/fragment_channel_detail_video_0", com.calnenex.R.layout.fragment_channel_detail_video);
      sKeys.put("layout/fragment_channel_follower_0", com.calnenex.R.layout.fragment_channel_follower);
      sKeys.put("layout/fragment_channel_following_0", com.calnenex.R.layout.fragment_channel_following);
      sKeys.put("layout/fragment_comments_0", com.calnenex.R.layout.fragment_comments);
      sKeys.put("layout/fragment_gift_0", com.calnenex.R.layout.fragment_gift);
      // Example pair: "layout/fragment_home_0" maps to R.layout.fragment_home, which the outer
      // table maps to local number 54.
      sKeys.put("layout/fragment_home_0", com.calnenex.R.layout.fragment_home);
      sKeys.put("layout/fragment_my_account_0", com.calnenex.R.layout.fragment_my_account);
      sKeys.put("layout/fragment_my_updates_line_0", com.calnenex.R.layout.fragment_my_updates_line);
      sKeys.put("layout/fragment_my_updates_rec_0", com.calnenex.R.layout.fragment_my_updates_rec);
      sKeys.put("layout/fragment_notification_0", com.calnenex.R.layout.fragment_notification);
      sKeys.put("layout/fragment_otp_verification_0", com.calnenex.R.layout.fragment_otp_verification);
      sKeys.put("layout/fragment_page_not_found_0", com.calnenex.R.layout.fragment_page_not_found);
      sKeys.put("layout/fragment_payment_checkout_0", com.calnenex.R.layout.fragment_payment_checkout);
      sKeys.put("layout/fragment_payment_history_0", com.calnenex.R.layout.fragment_payment_history);
      sKeys.put("layout/fragment_profile_0", com.calnenex.R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_my_downloads_0", com.calnenex.R.layout.fragment_profile_my_downloads);
      sKeys.put("layout/fragment_search_0", com.calnenex.R.layout.fragment_search);
      sKeys.put("layout/fragment_sign_in_0", com.calnenex.R.layout.fragment_sign_in);
      sKeys.put("layout/fragment_sign_up_0", com.calnenex.R.layout.fragment_sign_up);
      sKeys.put("layout/fragment_special_screening_0", com.calnenex.R.layout.fragment_special_screening);
      sKeys.put("layout/fragment_video_detail_0", com.calnenex.R.layout.fragment_video_detail);
      sKeys.put("layout/fragment_video_promo_0", com.calnenex.R.layout.fragment_video_promo);
      sKeys.put("layout/fragment_video_related_0", com.calnenex.R.layout.fragment_video_related);
      sKeys.put("layout/fragment_video_see_all_0", com.calnenex.R.layout.fragment_video_see_all);
      sKeys.put("layout/holder_continue_watching_0", com.calnenex.R.layout.holder_continue_watching);
      sKeys.put("layout/layout_form_annotation_0", com.calnenex.R.layout.layout_form_annotation);
      sKeys.put("layout/layout_form_annotation_mini_player_0", com.calnenex.R.layout.layout_form_annotation_mini_player);
      sKeys.put("layout/layout_form_details_annotation_0", com.calnenex.R.layout.layout_form_details_annotation);
      sKeys.put("layout/layout_video_annotation_mini_player_0", com.calnenex.R.layout.layout_video_annotation_mini_player);
      // All key strings in this block are distinct, so no put overwrites an earlier one. Once the
      // last put below runs, the map holds 79 entries, one per local number.
      sKeys.put("layout/layout_video_customized_cta_mini_player_0", com.calnenex.R.layout.layout_video_customized_cta_mini_player);
      // Plain R here is com.calnenex.R, as in the outer static block, so this value matches the key
      // used in INTERNAL_LAYOUT_ID_LOOKUP for the same layout.
      sKeys.put("layout/video_detail_custom_player_control_0", R.layout.video_detail_custom_player_control);
    }
  }
}
