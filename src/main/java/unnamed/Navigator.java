package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.zxing.client.android.CaptureActivity;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.HtmlModeActivity;
import org.peldevik.client2791147.ImageViewerActivity;
import org.peldevik.client2791147.MediaPlayerActivity;
import org.peldevik.client2791147.MyApplication;
import org.peldevik.client2791147.PaylistActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.WeShopArgueActivity;
import org.peldevik.client2791147.view.WeShopMyOrderView;

import signin.SignIn;

/**
 * Opens what a tapped ActionItem names. Pages with server data go through their load task, which
 * fetches and then starts BaseActivity with the data (for result 60234 from an activity); other
 * types start their activity or act at once.
 */
public final class Navigator {

	/** Opens item; innerItem carries the sibling tabs, or null. */
	public static void navigate(Context context, ActionItem item, InnerItem innerItem) {
		navigate(context, item, null, innerItem, null);
	}

	/**
	 * As above. extra is the "PlusParams" string of an account page (type 260), or the
	 * OrderViewHolder that refreshes an order list in place after an order action; orderId is the
	 * query that list reloads with, its own filter when null (else the order's "OID=...").
	 */
	public static void navigate(Context context, ActionItem item, Object extra, InnerItem innerItem, String orderId) {
		if (item == null) {
			return;
		}
		if (innerItem != null && innerItem.hasSubTabs) {
			// The opened item is the tab the page highlights (BaseActivity reads selected).
			for (ActionItem tab : innerItem.tabGroup != null ? innerItem.tabGroup.items : innerItem.channelInfo.items) {
				tab.selected = tab == item;
			}
		}
		int mode = context instanceof Activity ? 1 : 0;
		if (item.moduleId > 0) {
			new ModuleLoadTask(context, item, null, mode, innerItem, null, null).execute();
			return;
		}
		switch (item.type) {
			case 1:
			case 261:
				new ListPageLoadTask(context, item, null, mode, innerItem, null, null).execute();
				break;
			case 2:
				new HtmlLoadTask(context, item, null, mode, innerItem, null, null).execute();
				break;
			case 3:
				new ActionLoadTask(context, item, null, 0, mode, innerItem, null, null).execute();
				break;
			case 203:
				new ListLoadTask(context, item, mode, innerItem, null, null).execute();
				break;
			case 202:
				new ItemDetailTask(context, item, mode, innerItem, null, null).execute();
				break;
			case 210:
				new ReceiverLoadTask(context, item, mode, innerItem, null, null).execute();
				break;
			case 220:
			case 222:
				new CommentLoadTask(context, item, mode, innerItem, null, null).execute();
				break;
			case 230:
				new OrderSubmitTask(context, item, mode, innerItem, null, null).execute();
				break;
			case 232:
				new MyOrderLoadTask(context, item, mode, innerItem, null, null).execute();
				break;
			case 233:
				new LogisticLoadTask(context, item, mode, innerItem, null, null).execute();
				break;
			case 238:
				joinParams(item);
				new OrderDetailLoadTask(context, item, mode, innerItem, null, null).execute();
				break;
			case 240:
			case 244:
			case 245:
				new MessageHistoryTask(context, item, mode, innerItem, null, null).execute();
				break;
			case 241:
				new LastMessageTask(context, item, mode, innerItem, null, null).execute();
				break;
			case 250:
				new ShopCartLoadTask(context, item, mode, innerItem, null, null).execute();
				break;
			case 260:
				new UserInfoLoadTask(context, item, extra instanceof String ? (String) extra : null, mode, innerItem, null, null).execute();
				break;
			case 262:
				new FriendDynamicTask(context, item, mode, innerItem, null, null).execute();
				break;
			case 200008:
				new WsOrderCartConfirmTask(context, item, mode, innerItem, null, null).execute();
				break;
			case 200009:
				joinParams(item);
				new PersonalCenterTask(context, item, mode, innerItem, null, null).execute();
				break;
			case 200010:
				new ShopHomeTask(context, item, mode, innerItem, null, null).execute();
				break;
			case 11:
				Intent viewer = new Intent(context, ImageViewerActivity.class);
				viewer.putExtra("SourceID", item.sourceId);
				startActivity(context, viewer, item);
				break;
			case 12:
				startActivity(context, new Intent(context, MediaPlayerActivity.class), item);
				break;
			case 13:
				startActivity(context, new Intent(context, HtmlModeActivity.class).putExtra("AdvInfo", item.advInfo), item);
				break;
			case 15:
				startActivity(context, new Intent(context, PaylistActivity.class), item);
				break;
			case 103:
				startActivity(context, new Intent(context, CaptureActivity.class), item);
				break;
			case 231:
				startActivity(context, new Intent(context, WeShopArgueActivity.class), item);
				break;
			case 100:
				context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.url)));
				break;
			case 101:
			case 102:
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
				break;
			case 104:
			case 105:
				share(context, item);
				break;
			case 235:
				// the order list of the filter the item's url carries
				ActionItem list = new ActionItem();
				list.type = 232;
				list.title = item.title;
				list.params = item.url;
				new MyOrderLoadTask(context, list, mode, innerItem, null, null).execute();
				break;
			case 236:
				new OrderPayTask(context, item).execute();
				break;
			case 237:
				if (extra instanceof OrderViewHolder) {
					((BaseActivity) context).setOnDispatchListener((OrderViewHolder) extra);
					// the list reloads as itself, with its own filter
					orderId = orderId != null ? orderId : WeShopMyOrderView.getOrderStatus(((OrderViewHolder) extra).orderView);
				}
				new OrderCloseTask(context, item, orderId != null ? orderId : "OID=" + paramOf(item.url, "OID")).execute();
				break;
			case 239:
				new OrderNotifySendGoodsTask(context, item).execute();
				break;
			case 263:
			case 264:
			case 402:
				new Thread(new ServerActionRunnable(context, item)).start();
				break;
			case 20:
				// Action 10: a third-party sign-in with the key in target.
				if (item.action == 10 && !SignIn.signIn(context, item.target)) {
					Toast.makeText(context, R.string.notsignedin, Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				// The page is built from the item alone (web page, login, local forms...).
				Intent intent = new Intent(context, BaseActivity.class);
				intent.putExtra("InnerItem", innerItem);
				if (!item.keepInHistory) {
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				}
				startActivity(context, intent, item);
				break;
		}
	}

	/** Starts intent with the item, for result 60234 from an activity. */
	private static void startActivity(Context context, Intent intent, ActionItem item) {
		intent.putExtra("ActionItem", item);
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, 60234);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * The order detail reloads and the personal center's tabs ask with the item's url, while the
	 * order or the user sits in its params: the url gets them once.
	 */
	private static void joinParams(ActionItem item) {
		if (!item.url.endsWith(item.params)) {
			item.url += item.params;
		}
	}

	/** The value of name in a query, "" when absent. */
	private static String paramOf(String query, String name) {
		for (String part : query.split("[?&]")) {
			if (part.startsWith(name + "=")) {
				return part.substring(name.length() + 1);
			}
		}
		return "";
	}

	/** WeChat share (104 friends, 105 timeline), after checking that WeChat is there. */
	private static void share(Context context, ActionItem item) {
		if (MyApplication.wxApi != null && !MyApplication.wxApi.isWXAppInstalled()) {
			new AlertDialog.Builder(context).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
					.setMessage(context.getString(R.string.msg_share_installwx))
					.setNegativeButton(R.string.close, new NoopDialogListenerA()).show();
			return;
		}
		new ShareTask(item.imageUrl, item.url, item.summary, item.title, item.type == 105).execute();
	}

	/** Same as navigate: a page's menu entries open like any other item. */
	public static void openActionItem(Activity activity, ActionItem item, InnerItem innerItem) {
		navigate(activity, item, innerItem);
	}

	/** Opens a web page (type 10) with a title. */
	public static void openPage(Activity activity, String title, String url) {
		ActionItem item = new ActionItem();
		item.type = 10;
		item.title = title;
		item.url = url;
		navigate(activity, item, null);
	}

	/** One visible item opens at once; several are offered in a list. */
	public static void openActions(Context context, ArrayList<ActionItem> items, Object extra) {
		ArrayList<ActionItem> shown = new ArrayList<ActionItem>();
		for (ActionItem item : items) {
			if (!item.hidden) {
				shown.add(item);
			}
		}
		if (shown.size() == 1) {
			navigate(context, shown.get(0), null);
		} else if (shown.size() > 1) {
			showChoices(context, null, shown, null);
		}
	}

	/** The items as a menu (a list dialog). */
	public static void showMenu(BaseActivity activity, ArrayList<ActionItem> items, Object extra) {
		openActions(activity, items, extra);
	}

	/** The items as a list dialog; reload, when not null, is offered last as "retry". */
	private static void showChoices(Context context, String title, ArrayList<ActionItem> items, Runnable reload) {
		CharSequence[] titles = new CharSequence[items.size() + (reload != null ? 1 : 0)];
		for (int i = 0; i < items.size(); i++) {
			titles[i] = items.get(i).title;
		}
		if (reload != null) {
			titles[items.size()] = context.getString(R.string.retry);
		}
		new AlertDialog.Builder(context).setIcon(R.drawable.icon32x32)
				.setTitle(title == null ? context.getString(R.string.prompt) : title)
				.setItems(titles, new ChoiceListener(context, items, reload))
				.setNegativeButton(R.string.close, new NoopDialogListenerB()).show();
	}

	/**
	 * Shows the server's message; when the result offers actions, they are listed under it and a
	 * tap opens one.
	 */
	public static void showMessage(Activity activity, String message, PageResult result) {
		showMessage(activity, message, result, null);
	}

	/** As above; reload runs the failed load again, offered after the actions unless the result is final. */
	public static void showMessage(Activity activity, String message, PageResult result, Runnable reload) {
		if (result != null && result.actions.size() > 0) {
			showChoices(activity, message, result.actions, result.retryDisabled ? null : reload);
			return;
		}
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
				.setMessage(message).setNegativeButton(R.string.close, new NoopDialogListenerC()).show();
	}

	public static void showErrorDialog(Activity activity, String message, PageResult result) {
		showMessage(activity, message, result);
	}

	/** Opens the chosen item of a list dialog, or runs the reload offered after the items. */
	private static final class ChoiceListener implements DialogInterface.OnClickListener {
		private final Context context;
		private final ArrayList<ActionItem> items;
		private final Runnable reload;

		ChoiceListener(Context context, ArrayList<ActionItem> items, Runnable reload) {
			this.context = context;
			this.items = items;
			this.reload = reload;
		}

		public void onClick(DialogInterface dialog, int which) {
			if (which < items.size()) {
				navigate(context, items.get(which), null);
			} else {
				reload.run();
			}
		}
	}

	/** Follow (263), unfollow (264) or remove (402) on the server, then a toast of the outcome. */
	private static final class ServerActionRunnable implements Runnable {
		private final Context context;
		private final ActionItem item;
		private final Handler handler = new Handler(Looper.getMainLooper());

		ServerActionRunnable(Context context, ActionItem item) {
			this.context = context;
			this.item = item;
		}

		public void run() {
			String text;
			try {
				if (item.type == 263) {
					FollowResponse response = ApiClient.follow(context, item.targetId);
					text = response.status.success ? context.getString(R.string.following_ok) : response.status.message;
				} else if (item.type == 264) {
					FollowResponse response = ApiClient.cancelFollow(context, item.targetId);
					text = response.status.success ? context.getString(R.string.unfollowing_ok) : response.status.message;
				} else {
					text = ApiClient.deleteItem(context, item.id, item.catalogId).status.message;
				}
			} catch (Exception e) {
				text = context.getString(R.string.errorstring6);
			}
			final String message = text;
			handler.post(new Runnable() {
				public void run() {
					if (!message.equals("")) {
						Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}
}
