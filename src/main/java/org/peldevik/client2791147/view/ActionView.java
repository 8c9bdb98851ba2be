/*
 * Shows one server form inside a scroll view and sends it back. bind either builds a form it was
 * given or runs ActionLoader on a worker thread behind a progress dialog; refreshItems then posts
 * a clear step and the build step to the same handler. Each field view is added through
 * addItemView with an ItemHolder, in field order, to itemHolders. The Submit thread later walks
 * that same list, adds the camera and file paths that onActivityResult stored, and posts either
 * SubmitResult or SubmitError back through handler. Dialogs and view changes run on the UI thread,
 * while network and file reads run on worker threads.
 */
package org.peldevik.client2791147.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActionItem2;
import unnamed.ActionLoader;
import unnamed.ActionParams;
import unnamed.ActionViewDoneListener;
import unnamed.ActionViewEditorListener;
import unnamed.ActionViewSearchListener;
import unnamed.ActionViewStateSaver;
import unnamed.ActivityResultHandler;
import unnamed.ApiFormInfo;
import unnamed.ButtonBarBuilder;
import unnamed.CameraCaptureClickListener;
import unnamed.CatalogOption;
import unnamed.CatalogSpinnerListener;
import unnamed.CheckBoxItemView;
import unnamed.ClearImageClickListener;
import unnamed.FilePickClickListener;
import unnamed.FirstItemClickListener;
import unnamed.HttpHelper;
import unnamed.ImageClickListener;
import unnamed.ItemDialogListener;
import unnamed.ItemHolder;
import unnamed.JsonObject;
import unnamed.OptionCheckListener;
import unnamed.PageResult;
import unnamed.RemoveImageClickListener;
import unnamed.SaveInstanceListener;
import unnamed.ServerConfig;
import unnamed.TextLimitWatcher;
import unnamed.TextModelView;
import unnamed.UploadFile;
import unnamed.UploadImageView;

/**
 * 表单页面 (type 3): a server form. ActionLoader fetches it (unless it came with the intent),
 * ButtonBarBuilder adds a view per field and the button bar. A button sends the fields to
 * /action/Submit; the answer is shown with its actions.
 *
 * Fields by uiControl: 1 text, 2 multi-line text, 3 check boxes, 4 spinner (a spinner with a
 * catalogId is refilled from /action/Catalog when the spinner above it changes), 5 camera
 * picture, 6 file, 7 picture (tap to enlarge), any other a label.
 */
public class ActionView extends LinearLayout
{
	/**
	 * Created on the thread that constructs the view, which is the UI thread for an Android view;
	 * worker threads post their view work through it.
	 */
	public Handler handler = new Handler();

	private BaseActivity activity;
	private ActionItem actionItem;
	private int shareType;
	private ApiFormInfo formInfo;
	private LinearLayout container;
	private ProgressDialog progressDialog;
	private Runnable loaderTask;
	/**
	 * Set through setLoaded; isWaitingResult returns it.
	 */
	private boolean loaded = false;
	/**
	 * Holds the fields in display order: addItemView reads the last entry to find the field above,
	 * and Submit reads them all to build the request.
	 */
	private ArrayList<ItemHolder> itemHolders = new ArrayList<ItemHolder>();
	/**
	 * Extra name and value pairs that Submit appends after the fields; ClearItems empties this
	 * list together with itemHolders.
	 */
	private ArrayList<ActionParams> actionParams = new ArrayList<ActionParams>();

	/**
	 * Only one set of camera-field views is kept, so each type-5 field built overwrites it, and
	 * onActivityResult updates the latest one.
	 */
	private View placeholderView;
	private View previewView;
	private ImageView previewImage;
	private ImageHolder imageHolder;
	private String imageUri;
	private String fileUri;

	/**
	 * Holds a result that arrived too early, kept together with its requestCode, resultCode and
	 * resultData so it can be replayed later.
	 */
	private boolean pendingResult = false;
	private int requestCode;
	private int resultCode;
	private Intent resultData;

	public ActionView(BaseActivity activity)
	{
		super(activity);
	}

	/** The picked file's icon, and the button (showing its name) that drops it. */
	public static final class ImageHolder
	{
		public ImageView imageView;
		public View removeView;
	}

	/**
	 * Builds the page. A form that came with the intent (an ApiFormInfo) is shown at once,
	 * otherwise it is loaded.
	 */
	public final void bind(BaseActivity activity, ActionItem item, ActionGroup form, int shareType)
	{
		this.activity = activity;
		actionItem = item;
		this.shareType = shareType;
		loaderTask = new ActionLoader(this);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.loadingstring1));
		// The result and save listeners are registered before any field exists, so a result can
		// arrive before the form is built.
		activity.setOnActivityResultListener(new ActivityResultHandler(this));
		final ActionViewStateSaver stateSaver = new ActionViewStateSaver(this);
		activity.setOnSaveListener(new SaveInstanceListener()
		{
			public void onSaveInstanceState(Bundle state)
			{
				stateSaver.restoreState(state);
			}
		});

		ScrollView scroll = new ScrollView(activity);
		addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		container = new LinearLayout(activity);
		container.setOrientation(VERTICAL);
		container.setPadding(10, 10, 10, 10);
		// The container stays hidden until showItems, so a half-built form is never shown.
		container.setVisibility(View.GONE);
		scroll.addView(container);

		// instanceof is false for null, so a null form also takes the loading path.
		if (form instanceof ApiFormInfo)
		{
			formInfo = (ApiFormInfo) form;
			refreshItems(this);
		}
		else
		{
			progressDialog.show();
			new Thread(loaderTask).start();
		}
	}

	/** Builds the form's views on the UI thread, dropping those of a form shown before (reload). */
	public static void refreshItems(ActionView view)
	{
		// Both go to the same handler and run in posting order, so the old views and lists are
		// cleared before ButtonBarBuilder adds the new ones.
		view.handler.post(new ClearItems(view));
		view.handler.post(new ButtonBarBuilder(view));
	}

	private static final class ClearItems implements Runnable
	{
		private ActionView view;

		ClearItems(ActionView view)
		{
			this.view = view;
		}

		public final void run()
		{
			view.container.removeAllViews();
			// Without this, Submit would also send the fields and parameters of the form shown
			// before the reload.
			view.itemHolders.clear();
			view.actionParams.clear();
		}
	}

	public static void showItems(ActionView view)
	{
		view.container.setVisibility(View.VISIBLE);
	}

	private TextView label(ViewGroup parent, String text)
	{
		TextView label = new TextView(activity);
		label.setText(text);
		label.setTextColor(getResources().getColor(R.color.listtitlecolor));
		label.setPadding(0, 8, 0, 4);
		parent.addView(label);
		return label;
	}

	/** Adds the view of field item (position index) to parent. */
	public static void addItemView(ActionView view, ViewGroup parent, ActionItem2 item, int index)
	{
		BaseActivity activity = view.activity;
		// The title label is added first, so it sits above the field's control; the default case
		// reuses it as the whole field.
		TextView title = view.label(parent, item.title);
		ItemHolder holder;
		switch (item.uiControl)
		{
		case 1:
		case 2:
		{
			EditText edit = new EditText(activity);
			edit.setText(item.value);
			// Multi-line fields get the done-action listener, single-line fields the editor-action
			// listener.
			if (item.uiControl == 2)
			{
				edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
				edit.setMinLines(3);
				edit.setOnEditorActionListener(new ActionViewDoneListener(view));
			}
			else
			{
				edit.setSingleLine(true);
				edit.setOnEditorActionListener(new ActionViewEditorListener(view));
			}
			parent.addView(edit);
			holder = new ItemHolder(item, edit, item.uiControl);
			break;
		}
		case 3:
		{
			LinearLayout group = new LinearLayout(activity);
			group.setOrientation(VERTICAL);
			for (int i = 0; i < item.options.size(); i++)
			{
				CheckBoxItemView box = new CheckBoxItemView(view, activity);
				box.checkBox.setText(item.options.get(i).label);
				// Each box carries its CatalogOption as a tag, so OptionCheckListener can tell
				// which option changed.
				box.checkBox.setTag(item.options.get(i));
				box.checkBox.setOnCheckedChangeListener(new OptionCheckListener(view, item));
				group.addView(box);
			}
			parent.addView(group);
			holder = new ItemHolder(item, group, 3);
			break;
		}
		case 4:
		{
			Spinner spinner = new Spinner(activity);
			parent.addView(spinner);
			holder = new ItemHolder(item, spinner, 4);
			// A copy of the options; Submit indexes it by the spinner's selected position to send
			// the option's value rather than its label.
			holder.items = new ArrayList(item.options);
			fillSpinner(activity, spinner, item.options);
			// A catalog spinner is refilled whenever the spinner above it changes.
			ItemHolder above = view.itemHolders.size() > 0 ? view.itemHolders.get(view.itemHolders.size() - 1) : null;
			if (above != null && above.view instanceof Spinner && !item.catalogId.equals(""))
			{
				((Spinner) above.view).setOnItemSelectedListener(new CatalogSpinnerListener(view, holder, above));
			}
			break;
		}
		case 5:
		{
			UploadImageView upload = new UploadImageView(view, activity);
			upload.uploadLayout.setOnClickListener(new CameraCaptureClickListener(view));
			upload.deleteButton.setOnClickListener(new ClearImageClickListener(view));
			// The preview half stays hidden until onActivityResult decodes a camera picture and
			// swaps it with the placeholder.
			upload.selectLayout.setVisibility(View.GONE);
			view.placeholderView = upload.uploadLayout;
			view.previewView = upload.selectLayout;
			view.previewImage = upload.imageView;
			parent.addView(upload);
			holder = new ItemHolder(item, upload, 5);
			break;
		}
		case 6:
		{
			LinearLayout row = new LinearLayout(activity);
			Button pick = new Button(activity);
			pick.setText(R.string.annex);
			pick.setOnClickListener(new FilePickClickListener(view));
			row.addView(pick);
			view.imageHolder = new ImageHolder();
			view.imageHolder.imageView = new ImageView(activity);
			row.addView(view.imageHolder.imageView);
			Button remove = new Button(activity);
			remove.setText(R.string.cancel);
			remove.setOnClickListener(new RemoveImageClickListener(view));
			remove.setVisibility(View.GONE);
			view.imageHolder.removeView = remove;
			row.addView(remove);
			parent.addView(row);
			holder = new ItemHolder(item, row, 6);
			break;
		}
		case 7:
		{
			ImageView picture = new ImageView(activity);
			picture.setAdjustViewBounds(true);
			picture.setOnClickListener(new ImageClickListener(view, item));
			parent.addView(picture);
			// An empty sourceId loads nothing, and the picture stays blank.
			new PictureLoader(picture).execute(item.sourceId);
			holder = new ItemHolder(item, picture, 7);
			break;
		}
		default:
			// The label shows the title and value joined, e.g. "Size: " and "12" give "Size: 12";
			// mode 0 lets Submit send the value if the field has a key.
			title.setText(item.title + item.value);
			holder = new ItemHolder(item, title, 0);
			break;
		}
		view.itemHolders.add(holder);
	}

	private static void fillSpinner(Context context, Spinner spinner, ArrayList<CatalogOption> options)
	{
		// The labels array matches options index for index, so a spinner position maps back to its
		// CatalogOption.
		String[] labels = new String[options.size()];
		for (int i = 0; i < labels.length; i++)
		{
			labels[i] = options.get(i).label;
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.simplespinner_item, labels);
		adapter.setDropDownViewResource(R.layout.simplespinner_item);
		spinner.setAdapter(adapter);
	}

	/** Forms of another mode are one text box, sent with the first button. */
	public static void addFormView(ActionView view, ViewGroup parent, Object form)
	{
		ApiFormInfo info = (ApiFormInfo) form;
		TextModelView textModel = new TextModelView(view, view.activity);
		textModel.iconView.setImageResource(R.drawable.button_icon_write);
		// The counter starts at 0, since the text box starts empty of typed input.
		textModel.counterView.setText("0" + view.getResources().getString(R.string.sendnum));
		textModel.textInput.addTextChangedListener(new TextLimitWatcher(view, textModel));
		textModel.textInput.setOnEditorActionListener(new ActionViewSearchListener(view));
		if (info.buttons.size() > 0)
		{
			textModel.sendButton.setText(info.buttons.get(0).title);
			textModel.sendButton.setOnClickListener(new FirstItemClickListener(view, info));
		}
		else
		{
			textModel.sendButton.setVisibility(View.GONE);
		}
		// The form's first item names the parameter the text is sent under.
		if (info.items.size() > 0)
		{
			ActionItem2 item = (ActionItem2) info.items.get(0);
			textModel.textInput.setText(item.value);
			// Registered as mode 1 around an EditText, so Submit sends it the same way as a text
			// field.
			view.itemHolders.add(new ItemHolder(item, textModel.textInput, 1));
		}
		parent.addView(textModel);
		showItems(view);
	}

	/**
	 * Sends the form's fields with button (items is the form's field list). The answer, or the
	 * error, is shown on the UI thread.
	 */
	public static void handleItemClick(ActionView view, Context context, ActionItem button, ArrayList items)
	{
		// Shown on the UI thread before the worker starts, and dismissed by Submit on both
		// outcomes.
		view.progressDialog.show();
		new Thread(new Submit(view, button)).start();
	}

	/** 提交表单 */
	private static final class Submit implements Runnable
	{
		private ActionView view;
		private ActionItem button;

		Submit(ActionView view, ActionItem button)
		{
			this.view = view;
			this.button = button;
		}

		public final void run()
		{
			PageResult result;
			try
			{
				StringBuilder params = new StringBuilder();
				// Only the catalog id is URL-encoded here; zid and the button id are appended as
				// they are.
				params.append("ZID=").append(view.actionItem.zid).append("&CataLogID=").append(URLEncoder.encode(view.actionItem.catalogId, "UTF-8"));
				params.append("&ButtonID=").append(button.id);
				if (view.shareType > 0)
				{
					// ShareType is sent only when it is positive; 0 leaves it out.
					params.append("&ShareType=").append(view.shareType);
				}
				ArrayList<UploadFile> files = new ArrayList<UploadFile>();
				for (int i = 0; i < view.itemHolders.size(); i++)
				{
					ItemHolder holder = view.itemHolders.get(i);
					String value = null;
					// The branch order decides what is sent: EditText covers modes 1 and 2 and the
					// text box, then spinners, then picture and file uploads. Check boxes, form
					// pictures and uploads with no path leave value null and send nothing.
					if (holder.view instanceof EditText)
					{
						value = ((EditText) holder.view).getText().toString();
					}
					else if (holder.view instanceof Spinner)
					{
						int position = ((Spinner) holder.view).getSelectedItemPosition();
						// A position outside the list, such as -1 when nothing is selected, sends
						// an empty value.
						value = position >= 0 && position < holder.items.size() ? ((CatalogOption) holder.items.get(position)).value : "";
					}
					else if (holder.mode == 5 && view.imageUri != null)
					{
						// The field's key names the multipart part, and its bytes are read from
						// the path saved by onActivityResult.
						files.add(new UploadFile("camera.jpg", readFile(view.imageUri), holder.item.key, "image/jpeg"));
					}
					else if (holder.mode == 6 && view.fileUri != null)
					{
						files.add(new UploadFile(new File(view.fileUri).getName(), readFile(view.fileUri), holder.item.key, "application/octet-stream"));
					}
					else if (holder.mode == 0 && !holder.item.key.equals(""))
					{
						value = holder.item.value;
					}
					// Only null is skipped, so an empty text box still sends "&key=".
					if (value != null)
					{
						params.append("&").append(holder.item.key).append("=").append(URLEncoder.encode(value, "UTF-8"));
					}
				}
				for (int i = 0; i < view.actionParams.size(); i++)
				{
					ActionParams param = view.actionParams.get(i);
					// The parameter names go in unencoded, and only their values are URL-encoded.
					params.append("&").append(param.title).append("=").append(URLEncoder.encode(param.value, "UTF-8"));
				}
				// The button's params, the item's extraParam and the common parameters are
				// appended raw after the encoded pairs.
				params.append(button.params).append(view.actionItem.extraParam).append(ServerConfig.getCommonParams(view.activity));
				String url = ServerConfig.getBaseUrl(view.activity, button.basePath) + "/action/Submit." + ServerConfig.extension;
				JsonObject json;
				// Any file switches the request to a multipart post carrying the query as a body;
				// otherwise the whole query goes in the URL.
				if (files.size() > 0)
				{
					json = HttpHelper.postMultipart(view.activity, url, params.toString(), files.toArray(new UploadFile[0]));
				}
				else
				{
					json = HttpHelper.loadJson(view.activity, url + "?" + params, 0, false, false);
				}
				// Only the StatusInfo object of the answer is used to build the result.
				result = new PageResult(json.getObject("StatusInfo"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// Dismissed before the error is posted, so the error dialog does not appear under
				// the progress dialog.
				view.progressDialog.dismiss();
				view.handler.post(new SubmitError(view, e));
				return;
			}
			view.progressDialog.dismiss();
			view.handler.post(new SubmitResult(view, result));
		}
	}

	private static byte[] readFile(String path) throws java.io.IOException
	{
		File file = new File(path);
		// The buffer is sized from file.length(); the loop repeats because read may return fewer
		// bytes than asked, and it stops early at end of stream.
		byte[] data = new byte[(int) file.length()];
		FileInputStream in = new FileInputStream(file);
		try
		{
			int read = 0;
			while (read < data.length)
			{
				int n = in.read(data, read, data.length - read);
				if (n < 0)
				{
					break;
				}
				read += n;
			}
		}
		finally
		{
			in.close();
		}
		return data;
	}

	private static final class SubmitResult implements Runnable
	{
		private ActionView view;
		private PageResult result;

		SubmitResult(ActionView view, PageResult result)
		{
			this.view = view;
			this.result = result;
		}

		public final void run()
		{
			view.showPage(result);
		}
	}

	private static final class SubmitError implements Runnable
	{
		private ActionView view;
		private Exception error;

		SubmitError(ActionView view, Exception error)
		{
			this.view = view;
			this.error = error;
		}

		public final void run()
		{
			new AlertDialog.Builder(view.activity).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
					.setMessage(error.getMessage()).setNegativeButton(R.string.close, null).show();
		}
	}

	/**
	 * Shows a server answer: its message, its actions, reload (unless disabled) and close, which
	 * closes the page.
	 */
	public final void showPage(PageResult result)
	{
		// Item order is the actions, then refresh (unless retryDisabled), then close; for example,
		// two actions with retry enabled give four items, with close at index 3.
		// ItemDialogListener gets the array to map a choice back.
		ArrayList<CharSequence> names = new ArrayList<CharSequence>();
		for (int i = 0; i < result.actions.size(); i++)
		{
			names.add(result.actions.get(i).title);
		}
		if (!result.retryDisabled)
		{
			names.add(activity.getString(R.string.refresh));
		}
		names.add(activity.getString(R.string.close));
		CharSequence[] items = names.toArray(new CharSequence[0]);
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon32x32).setTitle(result.message)
				.setItems(items, new ItemDialogListener(this, result, items)).show();
	}

	/**
	 * Takes a picked file (request 3, its path is the result's action) or a camera picture
	 * (request 1, written to the path CameraCaptureClickListener gave the camera).
	 */
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 3 && data != null && imageHolder != null)
		{
			// The chosen file's path is carried in the result intent's action string, not in its
			// data.
			fileUri = data.getAction();
			imageHolder.imageView.setImageResource(R.drawable.icon_file);
			((Button) imageHolder.removeView).setText(activity.getString(R.string.cancel) + " " + new File(fileUri).getName());
			imageHolder.removeView.setVisibility(View.VISIBLE);
		}
		else if (requestCode == 1 && previewView != null)
		{
			String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar
					+ "Android/data/" + activity.getPackageName() + "/files/camera.jpg";
			BitmapFactory.Options options = new BitmapFactory.Options();
			// inSampleSize 4 decodes a quarter of the width and height, so a 4000 by 3000 photo
			// becomes 1000 by 750.
			options.inSampleSize = 4;
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			// decodeFile returns null for a missing or undecodable file; then imageUri stays unset
			// and no picture is uploaded.
			if (bitmap != null)
			{
				imageUri = path;
				previewImage.setImageBitmap(bitmap);
				previewView.setVisibility(View.VISIBLE);
				placeholderView.setVisibility(View.GONE);
			}
		}
	}

	/** Loads a form picture. */
	private static final class PictureLoader extends AsyncTask<String, Void, Bitmap>
	{
		private ImageView imageView;

		PictureLoader(ImageView imageView)
		{
			this.imageView = imageView;
		}

		@Override
		protected final Bitmap doInBackground(String... urls)
		{
			// An empty URL yields null, and onPostExecute then sets a null bitmap, which leaves
			// the view blank.
			return urls[0].equals("") ? null : HttpHelper.fetchBitmap(imageView.getContext(), urls[0]);
		}

		@Override
		protected final void onPostExecute(Bitmap bitmap)
		{
			// AsyncTask runs onPostExecute on the UI thread, so the view can be changed here.
			imageView.setImageBitmap(bitmap);
		}
	}

	public static BaseActivity getActivity(ActionView view) { return view.activity; }
	public static ActionItem getActionItem(ActionView view) { return view.actionItem; }
	public static ApiFormInfo getFormInfo(ActionView view) { return view.formInfo; }
	public static void setFormInfo(ActionView view, Object formInfo) { view.formInfo = (ApiFormInfo) formInfo; }
	public static LinearLayout getContainer(ActionView view) { return view.container; }
	public static ProgressDialog getProgressDialog(ActionView view) { return view.progressDialog; }
	public static Runnable getLoaderTask(ActionView view) { return view.loaderTask; }
	public static void setLoaded(ActionView view, Boolean loaded) { view.loaded = loaded.booleanValue(); }
	public static ArrayList<ItemHolder> getItemHolders(ActionView view) { return view.itemHolders; }
	public static ArrayList<ActionParams> getActionParams(ActionView view) { return view.actionParams; }
	public static ImageHolder getImageHolder(ActionView view) { return view.imageHolder; }
	public static View getPlaceholderView(ActionView view) { return view.placeholderView; }
	public static View getPreviewView(ActionView view) { return view.previewView; }
	public static void setImageUri(ActionView view, Object uri) { view.imageUri = (String) uri; }
	public static void setFileUri(ActionView view, Object uri) { view.fileUri = (String) uri; }

	/** A result arriving before the form is built is kept (pending) and replayed once it is. */
	public static boolean isWaitingResult(ActionView view) { return view.loaded; }
	public static void setWaitingResult(ActionView view, Boolean pending) { view.pendingResult = pending.booleanValue(); }
	public static boolean hasPendingResult(ActionView view) { return view.pendingResult; }
	public static int getRequestCode(ActionView view) { return view.requestCode; }
	public static void setRequestCode(ActionView view, int requestCode) { view.requestCode = requestCode; }
	public static int getResultCode(ActionView view) { return view.resultCode; }
	public static void setResultCode(ActionView view, int resultCode) { view.resultCode = resultCode; }
	public static Intent getResultData(ActionView view) { return view.resultData; }
	public static void setResultData(ActionView view, Intent data) { view.resultData = data; }
}
