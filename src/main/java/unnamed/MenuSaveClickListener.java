/*
 * Starts an ImageDownloadTask for the image viewer's current image URL. Each click builds a new
 * task because an AsyncTask can execute only once.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.ImageViewerActivity;

/**
 * 动作菜单中“保存图片”的OnClick事件处理
 */
final class MenuSaveClickListener implements View.OnClickListener{
	private MenuAdapter adapter;
	
	MenuSaveClickListener(MenuAdapter adapter){
		this.adapter=adapter;
	}
	
	@Override
	public final void onClick(View v) {
		new ImageDownloadTask(adapter.activity,
				ImageViewerActivity.getImageUrl(adapter.activity)).execute();
	}
}
