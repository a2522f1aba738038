/*
 * Shows the comment list and the signed-in user's own comment for one piece of content, and starts
 * rating, comment and payment flows from it. onCreate reads the video id and Response from the
 * arguments; onViewCreated binds the views, works out monetizationType from that Response and
 * subscribes handlers to view-model LiveData. List pages arrive through
 * handleCommentsListResponse, with pageNumber shared between onLoadMore and the handlers. Posting
 * or updating a comment ends in a reload of page 1, either directly or through the shared
 * commentsCountLiveData. Payment replies build a bundle for PaymentCheckoutFragment, and payment
 * or subscription callbacks can later turn monetizationType to FREE.
 */
package com.calnenex.videodetailpage.view

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantefen.library.R
import com.calnenex.app.Logger
import com.calnenex.databinding.FragmentCommentsBinding
import com.calnenex.enum_.MonetizationType
import com.calnenex.helper.AppHelper
import com.calnenex.helper.BroadCastHelper
import com.calnenex.helper.DatabaseHelper
import com.calnenex.helper.FacebookCampaignEvents
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.ProgressLoader
import com.calnenex.helper.SubscriptionHelper
import com.calnenex.helper.TimerUtil
import com.calnenex.helper.Utils
import com.calnenex.helper.applyTouchEffect
import com.calnenex.helper.buttonClickAnimation
import com.calnenex.helper.observeLiveData
import com.calnenex.helper.setTextContent
import com.calnenex.interfaces.IVideoDetailBottomSheetCallback
import com.calnenex.interfaces.OnPaginate
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.payment.view.PaymentCheckoutFragment
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.pogo.Response
import com.calnenex.server.properties.CommentsProperties
import com.calnenex.server.properties.PaperViewPaymentProperties
import com.calnenex.server.properties.PaperViewPaymentRazorProperties
import com.calnenex.server.properties.PaperViewRazorPayNotes
import com.calnenex.server.properties.SubscriptionPaymentProperties
import com.calnenex.server.properties.SubscriptionPaymentRazorProperties
import com.calnenex.server.properties.SubscriptionRazorPayNotes
import com.calnenex.videodetailpage.adapter.VideoDetailCommentsAdapter
import com.calnenex.videodetailpage.pojo.CommentsCount
import com.calnenex.videodetailpage.viewmodel.VideoDetailViewModel
import com.calnenex.views.CustomTypefaceSpan
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Fragment that lists comments, shows the user's own comment with its rating, and reacts to
 * bottom-sheet, subscription-plan and paging callbacks through the interfaces it implements.
 */
@AndroidEntryPoint
class VideoDetailCommentsFragment : Hilt_VideoDetailCommentsFragment(), View.OnClickListener,
  IVideoDetailBottomSheetCallback,
  OnSubscriptionPlanSelected, OnPaginate {
  /**
   * The content being shown, read from the "RESPONSE" argument in onCreate; most ids, titles,
   * prices and flags used below come from it, and calls on it are null-safe.
   */
  var response: Response? = null
  private lateinit var fragmentCommentsBinding: FragmentCommentsBinding
  /**
   * Fragment-scoped view model; all comment and payment requests go through it, and its LiveData
   * fields are observed in onViewCreated.
   */
  private val viewModelDelegate: VideoDetailViewModel by viewModels()
  private val viewModel get() = viewModelDelegate
  /**
   * Built in onViewCreated, so handlers that touch it must not run before the view exists.
   */
  lateinit var commentsAdapter: VideoDetailCommentsAdapter
  /**
   * The page of the last list request. It starts at 1, is raised in onLoadMore and set back to 1
   * when the rows are cleared and page 1 is asked for again.
   */
  private var pageNumber = 1
  /**
   * Id from the "VIDEO_ID" argument, empty when absent; list requests use it, and
   * updateCommentCount only reacts to counts carrying the same id.
   */
  private var videoId: String = ""
  private lateinit var tvEmptyTitle: TextView
  private lateinit var tvEmptyDetail: TextView
  private lateinit var ivEmpty: ImageView
  private lateinit var ivProfile: ImageView
  private lateinit var tvEdit: TextView
  private lateinit var tvMyName: TextView
  private lateinit var tvCommentDate: TextView
  private lateinit var tvMyComment: TextView
  private lateinit var tvRating: TextView
  private lateinit var ratingView: RatingBar
  private var progressLoader: ProgressLoader? = null
  /**
   * Id taken from the user's own comment in page 1 of the list; onEditCommentUpdate sends it with
   * updateComment, so it stays empty until such a comment has been loaded.
   */
  private var userCommentVideoId = ""
  /**
   * Set in onViewCreated before any LiveData is observed, because showEmptyState and the list
   * handler read it and lateinit would throw if it were still unset.
   */
  private lateinit var monetizationType: MonetizationType
  /**
   * Plan name kept from onPlanSelected and passed as "Plan_Name" to the checkout screen by both
   * payment handlers.
   */
  private var planName = ""
  /**
   * Guard against repeated comment calls: 0 means none pending, 1 a post sent, 2 an update sent.
   * The update and error handlers set it back to 0; a successful post leaves it at 1.
   */
  var commentAction = 0

  /**
   * Show the empty comments state and, for eligible content, the rating action
   */
  @SuppressLint("ResourceAsColor")
  private fun showEmptyState() {
    // Hides the list and the user's own comment and shows the placeholder block held in
    // dividerView.
    with(fragmentCommentsBinding) {
      commentsList.visibility = View.GONE
      bottomDividerView.visibility = View.GONE
      dividerView.visibility = View.VISIBLE
      ivEmpty.visibility = View.VISIBLE
      ivEmpty.setImageResource(R.drawable.comment)
      tvEmptyTitle.text = getString(R.string.label_no_comment)
      // Size in pixels from a dimension resource, applied as an absolute size over the whole hint
      // text.
      val size = AppHelper.getAppContext().resources.getDimensionPixelSize(R.dimen.size_px_x30)
      val text = getString(R.string.text_add_a_comment)
      // Both spans below cover the full string, from 0 to its length, so the font and the size
      // apply to every character.
      val spannable = SpannableString(text ?: "")
      spannable.setSpan(
        CustomTypefaceSpan(
          Typeface.create(
            ResourcesCompat.getFont(AppHelper.getAppContext(), R.font.inter_semibold),
            Typeface.NORMAL
          )
        ), 0, spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
      )
      spannable.setSpan(
        AbsoluteSizeSpan(size), 0, text?.length ?: 0,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
      )
      tvEmptyDetail.text = spannable
      // The rating action is shown only for FREE, RENT and SUBSCRIBE, so it stays hidden for
      // SCHEDULED, COMING_SOON, REQUEST_RELEASE and UNKNOWN content.
      if (monetizationType == MonetizationType.FREE ||
        monetizationType == MonetizationType.RENT ||
        monetizationType == MonetizationType.SUBSCRIBE
      ) {
        tvRating.visibility = View.VISIBLE
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflate the layout for this fragment
    fragmentCommentsBinding = FragmentCommentsBinding.inflate(inflater, container, false)
    return fragmentCommentsBinding.root
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Get views
    tvEmptyTitle = fragmentCommentsBinding.dividerView.findViewById(R.id.tv_empty_title)
    tvEmptyDetail = fragmentCommentsBinding.dividerView.findViewById(R.id.tv_empty_detail)
    ivEmpty = fragmentCommentsBinding.dividerView.findViewById(R.id.iv_empty)
    ivProfile = fragmentCommentsBinding.bottomDividerView.findViewById(R.id.iv_comment_user)
    tvEdit = fragmentCommentsBinding.bottomDividerView.findViewById(R.id.tv_edit_comments)
    tvMyName = fragmentCommentsBinding.bottomDividerView.findViewById(R.id.tv_comment_name)
    tvCommentDate = fragmentCommentsBinding.bottomDividerView.findViewById(R.id.tv_date)
    tvMyComment = fragmentCommentsBinding.bottomDividerView.findViewById(R.id.tv_comments)
    tvRating = fragmentCommentsBinding.dividerView.findViewById(R.id.tv_rating)
    ratingView = fragmentCommentsBinding.bottomDividerView.findViewById(R.id.view_rating)

    // Stays null when there is no context, and every later use goes through ?. for that reason.
    progressLoader = context?.let { ProgressLoader(it) }
    // Default value only; the when below replaces it in every branch.
    monetizationType = MonetizationType.UNKNOWN

    // Shows the signed-in user's picture at once; page 1 of the list may later replace it with the
    // picture stored on the user's own comment.
    val currentUser = DatabaseHelper.getCurrentUser()
    loadProfileImage(ivProfile, currentUser?.profilePicture)

    // Initialize the adapter
    commentsAdapter = VideoDetailCommentsAdapter(response?.isCommentsEnable, this)
    fragmentCommentsBinding.commentsList.apply {
      layoutManager = LinearLayoutManager(this@VideoDetailCommentsFragment.context)
      adapter = commentsAdapter
    }

    // Add click listener to open bottom sheet for adding a comment
    fragmentCommentsBinding.rootLayout.setOnClickListener(this)

    // Edit comment
    tvEdit.setOnClickListener(this)
    tvEdit.applyTouchEffect()

    // Add rating
    tvRating.setOnClickListener(this)
    tvRating.applyTouchEffect()

    // Turns off nested scrolling so the list moves with its scrolling parent instead of scrolling
    // on its own.
    ViewCompat.setNestedScrollingEnabled(fragmentCommentsBinding.commentsList, false)

    // Order of checks: geo restriction wins, then any publishStatus other than 2 is split by
    // monetization and isAllowed, and publishStatus 2 gives COMING_SOON. Example: monetization 1,
    // isAllowed 0, publishStatus 0 gives RENT, and the same with publishStatus 1 gives SCHEDULED.
    // A null Response makes publishStatus null, which is not 2, so it falls through to FREE.
    when {
      response?.isGeoRestricted == true -> {
        monetizationType = MonetizationType.REQUEST_RELEASE
      }

      response?.publishStatus != 2 -> {
        val monetization = response?.monetization
        val isAllowed = response?.isAllowed
        val publishStatus = response?.publishStatus

        monetizationType = when {
          monetization == 1 && isAllowed == 0 -> {
            if (publishStatus == 1) MonetizationType.SCHEDULED else MonetizationType.RENT
          }

          monetization == 2 && isAllowed == 0 -> {
            if (publishStatus == 1) MonetizationType.SCHEDULED else MonetizationType.SUBSCRIBE
          }

          else -> {
            if (publishStatus == 1) MonetizationType.SCHEDULED else MonetizationType.FREE
          }
        }
      }

      else -> {
        monetizationType = MonetizationType.COMING_SOON
      }
    }

    // Each handler is bound to the LiveData name shown; the pairing decides which reply reaches
    // which handler, so these lines must change together with the view model.
    observeLiveData(viewLifecycleOwner, viewModel.subscriptionList, this::handlePostComments)
    observeLiveData(
      viewLifecycleOwner,
      viewModel.viewCount,
      this::handleUpdateCommentsResponse
    )
    observeLiveData(viewLifecycleOwner, viewModel.comments, this::handleCommentsListResponse)
    observeLiveData(
      viewLifecycleOwner,
      viewModel.promoList,
      this::handleCreateOrderApiResponse
    )
    observeLiveData(
      viewLifecycleOwner,
      viewModel.basicCounts,
      this::handlePaperViewRazorPaymentResponse
    )

    // Observe
    observeLiveData(
      viewLifecycleOwner,
      VideoDetailFragment.commentsCountLiveData,
      this@VideoDetailCommentsFragment::updateCommentCount
    )
  }

  override fun onPlaylistSelected(amount: String) {
  }

  /**
   * RENT starts a one-off payment and SUBSCRIBE opens the plan picker; every other type does
   * nothing.
   */
  override fun onDownloadClicked() {
    when (monetizationType) {
      MonetizationType.RENT -> {
        // Payment flow
        // RAZORPAY
        // PAPERVIEW
        val paymentCurrency = response?.price?.currencyCode
        // INR payments go through Razorpay with the price in minor units: an amount of 150.0 is
        // sent as 15000. Any other currency sends the plain amount through the general payment
        // call.
        if (paymentCurrency == "INR") {
          val razorPayNotes = PaperViewRazorPayNotes(
            response?.userId,
            "PURCHASE".lowercase(Locale.ROOT),
            response?.contentType
          )
          val paymentProperties = PaperViewPaymentRazorProperties(
            response?.price?.amount?.times(100)?.toInt(),
            paymentCurrency, razorPayNotes
          )
          viewModel.initiatePaymentRazorPay(paymentProperties)
        } else {
          val paymentAmount = response?.price?.amount
          val paymentProperties = PaperViewPaymentProperties(
            paymentAmount, paymentCurrency, response?.userId,
            "PURCHASE", response?.contentType
          )
          viewModel.initiatePayment(paymentProperties)
        }
      }

      MonetizationType.SUBSCRIBE -> {
        // Plan subscribe
        SubscriptionHelper.requestSubscriptionPlans(
          response?.channelInfo?.id.toString(),
          response?.channelInfo?.name.toString(),
          "${response?.channelInfo?.storage?.bucketUrl}${response?.channelInfo?.logo}",
          this.requireActivity(), this, response?.channelInfo?.slug.toString()
        )
      }

      else -> {}
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  override fun onClick(view: View?) {
    // Matches the three views that were given this listener in onViewCreated; any other view only
    // gets the click animation.
    when (view?.id) {
      // Opens the comment sheet for a new comment. Unlike the edit and rating actions, this path
      // does not check for a login first.
      R.id.rootLayout -> {
        val bundle = bundleOf(
          "comment_enabled" to response?.isCommentsEnable,
          "VIDEO_ID" to response?.userId, "VIDEO_NAME" to response?.title
        )
        val editCommentBottomSheet = EditCommentBottomSheet().apply {
          arguments = bundle
        }
        activity?.supportFragmentManager?.let { editCommentBottomSheet.show(it, editCommentBottomSheet.tag) }
      }

      R.id.tv_edit_comments, R.id.tv_rating -> {
        // When a login redirect happens the method returns here, so the click animation is
        // skipped.
        if (Utils.redirectToLoginIfNeeded(activity)) return
        // FREE content opens the edit sheet filled with the current comment text and its rating
        // rounded down to an Int; any other type opens the rating sheet with the whole Response.
        if (monetizationType == MonetizationType.FREE) {
          val bundle = bundleOf(
            "edit_commit" to tvMyComment.text.toString(),
            "user_rating" to ratingView.rating.toInt(),
            "comment_enabled" to response?.isCommentsEnable,
            "VIDEO_ID" to response?.userId, "VIDEO_NAME" to response?.title
          )
          val editCommentBottomSheet = EditCommentBottomSheet().apply {
            arguments = bundle
          }
          activity?.supportFragmentManager?.let { editCommentBottomSheet.show(it, editCommentBottomSheet.tag) }
        } else {
          val bundle = bundleOf("RESPONSE" to response)
          val addRatingBottomSheet = AddRatingBottomSheet(this).apply {
            arguments = bundle
          }
          activity?.supportFragmentManager?.let { addRatingBottomSheet.show(it, addRatingBottomSheet.tag) }
        }
      }
    }
    view?.buttonClickAnimation()
  }

  /**
   * Reply to a posted comment. On status 200 it publishes a count for this videoId with
   * lastSavedPosition plus one (null when that is null). updateCommentCount receives it, clears
   * the list and reloads page 1.
   */
  private fun handlePostComments(result: ApiResult<*>) {
    when (result) {
      is ApiResult.Success -> {
        (result.data as BaseResponse?).apply {
          if (this?.statusCode == 200) {
            VideoDetailFragment.commentsCountLiveData.postValue(
              CommentsCount(videoId, VideoDetailFragment.lastSavedPosition?.plus(1))
            )
            BroadCastHelper.sendRefreshVideoOnRatingUpdate(videoId)
          }
        }
      }

      is ApiResult.Error -> {
        commentAction = 0
        Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
      }

      else -> {}
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  private fun handleUpdateCommentsResponse(result: ApiResult<*>) {
    when (result) {
      is ApiResult.Success -> {
        commentAction = 0
        (result.data as BaseResponse?).apply {
          if (this?.statusCode == 200) {
            BroadCastHelper.sendRefreshVideoOnRatingUpdate(videoId)
            // Rows are cleared before pageNumber is reset, so page 1 fills an empty adapter and
            // its range insert starts at 0.
            commentsAdapter.comments.clear()
            commentsAdapter.notifyDataSetChanged()
            pageNumber = 1
            viewModel.getCommentsList(
              1, videoId,
              (this@VideoDetailCommentsFragment.response?.contentType == 2)
            )
          }
        }
      }

      is ApiResult.Error -> {
        commentAction = 0
        Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
      }

      else -> {}
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  private fun handleCommentsListResponse(result: ApiResult<*>) {
    when (result) {
      is ApiResult.Success -> {
        (result.data as BaseResponse?)?.apply {
          hideShimmer()
          if (statusCode == 200) {
            val totalPages = this.response?.totalPages!!
            val comments = this.response
            if (pageNumber > 1) {
              // The loading row that onLoadMore added goes in the same step as the page's rows come in, so no layout
              // between the two binds the old last row and asks for another page.
              fragmentCommentsBinding.commentsList.post {
                commentsAdapter.showLoading(false)
                commentsAdapter.comments.addAll(comments.data)
                commentsAdapter.notifyDataSetChanged()
              }
            } else {
              // The empty state is shown only when there are no rows and no own comment; either
              // one alone is enough to skip it.
              if (comments.data.isNullOrEmpty() && (comments.userComments?.videoId.isNullOrEmpty())) {
                showEmptyState()
              } else {
                if (comments.data.isNotEmpty()) {
                  fragmentCommentsBinding.commentsList.visibility = View.VISIBLE
                  fragmentCommentsBinding.dividerView.visibility = View.GONE
                  commentsAdapter.comments.addAll(comments.data)
                  // Inserts only the new range: with 0 rows already present and 10 received, the
                  // insert starts at 10 - 10 = 0 and counts 10.
                  commentsAdapter.notifyItemRangeInserted(
                    commentsAdapter.comments.size - comments.data.size,
                    comments.data.size
                  )
                }
                if (comments.userComments?.videoId.isNullOrEmpty().not()) {
                  fragmentCommentsBinding.dividerView.visibility = View.GONE
                  // With an own comment present, the add-comment prompt is hidden and the user's
                  // comment block takes its place.
                  fragmentCommentsBinding.rootLayout.visibility = View.GONE
                  fragmentCommentsBinding.bottomDividerView.visibility = View.VISIBLE

                  if (monetizationType == MonetizationType.FREE ||
                    monetizationType == MonetizationType.RENT ||
                    monetizationType == MonetizationType.SUBSCRIBE
                  ) {
                    tvEdit.visibility = View.VISIBLE
                  }
                  userCommentVideoId = comments.userComments?.videoId.toString()
                  loadProfileImage(
                    ivProfile, comments.userComments?.userDetail?.profilePicture
                  )
                  // Runs of whitespace become one space, then names longer than 25 characters keep
                  // 22 and gain "...". A 30-character name is shown as 25 characters.
                  val name = comments.userComments?.userDetail?.name?.replace(Regex("\\s+"), " ") ?: ""
                  val userName: String? =
                    if (name.length > 25) {
                      val text = name.substring(0, 22)
                      "$text..."
                    } else {
                      name
                    }
                  tvMyName.setTextContent(userName ?: "")
                  // The date is formatted, put in lower case and then capitalized word by word, so
                  // the month reads with one leading capital.
                  tvCommentDate.text = TimerUtil.formatIsoDate(
                    comments.userComments?.updatedAt,
                    "MMM dd, yyyy"
                  ).lowercase(Locale.ROOT)
                    .let { Utils.capitalizeWords(it) }
                  tvMyComment.setTextContent(
                    comments.userComments?.comments ?: " - "
                  )
                  if (comments.userComments?.comments.isNullOrEmpty().not()) {
                    tvMyComment.visibility = View.VISIBLE
                  } else {
                    tvMyComment.visibility = View.GONE
                  }
                  // A missing or zero rating hides the stars instead of showing an empty bar.
                  val rating: Float = comments.userComments?.ratingPoints?.toFloat() ?: 0.0f
                  if (rating > 0) {
                    ratingView.visibility = View.VISIBLE
                    ratingView.rating = comments.userComments?.ratingPoints?.toFloat() ?: 0.0f
                  } else {
                    ratingView.visibility = View.GONE
                  }
                }
              }
              // Paging values are taken only from page 1: total and the "next" value parsed as an
              // Int. A non-numeric "next" would throw here. The local pageNumber shadows the
              // field, which is not changed.
              comments.next?.let {
                val pageNumber = it.toInt()
                commentsAdapter.totalCount = comments.total
                commentsAdapter.nextPage = pageNumber
              }
            }
          }
        }
      }

      is ApiResult.Error -> {
        hideShimmer()
        // A later page that fails only takes its loading row away; the rows shown stay. isLoading
        // stays set, so binding the last row again does not at once ask for the page after it.
        if (pageNumber > 1) {
          commentsAdapter.showLoading(false)
          commentsAdapter.isLoading = true
        } else showEmptyState()
      }

      is ApiResult.Loading -> {
        // Only page 1 shows the shimmer; later pages rely on the loading row in the list.
        if (pageNumber == 1) {
          with(fragmentCommentsBinding) {
            commentsList.visibility = View.GONE
            bottomDividerView.visibility = View.GONE
            dividerView.visibility = View.GONE
            shimmerLayout.visibility = View.VISIBLE
            shimmerLayout.startShimmer()
          }
        }
      }

      is ApiResult.NoInternet -> {
        hideShimmer()
        showEmptyState()
      }

      else -> {}
    }
  }

  /**
   * Shared by every list outcome so the shimmer never keeps running after a reply.
   */
  private fun hideShimmer() {
    with(fragmentCommentsBinding) {
      shimmerLayout.visibility = View.GONE
      shimmerLayout.stopShimmer()
    }
  }

  /**
   * Reply to the general payment request: on status 200 it passes the server's session URL as the
   * checkout URL, PAYMENT_TYPE 1 for RENT and 2 otherwise, and opens the checkout screen through
   * onClickActionReplaceFragment when that is set.
   */
  private fun handleCreateOrderApiResponse(result: ApiResult<*>) {
    when (result) {
      is ApiResult.Success -> {
        (result.data as BaseResponse?)?.apply {
          progressLoader?.dismiss()
          if (statusCode == 200) {
            val bundle = Bundle()
            bundle.putString("VIDEO_ID", this@VideoDetailCommentsFragment.response?.userId)
            bundle.putInt(
              "PAYMENT_TYPE",
              if (monetizationType == MonetizationType.RENT) 1 else 2
            )
            bundle.putString(
              "CHANNEL_ID",
              this@VideoDetailCommentsFragment.response?.channelInfo?.id
            )
            bundle.putString(
              "CHECK_OUT_URL",
              this.response.sessionUrl
            )
            bundle.putString(
              "Plan_Name",
              this@VideoDetailCommentsFragment.planName
            )
            onClickActionReplaceFragment?.onReplaceFragment(
              PaymentCheckoutFragment(),
              bundle
            )
          }
        }
      }

      is ApiResult.Error -> {
        Toast.makeText(this@VideoDetailCommentsFragment.context, result.message, Toast.LENGTH_LONG)
          .show()
        progressLoader?.dismiss()
      }

      is ApiResult.Loading -> {
        // The loader appears while a request runs and is dismissed on success, error and no
        // connection.
        progressLoader?.showLoader()
      }

      is ApiResult.NoInternet -> {
        progressLoader?.dismiss()
      }

      else -> {}
    }
  }

  /**
   * Reply to a Razorpay order: builds the checkout URL from the build-config base, the order id
   * and a bearer value from DatabaseHelper.getUserId(). The loader is dismissed only when data is
   * present.
   */
  private fun handlePaperViewRazorPaymentResponse(result: ApiResult<*>) {
    when (result) {
      is ApiResult.Success -> {
        (result.data as BaseResponse?).apply {
          if (this != null) {
            progressLoader?.dismiss()
            val orderID = this.response.paymentData?.id
            val currency = this.response.paymentData?.currency
            // The server amount is in minor units and is divided by 100 for display and analytics:
            // 15000 becomes 150.
            val paymentAmount = this.response.paymentData?.amount?.div(100)
            val paymentUrl =
              com.calnenex.BuildConfig.PAYMENTS_API_URL + "payment/api/v1/razorpay?order_id=" +
                  "${orderID}&authorization=Bearer%20${DatabaseHelper.getUserId()}"
            // The authorization token is left out of the log
            Logger.logInfo("PAYMENT_URL::${paymentUrl.substringBefore("&authorization=")}")
            val bundle = Bundle()
            bundle.putString("VIDEO_ID", this@VideoDetailCommentsFragment.response?.userId)
            // RAZOR_PAY 2 goes to the checkout screen with every order from this handler.
            bundle.putInt("RAZOR_PAY", 2)
            // Only RENT adds the amount, currency and title and logs an add-to-cart event; every
            // other type only sets PAYMENT_TYPE 2.
            if (monetizationType == MonetizationType.RENT) {
              bundle.putInt("PAYMENT_TYPE", 1)

              if (paymentAmount != null) {
                bundle.putLong("PAYMENT_AMOUNT", paymentAmount)
              }
              bundle.putString("PAYMENT_CURRENCY", currency)
              bundle.putString("VIDEO_NAME", this@VideoDetailCommentsFragment.response?.title)

              // Send data to Facebook analytics
              val facebookBundle = Bundle()
              facebookBundle.putString(
                "fb_content_id",
                this@VideoDetailCommentsFragment.response?.title?.replace(Regex("\\s+"), " ")
              )
              facebookBundle.putString(
                "fb_content_type",
                "Video"
              )
              facebookBundle.putString("fb_currency", currency)
              // When the amount is null this sends the text "null".
              facebookBundle.putString("_valueToSum", paymentAmount.toString())
              FacebookCampaignEvents.logFacebookEvent(
                facebookBundle,
                "fb_mobile_add_to_cart"
              )
            } else {
              bundle.putInt("PAYMENT_TYPE", 2)
            }
            bundle.putString("Plan_Name", this@VideoDetailCommentsFragment.planName)
            bundle.putString(
              "CHANNEL_ID",
              this@VideoDetailCommentsFragment.response?.channelInfo?.id
            )
            bundle.putString("CHECK_OUT_URL", paymentUrl)
            onClickActionReplaceFragment?.onReplaceFragment(
              PaymentCheckoutFragment(),
              bundle
            )
          }
        }
      }

      is ApiResult.Error -> {
        Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
        progressLoader?.dismiss()
      }

      is ApiResult.Loading -> {
        progressLoader?.showLoader()
      }

      is ApiResult.NoInternet -> {
        progressLoader?.dismiss()
      }

      else -> {}
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  private fun updateCommentCount(model: CommentsCount?) {
    if (model?.videoId == videoId) {
      commentsAdapter.comments.clear()
      commentsAdapter.notifyDataSetChanged()
      pageNumber = 1
      viewModel.getCommentsList(1, videoId, (response?.contentType == 2))
    }
  }

  override fun onVideoOptionClicked(id: String, title: String, imageView: ImageView?, imageUrl: String) {
  }

  override fun onPageSelected(page: Int) {
  }

  override fun onPageTokenReceived(next: String) {
  }

  /**
   * Called by the plan picker opened in onDownloadClicked or onBottomSheetDismissed. The plan name
   * is kept first, so both payment replies can pass it on.
   */
  override fun onPlanSelected(
    amount: Double?,
    channelId: String?,
    currency: String?,
    planName: String?,
    autoRenew: Boolean?
  ) {
    this.planName = planName ?: ""
    // Payment method - RAZORPAY / PAYPERVIEW
    if (currency == "INR") {
      val razorPayNotes = SubscriptionRazorPayNotes(
        channelId,
        "SUBSCRIPTION",
        false,
        autoRenew
      )
      // Razor Pay
      val razorPaySubscriptionProperties = SubscriptionPaymentRazorProperties(
        amount?.times(100)?.toInt(),
        currency,
        razorPayNotes
      )
      viewModel.initiateRazorPaySubscriptionPayment(razorPaySubscriptionProperties)
    } else {
      val paymentProperties = SubscriptionPaymentProperties(
        amount, currency, channelId, "SUBSCRIPTION", autoRenew
      )
      viewModel.initiateSubscriptionPayment(paymentProperties)
    }
  }

  /**
   * The page argument is ignored; the fragment's own counter goes up by one, from 1 to 2 on the
   * first call, and that value is requested. It is later compared with 1 by the list handler.
   */
  override fun onLoadMore(page: Int) {
    lifecycleScope.launch {
      pageNumber++
      fragmentCommentsBinding.commentsList.post(ViewUpdateTask(this@VideoDetailCommentsFragment, 0))
      viewModel.getCommentsList(
        pageNumber,
        videoId,
        (response?.contentType == 2)
      )
    }
  }

  companion object {
    private fun loadProfileImage(view: ImageView?, imagePath: String?) {
      if (TextUtils.isEmpty(imagePath).not()) {
        val imageUrl = if (imagePath?.startsWith("https://") == true
          || imagePath?.startsWith("http://") == true
        ) {
          imagePath
        } else {
          "https://cdn-storage.example/$imagePath"
        }
        ImageLoader.loadImage(imageUrl, view, R.drawable.bm_ic_default_user_profile)
      }
    }
  }

  /**
   * Arguments are read here, before onViewCreated, so the adapter and the monetization check
   * already see the Response and videoId.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      videoId = it.getString("VIDEO_ID", "").toString()
      // The cast has no null check, so the arguments must carry a Response under "RESPONSE".
      response = it.getSerializable("RESPONSE") as Response
    }
  }

  /**
   * Called from the comment and rating sheets. A new comment goes to postComments and an edit goes
   * to updateComment with the id of the user's stored comment.
   */
  override fun onEditCommentUpdate(
    comment: String,
    rating: Int?,
    isNewComment: Boolean,
    videoId: String
  ) {
    // Only edits for the content shown here are sent. commentAction lets a post and an update
    // alternate, but drops a second post in a row, and a second update until the server answers
    // the first.
    if (videoId == response?.userId) {
      Logger.logInfo("User_comments...$commentAction")
      val commentsProperties = CommentsProperties(videoId, rating, comment)
      if (isNewComment) {
        if (commentAction != 1) {
          commentAction = 1
          viewModel.postComments(commentsProperties, (response?.contentType == 2))
        } else {
          Logger.logInfo("ALREADY_USER_COMMENTED_TRUE")
        }
      } else {
        if (commentAction != 2) {
          commentAction = 2
          viewModel.updateComment(
            userCommentVideoId, commentsProperties,
            (response?.contentType == 2)
          )
        } else {
          Logger.logInfo("ALREADY_USER_COMMENTED_FALSE")
        }
      }
    }
  }

  /**
   * A paymentStatus of 2 for this content unlocks it as FREE. A SCHEDULED item also hides its
   * rating action first.
   */
  override fun onPaymentStatusUpdated(videoId: String, paymentStatus: Int, paymentFlag: Int) {
    super.onPaymentStatusUpdated(videoId, paymentStatus, paymentFlag)
    if (response?.userId == videoId && paymentStatus == 2) {
      if (monetizationType == MonetizationType.SCHEDULED) {
        tvRating.visibility = View.GONE
      }
      monetizationType = MonetizationType.FREE
    }
  }

  /**
   * Treated the same as a payment only for subscription-type 1 content of the matching channel
   * with status 2. Any other combination leaves monetizationType as it is.
   */
  override fun onSubscriptionStatus(channelId: String, subscriptionStatus: Int, planName: String) {
    super.onSubscriptionStatus(channelId, subscriptionStatus, planName)
    if (response?.channelInfo?.id == channelId) {
      if (response?.subscriptionType == 1 && subscriptionStatus == 2) {
        if (monetizationType == MonetizationType.SCHEDULED) {
          tvRating.visibility = View.GONE
        }
        monetizationType = MonetizationType.FREE
      }
    }
  }

  /**
   * Requests the channel's plans again with the same arguments as the SUBSCRIBE branch of
   * onDownloadClicked, so the plan picker returns through onPlanSelected.
   */
  override fun onBottomSheetDismissed() {
    SubscriptionHelper.requestSubscriptionPlans(
      response?.channelInfo?.id.toString(),
      response?.channelInfo?.name.toString(),
      "${response?.channelInfo?.storage?.bucketUrl}${response?.channelInfo?.logo}",
      this.requireActivity(), this, response?.channelInfo?.slug.toString()
    )
  }
}
