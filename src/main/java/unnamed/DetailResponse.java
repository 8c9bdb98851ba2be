/*
 * Parses the /content/Detail answer: ContentData's constructor reads the shared page info first,
 * then this class adds its own blocks. data and profile are always built, from an empty object
 * when their key is absent, so they are never null though their fields may be. friendList is null
 * when FriendList is absent.
 */
package unnamed;

import java.io.Serializable;

/**
 * Answer of /content/Detail: the page info of ContentData plus, by page, data (the commodity as
 * uiData, the weibo post as content) or the person's profile and post list.
 */
public class DetailResponse extends ContentData implements Serializable {

	private static final long serialVersionUID = 1L;

	public Data data;
	public Profile profile;
	public FriendListInfo friendList;

	public DetailResponse(JsonObject json) throws JsonException {
		super(json);
		data = new Data(DetailData.objectOf(json, "Data"));
		profile = new Profile(DetailData.objectOf(json, "Profile"));
		friendList = json.has("FriendList") ? new FriendListInfo(json.getObject("FriendList")) : null;
	}

	public static class Data implements Serializable {
		private static final long serialVersionUID = 1L;
		public DetailData uiData;
		public WeiboDetail content;

		Data(JsonObject json) throws JsonException {
			// uiData and content are parsed independently, and either or both may be null.
			uiData = json.has("UiData") ? new DetailData(json.getObject("UiData")) : null;
			content = json.has("Content") ? new WeiboDetail(json.getObject("Content")) : null;
		}
	}

	public static class Profile implements Serializable {
		private static final long serialVersionUID = 1L;
		public PersonInfo person;
		public FollowButtonInfo followButton;
		public FollowButtonInfo actionButton;

		Profile(JsonObject json) throws JsonException {
			// Each of the three parts is null when its key is missing.
			person = json.has("Person") ? new PersonInfo(json.getObject("Person")) : null;
			followButton = json.has("FollowButton") ? new FollowButtonInfo(json.getObject("FollowButton")) : null;
			actionButton = json.has("ActionButton") ? new FollowButtonInfo(json.getObject("ActionButton")) : null;
		}
	}
}
