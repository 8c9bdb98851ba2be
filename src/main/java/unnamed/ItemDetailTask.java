/*
 * Loads one item's detail JSON on a background thread behind a loading dialog. It then shows the
 * detail either as a new BaseActivity or as a WeShopDetailPageView added to the supplied
 * container. The item id comes from actionItem.sourceId, which must parse as a long.
 * fetchItemDetail fills the result field on the worker thread, and onPostExecute reads that field
 * rather than its argument. Each branch of onPostExecute ends with the dialog dismissed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.LayoutRelative;
import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class ItemDetailTask extends AsyncTask {
    private Context context;
    /**
     * Stays null when the fetch throws; onPostExecute treats null as a load failure and shows
     * errorstring6.
     */
    private DetailModel result;
    private ActionItem actionItem;
    /**
     * Selects the outcome: 0 calls startActivity, 1 calls startActivityForResult with request code
     * 60234, and a negative value shows the view inline; other positive values launch nothing.
     */
    private int mode;
    private InnerItem innerItem;
    private Intent intent;
    
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private LoadingDialog dialog;
    
    public ItemDetailTask(Context context, ActionItem a, int mode, InnerItem item, LayoutRelative layout,
            RelativeLayout.LayoutParams param) {
        this.context = context;
        actionItem = a;
        this.mode = mode;
        innerItem = item;
        container = layout;
        layoutParams = param;
        
        // The dialog is shown from the constructor, so create the task on the UI thread.
        dialog = LoadingDialog.create(context);
        dialog.show();
    }
    
    @Override
    protected Object doInBackground(Object[] params) {
        return fetchItemDetail();
    }
    
    @Override
    protected void onPostExecute(Object result) {
        if (this.result != null) {
            if (this.result.header.success) {
                if (mode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("WeShopItemInfo", this.result);
                    
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID",
                            actionItem.type);
                    intent.putExtra("SourceID",
                            actionItem.sourceId);
                    intent.putExtra("ActionParam",
                            actionItem.params);
                    intent.putExtra("InnerItem", innerItem);
                    // Unless keepInHistory is set, FLAG_ACTIVITY_NO_HISTORY drops the launched
                    // activity from the back stack once the user leaves it.
                    if (!this.actionItem.keepInHistory)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    
                    switch (mode) {
                        case 0:
                            context.startActivity(intent);
                            break;
                        case 1:
                            ((Activity) context).startActivityForResult(
                                    intent, 60234);
                            break;
                    }
                } else {
                    
                    // On the negative-mode path, context must be a BaseActivity because bind
                    // receives it cast.
                    WeShopDetailPageView layout = new WeShopDetailPageView(
                            context);
                    layout.setLayoutParams(layoutParams);
                    layout.bind((BaseActivity) context,actionItem, this.result);
                    container.addView(layout);
                }
                
            } else {
                Navigator.showErrorDialog((Activity) context,
                        this.result.header.message,
                        this.result.header);
            }
        } else {
            String text = context.getString(R.string.errorstring6);
            Navigator.showErrorDialog((Activity) context, text, null);
        }
        
        this.dialog.dismiss();
        
        super.onPostExecute(result);
    }
    
    private DetailModel fetchItemDetail() {
        
        try {
            Context context = this.context;
            // A non-numeric sourceId throws NumberFormatException here; the catch leaves result
            // null.
            long itemId = Long.parseLong(actionItem.sourceId);
            String baseUrl = ServerConfig.getBaseUrl(context,
                    "");
            String extension = ServerConfig.extension;
            String commonParams = ServerConfig.getCommonParams(context);
            // For sourceId "42" the URL is baseUrl + "/weshop/item/WsItemDetails." + extension +
            // "?itemId=42", followed directly by commonParams with no separator added.
            String url = baseUrl + "/weshop/item/WsItemDetails."
                    + extension + "?itemId=" + itemId
                    + commonParams;
            
            result = new DetailModel(HttpHelper.loadJson(context, url,
                    0, true, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
