/*
 * Runnable that fills the weibo detail page from a WeiboDetail. It binds the main post's author,
 * its content and its image or retweet block, the subtitle, the two count tabs, and the comment or
 * forward list chosen by the page's current mode. It also attaches every click handler. The
 * handlers keep this binder and read its view, detail and activity fields when clicked. A null
 * detail leaves the page untouched; a null weibo skips the post block, but the list, links and
 * share handler are still bound.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeiboDetailPageView;

public final class WeiboDetailBinder implements Runnable {
  final WeiboDetailPageView view;
  final WeiboDetail detail;
  final BaseActivity activity;
  
  public WeiboDetailBinder(WeiboDetailPageView view, WeiboDetail detail, BaseActivity activity) {
    this.view = view;
    this.detail = detail;
    this.activity = activity;
  }
  
  @Override
  public final void run() {
    if (this.detail!=null) {
        if (this.detail.weibo!=null){
          ListItem item = this.detail.weibo;
          
          // Author fields are bound only when a user is present; the name and avatar URL must be
          // non-null because equals is called on them.
          if (item.user != null) {
            if (!item.user.avatarUrl.equals("")) {
              // Avatars are requested square at 48dp, with the activity's icon as the placeholder
              // while loading.
              int imageSize = DensityUtil.dipToPx(this.activity, 48.0F);
              WeiboDetailPageView.getActivity(this.view).actionManager.loadImage(this.activity, ApiClient.buildImageUrl(
                  this.activity, item.user.avatarUrl, imageSize, imageSize),
                  WeiboDetailPageView.getAvatarView(this.view), WeiboDetailPageView.getActivity(this.view).icon,
                  imageSize, imageSize, null, 0);
        
              WeiboDetailPageView.getAvatarView(this.view).setOnClickListener(
                  new ForwardUserClickListener(this, item));
            }
        
            if (!item.user.name.equals("")) {
              WeiboDetailPageView.getNameView(this.view).setText(item.user.name);
        
              WeiboDetailPageView.getNameView(this.view).setOnClickListener(
                  new TitleClickListener(this, item));
            }
            
            // Content is rendered only when parts exist; otherwise the content view keeps its
            // current text.
            if (item.contentParts != null && item.contentParts.size() != 0) {
              WeiboDetailPageView.renderContent(this.view, item.contentParts, WeiboDetailPageView.getContentView(this.view));
            }
          }
          
          // Attached image
          if (item.image != null && !item.image.url.equals("")) {
            // An attached image wins over a retweet: the image view is shown and the retweet block
            // hidden, even if the post also retweets.
            WeiboDetailPageView.getImageView(this.view).setVisibility(View.VISIBLE);
            WeiboDetailPageView.getRetweetLayout(this.view).setVisibility(View.GONE);
        
            // The image is requested at 150dp square, and tapping it opens the full image.
            int imageSize = DensityUtil.dipToPx(this.activity, 150.0F);
        
            WeiboDetailPageView.getActivity(this.view).actionManager.loadImage(this.activity, ApiClient.buildImageUrl(
                this.activity, item.image.url, imageSize, imageSize), WeiboDetailPageView.getImageView(this.view),
                WeiboDetailPageView.getActivity(this.view).icon, imageSize, imageSize, null, 0);
        
            WeiboDetailPageView.getImageView(this.view).setOnClickListener(
                new ImageClickListener3(this, item));
          }else if(item.retweeted == null){
        	// No image and no retweet, so both the image view and the retweet block are hidden.
        	WeiboDetailPageView.getRetweetLayout(this.view).setVisibility(View.GONE);
            WeiboDetailPageView.getImageView(this.view).setVisibility(View.GONE);
          } else {
            // Only a retweet without an image of its own reaches here, and the retweet block
            // replaces the image view.
            WeiboDetailPageView.getRetweetLayout(this.view).setVisibility(View.VISIBLE);
            WeiboDetailPageView.getImageView(this.view).setVisibility(View.GONE);
            
            if (item.retweeted != null) {
              ListItem forwardItem = item.retweeted;
        
              // Unlike the main post, each retweet part is explicitly hidden when its data is
              // missing.
              if (!forwardItem.user.name.equals("")) {
                WeiboDetailPageView.getRetweetNameView(this.view).setVisibility(View.VISIBLE);
                WeiboDetailPageView.getRetweetNameView(this.view).setText(forwardItem.user.name);
                
                WeiboDetailPageView.getRetweetNameView(this.view).setOnClickListener(
                    new RetweetClickListener(this, forwardItem));
              } else {
                WeiboDetailPageView.getRetweetNameView(this.view).setVisibility(View.GONE);
              }
              
              if (forwardItem.contentParts != null && forwardItem.contentParts.size() != 0) {
                WeiboDetailPageView.getRetweetContentView(this.view).setVisibility(View.VISIBLE);
                WeiboDetailPageView.renderContent(this.view, forwardItem.contentParts, WeiboDetailPageView.getRetweetContentView(this.view));
              } else {
                WeiboDetailPageView.getRetweetContentView(this.view).setVisibility(View.GONE);
              }
              
              // Attached image
              if (forwardItem.image != null && !forwardItem.image.url.equals("")) {
                // The retweet's image uses the same 150dp square request and opens at full size
                // through its own handler.
                WeiboDetailPageView.getRetweetImageView(this.view).setVisibility(View.VISIBLE);
                
                int imageSize = DensityUtil.dipToPx(this.activity, 150.0F);
            
                WeiboDetailPageView.getActivity(this.view).actionManager.loadImage(this.activity, ApiClient.buildImageUrl(
                    this.activity, forwardItem.image.url, imageSize, imageSize),
                    WeiboDetailPageView.getRetweetImageView(this.view), WeiboDetailPageView.getActivity(this.view).icon,
                    imageSize, imageSize, null, 0);
            
                WeiboDetailPageView.getRetweetImageView(this.view).setOnClickListener(
                    new RetweetImageClickListener2(this, forwardItem));
              } else {
                WeiboDetailPageView.getRetweetImageView(this.view).setVisibility(View.GONE);
              }
              
              // Counts are appended straight after the label strings with no separator, e.g. the
              // comment string followed directly by 12.
              WeiboDetailPageView.getRetweetCommentView(this.view).setText(
                  WeiboDetailPageView.getActivity(this.view).getString(R.string.comment) + forwardItem.commentCount);
              WeiboDetailPageView.getRetweetForwardView(this.view).setText(
                  WeiboDetailPageView.getActivity(this.view).getString(R.string.forward) + forwardItem.forwardCount);
            }
          }
            
          // The subtitle is set only when non-empty, so an empty subtitle leaves the view's
          // current text.
          if(!item.subtitle.equals("")){
          	WeiboDetailPageView.getSubtitleView(this.view).setText(item.subtitle);
          }
          
          // Tab labels read string, colon, count. The forwards tab gets the handler that switches
          // to mode 2, and the comments tab the one that switches to mode 1.
          WeiboDetailPageView.getForwardTabView(this.view).setText(
              WeiboDetailPageView.getActivity(this.view).getString(R.string.forward) + ":" + item.forwardCount);
          WeiboDetailPageView.getForwardTabView(this.view).setOnClickListener(new CommentTabClickListener(this));
          
          // Only the comments tab is recoloured here; the delayed tab tasks recolour both tabs
          // when switching.
          WeiboDetailPageView.getCommentTabView(this.view).setTextColor(this.view.getResources().getColor(R.color.listtitlecolor));
          WeiboDetailPageView.getCommentTabView(this.view).setText(
              WeiboDetailPageView.getActivity(this.view).getString(R.string.comment) + ":" + item.commentCount);
          WeiboDetailPageView.getCommentTabView(this.view).setOnClickListener(new ForwardTabClickListener(this));
        }
  
          // Data
          switch (WeiboDetailPageView.getMode(this.view)) {
          // Mode 1 shows comments: a fresh adapter over the detail's comment list, plus a trailing
          // see-more row when more can be loaded. Any mode other than 1 or 2 leaves the list
          // unbound.
          case 1:
            if (this.detail.comments != null && this.detail.comments.items.size() > 0) {
              
              WeiboDetailPageView.setCommentAdapter(this.view, new CommentAdapter3(this.view, this.activity, this.detail.comments.items));
              if (this.detail.comments.moreAction != null) {
                WeiboDetailPageView.getCommentAdapter(this.view).items.add(
                    new SeeMoreItem(WeiboDetailPageView.getActivity(this.view).getString(R.string.seemore)));
              }
              
              WeiboDetailPageView.getListView(this.view).setAdapter(WeiboDetailPageView.getCommentAdapter(this.view));
              // The list height is recomputed from its rows after the adapter is set, since the
              // height depends on the new rows.
              this.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.view));
            }
            break;
          // Mode 2 shows forwards the same way and also stores the forwards' more action on the
          // page.
          case 2:
            if (this.detail.forwards != null && this.detail.forwards.items.size() > 0) {
              WeiboDetailPageView.setForwardAdapter(this.view, new CommentAdapter3(this.view, this.activity, this.detail.forwards.items));
              if (this.detail.forwards.moreAction != null) {
                WeiboDetailPageView.getForwardAdapter(this.view).items.add(
                    new SeeMoreItem(WeiboDetailPageView.getActivity(this.view).getString(R.string.seemore)));
                
                WeiboDetailPageView.setMoreAction(this.view, this.detail.forwards.moreAction);
              }
              
              WeiboDetailPageView.getListView(this.view).setAdapter(WeiboDetailPageView.getForwardAdapter(this.view));
              this.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.view));
            }
          }
        
          // Link handlers are attached only when the link exists, while the share handler is
          // always attached.
          if (this.detail.sourceLink != null) {
            WeiboDetailPageView.getSourceLinkView(this.view).setOnClickListener(
                new SourceLinkClickListener(this));
          }
          
        if (this.detail.secondaryLink != null) {
            WeiboDetailPageView.getSecondaryLinkView(this.view).setOnClickListener(
                new SourceLinkClickListener2(this));
          }
          
        WeiboDetailPageView.getShareView(this.view).setOnClickListener(new ShareClickListener6(this));
      }
  }
}
