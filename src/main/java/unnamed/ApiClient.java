package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.URLEncoder;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

/**
 * The app's requests to its backend: each method builds base + path + "." + extension + "?" +
 * params + common params, loads the JSON and parses it. Also image URLs, logging and small
 * dialogs. An instance is one message record of the push keep-alive packet (PushPacket).
 */
public final class ApiClient {

	private static final String TAG = "ApiClient";

	/** Message id of a push record. */
	public int id;
	/** How often the push server repeated this message. */
	public int count;

	public ApiClient(DataInputStream dis) throws IOException {
		id = dis.readInt();
	}

	private static String buildUrl(Context context, String path, String params) {
		return ServerConfig.getBaseUrl(context, "") + path + "." + ServerConfig.extension + "?" + params
				+ ServerConfig.getCommonParams(context);
	}

	private static JsonObject load(Context context, String path, String params) throws IOException, JsonException {
		return HttpHelper.loadJson(context, buildUrl(context, path, params), 0, true, false);
	}

	/** A server url or query given by the page: only its query part is sent, "" for null. */
	private static String query(Object url) {
		if (url == null) {
			return "";
		}
		String s = String.valueOf(url);
		int i = s.indexOf('?');
		return i >= 0 ? s.substring(i + 1) : s;
	}

	private static String enc(Object value) {
		return value == null ? "" : URLEncoder.encode(String.valueOf(value));
	}

	private static String paging(int page, int size) {
		return "&CurrentPage=" + page + (size > 0 ? "&PageSize=" + size : "");
	}

	/** The request fields of a page's action item. */
	private static String itemQuery(ActionItem item) {
		return "ActionID=" + item.id + "&ZID=" + item.zid + item.zidSuffix + "&SourceID=" + enc(item.sourceId)
				+ "&Type=" + item.type + "&CataLogID=" + enc(item.catalogId) + "&" + query(item.url) + "&" + query(item.params);
	}

	// ---------------------------------------------------------------- lists and pages

	/** The list of the page's own action item (context must be the page's BaseActivity). */
	public static GalleryState fetchGalleryState(Context context) throws IOException, JsonException {
		String params = context instanceof BaseActivity && ((BaseActivity) context).actionItem != null
				? itemQuery(((BaseActivity) context).actionItem) : "";
		return new GalleryState(load(context, "/content/List", params));
	}

	/**
	 * One page of a list. source is the list's ActionItem or its query string; pageSize 0 leaves the
	 * size to the server; option is the sort order, search key or the like.
	 */
	public static GalleryState fetchPage(Context context, Object source, String keyword, int page, int pageSize, Object option)
			throws IOException, JsonException {
		String params = source instanceof ActionItem ? itemQuery((ActionItem) source) : query(source);
		params += "&Keyword=" + enc(keyword) + paging(page, pageSize);
		if (option != null) {
			params += "&Option=" + enc(option);
		}
		return new GalleryState(load(context, "/content/List", params));
	}

	/** An article page (type 2, style 0). */
	public static ContentData loadContent(Context context, Object moduleId, Object categoryId, String url, Object contentId,
			int page, int noOptimize, String navId, String refresh, Object screenWidth, Object pageParams, boolean isRefresh)
			throws IOException, JsonException {
		String params = query(url) + "&ModuleID=" + enc(moduleId) + "&CataLogID=" + enc(categoryId) + "&ID=" + enc(contentId)
				+ paging(page, 0) + "&NoOptimize=" + noOptimize + "&NavID=" + enc(navId) + "&Refresh=" + (isRefresh ? 1 : 0)
				+ "&ScreenWidth=" + enc(screenWidth);
		return new ContentData(load(context, "/content/Show", params));
	}

	/** A detail page of a commodity or a post (type 2, styles 2 and 3). */
	public static DetailResponse requestDetail(Context context, Object source, Object id, String keyword, Object extra,
			int page, int flag, String param1, String param2, int width, Object item, boolean isRefresh)
			throws IOException, JsonException {
		String params = "Source=" + enc(source) + "&ID=" + enc(id) + "&Keyword=" + enc(keyword) + "&Extra=" + enc(extra)
				+ paging(page, 0) + "&ScreenWidth=" + width + "&Refresh=" + (isRefresh ? 1 : 0);
		return new DetailResponse(load(context, "/content/Detail", params));
	}

	/** The comments or forwards under a post. */
	public static ApiResponse2 fetchList(Context context, String itemId, int page, boolean isRefresh)
			throws IOException, JsonException {
		return new ApiResponse2(load(context, "/content/DetailList", "ID=" + enc(itemId) + paging(page, 0)
				+ "&Refresh=" + (isRefresh ? 1 : 0)));
	}

	/** A personal-center tab page; url is the tab's query (with its kid). */
	public static ApiResponse2 fetchList(Context context, String url, int page, int pageSize)
			throws IOException, JsonException {
		return getPageList(context, url, page, pageSize);
	}

	/** A type-3 form: its fields and buttons. */
	public static ApiFormInfo fetchForm(Context context, int zoneId, int actionId, String catalogId, String extraParam,
			ActionItem item, boolean isRefresh) throws IOException, JsonException {
		String params = "ActionID=" + actionId + "&ID=" + item.id + "&ZID=" + zoneId + "&CataLogID=" + enc(catalogId)
				+ "&SourceID=" + enc(item.sourceId) + "&" + query(item.params) + "&" + query(extraParam);
		return new ApiFormInfo(load(context, "/action/Form", params));
	}

	public static FetchResult deleteItem(Context context, long id, Object category) throws IOException, JsonException {
		return new FetchResult(load(context, "/content/ItemDel", "ID=" + id + "&Category=" + enc(category)));
	}

	// ---------------------------------------------------------------- orders

	public static OrderInfo getOrders(Context context, String params, int pageSize, int page) throws IOException, JsonException {
		return new OrderInfo(load(context, "/weshop/order/WsMyOrders", query(params) + paging(page, pageSize)));
	}

	/** A page of the user's orders under the list's filter ("FilterType=…"). */
	public static OrderInfo getMyOrders(Context context, Object uid, String filter, int pageSize, int page) throws IOException, JsonException {
		return new OrderInfo(load(context, "/weshop/order/WsMyOrders", "UID=" + enc(uid) + "&" + query(filter) + paging(page, pageSize)));
	}

	public static OrderDetail fetchOrderDetail(Context context, String params) throws IOException, JsonException {
		return new OrderDetail(load(context, "/weshop/order/WsOrderDetail", query(params)));
	}

	public static LogisticInfo getLogistic(Context context, String params) throws IOException, JsonException {
		return new LogisticInfo(load(context, "/weshop/order/WsLogistic", query(params)));
	}

	/** Prices an order line: num is the count (or the delivery type when pricing shipping). */
	public static ResponseData getOrderPrice(Context context, Object cartKey, int num, long receiverId, long skuId)
			throws IOException, JsonException {
		return new ResponseData(load(context, "/weshop/order/WsOrderPrice", "CartKey=" + enc(cartKey) + "&Num=" + num
				+ "&ReceiverId=" + receiverId + "&SkuId=" + skuId));
	}

	// ---------------------------------------------------------------- cart, addresses, cities

	public static CartResult getShopCart(Context context) throws IOException, JsonException {
		return new CartResult(load(context, "/weshop/order/WsShopCartList", ""));
	}

	public static AddressListResult fetchAddressList(Context context) throws IOException, JsonException {
		return new AddressListResult(load(context, "/weshop/user/WsReceiverList", ""));
	}

	private static String receiverQuery(ReceiverInfo info) {
		return "ReceiverId=" + info.addressId + "&Province=" + info.province + "&City=" + info.city + "&District=" + info.district
				+ "&postCode=" + enc(info.postCode) + "&address=" + enc(info.address) + "&receiverName=" + enc(info.receiverName)
				+ "&mobileNumber=" + enc(info.mobileNumber) + "&areaCode=" + info.areaCode + "&phoneNumber=" + info.phoneNumber
				+ "&phoneExt=" + info.phoneExt + "&IsDefault=" + info.isDefault;
	}

	/** Saves an edited address. */
	public static PageResult saveReceiverAddress(Context context, ReceiverInfo info) throws IOException, JsonException {
		return new PageResult(load(context, "/weshop/user/WsReceiverEdit", receiverQuery(info)).getObject("StatusInfo"));
	}

	/** Saves an address from its detail page (e.g. made the default). */
	public static SimpleResult saveAddress(Context context, ReceiverInfo info) throws IOException, JsonException {
		return new SimpleResult(load(context, "/weshop/user/WsReceiverEdit", receiverQuery(info)));
	}

	/** The regions under code (1 = the provinces). */
	public static CityListInfo fetchCityList(Context context, Object code) throws IOException, JsonException {
		return new CityListInfo(load(context, "/weshop/user/WsCityList", "Code=" + enc(code)));
	}

	// ---------------------------------------------------------------- comments, follows, favourites

	/** A page of the comments named by the list's url. */
	public static CommentInfo fetchComments(Context context, String url, int page, int pageSize) throws IOException, JsonException {
		return new CommentInfo(load(context, "/weshop/item/WsCommentList", query(url) + paging(page, pageSize)));
	}

	/** A page of a shop's comments. */
	public static CommentInfo fetchComments(Context context, long shopId, int page, int pageSize) throws IOException, JsonException {
		return fetchComments(context, "ShopID=" + shopId, page, pageSize);
	}

	public static CommentInfo fetchCommentsFromPosition(Context context, String url, int page, int pageSize)
			throws IOException, JsonException {
		return fetchComments(context, url, page, pageSize);
	}

	/**
	 * Posts a comment on an item of a shop, a reply (replyId/replyUid) or an order evaluation
	 * (picIds, orderParams).
	 */
	public static CommentPostResponse postComment(Context context, long itemId, String text, long replyId, long replyUid,
			long shopId, String picIds, String orderParams) throws IOException, JsonException {
		String params = "ShopID=" + shopId + "&ItemID=" + itemId + "&ReplyID=" + replyId + "&ReplyUID=" + replyUid
				+ "&Msg=" + enc(text) + "&PicIds=" + enc(picIds) + "&" + query(orderParams);
		return new CommentPostResponse(load(context, "/weshop/item/WsCommentAdd", params));
	}

	public static PageResult deleteComment(Context context, long commentId) throws IOException, JsonException {
		return new PageResult(load(context, "/weshop/item/WsCommentDel", "commentId=" + commentId).getObject("StatusInfo"));
	}

	public static FollowResponse follow(Context context, Object targetId) throws IOException, JsonException {
		return new FollowResponse(load(context, "/weshop/user/WsFollowAdd", "TargetID=" + enc(targetId)));
	}

	/** Follows the shop's owner and answers the new follow state. */
	public static FollowResponse getFollowStatus(Context context, Object targetId) throws IOException, JsonException {
		return follow(context, targetId);
	}

	public static FollowResponse cancelFollow(Context context, Object targetId) throws IOException, JsonException {
		return new FollowResponse(load(context, "/weshop/user/WsFollowDel", "TargetID=" + enc(targetId)));
	}

	public static FetchResult removeFavorite(Context context, long itemId, long shopId) throws IOException, JsonException {
		return new FetchResult(load(context, "/weshop/item/WsUserFavDel", "ItemId=" + itemId + "&gid=" + shopId));
	}

	// ---------------------------------------------------------------- messages, dynamics, users

	public static MessageHistoryResult getMessageHistory(Context context, String params, int pageSize, int page)
			throws IOException, JsonException {
		return new MessageHistoryResult(load(context, "/weshop/user/WsMsgHistory", query(params) + paging(page, pageSize)));
	}

	public static MessageHistoryResult fetchHistory(Context context, String url, int pageSize, int page)
			throws IOException, JsonException {
		return getMessageHistory(context, url, pageSize, page);
	}

	public static LastMessageInfo getLastMessage(Context context, int pageSize, int page) throws IOException, JsonException {
		return new LastMessageInfo(load(context, "/weshop/user/WsMsgLast", paging(page, pageSize)));
	}

	public static LastMessageInfo loadMessages(Context context, int pageSize, int page) throws IOException, JsonException {
		return getLastMessage(context, pageSize, page);
	}

	public static FriendDynamicInfo getFriendDynamics(Context context, int page, int pageSize) throws IOException, JsonException {
		return new FriendDynamicInfo(load(context, "/weshop/user/WsFriendDynamic", paging(page, pageSize)));
	}

	/** A personal center (type 200009); params name the user (hpUid). */
	public static ApiResponse2 getPersonalCenter(Context context, String params, int page, int pageSize)
			throws IOException, JsonException {
		return new ApiResponse2(load(context, "/weshop/user/WsHomePage", query(params) + paging(page, pageSize)));
	}

	/** A tab of a personal center: url is the page's query with the tab's kid. */
	public static ApiResponse2 getPageList(Context context, String url, Object page, int pageSize)
			throws IOException, JsonException {
		return new ApiResponse2(load(context, "/weshop/user/WsHomePage", query(url) + "&CurrentPage=" + page + "&PageSize=" + pageSize));
	}

	/** The shop of a user, for the personal center. */
	public static ApiResponse2 fetchShopInfo(Context context, Object userId, int page, int pageSize) throws IOException, JsonException {
		return new ApiResponse2(load(context, "/weshop/shop/WsShopInfo", "hpUid=" + enc(userId) + paging(page, pageSize)));
	}

	/** The current user's account page (type 260). */
	public static UserInfo2 fetchUserInfo(Context context) throws IOException, JsonException {
		return new UserInfo2(load(context, "/weshop/user/WsUserInfo", ""));
	}

	// ---------------------------------------------------------------- links in server pages

	/**
	 * Reads a link of a server page: "action:n" and "actiongroup:n" name an action (by index) or
	 * an action group; "actionitems:n" opens group n as a form page at once; "reload:url|navId"
	 * reloads the page's content; http(s) links are the site's own and load in the web view.
	 */
	public static UrlAction parseUrl(Context context, String url) {
		UrlAction action = new UrlAction();
		if (url.startsWith("actionitems:")) {
			ActionItem item = new ActionItem();
			item.id = Integer.parseInt(url.substring("actionitems:".length()));
			item.type = 3;
			Navigator.navigate(context, item, null);
		} else if (url.startsWith("actiongroup:")) {
			action.actionType = ActionType.ACTIONGROUP;
			action.actionIndex = url.substring("actiongroup:".length());
		} else if (url.startsWith("action:")) {
			action.actionType = ActionType.ACTION;
			action.actionIndex = url.substring("action:".length());
		} else if (url.startsWith("reload:")) {
			String[] parts = url.substring("reload:".length()).split("\\|", -1);
			action.reload = true;
			action.url = parts[0];
			action.navId = parts.length > 1 ? parts[1] : "";
		} else if (url.startsWith("http://") || url.startsWith("https://")) {
			action.isOrg = true;
		}
		action.type = action.actionType;
		action.value = action.actionIndex;
		action.handled = action.isOrg;
		return action;
	}

	// ---------------------------------------------------------------- images

	/** The server's scaled copy of an image: w or h 0 keeps that side free. "" stays "". */
	public static String buildImageUrl(Context context, String url, int w, int h) {
		if (url == null || url.equals("")) {
			return url;
		}
		return ServerConfig.getBaseUrl(context, "") + "/utility/ImageShow." + ServerConfig.extension + "?U=" + enc(url) + "&w=" + w + "&h=" + h;
	}

	// ---------------------------------------------------------------- statistics

	private static void send(final Context context, final String path, final String params) {
		new Thread(new StatRunnable(context, buildUrl(context, path, params))).start();
	}

	/** A fire-and-forget statistics request. */
	private static final class StatRunnable implements Runnable {
		private final Context context;
		private final String url;

		StatRunnable(Context context, String url) {
			this.context = context;
			this.url = url;
		}

		public void run() {
			try {
				HttpHelper.loadJson(context, url, 0, false, false);
			} catch (Exception e) {
				logDebug(TAG, "statistics not sent: " + e);
			}
		}
	}

	public static void startSession(BaseActivity activity) {
		send(activity, "/utility/SessionStart", "Page=" + activity.getClass().getSimpleName());
	}

	public static void stopSession(BaseActivity activity) {
		send(activity, "/utility/SessionStop", "Page=" + activity.getClass().getSimpleName());
	}

	// ---------------------------------------------------------------- logging, dialogs, misc

	public static void logDebug(String message) {
		Log.d(TAG, message);
	}

	public static void logDebug(String tag, Object message) {
		Log.d(tag, String.valueOf(message));
	}

	public static void logError(String tag, String message, Throwable e) {
		Log.e(tag, message, e);
	}

	/** "a.b.c.d" from four bytes. */
	public static String formatIp(int[] items) {
		return items[0] + "." + items[1] + "." + items[2] + "." + items[3];
	}

	public static void showAlertDialog(Activity activity, String title, String message, int icon) {
		new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.ensure, null).show();
	}

	public static ProgressDialog showProgressDialog(Activity activity, Object title, String message, boolean cancelable) {
		return ProgressDialog.show(activity, title == null ? "" : String.valueOf(title), message, true, cancelable);
	}
}
