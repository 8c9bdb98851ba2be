/*
 * Fills a PersonDetailPageView from a DetailResponse: first the profile header with avatar, name,
 * gender, texts, three stat blocks and two buttons, then the friend list with its optional more
 * button. Each element is either filled and made visible or hidden with GONE, so binding new data
 * also hides parts that are now missing. Click listeners are created with this binder and the
 * relevant data item, and LinkClickListener reads the activity field from it. Nothing happens when
 * the response is null.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.PersonDetailPageView;

public final class DetailBinder implements Runnable {
    private PersonDetailPageView view;
    private DetailResponse data;
    /**
     * Read by the click listeners created in run; also the context for the density conversion and
     * the image URL.
     */
    final BaseActivity activity;

    public DetailBinder(PersonDetailPageView view, DetailResponse data, BaseActivity activity) {
        this.view = view;
        this.data = data;
        this.activity = activity;
    }

    public final void run() {
        if(this.data != null) {
            PersonInfo person = this.data.profile.person;
            FollowButtonInfo button;
            // Without a person the whole info layout is hidden and the button branches below are
            // skipped, but the friend list is still bound.
            if(person != null) {
                PersonDetailPageView.getInfoLayout(this.view).setVisibility(View.VISIBLE);
                if(person != null) {
                    // Each text field treats an empty string as absent and hides its view. The
                    // fields are dereferenced directly, so they must be non-null.
                    if(!person.avatarUrl.equals("")) {
                        PersonDetailPageView.getAvatarView(this.view).setVisibility(View.VISIBLE);
                        // The size from DensityUtil.dipToPx for 64 is passed as both width and
                        // height, to ApiClient.buildImageUrl and to loadImage.
                        int avatarSize = DensityUtil.dipToPx(this.activity, 64.0F);
                        PersonDetailPageView.getActivity(this.view).actionManager.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, person.avatarUrl, avatarSize, avatarSize), PersonDetailPageView.getAvatarView(this.view), PersonDetailPageView.getActivity(this.view).icon, avatarSize, avatarSize, null, 0);
                    } else {
                        PersonDetailPageView.getAvatarView(this.view).setVisibility(View.GONE);
                    }

                    if(!person.name.equals("")) {
                        PersonDetailPageView.getNameView(this.view).setVisibility(View.VISIBLE);
                        PersonDetailPageView.getNameView(this.view).setText(person.name);
                    } else {
                        PersonDetailPageView.getNameView(this.view).setVisibility(View.GONE);
                    }

                    // Gender has no hidden state: any person not marked male gets the female
                    // drawable.
                    if(person.male) {
                        PersonDetailPageView.getGenderView(this.view).setBackgroundResource(R.drawable.weibo_user_male);
                    } else {
                        PersonDetailPageView.getGenderView(this.view).setBackgroundResource(R.drawable.weibo_user_female);
                    }

                    if(!person.info.equals("")) {
                        PersonDetailPageView.getInfoView(this.view).setVisibility(View.VISIBLE);
                        PersonDetailPageView.getInfoView(this.view).setText(person.info);
                    } else {
                        PersonDetailPageView.getInfoView(this.view).setVisibility(View.GONE);
                    }

                    if(!person.extraInfo.equals("")) {
                        PersonDetailPageView.getExtraInfoView(this.view).setVisibility(View.VISIBLE);
                        PersonDetailPageView.getExtraInfoView(this.view).setText(person.extraInfo);
                    } else {
                        PersonDetailPageView.getExtraInfoView(this.view).setVisibility(View.GONE);
                    }

                    // Each stat block is one third of the screen width minus 10, e.g. 720 / 3 - 10
                    // = 230 px; integer division drops any remainder.
                    PersonDetailPageView.getFirstStatLayout(this.view).getLayoutParams().width = PersonDetailPageView.getScreenWidth(this.view) / 3 - 10;
                    PersonDetailPageView.getSecondStatLayout(this.view).getLayoutParams().width = PersonDetailPageView.getScreenWidth(this.view) / 3 - 10;
                    PersonDetailPageView.getThirdStatLayout(this.view).getLayoutParams().width = PersonDetailPageView.getScreenWidth(this.view) / 3 - 10;
                    // Concatenating with an empty string turns the count into a String, so setText
                    // treats it as text.
                    PersonDetailPageView.getFirstStatCountView(this.view).setText("" + person.firstStat.count);
                    PersonDetailPageView.getFirstStatLabelView(this.view).setText(person.firstStat.label);
                    PersonDetailPageView.getSecondStatCountView(this.view).setText("" + person.secondStat.count);
                    PersonDetailPageView.getSecondStatLabelView(this.view).setText(person.secondStat.label);
                    PersonDetailPageView.getThirdStatCountView(this.view).setText("" + person.thirdStat.count);
                    PersonDetailPageView.getThirdStatLabelView(this.view).setText(person.thirdStat.label);
                    // Each stat block gets its own listener holding this binder and the person;
                    // the first navigates to firstStat.link.
                    PersonDetailPageView.getFirstStatLayout(this.view).setOnClickListener(new LinkClickListener(this, person));
                    PersonDetailPageView.getSecondStatLayout(this.view).setOnClickListener(new OpenProfileLinkClickListener(this, person));
                    PersonDetailPageView.getThirdStatLayout(this.view).setOnClickListener(new OpenSecondaryProfileClickListener(this, person));
                }

                // The same local holds the follow button here and the action button below; both
                // are FollowButtonInfo.
                button = this.data.profile.followButton;
                if(button != null) {
                    PersonDetailPageView.getFollowButton(this.view).setVisibility(View.VISIBLE);
                    PersonDetailPageView.getFollowButton(this.view).setText(button.text);
                    if(button.active) {
                        PersonDetailPageView.getFollowButton(this.view).setBackgroundResource(R.drawable.bg_button_follow);
                        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
                        PersonDetailPageView.getFollowButton(this.view).setTextColor(-1);
                    } else {
                        PersonDetailPageView.getFollowButton(this.view).setBackgroundResource(R.drawable.bg_button_letter);
                        PersonDetailPageView.getFollowButton(this.view).setTextColor(this.view.getResources().getColor(R.color.detail_person_other));
                    }

                    PersonDetailPageView.getFollowButton(this.view).setOnClickListener(new OpenItemLinkClickListener(this, button));
                } else {
                    // A missing follow button is hidden rather than left showing old text.
                    PersonDetailPageView.getFollowButton(this.view).setVisibility(View.GONE);
                }

                button = this.data.profile.actionButton;
                if(button != null) {
                    PersonDetailPageView.getActionButton(this.view).setVisibility(View.VISIBLE);
                    // An inactive action button stays visible but disabled, and its text and
                    // listener are left as they were.
                    if(button.active) {
                        PersonDetailPageView.getActionButton(this.view).setEnabled(true);
                        PersonDetailPageView.getActionButton(this.view).setText(button.text);
                        PersonDetailPageView.getActionButton(this.view).setOnClickListener(new OpenItemAltLinkClickListener(this, button));
                    } else {
                        PersonDetailPageView.getActionButton(this.view).setEnabled(false);
                    }
                } else {
                    PersonDetailPageView.getActionButton(this.view).setVisibility(View.GONE);
                }
            } else {
                PersonDetailPageView.getInfoLayout(this.view).setVisibility(View.GONE);
            }

            FriendListInfo friends = this.data.friendList;
            if(friends != null) {
                PersonDetailPageView.getFriendListView(this.view).setVisibility(View.VISIBLE);
                // The adapter gets this view, the activity and the items list, and replaces any
                // adapter set earlier.
                PersonDetailAdapter adapter = new PersonDetailAdapter(this.view, this.activity, friends.items);
                PersonDetailPageView.getFriendListView(this.view).setAdapter(adapter);
                // The more button shows only when moreLink is set, and its listener receives the
                // whole friend list object.
                if(friends.moreLink != null) {
                    PersonDetailPageView.getMoreButton(this.view).setVisibility(View.VISIBLE);
                    PersonDetailPageView.getMoreButton(this.view).setOnClickListener(new OpenMediaLinkClickListener(this, friends));
                } else {
                    PersonDetailPageView.getMoreButton(this.view).setVisibility(View.GONE);
                }
            } else {
                PersonDetailPageView.getFriendListView(this.view).setVisibility(View.GONE);
                PersonDetailPageView.getMoreButton(this.view).setVisibility(View.GONE);
            }
        }

    }
}
